/*
 * Binds GuidePageActivity's sparkle layout, view pager and indicator row into its fields, failing
 * if any of the ids is absent from the source. No click listeners are attached, so unbind only
 * nulls the three fields and the target, and a second call throws.
 */
package io.talvilia.client.module.main.activity;

import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.ifttt.sparklemotion.SparkleViewPagerLayout;

import io.talvilia.client.R;

public class GuidePageActivity_ViewBinding<T extends GuidePageActivity> implements Unbinder {
  protected T target;

  public GuidePageActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.viewPagerLayout = finder.findRequiredViewAsType(source, R.id.view_pager_layout, "field 'viewPagerLayout'", SparkleViewPagerLayout.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.vp_gulid, "field 'viewPager'", ViewPager.class);
    target.pointer = finder.findRequiredViewAsType(source, R.id.pointer, "field 'pointer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.viewPagerLayout = null;
    target.viewPager = null;
    target.pointer = null;

    this.target = null;
  }
}
