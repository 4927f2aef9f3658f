/*
 * Shows the confirmation screen after a payment or sign-up, and picks its title and text from the
 * source_type extra in the intent. onCreate reads reservation_id, invoice_model and source_type,
 * posts a PayEvent, and for meeting rooms and hot desks starts an asynchronous fetch whose
 * callback fills reservationComplete. The fetched model, or the invoice from the intent, is what
 * share later uses to open the matching details screen. isFinish records whether the user left
 * through that details link, and onDestroy reports it in a RefreshEvent. onDestroy also clears the
 * static selectedUserList, which every instance shares.
 */
package io.talvilia.client.module.memberships;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import io.talvilia.client.R;
import io.talvilia.client.event.MessageEvent;
import io.talvilia.client.event.PayEvent;
import io.talvilia.client.event.RefreshEvent;
import io.talvilia.client.base.CustomerApplication;
import io.talvilia.client.base.sliding.app.SwipeBackActivity;
import io.talvilia.client.navigation.Navigator;
import io.talvilia.client.navigation.SessionStore;
import io.talvilia.client.helper.DateUtils2;
import io.talvilia.client.helper.HomeDataLoader;
import io.talvilia.client.helper.ResourceUtil;
import io.talvilia.client.model.DeskReservationsModel;
import io.talvilia.client.model.InvoiceModel;
import io.talvilia.client.model.ReservationModel;
import io.talvilia.client.model.UserModel;
import io.talvilia.client.model.UserModelInIf;
import io.talvilia.client.util.DateUtils;
import io.talvilia.client.util.ErrorUtil;
import io.talvilia.client.util.activityUtil.MainUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import android.util.Log;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.orhanobut.logger.Logger;

public class MembershipsPaySuccessActivity extends SwipeBackActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.reservation_complete)
    TextView reservationComplete;
    @BindView(R.id.check_reservation_details)
    TextView checkReservationDetails;
    @BindView(R.id.scroll)
    ScrollView scroll;
    @BindView(R.id.toolbar)
    RelativeLayout toolbar;
    /**
     * Set only by the meeting-room fetch callback. It stays null for every other source type, and
     * until that response arrives.
     */
    ReservationModel mReservationModel;

    private HomeDataLoader homeUtils;
    private String orderid;
    private InvoiceModel invoiceModel;
    private UserModelInIf user;
    private String sourceType;
    /**
     * Static, so all instances share one list. onCreate fills it from the session user's
     * organization_members, or with a new empty list, and onDestroy sets it back to null.
     */
    public static List<UserModel> selectedUserList;
    /**
     * share clears this before it closes the screen, so the RefreshEvent in onDestroy tells
     * subscribers whether the user went on to a details screen.
     */
    private boolean isFinish = true;
    /**
     * Filled by getDeskReservations. share opens the desk details only while this is non-null.
     */
    DeskReservationsModel  deskReservationsModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reserve_success);
        ButterKnife.bind(this);
        homeUtils = HomeDataLoader.getInstance(this);
        user = SessionStore.getUserModel();
        if (user != null && user.organization_members != null) {
            selectedUserList = user.organization_members;
        } else {
            selectedUserList = new ArrayList<>();
        }
        // The same extra holds the id for both the meeting-room fetch and the desk fetch below.
        orderid = getIntent().getStringExtra("reservation_id");
        invoiceModel = (InvoiceModel) getIntent().getSerializableExtra("invoice_model");
        sourceType = getIntent().getStringExtra("source_type");
        // Posted on every creation, before any fetch has started.
        EventBus.getDefault().post(new PayEvent(true));
        if (mReservationModel != null) {
            for (int i = 0; i < selectedUserList.size(); i++) {
                UserModel in = selectedUserList.get(i);
                for (UserModel temp : mReservationModel.attendees) {
                    if (in.id.equals(temp.id)) {
                        in.isSelected = true;
                    }
                }
                selectedUserList.set(i, in);
            }
        }
        scroll.smoothScrollTo(0, 20);
        // The toolbar shows no title and a right-hand finish label, and tapping that label reaches
        // onTitleTitleRightClick.
        initTitleRightAndBack(toolbar, "", CustomerApplication.getString2(R.string.finish), 0);

        // Only the two reservation sources fetch data. activity and printSignUp hide both detail
        // views, and integral_mall keeps both. An unmatched or missing source_type leaves the
        // layout's default title and both views as they are.
        if ("metting_room".equals(sourceType)) {
            title.setText(R.string.reservation_success);
            getMeetingRoomInfo(orderid);
        } else if ("/hotdesks".equals(sourceType)) {
            title.setText(R.string.reservation_success);
            getDeskReservations(orderid);
        } else if ("activity".equals(sourceType)) {
            title.setText(R.string.enrollment_success);
            checkReservationDetails.setVisibility(View.GONE);
            reservationComplete.setVisibility(View.GONE);
        } else if ("printSignUp".equals(sourceType)) {
            title.setText(R.string.print_book_success);
            checkReservationDetails.setVisibility(View.GONE);
            reservationComplete.setVisibility(View.GONE);
        } else if ("integral_mall".equals(sourceType)) {
            title.setText(R.string.buy_success);
            reservationComplete.setText(R.string.buy_success_instructions);
        }
        // Runs for every source type, independently of the fetches above.
        homeUtils.loadHomeData();
    }

    /**
     * Fills reservationComplete from the meeting-room reservation. A missing start or end date
     * shows through as "null" in the formatted text. Callers pass a loaded mReservationModel.
     */
    public void initToolbar() {
        String month = null;
        String day = null;
        String hour = null;
        String hour2 = null;
        if (mReservationModel != null) {
            Date startAt = mReservationModel.getStart_at();
            Date endAt = mReservationModel.getEnd_at();
            if (startAt != null) {
                hour = DateUtils2.formatDate(startAt, "HH:mm");
                month = DateUtils2.formatDate(startAt, "MMM");
                day = DateUtils2.formatDate(startAt, "dd");
                DateUtils2.formatDate(startAt, "yyyy-MM-dd");
            }
            if (endAt != null) {
                hour2 = DateUtils.dateToString(endAt, "HH:mm");
            }
        }
        // The MM_dd_HH_mm pattern takes month, day, start hour and end hour in that order. For a
        // reservation from 09:30 to 11:00, hour is "09:30" and hour2 is "11:00". duration_in_hours
        // is passed as the second argument of reservation_complete.
        String string = ResourceUtil.getFormattedString(R.string.reservation_complete,
                String.format(CustomerApplication.getString2(R.string.MM_dd_HH_mm), month, day, hour, hour2),
                mReservationModel.duration_in_hours);
        reservationComplete.setText(string);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Posted after super.onDestroy on every teardown, including the finish calls in share,
        // backHomePage and the toolbar button.
        EventBus.getDefault().post(new RefreshEvent(true, isFinish));
        if (selectedUserList != null) {
            selectedUserList = null;
        }
    }

    @Override
    public void onTitleTitleRightClick(View v) {
        super.onTitleTitleRightClick(v);
        MainUtil.getUserLocks();
        finish();
    }

    /**
     * Bound to check_reservation_details. It closes the screen first and then starts the details
     * screen for the current source. activity and printSignUp hide this view. A model that is
     * still null because its fetch has not returned opens nothing.
     */
    @OnClick
    public void share(View view) {
        isFinish = false;
        finish();
        if ("metting_room".equals(sourceType)) {
            // Only the first invoice is used; an empty invoices list opens nothing.
            if (mReservationModel != null && mReservationModel.invoices != null && !mReservationModel.invoices.isEmpty() && mReservationModel.invoices.get(0) != null) {
                Navigator.openMyMeetingRoomOrderDetails(this, mReservationModel.invoices.get(0).id);
            }
        } else if ("integral_mall".equals(sourceType)) {
            if (invoiceModel != null) {
                // The invoice is marked paid before it is handed to the mall order screen.
                invoiceModel.status = InvoiceModel.Status.paid;
                Navigator.openMyMallOrderDetails(this, invoiceModel);
            }
        } else if ("/hotdesks".equals(sourceType)) {
            if(deskReservationsModel !=null)
            Navigator.openStationReservationDetails(this, deskReservationsModel.id);
        }

    }

    /**
     * Bound to back_home_page. It posts a MessageEvent after finish, whatever the source type.
     */
    @OnClick
    public void backHomePage(View view) {
        finish();
        EventBus.getDefault().post(new MessageEvent(true));
    }


    /**
     * Shows a progress dialog, and each callback dismisses it before doing anything else. The
     * dialog therefore closes on success, on an error status and on a network failure alike.
     */
    private void getMeetingRoomInfo(String id) {
        showProgressDialog();
        getTalviliaApi().getReservation(id).enqueue(new Callback<ReservationModel>() {
            @Override
            public void onResponse(Call<ReservationModel> call, Response<ReservationModel> response) {
                dismissProgressDialog();
                if (response.isSuccessful()) {
                    ReservationModel reservation = response.body();
                    // A successful response with an empty body keeps any earlier model, and
                    // initToolbar runs only with a model to read.
                    if (reservation != null) {
                        mReservationModel = reservation;
                    }
                    if (mReservationModel != null) {
                        initToolbar();
                    }
                } else {
                    ErrorUtil.handleError(MembershipsPaySuccessActivity.this, response);
                }
            }

            @Override
            public void onFailure(Call<ReservationModel> call, Throwable t) {
                Logger.d("登录失败", t);
                dismissProgressDialog();
                ErrorUtil.handleError(MembershipsPaySuccessActivity.this, t);
            }
        });
    }

    /**
     * Unlike the meeting-room fetch, this assigns the body directly. An empty successful response
     * therefore resets deskReservationsModel to null, and share then opens nothing.
     */
    private void getDeskReservations(String id) {
        showProgressDialog();
        getTalviliaApi().getDeskReservation(id).enqueue(new Callback<DeskReservationsModel>() {
            @Override
            public void onResponse(Call<DeskReservationsModel> call, Response<DeskReservationsModel> response) {
                dismissProgressDialog();
                if (response.isSuccessful()) {
                    deskReservationsModel = response.body();
                    // An empty successful response leaves the text as it is.
                    if (deskReservationsModel != null)
                    reservationComplete.setText(DateUtils2.formatDate(deskReservationsModel.getStart_at(), CustomerApplication.getString2(R.string.yyyy_MM_dd)));
                } else {
                    ErrorUtil.handleError(MembershipsPaySuccessActivity.this, response);
                }
            }

            @Override
            public void onFailure(Call<DeskReservationsModel> call, Throwable t) {
                dismissProgressDialog();
                Log.e(TAG, "  " + t);
                ErrorUtil.handleError(MembershipsPaySuccessActivity.this, t);
            }
        });
    }
}
