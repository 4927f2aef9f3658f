/*
 * Assigns FeedbackFragment's toolbar and text field from the source view, and clears both in
 * unbind, which throws if the bindings were already cleared.
 */
package io.talvilia.client.module.main.fragment;

import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import io.talvilia.client.R;

public class FeedbackFragment_ViewBinding<T extends FeedbackFragment> implements Unbinder {
  protected T target;

  public FeedbackFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
    target.edit_text = finder.findRequiredViewAsType(source, R.id.edit_text, "field 'edit_text'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling these fields drops the fragment's references to the views. The target is cleared
    // last so that a repeat call is caught.
    target.toolbar = null;
    target.edit_text = null;

    this.target = null;
  }
}
