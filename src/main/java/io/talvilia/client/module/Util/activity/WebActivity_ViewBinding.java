/*
 * Fills a WebActivity's webView and toolbar fields from its views on construction, and sets them
 * back to null on unbind.
 */
package io.talvilia.client.module.Util.activity;

import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import io.talvilia.client.R;
import io.talvilia.client.view.ProgressWebView;

public class WebActivity_ViewBinding<T extends WebActivity> implements Unbinder {
  protected T target;

  public WebActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails if no view has this id or it is of another type; the string
    // names the field in that error.
    target.webView = finder.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", ProgressWebView.class);
    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind call throws, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webView = null;
    target.toolbar = null;

    this.target = null;
  }
}
