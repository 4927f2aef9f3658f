/*
 * Works as a one-shot layout listener: after the first global layout it copies the header view's
 * measured height into the list view, then unregisters itself.
 */
package io.talvilia.client.view;

import android.view.ViewTreeObserver;

class SmoothListLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

  final SmoothListView listView;

  SmoothListLayoutListener(SmoothListView listView) {
    this.listView = listView;
  }

  @Override
  public void onGlobalLayout() {
    listView.headerHeight = listView.headerView.getHeight();
    listView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
  }
}
