/*
 * Handles a tap on the attached view by scrolling the owning SmoothListView back to its top.
 */
package io.talvilia.client.view;

import android.view.View;

class SmoothListClickListener implements View.OnClickListener {

  final SmoothListView listView;

  SmoothListClickListener(SmoothListView listView) {
    this.listView = listView;
  }

  @Override
  public void onClick(View v) {
    listView.scrollToTop();
  }
}
