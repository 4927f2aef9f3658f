/*
 * Attaches the views of a ServiceDetailsFragment layout to the fragment's fields and wires the
 * contact_merchant view to its onClick method. The constructor looks up each view by id in the
 * source, casts it to the field's type and installs a debouncing click listener. unbind reverses
 * this: it nulls every field, removes the listener and drops the target, after which a second
 * unbind throws.
 */
package io.talvilia.client.module.serviceProvider.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.Unbinder;
import butterknife.internal.Finder;

import io.talvilia.client.R;
import io.talvilia.client.view.img.RoundedImageView;

public class ServiceDetailsFragment_ViewBinding<T extends ServiceDetailsFragment> implements Unbinder {
  /**
   * Fragment that receives the bound views. It is null once unbind has run, which is how a
   * repeated unbind is detected.
   */
  protected T target;

  /**
   * Kept so that unbind can remove the listener it installed.
   */
  private View contactMerchantView;

  public ServiceDetailsFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view is not of the given class; the
    // quoted string names the field in that error.
    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
    target.logo = finder.findRequiredViewAsType(source, R.id.logo, "field 'logo'", RoundedImageView.class);
    target.serviceOneliner = finder.findRequiredViewAsType(source, R.id.service_oneliner, "field 'serviceOneliner'", TextView.class);
    target.orferState = finder.findRequiredViewAsType(source, R.id.orfer_state, "field 'orferState'", TextView.class);
    target.serviceCategoryName = finder.findRequiredViewAsType(source, R.id.service_category_name, "field 'serviceCategoryName'", TextView.class);
    target.serviceParentCategoryName = finder.findRequiredViewAsType(source, R.id.service_parent_category_name, "field 'serviceParentCategoryName'", TextView.class);
    target.serviceProviders = finder.findRequiredViewAsType(source, R.id.service_providers, "field 'serviceProviders'", TextView.class);
    target.subscriptionService = finder.findRequiredViewAsType(source, R.id.subscription_service, "field 'subscriptionService'", TextView.class);
    target.companyInformation = finder.findRequiredViewAsType(source, R.id.company_information, "field 'companyInformation'", TextView.class);
    target.userName = finder.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.phoneNum = finder.findRequiredViewAsType(source, R.id.phone_num, "field 'phoneNum'", TextView.class);
    target.notes = finder.findRequiredViewAsType(source, R.id.notes, "field 'notes'", TextView.class);
    target.placeOrderTime = finder.findRequiredViewAsType(source, R.id.place_order_time, "field 'placeOrderTime'", TextView.class);
    // contact_merchant is looked up only as a plain View because no field holds it; the quoted
    // text names the bound method in the failure message.
    contactMerchantView = finder.findRequiredView(source, R.id.contact_merchant, "method 'onClick'");
    // DebouncingOnClickListener forwards to doClick, which calls the fragment's no-argument
    // onClick and ignores the clicked view.
    contactMerchantView.setOnClickListener(new DebouncingOnClickListener() {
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

    target.toolbar = null;
    target.logo = null;
    target.serviceOneliner = null;
    target.orferState = null;
    target.serviceCategoryName = null;
    target.serviceParentCategoryName = null;
    target.serviceProviders = null;
    target.subscriptionService = null;
    target.companyInformation = null;
    target.userName = null;
    target.phoneNum = null;
    target.notes = null;
    target.placeOrderTime = null;

    // Removing the listener drops the anonymous listener's hold on target.
    contactMerchantView.setOnClickListener(null);
    contactMerchantView = null;

    // Cleared last, so a later unbind sees null and throws.
    this.target = null;
  }
}
