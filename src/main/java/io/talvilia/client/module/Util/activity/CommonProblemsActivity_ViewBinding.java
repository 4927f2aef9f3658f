/*
 * Wires CommonProblemsActivity's views when Butter Knife binds it and clears them on unbind. The
 * constructor fills the toolbar and tvProbilems fields and puts a debouncing click listener on
 * tv_post_data that calls onClickPostData. unbind nulls those fields, detaches the listener and
 * drops the target, so a second unbind throws.
 */
package io.talvilia.client.module.Util.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import io.talvilia.client.R;

public class CommonProblemsActivity_ViewBinding<T extends CommonProblemsActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can detach the click listener from this view.
   */
  private View tvPostDataView;

  public CommonProblemsActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
    target.tvProbilems = finder.findRequiredViewAsType(source, R.id.tv_probilems, "field 'tvProbilems'", TextView.class);
    // Required lookups: a view missing from the layout makes binding fail at once instead of
    // leaving a null field.
    tvPostDataView = finder.findRequiredView(source, R.id.tv_post_data, "method 'onClickPostData'");
    tvPostDataView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClickPostData();
      }
    });
  }

  public void unbind() {
    T target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    target.toolbar = null;
    target.tvProbilems = null;

    tvPostDataView.setOnClickListener(null);
    tvPostDataView = null;

    this.target = null;
  }
}
