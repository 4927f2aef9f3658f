/*
 * Wires a PersonalCenterFragment to its inflated views in the Butter Knife style. The constructor
 * looks up each required view by resource id, stores typed references in the fragment's fields,
 * and attaches debounced click listeners that forward to the fragment's onClick or onClick2. The
 * twelve views that get listeners are also kept in private fields so unbind can detach them later.
 * unbind runs once after binding: it nulls the fragment's fields, clears every listener and drops
 * the target, and a second call throws.
 */
package io.talvilia.client.module.main.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import io.talvilia.client.R;

/**
 * Works for any subclass of PersonalCenterFragment. target is the only link to the fragment, and
 * it becomes null once unbind has run, which is how unbind detects a repeat call.
 */
public class PersonalCenterFragment_ViewBinding<T extends PersonalCenterFragment> implements Unbinder {
  protected T target;

  /**
   * Each private View field holds a view that received a click listener so unbind can clear it;
   * views bound without listeners are not kept here.
   */
  private View viewDidNotPayToView;

  private View viewRlEnterpriseTools;

  private View viewRlMyTeam;

  private View viewBtOnlineBooking;

  private View viewRlMyAppointment;

  private View viewRlMySchedule;

  private View viewRlWealth;

  private View viewRlIntegralHistory;

  private View viewPersonalCenter;

  private View viewRedShutDown;

  private View viewRlMyAppService;

  private View viewRlMySet;

  /**
   * Every lookup uses a required variant, so a layout missing any of these ids makes binding fail
   * at the first missing one instead of leaving a field null. The description string is what names
   * the field or method in that failure.
   */
  public PersonalCenterFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.did_not_pay_to_view, "field 'didNotPayToView' and method 'onClick'");
    // Lookup and cast are split here because the same view is both stored in a field and given a
    // listener. castView checks the view against RelativeLayout, and a different widget type in
    // the layout fails the bind.
    target.didNotPayToView = finder.castView(view, R.id.did_not_pay_to_view, "field 'didNotPayToView'", RelativeLayout.class);
    viewDidNotPayToView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap normally
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // findRequiredViewAsType does lookup and cast in one call for views that only need a field and
    // no listener.
    target.placeholderLayout = finder.findRequiredViewAsType(source, R.id.placeholder_layout, "field 'placeholderLayout'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.rl_enterprise_tools, "field 'rlEnterpriseTools' and method 'onClick'");
    // This view must be a LinearLayout in the layout; the cast fails otherwise.
    target.rlEnterpriseTools = finder.castView(view, R.id.rl_enterprise_tools, "field 'rlEnterpriseTools'", LinearLayout.class);
    viewRlEnterpriseTools = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llEnterpriseTools = finder.findRequiredViewAsType(source, R.id.ll_enterprise_tools, "field 'llEnterpriseTools'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.rl_my_team, "field 'myTeam' and method 'onClick'");
    target.myTeam = finder.castView(view, R.id.rl_my_team, "field 'myTeam'", LinearLayout.class);
    viewRlMyTeam = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.classification = finder.findRequiredViewAsType(source, R.id.classification, "field 'classification'", ViewPager.class);
    target.points = finder.findRequiredViewAsType(source, R.id.points, "field 'points'", LinearLayout.class);
    target.userName = finder.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.introduction = finder.findRequiredViewAsType(source, R.id.introduction, "field 'introduction'", TextView.class);
    view = finder.findRequiredView(source, R.id.bt_online_booking, "field 'btOnlineBooking' and method 'onClick'");
    target.btOnlineBooking = finder.castView(view, R.id.bt_online_booking, "field 'btOnlineBooking'", TextView.class);
    viewBtOnlineBooking = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.imageView = finder.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.integralHistory = finder.findRequiredViewAsType(source, R.id.integral_history, "field 'integralHistory'", TextView.class);
    // From here on the views only get listeners, so no fragment field is assigned and the
    // reference lives only in the private field.
    view = finder.findRequiredView(source, R.id.rl_my_appointment, "method 'onClick'");
    viewRlMyAppointment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_wealth, "method 'onClick'");
    viewRlWealth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_integral_history, "method 'onClick'");
    viewRlIntegralHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_my_schedule, "method 'onClick'");
    viewRlMySchedule = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.personal_center, "method 'onClick'");
    viewPersonalCenter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.red_shut_down, "method 'onClick'");
    viewRedShutDown = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_my_app_service, "method 'onClick'");
    viewRlMyAppService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Unlike the other eleven listeners, this one forwards to onClick2, so the fragment handles
    // this view through a separate method.
    view = finder.findRequiredView(source, R.id.rl_my_set, "method 'onClick2'");
    viewRlMySet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick2(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Reading target into a local first means the null check and all the field writes below use
    // the same reference.
    T target = this.target;
    // A null target means unbind already ran, and the binding cannot be reused.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Fragment fields are cleared so the fragment no longer holds views after its view hierarchy
    // is gone.
    target.didNotPayToView = null;
    target.placeholderLayout = null;
    target.rlEnterpriseTools = null;
    target.llEnterpriseTools = null;
    target.myTeam = null;
    target.classification = null;
    target.points = null;
    target.userName = null;
    target.introduction = null;
    target.btOnlineBooking = null;
    target.imageView = null;
    target.integralHistory = null;

    // Each anonymous listener captures target, so the listeners are detached to keep the views
    // from keeping the fragment reachable.
    viewDidNotPayToView.setOnClickListener(null);
    viewDidNotPayToView = null;
    viewRlEnterpriseTools.setOnClickListener(null);
    viewRlEnterpriseTools = null;
    viewRlMyTeam.setOnClickListener(null);
    viewRlMyTeam = null;
    viewBtOnlineBooking.setOnClickListener(null);
    viewBtOnlineBooking = null;
    viewRlMyAppointment.setOnClickListener(null);
    viewRlMyAppointment = null;
    viewRlWealth.setOnClickListener(null);
    viewRlWealth = null;
    viewRlIntegralHistory.setOnClickListener(null);
    viewRlIntegralHistory = null;
    viewRlMySchedule.setOnClickListener(null);
    viewRlMySchedule = null;
    viewPersonalCenter.setOnClickListener(null);
    viewPersonalCenter = null;
    viewRedShutDown.setOnClickListener(null);
    viewRedShutDown = null;
    viewRlMyAppService.setOnClickListener(null);
    viewRlMyAppService = null;
    viewRlMySet.setOnClickListener(null);
    viewRlMySet = null;

    // Clearing target last marks the binding as spent for the check at the top of unbind.
    this.target = null;
  }
}
