// Stand-in for the Umeng share/login SDK 6.x (not served by any registry): dialog helper.
package com.umeng.socialize.utils;

import android.app.Dialog;

public class SocializeUtils {
    /** Dismisses the dialog if it is showing; a dialog whose window is already gone is left alone. */
    public static void safeCloseDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException windowGone) {
                // the activity's window was already removed: nothing is left to close
            }
        }
    }
}
