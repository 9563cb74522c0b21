// Stand-in for the Umeng share/login SDK 6.x (not served by any registry). No QQ, WeChat or Weibo
// app is here to sign in with: getPlatformInfo answers with the platform user that the settings
// file umeng-stub.properties (stubs/resources) gives for that platform, keys "<PLATFORM>.<field>".
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class UMShareAPI {
    private static final int ACTION_GET_PROFILE = 2;

    private UMShareAPI() {
    }

    public static UMShareAPI get(Context context) {
        return new UMShareAPI();
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        Properties settings = new Properties();
        try (InputStream in = UMShareAPI.class.getResourceAsStream("/umeng-stub.properties")) {
            if (in == null) {
                throw new IOException("umeng-stub.properties not found");
            }
            settings.load(new InputStreamReader(in, StandardCharsets.UTF_8));
        } catch (IOException e) {
            listener.onError(platform, ACTION_GET_PROFILE, e);
            return;
        }
        String prefix = platform.name() + ".";
        Map<String, String> data = new HashMap<>();
        for (String key : settings.stringPropertyNames()) {
            if (key.startsWith(prefix)) {
                data.put(key.substring(prefix.length()), settings.getProperty(key));
            }
        }
        if (data.isEmpty()) {
            listener.onCancel(platform, ACTION_GET_PROFILE);
        } else {
            listener.onComplete(platform, ACTION_GET_PROFILE, data);
        }
    }

    /** The real SDK finishes a QQ sign-in here; this stand-in answers at once, so nothing is pending. */
    public void HandleQQError(Activity activity, int requestCode, UMAuthListener listener) {
    }

    /** The real SDK reads the platform app's answer here; this stand-in starts no platform app. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
