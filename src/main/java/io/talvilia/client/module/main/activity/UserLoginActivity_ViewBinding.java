/*
 * Fills UserLoginActivity's phone-number field, confirmation icon, login button and bottom layout
 * from the given source, with each view found by id and cast to its declared type. No click
 * handlers are attached here, so any click wiring for these views lives elsewhere. unbind nulls
 * the four fields and may run only once.
 */
package io.talvilia.client.module.main.activity;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import io.talvilia.client.R;

public class UserLoginActivity_ViewBinding<T extends UserLoginActivity> implements Unbinder {
  protected T target;

  public UserLoginActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mPhoneNum = finder.findRequiredViewAsType(source, R.id.phone_num, "field 'mPhoneNum'", EditText.class);
    target.mImgYes = finder.findRequiredViewAsType(source, R.id.icon_img_yes, "field 'mImgYes'", ImageView.class);
    target.mLoginButton = finder.findRequiredViewAsType(source, R.id.login_button, "field 'mLoginButton'", Button.class);
    target.bottom = finder.findRequiredViewAsType(source, R.id.bottom, "field 'bottom'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws here, since target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPhoneNum = null;
    target.mImgYes = null;
    target.mLoginButton = null;
    target.bottom = null;

    this.target = null;
  }
}
