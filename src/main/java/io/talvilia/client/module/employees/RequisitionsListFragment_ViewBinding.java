/*
 * Assigns the fragment's six view fields from the inflated source and clears them again on unbind,
 * so that the fragment holds no views after unbinding.
 */
package io.talvilia.client.module.employees;

import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import io.talvilia.client.R;

public class RequisitionsListFragment_ViewBinding<T extends RequisitionsListFragment> implements Unbinder {
  protected T target;

  public RequisitionsListFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup goes by id and expected type; the quoted field name is the label used if a view
    // is missing or has the wrong type.
    target.sortListView = finder.findRequiredViewAsType(source, R.id.country_lvcountry, "field 'sortListView'", ListView.class);
    target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.title1 = finder.findRequiredViewAsType(source, R.id.title_1, "field 'title1'", TextView.class);
    target.mRlNoData = finder.findRequiredViewAsType(source, R.id.rl_no_data, "field 'mRlNoData'", RelativeLayout.class);
    target.mTvNoData = finder.findRequiredViewAsType(source, R.id.tv_no_data, "field 'mTvNoData'", TextView.class);
    target.mRlList = finder.findRequiredViewAsType(source, R.id.rl_list, "field 'mRlList'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Because the first unbind nulls target, a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.sortListView = null;
    target.title = null;
    target.title1 = null;
    target.mRlNoData = null;
    target.mTvNoData = null;
    target.mRlList = null;

    this.target = null;
  }
}
