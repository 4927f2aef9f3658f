/*
 * Connects BindCardLocklistsActivity to its layout. The constructor looks up each required view by
 * id, casts it into the matching activity field, and installs click listeners that call the
 * activity's bind and rescan handlers. unbind reverses this by clearing the fields and listeners,
 * and may run only once per binding.
 */
package io.talvilia.client.module.bindCard.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import io.talvilia.client.R;
import io.talvilia.client.view.BlurringView;
import io.talvilia.client.view.WSCircleRotate;

public class BindCardLocklistsActivity_ViewBinding<T extends BindCardLocklistsActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the bind button's click listener.
   */
  private View tvBindBtnView;

  /**
   * The rescan row is not a field of the activity; it is held here just so its listener can be
   * detached later.
   */
  private View llAgainScanView;

  public BindCardLocklistsActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is not found or the view is not of the given type,
    // and names the field in the message.
    target.llBindPage = finder.findRequiredViewAsType(source, R.id.ll_bind_page, "field 'llBindPage'", LinearLayout.class);
    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
    target.vpLocks = finder.findRequiredViewAsType(source, R.id.vp_locks, "field 'vpLocks'", ViewPager.class);
    target.ivNoLocks = finder.findRequiredViewAsType(source, R.id.iv_no_locks, "field 'ivNoLocks'", RelativeLayout.class);
    // The bind button is fetched as a plain View first, so the same object can both be cast into
    // tvBindBtn and receive the click listener.
    view = finder.findRequiredView(source, R.id.tv_bind_btn, "field 'tvBindBtn' and method 'OnClickBindBtn'");
    target.tvBindBtn = finder.castView(view, R.id.tv_bind_btn, "field 'tvBindBtn'", TextView.class);
    tvBindBtnView = view;
    // DebouncingOnClickListener filters rapid repeat clicks, so a quick double tap does not start
    // two bind or unbind actions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickBindBtn();
      }
    });
    target.rlOpenDialog = finder.findRequiredViewAsType(source, R.id.rl_open_dialog, "field 'rlOpenDialog'", RelativeLayout.class);
    target.blurringView = finder.findRequiredViewAsType(source, R.id.blurring_view, "field 'blurringView'", BlurringView.class);
    target.crAnim = finder.findRequiredViewAsType(source, R.id.cr_anim, "field 'crAnim'", WSCircleRotate.class);
    target.tvAnimContent = finder.findRequiredViewAsType(source, R.id.tv_anim_content, "field 'tvAnimContent'", TextView.class);
    target.txAgainScan = finder.findRequiredViewAsType(source, R.id.tx_again_scan, "field 'txAgainScan'", TextView.class);
    // Only a click handler is bound for this id, with no field assigned on the activity.
    view = finder.findRequiredView(source, R.id.ll_again_scan, "method 'onAgainScanClick'");
    llAgainScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAgainScanClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llBindPage = null;
    target.toolbar = null;
    target.vpLocks = null;
    target.ivNoLocks = null;
    target.tvBindBtn = null;
    target.rlOpenDialog = null;
    target.blurringView = null;
    target.crAnim = null;
    target.tvAnimContent = null;
    target.txAgainScan = null;

    // Removing the listeners stops the views from calling into an activity whose fields are now
    // null.
    tvBindBtnView.setOnClickListener(null);
    tvBindBtnView = null;
    llAgainScanView.setOnClickListener(null);
    llAgainScanView = null;

    this.target = null;
  }
}
