/*
 * Binds the views of an EntranceGuardNewActivity layout into the activity's fields, wires its
 * clickable views to the activity's onClick handler, and undoes both on unbind. The constructor
 * resolves each id through the Finder against source and stores the typed views in target's
 * fields. Views that take clicks are also kept in this object's private fields. unbind reads those
 * private fields to detach the listeners, so it depends on the constructor having completed and
 * works once per instance.
 */
package io.talvilia.client.module.lock.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.airbnb.lottie.LottieAnimationView;

import io.talvilia.client.R;
import io.talvilia.client.view.CircleLayout;

import org.aicaprio.curtainview.CurtainView;

/**
 * T lets a subclass of the activity reuse this binding; the fields it writes are assigned
 * directly, so they cannot be private in the activity.
 */
public class EntranceGuardNewActivity_ViewBinding<T extends EntranceGuardNewActivity> implements Unbinder {
  /**
   * Holds the activity until unbind; it is set to null at the end of unbind, which is how a second
   * unbind call is detected.
   */
  protected T target;

  /**
   * Each viewXxx field keeps a view that got a click listener only so unbind can remove it;
   * viewAutomaticPrinting, viewRlNotFound and viewRlScanTo also back activity fields, while the
   * other five views are bound for clicks only.
   */
  private View viewAutomaticPrinting;

  private View viewRlNotFound;

  private View viewRlScanTo;

  private View viewTitleBack;

  private View viewTitleHistory;

  private View viewLinearLayout;

  private View viewTvBinding;

  private View viewTvCommonProblems;

  /**
   * Any missing id or wrong view type stops binding with an exception whose message includes the
   * quoted description, so those strings name what the failing lookup was for.
   */
  public EntranceGuardNewActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.rlTitle = finder.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.title = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.placeholderLayout = finder.findRequiredViewAsType(source, R.id.placeholder_layout, "field 'placeholderLayout'", LinearLayout.class);
    target.mCurtainView = finder.findRequiredViewAsType(source, R.id.curtain_view, "field 'mCurtainView'", CurtainView.class);
    // A view that is both a field and a click target is fetched once as a raw View, then cast
    // separately, and the uncast reference is kept for unbind; its description mentions both uses.
    view = finder.findRequiredView(source, R.id.automatic_printing, "field 'mAutomaticPrinting' and method 'onClick'");
    target.mAutomaticPrinting = finder.castView(view, R.id.automatic_printing, "field 'mAutomaticPrinting'", LottieAnimationView.class);
    viewAutomaticPrinting = view;
    // DebouncingOnClickListener filters rapid repeat taps before doClick runs; every clickable
    // view forwards to the same target.onClick, which receives the tapped view as its argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLinearLayoutTitle = finder.findRequiredViewAsType(source, R.id.linear_layout_title, "field 'mLinearLayoutTitle'", LinearLayout.class);
    target.rlScanning = finder.findRequiredViewAsType(source, R.id.rl_scanning, "field 'rlScanning'", RelativeLayout.class);
    target.corrugatedScanning = finder.findRequiredViewAsType(source, R.id.corrugated_scanning, "field 'corrugatedScanning'", LottieAnimationView.class);
    target.circelayout = finder.findRequiredViewAsType(source, R.id.circelayout, "field 'circelayout'", CircleLayout.class);
    target.rlNotOpen = finder.findRequiredViewAsType(source, R.id.rl_not_open, "field 'rlNotOpen'", RelativeLayout.class);
    view = finder.findRequiredView(source, R.id.rl_not_found, "field 'rlNotFound' and method 'onClick'");
    target.rlNotFound = finder.castView(view, R.id.rl_not_found, "field 'rlNotFound'", RelativeLayout.class);
    viewRlNotFound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_scan_to, "field 'rlScanTo' and method 'onClick'");
    target.rlScanTo = finder.castView(view, R.id.rl_scan_to, "field 'rlScanTo'", RelativeLayout.class);
    viewRlScanTo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlScan = finder.findRequiredViewAsType(source, R.id.rl_scan, "field 'rlScan'", RelativeLayout.class);
    target.scanToNumbe = finder.findRequiredViewAsType(source, R.id.scan_to_numbe, "field 'scanToNumbe'", TextView.class);
    target.closeShakeRemind = finder.findRequiredViewAsType(source, R.id.close_shake_remind, "field 'closeShakeRemind'", TextView.class);
    target.bindingCard = finder.findRequiredViewAsType(source, R.id.binding_card, "field 'bindingCard'", RelativeLayout.class);
    // This view and the four after it have no activity field; the description names only the
    // method, and the view is held just in this binding for later listener removal.
    view = finder.findRequiredView(source, R.id.title_back, "method 'onClick'");
    viewTitleBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_history, "method 'onClick'");
    viewTitleHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.linear_layout, "method 'onClick'");
    viewLinearLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_binding, "method 'onClick'");
    viewTvBinding = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_common_problems, "method 'onClick'");
    viewTvCommonProblems = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Reverses the constructor: clears the sixteen activity view fields, detaches and drops the
   * eight click listeners, then releases the activity.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // After a first unbind, this.target and the listener fields are null, so a second call throws
    // here instead of continuing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.rlTitle = null;
    target.title = null;
    target.placeholderLayout = null;
    target.mCurtainView = null;
    target.mAutomaticPrinting = null;
    target.mLinearLayoutTitle = null;
    target.rlScanning = null;
    target.corrugatedScanning = null;
    target.circelayout = null;
    target.rlNotOpen = null;
    target.rlNotFound = null;
    target.rlScanTo = null;
    target.rlScan = null;
    target.scanToNumbe = null;
    target.closeShakeRemind = null;
    target.bindingCard = null;

    // Each anonymous listener captures target, so removing it stops the view from referring to the
    // activity once the bindings are cleared.
    viewAutomaticPrinting.setOnClickListener(null);
    viewAutomaticPrinting = null;
    viewRlNotFound.setOnClickListener(null);
    viewRlNotFound = null;
    viewRlScanTo.setOnClickListener(null);
    viewRlScanTo = null;
    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
    viewTitleHistory.setOnClickListener(null);
    viewTitleHistory = null;
    viewLinearLayout.setOnClickListener(null);
    viewLinearLayout = null;
    viewTvBinding.setOnClickListener(null);
    viewTvBinding = null;
    viewTvCommonProblems.setOnClickListener(null);
    viewTvCommonProblems = null;

    // Nulling target last marks this binding as spent for the guard at the top.
    this.target = null;
  }
}
