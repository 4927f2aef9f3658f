/*
 * Binds EnterTheLoginActivity's views for ButterKnife: it looks up the welcome text, random-walk
 * row and close icon into the activity's fields, and attaches debounced click listeners on random
 * walk, close, login and create that all forward to the activity's single onClick, which switches
 * on the view id. unbind clears the fields, detaches each listener and can run only once.
 */
package io.talvilia.client.module.main.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import io.talvilia.client.R;

public class EnterTheLoginActivity_ViewBinding<T extends EnterTheLoginActivity> implements Unbinder {
  protected T target;

  private View randomWalkClickView;

  private View shutDownClickView;

  private View loginButtonView;

  private View loginCreateView;

  public EnterTheLoginActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.welcome = finder.findRequiredViewAsType(source, R.id.welcome, "field 'welcome'", TextView.class);
    View view;
    // Random walk is both a field and a click target, so the view is found once, cast to
    // LinearLayout for the field and kept for listener removal; the description string names both
    // uses in the error raised when the id is absent.
    view = finder.findRequiredView(source, R.id.random_walk, "field 'randomWalk' and method 'onClick'");
    target.randomWalk = finder.castView(view, R.id.random_walk, "field 'randomWalk'", LinearLayout.class);
    randomWalkClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.shut_down, "field 'shutDown' and method 'onClick'");
    target.shutDown = finder.castView(view, R.id.shut_down, "field 'shutDown'", ImageView.class);
    shutDownClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Login and create have no field; their views are held only so unbind can detach the
    // listeners.
    loginButtonView = finder.findRequiredView(source, R.id.login_button, "method 'onClick'");
    loginButtonView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    loginCreateView = finder.findRequiredView(source, R.id.login_create, "method 'onClick'");
    loginCreateView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Fails on a second call because target was set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.welcome = null;
    target.randomWalk = null;
    target.shutDown = null;

    randomWalkClickView.setOnClickListener(null);
    randomWalkClickView = null;
    shutDownClickView.setOnClickListener(null);
    shutDownClickView = null;
    loginButtonView.setOnClickListener(null);
    loginButtonView = null;
    loginCreateView.setOnClickListener(null);
    loginCreateView = null;

    this.target = null;
  }
}
