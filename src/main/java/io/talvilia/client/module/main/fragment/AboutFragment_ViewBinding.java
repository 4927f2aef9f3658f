/*
 * Wires AboutFragment's views and click handlers, and undoes that wiring in unbind. The
 * constructor looks up each required view in the source and fails with the quoted field or method
 * name when one is missing or of the wrong type. It keeps the two clickable views so that their
 * listeners can be removed later.
 */
package io.talvilia.client.module.main.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import io.talvilia.client.R;

public class AboutFragment_ViewBinding<T extends AboutFragment> implements Unbinder {
  protected T target;

  private View showlogView;

  private View aboutLogoView;

  public AboutFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
    target.version_number = finder.findRequiredViewAsType(source, R.id.version_number, "field 'version_number'", TextView.class);
    // One lookup of the log button serves both as the showlogBtn field and as the showlog click
    // target.
    view = finder.findRequiredView(source, R.id.tv_show_log_btn, "field 'showlogBtn' and method 'showlog'");
    target.showlogBtn = finder.castView(view, R.id.tv_show_log_btn, "field 'showlogBtn'", TextView.class);
    showlogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showlog();
      }
    });
    view = finder.findRequiredView(source, R.id.about_logo, "method 'onClickAboutLogo'");
    aboutLogoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAboutLogo();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here because target was set to null at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.version_number = null;
    target.showlogBtn = null;

    showlogView.setOnClickListener(null);
    showlogView = null;
    aboutLogoView.setOnClickListener(null);
    aboutLogoView = null;

    this.target = null;
  }
}
