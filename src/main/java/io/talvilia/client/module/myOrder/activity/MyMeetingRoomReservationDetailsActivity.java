/*
 * Shows the details of one reservation, identified by the "resource_id" intent extra. getInvoices
 * fetches the reservation and hands it to updateUI, which fills the text fields, map marker,
 * participant row and equipment grid, and picks the pay, cancel, share and add-participant
 * controls from the first invoice's status and the reservation's progress. An unpaid invoice also
 * starts a payment countdown. The @Subscribe handlers react to refresh, payment and
 * participant-selection events by fetching again or sending the new attendee list. Cancelling goes
 * through ConfirmDialogHelper, which calls back complete and then deleteActivity. The static
 * attendees list is shared with the participants adapter and cleared, together with
 * ParticipateUserList.participants, in onDestroy.
 */
package io.talvilia.client.module.myOrder.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.hss01248.dialog.c_2;
import com.hss01248.dialog.d.q;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import io.talvilia.client.R;
import io.talvilia.client.base.CustomerApplication;
import io.talvilia.client.base.sliding.app.SwipeBackActivity;
import io.talvilia.client.callback.CompletionListener;
import io.talvilia.client.dialog.ConfirmDialogHelper;
import io.talvilia.client.event.PayEvent;
import io.talvilia.client.event.RefreshEvent;
import io.talvilia.client.event.RefreshEvent2;
import io.talvilia.client.fragment.ParticipateUserList;
import io.talvilia.client.helper.CallbackCountDownTimer;
import io.talvilia.client.helper.Countdown;
import io.talvilia.client.helper.InvoiceViewHelper;
import io.talvilia.client.helper.SystemUtils;
import io.talvilia.client.model.DeviceModel;
import io.talvilia.client.model.InvoiceModel;
import io.talvilia.client.model.OrganizationModel;
import io.talvilia.client.model.ReservationModel;
import io.talvilia.client.model.ShareModel;
import io.talvilia.client.model.UserModel;
import io.talvilia.client.module.Util.activity.FragmentContainerActivity;
import io.talvilia.client.module.myOrder.adapter.ParticipantsAdapter;
import io.talvilia.client.module.myOrder.adapter.SupportEquipmentAdapter;
import io.talvilia.client.navigation.Navigator;
import io.talvilia.client.navigation.SessionStore;
import io.talvilia.client.util.AMapUtil;
import io.talvilia.client.util.ErrorUtil;
import io.talvilia.client.util.TimeFormattingUtil;
import io.talvilia.client.util.Tips;
import io.talvilia.client.view.NoScrollGridView;
import io.talvilia.client.view.share.SharePopupWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyMeetingRoomReservationDetailsActivity extends SwipeBackActivity implements CompletionListener {
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_conference_theme)
    TextView tvConferenceTheme;
    @BindView(R.id.tv_time_slot)
    TextView tvTimeSlot;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.tv_note)
    TextView tvNote;
    @BindView(R.id.ll_conference_theme)
    LinearLayout llConferenceTheme;
    @BindView(R.id.tx_immediate_payment)
    TextView txImmediatePayment;
    @BindView(R.id.increase)
    TextView Increase;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.ll_share)
    LinearLayout llShare;
    @BindView(R.id.ll_payment_status)
    LinearLayout llPaymentStatus;
    @BindView(R.id.text_payment_status)
    TextView textPaymentStatus;
    @BindView(R.id.participants)
    RecyclerView participants;
    @BindView(R.id.relativeLayout)
    RelativeLayout relativeLayout;
    @BindView(R.id.cancel_order)
    TextView cancelOrder;
    @BindView(R.id.share)
    TextView share;
    @BindView(R.id.map)
    MapView mapView;
    @BindView(R.id.icon_payment_status)
    ImageView iconPaymentStatus;
    @BindView(R.id.toolbar)
    RelativeLayout toolbar;
    @BindView(R.id.load)
    TextView load;
    @BindView(R.id.tx_cancel_order)
    TextView txCancelOrder;
    @BindView(R.id.support_equipment)
    NoScrollGridView supportEquipment;
    /**
     * Created only when the first invoice is unpaid; cancelled in onDestroy and before each
     * event-driven refetch.
     */
    private CallbackCountDownTimer payTimeCountDownTimer;
    private String resourceId;
    /**
     * Shared helper that shows the payment confirmation dialog and writes the time-slot text.
     */
    private InvoiceViewHelper orderUtil;
    SupportEquipmentAdapter adapter;
    /**
     * Backing list held by the equipment adapter; it is cleared and refilled in place so the
     * adapter keeps seeing it.
     */
    List<DeviceModel> devices;
    private List<OrganizationModel> organizationModels;
    private ParticipantsAdapter participantsAdapter;
    /**
     * Set only when the location has nonzero latitude and longitude; onNavigation refuses to run
     * while it is null.
     */
    LatLng latLng;
    private AMap aMap;
    private UiSettings mUiSettings;
    ReservationModel reservationModel;
    private InvoiceModel invoiceModel;
    /**
     * Static list that the participants adapter displays; it is recreated in onCreate and nulled
     * in onDestroy, and the host, when present, is at index 0.
     */
    public static List<UserModel> attendees;
    /**
     * Id of the host from the latest fetch, written in updateUI.
     */
    public static String hostId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_meeting_room_reservation_details_activity);
        ButterKnife.bind(this);
        load.setVisibility(View.VISIBLE);
        // The MapView must receive onCreate with the saved state before init calls getMap on it.
        mapView.onCreate(savedInstanceState);
        this.resourceId = this.getIntent().getStringExtra("resource_id");
        orderUtil = InvoiceViewHelper.getInstance();
        devices = new ArrayList<>();
        // Must exist before participantsAdapter is built, because the adapter is given this list.
        attendees = new ArrayList<>();
        adapter = new SupportEquipmentAdapter(this, devices);
        // Read once here; its size decides whether the add-participant button shows and what
        // clicking it opens.
        organizationModels = SessionStore.getOrganizations();
        participantsAdapter = new ParticipantsAdapter(this, attendees);
        participants.setAdapter(participantsAdapter);
        // Runs before the fetch so aMap is ready when updateUI adds the marker.
        init();
        supportEquipment.setAdapter(adapter);
        // The load view shown above is hidden in both the response and the failure callback.
        getInvoices();
        initTitleAndBack(toolbar, CustomerApplication.getResString(R.string.reservations_detail));
    }


    /**
     * 初始化AMap对象
     */
    private void init() {
        // The guard keeps the gesture settings and click listener from being set up twice.
        if (aMap == null) {
            aMap = mapView.getMap();
            mUiSettings = aMap.getUiSettings();
            mUiSettings.setScrollGesturesEnabled(true);
            mUiSettings.setMyLocationButtonEnabled(false);


            // A tap anywhere on the map opens the same navigation chooser as the onNavigation
            // click.
            aMap.setOnMapClickListener(new AMap.OnMapClickListener() {
                @Override
                public void onMapClick(LatLng latLng) {
                    onNavigation();
                }
            });
        }
        // Participants are laid out as a single horizontal row.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        participants.setLayoutManager(linearLayoutManager);
    }

    @OnClick
    public void onNavigation() {
        // latLng is not reset by a later fetch without coordinates, so the current model's
        // coordinates are checked again before offering navigation.
        if (latLng != null && reservationModel != null && reservationModel.location != null) {
            if (reservationModel.location.latitude != 0 && reservationModel.location.longitude != 0) {
                // The order of these two entries must match positions 0 and 1 handled in
                // onItemClick.
                List<CharSequence> list = new ArrayList<>();
                list.add(CustomerApplication.getResString(R.string.gd_map));
                list.add(CustomerApplication.getResString(R.string.bd_map));

                c_2.a(list,
                        "cancle",
                        new q() {
                            @Override
                            public void onBottomBtnClick() {

                            }

                            @Override
                            public void onItemClick(CharSequence text, int position) {
                                if (position == 0) {
                                    // Position 0 opens the app only if its package is installed
                                    // and passes latLng; otherwise it shows a tip and calls
                                    // AMapUtils.getLatestAMapApp.
                                    boolean is = SystemUtils.isPackageInstalled((Context) MyMeetingRoomReservationDetailsActivity.this, "com.autonavi.minimap");
                                    if (is) {
                                        AMapUtil.goToNaviActivity(latLng);
                                    } else {
                                        Tips.showShort(MyMeetingRoomReservationDetailsActivity.this, CustomerApplication.getResString(R.string.not_installed_gd), true);
                                        AMapUtils.getLatestAMapApp(CustomerApplication.getContext());
                                    }
                                } else if (position == 1) {
                                    // Position 1 passes the raw latitude, longitude and location
                                    // name instead of latLng; if the package is missing it only
                                    // shows a tip.
                                    boolean isBd = SystemUtils.isPackageInstalled((Context) MyMeetingRoomReservationDetailsActivity.this, "com.baidu.BaiduMap");
                                    if (isBd) {
                                        AMapUtil.goToBaiDuActivity(MyMeetingRoomReservationDetailsActivity.this, reservationModel.location.latitude, reservationModel.location.longitude, reservationModel.location.name);
                                    } else {
                                        Tips.showShort(MyMeetingRoomReservationDetailsActivity.this, CustomerApplication.getResString(R.string.not_installed_bd), true);
                                    }
                                }
                            }
                        }
                ).a();
            } else {
                Tips.showShort(this, CustomerApplication.getResString(R.string.data_error), true);
            }
        } else {
            Tips.showShort(this, CustomerApplication.getResString(R.string.data_error), true);
        }
    }

    @OnClick
    public void onShare() {
        // Without a share link there is nothing to share, so a tip is shown and the method
        // returns.
        if (TextUtils.isEmpty(reservationModel.share_url)) {
            Tips.showShort(this, CustomerApplication.getResString(R.string.share_failure1), true);
            return;
        }
        // The title is the signed-in user's name followed by a localized phrase and a newline.
        String title = SessionStore.getUserModel().user.name + CustomerApplication.getResString(R.string.meeting_share1) + "\n";
        SharePopupWindow menuWindow = new SharePopupWindow(this, CustomerApplication.getResString(R.string.meeting_share),
                title, reservationModel.share_url);
        new ShareModel();
        menuWindow.showShareMenu();
        // The popup is shown at the bottom centre of the window, positioned relative to the share
        // view.
        menuWindow.showAtLocation((View) MyMeetingRoomReservationDetailsActivity.this.findViewById(R.id.share),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

    }


    final void getInvoices() {
        // Fetches the reservation itself, not just its invoices; a successful body replaces
        // reservationModel and redraws the screen.
        getTalviliaApi().getReservation(resourceId)
                .enqueue(new Callback<ReservationModel>() {
                    @Override
                    public void onResponse(Call<ReservationModel> call, Response<ReservationModel> response) {
                        // Closes the progress dialog shown by the event handlers before a refetch.
                        dismissProgressDialog();
                        if (response.isSuccessful()) {
                            reservationModel = response.body();
                            if (reservationModel != null) {
                                // The screen is redrawn before the equipment grid is refreshed.
                                updateUI(reservationModel);
                                // The grid is rebuilt only when devices is non-null; additional
                                // devices are then appended, so 2 devices plus 1 additional give 3
                                // entries.
                                if (reservationModel.devices != null) {
                                    devices.clear();
                                    if (reservationModel.devices != null)
                                        devices.addAll(reservationModel.devices);
                                    if (reservationModel.additional_devices != null)
                                        devices.addAll(reservationModel.additional_devices);
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        } else ErrorUtil.handleError(MyMeetingRoomReservationDetailsActivity.this, response);
                        // Reached for both successful and error responses, so the load view always
                        // goes away.
                        load.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(Call<ReservationModel> call, Throwable t) {
                        Logger.d("登录失败", t);
                        dismissProgressDialog();
                        load.setVisibility(View.GONE);
                        ErrorUtil.handleError(MyMeetingRoomReservationDetailsActivity.this, t);
                    }
                });
    }

    final void updateUI(ReservationModel invoiceData) {
        // Hidden by default; shown only when the first invoice is paid or partially_paid, progress
        // is proceeding or upcoming, and the user has at least one organization.
        Increase.setVisibility(View.GONE);
        if (invoiceData.invoices != null && invoiceData.invoices.size() > 0) {
            // Only the first invoice drives the status-based controls below.
            invoiceModel = invoiceData.invoices.get(0);
            if (("paid".equals(invoiceModel.status.toString()) || "partially_paid".equals
                    (invoiceModel.status.toString()))
                    && ("proceeding".equals(invoiceData.progress) || "upcoming".equals(invoiceData
                    .progress))) {
                if (organizationModels.size() > 0) Increase.setVisibility(View.VISIBLE);
            }
        }
        // Clearing in place keeps the list the participants adapter already holds.
        if (attendees == null)
            attendees = new ArrayList<UserModel>();
        else
            attendees.clear();
        if (invoiceData.host != null) {
            hostId = invoiceData.host.id;
            // The host goes first, then the attendees: host H with attendees [A, B] gives [H, A,
            // B].
            attendees.add(0, invoiceData.host);
        }
        if (invoiceData.attendees != null && invoiceData.attendees.size() > 0) {
            attendees.addAll(invoiceData.attendees);
        }
        participantsAdapter.notifyDataSetChanged();

        // The theme row is only for meeting_room areas; this method never makes it visible again.
        if (!"meeting_room".equals(invoiceData.area_type)) {
            llConferenceTheme.setVisibility(View.GONE);
        }
        // Every action control is hidden first and re-shown per status below, so a refetch after a
        // status change leaves no stale buttons.
        relativeLayout.setVisibility(View.GONE);
        txImmediatePayment.setVisibility(View.GONE);
        cancelOrder.setVisibility(View.GONE);
        txCancelOrder.setVisibility(View.GONE);
        llShare.setVisibility(View.GONE);
        // A zero latitude or longitude is treated as no location, and the map is hidden.
        if (invoiceData.location != null && invoiceData.location.latitude != 0 && invoiceData.location.longitude != 0) {
            mapView.setVisibility(View.VISIBLE);
            latLng = new LatLng(invoiceData.location.latitude, invoiceData.location.longitude);
            if (aMap != null) {
                // The marker is anchored horizontally centred and 80% down its height, and the
                // camera is centred on it at zoom 14.
                aMap.addMarker(new MarkerOptions().position(latLng).anchor(0.5f, 0.8f));
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 14f));
            }
        } else {
            mapView.setVisibility(View.GONE);
        }
        // Shows "space * location" when both exist, otherwise the area address.
        if (invoiceData.space != null && invoiceData.location != null) {
            tvLocation.setText(invoiceData.space.name + " * " + invoiceData.location.name);

        } else {
            tvLocation.setText(invoiceData.area_address);
        }
        tvName.setText(invoiceData.area_name);
        if (invoiceModel != null) {
            // Unpaid: pay button, a cancel button when the server allows it, the action bar, and a
            // countdown from the seconds remaining since the invoice was created.
            if (invoiceModel.status != null && invoiceModel.status.toString().equals("unpaid")) {
                txImmediatePayment.setVisibility(View.VISIBLE);
                if (invoiceData.can_be_cancelled) {
                    cancelOrder.setVisibility(View.VISIBLE);
                }
                relativeLayout.setVisibility(View.VISIBLE);
                startPayTimer(Countdown.getSecondsRemaining(invoiceModel.getCreated_at()));
            } else if (invoiceModel.status != null && invoiceModel.status.toString().equals("paid")) {
                // Paid and not ended: share plus an optional cancel. Partially paid invoices get
                // neither.
                boolean isEnd = "ended".equals(invoiceData.progress);
                if (!isEnd) {
                    relativeLayout.setVisibility(View.VISIBLE);
                    llShare.setVisibility(View.VISIBLE);
                    if (invoiceData.can_be_cancelled) {
                        txCancelOrder.setVisibility(View.VISIBLE);
                    } else {
                        txCancelOrder.setVisibility(View.GONE);
                    }
                }
            }

            // Theme and notes are written only when non-empty, so earlier text stays after a
            // refetch that lacks them.
            if (!TextUtils.isEmpty(invoiceData.meeting_title)) tvConferenceTheme.setText
                    (invoiceData.meeting_title);

            if (!TextUtils.isEmpty(invoiceData.notes)) tvNote.setText(invoiceData.notes);


            // The time-slot text is written only when there is an invoice.
            orderUtil.bindTime(invoiceData, invoiceModel, tvTimeSlot);
        }
        // Scrolls to y = 20 after the layout changes above.
        scrollView.smoothScrollTo(0, 20);
    }


    /**
     * 待支付倒计时
     */
    private void startPayTimer(final long textTime) {
        // Seconds become milliseconds with a tick every second: 900 s gives a 900000 ms timer.
        payTimeCountDownTimer = new CallbackCountDownTimer(textTime * 1000L, 1000, new CallbackCountDownTimer.CountDownListener() {
            @Override
            public void onTick(long l) {
                // l is the remaining milliseconds; it is divided by 1000 before formatting.
                String date = TimeFormattingUtil.formatTime2Str(l / 1000);
                textPaymentStatus.setText(CustomerApplication.getResString(R.string.residual_payment_time)  + date);
            }

            @Override
            public void onFinish() {
                textPaymentStatus.setText(R.string.order_out_time);
                // When time runs out the pay button stays visible but no longer responds.
                txImmediatePayment.setEnabled(false);
            }
        });
        payTimeCountDownTimer.start();
    }

    @OnClick
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tx_immediate_payment:
            // Pays the first invoice.
            orderUtil.showConfirmDialog(this, invoiceModel, false);
                break;
            case R.id.cancel_order:
            case R.id.tx_cancel_order:
            // Both cancel buttons open the same confirmation, with this activity as listener and
            // the reservation id passed along.
            ConfirmDialogHelper.show(this, CustomerApplication.getResString(R.string.is_cancel_order), this, 0, reservationModel.id);
                break;
            case R.id.increase:
                // More than one organization opens a company chooser; exactly one opens the
                // participant list for that organization; none does nothing.
                if (organizationModels != null && organizationModels.size() > 1) {
                    Navigator.openChooseCompany((Context) this, "MyMeetingRoomReservationDetailsActivity");
                } else if (organizationModels != null &&
                        organizationModels.size() > 0) {
                    Bundle bundle = new Bundle();
                    bundle.putString("organization_id", organizationModels.get(0).id);
                    FragmentContainerActivity.startFragment(this, ParticipateUserList.class, bundle);
                }
                break;
            default:
                break;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The MapView has to be given the activity's lifecycle calls to render and release
        // correctly.
        mapView.onResume();
    }


    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so it no longer updates views after the activity is gone.
        if (payTimeCountDownTimer != null)
            payTimeCountDownTimer.cancel();
        ConfirmDialogHelper.dismiss();
        mapView.onDestroy();
        aMap = null;
        mUiSettings = null;
        // Clears the static lists shared with the participant screen so the next opening starts
        // empty.
        attendees = null;
        ParticipateUserList.participants = null;
    }

    @Subscribe
    public void onUsrtRefreshEvent(RefreshEvent2 event) {
        // Acts only on refreshing events and when a selection list exists; attendees becomes just
        // the selected users, and that list is sent to the server.
        if (event.isRefreshing()) {
            if (ParticipateUserList.participants != null) {
                attendees.clear();
                for (UserModel userModel : ParticipateUserList.participants) {
                    if (userModel.isSelected) {
                        attendees.add(userModel);
                    }
                }
                updateAttendees(attendees);
            }
        }
    }

    private void updateAttendees(List<UserModel> attendees) {
        // Builds a comma-separated id list with a trailing comma: ids 3 and 7 give "3,7,".
        StringBuffer stringBuffer = new StringBuffer();
        for (UserModel bean : attendees) {
            stringBuffer.append(bean.id).append(",");
        }
        Map<String, String> keys = new HashMap<>();
        keys.put("user_ids", stringBuffer.toString());
        getTalviliaApi().updateReservationUsers(reservationModel.id, keys)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // Refetches after any response, successful or not; only a network failure
                        // reports an error.
                        getInvoices();
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        ErrorUtil.handleError(MyMeetingRoomReservationDetailsActivity.this, t);
                    }
                });
    }

    @Subscribe
    public void onEventMainThread(RefreshEvent event) {
        // Cancelled first because a refetch can reach startPayTimer again and would otherwise run
        // two timers.
        if (payTimeCountDownTimer != null)
            payTimeCountDownTimer.cancel();
        // The event's flags decide whether to close this screen, refetch with a progress dialog,
        // or both.
        if (event.isFinish()) finish();
        if (event.isRefresh()) {
            showProgressDialog();
            getInvoices();
        }
    }

    @Subscribe
    public void payEvent(PayEvent event) {
        if (payTimeCountDownTimer != null)
            payTimeCountDownTimer.cancel();
        // Only a successful payment triggers a refetch; the timer is cancelled either way.
        if (event != null && event.isSuccess()) {
            showProgressDialog();
            getInvoices();
        }
    }

    @Override
    public void complete(int method, String type) {
        // type is forwarded as the id of the reservation to delete; method is not used.
        deleteActivity(type);
    }

    public void deleteActivity(String id) {
        getTalviliaApi().deleteReservation
                (id).enqueue(new Callback<ReservationModel>() {

            @Override
            public void onResponse(Call<ReservationModel> call, Response<ReservationModel> response) {
                dismissProgressDialog();
                if (response.isSuccessful()) {
                    ReservationModel comment = response.body();
                    // A non-null body closes the screen and posts a RefreshEvent for the other
                    // subscribers.
                    if (comment != null) {
                        finish();
                        EventBus.getDefault().post(new RefreshEvent(true, false));
                    }
                } else {
                    ErrorUtil.handleError(MyMeetingRoomReservationDetailsActivity.this, response);
                }
            }

            @Override
            public void onFailure(Call<ReservationModel> call, Throwable error) {
                dismissProgressDialog();
                ErrorUtil.handleError(MyMeetingRoomReservationDetailsActivity.this, error);
            }
        });
    }
}
