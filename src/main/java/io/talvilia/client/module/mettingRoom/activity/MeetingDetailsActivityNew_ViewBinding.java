/*
 * Connects MeetingDetailsActivityNew's view fields and two click handlers to an inflated layout,
 * and later disconnects them. The constructor looks up each required view by resource id through
 * the Finder and stores it in the target's field. For the back button and the online-booking
 * button it also keeps the plain View and installs a debouncing listener that forwards clicks to
 * target.onClick. unbind may run once after construction: it nulls every field it set, removes
 * both listeners and drops the target, so a second call throws.
 */
package io.talvilia.client.module.mettingRoom.activity;

import android.support.v4.view.ViewPager;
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

import io.talvilia.client.R;
import io.talvilia.client.view.StickyScrollView;

public class MeetingDetailsActivityNew_ViewBinding<T extends MeetingDetailsActivityNew> implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind uses null here to detect a repeated call.
   */
  protected T target;

  /**
   * Kept only so that unbind can detach the listener installed on the back view. onlineBookingView
   * below serves the same purpose.
   */
  private View titleBackView;

  private View onlineBookingView;

  public MeetingDetailsActivityNew_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.title = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.scrollView = finder.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", StickyScrollView.class);
    target.titleView = finder.findRequiredViewAsType(source, R.id.rl_title, "field 'titleView'", RelativeLayout.class);
    target.rlSpacesImg = finder.findRequiredViewAsType(source, R.id.rl_spaces_img, "field 'rlSpacesImg'", RelativeLayout.class);
    target.spacesImg = finder.findRequiredViewAsType(source, R.id.spaces_img, "field 'spacesImg'", ImageView.class);
    // This view is both a field and a click source. It is first looked up as a plain View, kept
    // for the listener, and then cast for the field. The description string only appears in the
    // error raised if the id is missing.
    view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
    target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'", ImageView.class);
    titleBackView = view;
    // Both click views route to the single target.onClick, so that method must tell them apart by
    // view id. ButterKnife's DebouncingOnClickListener filters rapid repeated clicks before
    // doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.spacesName = finder.findRequiredViewAsType(source, R.id.spaces_name, "field 'spacesName'", TextView.class);
    target.titleSpacesName = finder.findRequiredViewAsType(source, R.id.title_spaces_name, "field 'titleSpacesName'", TextView.class);
    target.spacesAddress = finder.findRequiredViewAsType(source, R.id.spaces_address, "field 'spacesAddress'", TextView.class);
    target.listingPrice = finder.findRequiredViewAsType(source, R.id.listing_price, "field 'listingPrice'", TextView.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.paymentTotalAmount = finder.findRequiredViewAsType(source, R.id.payment_total_amount, "field 'paymentTotalAmount'", TextView.class);
    target.usingLength = finder.findRequiredViewAsType(source, R.id.using_length, "field 'usingLength'", TextView.class);
    view = finder.findRequiredView(source, R.id.bt_online_booking, "field 'btOnlineBooking' and method 'onClick'");
    target.btOnlineBooking = finder.castView(view, R.id.bt_online_booking, "field 'btOnlineBooking'", Button.class);
    onlineBookingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.textPrompt = finder.findRequiredViewAsType(source, R.id.text_prompt, "field 'textPrompt'", TextView.class);
    // Each findRequiredViewAsType throws if the id is absent or the view is not of the requested
    // class.
    target.isClosed = finder.findRequiredViewAsType(source, R.id.is_closed, "field 'isClosed'", TextView.class);
    target.linearLayout = finder.findRequiredViewAsType(source, R.id.linear_layout, "field 'linearLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Stops a second unbind before it reaches the listener views, which the first call already set
    // to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.scrollView = null;
    target.titleView = null;
    target.rlSpacesImg = null;
    target.spacesImg = null;
    target.titleBack = null;
    target.spacesName = null;
    target.titleSpacesName = null;
    target.spacesAddress = null;
    target.listingPrice = null;
    target.viewPager = null;
    target.recyclerView = null;
    target.paymentTotalAmount = null;
    target.usingLength = null;
    target.btOnlineBooking = null;
    target.textPrompt = null;
    target.isClosed = null;
    target.linearLayout = null;

    // Removing the listeners means the views no longer hold the anonymous listeners, which capture
    // the target activity.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    onlineBookingView.setOnClickListener(null);
    onlineBookingView = null;
    this.target = null;
  }
}
