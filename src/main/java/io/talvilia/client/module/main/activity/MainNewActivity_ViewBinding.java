/*
 * Connects MainNewActivity's pager and tab bar. The constructor finds each by id in source and
 * assigns it to the target's field, and unbind sets both fields and the target reference to null.
 * Using findRequiredViewAsType means a missing or wrongly typed view throws during binding, and a
 * second unbind throws IllegalStateException because target is already null.
 */
package io.talvilia.client.module.main.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.flyco.tablayout.CommonTabLayout;

import io.talvilia.client.R;
import io.talvilia.client.view.NoScrollViewPager;

public class MainNewActivity_ViewBinding<T extends MainNewActivity> implements Unbinder {
  protected T target;

  public MainNewActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.viewPager = finder.findRequiredViewAsType(source, R.id.ns_view_pager, "field 'viewPager'", NoScrollViewPager.class);
    target.commonTabLayout = finder.findRequiredViewAsType(source, R.id.common_tab_layout, "field 'commonTabLayout'", CommonTabLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewPager = null;
    target.commonTabLayout = null;

    this.target = null;
  }
}
