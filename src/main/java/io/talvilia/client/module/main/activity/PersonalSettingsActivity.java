/*
 * Shows the personal settings screen and routes each tapped row to another screen, a dialog or a
 * login prompt. onCreate binds the views, then shows or hides the logout, brand-space-switch and
 * membership-card rows based on the session's user model, the app edition checks and the cached
 * home model. onClick dispatches on the view id; the brand space case reads the user captured in
 * onCreate, while feedback reads the session again. The activity is its own LoginOutListener, so
 * LoginOutDialog calls back into LoginOutdetemain or loginOutCancel. A MessageEvent carrying
 * "switch_brand_space" closes the screen.
 */
package io.talvilia.client.module.main.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import io.talvilia.client.R;
import io.talvilia.client.base.CustomerApplication;
import io.talvilia.client.base.sliding.app.SwipeBackActivity;
import io.talvilia.client.callback.LoginOutListener;
import io.talvilia.client.dialog.LoginOutDialog;
import io.talvilia.client.event.EnabledEvent;
import io.talvilia.client.event.MessageEvent;
import io.talvilia.client.helper.AppEditionChecks;
import io.talvilia.client.model.HomeModel;
import io.talvilia.client.model.UserModelInIf;
import io.talvilia.client.module.Util.activity.FragmentContainerActivity;
import io.talvilia.client.module.main.fragment.AboutFragment;
import io.talvilia.client.module.main.fragment.FeedbackFragment;
import io.talvilia.client.navigation.Navigator;
import io.talvilia.client.navigation.SessionStore;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 个人设置页面
 */

public class PersonalSettingsActivity extends SwipeBackActivity implements LoginOutListener {
    @BindView(R.id.about)
    TextView about;
    @BindView(R.id.rl_withdraw_from_account)
    LinearLayout fromAccount;
    @BindView(R.id.switch_brand_space)
    LinearLayout switchBrandSpace;
    @BindView(R.id.rl_membership_card)
    RelativeLayout rlMembershipCard;
    @BindView(R.id.toolbar)
    RelativeLayout toolbar;
    /**
     * Session user, read once in onCreate and possibly null; the brand space branch of onClick
     * reads its member_spaces list.
     */
    private UserModelInIf user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personal_settings_activity);
        // Runs after setContentView so the ids resolve in the inflated layout, and before any
        // bound field is touched.
        ButterKnife.bind(this);
        initTitleAndBack(toolbar, "");

        user = SessionStore.getUserModel();
        // The logout row is hidden when the session has no user model, or the model has no inner
        // user object.
        if (user == null || user.user == null) {
            fromAccount.setVisibility(View.GONE);
        }

        // Only the basic edition shows the brand space switch; every other edition hides it.
        if (AppEditionChecks.isBasicEdition()) {
            switchBrandSpace.setVisibility(View.VISIBLE);
        } else {
            switchBrandSpace.setVisibility(View.GONE);
        }

        // Hidden by default; shown only in the FunWork edition when the cached home model reports
        // at least one of the three membership flags as true.
        rlMembershipCard.setVisibility(View.GONE);
        if (AppEditionChecks.isFunWorkEdition()) {
            HomeModel homeModel = SessionStore.getHomeModel();
            if (homeModel != null && homeModel.membership != null) {
                if (homeModel.membership.membership_member
                        || homeModel.membership.org_member
                        || homeModel.membership.space_member) {
                    rlMembershipCard.setVisibility(View.VISIBLE);
                }
            }
        }

        // The label is the localized about string followed directly by the app name, with no
        // separator between them.
        about.setText(CustomerApplication.string(R.string.about) + CustomerApplication.string(R.string.app_name));
    }

    @OnClick({R.id.rl_language_settings, R.id.rl_about, R.id.rl_withdraw_from_account, R.id.switch_brand_space,
            R.id.rl_membership_card, R.id.rl_feedback})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_language_settings:
                // 切换语言
                Navigator.openLanguageSettings((Context) this);
                break;
            case R.id.rl_about:
                // 关于页面
                FragmentContainerActivity.startFragment(this, AboutFragment.class);
                break;
            case R.id.rl_withdraw_from_account:
                // 退出本账号
                LoginOutDialog.show(this, this);
                break;
            case R.id.switch_brand_space:
                // 切换品牌空间
                if (user.member_spaces.size() > 0) {
                    Bundle b = new Bundle();
                    b.putString("switch_type", "switch_brand_space");
                    Navigator.openChooseSpaces(this, b);
                } else {
                    Navigator.openTouristsChooseSpaces((Context) this, "switch_brand_space");
                }
                break;
            case R.id.rl_membership_card:
                // 会员卡
                Navigator.openMyMembershipCard((Context) this);
                break;
            case R.id.rl_feedback:
                // 用户反馈
                UserModelInIf userModel = SessionStore.getUserModel();
                // Reads the session again instead of the user field, so a login made after
                // onCreate is seen; without a logged-in user, the login screen opens with
                // login_source set to tourists.
                if (userModel != null && userModel.user != null) {
                    FragmentContainerActivity.startFragment(this, FeedbackFragment.class, null);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("login_source", "tourists");
                    Navigator.openEnterTheLoginWithBundle(this, bundle);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void loginOutCancel() {

    }

    @Override
    public void LoginOutdetemain() {
        // Clears the current session through the inherited logout helper, then posts
        // EnabledEvent(true) for other EventBus subscribers.
        logOutCurrentUser(false, false, "");
        EventBus.getDefault().post(new EnabledEvent(true));
    }

    @Subscribe
    public void scanEvent(MessageEvent event) {
        // Closes settings when a MessageEvent arrives whose message is switch_brand_space, the
        // same tag this screen passes to both space choosers.
        if ("switch_brand_space".equals(event.getMessage())) {
            finish();
            return;
        }
        if ("switch_brand_space".equals(event.getMessage())) {
            finish();
        }
    }
}
