/*
 * Runs when the reply popup closes for any reason and sets the activity window alpha back to 1,
 * undoing the 0.5 dimming applied at construction.
 */
package io.talvilia.client.view;

import android.app.Activity;
import android.widget.PopupWindow;

class ReplyDismissListener implements PopupWindow.OnDismissListener {

  final Activity activity;
  final ReplyPopupWindow popup;

  ReplyDismissListener(ReplyPopupWindow popup, Activity activity) {
    this.popup = popup;
    this.activity = activity;
  }

  @Override
  public void onDismiss() {
    popup.dimBackground(activity, 1);
  }
}
