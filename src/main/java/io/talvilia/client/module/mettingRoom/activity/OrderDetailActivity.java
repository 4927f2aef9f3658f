/*
 * Shows a meeting-room booking before it is submitted, creates the reservation, and sends any
 * unpaid invoice to the bill payment screen. onCreate reads the room and the search parameters
 * from the intent, fills in the price, duration, date and address views, and fetches the extra
 * devices that can be added. onResume rebuilds the device grid from the room's own devices plus
 * those flagged as selected. The booking button opens PaymentOptionsDialog, and the customer
 * picked there goes to createReservation. A reservation whose first invoice is unpaid continues to
 * getVelsaLinPayInfo; otherwise the success screen opens. The isPay flag is set when the bill
 * screen opens and cleared by a successful PayEvent, so the next onResume offers a retry dialog
 * whose callbacks are onCancel and onDetemain.
 */
package io.talvilia.client.module.mettingRoom.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import io.talvilia.client.R;
import io.talvilia.client.api.ApiClient;
import io.talvilia.client.api.ApiService;
import io.talvilia.client.base.CustomerApplication;
import io.talvilia.client.base.sliding.app.SwipeBackActivity;
import io.talvilia.client.bean.VelsaLinPay;
import io.talvilia.client.bean.SearchParams;
import io.talvilia.client.callback.CancelDetemainListener;
import io.talvilia.client.dialog.DetermineDialogHelper;
import io.talvilia.client.dialog.PaymentOptionsDialog;
import io.talvilia.client.event.PayEvent;
import io.talvilia.client.event.ReservationEvent;
import io.talvilia.client.fragment.DevicesListFragment;
import io.talvilia.client.helper.PriceFormatter;
import io.talvilia.client.helper.ResourceUtil;
import io.talvilia.client.helper.SystemUtils;
import io.talvilia.client.model.DeviceModel;
import io.talvilia.client.model.HomeModel;
import io.talvilia.client.model.InvoiceModel;
import io.talvilia.client.model.MeetingRoomModel;
import io.talvilia.client.model.PaymentMethods;
import io.talvilia.client.model.ReservationModel;
import io.talvilia.client.model.UserModelInIf;
import io.talvilia.client.module.Util.activity.FragmentContainerActivity;
import io.talvilia.client.module.myOrder.adapter.SupportEquipmentAdapter;
import io.talvilia.client.navigation.Navigator;
import io.talvilia.client.navigation.SessionStore;
import io.talvilia.client.util.DateUtils;
import io.talvilia.client.util.ErrorUtil;
import io.talvilia.client.util.TextUtilTalvilia;
import io.talvilia.client.util.TimeFormattingUtil;
import io.talvilia.client.util.TimeUtils;
import io.talvilia.client.util.Tips;
import io.talvilia.client.view.NoScrollGridView;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.orhanobut.logger.Logger;

/**
 * 订单详情
 */

public class OrderDetailActivity extends SwipeBackActivity implements CancelDetemainListener {
    /**
     * Room read from the intent in onCreate. Its price, address, name, area type and built-in
     * devices drive the whole screen, and its id is the target of the reservation call.
     */
    MeetingRoomModel mMeetingRoom;
    private SearchParams mSearchParams;
    /**
     * Customer chosen in PaymentOptionsDialog. It is sent as sales_customer_id and passed on to
     * the bill screen.
     */
    HomeModel.SalesCustomersModel mSalesCustomersModel;
    /**
     * First invoice of the last created reservation. onCancel and onDetemain use it again after
     * the retry dialog.
     */
    InvoiceModel invoice;
    ReservationModel reservationModel;
    @BindView(R.id.toolbar)
    RelativeLayout toolbar;
    @BindView(R.id.tv_meeting_room_name)
    TextView tvMeetingRoomName;
    @BindView(R.id.tv_time_slot)
    TextView tvTimeSlot;
    @BindView(R.id.meeting_title)
    EditText meetingTitle;
    @BindView(R.id.meeting_notes)
    EditText meetingNotes;
    @BindView(R.id.spaces_address)
    TextView spacesAddress;
    @BindView(R.id.tv_unit_price)
    TextView tvUnitPrice;
    @BindView(R.id.unit)
    TextView unit;
    @BindView(R.id.payment_total_amount)
    TextView paymentTotalAmount;
    @BindView(R.id.using_length)
    TextView usingLength;
    @BindView(R.id.bt_online_booking)
    Button btOnlineBooking;
    @BindView(R.id.support_equipment)
    NoScrollGridView supportEquipment;
    @BindView(R.id.ll_meeting_title)
    LinearLayout llMeetingTitle;
    /**
     * Public static list of extra devices, replaced by the fetched list in getDevices. onResume
     * reads the isSelected flag of each entry in it.
     */
    public static List<DeviceModel> selectedDeviceList;
    /**
     * Devices shown in the grid. The adapter holds this same list instance, so it is refilled in
     * place rather than reassigned.
     */
    private List<DeviceModel> selectedDevice = new ArrayList<>();
    private SupportEquipmentAdapter adapter;
    /**
     * Price per hour. Zero or below makes the screen show the free label instead of amounts.
     */
    private double showActualPoint = 0;
    private UserModelInIf mUser;
    private String unitName;
    /**
     * True once the bill screen has been opened for the current invoice. The next onResume treats
     * its still being set as an unfinished payment.
     */
    boolean isPay = false ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_detail_fragment);
        ButterKnife.bind(this);
        mUser = SessionStore.getUserModel();
        // Both extras are required; onCreate dereferences the room and the search parameters
        // without checks.
        mSearchParams = (SearchParams) getIntent().getSerializableExtra("ARG_TAG_SEARCH_PARAMS");
        mMeetingRoom = (MeetingRoomModel) getIntent().getSerializableExtra("ARG_TAG_MEETING_ROOM");
        initTitleAndBack(toolbar,CustomerApplication.getString2(R.string.reservation_details));
        unitName = CustomerApplication.getString2(R.string.yuan);
        showActualPoint = mMeetingRoom.actual_listing_price;
        // Total equals the hourly price times the booked hours, e.g. a price of 50 and 2.5 hours
        // shows 125 with the unit name.
        if (showActualPoint > 0) {
            double paymentTotalAmount2 = showActualPoint * mSearchParams.hours;
            paymentTotalAmount.setText(ResourceUtil.getFormattedString(R.string.listing_price, SystemUtils.formatNumber(paymentTotalAmount2), unitName));
            tvUnitPrice.setText(ResourceUtil.getFormattedString(R.string.listing_price, showActualPoint, unitName));
            unit.setVisibility(View.VISIBLE);
        } else {
            tvUnitPrice.setText(CustomerApplication.getString2(R.string.free));
            unit.setVisibility(View.GONE);
            paymentTotalAmount.setText(CustomerApplication.getString2(R.string.free));
        }
        // Hours go through formatNumber here and in the time-slot text, so fractional durations
        // keep their decimals.
        usingLength.setText(ResourceUtil.getFormattedString(R.string.using_length, SystemUtils.formatNumber(mSearchParams.hours)));
        TextUtilTalvilia.setText(spacesAddress, mMeetingRoom.address);
        adapter = new SupportEquipmentAdapter(this, selectedDevice);
        supportEquipment.setAdapter(adapter);
        try {
            // The date is rebuilt from the separate year, month and day fields. If parsing fails,
            // the exception is printed and the time-slot text is never set.
            Date startDate = DateUtils.stringToDate(mSearchParams.year + "-" + mSearchParams.month + "-" + mSearchParams.day, "yyyy-MM-dd");
            String s = TimeUtils.getDateWeekString2(startDate);
            tvTimeSlot.setText(s + " " + String.format("%s-%s", mSearchParams.startTime, mSearchParams.endTime) + "  " + CustomerApplication.getString2(R.string.total1) + SystemUtils.formatNumber(mSearchParams.hours) + CustomerApplication.getString2(R.string.hour));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Reset to an empty list before the request, so onResume can iterate it even if the fetch
        // has not answered or has failed.
        selectedDeviceList = new ArrayList<>();
        getDevices();
        tvMeetingRoomName.setText(mMeetingRoom.name);

        // The meeting-title input is hidden for every area type other than "meeting_room".
        if(mMeetingRoom!=null&&!"meeting_room".equals(mMeetingRoom.area_type)){
            llMeetingTitle.setVisibility(View.GONE);
        }
    }

    /**
     * The dialog's positive callback stores the chosen customer and immediately starts the
     * reservation request with it.
     */
    private void dialog() {
        new PaymentOptionsDialog(this, new PaymentOptionsDialog.PositiveListener() {
            @Override
            public void setOnPositiveListener(HomeModel.SalesCustomersModel sm) {
                mSalesCustomersModel = sm;
                createReservation(mSalesCustomersModel);
            }
        }).show();
    }

    /**
     * 获取可额外选择的设备列表（去掉会议室自带的设备）.
     */
    public void getDevices() {
        // The request runs on the io scheduler and results arrive on the main thread. onError and
        // onCompleted do nothing, so a failed fetch leaves the empty list from onCreate.
        ApiClient.createRxService(ApiService.class).getDevices(true)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .subscribe(new Subscriber<List<DeviceModel>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(List<DeviceModel> deviceModels) {
                        // The fetched list itself is kept and then trimmed in place through its
                        // iterator, which avoids a ConcurrentModificationException.
                        selectedDeviceList = deviceModels;
                        Iterator<DeviceModel> ite = selectedDeviceList.iterator();
                        while (ite.hasNext()) {
                            DeviceModel n = ite.next();
                            // Each fetched device whose id matches any of the room's devices is
                            // removed. For example, fetched ids 1, 2, 3 and room ids 2 give 1, 3.
                            for (DeviceModel deviceModel : mMeetingRoom.devices) {
                                if (n.id.equals(deviceModel.id)) {
                                    ite.remove();
                                    break;
                                }
                            }
                        }
                    }
                });
    }

    @OnClick({R.id.bt_online_booking})
    public void onSubmitOrderButtonClicked(View view) {
        dialog();
    }


    /**
     * Builds the form for the reservation call from the search parameters, the chosen customer,
     * the logged-in user and the two text inputs, with the progress dialog shown until the
     * callback runs.
     */
    final void createReservation(HomeModel.SalesCustomersModel mSalesCustomersModel) {
        showProgressDialog();
        Map<String, String> datas = new HashMap<>();
        // formatDateAndTime receives the month minus one, while the end-time string built below
        // uses the month unchanged, as the yyyy-MM-dd pattern expects.
        String beginTime = SystemUtils.formatDateAndTime(mSearchParams.year, mSearchParams.month - 1, mSearchParams.day, mSearchParams.startTime);
        String startEnd = SystemUtils.formatDateAndTime(mSearchParams.year, mSearchParams.month - 1, mSearchParams.day, mSearchParams.endTime);

        String endTime = mSearchParams.endTime;
        if(!TextUtils.isEmpty(endTime) && !TextUtils.isEmpty(endTime)){

            StringBuffer endAT = new StringBuffer();
            endAT.append(mSearchParams.year);
            endAT.append("-");
            endAT.append(mSearchParams.month);
            endAT.append("-");
            endAT.append(mSearchParams.day);
            endAT.append(" ");
            endAT.append(endTime);

            // 结束时间为 00:00 时按次日零点提交
            if(!TextUtils.isEmpty(endTime) && endTime.equals("00:00")){
                try {
                    // An end of "00:00" means midnight at the end of the booked day. The date is
                    // parsed, moved forward one day and reformatted with seconds, so day D's 00:00
                    // becomes day D+1 00:00:00. On a parse failure the formatDateAndTime value
                    // stays.
                    Date date = DateUtils.stringToDate(endAT.toString(),"yyyy-MM-dd HH:mm");
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(date);
                    calendar.add(Calendar.DATE,1);
                    startEnd = DateUtils.dateToString(calendar.getTime(),"yyyy-MM-dd HH:mm:ss");
                } catch (ParseException e) {
                    e.printStackTrace();
                }

            }

        }

        // Ids of every selected device in the grid, each followed by a comma. Ids 3 and 7 give
        // "3,7,", and no selection gives an empty string.
        StringBuffer dids = new StringBuffer();
        for (DeviceModel deviceModel : selectedDevice) {
            if(deviceModel.isSelected){
                dids.append(deviceModel.id);
                dids.append(",");
            }
        }
        datas.put("start_at", beginTime);
        datas.put("end_at", startEnd);
        datas.put("sales_customer_id", mSalesCustomersModel.id);

        // Contact fields are left out of the form when the session has no user object.
        if (mUser.user != null) {
            datas.put("contacts_id", mUser.user.id);
            datas.put("contacts_name", mUser.user.name);
            datas.put("contacts_phone", mUser.user.phone_num);
        }

        datas.put("notes", meetingNotes.getText().toString());
        datas.put("meeting_title", meetingTitle.getText().toString());
        datas.put("additional_devices",dids.toString());
        datas.put("source","app");
        getTalviliaApi().createMeetingRoomReservation(mMeetingRoom.id, datas).enqueue(new Callback<ReservationModel>() {
            @Override
            public void onResponse(Call<ReservationModel> call, Response<ReservationModel> response) {
                dismissProgressDialog();
                // On success the ReservationEvent is posted before the invoice is checked, so
                // listeners hear about the booking even when the abnormal-order tip follows.
                if (response.isSuccessful()) {
                    reservationModel = response.body();
                    Logger.d("Reservation: " + reservationModel.id);
                    EventBus.getDefault().post(new ReservationEvent(reservationModel));
                    // A reservation with no invoices is reported as an abnormal order, and the
                    // activity stays open.
                    if (reservationModel.invoices != null && reservationModel.invoices.size() > 0) {
                        invoice = reservationModel.invoices.get(0);
                        if (invoice != null && invoice.status != null && "unpaid".equals(invoice.status.toString())) {
                            // A value derived from the reservation's creation time, handed through
                            // to the bill screen.
                            int outTime = TimeFormattingUtil.getOutTime(reservationModel.getCreated_at());
                            getVelsaLinPayInfo(invoice.id, invoice.serial_number, outTime, invoice.total_credits, invoice.total_points, reservationModel.id, mSalesCustomersModel);
                        } else {
                            // An invoice that is not unpaid, or has no status, needs no payment,
                            // so the success screen opens and this activity closes.
                            Navigator.openReserveSuccess(OrderDetailActivity.this,reservationModel.id, "metting_room");
                            OrderDetailActivity.this.finish();
                        }
                    } else {
                        Tips.showShort(OrderDetailActivity.this, CustomerApplication.getString2(R.string.abnormal_orders), true);
                    }
                } else {
                    ErrorUtil.handleError(OrderDetailActivity.this, response);
                }
            }

            @Override
            public void onFailure(Call<ReservationModel> call, Throwable t) {
                dismissProgressDialog();
                ErrorUtil.handleError(OrderDetailActivity.this, t);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cleared first so the retry dialog appears only once per return from the bill screen.
        if(isPay){
            isPay = false ;
            DetermineDialogHelper.show(OrderDetailActivity.this, CustomerApplication.getString2(R.string.pay_failure),
                    CustomerApplication.getString2(R.string.pay_failure_subtitle), CustomerApplication.getString2(R.string.later), CustomerApplication.getString2(R.string.continue_pay), this);
        }
        // Starts from the room's built-in devices, then adds each fetched device flagged as
        // selected and removes each one that is not.
        selectedDevice.clear();
        selectedDevice.addAll(mMeetingRoom.devices);
        for (DeviceModel deviceModel : selectedDeviceList) {
            if(deviceModel.isSelected){
                selectedDevice.add(deviceModel);
            }else{
                selectedDevice.remove(deviceModel);
            }
        }
        // The grid is hidden only when the room has no devices and nothing extra is selected.
        if(selectedDevice.size()>0){
            supportEquipment.setVisibility(View.VISIBLE);
        }else{
            supportEquipment.setVisibility(View.GONE);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        selectedDevice = null;
        // Dismisses the retry dialog so it does not outlive the activity.
        DetermineDialogHelper.dismiss();
    }
    @OnClick({R.id.apply_for_equipment})
    public void onClick() {

        // Opens DevicesListFragment in a container activity. When the user comes back, onResume
        // rebuilds the grid from selectedDeviceList.
        FragmentContainerActivity.startFragment(this,DevicesListFragment.class);


    }

    /**
     * Fetches payment details for the invoice and opens the bill screen with them, bundling the
     * customer, the source type and the order id for that screen.
     */
    final void getVelsaLinPayInfo(final String invoiceId, final String orderNumber, final int outTime, final double totalCredit, final double totalPoints, final String orderId, final HomeModel.SalesCustomersModel mSalesCustomersModel) {
        // An empty invoice id makes this a no-op, with no progress dialog and no request.
        if (!TextUtils.isEmpty(invoiceId)) {
            showProgressDialog();
            getTalviliaApi().getVelsaLinPay(invoiceId).enqueue(new Callback<VelsaLinPay>() {
                @Override
                public void onResponse(Call<VelsaLinPay> call, Response<VelsaLinPay> response) {
                    dismissProgressDialog();
                    if (response.isSuccessful()) {
                        VelsaLinPay velsaLinPay = response.body();
                        // Set before the null check, so even a successful response with an empty
                        // body counts as a payment attempt on the next onResume.
                        isPay = true ;
                        if (velsaLinPay != null) {
                            final String organizationId = SessionStore.getOrganizationId();
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("sales_customers_model",mSalesCustomersModel);
                            bundle.putString("source_type","metting_room");
                            bundle.putString("order_id",orderId);
                            // Money payment is offered only when PriceFormatter allows it;
                            // otherwise points are the only method.
                            PaymentMethods methods = PriceFormatter.isMoneyPaymentAllowed() ? PaymentMethods.ALL : PaymentMethods.POINTS;
                            Navigator.openBillPay(OrderDetailActivity.this, orderNumber, velsaLinPay.getTotal_fee(), velsaLinPay.getBill_no(), outTime, velsaLinPay.getTitle(), true, methods, totalCredit, invoiceId, organizationId, totalPoints,bundle);
                        }
                    } else {
                        ErrorUtil.handleError(OrderDetailActivity.this, response);
                    }
                }

                @Override
                public void onFailure(Call<VelsaLinPay> call, Throwable t) {
                    dismissProgressDialog();
                    ErrorUtil.handleError(OrderDetailActivity.this, t);
                }
            });
        }
    }
    @Subscribe
    public void payEvent(PayEvent payEvent) {
        // A successful payment clears isPay before finishing, so no retry dialog is shown for it.
        if (payEvent != null && payEvent.isSuccess()) {
            isPay = false ;
            OrderDetailActivity.this.finish();
        }
    }

    @Override
    public void onCancel() {
        // Repeats the branch from the reservation callback: it retries payment while the stored
        // invoice is still unpaid, and otherwise opens the success screen and finishes.
        if (invoice != null && invoice.status != null && "unpaid".equals(invoice.status.toString())) {
            int outTime = TimeFormattingUtil.getOutTime(reservationModel.getCreated_at());
            getVelsaLinPayInfo(invoice.id, invoice.serial_number, outTime, invoice.total_credits, invoice.total_points, reservationModel.id, mSalesCustomersModel);
        } else {
            Navigator.openReserveSuccess(OrderDetailActivity.this,reservationModel.id, "metting_room");
            OrderDetailActivity.this.finish();
        }
    }

    @Override
    public void onDetemain() {
        // Opens the order details screen with the stored invoice's id.
        Navigator.openMyMeetingRoomOrderDetails(OrderDetailActivity.this,invoice.id);
    }
}
