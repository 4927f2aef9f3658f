/*
 * Fills MainActivity's view fields by id when constructed, and wires rl_refresh to refreshScan and
 * tv_login to onClickLoginBtn through debouncing click listeners. The binding keeps the two
 * clicked views in its own fields, because tv_login has no field on the activity and unbind must
 * still reach it to remove its listener. unbind sets every bound field back to null, detaches both
 * listeners and clears target, so it can run only once.
 */
package io.talvilia.client.module.main.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import io.talvilia.client.R;
import io.talvilia.client.view.BlurringView;
import io.talvilia.client.view.NoScrollGridView;
import io.talvilia.client.view.WSCircleRotate;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  private View rlRefreshView;
  private View tvLoginView;

  public MainActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup here is required and typed. A missing view or a wrong class makes the finder
    // throw, with the quoted field name in the message.
    target.content_main = finder.findRequiredViewAsType(source, R.id.ll_content_main, "field 'content_main'", LinearLayout.class);
    target.ll_main = finder.findRequiredViewAsType(source, R.id.ll_main, "field 'll_main'", LinearLayout.class);
    target.rl_open_dialog = finder.findRequiredViewAsType(source, R.id.rl_open_dialog, "field 'rl_open_dialog'", RelativeLayout.class);
    target.blurring_view = finder.findRequiredViewAsType(source, R.id.blurring_view, "field 'blurring_view'", BlurringView.class);
    target.tv_anim_content = finder.findRequiredViewAsType(source, R.id.tv_anim_content, "field 'tv_anim_content'", TextView.class);
    target.circleRotate = finder.findRequiredViewAsType(source, R.id.cr_anim, "field 'circleRotate'", WSCircleRotate.class);
    target.openSuccess = finder.findRequiredViewAsType(source, R.id.iv_open_uccess, "field 'openSuccess'", ImageView.class);
    target.memberApps = finder.findRequiredViewAsType(source, R.id.member_apps, "field 'memberApps'", NoScrollGridView.class);
    target.orgApps = finder.findRequiredViewAsType(source, R.id.org_apps, "field 'orgApps'", NoScrollGridView.class);
    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
    target.openDoorName = finder.findRequiredViewAsType(source, R.id.open_door_name, "field 'openDoorName'", TextView.class);
    View view;
    // rl_refresh is both a field and a click source. It is fetched once as a View, cast for the
    // field and kept in rlRefreshView for unbind.
    view = finder.findRequiredView(source, R.id.rl_refresh, "field 'rl_refresh' and method 'refreshScan'");
    target.rl_refresh = finder.castView(view, R.id.rl_refresh, "field 'rl_refresh'", RelativeLayout.class);
    rlRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.refreshScan();
      }
    });
    // Bound after rl_refresh. The bound field set is the same whatever the lookup order.
    target.openDoorButton = finder.findRequiredViewAsType(source, R.id.open_door_button, "field 'openDoorButton'", TextView.class);
    // Uses the untyped lookup, so appBar is filled with the plain View and no cast is made.
    target.appBar = finder.findRequiredView(source, R.id.app_bar_main, "field 'appBar'");
    // Looked up only to attach onClickLoginBtn. Its reference lives only in tvLoginView.
    view = finder.findRequiredView(source, R.id.tv_login, "method 'onClickLoginBtn'");
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickLoginBtn();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws if bindings were already cleared, so a second unbind fails instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears all fourteen activity fields that the constructor set. tv_login has no field, so it
    // is not in this list.
    target.content_main = null;
    target.ll_main = null;
    target.rl_open_dialog = null;
    target.blurring_view = null;
    target.tv_anim_content = null;
    target.circleRotate = null;
    target.openSuccess = null;
    target.memberApps = null;
    target.orgApps = null;
    target.toolbar = null;
    target.openDoorName = null;
    target.rl_refresh = null;
    target.openDoorButton = null;
    target.appBar = null;

    // Removes both listeners before dropping the stored views, so neither view keeps the anonymous
    // listeners that reference target.
    rlRefreshView.setOnClickListener(null);
    rlRefreshView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;

    this.target = null;
  }
}
