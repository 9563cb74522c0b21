/*
 * Process-wide store for the signed-in user's own details, backed by a private SharedPreferences
 * file named local_userinfo.
 */
package yule.beilian.com.message.helper;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地保存的我的信息(环信ID、昵称、头像等)
 */
public class LocalUserInfo {

    private static LocalUserInfo instance;
    private final SharedPreferences preferences;

    private LocalUserInfo(Context context) {
        // The application context is kept, so the singleton never holds on to the activity that
        // first asked for it.
        preferences = context.getApplicationContext().getSharedPreferences("local_userinfo", Context.MODE_PRIVATE);
    }

    public static synchronized LocalUserInfo getInstance(Context context) {
        if (instance == null) {
            instance = new LocalUserInfo(context);
        }
        return instance;
    }

    public void setUserInfo(String key, String value) {
        // apply writes to disk in the background, while the in-memory value is visible at once.
        preferences.edit().putString(key, value).apply();
    }
}
