/*
 * Assigns the three @BindView fields of ServiceOrderActivity by looking up each id through the
 * Finder, and clears them again on unbind.
 */
package io.talvilia.client.module.serviceProvider.activity;

import android.support.v4.view.ViewPager;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.shizhefei.view.indicator.ScrollIndicatorView;

import io.talvilia.client.R;

public class ServiceOrderActivity_ViewBinding<T extends ServiceOrderActivity> implements Unbinder {
  protected T target;

  public ServiceOrderActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails, naming the quoted field in its message, if the id is missing
    // from source or the view is not of the given class. The layout ids and field types must
    // therefore stay in step.
    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
    target.indicator = finder.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", com.shizhefei.view.indicator.ScrollIndicatorView.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.indicator = null;
    target.viewPager = null;

    this.target = null;
  }
}
