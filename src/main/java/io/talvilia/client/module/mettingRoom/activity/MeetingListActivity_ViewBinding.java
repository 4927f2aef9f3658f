/*
 * Binds MeetingListActivity's five view fields by resource id and routes clicks on the title's
 * left icon to the activity's onClick through a debouncing listener. unbind undoes this once: it
 * nulls the fields, detaches the listener and drops the target. A second unbind call throws.
 */
package io.talvilia.client.module.mettingRoom.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import io.talvilia.client.R;
import io.talvilia.client.view.expandtab.MenuView;
import io.talvilia.client.view.wraprecyclerview.WrapRecyclerView;

public class MeetingListActivity_ViewBinding<T extends MeetingListActivity> implements Unbinder {
  protected T target;

  /**
   * The left icon has no field in the activity, so this reference exists only so that unbind can
   * remove its listener.
   */
  private View titleLeftImgIconView;

  public MeetingListActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.recyclerview = finder.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", WrapRecyclerView.class);
    target.menuView = finder.findRequiredViewAsType(source, R.id.menuView, "field 'menuView'", MenuView.class);
    target.titleText = finder.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.rlNoData = finder.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rlNoData'", RelativeLayout.class);
    target.tvNoData = finder.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    // This view is looked up only as a click source, so there is no cast and no target field. The
    // lookup throws if the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.title_left_img_icon, "method 'onClick'");
    titleLeftImgIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The first unbind nulls target, so any repeated call stops here instead of reaching the
    // listener view, which is by then null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerview = null;
    target.menuView = null;
    target.titleText = null;
    target.rlNoData = null;
    target.tvNoData = null;

    titleLeftImgIconView.setOnClickListener(null);
    titleLeftImgIconView = null;
    this.target = null;
  }
}
