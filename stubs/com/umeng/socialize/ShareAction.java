// Stand-in for the UMeng share SDK's share builder (not served): hands the text to the platform app, else reports an error.
package com.umeng.socialize;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA platform;
    private String title, text, targetUrl;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) { this.platform = platform; return this; }
    public ShareAction withTitle(String title) { this.title = title; return this; }
    public ShareAction withText(String text) { this.text = text; return this; }
    public ShareAction withTargetUrl(String targetUrl) { this.targetUrl = targetUrl; return this; }
    public ShareAction setCallback(UMShareListener listener) { this.listener = listener; return this; }

    public void share() {
        // The intent always targets UMShareAPI.WECHAT_PACKAGE whatever platform is set and carries
        // only text, and onResult fires once the app starts rather than when sharing finishes,
        // unlike the UMeng SDK, which shares through the chosen platform.
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").setPackage(UMShareAPI.WECHAT_PACKAGE)
                .putExtra(Intent.EXTRA_SUBJECT, title)
                .putExtra(Intent.EXTRA_TEXT, targetUrl == null ? text : text + " " + targetUrl);
        Throwable error = null;
        if (UMShareAPI.get(activity).isInstall(activity, platform)) {
            try {
                activity.startActivity(send);
            } catch (ActivityNotFoundException e) {
                error = e;
            }
        } else {
            error = new IllegalStateException(platform + " app is not installed");
        }
        final Throwable t = error;
        if (listener != null) new Handler(Looper.getMainLooper()).post(() -> {
            if (t == null) listener.onResult(platform); else listener.onError(platform, t);
        });
    }
}
