/*
 * Binds CommunityListActivity's views for ButterKnife: the constructor looks up the recycler view,
 * menu view and sticky scroll view by id and stores them in the activity's fields, then routes
 * taps on the title's left icon to the activity's onClick. unbind reverses each step and may run
 * only once.
 */
package io.talvilia.client.module.main.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import io.talvilia.client.R;
import io.talvilia.client.view.StickyScrollView;
import io.talvilia.client.view.expandtab.MenuView;
import io.talvilia.client.view.wraprecyclerview.WrapRecyclerView;

public class CommunityListActivity_ViewBinding<T extends CommunityListActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the click listener from the same view it was set on.
   */
  private View titleLeftImgIconView;

  public CommunityListActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.recyclerview = finder.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", WrapRecyclerView.class);
    target.menuView = finder.findRequiredViewAsType(source, R.id.menuView, "field 'menuView'", MenuView.class);
    target.mScrollView = finder.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", StickyScrollView.class);
    titleLeftImgIconView = finder.findRequiredView(source, R.id.title_left_img_icon, "method 'onClick'");
    titleLeftImgIconView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and fails here instead of touching the views
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.recyclerview = null;
    target.menuView = null;
    target.mScrollView = null;

    titleLeftImgIconView.setOnClickListener(null);
    titleLeftImgIconView = null;

    this.target = null;
  }
}
