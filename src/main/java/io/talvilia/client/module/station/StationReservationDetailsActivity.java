/*
 * Shows one desk reservation. onCreate reads the desk_id extra, prepares the map and fetches the
 * reservation; the response drives updateUI, which fills in the address, map marker, order
 * details, a preview of up to three desks and the pay or cancel controls. An unpaid invoice starts
 * a per-second countdown in the payment status text. Cancelling goes through a confirm dialog, and
 * complete then deletes the reservation, closes the screen and posts a RefreshEvent. Incoming
 * RefreshEvent and PayEvent messages cancel the countdown and may reload the data, and tapping the
 * map or address offers navigation in an external map app.
 */
package io.talvilia.client.module.station;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;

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
import io.talvilia.client.helper.CallbackCountDownTimer;
import io.talvilia.client.helper.Countdown;
import io.talvilia.client.helper.DateUtils2;
import io.talvilia.client.helper.InvoiceViewHelper;
import io.talvilia.client.helper.SystemUtils;
import io.talvilia.client.model.DeskReservationsModel;
import io.talvilia.client.model.DesksBeansModel;
import io.talvilia.client.model.InvoiceModel;
import io.talvilia.client.navigation.Navigator;
import io.talvilia.client.util.AMapUtil;
import io.talvilia.client.util.ErrorUtil;
import io.talvilia.client.util.TextUtilTalvilia;
import io.talvilia.client.util.TimeFormattingUtil;
import io.talvilia.client.util.Tips;
import io.talvilia.client.view.NoScrollListView;

import com.hss01248.dialog.c_2;
import com.hss01248.dialog.d.q;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class StationReservationDetailsActivity extends SwipeBackActivity implements CompletionListener {

    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.mapView)
    MapView mapView;
    @BindView(R.id.place_order_serial_number)
    TextView placeOrderSerialNumber;
    @BindView(R.id.tx_immediate_payment)
    TextView txImmediatePayment;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    /**
     * The field name differs from the layout id; updateUI sets it to the reservation's start date.
     */
    @BindView(R.id.remark)
    TextView predeterminedTimePeriod;

    @BindView(R.id.tv_payType)
    TextView tvPayType;
    @BindView(R.id.text_payment_status)
    TextView textPaymentStatus;
    @BindView(R.id.icon_payment_status)
    ImageView iconPaymentStatus;
    @BindView(R.id.llPaymentStatus)
    LinearLayout llPaymentStatus;
    @BindView(R.id.list_)
    NoScrollListView list;
    @BindView(R.id.location_details)
    LinearLayout locationDetails;
    @BindView(R.id.more_more)
    TextView moreMore;
    @BindView(R.id.toolbar)
    RelativeLayout toolbar;
    @BindView(R.id.place_order_time)
    TextView placeOrderTime;
    @BindView(R.id.cancel_order)
    TextView cancelOrder;
    @BindView(R.id.relative_layout)
    RelativeLayout relativeLayout;

    private String deskId;
    private InvoiceModel invoiceModel;
    /**
     * This is set on each successful load, and both the cancel branch of onClick and onNavigation
     * read it.
     */
    DeskReservationsModel deskReservationsModel;
    private InvoiceViewHelper orderUtil;
    /**
     * This list is static, so it outlives the instance; it holds the full desk list while desks
     * holds at most the first three. onDestroy clears it.
     */
    public static List<DesksBeansModel> moreDesks;
    private List<DesksBeansModel> desks;
    private AMap aMap;
    private UiSettings mUiSettings;
    /**
     * This is set only when the location has non-zero coordinates, and onNavigation refuses to
     * navigate while it is null.
     */
    LatLng latLng;
    private CallbackCountDownTimer payTimeCountDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.station_reservation_details_activity);
        ButterKnife.bind(this);
        // MapView needs its own lifecycle calls, starting here with onCreate and paired with
        // onResume, onPause, onSaveInstanceState and onDestroy below.
        mapView.onCreate(savedInstanceState);
        deskId = getIntent().getStringExtra("desk_id");
        orderUtil = InvoiceViewHelper.getInstance();

        // init runs before getInvoices so aMap exists by the time the response adds the marker;
        // updateUI still checks aMap for null.
        init();
        getInvoices();
        initTitleAndBack(toolbar, CustomerApplication.getString2(R.string.reservation_details));
    }

    /**
     * 初始化AMap对象
     */
    private void init() {
        // The null guard means repeated calls keep the first AMap and its click listener.
        if (aMap == null) {
            aMap = mapView.getMap();
            mUiSettings = aMap.getUiSettings();
            mUiSettings.setScrollGesturesEnabled(true);
            mUiSettings.setMyLocationButtonEnabled(false);
            //地图点击监听
            aMap.setOnMapClickListener(new AMap.OnMapClickListener() {
                @Override
                public void onMapClick(LatLng latLng) {
                    onNavigation();
                }
            });
        }
    }

    /**
     * 获取工位预定 获取发票详细信息
     */
    private void getInvoices() {
        // The progress dialog is shown here, and both callbacks dismiss it, so it closes on
        // success, on an HTTP error and on a network failure.
        showProgressDialog();
        getTalviliaApi().getDeskReservation(deskId).enqueue(new Callback<DeskReservationsModel>() {
            @Override
            public void onResponse(Call<DeskReservationsModel> call, Response<DeskReservationsModel> response) {
                dismissProgressDialog();
                if (response.isSuccessful()) {
                    deskReservationsModel = response.body();
                    // A successful response with an empty body leaves the screen unchanged.
                    if (deskReservationsModel != null) updateUI(deskReservationsModel);
                } else {
                    ErrorUtil.handleError(StationReservationDetailsActivity.this, response);
                }
            }

            @Override
            public void onFailure(Call<DeskReservationsModel> call, Throwable t) {
                dismissProgressDialog();
                Log.e(TAG, "  " + t);
                ErrorUtil.handleError(StationReservationDetailsActivity.this, t);
            }
        });
    }

    final void updateUI(DeskReservationsModel model) {
        if (model.invoice != null) {
            // When the response has no invoice, invoiceModel keeps any value from a previous load.
            invoiceModel = model.invoice;
        }
        if (model.location != null) {
            TextUtilTalvilia.setText(address, model.location.physical_address);
        }
        // All three action views are hidden first and shown again only for the statuses below, so
        // a reload after paying or cancelling removes stale buttons.
        relativeLayout.setVisibility(View.GONE);
        txImmediatePayment.setVisibility(View.GONE);
        cancelOrder.setVisibility(View.GONE);
        //地图
        if (model.location != null && model.location.latitude != 0 && model.location.longitude != 0) {
            mapView.setVisibility(View.VISIBLE);
            latLng = new LatLng(model.location.latitude, model.location.longitude);
            if (aMap != null) {
                // An anchor of (0.5, 0.8) places the point at the horizontal centre and 80% of the
                // way down the marker image, and zoom level 14 frames the surrounding area.
                aMap.addMarker(new MarkerOptions().position(latLng).anchor(0.5F, 0.8F));
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 14));
            }
        } else mapView.setVisibility(View.GONE);

        if (invoiceModel != null) {
            String DateToStr = "";
            //Date format date to str
            if (invoiceModel.getCreated_at() != null) {
                DateToStr = TimeFormattingUtil.DateToStr(invoiceModel.getCreated_at());
            }
            placeOrderTime.setText(DateToStr);
            placeOrderSerialNumber.setText(invoiceModel.serial_number);
            //地点
            if (model.location != null) {
                tvLocation.setText(model.location.name);
            }
            predeterminedTimePeriod.setText(DateUtils2.formatDate(model.getStart_at(), CustomerApplication.getString2(R.string.yyyy_MM_dd)));
            // For an unpaid invoice, the pay button and action area are shown, cancel appears only
            // when the server allows it, and a countdown starts from the seconds Countdown derives
            // from the creation time.
            if (invoiceModel.status != null && invoiceModel.status.toString().equals("unpaid")) {
                txImmediatePayment.setVisibility(View.VISIBLE);
                if (model.can_be_cancelled) {
                    cancelOrder.setVisibility(View.VISIBLE);
                }
                relativeLayout.setVisibility(View.VISIBLE);
                startPayTimer(Countdown.getSecondsRemaining(invoiceModel.getCreated_at()));
            } else if (invoiceModel.status != null && invoiceModel.status.toString().equals("paid")) {
                if (model.can_be_cancelled) {
                    relativeLayout.setVisibility(View.VISIBLE);
                    cancelOrder.setVisibility(View.VISIBLE);
                }
            }

            //列表
            moreDesks = model.desks;
            // desks is rebuilt only when the response carries a desk list; otherwise the previous
            // preview list stays.
            if (moreDesks != null) {
                desks = new ArrayList<>();
                int size = moreDesks.size();
                // Example: 5 desks give size 3, so the first three are listed and the more link is
                // shown; 2 desks list both and hide the link.
                if (size > 3) {
                    moreMore.setVisibility(View.VISIBLE);
                    size = 3;
                } else {
                    moreMore.setVisibility(View.GONE);
                }
                for (int i = 0; i < size; i++) {
                    desks.add(moreDesks.get(i));
                }
            }
            if (desks != null && desks.size() > 0) {
                locationDetails.setVisibility(View.VISIBLE);
                StationReservationDetailsAdapter adapter = new StationReservationDetailsAdapter(this, desks);
                list.setAdapter(adapter);
            } else locationDetails.setVisibility(View.GONE);
            orderUtil.bindPayment(invoiceModel, null, tvPayType);
            orderUtil.bindStatusBackground(invoiceModel, textPaymentStatus, llPaymentStatus, iconPaymentStatus);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();//info: 生命周期管理
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();//info: 生命周期管理
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        mapView.onSaveInstanceState(savedInstanceState);//info: 生命周期管理
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The static field would otherwise keep this reservation's desks after the screen closes.
        moreDesks = null;
        mapView.onDestroy();
        aMap = null;
        mUiSettings = null;
        // Closes any confirm dialog still showing so it does not outlive the activity.
        ConfirmDialogHelper.dismiss();
    }

    @OnClick({R.id.tx_immediate_payment, R.id.cancel_order, R.id.more_more})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tx_immediate_payment:
                //立即支付
                orderUtil.showConfirmDialog(this, invoiceModel, false);
                break;
            case R.id.cancel_order:
                //取消订单
                ConfirmDialogHelper.show(this, CustomerApplication.getString2(R.string.is_cancel_order), this, 0, deskReservationsModel.id);
                break;
            case R.id.more_more:
                //更多
                Navigator.openStationReservationDetailsList(this);
                break;
        }
    }

    /**
     * 倒计时
     */
    private void startPayTimer(long time) {
        // The argument is in seconds. For example, 900 s becomes a 900000 ms countdown that ticks
        // every 1000 ms.
        payTimeCountDownTimer = new CallbackCountDownTimer(time * 1000, 1000, new CallbackCountDownTimer.CountDownListener() {
            @Override
            public void onTick(long millisUntilFinished) {
                // millisUntilFinished is converted back to whole seconds before formatting; for
                // example, 61500 ms gives 61 s.
                String time1 = TimeFormattingUtil.formatTime2Str(millisUntilFinished / 1000);
                textPaymentStatus.setText(CustomerApplication.getString2(R.string.residual_payment_time) + time1);
            }

            @Override
            public void onFinish() {
                textPaymentStatus.setText(R.string.order_out_time);
                // After the countdown expires, the pay button stays visible but is disabled.
                txImmediatePayment.setEnabled(false);
            }
        });
        payTimeCountDownTimer.start();
    }

    //工位预定取消订单回调
    @Override
    public void complete(int requestCode, String label) {
        // The label is used as the reservation id, and requestCode is ignored.
        deleteDeskReservations(label);
    }

    /**
     * 取消订单
     */
    private void deleteDeskReservations(String id) {
        showProgressDialog();
        getTalviliaApi().deleteDeskReservation(id).enqueue(new Callback<DeskReservationsModel>() {
            @Override
            public void onResponse(Call<DeskReservationsModel> call, Response<DeskReservationsModel> response) {
                dismissProgressDialog();
                if (response.isSuccessful()) {
                    // The screen closes first, and the posted RefreshEvent then lets other screens
                    // reload their reservation data.
                    finish();
                    //更新预订页面数据
                    EventBus.getDefault().post(new RefreshEvent(true, false));
                } else {
                    ErrorUtil.handleError(StationReservationDetailsActivity.this, response);
                }
            }

            @Override
            public void onFailure(Call<DeskReservationsModel> call, Throwable t) {
                dismissProgressDialog();
                Log.e(TAG, "  " + t);
                ErrorUtil.handleError(StationReservationDetailsActivity.this, t);
            }
        });
    }

    //导航
    @OnClick(R.id.address)
    public void onNavigation() {
        // Both latLng and the stored model's coordinates are checked because option 0 uses latLng
        // while option 1 reads the model's location directly.
        if (latLng == null || deskReservationsModel == null
                || deskReservationsModel.location == null
                || deskReservationsModel.location.latitude == 0
                || deskReservationsModel.location.longitude == 0) {
            Tips.showShort(this, CustomerApplication.getString2(R.string.data_error), true);
            return;
        }
        final List<String> list = new ArrayList<>();
        list.add(CustomerApplication.getString2(R.string.gd_map));
        list.add(CustomerApplication.getString2(R.string.bd_map));
        // Option order matters: onItemClick below maps index 0 to the first label and index 1 to
        // the second.
        c_2.a(list, "cancle", new q() {
            @Override
            public void onItemClick(CharSequence charSequence, int i) {
                if (i == 0) {//高德地图
                    // Index 0 navigates to latLng; if that app package is missing, a tip is shown
                    // and getLatestAMapApp is called with the application context.
                    if (SystemUtils.isPackageInstalled(StationReservationDetailsActivity.this, "com.autonavi.minimap")) {
                        AMapUtil.goToNaviActivity(StationReservationDetailsActivity.this.latLng);
                    } else {
                        Tips.showShort(StationReservationDetailsActivity.this, CustomerApplication.getString2(R.string.not_installed_gd), true);
                        AMapUtils.getLatestAMapApp(CustomerApplication.getContext());
                    }
                } else if (i == 1) {//百度地图
                    // Index 1 passes the raw coordinates and the location name; when its app is
                    // absent, only a tip is shown.
                    if (SystemUtils.isPackageInstalled(StationReservationDetailsActivity.this, "com.baidu.BaiduMap")) {
                        AMapUtil.goToBaiDuActivity(StationReservationDetailsActivity.this, deskReservationsModel.location.latitude, deskReservationsModel.location.longitude, deskReservationsModel.location.name);
                    } else
                        Tips.showShort(StationReservationDetailsActivity.this, CustomerApplication.getString2(R.string.not_installed_bd), true);
                }
            }

            @Override
            public void onBottomBtnClick() {
            }
        }).a();
    }

    //取消订单
    @Subscribe
    public void onEventMainThread(RefreshEvent event) {
        // The timer is cancelled first because a refresh runs through updateUI, which starts a new
        // timer for unpaid orders; otherwise two timers would write to the same status text.
        if (payTimeCountDownTimer != null) payTimeCountDownTimer.cancel();
        // Finishing and refreshing are separate flags, so one event can do both.
        if (event.shouldFinish()) {
            finish();
        }
        if (event.shouldRefresh()) {
            getInvoices();
        }
    }

    @Subscribe
    public void payEvent(PayEvent payEvent) {
        // The timer is cancelled for the same reason as above; a failed or null payment event
        // stops the countdown without reloading.
        if (payTimeCountDownTimer != null) payTimeCountDownTimer.cancel();
        if (payEvent != null && payEvent.isSuccess()) {
            getInvoices();
        }
    }
}
