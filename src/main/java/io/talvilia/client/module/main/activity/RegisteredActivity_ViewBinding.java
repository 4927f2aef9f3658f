/*
 * Binds RegisteredActivity's toolbar, two text fields and submit button, and forwards debounced
 * clicks on the button to its onClick. unbind nulls those fields, removes the listener and clears
 * target, and throws if it is called a second time.
 */
package io.talvilia.client.module.main.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import io.talvilia.client.R;

public class RegisteredActivity_ViewBinding<T extends RegisteredActivity> implements Unbinder {
  protected T target;

  private View loginButtonClick;

  public RegisteredActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
    target.etName = finder.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etInviteCode = finder.findRequiredViewAsType(source, R.id.et_invite_code, "field 'etInviteCode'", EditText.class);
    // The button is looked up once and used both for the loginButton field and for the click
    // listener.
    view = finder.findRequiredView(source, R.id.login_button, "field 'loginButton' and method 'onClick'");
    target.loginButton = finder.castView(view, R.id.login_button, "field 'loginButton'", Button.class);
    loginButtonClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, because the fields and the listener were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.etName = null;
    target.etInviteCode = null;
    target.loginButton = null;

    // Removing the listener drops the button's reference to the activity, which the anonymous
    // listener captures.
    loginButtonClick.setOnClickListener(null);
    loginButtonClick = null;

    this.target = null;
  }
}
