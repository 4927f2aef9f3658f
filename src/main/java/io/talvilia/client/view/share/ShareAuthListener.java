/*
 * Receives authorization callbacks from the Umeng share SDK and reports each outcome only by
 * logging. Completion and cancellation log the platform, and an error logs the throwable's
 * message. The data map from a completed authorization is not kept.
 */
package io.talvilia.client.view.share;

import android.util.Log;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

class ShareAuthListener implements UMAuthListener {

  final SharePopupWindow sharePopup;

  ShareAuthListener(SharePopupWindow sharePopup) {
    this.sharePopup = sharePopup;
  }

  @Override
  public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
    Log.e("umAuthListener", "onComplete:" + platform);
  }

  @Override
  public void onError(SHARE_MEDIA platform, int action, Throwable t) {
    Log.e("umAuthListener", "onError:" + t.getMessage());
  }

  @Override
  public void onCancel(SHARE_MEDIA platform, int action) {
    Log.e("umAuthListener", "onCancel:" + platform);
  }
}
