/*
 * Lets the signed-in user book a visit to the space passed in through the intent. onCreate reads
 * that location, prefills the form from the session user, starts loading visitor types from the
 * server and builds a date-time picker. The visitor types fill a list behind an options picker
 * that is created only when that request returns, so the access choice does nothing until then.
 * Submitting checks name and phone, packs the form into a map with the arrival time moved to a
 * half-hour mark in minutes, and posts it for the location. Success opens the confirmation screen
 * and closes this one.
 */
package io.talvilia.client.module.InviteVisitors;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import io.talvilia.client.R;
import io.talvilia.client.base.CustomerApplication;
import io.talvilia.client.base.sliding.app.SwipeBackActivity;
import io.talvilia.client.bean.LocationModel;
import io.talvilia.client.helper.DateUtils2;
import io.talvilia.client.helper.PickerFactory;
import io.talvilia.client.model.UserModelInIf;
import io.talvilia.client.model.visitor.VisitSettingsModel;
import io.talvilia.client.model.visitor.VisitorTypesModel;
import io.talvilia.client.model.visitor.VisitsModel;
import io.talvilia.client.model.visitor.Visitors;
import io.talvilia.client.navigation.Navigator;
import io.talvilia.client.navigation.SessionStore;
import io.talvilia.client.util.ErrorUtil;
import io.talvilia.client.util.Tips;
import io.talvilia.client.view.picker.DatePickerView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.bigkoo.pickerview.OptionsPickerView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Fields marked BindView are filled by ButterKnife.bind before any of them is used; the rest are
 * set in onCreate or by the server callbacks.
 */
public class MakeAppointmentVisitActivity extends SwipeBackActivity {


    @BindView(R.id.toolbar)
    RelativeLayout mToolBar;
    @BindView(R.id.spaces_address)
    TextView spacesAddress;
    @BindView(R.id.community)
    TextView community;
    @BindView(R.id.et_user_name)
    EditText etUserName;
    @BindView(R.id.et_user_phone)
    EditText etUserPhone;
    @BindView(R.id.et_company_name)
    EditText etCompanyName;
    @BindView(R.id.access)
    TextView access;
    @BindView(R.id.visit_date)
    TextView visitDate;
    /**
     * Stays null until the visitor-type request returns at least one name, which is why onClick
     * checks it first.
     */
    OptionsPickerView chooseAccessOptions;
    PickerFactory selectorUtils;
    /**
     * The chosen visit time: set to the exact current moment in initUi, replaced by the date-time
     * picker callback, and read for both the date and the time on submit.
     */
    Date selectedDate;
    /**
     * Visitor-type names from the settings request; the options picker's selection callback
     * indexes into this same list, so it is cleared and refilled in place rather than replaced.
     */
    List<String> reasons = new ArrayList<>();
    @BindView(R.id.note)
    TextView txNote;
    /**
     * Left null when onCreate closes early for a missing location.
     */
    private DatePickerView chooseDateTimePicker;
    private LocationModel currentLocation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.make_appointment_visit_activity);
        // Pans the window so the focused field stays visible above the keyboard instead of
        // resizing the layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Must run before initUi, which writes into the bound views.
        ButterKnife.bind(this);
        // The caller must put a LocationModel under "location_model"; its id is used both in the
        // submit path and in the request body.
        currentLocation = (LocationModel) this.getIntent().getExtras().getSerializable("location_model");
        // With no location the screen shows a message and closes without building the pickers
        // or the toolbar.
        if (currentLocation == null) {
            Tips.showShort(this, CustomerApplication.getString2(R.string.space_abnormal), true);
            finish();
        } else {
            initUi();
            // Assigned before getVisitReasons because that request's callback uses selectorUtils
            // to build the options picker.
            selectorUtils = PickerFactory.getInstance();
            getVisitReasons();
            // Starts at the current moment; a selection stores the full date and shows it down to
            // the minute.
            chooseDateTimePicker = selectorUtils.createViewDatePicker(this, new Date(), CustomerApplication.getString2(R.string.visiting_time), new DatePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    selectedDate = date;
                    visitDate.setText(DateUtils2.formatDate(selectedDate, "yyyy-MM-dd HH:mm"));
                }
            }, true, true, true, true, true, false);
            initTitleAndBack(mToolBar, CustomerApplication.getString2(R.string.make_appointment_visit));
        }
    }

    private void initUi() {

        selectedDate = new Date();
        community.setText(currentLocation.name);
        spacesAddress.setText(currentLocation.physical_address);
        // Shows today's date with the current time passed through roundUpToHalfHour, while
        // selectedDate keeps the exact moment; the submit step does its own rounding from
        // selectedDate.
        visitDate.setText(DateUtils2.formatDate(selectedDate, "yyyy-MM-dd") + " " + DateUtils2.roundUpToHalfHour(new org.joda.time.DateTime()).toString("HH:mm"));


        // Each part of the session user is checked for null on its own, so a missing organization
        // still lets name and phone be filled; the user can edit every prefilled value.
        UserModelInIf userModel = SessionStore.getUserModel();
        if (userModel != null) {
            if (userModel.user != null) {
                etUserName.setText(userModel.user.name);
                etUserPhone.setText(userModel.user.phone_num);
            }
            if (userModel.organization != null) {
                etCompanyName.setText(userModel.organization.name);
            }
        }

    }

    /**
     * One handler serves all three views and tells them apart by id.
     */
    @OnClick({R.id.submit, R.id.choose_access, R.id.choose_visit_date})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.submit:
                createVisitRequests();
                break;

            case R.id.choose_access:
                // Before the visitor types load, or when none came back, this tap does nothing.
                if (chooseAccessOptions != null) {
                    chooseAccessOptions.e();
                }
                break;
            case R.id.choose_visit_date:
                // Null only when onCreate finished early, in which case the activity is already
                // closing.
                if (chooseDateTimePicker != null) {
                    chooseDateTimePicker.show();
                }
                break;
        }
    }

    private void createVisitRequests() {
        String name = etUserName.getText().toString().trim();
        String phone = etUserPhone.getText().toString().trim();
        String company = etCompanyName.getText().toString().trim();
        String note = txNote.getText().toString().trim();

        // Name is checked before phone and only the first missing one shows a tip; company and
        // note are optional.
        if (TextUtils.isEmpty(name)) {
            Tips.showShort(this, CustomerApplication.getString2(R.string.name_hint), true);
        } else if (TextUtils.isEmpty(phone)) {
            Tips.showShort(this, CustomerApplication.getString2(R.string.phone_hint), true);
        } else {
            // The dialog is dismissed in every branch of both callbacks below.
            showProgressDialog();
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("name", name);
            map.put("phone_num", phone);
            map.put("expect_arrival_date", DateUtils2.formatDate(selectedDate, "yyyy-MM-dd"));
            // arrival time in minutes since midnight, moved to a half-hour mark
            try {
                // Minute 0 keeps the hour, minutes 1 to 30 go to half past, and 31 to 59 go to the
                // next hour: 09:00 gives 540, 09:20 gives 570, 09:45 gives 600.
                if (Integer.parseInt(DateUtils2.formatDate(selectedDate, "mm")) == 0) {
                    map.put("expect_arrival_time", Integer.parseInt(DateUtils2.formatDate(selectedDate, "HH")) * 60);
                } else if (Integer.parseInt(DateUtils2.formatDate(selectedDate, "mm")) <= 30) {
                    map.put("expect_arrival_time", Integer.parseInt(DateUtils2.formatDate(selectedDate, "HH")) * 60 + 30);
                } else {
                    map.put("expect_arrival_time", (Integer.parseInt(DateUtils2.formatDate(selectedDate, "HH")) + 1) * 60);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                // If parsing fails the value falls back to 30 * 60 = 1800.
                map.put("expect_arrival_time", 30 * 60);

            }
            // Both are sent with these fixed values on every request.
            map.put("visitor_type", "_tour");
            map.put("request_type", "request");
            // Blank optional fields are left out of the map instead of being sent as empty
            // strings.
            if (!TextUtils.isEmpty(company)) {
                map.put("company", company);
            }
            if (!TextUtils.isEmpty(note)) {
                map.put("note", note);
            }
            Visitors visitors = new Visitors();
            visitors.location_id = currentLocation.id;
            visitors.info = map;

            // The location id goes both in the call path and in the body's location_id.
            getTalviliaApi().createVisitor(currentLocation.id, visitors)
                    .enqueue(new Callback<VisitsModel>() {
                        @Override
                        public void onResponse(Call<VisitsModel> call, Response<VisitsModel> response) {
                            if (response.isSuccessful()) {
                                VisitsModel bean = response.body();
                                // A successful status with an empty body shows a tip and keeps the
                                // form open so the user can retry.
                                if (bean != null) {
                                    Navigator.openAppointmentSuccess(MakeAppointmentVisitActivity.this, bean.id);
                                    finish();
                                } else {
                                    Tips.showShort(MakeAppointmentVisitActivity.this, CustomerApplication.getString2(R.string.submit_abnormal));
                                }
                            } else {
                                ErrorUtil.handleError(MakeAppointmentVisitActivity.this, response);
                            }
                            // Runs after every branch, so the dialog closes whether the call
                            // succeeded or the server returned an error.
                            dismissProgressDialog();
                        }

                        @Override
                        public void onFailure(Call<VisitsModel> call, Throwable t) {
                            dismissProgressDialog();
                            ErrorUtil.handleError(MakeAppointmentVisitActivity.this, t);
                        }
                    });
        }
    }


    /**
     * Fetches visitor settings, collects each visitor type's name into reasons, shows the first
     * one and builds the options picker over the list; the progress dialog covers the wait.
     */
    private void getVisitReasons() {
        showProgressDialog();
        getTalviliaApi().getVisitorSettings().enqueue(new Callback<VisitSettingsModel>() {
            @Override
            public void onResponse(Call<VisitSettingsModel> call, Response<VisitSettingsModel> response) {
                if (response.isSuccessful()) {
                    VisitSettingsModel model = response.body();
                    // Cleared first so a successful response replaces the list instead of
                    // appending to it.
                    reasons.clear();
                    // A missing level anywhere along config, signin and visitor_types leaves the
                    // list empty and the picker unbuilt.
                    if (model != null && model.config != null
                            && model.config.signin != null
                            && model.config.signin.visitor_types != null) {
                        for (VisitorTypesModel visitorType : model.config.signin.visitor_types) {
                            reasons.add(visitorType.name);
                        }
                    }

                    // The first name is shown as the default, matching the picker's starting index
                    // of 0.
                    if (reasons.size() > 0) {
                        access.setText(reasons.get(0));
                        chooseAccessOptions = selectorUtils.createOptionsPicker(MakeAppointmentVisitActivity.this, CustomerApplication.getString2(R.string.access), new OptionsPickerView.OnOptionsSelectListener() {
                            @Override
                            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                                // options1 is the position chosen in the first column, used as an
                                // index into reasons.
                                access.setText(reasons.get(options1));
                            }
                        }, reasons, 0);
                    }
                } else {
                    // An error status leaves the list and the picker unchanged.
                    ErrorUtil.handleError(MakeAppointmentVisitActivity.this, response);
                }
                dismissProgressDialog();
            }

            @Override
            public void onFailure(Call<VisitSettingsModel> call, Throwable t) {
                dismissProgressDialog();
                ErrorUtil.handleError(MakeAppointmentVisitActivity.this, t);
            }
        });

    }
}
