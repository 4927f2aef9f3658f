/*
 * Shows a confirmation screen after a payment or booking, choosing its title, texts and visible
 * sections from the "source_type" intent extra. onCreate reads the order id, invoice and source
 * type, and posts a PayEvent. For meeting-room and hot-desk sources it also starts an asynchronous
 * fetch, whose callback fills in the completion text. Button handlers then either open the
 * matching order detail screen or return to the main screen, posting events on the way out. The
 * static member list and the isFinish flag are shared with onDestroy, which clears the list and
 * reports the flag in a RefreshEvent.
 */
package io.talvilia.client.module.mettingRoom.activity;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import io.talvilia.client.R;
import io.talvilia.client.event.MessageEvent;
import io.talvilia.client.event.PayEvent;
import io.talvilia.client.event.RefreshEvent;
import io.talvilia.client.base.CustomerApplication;
import io.talvilia.client.base.sliding.app.SwipeBackActivity;
import io.talvilia.client.navigation.Navigator;
import io.talvilia.client.navigation.SessionStore;
import io.talvilia.client.helper.ResourceUtil;
import io.talvilia.client.helper.DateUtils2;
import io.talvilia.client.helper.HomeDataLoader;
import io.talvilia.client.model.DeskReservationsModel;
import io.talvilia.client.model.InvoiceModel;
import io.talvilia.client.model.ReservationModel;
import io.talvilia.client.model.UserModel;
import io.talvilia.client.model.UserModelInIf;
import io.talvilia.client.util.ErrorUtil;
import io.talvilia.client.util.activityUtil.MainUtil;

import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ReserveSuccessActivity extends SwipeBackActivity {

    @BindView(R.id.toolbar)
    RelativeLayout toolbar;
    @BindView(R.id.title)
    TextView title;
    /**
     * Filled only by the meeting-room fetch callback; it stays null for every other source type
     * and until that response arrives.
     */
    ReservationModel mReservationModel;
    @BindView(R.id.reservation_complete)
    TextView reservationComplete;
    @BindView(R.id.check_reservation_details)
    TextView checkReservationDetails;
    @BindView(R.id.scroll)
    ScrollView scroll;
    @BindView(R.id.linear_layout_1)
    LinearLayout linearLayout1;
    @BindView(R.id.linear_layout_2)
    LinearLayout linearLayout2;
    /**
     * Set from the hot-desk fetch response; share() reads its id to open the desk reservation
     * details, and does nothing for hot desks while it is still null.
     */
    DeskReservationsModel deskReservationsModel;
    /**
     * Static, so every instance of this screen shares it and it outlives any single one; onCreate
     * fills it from the session user's organization members and onDestroy resets it to null.
     */
    public static List<UserModel> selectedUserList;
    private HomeDataLoader homeUtils;
    private UserModelInIf user;

    private String orderid;     //订单id
    private String sourceType;   //跳转的类型
    /**
     * Stays true unless the details link is tapped; onDestroy sends it in the RefreshEvent, so
     * receivers can tell a plain close from a jump to order details.
     */
    private boolean isFinish=true;          //finish()用
    private InvoiceModel invoiceModel;  //发票的详情，跳转到商城订单详情时使用

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reserve_success);
        ButterKnife.bind(this);

        homeUtils = HomeDataLoader.getInstance(this);
        // May be null when no session user is stored, in which case the shared member list keeps
        // whatever value it already had.
        user = SessionStore.getUserModel();
        if(user != null) {
            selectedUserList = user.organization_members;
        }

        // The same extra serves as the reservation id for meeting rooms and as the order id for
        // hot desks.
        orderid = getIntent().getStringExtra("reservation_id");
        invoiceModel =(InvoiceModel) getIntent().getSerializableExtra("invoice_model");
        sourceType = getIntent().getStringExtra("source_type");
        // Posted on every creation before any fetch, so listeners learn of the payment whatever
        // the source type.
        EventBus.getDefault().post(new PayEvent(true));

        if(mReservationModel != null && selectedUserList != null) {
            for(int i = 0; i < selectedUserList.size(); i++) {
                UserModel selectedUser = selectedUserList.get(i);
                for (UserModel attendee : mReservationModel.attendees) {
                    if (selectedUser.id.equals(attendee.id)) {
                        selectedUser.isSelected = true;
                    }
                }
                selectedUserList.set(i, selectedUser);
            }
        }
        scroll.smoothScrollTo(0, 20);
        // Empty title with a localized finish label on the right; that label's click is handled in
        // onTitleTitleRightClick.
        initTitleRightAndBack(toolbar,"", CustomerApplication.getString2( R.string.finish), 0);
        //成为会员
        if ("memberships_pay".equals(sourceType)) {
            // Only membership joins swap the two layouts, showing the first and hiding the second;
            // other source types keep the layout's defaults.
            linearLayout1.setVisibility(View.VISIBLE);
            linearLayout2.setVisibility(View.GONE);
            title.setText(ResourceUtil.getFormattedString(R.string.join, CustomerApplication.getString2( R.string.app_name)));
            reservationComplete.setText(R.string.join_default);

        } else if ("metting_room".equals(sourceType)) {
            //会议预定
            title.setText(R.string.reservation_success);
            // The completion text is filled in later, when the response callback calls
            // initToolbar.
            getMeetingRoomInfo(orderid);
        }else if ("/hotdesks".equals(sourceType)) {
            //工位预定
            title.setText(R.string.reservation_success);
            // The completion text becomes the desk booking's start date once the response arrives.
            getDeskReservations(orderid);
        }else if("activity".equals(sourceType)){
            //活动支付成功
            title.setText(R.string.enrollment_success);
            // Activity and printer bookings hide both the details link and the completion text,
            // leaving only the title.
            checkReservationDetails.setVisibility(View.GONE);
            reservationComplete.setVisibility(View.GONE);
        }else if("printSignUp".equals(sourceType)){
            //打印机预定
            title.setText(R.string.print_book_success);
            checkReservationDetails.setVisibility(View.GONE);
            reservationComplete.setVisibility(View.GONE);
        } else if("integral_mall".equals(sourceType)){
            title.setText(R.string.buy_success);
            reservationComplete.setText(R.string.buy_success_instructions);
        }
        // Runs for every source type, including one that matches no branch above and so leaves the
        // title text unchanged.
        homeUtils.loadHomeData();
    }

    /**
     * Builds the completion message from the fetched meeting reservation: the locale's short month
     * name, the day of month, and start and end times in HH:mm, plus the booked duration in hours.
     * A missing start or end date leaves its parts null when they are passed to the format string.
     */
    public void initToolbar() {
        String mMM = null;
        String mdd = null;
        Date startDate, end_date;
        String start, end;

        startDate = end_date = null;
        start = end = null;
        if (mReservationModel != null) {
            startDate = mReservationModel.getStart_at();
            end_date = mReservationModel.getEnd_at();

            if (startDate != null) {
                start = DateUtils2.formatDate(startDate, "HH:mm");
                mMM = DateUtils2.formatDate(startDate, "MMM");
                mdd = DateUtils2.formatDate(startDate, "dd");
                DateUtils2.formatDate(startDate, "yyyy-MM-dd");
            }

            if (end_date != null) {
                end = DateUtils2.formatDate(end_date, "HH:mm");
            }
        }
        // Example: a start of 14 March 09:30 and an end at 11:00 pass the short month name, "14",
        // "09:30" and "11:00" to the localized pattern.
        String format = String.format(CustomerApplication.getString2( R.string.MM_dd_HH_mm), mMM, mdd, start, end);
        reservationComplete.setText(ResourceUtil.getFormattedString(R.string.reservation_complete,
                format,
                mReservationModel.duration_in_hours));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().post(new RefreshEvent(true,isFinish));

        if(selectedUserList != null) {
            selectedUserList = null;
        }
    }

    @Override
    public void onTitleTitleRightClick(View v) {
        super.onTitleTitleRightClick(v);
        if ("memberships_pay".equals(sourceType)) {
            loginButton(v);
        } else {
            MainUtil.getUserLocks();
            finish();
        }
    }

    @OnClick(R.id.check_reservation_details)
    public void share(View view){
        isFinish=false;
        finish();
        if ("metting_room".equals(sourceType)) {
            // Only the first invoice's id is used; a reservation with no invoices opens nothing.
            if (mReservationModel != null && mReservationModel.invoices != null && !mReservationModel.invoices.isEmpty() && mReservationModel.invoices.get(0) != null) {
                Navigator.openMyMeetingRoomOrderDetails(this, mReservationModel.invoices.get(0).id);
            }
        } else if("integral_mall".equals(sourceType)){
            if(invoiceModel != null) {
                // Marks this invoice object as paid in memory before handing it to the mall order
                // detail screen.
                invoiceModel.status = InvoiceModel.Status.paid;
                Navigator.openMyMallOrderDetails(ReserveSuccessActivity.this, invoiceModel);
            }
        } else if("/hotdesks".equals(sourceType)){
            if(deskReservationsModel != null) {
                Navigator.openStationReservationDetails(ReserveSuccessActivity.this, deskReservationsModel.id);
            }
        }
    }

    @OnClick(R.id.login_button)
    public void loginButton(View view) {
        Navigator.openMainNew((Context) this, (Bundle) null);
        EventBus.getDefault().post(new MessageEvent(true));
        finish();
    }

    @OnClick(R.id.back_home_page)
    public void backHomePage(View view){
        finish();
        EventBus.getDefault().post(new MessageEvent(true));
    }

    /**
     * 获取会议预定接口
     */
    private void getMeetingRoomInfo(String reservationId) {
        showProgressDialog();
        getTalviliaApi().getReservation(reservationId).enqueue(new Callback<ReservationModel>() {

            @Override
            public void onResponse(Call<ReservationModel> call, Response<ReservationModel> response) {
                dismissProgressDialog();
                if (response.isSuccessful()) {
                    ReservationModel reservationModel = response.body();
                    if (reservationModel != null) {
                        mReservationModel = reservationModel;
                    }
                    initToolbar();
                } else {
                    ErrorUtil.handleError(ReserveSuccessActivity.this, response);
                }
            }

            @Override
            public void onFailure(Call<ReservationModel> call, Throwable t) {
                Logger.d("登录失败", t);
                dismissProgressDialog();
                ErrorUtil.handleError(ReserveSuccessActivity.this, t);
            }
        });
    }

    /**
     * 获取工位预定详情
     */
    private void getDeskReservations(String orderId) {
        showProgressDialog();
        getTalviliaApi().getDeskReservation(orderId).enqueue(new Callback<DeskReservationsModel>() {
            @Override
            public void onResponse(Call<DeskReservationsModel> call, Response<DeskReservationsModel> response) {
                dismissProgressDialog();
                if (response.isSuccessful()) {
                    deskReservationsModel = response.body();
                    reservationComplete.setText(DateUtils2.formatDate(deskReservationsModel.getStart_at(),
                            CustomerApplication.getString2( R.string.yyyy_MM_dd)));

                } else {
                    ErrorUtil.handleError(ReserveSuccessActivity.this, response);
                }
            }

            @Override
            public void onFailure(Call<DeskReservationsModel> call, Throwable t) {
                dismissProgressDialog();
                Log.e(TAG, "  "+t);
                ErrorUtil.handleError(ReserveSuccessActivity.this, t);
            }
        });
    }
}
