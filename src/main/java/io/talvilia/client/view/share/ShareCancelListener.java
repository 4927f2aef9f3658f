/*
 * Handles the cancel button by dismissing the share popup, which in turn fires its dismiss
 * listener to restore window opacity.
 */
package io.talvilia.client.view.share;

import android.view.View;

class ShareCancelListener implements View.OnClickListener {

  final SharePopupWindow sharePopup;

  ShareCancelListener(SharePopupWindow sharePopup) {
    this.sharePopup = sharePopup;
  }

  @Override
  public void onClick(View v) {
    sharePopup.dismiss();
  }
}
