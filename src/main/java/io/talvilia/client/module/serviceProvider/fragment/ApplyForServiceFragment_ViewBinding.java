/*
 * Binds the fragment's toolbar and three text inputs from the source into the target's fields, and
 * makes a tap on the confirm view call the target's submit with that view. Every lookup is
 * required, so the constructor throws if one is missing. unbind nulls those fields, removes the
 * click listener and drops the target, and works only once.
 */
package io.talvilia.client.module.serviceProvider.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import io.talvilia.client.R;

public class ApplyForServiceFragment_ViewBinding<T extends ApplyForServiceFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the listener it set on the confirm view.
   */
  private View confirmApplyView;

  public ApplyForServiceFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
    target.service_tel = finder.findRequiredViewAsType(source, R.id.service_tel, "field 'service_tel'", EditText.class);
    target.service_et = finder.findRequiredViewAsType(source, R.id.service_et, "field 'service_et'", EditText.class);
    target.serviceWeiXin = finder.findRequiredViewAsType(source, R.id.service_wei_xin, "field 'serviceWeiXin'", EditText.class);
    View view;
    view = finder.findRequiredView(source, R.id.confirm_apply, "method 'submit'");
    confirmApplyView = view;
    // ButterKnife's debouncing listener drops repeated taps that come in quick succession, so
    // submit runs once for each burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.submit(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target is nulled at the end of unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.service_tel = null;
    target.service_et = null;
    target.serviceWeiXin = null;

    confirmApplyView.setOnClickListener(null);
    confirmApplyView = null;

    this.target = null;
  }
}
