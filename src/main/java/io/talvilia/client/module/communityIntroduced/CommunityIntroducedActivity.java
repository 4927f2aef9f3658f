/*
 * Shows the details page for one location. onCreate binds the views, prepares the embedded map and
 * reads the session's home model and the "location_id" intent extra. It then requests that
 * location with its devices and activities included. The response body is kept in currentLocation
 * and passed to updateUi, which fills the texts, image banner, map marker, activities banner,
 * device grid and manager list, and hides each section that has no data. The click handlers for
 * navigation, booking, visits and the device grid read currentLocation and latLng, which stay null
 * until the request succeeds and updateUi runs. Scrolling past half the header image height
 * switches the title bar from transparent to white.
 */
package io.talvilia.client.module.communityIntroduced;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dalmelin.widget.banner.Banner;
import cn.dalmelin.widget.banner.a.a_2;
import cn.dalmelin.widget.banner.a.b_2;
import cn.dalmelin.widget.banner.a.c_2;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.bumptech.glide.Glide;
import com.hss01248.dialog.d.q;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import io.talvilia.client.R;
import io.talvilia.client.base.CustomerApplication;
import io.talvilia.client.base.ImageConfig;
import io.talvilia.client.base.sliding.app.SwipeBackActivity;
import io.talvilia.client.bean.LocationModel;
import io.talvilia.client.event.RefreshEvent;
import io.talvilia.client.helper.AppEditionChecks;
import io.talvilia.client.helper.DateUtils2;
import io.talvilia.client.helper.StickyScrollHelper;
import io.talvilia.client.helper.SystemUtils;
import io.talvilia.client.model.ActivityModel;
import io.talvilia.client.model.DeviceModel;
import io.talvilia.client.model.HomeModel;
import io.talvilia.client.model.UserModel;
import io.talvilia.client.module.main.activity.MainNewActivity;
import io.talvilia.client.module.myOrder.adapter.ManagersAdapter;
import io.talvilia.client.module.myOrder.adapter.SupportEquipmentAdapter;
import io.talvilia.client.navigation.Navigator;
import io.talvilia.client.navigation.SessionStore;
import io.talvilia.client.util.AMapUtil;
import io.talvilia.client.util.ErrorUtil;
import io.talvilia.client.util.ImageUrlUtil;
import io.talvilia.client.util.ImageUtil;
import io.talvilia.client.util.ScreenUtil;
import io.talvilia.client.util.Tips;
import io.talvilia.client.util.UrlConnectionUtil;
import io.talvilia.client.view.NoScrollGridView;
import io.talvilia.client.view.ReadMoreTextView;
import io.talvilia.client.view.StickyScrollView;
import io.talvilia.client.view.img.RoundedImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CommunityIntroducedActivity extends SwipeBackActivity implements StickyScrollView.OnScrollChangedListener {

    @BindView(R.id.spaces_img)
    ImageView spacesImg;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.spaces_name)
    TextView spacesName;
    @BindView(R.id.price_min)
    TextView priceMin;
    @BindView(R.id.spaces_introduce)
    ReadMoreTextView spacesIntroduce;
    @BindView(R.id.spaces_address)
    TextView spacesAddress;
    @BindView(R.id.mapView)
    MapView mapView;
    @BindView(R.id.supportEquipment)
    NoScrollGridView supportEquipment;
    @BindView(R.id.banner_activities)
    Banner bannerActivities;
    @BindView(R.id.scrollView)
    StickyScrollView scrollView;
    @BindView(R.id.develop)
    TextView develop;
    @BindView(R.id.bt_online_booking)
    Button btOnlineBooking;
    @BindView(R.id.bt_immediately_visit)
    Button btImmediatelyVisit;
    @BindView(R.id.bt_rl)
    RelativeLayout btRl;
    @BindView(R.id.title_view)
    RelativeLayout titleView;
    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_spaces_name)
    TextView titleSpacesName;
    @BindView(R.id.title)
    View title;
    @BindView(R.id.ll_community_team)
    LinearLayout llCommunityTeam;
    @BindView(R.id.management_team)
    RecyclerView managementTeam;
    @BindView(R.id.ll_support_equipment)
    LinearLayout llSupportEquipment;
    @BindView(R.id.activities)
    LinearLayout activities;
    /**
     * Map controller taken from mapView once in init. It is set to null in onDestroy after the map
     * view is destroyed.
     */
    private AMap aMap;
    /**
     * Body of the last successful response. It is set only in getLocationDetail's onResponse and
     * read by the click handlers and by onDevelop for the full device list.
     */
    LocationModel currentLocation;
    /**
     * Replaced in onCreate by the intent extra, which is null when the extra is absent.
     */
    private String locationId = "";
    private UiSettings mUiSettings;
    private HomeModel homeModel;
    /**
     * Set by updateUi only when both coordinates are non-zero. While it is null, onNavigation
     * shows an error tip instead of the chooser.
     */
    LatLng latLng;
    private SupportEquipmentAdapter devicesAdapter;
    /**
     * Backing list handed to SupportEquipmentAdapter. onDevelop swaps its contents in place, so
     * the adapter must keep this same instance.
     */
    private List<DeviceModel> devices = new ArrayList<>();
    /**
     * The first devices of the location, at most ten, used as the collapsed content of the grid.
     */
    private List<DeviceModel> devicesPart = new ArrayList<>();
    /**
     * Value returned by the StickyScrollHelper setup. onScrollChanged uses half of it as the title
     * bar threshold.
     */
    private int mHeight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.community_introduced_activity);
        ButterKnife.bind(this);
        setStatusTextColor1(this, false, title);
        // The map view must receive the creation bundle before init calls getMap on it.
        mapView.onCreate(savedInstanceState);
        // Read before the request so that ishomeModelLocations can compare against it once
        // updateUi runs.
        homeModel = SessionStore.getHomeModel();
        init();
        // Passing this activity as the listener makes onScrollChanged fire as the StickyScrollView
        // moves.
        mHeight = StickyScrollHelper.getInstance().setupStickyScroll(this, scrollView, spacesImg, this);
        locationId = getIntent().getStringExtra("location_id");
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        getLocationDetail(locationId);
    }

    private void init() {
        // The null guard runs the map setup only once. A tap anywhere on the map opens the same
        // navigation chooser as tapping the address.
        if (aMap == null) {
            aMap = mapView.getMap();
            mUiSettings = aMap.getUiSettings();
            mUiSettings.setScrollGesturesEnabled(true);
            mUiSettings.setMyLocationButtonEnabled(false);
            aMap.setOnMapClickListener(new AMap.OnMapClickListener() {
                @Override
                public void onMapClick(LatLng latLng) {
                    onNavigation();
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // MapView has to be told of each lifecycle step, so these overrides mirror the activity's
        // own callbacks.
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
        EventBus.getDefault().unregister(this);
        mapView.onDestroy();
        // Clearing the fields after the map view is destroyed stops later code from using the old
        // map controller.
        aMap = null;
        mUiSettings = null;
    }

    /*
    * 更新UI
    * */
    final void updateUi(final LocationModel locationModel) {
        spacesName.setText(locationModel.name);
        titleSpacesName.setText(locationModel.name);
        // The title copy of the name stays hidden until onScrollChanged passes the threshold.
        titleSpacesName.setVisibility(View.GONE);
        // 关于社区
        if (!TextUtils.isEmpty(locationModel.description)) {
            spacesIntroduce.setText(locationModel.description);
        }
        //位置
        if (!TextUtils.isEmpty(locationModel.physical_address)) {
            spacesAddress.setText(locationModel.physical_address);
        }
        priceMin.setText(locationModel.price_range);

        // On this edition the button row starts hidden and is shown again when either button
        // becomes visible. Other editions always show both buttons.
        if (AppEditionChecks.isFunWorkEdition()) {
            btRl.setVisibility(View.GONE);
            if (ishomeModelLocations(locationModel)) {
                btOnlineBooking.setVisibility(View.VISIBLE);
                btRl.setVisibility(View.VISIBLE);
            } else {
                btOnlineBooking.setVisibility(View.GONE);
            }
            // Example: a settled non-member viewing one of the home locations sees booking but not
            // visit. The same user viewing any other location sees visit but not booking.
            if ((MainNewActivity.isSettled && !ishomeModelLocations(locationModel)) || MainNewActivity.isMember) {
                btImmediatelyVisit.setVisibility(View.VISIBLE);
                btRl.setVisibility(View.VISIBLE);
            } else {
                btImmediatelyVisit.setVisibility(View.GONE);
            }
        } else {
            btOnlineBooking.setVisibility(View.VISIBLE);
            btRl.setVisibility(View.VISIBLE);
            btImmediatelyVisit.setVisibility(View.VISIBLE);
        }
        // A zero in either coordinate counts as no position and hides the map. For example,
        // latitude 31.2 with longitude 0 hides it.
        if (locationModel.latitude != 0 && locationModel.longitude != 0) {
            mapView.setVisibility(View.VISIBLE);
            latLng = new LatLng(locationModel.latitude, locationModel.longitude);
            if (aMap != null) {
                // Anchor 0.5, 0.8 places the point under the horizontal centre of the marker
                // image, 80% of the way down it. The camera is centred there at zoom 14.
                aMap.addMarker(new MarkerOptions().position(latLng).anchor(0.5f, 0.8f));
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 14));
            }
        } else {
            mapView.setVisibility(View.GONE);
        }
        /*
        * 精彩活动
        * */
        wonderfulActivitiesLoading(locationModel.activities);
        ImageUtil.setImageProportion(this, spacesImg);
        //开始轮播
        if (locationModel.images.size() > 0) {
            ImageUtil.setBannerProportion(this, banner);

            banner.a(new a_2<AppCompatImageView, String>() {
                        @Override
                        public void bindView(AppCompatImageView imageView, String url, int position) {
                            // Each URL is requested at the LARGE size for both width and height,
                            // centre-cropped, with the community placeholder shown if loading
                            // fails.
                            Context context = imageView.getContext();
                            Glide
                                    .with(context)
                                    .load(ImageUrlUtil.getImageUrl(url,
                                            ImageConfig.ImageSize.LARGE.getSize(),
                                            ImageConfig.ImageSize.LARGE.getSize()))
                                    .centerCrop()
                                    .error(R.drawable.img_community_placeholder)
                                    .into(imageView);
                        }
                    })
                    .a(
                            new c_2<AppCompatImageView, String>() {
                                @Override
                                public void onClickBanner(AppCompatImageView view,
                                                          String url,
                                                          int position) {

                                }
                            }
                    )
                    .a(locationModel.images);
            banner.setVisibility(View.VISIBLE);
            spacesImg.setVisibility(View.GONE);
        } else {
            banner.setVisibility(View.GONE);
            spacesImg.setVisibility(View.VISIBLE);
        }

        //可容纳10个设备，如果有超出这个数进行更多隐藏操作
        if (locationModel.devices != null) {
            int i = locationModel.devices.size();
            int count = i >= 10 ? 10 : i;
            for (int j = 0; j < count; j++) {
                devicesPart.add(locationModel.devices.get(j));
            }
        }
        // The grid starts collapsed on the capped list, and onDevelop expands it.
        devices.clear();
        devices.addAll(devicesPart);
        /*
        * 支持设备
        * */
        if (devices != null && devices.size() > 0) {
            llSupportEquipment.setVisibility(View.VISIBLE);
            // A new adapter is created here, and onDevelop later notifies this same instance.
            devicesAdapter = new SupportEquipmentAdapter(this, devices);
            supportEquipment.setAdapter(devicesAdapter);
        } else {
            llSupportEquipment.setVisibility(View.GONE);
        }
        /*
        * 社区团队
        * */
        if (locationModel.managers != null && locationModel.managers.size() > 0) {
            llCommunityTeam.setVisibility(View.VISIBLE);
            List<UserModel> userModels = new ArrayList<>();
            userModels.addAll(locationModel.managers);
            ManagersAdapter adapter = new ManagersAdapter(this, userModels);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            // Managers are laid out in a single horizontal row.
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            managementTeam.setLayoutManager(layoutManager);
            managementTeam.setAdapter(adapter);
        } else {
            llCommunityTeam.setVisibility(View.GONE);
        }
        scrollView.smoothScrollTo(0, 20);
    }

    /**
     * True while the device grid shows the full list. Each tap on develop flips it.
     */
    boolean isDevelop = false;

    @OnClick(R.id.develop)
    public void onDevelop() {
        // Toggles between the capped list and every device of currentLocation by refilling the
        // shared devices list and notifying the adapter. With 14 devices, taps alternate 14, 10,
        // 14.
        if (isDevelop) {
            isDevelop = false;
            devices.clear();
            devices.addAll(devicesPart);
            devicesAdapter.notifyDataSetChanged();
        } else {
            isDevelop = true;
            devices.clear();
            devices.addAll(currentLocation.devices);
            devicesAdapter.notifyDataSetChanged();
        }
    }

    @OnClick(R.id.spaces_address)
    public void onNavigation() {
        // Needs both a position from updateUi and a loaded location. Otherwise only the data error
        // tip is shown.
        if (latLng != null && currentLocation != null) {
            List<String> list = new ArrayList<>();
            list.add(CustomerApplication.getString2(R.string.gd_map));
            list.add(CustomerApplication.getString2(R.string.bd_map));
            com.hss01248.dialog.c_2.a(list, "cancle", new q() {
                @Override
                public void onItemClick(CharSequence text, int position) {
                    // Position 0 is the first string added above and position 1 the second.
                    if (position == 0) {
                        //有安装高德地图
                        if (SystemUtils.isPackageInstalled((Context) CommunityIntroducedActivity.this, "com.autonavi.minimap")) {
                            AMapUtil.goToNaviActivity(latLng);
                        } else {
                            Tips.showShort(CommunityIntroducedActivity.this, CustomerApplication.getString2(R.string.not_installed_gd), true);
                            AMapUtils.getLatestAMapApp(CustomerApplication.getContext());
                        }
                    } else if (position == 1) {
                        // This option passes the stored coordinates and name instead of latLng.
                        // When the app is missing it only shows a tip.
                        if (SystemUtils.isPackageInstalled((Context) CommunityIntroducedActivity.this, "com.baidu.BaiduMap")) {
                            AMapUtil.goToBaiDuActivity(
                                    CommunityIntroducedActivity.this,
                                    currentLocation.latitude,
                                    currentLocation.longitude,
                                    currentLocation.name
                            );
                        } else {
                            Tips.showShort(CommunityIntroducedActivity.this, CustomerApplication.getString2(R.string.not_installed_bd), true);
                        }
                    }
                }

                @Override
                public void onBottomBtnClick() {

                }
            }).a();
        } else {
            Tips.showShort(this, CustomerApplication.getString2(R.string.data_error), true);
        }
    }

    /*
           * 精彩活动轮播
           * */
    public void wonderfulActivitiesLoading(final List<ActivityModel> list) {
        // A null or empty list hides the whole activities section. Otherwise marginSide sizes the
        // banner before its view factory, binder, click handler and list are set.
        if (list != null && list.size() > 0) {
            activities.setVisibility(View.VISIBLE);
            marginSide(bannerActivities);
            bannerActivities.a(new b_2() {
                @Override
                public View createView(Context context, ViewGroup parent, int viewType) {
                    // Each page is inflated from custom_community_page without a parent, and
                    // bindView then fills it.
                    return LayoutInflater.from(context).inflate(R.layout.custom_community_page, null);
                }
            })
                    .a(new a_2<View, ActivityModel>() {

                        @Override
                        public void bindView(View view, ActivityModel model, int position) {
                            RoundedImageView roundedImage = (RoundedImageView) view.findViewById(R.id.rounded_image);
                            TextView communityName = (TextView) view.findViewById(R.id.community_name);
                            TextView status = (TextView) view.findViewById(R.id.status);
                            TextView address = (TextView) view.findViewById(R.id.address);
                            communityName.setText(model.title);
                            // Without a status_tag, the status view keeps its inflated text and
                            // background.
                            if (model.status_tag != null) {
                                status.setText(model.status_tag.name);
                                status.setBackgroundResource(model.status_tag.bgRes);
                            }
                            // The view named address shows the activity's start time formatted as
                            // yyyy-MM-dd HH:mm.
                            address.setText(DateUtils2.formatDate(model.getStart_time(), "yyyy-MM-dd HH:mm"));
                            Glide
                                    .with(view.getContext())
                                    .load(model.cover)
                                    .error(R.drawable.img_community_placeholder)
                                    .into(roundedImage);
                        }
                    })
                    .a(new c_2<View, ActivityModel>() {
                        @Override
                        public void onClickBanner(View view, ActivityModel model, int position) {
                            StringBuffer stringBuffer = new StringBuffer();
                            // Reads the activity by position from the captured list rather than
                            // from the model argument. A non-empty detail_url gets a trailing "&"
                            // before UrlConnectionUtil builds the page URL, so "a?id=5" becomes
                            // "a?id=5&".
                            if (!TextUtils.isEmpty(list.get(position).detail_url)) {
                                stringBuffer.append(list.get(position).detail_url + "&");
                                Navigator.openJavaScriptWeb(CommunityIntroducedActivity.this, new Intent(),
                                        CustomerApplication.getString2(R.string.activitie_details),
                                        UrlConnectionUtil.getJavaScriptUrlNoSpaceId(stringBuffer), "", "");
                            } else {
                                Tips.showShort(CommunityIntroducedActivity.this, "Url Error", true);
                            }
                        }
                    })
                    .a(list);
            bannerActivities.setOverScrollMode(View.OVER_SCROLL_NEVER);
        } else {
            activities.setVisibility(View.GONE);
        }

    }

    public void marginSide(Banner banner) {
        // Makes the banner as wide as the screen and width/1.8 high, so 1080 px gives 600 px. The
        // 20 dp side padding with clipping off lets neighbouring pages show at the edges, 8 dp
        // apart.
        int pageMargin = ScreenUtil.dip2px(20);
        int pageV = ScreenUtil.dip2px(2);
        int screenWidth = ScreenUtil.getScreenWidth(this);
        // The cast requires the banner's parent to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) banner.getLayoutParams();
        layoutParams.width = screenWidth;
        layoutParams.height = (int) (screenWidth / 1.8f);
        banner.setLayoutParams(layoutParams);
        banner.getPageView().setPadding(pageMargin, pageV, pageMargin, pageV);
        banner.getPageView().setPageMargin(ScreenUtil.dip2px(8));
        banner.getPageView().setClipToPadding(false);
    }

    private void getLocationDetail(String locationId) {
        // Both callbacks dismiss the progress dialog, whatever the outcome.
        showProgressDialog();
        Map<String, String> params = new HashMap<>();
        // Sends includes=devices,activities so the response carries both lists that updateUi
        // reads.
        params.put(
                "includes",
                String.format("%s,%s", "devices", "activities"));
        getTalviliaApi().getLocationInfo(locationId, params).enqueue(new Callback<LocationModel>() {
            @Override
            public void onResponse(Call<LocationModel> call, Response<LocationModel> response) {
                dismissProgressDialog();
                if (response.isSuccessful()) {
                    currentLocation = response.body();
                    // A successful response with an empty body leaves currentLocation null and the
                    // page unfilled.
                    if (currentLocation != null) {
                        updateUi(currentLocation);
                    }
                } else {
                    ErrorUtil.handleError(
                            CommunityIntroducedActivity.this,
                            response);
                }
            }

            @Override
            public void onFailure(Call<LocationModel> call, Throwable t) {
                dismissProgressDialog();
                ErrorUtil.handleError(
                        CommunityIntroducedActivity.this,
                        t);
            }
        });
    }

    @OnClick({R.id.ll_meeting_room, R.id.ll_in_team, R.id.title_back, R.id.bt_immediately_visit, R.id.bt_online_booking})
    public void onButtonClick(View viewId) {
        // ll_meeting_room and bt_online_booking open the same meeting list with the meeting_room
        // type. Only the team case checks currentLocation for null first.
        switch (viewId.getId()) {
            case R.id.ll_meeting_room:
                //展示会议室列表
                Navigator.openMeetingList(this, currentLocation, "meeting_room");
                break;
            case R.id.ll_in_team:
                //团队信息
                if (currentLocation != null) {
                    Navigator.openOrganizationTeamList(this, currentLocation.id);
                }
                break;
            case R.id.title_back:
                finish();
                break;
            case R.id.bt_immediately_visit:
                Navigator.openMakeAppointmentVisit(this, currentLocation);
                break;
            case R.id.bt_online_booking:
                Navigator.openMeetingList(this, currentLocation, "meeting_room");

                break;
        }
    }

    @Subscribe
    public void scanEvent(RefreshEvent event) {
        // Finishes the page whenever a received RefreshEvent reports shouldFinish.
        if (event.shouldFinish()) {
            finish();
        }
    }

    private boolean ishomeModelLocations(LocationModel locationModel) {
        // Scans home_locations linearly by id and returns true on the first match. It returns
        // false when homeModel or its list is null. The id of locationModel must be non-null,
        // since equals is called on it.
        if (homeModel != null && homeModel.home_locations != null) {
            for (LocationModel model : homeModel.home_locations) {
                if (locationModel.id.equals(model.id)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onScrollChanged(int x, int y, int oldx, int oldy) {
        // The threshold is half of mHeight, so 600 switches above y = 300. Above it the title bar
        // turns white, the name shows, the status text flag becomes true and the plain back icon
        // is used. At or below it everything returns to transparent with the circled back icon.
        if (y > mHeight / 2) {
            titleView.setBackgroundColor(getResources().getColor(R.color.white));
            title.setBackgroundColor(getResources().getColor(R.color.white));
            setStatusTextColor1(this, true, title);
            titleSpacesName.setVisibility(View.VISIBLE);
            titleBack.setImageResource(R.drawable.icon_back);
        } else {
            titleSpacesName.setVisibility(View.GONE);
            setStatusTextColor1(this, false, title);
            titleView.setBackgroundColor(getResources().getColor(R.color.transparent_background));
            title.setBackgroundColor(getResources().getColor(R.color.transparent_background));
            titleBack.setImageResource(R.drawable.icon_circle_back);
        }
    }
}
