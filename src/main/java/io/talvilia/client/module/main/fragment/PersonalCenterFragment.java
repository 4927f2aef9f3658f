/*
 * Shows the personal center: user name, avatar and introduction, the team entry, an unpaid-invoice
 * banner, and paged grids of tool shortcuts, one for the default tools and one per organization.
 * Session data from SessionStore fills the screen when the lazy view is created. A MessageEvent or
 * a refreshing RefreshEvent on the EventBus triggers a new home-data request. Row and tool clicks
 * go through Navigator, but a guest with no user is sent to login instead. The user, homeModel,
 * spacesModel and organization fields are shared between the setup code and the click handlers.
 */
package io.talvilia.client.module.main.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.Glide;

import io.talvilia.client.R;
import io.talvilia.client.api.ApiClient;
import io.talvilia.client.api.ApiService;
import io.talvilia.client.base.CustomerApplication;
import io.talvilia.client.base.ImageConfig;
import io.talvilia.client.base.LazyFragment;
import io.talvilia.client.bean.CircleTransform;
import io.talvilia.client.event.MessageEvent;
import io.talvilia.client.event.RefreshEvent;
import io.talvilia.client.helper.ResourceUtil;
import io.talvilia.client.helper.ToolFactory;
import io.talvilia.client.model.HomeModel;
import io.talvilia.client.model.OrganizationModel;
import io.talvilia.client.model.SpacesModel;
import io.talvilia.client.model.ToolModel;
import io.talvilia.client.model.UserModelInIf;
import io.talvilia.client.module.main.activity.PersonalCenterAdapter;
import io.talvilia.client.module.serviceProvider.adapter.ClassificationAdapter;
import io.talvilia.client.module.serviceProvider.adapter.ServiceProviderAdapter;
import io.talvilia.client.navigation.Navigator;
import io.talvilia.client.navigation.SessionStore;
import io.talvilia.client.util.ScreenUtil;
import io.talvilia.client.util.TextUtilTalvilia;
import io.talvilia.client.util.Tips;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Views are bound only in onCreateViewLazy, so every bound field is null until then; this is why
 * visibility and event code checks views for null before touching them.
 */
public class PersonalCenterFragment extends LazyFragment {
    private UserModelInIf user;
    private List<OrganizationModel> organization;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.introduction)
    TextView introduction;
    @BindView(R.id.image_view)
    ImageView imageView;
    @BindView(R.id.bt_online_booking)
    TextView btOnlineBooking;
    @BindView(R.id.integral_history)
    TextView integralHistory;
    @BindView(R.id.my_team)
    LinearLayout myTeam;
    @BindView(R.id.classification)
    ViewPager classification;
    @BindView(R.id.placeholder_layout)
    LinearLayout placeholderLayout;
    @BindView(R.id.ll_enterprise_tools)
    LinearLayout llEnterpriseTools;
    @BindView(R.id.rl_enterprise_tools)
    LinearLayout rlEnterpriseTools;
    @BindView(R.id.did_not_pay_to_view)
    RelativeLayout didNotPayToView;
    @BindView(R.id.points)
    LinearLayout points;
    private ServiceProviderAdapter adapter;
    private HomeModel homeModel;
    private SpacesModel spacesModel;
    /**
     * Page count from the latest initTools call; it is overwritten for each pager built, so after
     * initData it holds the value for the last pager only.
     */
    int totalPage;
    /**
     * Tools per grid page; with 4, a list of 9 tools gives ceil(9/4) = 3 pages.
     */
    private int mPageSize = 4;

    /**
     * The flag goes into the arguments bundle under "intent_boolean_lazyLoad", so it is kept when
     * Android re-creates the fragment.
     */
    public static PersonalCenterFragment newInstance(boolean isLazyLoad) {
        final Bundle args = new Bundle();
        args.putBoolean("intent_boolean_lazyLoad", isLazyLoad);
        final PersonalCenterFragment fragment = new PersonalCenterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.personal_center_fragment);
        // Binding must come before initData, which fills the classification pager, the points row
        // and the enterprise container.
        ButterKnife.bind(this, getContentView());
        initData();
        user = SessionStore.getUserModel();
        spacesModel =CustomerApplication.getCurrentSpace();
        // Guest state is either no user model or one without an inner user: it shows the welcome
        // text with the app name, hides the avatar and shows the booking button.
        if (user == null || user.user == null) {
            TextUtilTalvilia.setText(userName, ResourceUtil.getFormattedString(R.string.welcome, CustomerApplication.getString2(R.string.app_name)));
            imageView.setVisibility(View.GONE);
            btOnlineBooking.setVisibility(View.VISIBLE);
        }
        // Cached home data fills the header at once; the banner shows only when at least one
        // invoice is listed.
        homeModel = SessionStore.getHomeModel();
        if (homeModel != null) {
            updateUi(homeModel);
            if (homeModel.invoices != null && homeModel.invoices.size() > 0) {
                didNotPayToView.setVisibility(View.VISIBLE);
            } else {
                didNotPayToView.setVisibility(View.GONE);
            }
        }


    }

    /**
     * This can run before the lazy view exists, so the null check skips the banner until views are
     * bound; each time the page becomes visible, the banner is set again from the session's latest
     * home data.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && didNotPayToView != null) {
            homeModel = SessionStore.getHomeModel();
            if (homeModel != null && homeModel.invoices != null && homeModel.invoices.size() > 0) {
                didNotPayToView.setVisibility(View.VISIBLE);
            } else {
                didNotPayToView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Builds the default tool pager first, then for each session organization that has at least
     * one tool inflates an enterprise_tools block with its own pager and dots and appends it to
     * llEnterpriseTools; organizations without tools add nothing.
     */
    private void initData() {
        List<ToolModel> defaultTools = ToolFactory.getDefaultTools();

        initTools(classification, defaultTools, points);
        List<OrganizationModel> list = SessionStore.getOrganizations();
        if (list != null && list.size() > 0) {
            for (OrganizationModel models : list) {
                List<ToolModel> organizationTools = ToolFactory.getOrganizationTools(models);
                if (organizationTools.size() > 0) {
                    View enterpriseView = View.inflate(getContext(), R.layout.enterprise_tools, null);
                    ViewPager viewPager = (ViewPager) enterpriseView.findViewById(R.id.vp_enterprise_tools);
                    TextView enterpriseName = (TextView) enterpriseView.findViewById(R.id.enterprise_name);
                    LinearLayout points2 = (LinearLayout) enterpriseView.findViewById(R.id.points_enterprise_tools);
                    enterpriseName.setText(models.name);
                    initTools(viewPager, organizationTools, points2);
                    llEnterpriseTools.addView(enterpriseView);

                }
            }

        }
    }

    /**
     * Splits the list into pages of mPageSize, each a GridView whose PersonalCenterAdapter gets
     * the full list plus its page index, then hands the page views to a ClassificationAdapter on
     * the pager.
     */
    public void initTools(ViewPager viewPager, List<ToolModel> list, ViewGroup points) {

        //初始化分页页数
        double index = 1.0;
        // Multiplying by 1.0 forces floating-point division so ceil can round up: 5 tools give
        // ceil(1.25) = 2 pages, 4 give 1, and an empty list gives 0 pages.
        totalPage = (int) Math.ceil(index * list.size() / mPageSize);
        List<View> pageViews = new ArrayList<View>();
        for (int i = 0; i < totalPage; ++i) {

            final GridView gridView = (GridView) View.inflate(getContext(), R.layout.personal_center_grid_view, null);
            gridView.setAdapter(new PersonalCenterAdapter(getContext(), list, i, mPageSize));
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Only ToolModel items are forwarded, so null or other items from the adapter
                    // are ignored.
                    Object obj = gridView.getItemAtPosition(position);
                    if (obj != null && obj instanceof ToolModel) {
                        ToolModel toolModel = (ToolModel) obj;
                        onItemClickListener(toolModel);
                    }
                }
            });
            pageViews.add(gridView);
        }
        ClassificationAdapter classificationAdapter = new ClassificationAdapter(pageViews);
        viewPager.setAdapter(classificationAdapter);
        // Each dot is square, with width and height both taken from the dp_6 dimension passed
        // through ScreenUtil.dip2px.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ScreenUtil.dip2px(getResources()
                .getDimension(R.dimen.dp_6)), ScreenUtil.dip2px(getResources().getDimension(R.dimen.dp_6)));
        if(totalPage>1){
            // The dot array is captured by the page listener below; the first dot starts selected
            // to match the pager opening on page 0.
            final ImageView[] imgs = new ImageView[totalPage];
            points.setVisibility(View.VISIBLE);
            for (int i = 0; i < imgs.length; ++i) {
                imgs[i] = (ImageView) LayoutInflater.from(getContext()).inflate(R.layout.item_pointer_personal_center, null);
                if (i == 0) {
                    imgs[i].setSelected(true);
                } else {
                    imgs[i].setSelected(false);
                }
                imgs[i].setLayoutParams(layoutParams);
                points.addView(imgs[i]);
            }
            // Selecting a page marks only its own dot, e.g. page 2 of 3 selects imgs[2] and clears
            // imgs[0] and imgs[1].
            viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    for (int i = 0; i < imgs.length; ++i) {
                        if (i == position) {
                            imgs[i].setSelected(true);
                        } else {
                            imgs[i].setSelected(false);
                        }
                    }
                }
            });
        }else{
            // A single page, or none, needs no indicator, so the dots row is hidden.
            points.setVisibility(View.GONE);
        }
       

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here and unregistering in onDestroy spans the whole fragment life, so events
        // can arrive while the lazy views are still unbound.
        EventBus.getDefault().register(this);
        setStatusBar(getActivity(), false, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initToolbar() {
    }


    /**
     * Reloads organization from the session, then fills the header from homeData: nickname when
     * non-empty, else name; and an introduction made of the first organization name and the user
     * title.
     */
    final void updateUi(final HomeModel homeData) {
        organization = SessionStore.getOrganizations();
        if (myTeam != null) {
            // The team row shows only when the session lists at least one organization.
            if (organization != null && organization.size() > 0) {
                myTeam.setVisibility(View.VISIBLE);
            } else {
                myTeam.setVisibility(View.GONE);
            }
        }
        if (homeData.user != null) {
            if (userName != null) {
                if (TextUtils.isEmpty(homeData.user.nickname)) {
                    userName.setText(homeData.user.name);
                } else {
                    userName.setText(homeData.user.nickname);
                }
            }
            if (introduction != null) {
                StringBuffer _introduction = new StringBuffer();
                if (homeData.organizations != null && homeData.organizations.size() > 0) {
                    _introduction.append(homeData.organizations.get(0).name);
                }
                if (!TextUtils.isEmpty(homeData.user.title)) {
                    // The separator is added only when an organization name came first, so the
                    // result is "OrgA | Engineer", "OrgA" or "Engineer", or empty when both are
                    // missing.
                    if (!TextUtils.isEmpty(_introduction)) {
                        _introduction.append(" | ");
                    }
                    _introduction.append(homeData.user.title);
                }
                introduction.setText(_introduction.toString());
            }
            if (imageView != null) {
                // Uses the application context for the request; the same drawable serves as
                // placeholder and error image, and CircleTransform crops the avatar round.
                Glide.with(CustomerApplication.getContext())
                        .load(homeData.user.getAvatar(ImageConfig.ImageSize.SMALL))
                        .placeholder(R.drawable.img_icon_quehsng)
                        .error(R.drawable.img_icon_quehsng)
                        .transform(new BitmapTransformation[]{new CircleTransform(getContext())})
                        .into(imageView);
            }
        }
        // Reads spacesModel, set in onCreateViewLazy; when the space has a currency name, the
        // label becomes that name followed by the history string, otherwise the layout's text
        // stays.
        if (spacesModel != null && spacesModel.settings != null && !TextUtils.isEmpty(spacesModel.settings.getVirtual_currency_name())) {
            integralHistory.setText(spacesModel.settings.getVirtual_currency_name() + CustomerApplication.getString2(R.string.history));//积分历史
        }

    }

    /**
     * Requests home data with ImageConfig.INCLUDES asynchronously; only a successful response
     * whose body has a user reaches updateUi, and failures or other responses leave the screen
     * unchanged.
     */
    private void getUserInfo() {
        final Map<String, String> query = new HashMap<>();
        query.put("includes", ImageConfig.INCLUDES);
        ApiClient.createService(ApiService.class).getHomeData(query).enqueue(new retrofit2.Callback<HomeModel>() {
            @Override
            public void onResponse(Call<HomeModel> call, Response<HomeModel> response) {
                if (response.isSuccessful()) {
                    final HomeModel homeData = response.body();
                    if (homeData != null && homeData.user != null) {
                        // The fresh data goes only to updateUi; homeModel keeps the session copy
                        // used by the banner and the sales-customer lookup.
                        updateUi(homeData);
                    }

                }
            }

            @Override
            public void onFailure(Call<HomeModel> call, Throwable t) {
            }
        });
    }

    @OnClick()
    public void onClick(View view) {
        // Every action here needs a signed-in user; a guest's click opens login with login_source
        // "tourists".
        if (user != null && user.user != null) {
            switch (view.getId()) {
                case R.id.personal_center:
                    Navigator.openPersonalCenter(getActivity(), user.user.id);
                    break;
                case R.id.rl_wealth:
                    Navigator.openWealthPage(getActivity());
                    break;
                case R.id.rl_my_appointment:
                    Navigator.openMyLnviteVisitors(getActivity(), "request");
                    break;
                case R.id.rl_my_app_service:
                    Navigator.openServiceOrder(getActivity());
                    break;
                case R.id.rl_integral_history:
                    Navigator.openMyIntegral(getActivity());
                    break;
                case R.id.rl_my_schedule:
                    Navigator.openMySchedule(getActivity());
                    break;
                case R.id.rl_my_team:
                    // With more than one organization the user first picks a company; otherwise
                    // the first organization opens directly; with no list a short toast is shown.
                    if (organization != null) {
                        if (organization.size() > 1 && organization.size() > 0) {
                            Navigator.openChooseCompany(getActivity(), "MyTeamActivity");
                        } else {
                            Navigator.openMyTeam(getActivity(), organization.get(0));
                        }
                    } else {
                        Tips.showShort(getActivity(), CustomerApplication.getString2(R.string.not_company));
                    }
                    break;
                case R.id.rl_enterprise_tools:
                    Navigator.openChooseCompany(getActivity(), "EnterpriseToolsActivity");
                    break;

                case R.id.did_not_pay_to_view:
                    // The banner hides before navigating, then the first listed invoice's details
                    // open; homeModel is the copy last read in onCreateViewLazy or
                    // setUserVisibleHint.
                    didNotPayToView.setVisibility(View.GONE);
                    if (homeModel.invoices != null && homeModel.invoices.size() > 0) {
                        Navigator.openMyMeetingRoomOrderDetails(getActivity(), homeModel.invoices.get(0).id);
                    }

                    break;
                case R.id.red_shut_down:
                    // Closing the banner only hides it; setUserVisibleHint shows it again the next
                    // time the page becomes visible if invoices are still listed.
                    didNotPayToView.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("login_source", "tourists");
            Navigator.openEnterTheLoginWithBundle(getActivity(), bundle);
        }


    }

    /**
     * Settings open without the sign-in check, so guests can reach them too.
     */
    @OnClick(value = {R.id.rl_my_set})
    public void onClick2(View view) {
                switch (view.getId()) {
                    case R.id.rl_my_set:
                        Navigator.openPersonalSettings(getContext());
                        break;
                    default:
                        break;
                }

    }

    @Subscribe
    public void scanEvent(MessageEvent event) {
        user = SessionStore.getUserModel();
        if (user == null || user.user == null) {
            TextUtilTalvilia.setText(userName, ResourceUtil.getFormattedString(R.string.welcome, CustomerApplication.getString2(R.string.app_name)));
            if (btOnlineBooking != null) {
                btOnlineBooking.setVisibility(View.VISIBLE);
            }
            if (imageView != null) {
                imageView.setVisibility(View.GONE);
            }
        } else {
            if (btOnlineBooking != null) {
                btOnlineBooking.setVisibility(View.GONE);
            }
            if (imageView != null) {
                imageView.setVisibility(View.VISIBLE);
            }
            getUserInfo();
        }
    }

    /**
     * Tool ids are strings from "1" to "12" mapping to order lists or company pages; any other id
     * does nothing, and guests go to login instead.
     */
    public void onItemClickListener(ToolModel toolModel) {
        if (user != null && user.user != null) {
            switch (toolModel.id) {
                case "1":
                    //会议预定
                    Navigator.openMyOrder(getActivity(), "reservation", CustomerApplication.getString2(R.string.meeting_scheduled));
                    break;
                case "2"://商品预定
                    Navigator.openMyOrder(getActivity(), "product_reservation", CustomerApplication.getString2(R.string.mall_orders));
                    break;
                case "3"://活动预定
                    Navigator.openMyOrder(getActivity(), "activity",  CustomerApplication.getString2(R.string.active_orders));
                    break;
                case "4"://服务预定
                    Navigator.openServiceOrder(getActivity());
                    break;
                case "5"://公司员工
                    Navigator.openEmployees(getActivity(), toolModel.orgId);
                    break;
                case "6"://合同管理
                    // Contract, payment and payment-query tools need the sales customer for the
                    // tool's organization; without a match the tap does nothing.
                    HomeModel.SalesCustomersModel salesCustomersModel1 = getSalesCustomersModel(toolModel.orgId);
                    if (salesCustomersModel1 != null) {
                        Navigator.openMyOrderForCustomer(getActivity(), "contract", CustomerApplication.getString2(R.string.bill_management), salesCustomersModel1.id);
                    }
                    break;
                case "7"://付款管理
                    HomeModel.SalesCustomersModel salesCustomersModel = getSalesCustomersModel(toolModel.orgId);
                    if (salesCustomersModel != null) {
                        Navigator.openBillDetails(getActivity(), salesCustomersModel.id);
                    }
                    break;
                case "8"://付款查询
                    HomeModel.SalesCustomersModel salesCustomersModel2 = getSalesCustomersModel(toolModel.orgId);
                    if (salesCustomersModel2 != null) {
                        Navigator.openMyOrderForCustomer(getActivity(), "personal", CustomerApplication.getString2(R.string.enterprise_payment_order), salesCustomersModel2.id);
                    }
                    break;
                case "9"://工位订单
                    Navigator.openMyOrder(getActivity(), "desk_reservation",CustomerApplication.getString2(R.string.place_reservation_order));
                    break;
                case "10"://积分订单
                    Navigator.openMyOrder(getActivity(), "point_plan",CustomerApplication.getString2(R.string.integral_order));
                    break;
                case "11"://所有订单
                    // An empty order type is passed together with the all-orders title.
                    Navigator.openMyOrder(getActivity(), "", CustomerApplication.getString2(R.string.all_orders));
                    break;
                case "12"://打印订单
                    Navigator.openMyOrder(getActivity(), "print_reservation", CustomerApplication.getString2(R.string.print_order));
                    break;
            }
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("login_source", "tourists");
            Navigator.openEnterTheLoginWithBundle(getActivity(), bundle);
        }
    }

    /**
     * Scans sales_customers, comparing orgId with each foreign_id turned into a string; it returns
     * null for an empty orgId or missing data, and when several match, the last one wins because
     * the loop does not stop.
     */
    public HomeModel.SalesCustomersModel getSalesCustomersModel(String orgId) {
        HomeModel.SalesCustomersModel salesCustomersModel = null;
        if (homeModel != null && homeModel.sales_customers != null && !TextUtils.isEmpty(orgId)) {
            for (HomeModel.SalesCustomersModel customersModel : homeModel.sales_customers) {
                if (orgId.equals(String.valueOf(customersModel.foreign_id))) {
                    salesCustomersModel = customersModel;
                }
            }
        }
        return salesCustomersModel;
    }

    @Subscribe
    public void onEventMainThread(RefreshEvent event) {
        if (event.isRefresh()) {
            user = SessionStore.getUserModel();
            getUserInfo();
        }
    }
}
