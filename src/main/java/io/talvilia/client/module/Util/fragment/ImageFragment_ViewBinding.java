/*
 * Binds the img view of an ImageFragment in the constructor and nulls it on unbind; a missing view
 * fails in the constructor, and a second unbind throws IllegalStateException because target is
 * already null.
 */
package io.talvilia.client.module.Util.fragment;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import io.talvilia.client.R;

public class ImageFragment_ViewBinding<T extends ImageFragment> implements Unbinder {
  protected T target;

  public ImageFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.img = finder.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.img = null;

    this.target = null;
  }
}
