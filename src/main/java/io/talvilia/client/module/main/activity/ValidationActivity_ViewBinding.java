/*
 * Connects ValidationActivity's layout to the activity. The constructor assigns the keyboard-aware
 * root, the scroll view, the SMS code input, the progress login button, the resend link and other
 * layout views to fields. It also sends clicks from four views to the single onClickListener
 * method through debouncing listeners. unbind clears every field and listener and may be called
 * only once.
 */
package io.talvilia.client.module.main.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import io.talvilia.client.R;
import io.talvilia.client.view.KeyboardLayout;
import io.talvilia.client.view.circular_progress_button.CircularProgressButton;

public class ValidationActivity_ViewBinding<T extends ValidationActivity> implements Unbinder {
  protected T target;

  /**
   * Click-target views are kept so unbind can remove their listeners, even for views that have no
   * activity field.
   */
  private View loginButtonView;

  private View loginResendView;

  private View voiceVerificationCodeView;

  private View titleLeftImgIconView;

  public ValidationActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.mainLl = finder.findRequiredViewAsType(source, R.id.main_ll, "field 'mainLl'", KeyboardLayout.class);
    target.scroll = finder.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", ScrollView.class);
    target.relative = finder.findRequiredViewAsType(source, R.id.relative, "field 'relative'", RelativeLayout.class);
    target.mSmsCode = finder.findRequiredViewAsType(source, R.id.et_sms_code, "field 'mSmsCode'", EditText.class);
    View view;
    // login_button is both a field and a click target, so it is found once as a View and then cast
    // to the progress-button type.
    view = finder.findRequiredView(source, R.id.login_button, "field 'mLoginButton' and method 'onClickListener'");
    target.mLoginButton = finder.castView(view, R.id.login_button, "field 'mLoginButton'", CircularProgressButton.class);
    loginButtonView = view;
    // Every click target calls the same onClickListener, so the view passed in is the only way to
    // tell which one was tapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickListener(v);
      }
    });
    target.bottom = finder.findRequiredViewAsType(source, R.id.bottom, "field 'bottom'", LinearLayout.class);
    target.mSmsCodeTitle = finder.findRequiredViewAsType(source, R.id.et_sms_code_title, "field 'mSmsCodeTitle'", TextView.class);
    view = finder.findRequiredView(source, R.id.login_resend, "field 'mLoginResend' and method 'onClickListener'");
    target.mLoginResend = finder.castView(view, R.id.login_resend, "field 'mLoginResend'", TextView.class);
    loginResendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickListener(v);
      }
    });
    // voice_verification_code and title_left_img_icon are click targets only, with no field on the
    // activity.
    view = finder.findRequiredView(source, R.id.voice_verification_code, "method 'onClickListener'");
    voiceVerificationCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickListener(v);
      }
    });
    view = finder.findRequiredView(source, R.id.title_left_img_icon, "method 'onClickListener'");
    titleLeftImgIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickListener(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mainLl = null;
    target.scroll = null;
    target.relative = null;
    target.mSmsCode = null;
    target.mLoginButton = null;
    target.bottom = null;
    target.mSmsCodeTitle = null;
    target.mLoginResend = null;

    // Listeners are removed before the references are dropped, so no click can reach the activity
    // after unbinding.
    loginButtonView.setOnClickListener(null);
    loginButtonView = null;
    loginResendView.setOnClickListener(null);
    loginResendView = null;
    voiceVerificationCodeView.setOnClickListener(null);
    voiceVerificationCodeView = null;
    titleLeftImgIconView.setOnClickListener(null);
    titleLeftImgIconView = null;

    this.target = null;
  }
}
