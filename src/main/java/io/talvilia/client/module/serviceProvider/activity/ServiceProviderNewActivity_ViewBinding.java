/*
 * Looks up the activity's views by id, assigns them to its fields, and routes clicks on the "more"
 * subtitle to onClick. unbind later clears all of these references. Every lookup is required, so a
 * view missing from the layout fails during binding instead of leaving a null field.
 */
package io.talvilia.client.module.serviceProvider.activity;

import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import io.talvilia.client.R;

public class ServiceProviderNewActivity_ViewBinding<T extends ServiceProviderNewActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can detach the click listener it set.
   */
  private View moreSubtitleView;

  public ServiceProviderNewActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
    target.classification = finder.findRequiredViewAsType(source, R.id.classification, "field 'classification'", ViewPager.class);
    target.points = finder.findRequiredViewAsType(source, R.id.points, "field 'points'", LinearLayout.class);
    target.recommendList = finder.findRequiredViewAsType(source, R.id.recommend_list, "field 'recommendList'", RecyclerView.class);
    target.scrollView = finder.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    moreSubtitleView = finder.findRequiredView(source, R.id.more_more_service_ecommend_subtitle, "method 'onClick'");
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not open the list
    // twice.
    moreSubtitleView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of this method, so calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.classification = null;
    target.points = null;
    target.recommendList = null;
    target.scrollView = null;

    // Removing the listener stops the view from calling into an activity whose fields are already
    // cleared.
    moreSubtitleView.setOnClickListener(null);
    moreSubtitleView = null;

    this.target = null;
  }
}
