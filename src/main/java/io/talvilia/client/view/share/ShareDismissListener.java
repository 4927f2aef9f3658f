/*
 * Sets the host activity's window alpha back to 1 on dismissal. It casts the popup's context, so
 * that context must be an Activity.
 */
package io.talvilia.client.view.share;

import android.app.Activity;
import android.widget.PopupWindow;

class ShareDismissListener implements PopupWindow.OnDismissListener {

  final SharePopupWindow sharePopup;

  ShareDismissListener(SharePopupWindow sharePopup) {
    this.sharePopup = sharePopup;
  }

  @Override
  public void onDismiss() {
    sharePopup.setWindowAlpha((Activity) sharePopup.context, 1f);
  }
}
