/*
 * Guards app entry with a four-digit passcode, which is kept in the shared cache as an MD5 digest.
 * onCreate loads the stored digest, the skip_set flag and the current space, then calls findView.
 * When the flag is false, findView forwards at once to the main screen (if a space is selected) or
 * to space selection, and closes. Otherwise a text watcher on the passcode field runs either a
 * set-and-confirm flow, when no digest is stored, or an unlock check against the digest. The
 * intent's "bundle" extra is passed unchanged to every screen opened from here.
 */
package io.talvilia.client.module.main.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import io.talvilia.client.R;
import io.talvilia.client.base.BaseCompatActivity;
import io.talvilia.client.base.CustomerApplication;
import io.talvilia.client.bean.MobclickManager;
import io.talvilia.client.model.SpacesModel;
import io.talvilia.client.model.UserModelInIf;
import io.talvilia.client.navigation.Navigator;
import io.talvilia.client.navigation.SessionStore;
import io.talvilia.client.util.MD5Utils;
import io.talvilia.client.util.Tips;
import io.talvilia.client.view.PasswordInputView;

public class SplashActivity extends BaseCompatActivity {
    public static final int REQUEST_ENABLE_BT = 20;
    /**
     * Read from the cache in onCreate. Only when it is true does findView leave this screen up for
     * passcode entry.
     */
    private Boolean isSkipSet = false;

    @BindView(R.id.passwordInputView)
    public PasswordInputView passwordInputView;

    @BindView(R.id.prompt)
    public TextView prompt;

    @BindView(R.id.skip_set)
    public TextView skipSet;

    /**
     * Holds the stored MD5 digest, or is empty when no passcode is set. During setup it is
     * overwritten with the raw confirmation entry.
     */
    String password;
    /**
     * First entry of a new passcode, kept so the second entry can be compared against it. It stays
     * null until the watcher fills it.
     */
    String hourPassword;
    SpacesModel spacesModel;
    private UserModelInIf user;
    /**
     * Extras from the launching intent, forwarded to whichever screen this one opens.
     */
    Bundle bundle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_activity);
        ButterKnife.bind(this);
        bundle = getIntent().getBundleExtra("bundle");
        // Opens the keyboard at once for passcode entry. A successful unlock hides it again before
        // finishing.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        password = cache.getAsString("application_password");
        isSkipSet = cache.getAsBoolean("skip_set");
        spacesModel = CustomerApplication.getCurrentSpace();
        user = SessionStore.getUserModel();
        findView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * Bound to the log_out view; it only closes this screen and opens nothing else.
     */
    @OnClick
    public void logOut(View view) {
        finish();
    }

    /**
     * Storing false makes findView pass straight through on later launches, so the skip is
     * remembered. The skip is also reported before moving to space selection.
     */
    @OnClick
    public void skipSet(View view) {
        cache.put("skip_set", false);
        MobclickManager.ignorePasscode(this);
        Navigator.openChooseSpaces(this, bundle);
        finish();
    }

    /**
     * 加载页面
     */
    protected void findView() {
        addTextChangeListener(passwordInputView);
        // hourPassword is always null at this point, so this only tests whether a digest is
        // stored. With none stored, the prompt asks for a new passcode and the skip link is shown.
        if (TextUtils.isEmpty(password) && TextUtils.isEmpty(hourPassword)) {
            prompt.setText(getResources().getString(R.string.set_psd));
            skipSet.setVisibility(View.VISIBLE);
        } else {
            skipSet.setVisibility(View.GONE);
        }

        // With the flag false, the listener attached above never gets input: the screen forwards
        // and finishes within onCreate.
        if (!isSkipSet) {
            cache.put("skip_set", false);
            if (spacesModel != null) {
                Navigator.openMainNew(this, bundle);
            } else {
                Navigator.openChooseSpaces(this, bundle);
            }

            finish();
        }
    }

    /**
     * 添加监听
     *
     * @param view view
     */
    private void addTextChangeListener(TextView view) {
        view.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // 限制为 4 位
                if (s.length() == 4) {
                    // First setup entry: remember it and clear the field. Clearing calls this
                    // method again with length 0, which the length check ignores.
                    if (TextUtils.isEmpty(password) && TextUtils.isEmpty(hourPassword)) {
                        hourPassword = s.toString().trim();
                        prompt.setText(getResources().getString(R.string.please_confirm_psd));
                        Tips.showShort(SplashActivity.this, getResources().getString(R.string.please_confirm_psd));
                        passwordInputView.setText("");
                    } else if (!TextUtils.isEmpty(hourPassword)) {
                        // Second setup entry, for example 1234 then 1234: the digest of 1234 is
                        // stored and space selection opens. For 1234 then 1243, only the mismatch
                        // toast shows, and hourPassword is kept so the next four digits are
                        // checked against it again.
                        password = s.toString().trim();
                        if (password.equals(hourPassword)) {
//                            MD5
                            cache.put("application_password", MD5Utils.toMD5(s.toString().trim()));
                            MobclickManager.setPasscode(SplashActivity.this);
                            Navigator.openChooseSpaces(SplashActivity.this, bundle);
                            finish();
                        } else {
                            Tips.showShort(SplashActivity.this, getResources().getString(R.string.twice_psd_not_same));
                        }
                    }

                    // Unlock check for when password holds the stored digest: the entry is hashed
                    // and compared to it. During setup, password is empty or a raw entry instead,
                    // and the else branch shows no error toast because hourPassword is set.
                    if (!TextUtils.isEmpty(password) && password.equals(MD5Utils.toMD5(s.toString().trim()))) {
                        if (spacesModel != null) {
                            Navigator.openMainNew(SplashActivity.this, bundle);
                        } else {
                            Navigator.openChooseSpaces(SplashActivity.this, bundle);
                        }

                        // Hides the keyboard that onCreate forced open before leaving.
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                        finish();
                    } else {
                        if (TextUtils.isEmpty(hourPassword)) {
                            Tips.showShort(SplashActivity.this, getResources().getString(R.string.psd_error));
                        }
                    }
                }
            }
        });
    }

}
