// Stand-in for the Umeng share/login SDK 6.x (not served by any registry). The real SDK hands the
// content to the platform's app (QQ, WeChat, Weibo); here share() reports the share done at once to the
// callback's onResult with the platform. Text, link, title and picture are kept only.
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class ShareAction {
    private SHARE_MEDIA platform;
    private String text;
    private String targetUrl;
    private String title;
    private UMImage media;
    private UMShareListener callback;

    /** The real SDK starts the platform's app from this activity. */
    public ShareAction(Activity activity) {
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
        return this;
    }

    public ShareAction withTitle(String title) {
        this.title = title;
        return this;
    }

    public ShareAction withMedia(UMImage media) {
        this.media = media;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public void share() {
        if (callback == null) {
            return;
        }
        if (platform == null) {
            callback.onError(null, new IllegalStateException("没有选择分享平台"));
            return;
        }
        callback.onResult(platform);
    }
}
