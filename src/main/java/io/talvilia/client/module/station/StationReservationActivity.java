/*
 * Lets a signed-in user book hot desks at one location for one whole day. onCreate sets up the
 * date picker and the city/location menu, then loads the desks of the current location.
 * getReservableDesksModel flattens areas and desks into one row list, and getReservations then
 * disables desks already booked that day. notifyDataSetChanged turns the rows' isSelected flags
 * into the chosen-desk strip, the total price and the booking button state. Booking goes through
 * PaymentOptionsDialog and postDeskReservations; an unpaid invoice leads on to getVelsaLinPayInfo
 * and the bill payment screen, and any other outcome opens the success screen.
 */
package io.talvilia.client.module.station;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.listener.OnDismissListener;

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
import io.talvilia.client.bean.VelsaLinPay;
import io.talvilia.client.bean.LocationModel;
import io.talvilia.client.dialog.PaymentOptionsDialog;
import io.talvilia.client.event.MessageEvent;
import io.talvilia.client.helper.AppEditionChecks;
import io.talvilia.client.helper.DateUtils2;
import io.talvilia.client.helper.PickerFactory;
import io.talvilia.client.helper.PriceFormatter;
import io.talvilia.client.helper.SystemUtils;
import io.talvilia.client.model.CitiesModel;
import io.talvilia.client.model.DeskReservationsModel;
import io.talvilia.client.model.DesksBeanModel;
import io.talvilia.client.model.HomeModel;
import io.talvilia.client.model.InvoiceModel;
import io.talvilia.client.model.PaymentMethods;
import io.talvilia.client.model.ReservableDesksModel;
import io.talvilia.client.model.UserModelInIf;
import io.talvilia.client.navigation.Navigator;
import io.talvilia.client.navigation.SessionStore;
import io.talvilia.client.util.ErrorUtil;
import io.talvilia.client.util.TimeFormattingUtil;
import io.talvilia.client.util.Tips;
import io.talvilia.client.view.expandtab.MenuView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

/**
 * 预定工位
 */
public class StationReservationActivity extends SwipeBackActivity implements ChooservAdapter.ChooservAdapterInterface
        , StationReservationInterface, MenuView.OnMenuListener {
    @BindView(R.id.right_menu_view_time_title)
    TextView selectTitle;
    @BindView(R.id.tool_bar)
    RelativeLayout mToolBar;
    @BindView(R.id.payment_total_amount)
    TextView paymentTotalAmount;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.bt_online_booking)
    Button btOnlineBooking;
    @BindView(R.id.choose_time)
    TextView time;
    @BindView(R.id.right_menu_view_time)
    ImageView timeIcon;
    @BindView(R.id.choose_recycler_view)
    RecyclerView chooseRecyclerView;
    @BindView(R.id.ll_select)
    LinearLayout llSelect;
    @BindView(R.id.menu_view)
    MenuView menuView;
    @BindView(R.id.no_data)
    LinearLayout noData;
    /**
     * Day being booked. Every request sends it as the window from 00:00 to 23:59 of that day, so
     * the time of day is ignored.
     */
    Date startDate;
    /**
     * Refreshed in onResume and on each MessageEvent, so a login made on another screen is seen
     * before the booking button checks it.
     */
    private UserModelInIf user;
    /**
     * Location taken from the application at start. It picks the initial menu hint and selection,
     * and the first desk load.
     */
    private LocationModel currentLocation;

    /**
     * Shows chooseList as a horizontal strip. Its callback passes back the id of a desk to
     * deselect.
     */
    ChooservAdapter chooservAdapter;
    StationReservationAdapter stationReservationAdapter;
    /**
     * Flattened rows shared with StationReservationAdapter: each area appears as a header bean
     * with a non-empty area_type, followed by that area's desks.
     */
    List<DesksBeanModel> list;
    /**
     * Selected desks, rebuilt from the isSelected flags in list by notifyDataSetChanged and shown
     * by chooservAdapter.
     */
    List<DesksBeanModel> chooseList;

    /**
     * Location whose desks are shown. It is sent as location_id in every request and changes only
     * through onRightMenu.
     */
    private String locationId;

    /**
     * Menu data in the one-element array form that MenuView.setDataSource takes; slot 0 holds
     * every city.
     */
    private List<CitiesModel>[] menuDataSource1;
    private TimePickerView chooseStartTimePicker;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.station_reservation_activity);
        ButterKnife.bind(this);


        // title
        initTitleAndBack(mToolBar, CustomerApplication.getString2(R.string.reservation_station));
        // The picker is created here, before init(), but its callback only fires after the user
        // picks a date, and list exists by then.
        PickerFactory pickerFactory = PickerFactory.getInstance();


        // Nothing is selected yet, so booking stays disabled and the strip stays hidden until
        // notifyDataSetChanged finds a selected desk.
        btOnlineBooking.setEnabled(false);
        selectTitle.setText(SystemUtils.getFormattedString(R.string.selected_location, 0));
        llSelect.setVisibility(View.GONE);
        startDate = new Date();
        time.setText(DateUtils2.formatDate(startDate, CustomerApplication.getString2(R.string.m_d)));
        // A new date resets the arrow icon and reloads only the reservations for that day; the
        // desk list itself is not fetched again.
        chooseStartTimePicker = pickerFactory.createDatePicker(this, new Date(),
                CustomerApplication.getString2(R.string.start_time),
                new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        startDate = date;
                        timeIcon.setImageResource(R.drawable.img_icon_down);
                        time.setText(DateUtils2.formatDate(startDate,CustomerApplication.getString2(R.string.m_d) ));
                        getReservations();
                    }
                },
                true, true, true,
                false,
                false, false);
        // Dismissing the picker without choosing a date also resets the arrow icon that onClick
        // set to its checked state.
        chooseStartTimePicker.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object o) {
                timeIcon.setImageResource(R.drawable.img_icon_down);
            }
        });

        // Cities load on their own; when they arrive, initMenuView selects the entries that match
        // currentLocation.
        getCities();
        currentLocation = CustomerApplication.getCurrentLocation();
        // Builds the menu hint as "city-location", or just the location name when the location has
        // no city.
        StringBuffer stringBuffer = new StringBuffer();
        if (currentLocation != null) {
            if (currentLocation.city != null) {
                stringBuffer.append(currentLocation.city.getName());
                stringBuffer.append("-");
                stringBuffer.append(currentLocation.name);
            } else if (currentLocation != null) {
                stringBuffer.append(currentLocation.name);
            }
            // Desks load at start only when a current location exists; otherwise the list stays
            // empty until a location is picked in the menu.
            locationId = currentLocation.id;
            getReservableDesksModel();
        }
        String[] mHints = {stringBuffer.toString()};
        menuView.setHintTexts(mHints);
        menuView.setShowCities(true);
        menuView.setOnMenuListener(this);
        init();
    }


    @Override
    protected void onResume() {
        super.onResume();
        user = SessionStore.getUserModel();
    }

    private void init() {
        // Three-column grid. Area header rows take the full width and desks take one cell each, so
        // an area with four desks shows its header, a row of three desks, then one desk.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return !TextUtils.isEmpty(list.get(position).area_type) ? 3 : 1;
            }
        });
        list = new ArrayList<>();
        recyclerView.setLayoutManager(gridLayoutManager);
        stationReservationAdapter = new StationReservationAdapter(this, list);
        stationReservationAdapter.setTimeScreeningInterface(this);
        recyclerView.setAdapter(stationReservationAdapter);


        chooseList = new ArrayList<>();
        chooservAdapter = new ChooservAdapter(this, chooseList, this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        chooseRecyclerView.setLayoutManager(linearLayoutManager);
        chooseRecyclerView.setAdapter(chooservAdapter);
    }

    /**
     * Selects the city whose id matches currentLocation's city, or the first city when none
     * matches. Within that city it selects the matching location, or the first one.
     */
    public void initMenuView(List<CitiesModel> cities) {
        menuDataSource1 = new List[1];
        menuDataSource1[0] = new ArrayList();
        for (int j = 0; j < 1; j++) {
            menuDataSource1[j].addAll(cities);
        }

        int leftSelected = 0, RightSelected = 0;
        for (int i = 0; i < cities.size(); i++) {
            CitiesModel citiesModel = cities.get(i);
            if (citiesModel != null && currentLocation != null && currentLocation.city != null && citiesModel.id.equals(currentLocation.city.id)) {
                leftSelected = i;
                break;
            }

        }
        // leftSelected is always a valid index here, because the caller passes only a non-empty
        // list.
        List<LocationModel> list = cities.get(leftSelected).locations;
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                LocationModel locationModel = list.get(i);
                if (locationModel != null && currentLocation != null && locationModel.id.equals(currentLocation.id)) {
                    RightSelected = i;
                    break;
                }

            }
        }
        // The right index is set before the left one and before the data source, which is passed
        // last.
        menuView.setRightSelected(RightSelected);
        menuView.setLeftSelected(leftSelected);
        menuView.setDataSource(menuDataSource1);
    }

    private void getCities() {
        ApiClient.createRxService(ApiService.class)
                .getCities(AppEditionChecks.isSettledFunWork())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<List<CitiesModel>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(List<CitiesModel> cities) {
                        // A null or empty reply leaves the menu without data, and errors are
                        // ignored here.
                        if (cities != null && cities.size() > 0) {
                            initMenuView(cities);
                        }
                    }
                });
    }

    /**
     * Fetches the areas at locationId and flattens them into list. The progress dialog opened here
     * is closed by getReservations, which always follows a reply, or by onFailure.
     */
    private void getReservableDesksModel() {
        showProgressDialog();
        Map<String, String> data = new HashMap<>();
        data.put("location_id", locationId);
        getTalviliaApi().getReservableDesks(data).enqueue(new Callback<List<ReservableDesksModel>>() {
            @Override
            public void onResponse(Call<List<ReservableDesksModel>> call, Response<List<ReservableDesksModel>> response) {
                // Cleared before the success check, so a failed reply empties the grid instead of
                // leaving the previous location's desks on screen.
                list.clear();
                if (response.isSuccessful()) {
                    // Each area adds a header bean carrying its area_type, name and id, followed
                    // by all of its desks.
                    for (ReservableDesksModel reservableDesksModel : response.body()) {
                        DesksBeanModel desksBeanModel = new DesksBeanModel();
                        desksBeanModel.area_type = reservableDesksModel.area_type;
                        desksBeanModel.name = reservableDesksModel.name;
                        desksBeanModel.id = reservableDesksModel.id;
                        list.add(desksBeanModel);
                        list.addAll(reservableDesksModel.desks);
                    }
                }
                if (list.size() > 0) {
                    noData.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                } else {
                    noData.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }
                getReservations();
            }

            @Override
            public void onFailure(Call<List<ReservableDesksModel>> call, Throwable t) {
                dismissProgressDialog();
                Log.e(TAG, "  " + t);
                ErrorUtil.handleError(StationReservationActivity.this, t);
            }
        });

    }

    /**
     * Marks desks already reserved on startDate as disabled. desk_ids is joined from chooseList
     * with a trailing comma, so two chosen desks "a" and "b" are sent as "a,b,".
     */
    final void getReservations() {
        Map map = new HashMap();
        map.put("location_id", locationId);
        map.put("start_at", DateUtils2.formatDate(startDate, "yyyy-MM-dd") + " 00:00");
        map.put("end_at", DateUtils2.formatDate(startDate, "yyyy-MM-dd") + " 23:59");
        StringBuffer stringBuffer = new StringBuffer();
        for (DesksBeanModel desksBeanModel : chooseList) {
            stringBuffer.append(desksBeanModel.id);
            stringBuffer.append(",");
        }
        map.put("desk_ids", stringBuffer.toString());
        getTalviliaApi().getDeskReservations(map).enqueue(new Callback<List<ReservableDesksModel>>() {
            @Override
            public void onResponse(Call<List<ReservableDesksModel>> call, Response<List<ReservableDesksModel>> response) {
                dismissProgressDialog();
                if (response.isSuccessful()) {
                    List<ReservableDesksModel> list1 = response.body();
                    // Every row is reset to unselected and enabled, then disabled if any
                    // reservation's desk_id equals its id. Earlier choices are dropped, so the
                    // user picks again after a date or location change.
                    for (DesksBeanModel desksBeanModel : list) {
                        desksBeanModel.isSelected = false;
                        desksBeanModel.isEnabled = true;
                        chooseList.clear();
                        all:
                        for (ReservableDesksModel reservableDesksModel : list1) {
                            if (reservableDesksModel.desk_id.equals(desksBeanModel.id)) {
                                desksBeanModel.isEnabled = false;
                                break all;
                            }
                        }
                    }
                    chooservAdapter.notifyDataSetChanged();
                    stationReservationAdapter.setList(list);
                    // An empty id recomputes the total, the strip and the button from the reset
                    // flags, which leaves nothing selected.
                    notifyDataSetChanged("");
                } else {
                    ErrorUtil.handleError(StationReservationActivity.this, response);
                }
            }

            @Override
            public void onFailure(Call<List<ReservableDesksModel>> call, Throwable t) {
                dismissProgressDialog();
                Log.e(TAG, "  " + t);
                ErrorUtil.handleError(StationReservationActivity.this, t);
            }
        });
    }

    /**
     * Creates one reservation for every desk in chooseList for the whole of startDate, charged to
     * the customer chosen in the payment dialog. Here desk_ids is sent as a list, not a joined
     * string.
     */
    final void postDeskReservations(HomeModel.SalesCustomersModel salesCustomersModel) {
        showProgressDialog();
        Map map = new HashMap();
        map.put("location_id", locationId);
        map.put("start_at", DateUtils2.formatDate(startDate, "yyyy-MM-dd") + " 00:00");
        map.put("end_at", DateUtils2.formatDate(startDate, "yyyy-MM-dd") + " 23:59");
        map.put("sales_customer_id", salesCustomersModel.id);
        List list1 = new ArrayList();
        for (DesksBeanModel desksBeanModel : chooseList) {
            list1.add(desksBeanModel.id);
        }
        map.put("desk_ids", list1);
        getTalviliaApi().createDeskReservation(map).enqueue(new Callback<DeskReservationsModel>() {
            @Override
            public void onResponse(Call<DeskReservationsModel> call, Response<DeskReservationsModel> response) {
                dismissProgressDialog();
                if (response.isSuccessful()) {
                    DeskReservationsModel deskReservationsModel = response.body();
                    if (deskReservationsModel != null) {
                        InvoiceModel invoiceModel = deskReservationsModel.invoice;
                        // Only an invoice whose status reads "unpaid" goes on to payment. The time
                        // limit passed on comes from the reservation's created_at.
                        if (invoiceModel != null && invoiceModel.status != null && "unpaid".equals(invoiceModel.status.toString())) {

                            int outTime = TimeFormattingUtil.getOutTime(deskReservationsModel.getCreated_at());
                            getVelsaLinPayInfo(invoiceModel.id, invoiceModel.serial_number, outTime, invoiceModel.total_credits, invoiceModel.total_points, deskReservationsModel.id, salesCustomersModel);
                        } else {
                            // Any other invoice, or none at all, counts as done: the success
                            // screen opens and this screen closes. A null body leaves the screen
                            // as it is.
                            Navigator.openReserveSuccess(StationReservationActivity.this, deskReservationsModel.id, "/hotdesks");
                            finish();
                        }
                    }
                } else {
                    ErrorUtil.handleError(StationReservationActivity.this, response);
                }
            }

            @Override
            public void onFailure(Call<DeskReservationsModel> call, Throwable t) {
                dismissProgressDialog();
                Log.e(TAG, "  " + t);
                ErrorUtil.handleError(StationReservationActivity.this, t);
            }
        });
    }


    @OnClick({R.id.choose_time, R.id.bt_online_booking})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.choose_time:
                chooseStartTimePicker.e();
                timeIcon.setImageResource(R.drawable.img_icon_down_checked);
                break;
            case R.id.bt_online_booking:
                // A guest without a logged-in user is sent to login, tagged with the login_source
                // "tourists", and no dialog is shown.
                if (user == null || user.user == null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("login_source", "tourists");
                    Navigator.openEnterTheLoginWithBundle(this, bundle);
                    return;
                }
                if (startDate == null) {
                    Tips.showShort(this, R.string.reserve_abnormal, true);
                    return;
                }
                dialog();
                break;
        }
    }

    /**
     * The dialog's positive action gives the chosen sales customer, and only then is the
     * reservation posted.
     */
    private void dialog() {
        new PaymentOptionsDialog(this, new PaymentOptionsDialog.PositiveListener() {
            @Override
            public void setOnPositiveListener(HomeModel.SalesCustomersModel salesCustomersModel) {
                postDeskReservations(salesCustomersModel);
            }
        }).show();
    }

    /**
     * Picking a city alone does nothing here; desks reload only when a location is picked on the
     * right.
     */
    @Override
    public void onMenu(MenuView.MenuIndex menuIndex, CitiesModel cities) {

    }

    @Override
    public void onRightMenu(MenuView.MenuIndex menuIndex, LocationModel location) {
        locationId = location.id;
        getReservableDesksModel();
    }

    /**
     * The adapter has already changed the isSelected flags in list, so an empty id just recomputes
     * the totals from them.
     */
    @Override
    public void onScreening(List<DesksBeanModel> selectoList) {
        notifyDataSetChanged("");
    }

    @Override
    public void onChooservAdapterInterface(String id) {
        notifyDataSetChanged(id);
    }

    /**
     * Rebuilds chooseList from the isSelected flags. A non-empty id first clears that desk's flag,
     * which is how a desk is removed from the strip. Two selected desks priced 50 and 30 give a
     * total of 80, a count of 2, an enabled button and a visible strip.
     */
    final void notifyDataSetChanged(String id) {
        chooseList.clear();
        double total = 0;
        int selectCount = 0;
        for (DesksBeanModel desksBeanModel : list) {
            if (!TextUtils.isEmpty(id) && desksBeanModel.id.equals(id)) {
                desksBeanModel.isSelected = false;   //将多选页面UI状态设置为未选
            }

            if (desksBeanModel.isSelected) {
                selectCount++;
                total += desksBeanModel.listing_price;
                chooseList.add(desksBeanModel);
            }
        }
        if (chooseList.size() > 0) {
            btOnlineBooking.setEnabled(true);
        } else {
            btOnlineBooking.setEnabled(false);
        }
        paymentTotalAmount.setText(SystemUtils.getFormattedString(R.string.price_2, SystemUtils.formatNumber(total)));
        selectTitle.setText(SystemUtils.getFormattedString(R.string.selected_location,selectCount));
        if (selectCount > 0) {
            llSelect.setVisibility(View.VISIBLE);
        } else {
            llSelect.setVisibility(View.GONE);
        }
        chooservAdapter.notifyDataSetChanged();
        stationReservationAdapter.notifyDataSetChanged();
    }


    /**
     * VelsaLin Pay infos from backend
     */
    final void getVelsaLinPayInfo(String invoiceId, String orderId, int outTime, double payHour, double payPoint, String order_id, HomeModel.SalesCustomersModel salesCustomersModel) {
        if (!TextUtils.isEmpty(invoiceId)) {
            showProgressDialog();
            getTalviliaApi().getVelsaLinPay(invoiceId)
                    .enqueue(new Callback<VelsaLinPay>() {
                        @Override
                        public void onResponse(Call<VelsaLinPay> call, Response<VelsaLinPay> response) {
                            dismissProgressDialog();
                            if (response.isSuccessful()) {
                                VelsaLinPay velsaLinPay = response.body();
                                if (velsaLinPay != null) {
                                    String organizationId = SessionStore.getOrganizationId();
                                    Bundle bundle = new Bundle();
                                    // The bundle carries the customer, the "/hotdesks" source and
                                    // the reservation id, for use after payment.
                                    bundle.putSerializable("sales_customers_model", salesCustomersModel);
                                    bundle.putString("source_type", "/hotdesks");
                                    bundle.putString("order_id", order_id);
                                    // Points payment is the default, widened to all methods when
                                    // money payment is allowed.
                                    PaymentMethods paymentMethods = PaymentMethods.POINTS;
                                    if (PriceFormatter.isMoneyPaymentAllowed()) {
                                        paymentMethods = PaymentMethods.ALL;
                                    }
                                    // orderId here is the invoice serial number passed by
                                    // postDeskReservations. payHour and payPoint are the invoice's
                                    // total credits and total points.
                                    Navigator.openBillPay(StationReservationActivity.this,
                                            orderId,
                                            velsaLinPay.getTotal_fee(),
                                            velsaLinPay.getBill_no(),
                                            outTime
                                            , velsaLinPay.getTitle(),
                                            true,
                                            paymentMethods,
                                            payHour,
                                            invoiceId,
                                            organizationId,
                                            payPoint,
                                            bundle);

                                    finish();
                                }
                            } else {
                                ErrorUtil.handleError(StationReservationActivity.this, response);
                            }
                        }

                        @Override
                        public void onFailure(Call<VelsaLinPay> call, Throwable t) {
                            dismissProgressDialog();
                            ErrorUtil.handleError(StationReservationActivity.this, t);
                        }
                    });
        }
    }


    @Subscribe
    public void scanEvent(MessageEvent messageEvent) {
        user = SessionStore.getUserModel();
    }
}
