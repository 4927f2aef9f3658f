/*
 * Wires JavaScriptWebActivity's views for Butter Knife. The constructor finds the title text,
 * progress bar, bridge web view and share icon by id, stores them in the target's fields, and
 * attaches click listeners that call onShareClick and onReturn. unbind reverses this; the two kept
 * view references exist so unbind can detach those listeners.
 */
package io.talvilia.client.module.activitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import io.talvilia.client.R;
import io.talvilia.client.view.webViewJSBridge.KBBridgeWebView;

public class JavaScriptWebActivity_ViewBinding<T extends JavaScriptWebActivity> implements Unbinder {
  protected T target;

  private View titleRightImgIconView;

  private View titleLeftImgIconView;

  public JavaScriptWebActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.titleText = finder.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.progressBar = finder.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.webView = finder.findRequiredViewAsType(source, R.id.webView, "field 'webView'", KBBridgeWebView.class);
    view = finder.findRequiredView(source, R.id.title_right_img_icon, "field 'titleRightImgIcon' and method 'onShareClick'");
    target.titleRightImgIcon = finder.castView(view, R.id.title_right_img_icon, "field 'titleRightImgIcon'", ImageView.class);
    titleRightImgIconView = view;
    // Butter Knife's debouncing listener drops extra clicks that come in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShareClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.title_left_img_icon, "method 'onReturn'");
    titleLeftImgIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onReturn();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleText = null;
    target.progressBar = null;
    target.webView = null;
    target.titleRightImgIcon = null;

    // The title views may outlive this binding, so the listeners are detached to stop them from
    // reaching the activity.
    titleRightImgIconView.setOnClickListener(null);
    titleRightImgIconView = null;
    titleLeftImgIconView.setOnClickListener(null);
    titleLeftImgIconView = null;

    this.target = null;
  }
}
