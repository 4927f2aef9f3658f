/*
 * Binds OrderDetailActivity's @BindView fields and @OnClick methods to its layout. The constructor
 * looks up each view, casts it, stores it on the target, and attaches click listeners to the
 * booking button and the equipment-request view. unbind reverses this by nulling the target's view
 * fields, detaching both listeners, and dropping the target reference. A second unbind throws. The
 * binder in OrderDetailActivity_ViewBinder creates this class, and ButterKnife.bind(this) in the
 * activity's onCreate reaches it.
 */
package io.talvilia.client.module.mettingRoom.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import io.talvilia.client.R;
import io.talvilia.client.view.NoScrollGridView;

public class OrderDetailActivity_ViewBinding<T extends OrderDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the booking button's listener.
   */
  private View btOnlineBookingView;

  /**
   * This view has a click handler but no field on the activity, so this reference is the only one
   * kept.
   */
  private View applyForEquipmentView;

  public OrderDetailActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is missing from the layout or has another type. The
    // quoted text names the field in that error.
    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
    target.tvMeetingRoomName = finder.findRequiredViewAsType(source, R.id.tv_meeting_room_name, "field 'tvMeetingRoomName'", TextView.class);
    target.tvTimeSlot = finder.findRequiredViewAsType(source, R.id.tv_time_slot, "field 'tvTimeSlot'", TextView.class);
    target.meetingTitle = finder.findRequiredViewAsType(source, R.id.meeting_title, "field 'meetingTitle'", EditText.class);
    target.meetingNotes = finder.findRequiredViewAsType(source, R.id.meeting_notes, "field 'meetingNotes'", EditText.class);
    target.spacesAddress = finder.findRequiredViewAsType(source, R.id.spaces_address, "field 'spacesAddress'", TextView.class);
    target.tvUnitPrice = finder.findRequiredViewAsType(source, R.id.tv_unit_price, "field 'tvUnitPrice'", TextView.class);
    target.unit = finder.findRequiredViewAsType(source, R.id.unit, "field 'unit'", TextView.class);
    target.paymentTotalAmount = finder.findRequiredViewAsType(source, R.id.payment_total_amount, "field 'paymentTotalAmount'", TextView.class);
    target.usingLength = finder.findRequiredViewAsType(source, R.id.using_length, "field 'usingLength'", TextView.class);
    // Looked up once and used both for the field and for the click listener, so the message names
    // both.
    view = finder.findRequiredView(source, R.id.bt_online_booking, "field 'btOnlineBooking' and method 'onSubmitOrderButtonClicked'");
    target.btOnlineBooking = finder.castView(view, R.id.bt_online_booking, "field 'btOnlineBooking'", Button.class);
    btOnlineBookingView = view;
    // DebouncingOnClickListener drops clicks that come right after another, so one fast double tap
    // opens a single payment dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSubmitOrderButtonClicked(v);
      }
    });
    target.supportEquipment = finder.findRequiredViewAsType(source, R.id.support_equipment, "field 'supportEquipment'", NoScrollGridView.class);
    target.llMeetingTitle = finder.findRequiredViewAsType(source, R.id.ll_meeting_title, "field 'llMeetingTitle'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.apply_for_equipment, "method 'onClick'");
    applyForEquipmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A cleared target marks bindings that are already released, so a repeated unbind fails here
    // instead of touching null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.tvMeetingRoomName = null;
    target.tvTimeSlot = null;
    target.meetingTitle = null;
    target.meetingNotes = null;
    target.spacesAddress = null;
    target.tvUnitPrice = null;
    target.unit = null;
    target.paymentTotalAmount = null;
    target.usingLength = null;
    target.btOnlineBooking = null;
    target.supportEquipment = null;
    target.llMeetingTitle = null;

    // Listeners are detached so the views no longer reference the activity through these anonymous
    // classes.
    btOnlineBookingView.setOnClickListener(null);
    btOnlineBookingView = null;
    applyForEquipmentView.setOnClickListener(null);
    applyForEquipmentView = null;

    this.target = null;
  }
}
