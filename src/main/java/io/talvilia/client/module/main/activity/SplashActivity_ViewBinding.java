/*
 * Connects SplashActivity's layout to the activity. The constructor looks up the passcode field,
 * the prompt and the skip link, then assigns each to its field. It also sends clicks on skip_set
 * and log_out to skipSet and logOut through debouncing listeners. unbind undoes all of this once,
 * clearing the fields and both listeners.
 */
package io.talvilia.client.module.main.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import io.talvilia.client.R;
import io.talvilia.client.view.PasswordInputView;

public class SplashActivity_ViewBinding<T extends SplashActivity> implements Unbinder {
  protected T target;

  /**
   * These view references exist only so unbind can detach the listeners; log_out has no field on
   * the activity.
   */
  private View skipSetView;

  private View logOutView;

  public SplashActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.passwordInputView = finder.findRequiredViewAsType(source, R.id.passwordInputView, "field 'passwordInputView'", PasswordInputView.class);
    target.prompt = finder.findRequiredViewAsType(source, R.id.prompt, "field 'prompt'", TextView.class);
    View view;
    // skip_set is both a field and a click target, so it is found once as a View and then cast for
    // the field.
    view = finder.findRequiredView(source, R.id.skip_set, "field 'skipSet' and method 'skipSet'");
    target.skipSet = finder.castView(view, R.id.skip_set, "field 'skipSet'", TextView.class);
    skipSetView = view;
    // A debouncing listener drops rapid repeat taps, so skipSet is not run twice for one quick
    // double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.skipSet(v);
      }
    });
    view = finder.findRequiredView(source, R.id.log_out, "method 'logOut'");
    logOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.logOut(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.passwordInputView = null;
    target.prompt = null;
    target.skipSet = null;

    skipSetView.setOnClickListener(null);
    skipSetView = null;
    logOutView.setOnClickListener(null);
    logOutView = null;

    this.target = null;
  }
}
