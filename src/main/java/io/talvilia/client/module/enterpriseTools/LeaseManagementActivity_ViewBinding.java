/*
 * Fills the activity's pager, indicator and toolbar fields on construction, requiring each view to
 * exist with the expected type, and sets them to null on unbind. After the first unbind target is
 * null, so a repeated call throws IllegalStateException.
 */
package io.talvilia.client.module.enterpriseTools;

import android.support.v4.view.ViewPager;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.shizhefei.view.indicator.ScrollIndicatorView;

import io.talvilia.client.R;

public class LeaseManagementActivity_ViewBinding<T extends LeaseManagementActivity> implements Unbinder {
  protected T target;

  public LeaseManagementActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mViewPager = finder.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mIndicator = finder.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'", ScrollIndicatorView.class);
    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mViewPager = null;
    target.mIndicator = null;
    target.toolbar = null;

    this.target = null;
  }
}
