/*
 * Butter Knife binder for the image list fragment. It assigns the pager, the position text and the
 * title bar. It also wires the delete and save views to debounced listeners, and both of them call
 * the fragment's myClick with the tapped view. The two clickable views are kept here only so that
 * unbind can detach their listeners.
 */
package io.talvilia.client.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import io.talvilia.client.R;
import io.talvilia.client.view.img.HackyViewPager;

public class ImageListFragmentBinder<T extends ImageListFragment> implements Unbinder {
  protected T target;

  private View deleteTitleView;

  private View saveView;

  public ImageListFragmentBinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.pager = finder.findRequiredViewAsType(source, R.id.pager, "field 'pager'", HackyViewPager.class);
    target.positionText = finder.findRequiredViewAsType(source, R.id.position, "field 'positionText'", TextView.class);
    target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", RelativeLayout.class);
    // Delete and save share myClick, and only the view passed in differs between them.
    view = finder.findRequiredView(source, R.id.title_delete, "method 'myClick'");
    deleteTitleView = view;
    view.setOnClickListener(new DeleteClickListener(this, target));
    view = finder.findRequiredView(source, R.id.save, "method 'myClick'");
    saveView = view;
    view.setOnClickListener(new SaveClickListener(this, target));
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.pager = null;
    target.positionText = null;
    target.title = null;
    // Each listener holds this binder and the fragment. Detaching the listeners first stops the
    // views from keeping either of them reachable.
    deleteTitleView.setOnClickListener(null);
    deleteTitleView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    this.target = null;
  }
}
