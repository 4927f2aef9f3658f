/*
 * Looks up the six text views of a service list row in the source and stores them in the holder's
 * fields. It throws if any required view is missing. unbind nulls the same six fields and clears
 * the target, so a second call throws. The holder's constructor does not keep the returned
 * Unbinder, so the row views stay bound for the holder's life.
 */
package io.talvilia.client.module.serviceProvider.fragment;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import io.talvilia.client.R;

public class ApplyServiceListFragment$ViewHolder_ViewBinding<T extends ApplyServiceListFragment.ViewHolder> implements Unbinder {
  protected T target;

  public ApplyServiceListFragment$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.service_name = finder.findRequiredViewAsType(source, R.id.service_name, "field 'service_name'", TextView.class);
    target.apply_for_service = finder.findRequiredViewAsType(source, R.id.apply_for_service, "field 'apply_for_service'", TextView.class);
    target.description = finder.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
    target.conditions = finder.findRequiredViewAsType(source, R.id.conditions, "field 'conditions'", TextView.class);
    target.list_price = finder.findRequiredViewAsType(source, R.id.list_price, "field 'list_price'", TextView.class);
    target.member_price = finder.findRequiredViewAsType(source, R.id.member_price, "field 'member_price'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target is cleared at the end of unbind, which is what a repeated call detects here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.service_name = null;
    target.apply_for_service = null;
    target.description = null;
    target.conditions = null;
    target.list_price = null;
    target.member_price = null;

    this.target = null;
  }
}
