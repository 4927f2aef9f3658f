/*
 * Attaches the views of the ServiceProviderDetailFragment layout to its fields and routes clicks
 * from five views to onButtonClick. The constructor looks up ten typed fields by id and installs
 * one debouncing listener per clickable view, each passing the clicked view so onButtonClick can
 * switch on its id. unbind nulls the fields, removes all five listeners and clears target, so a
 * second call throws.
 */
package io.talvilia.client.module.serviceProvider.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.Unbinder;
import butterknife.internal.Finder;

import io.talvilia.client.R;
import io.talvilia.client.view.TagFlowLayout;

public class ServiceProviderDetailFragment_ViewBinding<T extends ServiceProviderDetailFragment> implements Unbinder {
  protected T target;

  /**
   * The five clickable views are kept so unbind can detach their listeners; of these, only contact
   * also fills a field.
   */
  private View contactView;
  private View titleBackView;
  private View callView;
  private View openWechatView;
  private View applyServiceView;

  public ServiceProviderDetailFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.spacesImg = finder.findRequiredViewAsType(source, R.id.spaces_img, "field 'spacesImg'", ImageView.class);
    target.imageLogo = finder.findRequiredViewAsType(source, R.id.image_logo, "field 'imageLogo'", ImageView.class);
    target.spacesName = finder.findRequiredViewAsType(source, R.id.spaces_name, "field 'spacesName'", TextView.class);
    target.spacesIntroduce = finder.findRequiredViewAsType(source, R.id.spaces_introduce, "field 'spacesIntroduce'", TextView.class);
    target.companyName = finder.findRequiredViewAsType(source, R.id.company_name, "field 'companyName'", TextView.class);
    // The contact view is both a field and a click source, so it is found once as a plain View and
    // then cast to TextView with castView.
    contactView = finder.findRequiredView(source, R.id.contact, "field 'contact' and method 'onButtonClick'");
    target.contact = finder.castView(contactView, R.id.contact, "field 'contact'", TextView.class);
    // Passing p0 matters here, because onButtonClick dispatches on view.getId().
    contactView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
    target.mobilePhone = finder.findRequiredViewAsType(source, R.id.mobile_phone, "field 'mobilePhone'", TextView.class);
    target.wechat = finder.findRequiredViewAsType(source, R.id.wechat, "field 'wechat'", TextView.class);
    target.description = finder.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
    target.idFlowlayout = finder.findRequiredViewAsType(source, R.id.id_flowlayout, "field 'idFlowlayout'", TagFlowLayout.class);
    // title_back, call, open_wechat and apply_service are not fields; they are bound only for
    // their click listeners, and findRequiredView fails if any of these ids is missing from the
    // layout.
    titleBackView = finder.findRequiredView(source, R.id.title_back, "method 'onButtonClick'");
    titleBackView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
    callView = finder.findRequiredView(source, R.id.call, "method 'onButtonClick'");
    callView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
    openWechatView = finder.findRequiredView(source, R.id.open_wechat, "method 'onButtonClick'");
    openWechatView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
    applyServiceView = finder.findRequiredView(source, R.id.apply_service, "method 'onButtonClick'");
    applyServiceView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    target.spacesImg = null;
    target.imageLogo = null;
    target.spacesName = null;
    target.spacesIntroduce = null;
    target.companyName = null;
    target.contact = null;
    target.mobilePhone = null;
    target.wechat = null;
    target.description = null;
    target.idFlowlayout = null;

    // Each listener is detached before its reference is dropped, so the views no longer hold the
    // anonymous listeners that capture target.
    contactView.setOnClickListener(null);
    contactView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    callView.setOnClickListener(null);
    callView = null;
    openWechatView.setOnClickListener(null);
    openWechatView = null;
    applyServiceView.setOnClickListener(null);
    applyServiceView = null;

    // Cleared last, so the null check above catches a repeated call.
    this.target = null;
  }
}
