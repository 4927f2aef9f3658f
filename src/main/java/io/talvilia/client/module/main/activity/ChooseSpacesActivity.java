/*
 * Lets the signed-in user choose the workspace to work in, then loads that space's home data and
 * moves on. onCreate reads the login extras and the session user. Without a user it opens the
 * login screen. For a brand-space switch, or for several spaces when no app id is set, it builds
 * the space list through initView; otherwise it navigates straight on. A tapped space becomes the
 * current space, and sendDeviceTokens and getHome run. getHome stores the home data and either
 * opens the next screen or calls getLocationDetail, which sets the current location, posts a
 * MessageEvent and finishes.
 */
package io.talvilia.client.module.main.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import okhttp3.ResponseBody;

import io.talvilia.client.R;
import io.talvilia.client.event.MessageEvent;
import io.talvilia.client.base.BaseCompatActivity;
import io.talvilia.client.base.CustomerApplication;
import io.talvilia.client.base.ImageConfig;
import io.talvilia.client.navigation.Navigator;
import io.talvilia.client.navigation.SessionStore;
import io.talvilia.client.api.ApiClient;
import io.talvilia.client.api.ApiService;
import io.talvilia.client.helper.AppEditionChecks;
import io.talvilia.client.helper.NetworkUtil;
import io.talvilia.client.helper.ResourceUtil;
import io.talvilia.client.bean.LocationModel;
import io.talvilia.client.model.HomeModel;
import io.talvilia.client.model.SpacesModel;
import io.talvilia.client.model.UserModelInIf;
import io.talvilia.client.module.main.adapter.ChooseSpaseAdapter;
import io.talvilia.client.util.ErrorUtil;
import io.talvilia.client.util.Tips;
import io.talvilia.client.view.NoScrollListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/*************************************
 * 选择办公空间活动
 ************************************/
public class ChooseSpacesActivity extends BaseCompatActivity {

    @BindView(R.id.toolbar)
    RelativeLayout toolbar;

    @BindView(R.id.scrollView)
    ScrollView scrollView;

    //我的空间列表
    @BindView(R.id.members_spaces)
    NoScrollListView mMembersSpaces;
    @BindView(R.id.more_spaces)
    NoScrollListView mMoreSpaces;

    @BindView(R.id.ll_more)
    LinearLayout more;

    @BindView(R.id.more_text)
    TextView mMoreText;//更多文字

    @BindView(R.id.more_icon)
    ImageView mMoreIcon;//更多图标

    @BindView(R.id.spaces_title)
    TextView spacesTitle;//空间标题

    @BindView(R.id.spaces_title_1)
    TextView spacesTitle1;//空间副标题

    /**
     * spaces holds the user's member spaces shown in the first list. moreSpaces backs the
     * collapsible second list; onCreate empties it before initView checks its size.
     */
    List<SpacesModel> spaces = new ArrayList<>();
    List<SpacesModel> moreSpaces = new ArrayList<>();//更多空间
    //空间信息适配器
    private ChooseSpaseAdapter membersAdapter;
    private ChooseSpaseAdapter moreAdapter;

    /**
     * Tracks whether the second list is shown. It starts collapsed and only taps on ll_more toggle
     * it.
     */
    private boolean isExpand = false;

    private String loginType;

    Bundle bundle;

    String loginSource;

    UserModelInIf user;

    /**
     * When false and the session user has a user record, both the direct path in onCreate and
     * getHome open the personal information screen instead of the main screen.
     */
    boolean is_first_sign_in;

    /**
     * Comes from the bundle. "switch_brand_space" forces the list to show even for one space, and
     * makes getHome go on to getLocationDetail.
     */
    String switch_type;//切换空间类型

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.choose_spaces);
        ButterKnife.bind(this);
        loginType = getIntent().getStringExtra("login_type");//登录方式
        bundle = getIntent().getBundleExtra("bundle");//传递的bundle

        // The bundle is optional. Without it loginSource and switch_type stay null, which the
        // later checks treat as an ordinary login.
        if (bundle != null) {
            loginSource = bundle.getString("login_source");//登录来源
            switch_type = bundle.getString("switch_type");
        }
        // Read from the activity's cache; it decides between the personal information screen and
        // the main screen.
        is_first_sign_in = cache.getAsBoolean("is_first_sign_in");

        user = SessionStore.getUserModel();
        initTitleAndBack(toolbar, "");

        // With no session user there is nothing to choose from, so the login screen takes this
        // page's place.
        if (user == null) {
            Navigator.openEnterTheLogin(this);
            finish();

        } else {

            moreSpaces.clear();
            spaces.clear();

            // member_spaces may be null, which leaves spaces empty and leads to the no-space tip
            // below.
            if (user != null && user.member_spaces != null) {
                spaces.addAll(user.member_spaces);
            }
            // This test comes first, so a brand-space switch shows the list even when a single
            // space or a set app id would otherwise skip it.
            if(!TextUtils.isEmpty(switch_type) && "switch_brand_space".equals(switch_type)){

                initView();

            }else if (spaces != null && spaces.size() >= 1) {

                //只有一个空间或已设置应用时直接进入
                if (spaces.size() == 1 || AppEditionChecks.isAppIdSet()) {

                    // The same event, carrying true, is posted here on the direct path and again
                    // in getHome after a space is chosen.
                    EventBus.getDefault().post(new MessageEvent(true));
                    if (user != null && user.user != null && !is_first_sign_in) {

                        Navigator.openPersonalInformationShow(this, user, true, "login", bundle);
                    } else {
                        // A visitor who already has a space just closes this page. The return
                        // skips the finish below, since finish has already been called.
                        if ("tourists".equals(loginSource)) {

                            finish();//游客登录空间选择页时有空间直接关闭当前页面，不响应其他任何操作
                            return;

                        } else {

                            Navigator.openMainNew(this, null);
                        }
                    }
                    finish();

                } else {

                    initView();

                }


            } else {


                // With zero spaces only a short tip is shown; initView is not called, and the page
                // stays open with empty lists.
                com.orhanobut.logger.Logger.i("user belongs to no space");
                Tips.showShort(this, getResources().getString(R.string.no_account), true);//用户没有登录空间
            }

        }


    }

    /**
     * Fills the lists, titles and click handlers; onCreate calls it only when the user has to pick
     * a space.
     */
    private void initView() {

        membersAdapter = new ChooseSpaseAdapter(spaces, this, true);
        mMembersSpaces.setAdapter(membersAdapter);
        mMembersSpaces.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position,
                    long id) {

                // Only the id goes into a fresh SpacesModel. getHome later replaces the current
                // space with the full home.space from the response.
                SpacesModel model = new SpacesModel();
                model.id = spaces.get(position).id;
                CustomerApplication.setCurrentSpace(model);

                // send device token
                sendDeviceTokens();
                // load home data
                getHome();

                // Both requests are queued asynchronously, so the dialog is up before their
                // callbacks run, and getHome's callbacks dismiss it.
                showProgressDialog();
            }
        });
        if (spaces.size() > 0) {
            // For example, with three spaces the spaces_title format receives 3; an empty list
            // uses spaces_title_no instead.
            spacesTitle.setText(ResourceUtil.getFormattedString(R.string.spaces_title, spaces.size()));

        } else {
            spacesTitle.setText(CustomerApplication.getString2(R.string.spaces_title_no));
        }

        spacesTitle1.setText(CustomerApplication.getString2(R.string.spaces_title_1));

        //没有更多空间则不展示更多
        if (moreSpaces.size() > 0) {
            more.setVisibility(View.VISIBLE);
            moreAdapter = new ChooseSpaseAdapter(moreSpaces, this, false);
            mMoreSpaces.setAdapter(moreAdapter);
            // Taps in the second list set the current space and start the same two requests as the
            // first list, without showing the progress dialog.
            mMoreSpaces.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView<?> parent, View view, int position,
                        long id) {
                    SpacesModel model = new SpacesModel();
                    model.id = moreSpaces.get(position).id;
                    CustomerApplication.setCurrentSpace(model);
                    // send device token
                    sendDeviceTokens();
                    // load home data
                    getHome();
                }
            });
        } else {
            more.setVisibility(View.GONE);
        }

        scrollView.smoothScrollTo(0, 20);
    }


    /**
     * R.id.more opens the visitor space chooser with "login". R.id.ll_more toggles the second list
     * and swaps its label and arrow between the expand and collapse forms.
     */
    @OnClick({R.id.more, R.id.ll_more})
    public void mOnClick(View view) {

        switch (view.getId()) {
            case R.id.more:
                Navigator.openTouristsChooseSpaces(this, "login");
                break;

            case R.id.ll_more:

                if (isExpand) {
                    isExpand = false;
                    mMoreSpaces.setVisibility(View.GONE);
                    mMoreText.setText(CustomerApplication.getString2(R.string.spaces_develop));
                    mMoreIcon.setImageResource(R.drawable.icon_black_down);

                } else {

                    isExpand = true;
                    mMoreSpaces.setVisibility(View.VISIBLE);
                    mMoreText.setText(CustomerApplication.getString2(R.string.spaces_pack_up));
                    mMoreIcon.setImageResource(R.drawable.icon_black_up);

                }

                break;

        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A request may still be in flight when the activity is destroyed, so any dialog still
        // shown is dismissed here.
        dismissProgressDialog();

    }

    /*************************************
     * 首页数据请求
     ************************************/
    public void getHome() {

        Map<String, String> params = new HashMap<>();
        // Asks the home request to include the related data listed in ImageConfig.includes.
        params.put("includes", ImageConfig.includes);


        ApiClient.createService(ApiService.class).getHomeData(params).enqueue(new Callback<HomeModel>() {
            @Override
            public void onResponse(Call<HomeModel> call,
                    Response<HomeModel> response) {


                //判断返回值
                if (response.isSuccessful()) {
                    HomeModel home = response.body();

                    if (home != null) {

                        // Replaces the id-only space set at tap time with the full space object
                        // from the response.
                        CustomerApplication.setCurrentSpace(home.space);//设置当前空间

                        // Saves the user held since onCreate together with the new home data, so
                        // later screens read both from the session.
                        SessionStore.saveUserModel(user);

                        SessionStore.saveHomeModel(home);


                        EventBus.getDefault().post(new MessageEvent(true));
                        if (user != null && user.user != null && !is_first_sign_in) {

                            Navigator.openPersonalInformationShow(ChooseSpacesActivity.this, user, true, "login", bundle);
                            finish();
                        } else {

                            // Visitors go on to a location: the first home location if there is
                            // one, otherwise the first location. The return skips the dismiss
                            // below, so on success the dialog is cleared by onDestroy after
                            // getLocationDetail finishes the page.
                            if ("tourists".equals(loginSource)) {//游客

                                if (home.home_locations != null && home.home_locations.size() > 0) {

                                    getLocationDetail(home.home_locations.get(0).id);

                                } else if (home.locations != null && home.locations.size() > 0) {

                                    getLocationDetail(home.locations.get(0).id);

                                }
                                return;

                            } else {

                                // An empty switch_type means a plain login, which opens the main
                                // screen. A brand-space switch goes on to the first location, and
                                // any other value does nothing more here.
                                if (TextUtils.isEmpty(switch_type)) {//登陆
                                    Navigator.openMainNew(ChooseSpacesActivity.this, null);
                                    finish();
                                } else {//切换空间

                                    if ("switch_brand_space".equals(switch_type)) {//切换空间

                                        if (home.locations != null && home.locations.size() > 0) {

                                            getLocationDetail(home.locations.get(0).id);

                                        }

                                    }

                                }

                            }
                        }


                        // Runs for every branch that did not return above. It also covers a
                        // brand-space switch without locations, where the page stays open.
                        dismissProgressDialog();

                    } else {
                        dismissProgressDialog();
                    }


                } else {
                    dismissProgressDialog();
                    // A non-2xx response hides the dialog and leaves error reporting to ErrorUtil;
                    // the page stays open so another space can be tapped.
                    ErrorUtil.handleError(ChooseSpacesActivity.this, response);
                }

            }

            @Override
            public void onFailure(Call<HomeModel> call, Throwable t) {


                // A network failure only hides the dialog and leaves the list in place.
                dismissProgressDialog();


            }

        });
    }


    //发送device token
    final void sendDeviceTokens() {
        // Registers this device for the client app, with CustomerApplication.appTag as the token.
        // Both callbacks are empty, so the result never changes the flow.
        Map<String, String> params = new HashMap<>();
        params.put("device_type", "android");
        params.put("device_uuid", NetworkUtil.getDeviceId(this));
        params.put("app_type", "client");
        params.put("token", CustomerApplication.appTag);


        getTalviliaApi().registerDeviceToken(params).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {


            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });


    }

    final void getLocationDetail(String locationId) {

        // The last step of a space choice. Only a successful response sets the location and closes
        // the page.
        ApiClient.createService(ApiService.class).getLocationDetail(locationId).enqueue(new Callback<LocationModel>() {
            @Override
            public void onResponse(Call<LocationModel> call, Response<LocationModel> response) {

                //判断返回值
                if (!response.isSuccessful()) {
                    dismissProgressDialog();
                    ErrorUtil.handleError(ChooseSpacesActivity.this, response);
                } else {

                    //设置当前分店
                    CustomerApplication.setCurrentLocation(response.body());

                    // The event carries the current switch_type, which is null when the bundle had
                    // none, so subscribers can tell a brand-space switch from other paths.
                    EventBus.getDefault().post(new MessageEvent(switch_type));
                    finish();


                }

            }

            @Override
            public void onFailure(Call<LocationModel> call, Throwable t) {
                // On a network failure the dialog is hidden and the page stays open.
                dismissProgressDialog();
                ErrorUtil.handleError(ChooseSpacesActivity.this, t);


            }

        });
    }

    @Subscribe
    public void scanEvent(MessageEvent event) {

        // Closes this page when a MessageEvent whose message is "login", in any letter case,
        // arrives.
        if ("login".equalsIgnoreCase(event.getMessage())) {

            finish();

        }
    }


}
