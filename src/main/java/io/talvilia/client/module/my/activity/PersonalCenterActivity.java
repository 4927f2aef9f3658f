/*
 * Shows one user's profile page. The user id comes from the "user_id" extra, and the page loads
 * that user's profile and up to per_page recent posts. It fills the header, subtitle, tags and
 * organization cards, and lets the profile owner replace the background image. A new background
 * goes from the popup to onActivityResult (request 1 or 2), then clipRequest starts a crop with
 * REQUEST_CROP, then the cropped file is shown and upLoadToken fetches a token. Next, uploadAvatar
 * sends the file to Qiniu, and uploadUserInfo posts the resulting URL. Event-bus events reload the
 * profile or the posts, and the scroll offset set against mHeight restyles the title bar.
 */
package io.talvilia.client.module.my.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.qiniu.android.common.Zone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import io.talvilia.client.R;
import io.talvilia.client.base.CustomerApplication;
import io.talvilia.client.base.ImageConfig;
import io.talvilia.client.base.sliding.app.SwipeBackActivity;
import io.talvilia.client.bean.CircleTransform;
import io.talvilia.client.bean.TagBean;
import io.talvilia.client.dialog.PhotoMenuPopup;
import io.talvilia.client.event.EmptyEvent;
import io.talvilia.client.event.RefreshEvent;
import io.talvilia.client.helper.ActivityStateUtil;
import io.talvilia.client.helper.AppEditionChecks;
import io.talvilia.client.helper.StickyScrollHelper;
import io.talvilia.client.model.CommonResult;
import io.talvilia.client.model.OrganizationModel;
import io.talvilia.client.model.PostModel;
import io.talvilia.client.model.UserModel;
import io.talvilia.client.model.UserModelInIf;
import io.talvilia.client.module.Util.activity.ClipBgImagesActivity;
import io.talvilia.client.module.Util.activity.ClipHeadImagesActivity;
import io.talvilia.client.module.Util.activity.PhotoMenuActivity;
import io.talvilia.client.module.my.adapter.PersonalCenterPostsAdapter;
import io.talvilia.client.module.myTeam.adapter.OrgTeamTagAdapter;
import io.talvilia.client.navigation.Navigator;
import io.talvilia.client.navigation.SessionStore;
import io.talvilia.client.util.ErrorUtil;
import io.talvilia.client.util.ImageUrlUtil;
import io.talvilia.client.util.TimeFormattingUtil;
import io.talvilia.client.util.Tips;
import io.talvilia.client.view.NoScrollListView;
import io.talvilia.client.view.StickyScrollView;
import io.talvilia.client.view.flowTag.FlowTagLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

/**
 * Acts as the StickyScrollView scroll listener, so onScrollChanged restyles the title bar as the
 * page scrolls.
 */
public class PersonalCenterActivity extends SwipeBackActivity implements StickyScrollView.OnScrollChangedListener {

    @BindView(R.id.view_more)
    TextView viewMore;
    @BindView(R.id.title_spaces_name)
    TextView titleSpacesName;
    @BindView(R.id.subtitle)
    TextView subtitle;
    @BindView(R.id.gender)
    ImageView gender;
    @BindView(R.id.edit_data)
    TextView editData;
    @BindView(R.id.icon)
    RelativeLayout icon;
    @BindView(R.id.user_icon)
    ImageView userIcon;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.list)
    NoScrollListView list;
    @BindView(R.id.scroll_view)
    StickyScrollView scrollView;
    @BindView(R.id.linearLayout)
    LinearLayout linearLayout;
    @BindView(R.id.content_main)
    RelativeLayout contentMain;
    @BindView(R.id.title_view)
    RelativeLayout titleView;
    @BindView(R.id.ll_list)
    LinearLayout llList;
    @BindView(R.id.my_t_introduction)
    TextView myTIntroduction;
    @BindView(R.id.ll_skills)
    LinearLayout llSkills;
    @BindView(R.id.ll_interest)
    LinearLayout llInterest;
    @BindView(R.id.skills)
    FlowTagLayout skills;
    @BindView(R.id.interest)
    FlowTagLayout interest;
    @BindView(R.id.ll_where_company)
    LinearLayout llWhereCompany;
    @BindView(R.id.exit)
    ImageView exit;
    @BindView(R.id.ll_community)
    LinearLayout llCommunity;
    @BindView(R.id.ll_introduction)
    LinearLayout llIntroduction;
    @BindView(R.id.icon_personal_center)
    ImageView iconPersonalCenter;
    @BindView(R.id.personal_center_bg)
    ImageView personalCenterBg;
    @BindView(R.id.ll_print_account)
    LinearLayout llPrintAccount;
    @BindView(R.id.print_account)
    TextView printAccount;
    @BindView(R.id.title)
    View title;

    /**
     * Session user read once in onCreate. Its id is compared with the shown profile's id to decide
     * which owner-only controls appear.
     */
    private UserModelInIf myUserModel;
    /**
     * Target profile id from the "user_id" extra. It drives the profile request, the posts request
     * and both event-triggered reloads.
     */
    private String userId;
    /**
     * When non-empty, replaces the profile's own title in the subtitle line.
     */
    private String spaceTitle;
    /**
     * Extra key under which clipRequest passes the source image path to the crop screens.
     */
    public static String ACTION_PATH = "path";
    /**
     * Height returned by setupStickyScroll; onScrollChanged flips the title bar style at half this
     * value.
     */
    private int mHeight;
    /**
     * Window attributes reused to dim the window to alpha 0.7 while the photo popup shows and to
     * restore 1.0 on dismiss.
     */
    WindowManager.LayoutParams params;   //进行背景虚化
    /**
     * Last profile received by getUserInfo; the edit_data click reads it, so it is null until that
     * request succeeds.
     */
    UserModelInIf user;
    /**
     * Backing list for the posts adapter; it is cleared and refilled in place so the adapter keeps
     * seeing the same instance.
     */
    List<PostModel> postModels;
    public static final int TYPE_BG = 0;
    public static final int TYPE_HEAD = 1;
    public static final int REQUEST_CROP = 3;


    PersonalCenterPostsAdapter adapter;
    PhotoMenuPopup takePhotoPopWin;
    /**
     * Page size sent to the posts search; a full page of results shows the "view more" link.
     */
    int per_page = 3;
    /**
     * Tag lists reused across calls to initTagBeanList, which clears and refills them.
     */
    private List<TagBean> skillsTagList;
    private List<TagBean> interestsTagList;

    /**
     * "Restore" choice in the photo popup: closes it, shows the default drawable at once and sends
     * an empty app_background_image to the server.
     */
    View.OnClickListener restoreImageWallClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            if (takePhotoPopWin != null) {
                takePhotoPopWin.dismiss();
            }
            Glide.with(getApplicationContext())
                    .load(R.drawable.bitmap_pic_hd)
                    .into(personalCenterBg);
            uploadUserInfo("");
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personal_home_page);
        // Binding must come before any @BindView field is touched below.
        ButterKnife.bind(this);
        setStatusTextColor1(this, true, title);
        myUserModel = SessionStore.getUserModel();
        userId = getIntent().getStringExtra("user_id");
        spaceTitle = getIntent().getStringExtra("space_title");
        postModels = new ArrayList<>();
        // The adapter holds the postModels reference, so later in-place changes plus
        // notifyDataSetChanged refresh the list.
        adapter = new PersonalCenterPostsAdapter(this, postModels);



        mHeight = StickyScrollHelper.getInstance().setupStickyScroll(this, scrollView, personalCenterBg, this);

        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row position indexes postModels directly; categories other than "demand" and
                // "normal" open nothing.
                PostModel postModel = postModels.get(position);
                if ("demand".equals(postModel.category)) {
                    Navigator.openDemandPostsDetails(PersonalCenterActivity.this, postModel.id);
                } else if ("normal".equals(postModel.category)) {
                    Navigator.openNormalPostsDetails(PersonalCenterActivity.this, postModel.id);
                }
            }
        });

        // The background camera icon appears only when a session user exists and its id equals the
        // non-empty userId.
        if (null != myUserModel && null != myUserModel.user && !TextUtils.isEmpty(userId) && userId.equals(myUserModel.user.id)) {
            iconPersonalCenter.setVisibility(View.VISIBLE);
        } else {
            iconPersonalCenter.setVisibility(View.GONE);
        }

        // Profile and posts are requested independently; their callbacks can finish in either
        // order.
        getUserInfo(userId);
        getSearchUser(userId);
    }





    /**
     * Renders a profile response into the header views. The organizations section below runs even
     * when userModelIn.user is null.
     */
    public void initData(UserModelInIf userModelIn) {
        final UserModel user = userModelIn.user;
        if (user != null) {
            Glide.with(getApplicationContext())
                    .load(ImageUrlUtil.formatImageUrl2Qiniu(user.avatar, ImageConfig.ImageSize.SMALL))
                    .transform(new CircleTransform(getApplication()))
                    .placeholder(R.drawable.img_icon_head)//设置占位图
                    .into(userIcon);

            Glide.with(getApplicationContext())
                    .load(ImageUrlUtil.formatImageUrl2Qiniu(user.app_background_image, ImageConfig.ImageSize.SMALL))
                    .placeholder(R.drawable.bitmap_pic_hd)
                    .error(R.drawable.bitmap_pic_hd).into(personalCenterBg);


            // Falls back to the account name when no nickname is set, for both the collapsed title
            // and the header name.
            if (TextUtils.isEmpty(user.nickname)) {
                titleSpacesName.setText(user.name);
                name.setText(user.name);
            } else {
                titleSpacesName.setText(user.nickname);
                name.setText(user.nickname);
            }

            // Builds the subtitle from the first organization name and a title. For example,
            // organization "Team X" and title "Designer" give "Team X | Designer", only a title
            // gives "Designer", and neither gives an empty line.
            StringBuffer sb = new StringBuffer();
            if (userModelIn.organizations != null && userModelIn.organizations.size() > 0) {
                sb.append(userModelIn.organizations.get(0).name);
            }
            String title = userModelIn.user.title;
            if (!TextUtils.isEmpty(spaceTitle)) {
                title = spaceTitle;
            }
            if (!TextUtils.isEmpty(title)) {
                if (!TextUtils.isEmpty(sb)) {
                    sb.append(" | ");
                }
                sb.append(title);
            }
            subtitle.setText(sb.toString());

            // Any other gender value leaves the icon as it is.
            if ("female".equals(user.gender)) {
                gender.setImageResource(R.drawable.img_icon_female);
            } else if ("male".equals(user.gender)) {
                gender.setImageResource(R.drawable.img_icon_male);
            }

            if (!TextUtils.isEmpty(user.description)) {
                myTIntroduction.setText(user.description);
                llIntroduction.setVisibility(View.VISIBLE);
            } else {
                llIntroduction.setVisibility(View.GONE);
            }

            initTagBeanList(user.skill_list, user.interest_list);

            // Owner view: shows the edit button, and shows the print account row when
            // AppEditionChecks.isNotFunWorkMode() holds.
            if (user.id.equals(myUserModel.user.id)) {// 如果是自己
                editData.setVisibility(View.VISIBLE);

                if (AppEditionChecks.isNotFunWorkMode()) {
                    llPrintAccount.setVisibility(View.VISIBLE);
                    printAccount.setText(user.print_account_name);
                }
            }
        }

       /*
        头部 社群
       */
        if (userModelIn.organizations != null && userModelIn.organizations.size() > 0) {
            llCommunity.setVisibility(View.VISIBLE);
            // Clearing first keeps repeated renders, such as after a RefreshEvent, from stacking
            // duplicate organization cards.
            llWhereCompany.removeAllViews();
            for (final OrganizationModel model : userModelIn.organizations) {
                // Each organization gets its own inflated card, inflated without a parent and then
                // appended to llWhereCompany.
                View view = LayoutInflater.from(this).inflate(R.layout.where_company_layout, null);
                RelativeLayout rl_community = (RelativeLayout) view.findViewById(R.id.rl_community);
                TextView community_name = (TextView) view.findViewById(R.id.community_name);
                TextView community_type = (TextView) view.findViewById(R.id.community_type);
                ImageView community_logo = (ImageView) view.findViewById(R.id.community_logo);

                Glide.with(CustomerApplication.getContext())
                        .load(model.logo)
                        .error(R.drawable.placeholder)
                        .into(community_logo);

                community_name.setText(model.name);

                // The captured final model gives each card a click that opens its own organization
                // by id.
                rl_community.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (model != null) {
                            Navigator.openOrganizationTeamDetail(PersonalCenterActivity.this, model.id);
                        }
                    }
                });
                llWhereCompany.addView(view);
            }
        } else {
            llCommunity.setVisibility(View.GONE);
        }

        // Scrolls to a 20 px offset after new content is laid in; onResume and the crop result do
        // the same.
        scrollView.smoothScrollTo(0, 20);
    }

    /**
     * Rebuilds the skill and interest tag lists from the raw strings. A null or empty input hides
     * its section, and fresh adapters are created on every call.
     */
    private void initTagBeanList(List<String> skillList, List<String> interestList) {

        if (skillsTagList == null) {
            skillsTagList = new ArrayList<>();
        } else {
            skillsTagList.clear();
        }
        if (interestsTagList == null) {
            interestsTagList = new ArrayList<>();
        } else {
            interestsTagList.clear();
        }
        if (null != skillList && skillList.size() > 0) {
            for (String name : skillList) {
                TagBean tagBean = new TagBean(name);
                skillsTagList.add(tagBean);
            }
        }
        if (null != interestList && interestList.size() > 0) {
            for (String name : interestList) {
                TagBean tagBean = new TagBean(name);
                interestsTagList.add(tagBean);
            }
        }
        if (skillsTagList.size() > 0) {
            llSkills.setVisibility(View.VISIBLE);
        } else {
            llSkills.setVisibility(View.GONE);
        }
        if (interestsTagList.size() > 0) {
            llInterest.setVisibility(View.VISIBLE);
        } else {
            llInterest.setVisibility(View.GONE);
        }
        OrgTeamTagAdapter skillsAdapter = new OrgTeamTagAdapter(this, false);
        // Checked mode 0 is set on each layout before its adapter is attached and filled.
        skills.setTagCheckedMode(0);
        skills.setAdapter(skillsAdapter);
        skillsAdapter.onlyAddAll(skillsTagList);

        OrgTeamTagAdapter interestsAdapter = new OrgTeamTagAdapter(this, false);
        interest.setTagCheckedMode(0);
        interest.setAdapter(interestsAdapter);
        interestsAdapter.onlyAddAll(interestsTagList);

    }


    /**
     * Get user profile.
     */
    private void getUserInfo(String id) {
        // Asynchronous fetch. A successful, non-null body is stored in user and rendered, a null
        // body is ignored, and error codes and failures go to ErrorUtil.
        getTalviliaApi().getUser(id).enqueue(new Callback<UserModelInIf>() {
            @Override
            public void onResponse(final Call<UserModelInIf> call, final Response<UserModelInIf> response) {
                if (response.isSuccessful()) {
                    user = response.body();
                    if (user != null) {
                        initData(user);
                    }
                } else {
                    ErrorUtil.handleError(PersonalCenterActivity.this, response);
                }

            }


            @Override
            public void onFailure(final Call<UserModelInIf> call, final Throwable t) {
                Log.e(TAG, "getUserProfile: " + t);
                ErrorUtil.handleError(PersonalCenterActivity.this, t);
            }
        });
    }


    /**
     * search user  community activity .
     */
    private void getSearchUser(String id) {
        // Always asks for page 1 with per_page items, so only the first few posts appear here;
        // "view more" opens the full list.
        Map<String, String> params = new HashMap<>();
        params.put("user_id", id);
        params.put("per_page", per_page + "");
        params.put("page", "1");
        getTalviliaApi().searchUserPosts(params).enqueue(new Callback<List<PostModel>>() {
            @Override
            public void onResponse(Call<List<PostModel>> call, Response<List<PostModel>> response) {
                if (response.isSuccessful()) {
                    // Replaces the contents rather than appending, so reloads triggered by
                    // EmptyEvent do not duplicate posts.
                    postModels.clear();
                    postModels.addAll(response.body());

                    if (postModels.size() > 0) {
                        llList.setVisibility(View.VISIBLE);
                    } else {
                        llList.setVisibility(View.GONE);
                    }
                    // With per_page 3, three returned posts show "view more" and two hide it.
                    if (postModels.size() >= per_page) {
                        viewMore.setVisibility(View.VISIBLE);
                    } else {
                        viewMore.setVisibility(View.GONE);
                    }

                    adapter.notifyDataSetChanged();
                } else {
                    ErrorUtil.handleError(PersonalCenterActivity.this, response);
                }
            }

            @Override
            public void onFailure(Call<List<PostModel>> call, Throwable t) {
                Log.e(TAG, "getUserProfile: " + t);
                ErrorUtil.handleError(PersonalCenterActivity.this, t);

            }
        });
    }


    @OnClick({R.id.icon_personal_center, R.id.edit_data, R.id.view_more, R.id.exit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.exit:
                this.finish();
                break;
            case R.id.view_more:
                Navigator.openPersonalCenterPostsList(this, userId);
                break;
            case R.id.edit_data:
                // Editing proceeds only when the loaded profile belongs to the session user.
                if(!user.user.id.equals(myUserModel.user.id)){
                    return;
                }
                Navigator.openPersonalInformationShow(this,user,false,"",null);
                break;
            case R.id.icon_personal_center:

                // The popup is shown only while the activity is still valid for window operations.
                if (ActivityStateUtil.isActivityValid(PersonalCenterActivity.this)) {
                    takePhotoPopWin = new PhotoMenuPopup(PersonalCenterActivity.this, restoreImageWallClickListener);
                    //显示窗口
                    takePhotoPopWin.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); //设置layout在PopupWindow中显示的位置
                    // Dims the activity window behind the popup; the dismiss listener sets alpha
                    // back to 1.
                    params = getWindow().getAttributes();
                    params.alpha = 0.7f;
                    getWindow().setAttributes(params);
                    takePhotoPopWin.setOnDismissListener(new PopupWindow.OnDismissListener() {

                        @Override
                        public void onDismiss() {
                            params = getWindow().getAttributes();
                            params.alpha = 1f;
                            getWindow().setAttributes(params);
                        }
                    });
                }

                break;
            default:
                break;
        }
    }


    /**
     * Reloads only the profile, not the posts, and only when the event asks for a refresh.
     */
    @Subscribe
    public void onEventMainThread(RefreshEvent event) {
        if (event.isRefresh()) {
           getUserInfo(userId);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reapplies the 20 px scroll offset each time the screen returns to the foreground.
        scrollView.smoothScrollTo(0, 20);
    }

    /**
     * Any EmptyEvent reloads the posts list for the same user.
     */
    @Subscribe
    public void scanEvent(EmptyEvent event) {
        getSearchUser(userId);
    }

    /**
     * 图片剪切
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 1 handles a camera capture, code 2 a gallery pick and REQUEST_CROP the crop result.
        // Only codes 1 and 2 lead into a background crop.
        switch (requestCode) {
            case 1:

                if (resultCode == RESULT_OK) {
                    setResult(RESULT_OK);

                    // The captured photo path is read from the static PhotoMenuPopup.captureFile.
                    if (PhotoMenuPopup.captureFile != null) {
                        clipRequest(TYPE_BG, PhotoMenuPopup.captureFile.getAbsolutePath());
                    }
                } else if (resultCode == RESULT_CANCELED) {
                    // On cancel, any file left by the capture is deleted.
                    if (PhotoMenuPopup.captureFile != null && PhotoMenuPopup.captureFile.exists()) {
                        PhotoMenuPopup.captureFile.delete();
                    }
                    setResult(RESULT_CANCELED);
                }
                break;
            case 2:
                if (resultCode == RESULT_OK) {
                    // Only the first selected path is cropped; an empty selection counts as
                    // cancelled.
                    ArrayList<String> mSelectPath = data.getStringArrayListExtra("select_result");
                    if (mSelectPath.size() > 0) {
                        clipRequest(TYPE_BG, mSelectPath.get(0));
                    } else {
                        setResult(RESULT_CANCELED);
                    }
                } else {
                    setResult(RESULT_CANCELED);
                }
                break;
            case REQUEST_CROP:
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        String path = data.getStringExtra(PhotoMenuActivity.ACTION_PATH);
                        setResult(RESULT_OK, data);
                    }
                } else {
                    setResult(RESULT_CANCELED);
                }
                // The path is read from PhotoMenuActivity.ACTION_PATH. It is shown locally before
                // upload so the new background appears at once, and no data restores the default
                // drawable.
                scrollView.smoothScrollTo(0, 20);
                if (data != null) {
                    String path = data.getStringExtra(PhotoMenuActivity.ACTION_PATH);
                    Uri selectionPath = Uri.fromFile(new File(path));
                    if (selectionPath != null) {
                        Glide.with(CustomerApplication.getContext())
                                .load(selectionPath).placeholder(R.drawable.bitmap_pic_hd)
                                .into(personalCenterBg);

                        upLoadToken(new File(path));
                    } else {
                        Glide.with(getApplicationContext())
                                .load(R.drawable.bitmap_pic_hd)
                                .into(personalCenterBg);
                    }
                } else {
                    Glide.with(getApplicationContext())
                            .load(R.drawable.bitmap_pic_hd)
                            .into(personalCenterBg);
                }

                break;
            default:
                break;
        }

    }

    /**
     * Starts the background or avatar crop screen with the source path. Both use REQUEST_CROP, so
     * one branch of onActivityResult handles either, and any other type starts nothing.
     */
    public void clipRequest(int type, final String path) {
        Intent intent = new Intent();
        switch (type) {
            case TYPE_BG://换背景
                intent.setClass(PersonalCenterActivity.this, ClipBgImagesActivity.class);
                intent.putExtra(ACTION_PATH, path);
                startActivityForResult(intent, REQUEST_CROP);
                break;

            case TYPE_HEAD:
                intent.setClass(PersonalCenterActivity.this, ClipHeadImagesActivity.class);
                intent.putExtra(ACTION_PATH, path);
                startActivityForResult(intent, REQUEST_CROP);
                break;
        }
    }


    /**
     * 获取token 用token传图片到七牛
     */
    private void upLoadToken(final File path) {
        // The response is used without a status check; the upload starts only when the body
        // carries a non-empty token.
        getTalviliaApi().getUploadToken().enqueue(new Callback<CommonResult>() {
            @Override
            public void onResponse(Call<CommonResult> call, Response<CommonResult> response) {
                CommonResult result = response.body();
                if (null != result && !TextUtils.isEmpty(result.token)) {
                    // The upload key prefix comes from the session user, read fresh at this point.
                    final UserModelInIf myUser = SessionStore.getUserModel();
                    uploadAvatar(myUser, result, path);
                }
            }

            @Override
            public void onFailure(Call<CommonResult> call, Throwable t) {
                Tips.showLong(PersonalCenterActivity.this, getResources().getString(R.string.send_error_try_again_later));
            }
        });
    }

    /**
     * 用七牛上传图片到img服务器
     */
    final void uploadAvatar(final UserModelInIf user, final CommonResult result, final File path) {
        // The object key is the session user id followed by TimeFormattingUtil.generateFileName(),
        // and the public URL is result.domain plus that key.
        Log.i(TAG, "七牛选择华北机房");// 设置上传区域
        Configuration config = new Configuration.Builder().zone(Zone.zone1).build();
        UploadManager uploadManager = new UploadManager(config);
        String key = "";
        key = user.user.id + TimeFormattingUtil.generateFileName();  // 文件名称

        uploadManager.put(path, key, result.token,
                new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject res) {
                        dismissProgressDialog();
                        Log.i(TAG, "  Upload: " + result.domain + key);
                        final String imgPath = result.domain + key;
                        // Runs only when the upload in info succeeded.
                        if (info != null && info.isOK()) {
                            uploadUserInfo(imgPath);
                        } else {
                            Tips.showLong(PersonalCenterActivity.this, getResources().getString(R.string.send_error_try_again_later));
                        }

                    }
                }, null);
    }

    /**
     * Sends only app_background_image; an empty string comes from the restore listener, any other
     * value from a finished Qiniu upload.
     */
    final void uploadUserInfo(String path) {
        Map<String, String> params = new HashMap<>();
        params.put("app_background_image", path);

        getTalviliaApi().updateUserInfo(params).enqueue(new Callback<UserModelInIf>() {
            @Override
            public void onResponse(Call<UserModelInIf> call, Response<UserModelInIf> response) {
                dismissProgressDialog();
                if (response.isSuccessful()) {
                    // On success the stored session model is read and saved again; the response
                    // body is not used.
                    UserModelInIf user = SessionStore.getUserModel();
                    SessionStore.saveUserModel(user);

                } else {
                    ErrorUtil.handleError(PersonalCenterActivity.this, response);
                }
            }

            @Override
            public void onFailure(Call<UserModelInIf> call, Throwable t) {
                dismissProgressDialog();
                ErrorUtil.handleError(PersonalCenterActivity.this, t);
            }
        });
    }


    /**
     * Integer division sets the threshold. For example, with mHeight 400, t 201 gives a white bar,
     * the visible title and the plain back icon, while t 200 keeps the transparent bar and circled
     * back icon.
     */
    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        if (t > mHeight / 2) {
            titleView.setBackgroundColor(getResources().getColor(R.color.white));
            setStatusBar(this, true, false);
            titleSpacesName.setVisibility(View.VISIBLE);
            exit.setImageResource(R.drawable.icon_back);
        } else {
            titleSpacesName.setVisibility(View.GONE);
            setStatusBar(this, false, false);
            titleView.setBackgroundColor(getResources().getColor(R.color.transparent_background));
            exit.setImageResource(R.drawable.icon_circle_back);
        }
    }
}
