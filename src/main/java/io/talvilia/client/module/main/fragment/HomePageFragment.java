/*
 * Drives the home tab: it shows cached home data (space logo, location label, app grid, community
 * row, activity and announcement carousels, news list) and runs a Bluetooth door-lock panel.
 * updateUi reads the current space and location from CustomerApplication, and addData fills the
 * adapter-backed lists in place from SessionStore's home model; both run again when EventBus
 * delivers a MessageEvent or a true FlagEvent. In the lock panel, tapping the head text sets
 * isOpen and starts a BleLockController scan. This fragment, as the BleListener, gets onScanEnd
 * and onDeviceOpen and redraws through checkBluetooth, and a 10-second countdown or a finished
 * open calls cloesHead to collapse the panel. Shake detection runs between onResumeLazy and
 * onPauseLazy and opens the last lock found.
 */
package io.talvilia.client.module.main.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dalmelin.widget.banner.Banner;
import cn.dalmelin.widget.banner.a.a_2;
import cn.dalmelin.widget.banner.a.b_2;
import cn.dalmelin.widget.banner.a.c_2;

import com.airbnb.lottie.LottieAnimationView;
import com.app.logger.LoggerUtil;
import com.bumptech.glide.Glide;
import com.dh.bluelock.object.LEDevice;
import com.squareup.seismic.ShakeDetector;

import io.talvilia.client.R;
import io.talvilia.client.base.BaseCompatActivity;
import io.talvilia.client.base.CustomerApplication;
import io.talvilia.client.base.LazyFragment;
import io.talvilia.client.bean.LocationModel;
import io.talvilia.client.bean.MobclickManager;
import io.talvilia.client.event.FlagEvent;
import io.talvilia.client.event.MessageEvent;
import io.talvilia.client.event.StateEvent;
import io.talvilia.client.event.VisibilityEvent;
import io.talvilia.client.helper.AnimationUtil;
import io.talvilia.client.helper.AppEditionChecks;
import io.talvilia.client.helper.DateUtils2;
import io.talvilia.client.helper.HomeDataLoader;
import io.talvilia.client.helper.NetworkUtil2;
import io.talvilia.client.model.ActivityModel;
import io.talvilia.client.model.AnnouncementsModel;
import io.talvilia.client.model.AppModulesModel;
import io.talvilia.client.model.HomeModel;
import io.talvilia.client.model.LocksModel;
import io.talvilia.client.model.NewsModel;
import io.talvilia.client.model.SpacesModel;
import io.talvilia.client.model.UserModelInIf;
import io.talvilia.client.module.main.activity.MainNewActivity;
import io.talvilia.client.module.main.adapter.CommunityAdapter;
import io.talvilia.client.module.main.adapter.NewsInformationAdapter;
import io.talvilia.client.module.main.adapter.ScrollGridViewAdapter;
import io.talvilia.client.navigation.BleException;
import io.talvilia.client.navigation.BleListener;
import io.talvilia.client.navigation.BleLockController;
import io.talvilia.client.navigation.Navigator;
import io.talvilia.client.navigation.SessionStore;
import io.talvilia.client.util.MixPanel.MixPanelUtil;
import io.talvilia.client.util.ScreenUtil;
import io.talvilia.client.util.Tips;
import io.talvilia.client.util.UrlConnectionUtil;
import io.talvilia.client.util.activityUtil.MainUtil;
import io.talvilia.client.util.extension.CommonUtils;
import io.talvilia.client.view.NoScrollGridView;
import io.talvilia.client.view.NoScrollListView;
import io.talvilia.client.view.ShadowLayout;
import io.talvilia.client.view.img.RoundedImageView;
import io.talvilia.client.view.refreshlayout.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implements the shake listener and the lock callbacks; the lock controller is pointed at this
 * instance again on every lazy resume.
 */
public class HomePageFragment extends LazyFragment implements ShakeDetector.Listener, BleListener {

    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.community)
    RecyclerView community;
    @BindView(R.id.location_name)
    TextView locationName;

    @BindView(R.id.image_placeholder)
    ImageView imagePlaceholder;
    @BindView(R.id.placeholder_layout)
    LinearLayout placeholderLayout;
    @BindView(R.id.wonderful_activities)
    Banner wonderfulActivities;
    @BindView(R.id.ll_wonderful_activities)
    LinearLayout llWonderfulActivities;
    @BindView(R.id.recyclerview_news_customer)
    NoScrollListView newsInformation;
    @BindView(R.id.ll_news_information)
    LinearLayout llNewsInformation;
    @BindView(R.id.logo)
    ImageView logo;
    @BindView(R.id.not_logged)
    RelativeLayout notLogged;
    @BindView(R.id.join_days)
    TextView joinDays;
    @BindView(R.id.memberApps)
    NoScrollGridView memberApps;
    @BindView(R.id.rl_logged)
    LinearLayout rlLogged;
    @BindView(R.id.text_logo)
    TextView textLogo;
    @BindView(R.id.fr_home_page_refresh_layout)
    RefreshLayout refreshLayout;
    @BindView(R.id.animation)
    LottieAnimationView animation;
    @BindView(R.id.img_open)
    ImageView imgOpen;
    @BindView(R.id.img_attention)
    ImageView imgAttention;
    @BindView(R.id.state)
    TextView state;
    @BindView(R.id.linear_layout)
    LinearLayout linearLayout;
    @BindView(R.id.head_text)
    TextView headText;
    @BindView(R.id.shadow_layout)
    ShadowLayout shadowLayout;

    /**
     * Package-private and shared with the announcement click handler, which indexes it by page
     * position; bannerLoading hands this same list object to the carousel, and addData refills it
     * in place.
     */
    List<AnnouncementsModel> announcementsModels = new ArrayList<>();
    /**
     * Wraps cachedApps, which holds at most eight entries: up to seven real apps plus an optional
     * "more" tile.
     */
    private ScrollGridViewAdapter userAppsAdapter;
    private List<AppModulesModel> cachedApps = new ArrayList<>();
    /**
     * The full app list copied from the home model; populateAppsLists trims it into cachedApps.
     */
    private List<AppModulesModel> cachedAllApps = new ArrayList<>();
    private CommunityAdapter communityAdapter;

    /**
     * Backing list for communityAdapter; it is cleared and refilled in place, so the adapter keeps
     * the same list reference.
     */
    private List<LocationModel> locationModels = new ArrayList<>();
    /**
     * Created the first time the home model has news, then reused, because it wraps the news list
     * below, which is refilled in place.
     */
    private NewsInformationAdapter adapter;
    private List<NewsModel> news = new ArrayList<>();
    private LocationModel currentLocation;
    private SpacesModel currentSpace;
    private UserModelInIf user;

    /**
     * Created once in initTimer and reused; each later call cancels it and restarts it.
     */
    private CountDownTimer countDownTimer;
    /**
     * True while the lock panel is expanded; checkBluetooth shows scan results and errors only
     * when it is true, and initTimer starts the countdown only when it is true.
     */
    private boolean isOpen = false;
    /**
     * Toggle for the head text: false means a tap expands the panel, true means a tap collapses
     * it.
     */
    private boolean isHeadDevelop = false;
    /**
     * Set only when a scan result has a non-null first lock; cloesHead does not clear it, so the
     * panel button, a panel tap and a shake reuse the last lock found.
     */
    private LocksModel currentLocksModel;
    private SensorManager sensorManager;
    private ShakeDetector shakeDetector;
    /**
     * Plays the open result sounds; the two ints below are the sound IDs returned by load and
     * passed to play.
     */
    private SoundPool sp;
    private int openSuccessMp3;
    private int openFailMp3;

    public HomePageFragment() {
    }

    /**
     * The flag travels in the arguments bundle, which the framework restores when it recreates the
     * fragment, so no constructor parameters are needed.
     */
    public static HomePageFragment newInstance(boolean param1) {
        final Bundle bundle = new Bundle();
        bundle.putBoolean("intent_boolean_lazyLoad", param1);
        final HomePageFragment homePageFragment = new HomePageFragment();
        homePageFragment.setArguments(bundle);
        return homePageFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pairs with unregister in onDestroy; the @Subscribe methods below receive events only
        // between these two calls.
        EventBus.getDefault().register(this);
        setStatusBar(getActivity(), false, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops any scan still running in the lock controller singleton before the fragment goes
        // away.
        stopScanningLocks();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fm_home_page);
        ButterKnife.bind(this, getContentView());
        // With no locks and error 0, this draws the idle panel: green when Bluetooth is on, or a
        // white and gray prompt to enable it when it is off.
        checkBluetooth(null, 0);

        // Sizes both carousels the same way; it must run after binding, because it reads each
        // banner's existing layout params.
        marginSide(banner);
        marginSide(wonderfulActivities);


        // At most 10 streams on the system audio stream; load returns the sound IDs that play uses
        // later.
        sp = new SoundPool(10, AudioManager.STREAM_SYSTEM, 0);
        openSuccessMp3 = sp.load(getContext(), R.raw.open_success, 1);
        openFailMp3 = sp.load(getContext(), R.raw.open_fail, 1);

        // The community row scrolls horizontally over locationModels, which addData fills.
        communityAdapter = new CommunityAdapter(getActivity(), locationModels);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        community.setLayoutManager(mLayoutManager);
        community.setAdapter(communityAdapter);


        // Must exist before updateUi, because addData calls populateAppsLists, and that notifies
        // this adapter; the grid gets it right after.
        userAppsAdapter = new ScrollGridViewAdapter(getActivity(), cachedApps);

        // Login state decides which header shows: join days and the lock panel shadow for a
        // logged-in user, the not-logged banner otherwise; scanEvent(MessageEvent) repeats this
        // block.
        user = SessionStore.getUserModel();
        if (user != null && user.user != null) {
            joinDays.setText(user.user.join_days + "");
            notLogged.setVisibility(View.GONE);
            rlLogged.setVisibility(View.VISIBLE);
            shadowLayout.setVisibility(View.VISIBLE);
        } else {
            notLogged.setVisibility(View.VISIBLE);
            rlLogged.setVisibility(View.GONE);
            shadowLayout.setVisibility(View.GONE);
        }

        // Runs after communityAdapter and userAppsAdapter exist, since addData notifies both.
        updateUi();
        memberApps.setAdapter(userAppsAdapter);
        // Runs after addData, so announcementsModels already holds the cached announcements when
        // it is passed to the carousel.
        bannerLoading();


        refreshLayout.setNeedLoadMore(false);
        refreshLayout.setNeedRefreshing(true);
        // Pull-to-refresh only; load-more is turned off above, so onLoadmore stays empty.
        refreshLayout.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                final boolean networkAvailable = NetworkUtil2.isNetworkAvailable(getActivity());
                // Offline, the spinner is stopped here with a toast; online, it keeps spinning
                // until a FlagEvent with a true flag reaches scanEvent(FlagEvent), which stops it.
                if (networkAvailable) {
                    final HomeDataLoader homeDataLoader = HomeDataLoader.getInstance((BaseCompatActivity) getActivity());
                    homeDataLoader.loadHomeData();
                } else {
                    refreshLayout.setRefreshing(false);
                    Toast.makeText(getActivity(), R.string.no_network, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onLoadmore() {

            }
        });
    }

    @Override
    public void onResumeLazy() {
        // Points the lock controller singleton's callbacks back at this fragment each time it
        // becomes visible again.
        BleLockController.getInstance().setListener(this);
        sensorManager = (SensorManager) getActivity().getSystemService(Context.SENSOR_SERVICE);
        // A new detector is built and started on each resume; onPauseLazy stops it, so shakes are
        // heard only while this fragment is resumed.
        shakeDetector = new ShakeDetector(this);
        shakeDetector.start(sensorManager);
    }

    @Override
    public void onPauseLazy() {
        // Uses the detector from onResumeLazy, so a pause is expected to follow a resume.
        shakeDetector.stop();
    }

    @Override
    public void initToolbar() {

    }

    /**
     * The logo is chosen in this order: the space's logo2 image if it is non-empty, else the space
     * name as text, else the placeholder when there is no space. The location label joins city and
     * name with " · ": city "Lyon" and name "Centre" give "Lyon · Centre", a name alone gives
     * "Centre", and a city alone gives just the city. With no current location, the label keeps
     * its old text.
     */
    private void updateUi() {
        currentSpace = CustomerApplication.getCurrentSpace();
        currentLocation = CustomerApplication.getCurrentLocation();
        // Resets both logo views each call, so a text logo from an earlier space doesn't stay once
        // logo2 is set.
        logo.setVisibility(View.VISIBLE);
        textLogo.setVisibility(View.GONE);
        if (currentSpace != null) {
            if (!TextUtils.isEmpty(currentSpace.logo2)) {
                // Loading through the application context ties the Glide request to the app's
                // lifecycle instead of the fragment's.
                Glide.with(getActivity().getApplicationContext()).load(currentSpace.logo2).crossFade(1000).error(R.drawable.icon_placeholder_logo).into(logo);
            } else {
                textLogo.setVisibility(View.VISIBLE);
                logo.setVisibility(View.GONE);
                textLogo.setText(currentSpace.name);
            }

        } else {
            Glide.with(getActivity().getApplicationContext()).load(R.drawable.icon_placeholder_logo).crossFade(1000).error(R.drawable.icon_placeholder_logo).into(logo);

        }

        if (currentLocation != null) {
            StringBuffer buffer = new StringBuffer();
            if (currentLocation.city != null) {
                buffer.append(currentLocation.city.getName());
            }
            if (!TextUtils.isEmpty(currentLocation.name)) {
                // The separator is added only when a city name is already in the buffer, so a
                // label never starts with " · ".
                if (!TextUtils.isEmpty(buffer.toString())) {
                    buffer.append(" · ");
                }
                buffer.append(currentLocation.name);
            }
            locationName.setText(buffer.toString());
        }
        addData();
    }

    private void addData() {
        // Without a cached home model, nothing here runs and every list keeps its current
        // contents.
        HomeModel homeModel = SessionStore.getHomeModel();
        if (homeModel != null) {
            cachedAllApps.clear();
            cachedAllApps.addAll(homeModel.apps);
            populateAppsLists(cachedAllApps);


            /**
             * 社区
             * */

            locationModels.clear();
            // A null locations list leaves the community row empty, but the adapter is still
            // notified, so old entries disappear.
            if (homeModel.locations != null) {
                locationModels.addAll(homeModel.locations);
            }
            communityAdapter.notifyDataSetChanged();

            /**
             * 精彩活动
             * */
            List<ActivityModel> activities = homeModel.activities;
            // A null or empty list hides the whole activities section.
            wonderfulActivitiesLoading(activities);

            /**
             * 资讯
             * */
            if (homeModel.news != null && homeModel.news.size() > 0) {
                llNewsInformation.setVisibility(View.VISIBLE);

                news.clear();
                news.addAll(homeModel.news);
                // The adapter wraps the news field, so once it is built, refreshing only needs
                // notifyDataSetChanged.
                if (adapter == null) {
                    adapter = new NewsInformationAdapter(getActivity(), news);
                    newsInformation.setAdapter(adapter);
                } else {
                    adapter.notifyDataSetChanged();
                }
            } else {
                llNewsInformation.setVisibility(View.GONE);
            }


            /**
             * 轮播
             * */
            announcementsModels.clear();
            announcementsModels.addAll(homeModel.announcements);

            if (announcementsModels.size() > 0) {
                // Exactly two announcements are appended again, so [A, B] becomes [A, B, A, B]
                // with size 4 and goes on to the size > 2 branch; a single announcement stays at
                // size 1.
                if (announcementsModels.size() == 2) {
                    announcementsModels.addAll(homeModel.announcements);
                }
                if (announcementsModels.size() > 2) {
                    banner.a(true);
                }
                imagePlaceholder.setVisibility(View.GONE);
                banner.setVisibility(View.VISIBLE);
                // Hands the refilled list to the carousel; with no announcements the placeholder
                // image shows instead.
                banner.a(announcementsModels);
            } else {
                imagePlaceholder.setVisibility(View.VISIBLE);
                banner.setVisibility(View.GONE);
            }
        }
    }

    /**
     * More than seven apps are cut to the first seven plus a native "more" tile: 10 apps give 7 +
     * 1 = 8 entries, while exactly 7 apps give those 7 and no tile. A null list leaves cachedApps
     * unchanged.
     */
    private void populateAppsLists(List<AppModulesModel> cachedAllApps) {
        if (cachedAllApps != null) {
            cachedApps.clear();
            if (cachedAllApps.size() > 7) {
                for (int i = 0; i < 7; ++i) {
                    cachedApps.add(cachedAllApps.get(i));
                }
                cachedApps.add(new AppModulesModel(getResources().getString(R.string.more_more), "talvilia://server/more_more", "native", R.drawable.icon_app_more));
            } else {
                cachedApps.addAll(cachedAllApps);
            }
            userAppsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Sets the announcement carousel's page factory, binder and click handler, then gives it the
     * announcementsModels field, so later in-place refills from addData use the same list object.
     */
    public void bannerLoading() {
        banner.a(new b_2() {
            @Override
            public View createView(Context context, ViewGroup parent, int type) {
                LayoutInflater mInflater = LayoutInflater.from(context);
                // Inflated with no parent, so the root's layout params come from the carousel once
                // it attaches the page.
                @SuppressLint("InflateParams") View view = mInflater.inflate(R.layout.custom_banner_page, null);
                return view;
            }
        }).a(new a_2<View, AnnouncementsModel>() {
            @Override
            public void bindView(View view, AnnouncementsModel item, int pos) {
                RoundedImageView imageView = view.findViewById(R.id.rounded_image);
                // The placeholder shows while an image loads and also when it fails.
                Glide.with(view.getContext()).load(item.image).crossFade(1000).placeholder(R.drawable.img_placeholder).error(R.drawable.img_placeholder).into(imageView);
            }
        }).a(new c_2<View, AnnouncementsModel>() {
            @Override
            public void onClickBanner(View view, AnnouncementsModel item, int pos) {
                // Taps do nothing offline; online, the tapped announcement's title and link open
                // in the web view, with the link passed through getJavaScriptUrl.
                if (announcementsModels != null && announcementsModels.size() >= pos && CommonUtils.isNetWorkConnected(getContext())) {
                    AnnouncementsModel announcementsModel = announcementsModels.get(pos);
                    Navigator.openJavaScriptWeb(getActivity(), new Intent(), announcementsModel.title, UrlConnectionUtil.getJavaScriptUrl(announcementsModel.link), "", "");
                }
            }
        }).a(announcementsModels);
    }

    /**
     * Runs on every addData call and sets all three carousel callbacks again; the click handler
     * reads from the list passed in here, not from a field.
     */
    public void wonderfulActivitiesLoading(final List<ActivityModel> activities) {
        if (activities != null && activities.size() > 0) {
            llWonderfulActivities.setVisibility(View.VISIBLE);
            wonderfulActivities.a(new b_2() {
                @Override
                public View createView(Context context, ViewGroup parent, int type) {
                    LayoutInflater mInflater = LayoutInflater.from(context);
                    @SuppressLint("InflateParams") View inflate = mInflater.inflate(R.layout.custom_community_page, null);
                    return inflate;
                }
            }).a(new a_2<View, ActivityModel>() {
                @Override
                public void bindView(View view, ActivityModel item, int pos) {
                    RoundedImageView imageView = view.findViewById(R.id.rounded_image);
                    TextView status = view.findViewById(R.id.status);
                    TextView name = view.findViewById(R.id.community_name);
                    TextView address = view.findViewById(R.id.address);
                    name.setText(item.title);
                    // The activity's start time is shown in the address view, formatted as
                    // yyyy-MM-dd HH:mm.
                    address.setText(DateUtils2.formatDate(item.getStart_time(), "yyyy-MM-dd HH:mm"));
                    // The status label is styled only when the activity has a status tag; its
                    // background comes from the tag's bgRes.
                    if (item.status_tag != null) {
                        status.setText(item.status_tag.name);
                        status.setTextColor(getResources().getColor(R.color.white));
                        status.setBackgroundResource(item.status_tag.bgRes);
                    }
                    Glide.with(view.getContext()).load(item.cover).crossFade(1000).error(R.drawable.img_placeholder).into(imageView);
                }
            }).a(new c_2<View, ActivityModel>() {
                @Override
                public void onClickBanner(View view, ActivityModel item, int pos) {
                    StringBuffer buffer = new StringBuffer();
                    // The activity's detail_url gets a trailing "&" before it goes through
                    // getJavaScriptUrlNoSpaceId2.
                    buffer.append(activities.get(pos).detail_url);
                    buffer.append("&");
                    Navigator.openJavaScriptWeb(getActivity(), new Intent(), CustomerApplication.getString2(R.string.activitie_details), UrlConnectionUtil.getJavaScriptUrlNoSpaceId2(buffer), "", "");
                }
            });
            wonderfulActivities.a(activities);
            wonderfulActivities.setOverScrollMode(View.OVER_SCROLL_NEVER);
        } else {
            llWonderfulActivities.setVisibility(View.GONE);
        }
    }

    /**
     * Makes the banner full screen width, with height (width − dip2px(28)) × 0.57142: if the width
     * is 1080 px and dip2px(28) is 84, the height is (int)(996 × 0.57142) = 569. The pager gets
     * 20dp side padding, 2dp vertical padding and an 8dp page gap; with clipToPadding false,
     * neighbouring pages draw inside the padding. The cast means the banner's parent must be a
     * LinearLayout.
     */
    public void marginSide(Banner banner) {
        final int margin = ScreenUtil.dip2px(20);
        final int padding = ScreenUtil.dip2px(2);
        final int width = ScreenUtil.getScreenWidth(getContext());
        final LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) banner.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = (int) ((width - ScreenUtil.dip2px(28)) * 0.57142d);
        banner.setLayoutParams(layoutParams);
        banner.getPageView().setPadding(margin, padding, margin, padding);
        banner.getPageView().setPageMargin(ScreenUtil.dip2px(8));
        banner.getPageView().setClipToPadding(false);
    }

    @OnClick({R.id.more_wonderful_activities, R.id.more_news_information, R.id.not_logged, R.id.location_name, R.id.more_more_community, R.id.linear_layout, R.id.head_text,R.id.img_open,R.id.img_attention})
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.linear_layout:
                // If the open button is showing, a tap on the panel opens the remembered lock;
                // otherwise the panel tap rescans.
                if(imgOpen.getVisibility() == View.VISIBLE){
                    if (currentLocksModel != null) {
                        // Restarts the countdown before the open starts, so an expanded panel
                        // stays up while the open is in progress; onDeviceOpen then collapses it.
                        initTimer();
                        MainUtil.entranceGuardAnimator(getContext(),animation, state, false, true,false);
                        MobclickManager.manualOpenDoor(getContext());
                        BleLockController.getInstance().openLock(currentLocksModel.device_id, true);
                        MixPanelUtil.getInstance().trackClickToOpenDoor();
                        LoggerUtil.i("Open Door: " + currentLocksModel.device_id);
                    }
                }else {
                    startScanningLocks();
                }
                break;
            case R.id.location_name:
                // The branch chooser needs the current space id, so without a space the tap does
                // nothing.
                if (currentSpace != null)
                    Navigator.openBranchChooseList(getContext(), currentSpace.id, "", "switch_brand_space");
                break;
            case R.id.more_more_community:
                Navigator.openCommunityList((Context) getActivity());
                break;
            case R.id.more_wonderful_activities:
                StringBuffer buffer = new StringBuffer();
                // Fixed portal path with "activities/?" added; getJavaScriptUrl completes the URL.
                buffer.append("https://web.portal.example/user/").append("activities/?");
                Navigator.openJavaScriptWeb(getActivity(), new Intent(), "", UrlConnectionUtil.getJavaScriptUrl(buffer), "", "");
                break;
            case R.id.more_news_information:
                StringBuffer buffer2 = new StringBuffer();
                buffer2.append("https://web.portal.example/user/").append("news/?");
                // Same as the activities link, but with the "newsGoToPage" argument and the news
                // path.
                Navigator.openJavaScriptWeb(getActivity(), new Intent(), "", UrlConnectionUtil.getJavaScriptUrl(buffer2), "", "newsGoToPage");
                break;
            case R.id.not_logged:
                // A logged-in user books a visit for the current location; a guest goes to login,
                // tagged with login_source "tourists".
                if (user != null && user.user != null) {
                    Navigator.openMakeAppointmentVisit(getContext(), currentLocation);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("login_source", "tourists");
                    Navigator.openEnterTheLoginWithBundle(getActivity(), bundle);
                }
                break;
            case R.id.head_text:
                if (!isHeadDevelop) {
                    // initTimer runs here while isOpen is still false, so it only creates or
                    // cancels the countdown; the 10-second countdown starts later, from onScanEnd.
                    initTimer();
                    isHeadDevelop = true;
                    isOpen = true;
                    state.setVisibility(View.VISIBLE);
                    // The state text is made visible before the scale-in, so it animates in with
                    // the shadow layout.
                    AnimationUtil.scaleInViews(shadowLayout, state);
                    startScanningLocks();
                } else {
                    cloesHead();
                }
                break;
            case R.id.img_attention:
                // The attention icon appears only with an error, no locks, or an empty scan, and
                // tapping it scans again.
                startScanningLocks();
                break;
            case R.id.img_open:
                if (currentLocksModel != null) {
                    initTimer();
                    MainUtil.entranceGuardAnimator(getContext(),animation, state, false, true,false);
                    MobclickManager.manualOpenDoor(getContext());
                    BleLockController.getInstance().openLock(currentLocksModel.device_id, true);
                    MixPanelUtil.getInstance().trackClickToOpenDoor();
                    LoggerUtil.i("Open Door: " + currentLocksModel.device_id);
                } else {
                    // Without a lock from an earlier scan the tap is only logged.
                    LoggerUtil.d("Open Door clicked but no lock available");
                }
                break;
        }
    }

    /**
     * Clears both panel flags, cancels the countdown, then redraws: with isOpen false,
     * checkBluetooth falls through to the green idle state, or to the Bluetooth-off prompt.
     */
    final void cloesHead() {
        isOpen = false;
        isHeadDevelop = false;
        if (countDownTimer != null)
            countDownTimer.cancel();
        checkBluetooth(null, 0);
        AnimationUtil.scaleOutViews(shadowLayout, state);
    }

    public void checkBluetooth(List<LocksModel> locksModels, int errorCode) {
        // Returns early while the fragment isn't attached, because the branches below read
        // resources and views.
        if (!isAdded()) return;

        // In the special build the whole lock panel is hidden and nothing else is drawn.
        if (AppEditionChecks.isSpecialBuildFlag()) {
            linearLayout.setVisibility(View.GONE);
        } else {
            // All three indicators are hidden first; each branch below shows only the ones it
            // needs.
            animation.setVisibility(View.GONE);
            imgAttention.setVisibility(View.GONE);
            imgOpen.setVisibility(View.GONE);
            if (MainNewActivity.bluetoothAdapter != null && MainNewActivity.bluetoothAdapter.isEnabled()) {
                state.setTextColor(getResources().getColor(R.color.white));
                if (isOpen) {
                    // Errors come before scan results: -6 shows the timeout text, and any other
                    // nonzero code shows the failure text with the code, e.g. error 4 shows the
                    // failure text followed by "  4".
                    if (errorCode != 0) {
                        linearLayout.setBackgroundResource(R.drawable.entrance_guard_red);
                        imgAttention.setVisibility(View.VISIBLE);
                        imgAttention.setImageResource(R.drawable.img_icon_nohong);
                        if (errorCode == -6) {
                            state.setText(getResources().getString(R.string.open_timeout));
                        } else {
                            state.setText(getResources().getString(R.string.open_fail) + "  " + errorCode);
                        }
                        return;
                    }
                    if (locksModels != null) {
                        // The user's own lock list is checked before the scan result, so a user
                        // with no locks sees the no-locks message even when the scan found
                        // devices.
                        List<LocksModel> localLocks = SessionStore.getUserModel().locks;
                        if (localLocks == null || localLocks.size() < 1) {
                            linearLayout.setBackgroundResource(R.drawable.entrance_guard_red);
                            imgAttention.setVisibility(View.VISIBLE);
                            imgAttention.setImageResource(R.drawable.img_icon_nohong);
                            state.setText(getResources().getString(R.string.no_locks));
                            return;
                        }
                        if (locksModels.size() == 0) {
                            linearLayout.setBackgroundResource(R.drawable.entrance_guard_yellow);
                            imgAttention.setVisibility(View.VISIBLE);
                            imgAttention.setImageResource(R.drawable.img_icon_abnormal);
                            // When the scan finds nothing, the hint asks for GPS as well, if lock
                            // scanning needs GPS and GPS is off.
                            if (MainUtil.requireGPSForLockScanning() && !MainUtil.isGPSEnabled()) {
                                state.setText(getResources().getString(R.string.please_refresh_lock_open_gps));
                            } else {
                                state.setText(getResources().getString(R.string.please_refresh_lock));
                            }
                            return;
                        }
                        // Only the first scanned lock is used. This branch returns without setting
                        // a background, so the panel keeps the color it had before.
                        LocksModel model = locksModels.get(0);
                        if (model != null) {
                            imgOpen.setVisibility(View.VISIBLE);
                            // When the cached is_shake_disabled flag reads true, the shake
                            // animation plays; otherwise the tap icon shows. hearShake checks the
                            // same flag.
                            if (cache.getAsBoolean("is_shake_disabled")) {
                                animation.setVisibility(View.VISIBLE);
                                AnimationUtil.playLottie(getContext(), animation, "shake.json", false);
                            } else {
                                imgOpen.setImageResource(R.drawable.img_icon_dianji);
                            }
                            currentLocksModel = model;
                            state.setText(model.name);
                        }
                        return;
                    }
                }
                // Reached when Bluetooth is on and the panel is collapsed, or when it is expanded
                // with no locks and no error, as after scan start or a successful open.
                linearLayout.setBackgroundResource(R.drawable.entrance_guard_green);
                headText.setBackgroundResource(R.drawable.entrance_guard_green);
            } else {
                linearLayout.setBackgroundResource(R.drawable.entrance_guard_white);
                headText.setBackgroundResource(R.drawable.entrance_guard_gray_65);
                state.setTextColor(getResources().getColor(R.color.color_black_464646));
                state.setText(R.string.please_open_blue_tooth);
            }
        }
    }

    /**
     * Hides the Lottie view and cancels its animation, so the next animation starts from a clean
     * state.
     */
    public void stopAnima() {
        animation.setVisibility(View.GONE);
        AnimationUtil.cancelLottie(animation);
    }

    @Subscribe
    public void blueTooth(StateEvent stateEvent) {
        refrshBlueUI(stateEvent);
        checkBluetooth(null, 0);
    }

    private void refrshBlueUI(StateEvent stateEvent) {
        if (stateEvent != null) {
            // Compares ordinals; this gives the same result as comparing the enum values.
            if (stateEvent.getState().ordinal() == StateEvent.State.ON.ordinal()) {
                // When Bluetooth turns on, the controller is released and reset, then a scan
                // restarts only if the panel is already expanded.
                BleLockController.getInstance().release();
                BleLockController.getInstance().reset();
                if (isOpen)
                    startScanningLocks();
            } else if (stateEvent.getState().ordinal() == StateEvent.State.OFF.ordinal()) {
                // When Bluetooth turns off, the panel collapses, which also cancels the countdown.
                cloesHead();
            }
        }
    }

    private void startScanningLocks() {
        // With Bluetooth off, a tip asks the user to turn it on and no scan starts; a BleException
        // from the controller shows its message as a tip.
        if (MainNewActivity.bluetoothAdapter != null && MainNewActivity.bluetoothAdapter.isEnabled()) {
            try {
                BleLockController.getInstance().startScan();
            } catch (BleException e) {
                Tips.showShort(getActivity(), e.getMessage(), true);
            }
        } else {
            Tips.showShort(getActivity(), CustomerApplication.getString2(R.string.please_open_blue_tooth), true);
        }
    }

    private void stopScanningLocks() {
        BleLockController.getInstance().stopScan();
    }

    /**
     * 计时器
     **/
    public void initTimer() {
        // A 10 s countdown with 1 s ticks whose onTick does nothing; onFinish collapses the panel.
        // It is built once; each later call cancels it and, only while isOpen, starts it again for
        // a full 10 s.
        if (countDownTimer == null) {
            countDownTimer = new CountDownTimer(10000, 1000) {
                @Override
                public void onTick(long l) {

                }

                @Override
                public void onFinish() {
                    cloesHead();
                }
            };
            if (isOpen) {
                countDownTimer.start();
            }
        } else {
            countDownTimer.cancel();
            if (isOpen) {
                countDownTimer.start();
            }
        }
    }

    @Override
    public void onScanStart() {
        checkBluetooth(null, 0);
        stopAnima();
        MainUtil.entranceGuardAnimator(getContext(),animation, state, true, false,false);
    }

    @Override
    public void onScanEnd(List<LocksModel> locks) {
        stopAnima();
        initTimer();
        checkBluetooth(locks, 0);
    }

    @Override
    public void onConnectFailed(int error) {

    }

    @Override
    public void onOpeningDevice(LocksModel locksModel) {

    }

    @Override
    public void onDeviceOpen(int error) {
        checkBluetooth(null, error);
        if (error == 0) {
            MainUtil.entranceGuardAnimator(getContext(),animation, state, false, false,true);
            play(openSuccessMp3);
        } else if (error == 4) {
            Tips.showLong(getActivity(), CustomerApplication.getString2(R.string.open_fail_2), true);
            play(openFailMp3);
        } else if (error == -6) {
            Tips.showLong(getActivity(), CustomerApplication.getString2(R.string.open_timeout), true);
            play(openFailMp3);
        } else {
            Tips.showLong(getActivity(), CustomerApplication.getString2(R.string.open_fail), true);
            play(openFailMp3);
        }

        // Collapses the panel after 1000 ms, so the result stays visible briefly; new Handler()
        // posts to the calling thread's looper.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                cloesHead();
            }
        }, 1000);
        // Cancelled so the countdown can't call cloesHead a second time after the delayed
        // collapse.
        if (countDownTimer != null)
            countDownTimer.cancel();
    }

    /**
     * Plays at 0.8 volume on both channels, priority 0, no loop, normal rate; it does nothing
     * before the SoundPool exists.
     */
    public void play(int mp3){
        if (sp != null)
            sp.play(mp3, 0.8f, 0.8f, 0, 0, 1);
    }

    @Override
    public void onBindcard(int error) {

    }

    @Override
    public void callBackLedevice(LEDevice bleDevice) {

    }


    @Override
    public void hearShake() {
        LoggerUtil.i("ShakeDetector OnShake");
        if (!cache.getAsBoolean("is_shake_disabled") || !MainUtil.isRunningForeground() || !MainUtil.isScreenOn()) {
            LoggerUtil.w("Shake to open not enabled, ignored");
            return;
        }
        if (currentLocksModel != null) {
            initTimer();
            MainUtil.entranceGuardAnimator(getContext(),animation, state, false, true,false);
            MobclickManager.shakeOpenDoor(getActivity());
            BleLockController.getInstance().openLock(currentLocksModel.device_id, true);
            MixPanelUtil.getInstance().trackShakeToOpenDoor();
        } else {
            LoggerUtil.w("No locks found");
        }
    }

    @Subscribe
    public void scanEvent(MessageEvent event) {
        user = SessionStore.getUserModel();
        updateUi();
        if (user != null && user.user != null) {
            joinDays.setText(user.user.join_days + "");
            notLogged.setVisibility(View.GONE);
            rlLogged.setVisibility(View.VISIBLE);
            shadowLayout.setVisibility(View.VISIBLE);
        } else {
            notLogged.setVisibility(View.VISIBLE);
            rlLogged.setVisibility(View.GONE);
            shadowLayout.setVisibility(View.GONE);
        }
    }

    @Subscribe
    public void scanEvent(FlagEvent flag) {
        // A false flag is ignored; the null check covers an event that arrives before the views
        // are bound.
        if (flag.flag) {
            updateUi();
            if (refreshLayout != null) {
                refreshLayout.setRefreshing(false);
            }
        }
    }

    @Subscribe
    public void NetworkChangeEvent(VisibilityEvent visibilityEvent) {
        if (visibilityEvent.isVisible()) {}
    }


}
