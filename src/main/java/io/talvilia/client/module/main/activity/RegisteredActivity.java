/*
 * Collects a name and an optional invite code, registers a new account through the register API,
 * and then moves on to the payment or profile screen. onCreate reads the token and any preselected
 * membership from the launching intent, and keeps the submit button disabled until the name field
 * is non-blank. In the FunWork edition a membership must be chosen first: clickLoginButton starts
 * MembershipsListActivity for a result, and onActivityResult stores the choice and calls
 * clickLoginButton again. On success the JWT is saved. EventBus events later decide when the
 * screen closes and, on the FunWork path, when the user model is saved to the session.
 */
package io.talvilia.client.module.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.common.logger.Logger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import io.talvilia.client.R;
import io.talvilia.client.base.BaseCompatActivity;
import io.talvilia.client.base.CustomerApplication;
import io.talvilia.client.event.MessageEvent;
import io.talvilia.client.event.ToggleEvent;
import io.talvilia.client.helper.AppEditionChecks;
import io.talvilia.client.model.MembershipsModel;
import io.talvilia.client.model.UserModelInIf;
import io.talvilia.client.module.memberships.MembershipsListActivity;
import io.talvilia.client.navigation.LockManager;
import io.talvilia.client.navigation.Navigator;
import io.talvilia.client.navigation.SessionStore;
import io.talvilia.client.util.ErrorUtil;
import io.talvilia.client.util.Tips;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class RegisteredActivity extends BaseCompatActivity implements TextWatcher {
    /**
     * Sent to the register API under the phone_num key; set from the launching intent's token
     * extra.
     */
    private String token = "";
    @BindView(R.id.toolbar)
    RelativeLayout toolbar;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_invite_code)
    EditText etInviteCode;
    @BindView(R.id.login_button)
    Button loginButton;
    /**
     * Membership chosen for FunWork registration; null until it arrives in the intent bundle or
     * from MembershipsListActivity.
     */
    private MembershipsModel selectorMemberships;

    /**
     * Request code that onActivityResult matches to pick up the chosen membership.
     */
    public static final int SELECTOR_MEMBERSHIPS_REQUEST_CODE = 0x123;
    /**
     * User returned by the last successful registration; it is saved to the session when a flagged
     * MessageEvent arrives.
     */
    UserModelInIf user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.registered_activity);
        ButterKnife.bind(this);
        initTitleAndBack(toolbar, "");

        // The bundle is optional; without it, selectorMemberships stays null and FunWork
        // registration asks for a membership.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        if (null != bundle) {
            selectorMemberships = (MembershipsModel) bundle.getSerializable("selector_memberships");
        }

        token = getIntent().getStringExtra("token");

        // Starts disabled; afterTextChanged enables it once the trimmed name is non-empty, so "
        // " keeps it off and " x " turns it on.
        loginButton.setEnabled(false);
        etName.addTextChangedListener(this);
    }

    @Subscribe
    public void scanEvent(MessageEvent event) {
        // A flagged MessageEvent commits the kept user to the session, reloads the lock manager
        // and closes the screen; user is still null if no registration has succeeded yet.
        if (event.isFlag()) {
            SessionStore.saveUserModel(user);
            LockManager.getInstance().reload();
            finish();
        }
    }

    @Subscribe
    public void scanEvent(ToggleEvent event) {
        // A toggled event closes this screen; this activity posts ToggleEvent(true) itself after a
        // FunWork registration.
        if (event.isToggled()) {
            finish();
        }
    }

    @OnClick(R.id.login_button)
    public void onClick(View v) {
        showProgressDialog();
        clickLoginButton();
    }

    private void clickLoginButton() {
        String name = etName.getText().toString().trim();
        String inviteCode = etInviteCode.getText().toString().trim();

        // A blank name shows a tip and sends no request.
        if (TextUtils.isEmpty(name)) {
            Tips.showShort(this, CustomerApplication.string(R.string.perfect_information), true);
        } else {
            Map<String, Object> maps = new HashMap<>();
            maps.put("phone_num", token);
            maps.put("name", name);

            // Example: FunWork with membership id 7 sends membership_required true and
            // membership_info holding membership_id 7 and membership_count "1". Other editions
            // send membership_required false and no membership_info.
            if (AppEditionChecks.isFunWorkEdition()) {
                // Without a membership, registration waits: the chooser opens, and
                // onActivityResult calls this method again once a membership is picked.
                if (selectorMemberships == null) {
                    Intent intent = new Intent(RegisteredActivity.this, MembershipsListActivity.class);
                    intent.putExtra("source", "RegisteredActivity");
                    startActivityForResult(intent, SELECTOR_MEMBERSHIPS_REQUEST_CODE);
                    return;
                } else {
                    maps.put("membership_required", true);
                    Map<String, Object> mapsMembership = new HashMap<>();
                    mapsMembership.put("membership_id", selectorMemberships.id);
                    mapsMembership.put("membership_count", "1");
                    maps.put("membership_info", mapsMembership);
                }
            } else {
                maps.put("membership_required", false);
            }

            // invite_code is sent only when the trimmed code is non-blank.
            if (!TextUtils.isEmpty(inviteCode)) {
                maps.put("invite_code", inviteCode);
            }

            getTalviliaApi().register(maps).enqueue(new Callback<UserModelInIf>() {
                @Override
                public void onResponse(Call<UserModelInIf> call, Response<UserModelInIf> response) {
                    if (response.isSuccessful()) {
                        user = response.body();
                        // A successful response with no inner user only dismisses the progress
                        // dialog.
                        if (user != null && user.user != null) {
                            SessionStore.saveToken(user.user.jwt_token);
                            // FunWork does not save the user model yet: it opens payment and posts
                            // ToggleEvent(true), which this activity also receives and finishes
                            // on. Other editions save the user now and open the personal
                            // information screen with true and the registered tag.
                            if (AppEditionChecks.isFunWorkEdition()) {
                                Navigator.openMembershipsPay(RegisteredActivity.this, user);
                                EventBus.getDefault().post(new ToggleEvent(true));
                            } else {
                                SessionStore.saveUserModel(user);
                                Navigator.openPersonalInformationShow(RegisteredActivity.this, user, true, "registered", null);
                            }
                        }
                    } else {
                        ErrorUtil.handleError(RegisteredActivity.this, response);

                        // A 401 also finishes the login screen when its static instance is set.
                        if ((UserLoginActivity.loginActivity != null) && (response.code() == 401)) {
                            UserLoginActivity.loginActivity.finish();
                        }
                    }
                    dismissProgressDialog();
                }

                @Override
                public void onFailure(Call<UserModelInIf> call, Throwable t) {
                    Logger.error("登录失败", t);
                    dismissProgressDialog();
                    ErrorUtil.handleError(RegisteredActivity.this, t);
                }
            });
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Reads the name field rather than s; they match because this watcher is attached only to
        // etName.
        if (!TextUtils.isEmpty(etName.getText().toString().trim())) {
            loginButton.setEnabled(true);
        } else {
            loginButton.setEnabled(false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result or another request code is ignored, and registration stays unsent.
        if (SELECTOR_MEMBERSHIPS_REQUEST_CODE == requestCode) {
            if (Activity.RESULT_OK == resultCode) {
                showProgressDialog();
                // Storing the pick makes the rerun of clickLoginButton take the membership branch
                // instead of opening the chooser again.
                selectorMemberships = (MembershipsModel) data.getExtras().getSerializable("selector_memberships");
                clickLoginButton();
            }
        }
    }
}
