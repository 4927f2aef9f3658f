/*
 * Assigns the view pager, tab indicator and toolbar of EmployeesActivity to its fields by resource
 * id, and sets them back to null on unbind. unbind clears target at its end, so a second call
 * throws.
 */
package io.talvilia.client.module.employees;

import android.support.v4.view.ViewPager;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.shizhefei.view.indicator.FixedIndicatorView;

import io.talvilia.client.R;

public class EmployeesActivity_ViewBinding<T extends EmployeesActivity> implements Unbinder {
  protected T target;

  public EmployeesActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws if the view is missing or of another type, naming the quoted field in the
    // message.
    target.mViewPager = finder.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mIndicator = finder.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'", FixedIndicatorView.class);
    target.mToolBar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mViewPager = null;
    target.mIndicator = null;
    target.mToolBar = null;

    this.target = null;
  }
}
