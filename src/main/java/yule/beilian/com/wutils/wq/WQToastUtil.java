/*
 * Shows msg as a short Toast in the given context; it needs to be called on a thread with a
 * Looper, normally the main thread.
 */
package yule.beilian.com.wutils.wq;

import android.content.Context;
import android.widget.Toast;

/**
 * 短提示
 */
public class WQToastUtil {

    public static void showMsgByToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
