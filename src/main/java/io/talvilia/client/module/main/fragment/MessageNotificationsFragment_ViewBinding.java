/*
 * Fills a MessageNotificationsFragment's view fields from the source by resource id and wires the
 * more view's clicks to onMoreClick. Seven views go into typed fields, and the more view is found
 * only to attach a debounced click listener. unbind reverses this. It nulls the target's fields,
 * detaches the listener and then drops the target, so it can run only once.
 */
package io.talvilia.client.module.main.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import io.talvilia.client.R;
import io.talvilia.client.view.StickyScrollView;
import io.talvilia.client.view.refreshlayout.RefreshLayout;
import io.talvilia.client.view.wraprecyclerview.WrapRecyclerView;

public class MessageNotificationsFragment_ViewBinding<T extends MessageNotificationsFragment> implements Unbinder {
  protected T target;

  /**
   * The more view has no field on the target, so this reference is what lets unbind detach its
   * listener.
   */
  private View moreView;

  public MessageNotificationsFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.llTitle = finder.findRequiredViewAsType(source, R.id.title, "field 'llTitle'", LinearLayout.class);
    target.recyclerview = finder.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", WrapRecyclerView.class);
    target.placeholderLayout = finder.findRequiredViewAsType(source, R.id.placeholder_layout, "field 'placeholderLayout'", LinearLayout.class);
    target.refreshLayout = finder.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.mScrollView = finder.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", StickyScrollView.class);
    target.titleSpaceName = finder.findRequiredViewAsType(source, R.id.title_space_name, "field 'titleSpaceName'", TextView.class);
    target.load = finder.findRequiredViewAsType(source, R.id.load, "field 'load'", TextView.class);
    // The description names only the method, and the view is not cast because no typed field
    // receives it.
    view = finder.findRequiredView(source, R.id.more, "method 'onMoreClick'");
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoreClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws, because the target reference was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llTitle = null;
    target.recyclerview = null;
    target.placeholderLayout = null;
    target.refreshLayout = null;
    target.mScrollView = null;
    target.titleSpaceName = null;
    target.load = null;

    // Detaching the listener breaks the path from the view back to the fragment through the
    // anonymous listener.
    moreView.setOnClickListener(null);
    moreView = null;

    this.target = null;
  }
}
