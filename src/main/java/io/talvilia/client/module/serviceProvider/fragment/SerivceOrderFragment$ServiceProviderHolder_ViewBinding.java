/*
 * Binds an order row's state, name and project text views and its logo image into the holder. It
 * also makes taps on the contact view call the holder's no-argument onClick. Each lookup is
 * required, so a row layout lacking one throws during construction. unbind nulls the four fields,
 * detaches the contact listener and clears the target; a second call throws.
 */
package io.talvilia.client.module.serviceProvider.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import io.talvilia.client.R;
import io.talvilia.client.view.img.RoundedImageView;

public class SerivceOrderFragment$ServiceProviderHolder_ViewBinding<T extends SerivceOrderFragment.ServiceProviderHolder> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove its listener.
   */
  private View contactMerchantView;

  public SerivceOrderFragment$ServiceProviderHolder_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.orferState = finder.findRequiredViewAsType(source, R.id.orfer_state, "field 'orferState'", TextView.class);
    target.orferName = finder.findRequiredViewAsType(source, R.id.orfer_name, "field 'orferName'", TextView.class);
    target.projectName = finder.findRequiredViewAsType(source, R.id.project_name, "field 'projectName'", TextView.class);
    target.logo = finder.findRequiredViewAsType(source, R.id.logo, "field 'logo'", RoundedImageView.class);
    View view;
    // The no-argument onClick is a different method from the holder's onClick(View), which handles
    // taps on the whole row.
    view = finder.findRequiredView(source, R.id.contact_merchant, "method 'onClick'");
    contactMerchantView = view;
    // Debounced, so a quick double tap triggers a single phone call rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.orferState = null;
    target.orferName = null;
    target.projectName = null;
    target.logo = null;

    contactMerchantView.setOnClickListener(null);
    contactMerchantView = null;

    this.target = null;
  }
}
