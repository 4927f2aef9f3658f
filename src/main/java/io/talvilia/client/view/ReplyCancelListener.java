/*
 * Handles the cancel button of the reply popup: it closes the popup, hides the soft keyboard and
 * sets the host activity's window back to full opacity.
 */
package io.talvilia.client.view;

import android.app.Activity;
import android.view.View;

import io.talvilia.client.helper.SystemUtils;

class ReplyCancelListener implements View.OnClickListener {

  final Activity activity;
  final ReplyPopupWindow popup;

  ReplyCancelListener(ReplyPopupWindow popup, Activity activity) {
    this.popup = popup;
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    popup.dismiss();
    SystemUtils.hideKeyboard(activity);
    popup.dimBackground(activity, 1);
  }
}
