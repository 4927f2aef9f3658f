/*
 * Binds the toolbar, list, title and add-comment views of VotesCommentsDetailsActivity and routes
 * clicks on the add button to its onClick. Unbind clears the fields, detaches that listener and
 * may run only once.
 */
package io.talvilia.client.module.posts.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import io.talvilia.client.R;
import io.talvilia.client.view.NoScrollListView;

public class VotesCommentsDetailsActivity_ViewBinding<T extends VotesCommentsDetailsActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener from the same view it was set on.
   */
  private View addCommentsView;

  public VotesCommentsDetailsActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
    target.listView = finder.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", NoScrollListView.class);
    target.spacesTitle = finder.findRequiredViewAsType(source, R.id.spaces_title, "field 'spacesTitle'", TextView.class);
    View view;
    view = finder.findRequiredView(source, R.id.add_comments, "field 'addComments' and method 'onClick'");
    target.addComments = finder.castView(view, R.id.add_comments, "field 'addComments'", TextView.class);
    addCommentsView = view;
    // ButterKnife's debouncing listener ignores further clicks until the main thread runs the
    // re-enable it posts, so a quick double tap opens one popup.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.listView = null;
    target.spacesTitle = null;
    target.addComments = null;

    // Detaching the listener stops the button from calling onClick on the activity after unbind.
    addCommentsView.setOnClickListener(null);
    addCommentsView = null;

    this.target = null;
  }
}
