/*
 * Logs share results for every share popup, since all of them share one instance. Success and
 * cancellation log the platform, and an error logs its message only when a throwable is given.
 */
package io.talvilia.client.view.share;

import android.util.Log;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

final class ShareResultListener implements UMShareListener {

  @Override
  public void onResult(SHARE_MEDIA share_media) {
    Log.e("umShareListener", "分享成功啦" + share_media);
  }

  @Override
  public void onError(SHARE_MEDIA share_media, Throwable throwable) {
    if (throwable != null) {
      Log.e("umShareListener", "throw:" + throwable.getMessage());
    }
  }

  @Override
  public void onCancel(SHARE_MEDIA share_media) {
    Log.e("umShareListener", "onCancel" + share_media);
  }
}
