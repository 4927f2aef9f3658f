/*
 * Connects ChooseSpacesActivity's fields to views in the source, sends clicks on ll_more and more
 * to its mOnClick, and undoes all of this on unbind. Each lookup is required, so a missing or
 * wrongly typed id makes binding fail with a message that names the field or method.
 */
package io.talvilia.client.module.main.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import io.talvilia.client.R;
import io.talvilia.client.view.NoScrollListView;

public class ChooseSpacesActivity_ViewBinding<T extends ChooseSpacesActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the listeners set here; the activity has no field that refers to the
   * more view.
   */
  private View llMoreView;
  private View moreButtonView;

  public ChooseSpacesActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
    target.scrollView = finder.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.mMembersSpaces = finder.findRequiredViewAsType(source, R.id.members_spaces, "field 'mMembersSpaces'", NoScrollListView.class);
    target.mMoreSpaces = finder.findRequiredViewAsType(source, R.id.more_spaces, "field 'mMoreSpaces'", NoScrollListView.class);
    // ll_more is looked up once and used twice: it is cast into the more field and given the click
    // listener.
    View llMore = finder.findRequiredView(source, R.id.ll_more, "field 'more' and method 'mOnClick'");
    target.more = finder.castView(llMore, R.id.ll_more, "field 'more'", LinearLayout.class);
    llMoreView = llMore;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap reaches mOnClick
    // once.
    llMore.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.mOnClick(view);
      }
    });
    target.mMoreText = finder.findRequiredViewAsType(source, R.id.more_text, "field 'mMoreText'", TextView.class);
    target.mMoreIcon = finder.findRequiredViewAsType(source, R.id.more_icon, "field 'mMoreIcon'", ImageView.class);
    target.spacesTitle = finder.findRequiredViewAsType(source, R.id.spaces_title, "field 'spacesTitle'", TextView.class);
    target.spacesTitle1 = finder.findRequiredViewAsType(source, R.id.spaces_title_1, "field 'spacesTitle1'", TextView.class);
    // This view is bound for its click only. mOnClick tells it apart from ll_more by view id.
    moreButtonView = finder.findRequiredView(source, R.id.more, "method 'mOnClick'");
    moreButtonView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.mOnClick(view);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.scrollView = null;
    target.mMembersSpaces = null;
    target.mMoreSpaces = null;
    target.more = null;
    target.mMoreText = null;
    target.mMoreIcon = null;
    target.spacesTitle = null;
    target.spacesTitle1 = null;

    // The listeners are removed before the references are dropped, so the views no longer call
    // into the activity.
    llMoreView.setOnClickListener(null);
    llMoreView = null;
    moreButtonView.setOnClickListener(null);
    moreButtonView = null;

    this.target = null;
  }
}
