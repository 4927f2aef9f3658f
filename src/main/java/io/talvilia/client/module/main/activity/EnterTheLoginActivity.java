/*
 * Shows the entry screen offered before sign-in: it reads an optional "bundle" extra to show a
 * message and decide which buttons appear, then sends taps to the login, membership list or branch
 * chooser screens. The same bundle is passed on unchanged whenever the login screen is opened.
 * When AppEditionChecks reports a FunWork login, onCreate also starts an asynchronous memberships
 * request whose result is cached under "list", and sets a current space whose id is empty. A
 * MessageEvent with its flag set closes the screen.
 */
package io.talvilia.client.module.main.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import io.talvilia.client.R;
import io.talvilia.client.base.BaseCompatActivity;
import io.talvilia.client.base.CustomerApplication;
import io.talvilia.client.event.MessageEvent;
import io.talvilia.client.helper.AppEditionChecks;
import io.talvilia.client.helper.ResourceUtil;
import io.talvilia.client.model.MembershipsModel;
import io.talvilia.client.model.SpacesModel;
import io.talvilia.client.navigation.Navigator;
import io.talvilia.client.util.ErrorUtil;
import io.talvilia.client.util.TextUtilTalvilia;
import io.talvilia.client.util.Tips;

import org.greenrobot.eventbus.Subscribe;

import com.orhanobut.logger.Logger;

import java.util.List;

public class EnterTheLoginActivity extends BaseCompatActivity{
    /**
     * Intent extras from the caller; may be null, and is forwarded as is to
     * Navigator.openUserLogin.
     */
    private Bundle bundle;
    private String loginSource;
    /**
     * Space with an empty id, made in onCreate and installed as the current space in the FunWork
     * and random-walk paths.
     */
    private SpacesModel space;
    @BindView(R.id.welcome)
    TextView welcome;
    @BindView(R.id.random_walk)
    LinearLayout randomWalk;
    @BindView(R.id.shut_down)
    ImageView shutDown;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.enter_the_login);
        ButterKnife.bind(this);

        space = new SpacesModel();
        space.id = "";

        bundle = getIntent().getBundleExtra("bundle");
        if (bundle != null) {
            loginSource = bundle.getString("login_source");
            boolean isExpired = bundle.getBoolean("is_token_expired");
            boolean showDialog = bundle.getBoolean("is_message");
            String message = bundle.getString("message");
            // A missing or empty message falls back to the re_login text, so whichever toast below
            // fires has text to show.
            if (TextUtils.isEmpty(message)) {
                message = CustomerApplication.getString2(R.string.re_login);
            }
            if (isExpired) {
                Tips.showShort(this, message, true);
            }

            // The two flags are read independently, so a bundle with both set shows the message
            // twice.
            if (showDialog) {
                Tips.showShort(this, message, false);
            }
        }

        TextUtilTalvilia.setText(welcome, ResourceUtil.getFormattedString(R.string.welcome, CustomerApplication.getString2(R.string.app_name)));

        // Tourist entry shows the close button and hides random walk; any other source hides
        // close, and random walk appears only in the normal edition.
        if("tourists".equals(loginSource)) {
            shutDown.setVisibility(View.VISIBLE);
            randomWalk.setVisibility(View.GONE);
        } else {
            shutDown.setVisibility(View.GONE);
            if(!AppEditionChecks.isNormalEdition()){
                randomWalk.setVisibility(View.GONE);
            }else{
                randomWalk.setVisibility(View.VISIBLE);
            }
        }
        // The memberships request is only enqueued here, so the current space is set before its
        // response arrives.
        if (AppEditionChecks.isFunWorkLoggedIn()) {
            getMemberships();
            CustomerApplication.setCurrentSpace(space);
        }
    }

    /**
     * Any MessageEvent whose flag is set finishes this screen; the rest are ignored.
     */
    @Subscribe
    public void scanEvent(MessageEvent event) {
        if (event.isFlag()) {
            finish();
        }
    }

    @OnClick({R.id.shut_down, R.id.login_button, R.id.login_create, R.id.random_walk})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.shut_down:
                finish();
                break;
            case R.id.login_button:
                Navigator.openUserLogin(this, bundle);
                break;
            case R.id.login_create:
                if (AppEditionChecks.isFunWorkLoggedIn()) {
                    Navigator.openMembershipsList(this, "");
                } else {
                    // Without a FunWork login, the current space and location are cleared before
                    // the login screen opens.
                    CustomerApplication.setCurrentSpace(null);
                    CustomerApplication.setCurrentLocation(null);
                    Navigator.openUserLogin(this, bundle);
                }
                break;
            case R.id.random_walk:
                CustomerApplication.setCurrentSpace(null);
                CustomerApplication.setCurrentLocation(null);
                if (TextUtils.isEmpty("6")) {
                    Navigator.openTouristsChooseSpaces(this, "having_look");
                } else {
                    // Shows a progress dialog, installs the empty-id space, opens the branch list
                    // with that id and closes this screen.
                    showProgressDialog();
                    CustomerApplication.setCurrentSpace(space);
                    Navigator.openBranchChooseList(this, space.id, "", "");
                    finish();
                }
                break;
        }
    }

    private void getMemberships() {
        getTalviliaApi().getMemberships("6").enqueue(new Callback<List<MembershipsModel>>() {
            @Override
            public void onResponse(Call<List<MembershipsModel>> call, Response<List<MembershipsModel>> response) {
                if (response.isSuccessful()) {
                    // The response body goes into the cache under the key "list"; a non-2xx
                    // response goes to ErrorUtil instead. The progress dialog is dismissed in both
                    // cases.
                    cache.put(CustomerApplication.getContext(), "list", response.body());
                } else {
                    ErrorUtil.handleError(EnterTheLoginActivity.this, response);
                }
                dismissProgressDialog();
            }

            @Override
            public void onFailure(Call<List<MembershipsModel>> call, Throwable t) {
                Logger.d("", t);
                dismissProgressDialog();
                ErrorUtil.handleError(EnterTheLoginActivity.this, t);
            }
        });
    }
}
