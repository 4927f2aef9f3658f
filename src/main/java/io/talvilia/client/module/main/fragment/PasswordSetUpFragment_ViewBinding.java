/*
 * Fills PasswordSetUpFragment's toolbar, change-password row and toggle fields from the source.
 * Clicks on the row go to changePassword. The row view is kept here so unbind can detach its
 * listener, and unbind works only once.
 */
package io.talvilia.client.module.main.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import io.talvilia.client.R;

public class PasswordSetUpFragment_ViewBinding<T extends PasswordSetUpFragment> implements Unbinder {
  protected T target;

  private View changePasswordView;

  public PasswordSetUpFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mToolBar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", RelativeLayout.class);
    // The row is both a field and a click target, so it is looked up once and then cast to
    // RelativeLayout.
    view = finder.findRequiredView(source, R.id.rl_change_password, "field 'rl_change_password' and method 'changePassword'");
    target.rl_change_password = finder.castView(view, R.id.rl_change_password, "field 'rl_change_password'", RelativeLayout.class);
    changePasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changePassword(p0);
      }
    });
    // The toggle gets no listener here; the fragment sets its own click handling in onCreateView.
    target.toggle_button = finder.findRequiredViewAsType(source, R.id.toggle_button, "field 'toggle_button'", ToggleButton.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a second call because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolBar = null;
    target.rl_change_password = null;
    target.toggle_button = null;

    changePasswordView.setOnClickListener(null);
    changePasswordView = null;

    this.target = null;
  }
}
