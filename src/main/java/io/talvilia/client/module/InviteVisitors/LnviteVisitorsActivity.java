/*
 * Lets a user invite a visitor. The screen collects a name, a phone number, an optional company
 * and note, a community and a visiting time, then sends them as one visitor record. onCreate binds
 * the views, seeds the community from the application's current location, starts loading cities
 * and builds the date-time picker. getCities later fills two parallel option lists and builds the
 * linked city/community picker from them. The pickers write into shared fields (location_id,
 * selectedDate, option1, option2), and createInvitations reads those fields when submit is tapped.
 * A successful submit opens the success screen, closes this one and posts a refresh event.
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

import com.bigkoo.pickerview.OptionsPickerView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import io.talvilia.client.R;
import io.talvilia.client.api.ApiClient;
import io.talvilia.client.api.ApiService;
import io.talvilia.client.base.CustomerApplication;
import io.talvilia.client.base.sliding.app.SwipeBackActivity;
import io.talvilia.client.bean.LocationModel;
import io.talvilia.client.event.RefreshEvent;
import io.talvilia.client.helper.AppEditionChecks;
import io.talvilia.client.helper.DateUtils2;
import io.talvilia.client.helper.PickerFactory;
import io.talvilia.client.model.CitiesModel;
import io.talvilia.client.model.visitor.VisitSettingsModel;
import io.talvilia.client.model.visitor.VisitorTypesModel;
import io.talvilia.client.model.visitor.VisitsModel;
import io.talvilia.client.model.visitor.Visitors;
import io.talvilia.client.navigation.Navigator;
import io.talvilia.client.util.ErrorUtil;
import io.talvilia.client.util.Tips;
import io.talvilia.client.view.picker.DatePickerView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;
import org.greenrobot.eventbus.EventBus;

public class LnviteVisitorsActivity extends SwipeBackActivity {
    /**
     * LnviteVisitorsActivity_ViewBinding fills these view fields when ButterKnife.bind runs, so
     * they are null before that call.
     */
    @BindView(R.id.toolbar)
    RelativeLayout mToolBar;
    @BindView(R.id.et_user_name)
    EditText etUserName;
    @BindView(R.id.et_user_phone)
    EditText etUserPhone;
    @BindView(R.id.et_company_name)
    EditText etCompanyName;
    @BindView(R.id.access)
    TextView access;
    @BindView(R.id.community)
    TextView community;
    @BindView(R.id.visiting_time)
    TextView visitingTime;
    @BindView(R.id.note)
    TextView txNote;

    /**
     * Each option picker stays null until it is built from loaded data, which is why onClick
     * checks for null before opening it.
     */
    OptionsPickerView chooseAccessOptions;
    OptionsPickerView chooseCommunityOptions;
    private DatePickerView chooseDateTimePicker;
    List<String> reasons = new ArrayList<>();

    /**
     * options2Items runs parallel to options1Items: entry i holds the locations of city i, which
     * is the shape the linked picker is given.
     */
    List<CitiesModel> options1Items = new ArrayList<>();
    List<List<LocationModel>> options2Items = new ArrayList<>();

    /**
     * These are the index of the selected city in options1Items and the index of the community
     * within that city's list. They preselect the linked picker and change on each pick.
     */
    int option1 = 0;
    int option2 = 0;
    LocationModel currentLocation;
    /**
     * The location id is sent both as the path argument and inside the Visitors body. initUi sets
     * it from the current location, and each community pick replaces it.
     */
    String location_id;
    /**
     * Starts as the current time in initUi and is replaced by the date-time picker.
     * createInvitations derives the arrival date and the minute of the day from it.
     */
    Date selectedDate;
    PickerFactory selectorUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lnvite_visitors_activity);
        // Pans the window to keep the focused field visible instead of resizing the layout when
        // the keyboard opens.
        this.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Binding must come before initUi, because initUi writes into the bound text views.
        ButterKnife.bind(this);
        currentLocation = CustomerApplication.getCurrentLocation();
        // The result arrives on the Android main thread, so onNext runs after onCreate returns, by
        // which time selectorUtils below is already set.
        getCities();
        initUi();
        initTitleAndBack(mToolBar, CustomerApplication.getString2(R.string.lnvite_visitors));
        selectorUtils = PickerFactory.getInstance();
        chooseDateTimePicker = selectorUtils.createViewDatePicker(LnviteVisitorsActivity.this, new Date(), CustomerApplication.getString2(R.string.visiting_time), new DatePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                selectedDate = date;
                // The label shows the exact picked time, and the request later rounds it when it
                // is built.
                visitingTime.setText(DateUtils2.formatDate(selectedDate, "yyyy-MM-dd HH:mm"));
            }
        }, true, true, true, true, true, false);
    }
    private void initUi() {
        selectedDate = new Date();
        if (currentLocation != null) {
            community.setText(currentLocation.name);
            // The label reads "City · Community" when the city is known; otherwise it shows just
            // the community name.
            String prefix = currentLocation.city != null ? currentLocation.city.getName() + " · " : "";
            community.setText(prefix + currentLocation.name);
            location_id = currentLocation.id;
        }
        // The label's time comes from DateUtils2.roundUpToHalfHour applied to now, while
        // selectedDate keeps the exact current time until the user picks another.
        visitingTime.setText(DateUtils2.formatDate(selectedDate, "yyyy-MM-dd") + " " + DateUtils2.roundUpToHalfHour(new DateTime()).toString("HH:mm"));
    }

    /**
     * Every tap reaches this method through the debouncing listeners set up by the generated
     * binding. A picker button does nothing until its picker exists.
     */
    @OnClick({R.id.submit, R.id.choose_community, R.id.choose_visiting_time, R.id.choose_access})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.submit:
                createInvitations();
                break;
            case R.id.choose_community:
                if (chooseCommunityOptions != null) {
                    chooseCommunityOptions.e();
                }
                break;
            case R.id.choose_visiting_time:
                if (chooseDateTimePicker != null) {
                    chooseDateTimePicker.show();
                }
                break;
            case R.id.choose_access:
                if (chooseAccessOptions != null) {
                    chooseAccessOptions.e();
                }
                break;
        }
    }

    /**
     * Checks the name first and then the phone, showing an error only for the first empty one.
     * Otherwise it sends the invitation, adding company and note only when they are non-blank.
     */
    private void createInvitations() {
        String userName = etUserName.getText().toString().trim();
        String phoneNumber = etUserPhone.getText().toString().trim();
        String companyName = etCompanyName.getText().toString().trim();
        String note = txNote.getText().toString().trim();
        if (TextUtils.isEmpty(userName)) {
            Tips.showErrorShort(this, CustomerApplication.getString2(R.string.name_hint));
        } else if (TextUtils.isEmpty(phoneNumber)) {
            Tips.showErrorShort(this, CustomerApplication.getString2(R.string.phone_hint));
        } else {
            // Every response and failure path below dismisses this dialog again.
            showProgressDialog();
            Map<String, Object> map = new HashMap<>();
            map.put("name", userName);
            map.put("phone_num", phoneNumber);
            map.put("expect_arrival_date", DateUtils2.formatDate(selectedDate, "yyyy-MM-dd"));
            // arrival time in minutes of the day, rounded up to the half hour
            try {
                // For 09:10 the minute is 10, giving 9*60+30 = 570. For 09:00 the result is also
                // 570. For 09:45 it is (9+1)*60 = 600, and 23:45 gives 1440.
                int minute = Integer.parseInt(DateUtils2.formatDate(selectedDate, "mm"));
                if (minute <= 30) {
                    int h = Integer.parseInt(DateUtils2.formatDate(selectedDate, "HH"));
                    int min = 30;
                    map.put("expect_arrival_time", (h * 60) + min);
                } else {
                    int h = Integer.parseInt(DateUtils2.formatDate(selectedDate, "HH"));
                    int min = (h + 1) * 60;
                    map.put("expect_arrival_time", min);
                }
            } catch (Exception e) {
                e.printStackTrace();
                int h = 30 * 60;
                map.put("expect_arrival_time", h);
            }
            map.put("visitor_type", "_visitor");
            map.put("request_type", "invite");
            if (!TextUtils.isEmpty(companyName))
                map.put("company", companyName);
            if (!TextUtils.isEmpty(note))
                map.put("note", note);
            // location_id goes into the body here and is also passed separately to createVisitor.
            Visitors visitors = new Visitors();
            visitors.location_id = location_id;
            visitors.info = map;
            getTalviliaApi().createVisitor(location_id, visitors).enqueue(new Callback<VisitsModel>() {
                @Override
                public void onResponse(Call<VisitsModel> call, Response<VisitsModel> response) {
                    // A call counts as done only when the response is successful and has a body.
                    // Then the success screen opens with the new visit id, this screen finishes
                    // and a RefreshEvent is posted. An empty body shows a notice and leaves the
                    // form open.
                    if (response.isSuccessful()) {
                        VisitsModel visitsModel = response.body();
                        if (visitsModel != null) {
                            Navigator.openAppointmentSuccess(LnviteVisitorsActivity.this, visitsModel.id);
                            LnviteVisitorsActivity.this.finish();
                            EventBus.getDefault().post(new RefreshEvent(true, false));
                        } else {
                            Tips.showShort(LnviteVisitorsActivity.this, CustomerApplication.getString2(R.string.submit_abnormal));
                        }
                    } else {
                        ErrorUtil.handleError(LnviteVisitorsActivity.this, response);
                    }
                    LnviteVisitorsActivity.this.dismissProgressDialog();
                }

                @Override
                public void onFailure(Call<VisitsModel> call, Throwable t) {
                    // On a network failure the form stays open so the user can submit again.
                    LnviteVisitorsActivity.this.dismissProgressDialog();
                    ErrorUtil.handleError(LnviteVisitorsActivity.this, t);
                }
            });
        }
    }

    private void getVisitReasons() {
        showProgressDialog();
        getTalviliaApi().getVisitorSettings().enqueue(new Callback<VisitSettingsModel>() {
            @Override
            public void onResponse(Call<VisitSettingsModel> call, Response<VisitSettingsModel> response) {
                if (response.isSuccessful()) {
                    VisitSettingsModel visitSettingsModel = response.body();
                    reasons.clear();
                    if (visitSettingsModel != null && visitSettingsModel.config != null && visitSettingsModel.config.signin != null && visitSettingsModel.config.signin.visitor_types != null) {
                        for (VisitorTypesModel visitorTypesModel : visitSettingsModel.config.signin.visitor_types) {
                            reasons.add(visitorTypesModel.name);
                        }
                    }
                    if (reasons.size() > 0) {
                        access.setText(reasons.get(0));
                        chooseAccessOptions = selectorUtils.createOptionsPicker(LnviteVisitorsActivity.this, CustomerApplication.getString2(R.string.access), new OptionsPickerView.OnOptionsSelectListener() {
                            @Override
                            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                                access.setText(reasons.get(options1));
                            }
                        }, reasons, 0);
                    }
                } else {
                    ErrorUtil.handleError(LnviteVisitorsActivity.this, response);
                }
                LnviteVisitorsActivity.this.dismissProgressDialog();
            }
            @Override
            public void onFailure(Call<VisitSettingsModel> call, Throwable t) {
                LnviteVisitorsActivity.this.dismissProgressDialog();
                ErrorUtil.handleError(LnviteVisitorsActivity.this, t);
            }
        });
    }

    /**
     * Loads the city list and builds the linked picker from it. Results are appended to the
     * existing option lists.
     */
    private void getCities() {
        ApiClient.createRxService(ApiService.class).getCities(AppEditionChecks.isSettledFunWork()).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Subscriber<List<CitiesModel>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(List<CitiesModel> citiesModels) {
                // Adding each city's locations in order keeps options2Items aligned index by index
                // with options1Items.
                if (citiesModels != null) {
                    options1Items.addAll(citiesModels);
                    for (CitiesModel citiesModel : options1Items) {
                        options2Items.add(citiesModel.locations);
                    }
                }
                // Preselects the city whose id matches the current location's city. With no match,
                // option1 keeps its earlier value, which is 0 at first.
                for (int i = 0; i < options1Items.size(); i++) {
                    CitiesModel value = options1Items.get(i);
                    if (currentLocation != null && currentLocation.city != null && value.id.equals(currentLocation.city.id)) {
                        option1 = i;
                    }
                }
                // Within the chosen city, the community is matched by name rather than id. If
                // several names match, the last one wins.
                for (int i = 0; i < options2Items.get(option1).size(); i++) {
                    LocationModel value = options2Items.get(option1).get(i);
                    if (currentLocation != null && value.name.equals(currentLocation.name)) {
                        option2 = i;
                    }
                }
                // The picker opens on option1/option2. Each selection updates the label,
                // location_id and both indices, so the next opening starts on the last choice.
                chooseCommunityOptions = selectorUtils.createLinkedOptionsPicker(LnviteVisitorsActivity.this,
                        CustomerApplication.getString2(R.string.choose_shop),
                        new OptionsPickerView.OnOptionsSelectListener() {
                            @Override
                            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                                community.setText(options1Items.get(options1).getName() + " · " + options2Items.get(options1).get(options2).name);
                                location_id = options2Items.get(options1).get(options2).id;
                                option1 = options1;
                                option2 = options2;
                            }
                        }, options1Items, options2Items, option1, option2);
            }
        });
    }

}
