/*
 * Fills the view fields of a MembershipsListActivity from a layout source. It sends clicks on the
 * login button and on the membership agreement view to the activity's one onClick(View), which
 * must tell them apart by view id. The constructor does every lookup at once. unbind() undoes this
 * by nulling the fields and detaching both listeners, and it may run only once per binding.
 */
package io.talvilia.client.module.memberships;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import io.talvilia.client.R;
import io.talvilia.client.view.NoScrollListView;

public class MembershipsListActivity_ViewBinding<T extends MembershipsListActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind() can detach the click listener; the target's loginButton field is nulled
   * separately.
   */
  private View loginButtonView;

  /**
   * The agreement view gets a listener but no field on the target, so this reference is the only
   * way unbind() can reach it.
   */
  private View membershipAgreementView;

  public MembershipsListActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
    target.placeholderLayout = finder.findRequiredViewAsType(source, R.id.placeholder_layout, "field 'placeholderLayout'", LinearLayout.class);
    target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.ListView = finder.findRequiredViewAsType(source, R.id.list_view, "field 'ListView'", NoScrollListView.class);
    target.scrollView = finder.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.checkBox = finder.findRequiredViewAsType(source, R.id.check_box, "field 'checkBox'", CheckBox.class);
    // One lookup serves both the field and the listener, so the same view object is cast into
    // loginButton and wired for clicks.
    View view = finder.findRequiredView(source, R.id.login_button, "field 'loginButton' and method 'onClick'");
    target.loginButton = finder.castView(view, R.id.login_button, "field 'loginButton'", Button.class);
    loginButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.membership_agreement, "method 'onClick'");
    membershipAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind() fails here because the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.placeholderLayout = null;
    target.title = null;
    target.ListView = null;
    target.scrollView = null;
    target.checkBox = null;
    target.loginButton = null;

    loginButtonView.setOnClickListener(null);
    loginButtonView = null;
    membershipAgreementView.setOnClickListener(null);
    membershipAgreementView = null;

    // Cleared last, after the listeners, so the guard above catches any later call.
    this.target = null;
  }
}
