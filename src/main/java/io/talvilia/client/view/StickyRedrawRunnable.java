/*
 * Reposts itself about every 16 ms, roughly one 60 Hz frame, and invalidates the area the sticky
 * view covers. It keeps rescheduling even while no sticky view is set.
 */
package io.talvilia.client.view;

class StickyRedrawRunnable implements Runnable {

  final StickyScrollView scrollView;

  StickyRedrawRunnable(StickyScrollView scrollView) {
    this.scrollView = scrollView;
  }

  @Override
  public void run() {
    if (scrollView.stickyView != null) {
      int realLeft = scrollView.getViewLeft(scrollView.stickyView);
      int realTop = scrollView.getViewTop(scrollView.stickyView);
      int realRight = scrollView.getViewRight(scrollView.stickyView);
      // The bottom edge is measured from the current scroll offset, so the dirty area reaches the
      // sticky view's height plus stickyOffset below the visible top.
      int realBottom = (int) (scrollView.getScrollY() + (scrollView.stickyView.getHeight() + scrollView.stickyOffset));
      scrollView.invalidate(realLeft, realTop, realRight, realBottom);
    }
    scrollView.postDelayed(this, 16);
  }
}
