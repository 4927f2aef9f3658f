/*
 * Binds GuidePageFragment and its subclasses for ButterKnife. The constructor looks up four
 * required views by id and stores them in the fragment's fields, then wires the login button to
 * the fragment's onClick through a debouncing listener. unbind reverses this and may run only
 * once.
 */
package io.talvilia.client.module.main.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import io.talvilia.client.R;

public class GuidePageFragment_ViewBinding<T extends GuidePageFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener, since the target has no field for this button.
   */
  private View loginButtonView;

  public GuidePageFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type, so the layout must
    // contain all of these views.
    target.instructions = finder.findRequiredViewAsType(source, R.id.instructions, "field 'instructions'", TextView.class);
    target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.image = finder.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.llButton = finder.findRequiredViewAsType(source, R.id.ll_button, "field 'llButton'", LinearLayout.class);
    loginButtonView = finder.findRequiredView(source, R.id.login_button, "method 'onClick'");
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a rapid
    // double tap calls onClick once.
    loginButtonView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is null after the first unbind, so a second call throws; callers must unbind exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.instructions = null;
    target.title = null;
    target.image = null;
    target.llButton = null;

    loginButtonView.setOnClickListener(null);
    loginButtonView = null;

    this.target = null;
  }
}
