/*
 * Shows the user's profile draft in a ShowFragment and saves it to the server. onCreate puts the
 * edited draft from the intent into the static user field and the stored session copy into
 * myUserModel. ShowFragment reads user directly, so user must be set before the fragment draws.
 * Saving may upload a new avatar first: token request, then Qiniu upload, then uploadUserInfo with
 * the resulting URL. The profile update then overwrites the session user and decides where to go
 * next, and back or the title icon compare the two copies before leaving unsaved edits.
 */
package io.talvilia.client.module.personalinformation;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qiniu.android.common.Zone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import io.talvilia.client.R;
import io.talvilia.client.base.BaseCompatActivity;
import io.talvilia.client.base.CustomerApplication;
import io.talvilia.client.callback.LoginOutListener;
import io.talvilia.client.dialog.AskDialogHelper;
import io.talvilia.client.event.MessageEvent;
import io.talvilia.client.event.RefreshEvent;
import io.talvilia.client.model.CommonResult;
import io.talvilia.client.model.SpacesModel;
import io.talvilia.client.model.UserModel;
import io.talvilia.client.model.UserModelInIf;
import io.talvilia.client.navigation.Navigator;
import io.talvilia.client.navigation.SessionStore;
import io.talvilia.client.util.ErrorUtil;
import io.talvilia.client.util.TimeFormattingUtil;
import io.talvilia.client.util.Tips;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

/**
 * 进行 个人信息展示
 */
public class PersonalInformationShowActivity extends BaseCompatActivity implements LoginOutListener {

    @BindView(R.id.title_left_img_icon) ImageView iconBack;
    @BindView(R.id.tx_save) TextView txSave;

    /**
     * Read from the "login_source" entry of the "bundle" extra and stays null without it; only the
     * value "tourists" changes behaviour, in the post-save navigation.
     */
    String loginSource;

    /**
     * Begun once in onCreate and committed by replace; a FragmentTransaction can be committed only
     * once, so a second replace on the same transaction throws IllegalStateException.
     */
    private FragmentTransaction transaction;
    private FragmentManager manager;
    private ShowFragment showFragment;
    /**
     * Appended after every element when the skill and interest lists are flattened for the update
     * request.
     */
    public final String SEPARATOR = ",";
    /**
     * From the "is_jump" extra: true sends the user on to the next screen after a successful save,
     * false only posts a RefreshEvent and closes.
     */
    public boolean isJump = false;
    public String loginType;
    /**
     * Static so ShowFragment can read the draft without a reference to this activity; myUserModel
     * holds the session copy it is compared against, and both are nulled in onDestroy.
     */
    public static UserModelInIf user;
    public static UserModelInIf myUserModel;
    private Bundle bundle;
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fill_personal_lnformation_activity);
        ButterKnife.bind(this);
        user = (UserModelInIf) getIntent().getSerializableExtra("UserModelInIf");
        myUserModel = SessionStore.getUserModel();
        loginType = getIntent().getStringExtra("login_type");
        isJump = getIntent().getBooleanExtra("is_jump", false);
        // The bundle is kept whole because onEventMainThread passes it on to the main screen.
        bundle = getIntent().getBundleExtra("bundle");
        if(bundle != null) {
            loginSource = bundle.getString("login_source");
        }
        txSave.setText(CustomerApplication.getString2(R.string.save));

        manager = getSupportFragmentManager();
        transaction = manager.beginTransaction();
        showFragment = new ShowFragment();
        replace(showFragment);
    }

    @Override protected void onResume() {
        super.onResume();
    }

    @OnClick({R.id.title_left_img_icon, R.id.tx_save })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_left_img_icon:
                    // Unsaved edits are detected by comparing the session copy with the draft; if
                    // they differ a dialog asks before leaving, with this activity receiving its
                    // two callbacks.
                    if (!myUserModel.equalsUser(user)) {
                        AskDialogHelper.show(this, CustomerApplication.getString2(R.string.give_modify),
                                CustomerApplication.getString2(R.string.back), CustomerApplication.getString2(R.string.continue_editing), this);
                    }else {
                        finish();
                    }
                break;
            case R.id.tx_save:

                // A locally picked avatar file must be uploaded first, and the update is then sent
                // only from the upload's completion callback; with no file the update goes out at
                // once with no avatar field.
                if (user.user.avatarFile != null) {
                    upLoadToken(user.user.avatarFile);
                } else {
                    uploadUserInfo(null);
                    }
                break;
        }
    }


    @Override protected void onDestroy() {
        super.onDestroy();
        // The dialog is dismissed so it does not outlive the window, and the statics are cleared
        // so ShowFragment and later instances do not see this screen's draft.
        AskDialogHelper.dismiss();
        user = null;
        myUserModel = null;

    }

    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Same unsaved-edit check as the title icon; while the dialog is shown the method
            // returns before super.onKeyDown, and other keys fall through to super.
            if (!myUserModel.equalsUser(user)) {
                AskDialogHelper.show(this, CustomerApplication.getString2(R.string.give_modify), CustomerApplication.getString2(R.string.back),
                        CustomerApplication.getString2(R.string.continue_editing), this);
                return false;
            } else {
                finish();
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    public void replace(Fragment fragment) {
        transaction.replace(R.id.frame_layout, fragment);
        transaction.commit();
    }

    /**
     * Only a non-null body with a non-empty token continues to uploadAvatar, using the session
     * user for the file name; a body without a token stops here silently, and a network failure
     * shows a retry tip.
     */
    private void upLoadToken(final File file) {
        getTalviliaApi().getUploadToken().enqueue(new Callback<CommonResult>() {
            @Override public void onResponse(Call<CommonResult> call, Response<CommonResult> response) {
                CommonResult result = response.body();
                if (result != null && !TextUtils.isEmpty(result.token)) {
                    UserModelInIf userModel = SessionStore.getUserModel();
                    uploadAvatar(userModel, result, file);
                }
            }

            @Override public void onFailure(Call<CommonResult> call, Throwable t) {
                Tips.showLong(PersonalInformationShowActivity.this, getResources().getString(R.string.send_error_try_again_later));
            }
        });
    }

    final void uploadAvatar(final UserModelInIf userModel, final CommonResult result, final File file) {
        showProgressDialog();
        Log.i(TAG, "");
        // The object key is the user id followed by whatever TimeFormattingUtil.generateFileName
        // returns.
        final String fileName = userModel.user.id + TimeFormattingUtil.generateFileName();
        Zone z = Zone.zone1;
        // The upload manager is built per call with the fixed zone1 and uses the token from
        // upLoadToken; the trailing null passes no upload options.
        Configuration config = new Configuration.Builder().zone(z).build();
        UploadManager uploadManager = new UploadManager(config);
        uploadManager.put(file, fileName, result.token, new UpCompletionHandler() {
            @Override public void complete(String key, ResponseInfo info, JSONObject response) {
                dismissProgressDialog();
                Log.i(TAG, "  Upload: " + result.domain + key);
                // The avatar URL is the token response's domain with the uploaded key appended
                // directly, and it is passed on only when the upload info reports success.
                String url = result.domain + key;
                if (info != null && info.isOK()) {
                    uploadUserInfo(url);
                } else {
                    Tips.showLong(PersonalInformationShowActivity.this, getResources().getString(R.string.send_error_try_again_later));
                }
            }
        }, null);
    }

    /**
     * Builds the update form from the draft; url is the uploaded avatar URL, or null to leave the
     * avatar out. Empty text fields are omitted rather than cleared, except description, which is
     * always sent, as "" when empty, so it can be cleared.
     */
    final void uploadUserInfo(String url) {
        // Written before the request, so the flag is set even when the update fails.
        cache.put("is_first_sign_in", true);
        showProgressDialog();
        Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(url)) {
            params.put("avatar", url);
        }

        UserModel userModel = user.user;
        if (userModel != null) {
            if (!TextUtils.isEmpty(userModel.nickname)) {
                params.put("nickname", userModel.nickname);
            }
            if (!TextUtils.isEmpty(userModel.title)) {
                params.put("title", userModel.title);
            }
            if (!TextUtils.isEmpty(userModel.gender)) {
                params.put("gender", userModel.gender);
            }
            if (!TextUtils.isEmpty(userModel.birthday)) {
                // Birthday must be "year-month-day": "1990-05-12" gives birth_year 1990,
                // birth_month 05, birth_day 12; any other number of parts sends no birthday
                // fields.
                String[] split = userModel.birthday.split("-");
                if (split != null && split.length == 3) {
                    params.put("birth_year", split[0]);
                    params.put("birth_month", split[1]);
                    params.put("birth_day", split[2]);
                }
            }
            if (userModel.skill_list != null && userModel.skill_list.size() > 0) {
                // Joined with a trailing separator: skills ["java", "go"] are sent as "java,go,".
                StringBuffer buffer = new StringBuffer();
                for (String info : userModel.skill_list) {
                    buffer.append(info);
                    buffer.append(SEPARATOR);
                }
                params.put("skill_list", buffer.toString());
            }
            if (userModel.interest_list != null && userModel.interest_list.size() > 0) {
                StringBuffer buffer = new StringBuffer();
                for (String info : userModel.interest_list) {
                    buffer.append(info);
                    buffer.append(SEPARATOR);
                }
                params.put("interest_list", buffer.toString());
            }
            if (TextUtils.isEmpty(userModel.description)) {
                params.put("description", "");
            } else {
                params.put("description", userModel.description);
            }
        }

        getTalviliaApi().updateUserInfo(params).enqueue(new Callback<UserModelInIf>() {
            @Override public void onResponse(Call<UserModelInIf> call, Response<UserModelInIf> response) {
                dismissProgressDialog();
                if (response.isSuccessful()) {
                    UserModelInIf userModel1 = SessionStore.getUserModel();
                    UserModelInIf body = response.body();
                    // The response user replaces the session user, but the jwt_token from the
                    // previously stored model is copied back before saving, so the session keeps
                    // its token.
                    myUserModel.user = body.user;
                    myUserModel.user.jwt_token = userModel1.user.jwt_token;
                    SessionStore.saveUserModel(myUserModel);
                    // isJump true continues the sign-in flow; false tells other screens to refresh
                    // with RefreshEvent(true, false) and then closes.
                    if(isJump){
                        if(!TextUtils.isEmpty(loginType) && "registered".equalsIgnoreCase(loginType)) {
                            if (TextUtils.isEmpty("6")) {
                                Navigator.openTouristsChooseSpaces(PersonalInformationShowActivity.this, "registered");
                            } else {
                                // A new SpacesModel with an empty id becomes the current space,
                                // and the branch list is opened for that id.
                                showProgressDialog();
                                SpacesModel spacesModel = new SpacesModel();
                                spacesModel.id = "";
                                CustomerApplication.setCurrentSpace(spacesModel);
                                Navigator.openBranchChooseList(PersonalInformationShowActivity.this,  spacesModel.id, "", "");
                            }
                        } else {
                            // For the tourist source a MessageEvent(true) is posted and the method
                            // returns right after finish, so openMainNew is not reached.
                            if("tourists".equals(loginSource)){
                                EventBus.getDefault().post(new MessageEvent(true));
                                finish();
                                return;
                            }
                            Navigator.openMainNew(PersonalInformationShowActivity.this, null);
                        }
                    }else {
                        EventBus.getDefault().post(new RefreshEvent(true, false));
                    }
                    // Every successful path ends by closing this screen; on a non-success response
                    // ErrorUtil handles it and the screen stays open with the draft intact.
                    finish();
                } else {
                    ErrorUtil.handleError(PersonalInformationShowActivity.this, response);
                }
            }

            @Override public void onFailure(Call<UserModelInIf> call, Throwable t) {
                dismissProgressDialog();
                Log.e("================", "Throwable    "+t);
                ErrorUtil.handleError(PersonalInformationShowActivity.this, t);
            }
        });
    }

    /**
     * One dialog callback only dismisses the dialog and leaves the user editing; loginOutCancel
     * below closes the activity and drops the edits.
     */
    @Override public void LoginOutdetemain() {

        AskDialogHelper.dismiss();
    }

    @Override public void loginOutCancel() {
        finish();
    }

    /**
     * A RefreshEvent with isRefresh true closes this screen, first opening the main screen with
     * the original bundle when loginType is "login", "tourists" or "registered"; events with
     * isRefresh false are ignored.
     */
    @Subscribe public void onEventMainThread(RefreshEvent refreshEvent) {
        if (refreshEvent.isRefresh()) {
            if ("login".equals(loginType) || "tourists".equals(loginType) || "registered".equals(loginType)) {
                Navigator.openMainNew(this, bundle);
            }
            finish();
        }
    }
}
