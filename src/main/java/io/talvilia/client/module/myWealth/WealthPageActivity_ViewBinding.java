/*
 * Fills WealthPageActivity's tab strip and pager fields and sends taps on the title's left icon to
 * its onClick, which finishes the activity. unbind clears both fields and that icon's listener. A
 * second unbind throws because the target is already null.
 */
package io.talvilia.client.module.myWealth;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.shizhefei.view.indicator.ScrollIndicatorView;

import io.talvilia.client.R;

public class WealthPageActivity_ViewBinding<T extends WealthPageActivity> implements Unbinder {
  protected T target;

  private View view2131755542;

  public WealthPageActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.indicator = finder.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", ScrollIndicatorView.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    // The lookup fails with the quoted method name if the layout has no such view.
    view = finder.findRequiredView(source, R.id.title_left_img_icon, "method 'onClick'");
    view2131755542 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.indicator = null;
    target.viewPager = null;

    view2131755542.setOnClickListener(null);
    view2131755542 = null;

    this.target = null;
  }
}
