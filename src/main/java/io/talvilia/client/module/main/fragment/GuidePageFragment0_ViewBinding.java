/*
 * Assigns GuidePageFragment0's three image views from the source view, and fails with the quoted
 * field name if any of them is missing or is not an ImageView.
 */
package io.talvilia.client.module.main.fragment;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import io.talvilia.client.R;

public class GuidePageFragment0_ViewBinding<T extends GuidePageFragment0> implements Unbinder {
  protected T target;

  public GuidePageFragment0_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.image1 = finder.findRequiredViewAsType(source, R.id.image1, "field 'image1'", ImageView.class);
    target.image2 = finder.findRequiredViewAsType(source, R.id.image2, "field 'image2'", ImageView.class);
    target.image3 = finder.findRequiredViewAsType(source, R.id.image3, "field 'image3'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeat unbind throws here, since the first call nulls the three image fields and then the
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.image1 = null;
    target.image2 = null;
    target.image3 = null;

    this.target = null;
  }
}
