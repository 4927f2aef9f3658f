/*
 * Butter Knife binder that assigns the FAQ fragment's WebView from the layout and throws if
 * R.id.mWebView is missing. unbind clears that reference, and unbinding twice throws
 * IllegalStateException.
 */
package io.talvilia.client.fragment;

import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import io.talvilia.client.R;

public class FaqFragmentBinder<T extends FaqFragment> implements Unbinder {
  protected T target;

  public FaqFragmentBinder(T target, Finder finder, Object source) {
    this.target = target;

    target.mWebView = finder.findRequiredViewAsType(source, R.id.mWebView, "field 'mWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mWebView = null;
    this.target = null;
  }
}
