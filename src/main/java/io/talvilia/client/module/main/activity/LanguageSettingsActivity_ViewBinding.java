/*
 * Fills the activity's toolbar and list fields by id when constructed, and sets them back to null
 * in unbind.
 */
package io.talvilia.client.module.main.activity;

import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import io.talvilia.client.R;

public class LanguageSettingsActivity_ViewBinding<T extends LanguageSettingsActivity> implements Unbinder {
  protected T target;

  public LanguageSettingsActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The description string names the field in the error that the finder raises if the view is
    // missing or has the wrong type.
    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
    target.languageSettings = finder.findRequiredViewAsType(source, R.id.language_settings, "field 'languageSettings'", ListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Works only once. The first call sets target to null at the end, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.languageSettings = null;

    this.target = null;
  }
}
