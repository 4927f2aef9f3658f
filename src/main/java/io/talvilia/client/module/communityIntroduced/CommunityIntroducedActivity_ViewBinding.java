/*
 * Finds the views of the community introduction screen, stores them in the target activity's
 * fields and attaches debounced click handlers; unbind later undoes all of it. The constructor
 * looks up each view by resource id through the Finder, casting it when the target has a typed
 * field for it. Views that also get a click handler are kept in this class's private fields so
 * unbind can remove their listeners. The constructor runs once per binding, and unbind may be
 * called only once, because it clears target and a second call throws.
 */
package io.talvilia.client.module.communityIntroduced;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.dalmelin.widget.banner.Banner;

import com.amap.api.maps2d.MapView;

import io.talvilia.client.R;
import io.talvilia.client.view.NoScrollGridView;
import io.talvilia.client.view.ReadMoreTextView;
import io.talvilia.client.view.StickyScrollView;

public class CommunityIntroducedActivity_ViewBinding<T extends CommunityIntroducedActivity> implements Unbinder {
  protected T target;

  /**
   * Each private View field holds a view that has a click listener, kept only so unbind can detach
   * it; for ll_in_team and ll_meeting_room these fields are the only reference, since the activity
   * has no field for them.
   */
  private View spacesAddressView;

  private View titleBackView;

  private View developView;

  private View btImmediatelyVisitView;

  private View btOnlineBookingView;

  private View llInTeamView;

  private View llMeetingRoomView;

  public CommunityIntroducedActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Scratch variable reused for every view that needs both a field and a click listener.
    View view;
    // A required lookup throws if the id is not in the layout or the view has another type; the
    // quoted description names the field in that error.
    target.titleView = finder.findRequiredViewAsType(source, R.id.rl_title, "field 'titleView'", RelativeLayout.class);
    // Bound as a plain View, so no cast is checked.
    target.title = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.spacesImg = finder.findRequiredViewAsType(source, R.id.spaces_img, "field 'spacesImg'", ImageView.class);
    target.banner = finder.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.spacesName = finder.findRequiredViewAsType(source, R.id.spaces_name, "field 'spacesName'", TextView.class);
    target.titleSpacesName = finder.findRequiredViewAsType(source, R.id.title_spaces_name, "field 'titleSpacesName'", TextView.class);
    target.priceMin = finder.findRequiredViewAsType(source, R.id.price_min, "field 'priceMin'", TextView.class);
    target.spacesIntroduce = finder.findRequiredViewAsType(source, R.id.spaces_introduce, "field 'spacesIntroduce'", ReadMoreTextView.class);
    // The description names both the field and the handler, so a missing view is reported against
    // both.
    view = finder.findRequiredView(source, R.id.spaces_address, "field 'spacesAddress' and method 'onNavigation'");
    target.spacesAddress = finder.castView(view, R.id.spaces_address, "field 'spacesAddress'", TextView.class);
    spacesAddressView = view;
    // The debouncing listener drops clicks that follow another too closely, so a double tap calls
    // onNavigation only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNavigation();
      }
    });
    // The back arrow, both buttons and the two rows all call onButtonClick(v), which has to tell
    // them apart by the view it receives.
    view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onButtonClick'");
    target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'", ImageView.class);
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonClick(v);
      }
    });
    target.mapView = finder.findRequiredViewAsType(source, R.id.map, "field 'mapView'", MapView.class);
    target.scrollView = finder.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", StickyScrollView.class);
    target.llSupportEquipment = finder.findRequiredViewAsType(source, R.id.ll_support_equipment, "field 'llSupportEquipment'", LinearLayout.class);
    target.supportEquipment = finder.findRequiredViewAsType(source, R.id.support_equipment, "field 'supportEquipment'", NoScrollGridView.class);
    view = finder.findRequiredView(source, R.id.develop, "field 'develop' and method 'onDevelop'");
    target.develop = finder.castView(view, R.id.develop, "field 'develop'", TextView.class);
    developView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDevelop();
      }
    });
    target.llCommunityTeam = finder.findRequiredViewAsType(source, R.id.ll_community_management_team, "field 'llCommunityTeam'", LinearLayout.class);
    target.managementTeam = finder.findRequiredViewAsType(source, R.id.community_management_team, "field 'managementTeam'", RecyclerView.class);
    target.activities = finder.findRequiredViewAsType(source, R.id.activities, "field 'activities'", LinearLayout.class);
    target.bannerActivities = finder.findRequiredViewAsType(source, R.id.banner_activities, "field 'bannerActivities'", Banner.class);
    view = finder.findRequiredView(source, R.id.bt_immediately_visit, "field 'btImmediatelyVisit' and method 'onButtonClick'");
    target.btImmediatelyVisit = finder.castView(view, R.id.bt_immediately_visit, "field 'btImmediatelyVisit'", Button.class);
    btImmediatelyVisitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_online_booking, "field 'btOnlineBooking' and method 'onButtonClick'");
    target.btOnlineBooking = finder.castView(view, R.id.bt_online_booking, "field 'btOnlineBooking'", Button.class);
    btOnlineBookingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonClick(v);
      }
    });
    target.btRl = finder.findRequiredViewAsType(source, R.id.make_an_appointment, "field 'btRl'", RelativeLayout.class);
    // This row gets only a click handler, so its view is found but never stored on the target.
    view = finder.findRequiredView(source, R.id.ll_in_team, "method 'onButtonClick'");
    llInTeamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_meeting_room, "method 'onButtonClick'");
    llMeetingRoomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of unbind, so a second call fails here instead of clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls every field the constructor set, so the activity no longer holds these views once
    // unbound.
    target.titleView = null;
    target.title = null;
    target.spacesImg = null;
    target.banner = null;
    target.spacesName = null;
    target.titleSpacesName = null;
    target.priceMin = null;
    target.spacesIntroduce = null;
    target.spacesAddress = null;
    target.titleBack = null;
    target.mapView = null;
    target.scrollView = null;
    target.llSupportEquipment = null;
    target.supportEquipment = null;
    target.develop = null;
    target.llCommunityTeam = null;
    target.managementTeam = null;
    target.activities = null;
    target.bannerActivities = null;
    target.btImmediatelyVisit = null;
    target.btOnlineBooking = null;
    target.btRl = null;

    // The anonymous listeners capture target; removing them stops a view that outlives this
    // binding from calling into the activity.
    spacesAddressView.setOnClickListener(null);
    spacesAddressView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    developView.setOnClickListener(null);
    developView = null;
    btImmediatelyVisitView.setOnClickListener(null);
    btImmediatelyVisitView = null;
    btOnlineBookingView.setOnClickListener(null);
    btOnlineBookingView = null;
    llInTeamView.setOnClickListener(null);
    llInTeamView = null;
    llMeetingRoomView.setOnClickListener(null);
    llMeetingRoomView = null;

    // Cleared last, so the null check above reports any later call as already unbound.
    this.target = null;
  }
}
