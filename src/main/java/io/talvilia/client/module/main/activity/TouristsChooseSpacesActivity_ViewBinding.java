/*
 * Fills TouristsChooseSpacesActivity's toolbar, view pager and scroll indicator fields from the
 * given source, with each view looked up by id and cast to its declared type. No click listeners
 * are attached, so unbind only has to clear the three fields.
 */
package io.talvilia.client.module.main.activity;

import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.shizhefei.view.indicator.ScrollIndicatorView;

import io.talvilia.client.R;
import io.talvilia.client.view.CustomViewPager;

public class TouristsChooseSpacesActivity_ViewBinding<T extends TouristsChooseSpacesActivity> implements Unbinder {
  protected T target;

  public TouristsChooseSpacesActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
    target.mViewPager = finder.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", CustomViewPager.class);
    target.mIndicator = finder.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'", ScrollIndicatorView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice fails here, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.mViewPager = null;
    target.mIndicator = null;

    // Dropping the activity reference marks this binding as spent.
    this.target = null;
  }
}
