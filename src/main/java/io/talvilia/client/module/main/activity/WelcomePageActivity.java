/*
 * Decides the first screen at launch: the guide page when the cached flag is false, otherwise the
 * main screen or the login screen depending on the stored session. Intent extras for a jump to a
 * post are copied into a bundle and passed to the main screen. Before that screen opens,
 * setSettled writes static flags on MainNewActivity from the stored home model.
 */
package io.talvilia.client.module.main.activity;

import android.os.Bundle;
import android.os.Handler;

import io.talvilia.client.R;
import io.talvilia.client.base.BaseCompatActivity;
import io.talvilia.client.base.CustomerApplication;
import io.talvilia.client.helper.AppEditionChecks;
import io.talvilia.client.model.HomeModel;
import io.talvilia.client.model.UserModel;
import io.talvilia.client.model.UserModelInIf;
import io.talvilia.client.navigation.Navigator;
import io.talvilia.client.navigation.SessionStore;

public class WelcomePageActivity extends BaseCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        /**
         * 读取缓存的值  false:当前是第一次进入   true:已经跳过引导页了
         **/
        forFirstTime = cache.getAsBoolean("for_first_time");

        // Finishing right after opening the guide means no layout is set and none of the later
        // steps run on this path.
        if (!forFirstTime) {
            Navigator.openGuidePage(this);
            finish();
        } else {
            setContentView(R.layout.welcome_page_activity);

            initData();

            // Both models are read before loadStoredData runs, so the checks below use what
            // SessionStore returned before that call.
            final UserModelInIf userModel = SessionStore.getUserModel();
            final HomeModel homeModel = SessionStore.getHomeModel();
            SessionStore.loadStoredData();

            //已登录直接进入主页,否则在允许未登录进入时先生成一个空的userModel
            if (CustomerApplication.getCurrentSpace() != null && userModel != null) {
                setSettled(homeModel);

                Navigator.openMainNew(this, bundle);

                //  允许未登录进入时,自己模拟一个空的userModel
            } else if (AppEditionChecks.isSpecialBuild()) {
                SessionStore.saveUserModel(new UserModelInIf());

                setSettled(homeModel);

                Navigator.openMainNew(this, bundle);
            } else {
                Navigator.openEnterTheLogin(this);
            }

            // In all three branches the activity finishes 500 ms later on the current thread's
            // looper, not at once.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 500);
        }
    }

    private boolean isJump = false;
    private String type;
    private String postsId;
    private Bundle bundle;

    private void initData() {
        isJump = getIntent().getBooleanExtra("is_jump", false);
        type = getIntent().getStringExtra("type");
        postsId = getIntent().getStringExtra("posts_id");

        // bundle stays null unless is_jump is true, so openMainNew may receive null.
        if (isJump) {
            bundle = new Bundle();
            bundle.putBoolean("is_jump", isJump);
            bundle.putString("type", type);
            bundle.putString("posts_id", postsId);
        }
    }

    /**
     * 设置入驻和成员标志
     *
     * @param homeModel
     */
    private void setSettled(HomeModel homeModel) {
        // With a null home model both static flags keep their earlier values. Example: two
        // organizations and an empty membership list set isSettled true and isMember false.
        if (homeModel != null) {
            if (homeModel.organizations != null && homeModel.organizations.size() > 0) {
                MainNewActivity.isSettled = true;

            } else {

                MainNewActivity.isSettled = false;

            }

            if (homeModel.customer_memberships != null && homeModel.customer_memberships.size() > 0) {
                MainNewActivity.isMember = true;
            } else {
                MainNewActivity.isMember = false;
            }

        }
    }

    //引导页是否已经看过,false的话需要展示引导页
    private boolean forFirstTime = false;

}
