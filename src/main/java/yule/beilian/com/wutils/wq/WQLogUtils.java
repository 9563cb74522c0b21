/*
 * Writes debug messages to Logcat under the fixed tag "WQ".
 */
package yule.beilian.com.wutils.wq;

import android.util.Log;

/**
 * 调试日志
 */
public class WQLogUtils {

    private static final String TAG = "WQ";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }
}
