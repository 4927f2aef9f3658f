/*
 * Reads the number and bundle passed by the login screen, shows which number the code went to, and
 * starts a 60-second lock on the resend link. The link's enabled state is the shared flag:
 * startCountdown clears it, the timer's onFinish sets it, and resend checks it before either the
 * SMS or the voice button may send again through UserLoginActivity.sendSmsCode. createSession
 * posts the number and the entered code. Depending on whether the reply holds a user, it then
 * stores the token and user or moves to registration, passing the bundle on in both cases.
 */
package io.talvilia.client.module.main.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import io.talvilia.client.R;
import io.talvilia.client.base.BaseCompatActivity;
import io.talvilia.client.helper.ResourceUtil;
import io.talvilia.client.model.RequestSMSResultModel;
import io.talvilia.client.model.UserModelInIf;
import io.talvilia.client.navigation.Navigator;
import io.talvilia.client.navigation.SessionStore;
import io.talvilia.client.util.ErrorUtil;
import io.talvilia.client.util.Tips;
import io.talvilia.client.view.KeyboardLayout;
import io.talvilia.client.view.circular_progress_button.CircularProgressButton;

import java.util.HashMap;
import java.util.Map;

/**
 * Code entry for the phone number passed in "phone_num": creates the session, then opens the space
 * choice for a known user or the registration for a new one. The code can be resent by SMS or
 * voice once a minute.
 */
public class ValidationActivity extends BaseCompatActivity {
    @BindView(R.id.main_ll)
    KeyboardLayout mainLl;
    @BindView(R.id.scroll)
    ScrollView scroll;
    @BindView(R.id.relative)
    RelativeLayout relative;
    @BindView(R.id.et_sms_code)
    EditText mSmsCode;
    @BindView(R.id.login_button)
    CircularProgressButton mLoginButton;
    @BindView(R.id.bottom)
    LinearLayout bottom;
    @BindView(R.id.et_sms_code_title)
    TextView mSmsCodeTitle;
    @BindView(R.id.login_resend)
    TextView mLoginResend;
    /**
     * Taken from the intent extra and reused unchanged for the session request and for every
     * resend; it is not checked here.
     */
    private String phoneNum;
    private Bundle bundle;
    /**
     * Holds the running countdown; onDestroy cancels it so no tick touches views after the screen
     * is gone.
     */
    private CountDownTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_validation);
        ButterKnife.bind(this);
        phoneNum = getIntent().getStringExtra("phone_num");
        bundle = getIntent().getBundleExtra("bundle");
        mSmsCodeTitle.setText(ResourceUtil.getFormattedString(R.string.sms_code_sent, phoneNum));
        // Started on entry because the previous screen has just sent a code; resending stays
        // locked until this timer finishes.
        startCountdown();
    }

    @Override
    protected void onDestroy() {
        // Stops pending callbacks so that onTick and onFinish do not write to the views of a
        // destroyed screen.
        timer.cancel();
        super.onDestroy();
    }

    @OnClick({R.id.login_button, R.id.login_resend, R.id.voice_verification_code, R.id.title_left_img_icon})
    public void onClickListener(View v) {
        // The resend and voice buttons both go through resend and differ only in the channel flag;
        // the back icon just closes the screen.
        switch (v.getId()) {
            case R.id.login_button:
                createSession();
                break;
            case R.id.login_resend:
                resend(false);
                break;
            case R.id.voice_verification_code:
                resend(true);
                break;
            case R.id.title_left_img_icon:
                finish();
                break;
        }
    }

    private void startCountdown() {
        mLoginResend.setEnabled(false);
        // 60000 ms in total with a tick every 1000 ms, so the label counts down from about 60 to 1
        // before onFinish restores the plain resend text.
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division drops the remainder: 59999 ms shows as 59 and 999 ms as 0.
                mLoginResend.setText(ResourceUtil.getFormattedString(R.string.resend_countdown, millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                // Re-enabling the link is what lets resend run again.
                mLoginResend.setEnabled(true);
                mLoginResend.setText(R.string.resend);
            }
        }.start();
    }

    /**
     * Sends a new code unless the last one went out less than a minute ago.
     */
    private void resend(boolean voice) {
        // The disabled link is the one-minute guard for both channels; the voice button has no
        // lock of its own, so it is blocked by this same check.
        if (!mLoginResend.isEnabled()) {
            return;
        }
        showProgressDialog();
        UserLoginActivity.sendSmsCode(getTalviliaApi(), phoneNum, voice).enqueue(new Callback<RequestSMSResultModel>() {
            @Override
            public void onResponse(Call<RequestSMSResultModel> call, Response<RequestSMSResultModel> response) {
                dismissProgressDialog();
                if (response.isSuccessful()) {
                    // Cancel before restarting so the previous timer cannot finish early and
                    // re-enable the link while the new minute is still running.
                    timer.cancel();
                    startCountdown();
                } else {
                    // After an error reply the countdown is not restarted, so the link stays
                    // enabled for another try.
                    ErrorUtil.handleError(ValidationActivity.this, response);
                }
            }

            @Override
            public void onFailure(Call<RequestSMSResultModel> call, Throwable t) {
                dismissProgressDialog();
                Logger.e(t, "resend sms code");
                ErrorUtil.handleError(ValidationActivity.this, t);
            }
        });
    }

    /**
     * The server checks the code; a wrong one comes back as an error and nothing is saved.
     */
    private void createSession() {
        String code = mSmsCode.getText().toString().trim();
        // An empty code never reaches the server; any non-empty text is sent, with no length or
        // digit check.
        if (TextUtils.isEmpty(code)) {
            Tips.showErrorShort(this, R.string.sms_code_hint);
            return;
        }
        showProgressDialog();
        Map<String, Object> params = new HashMap<>();
        params.put("phone_num", phoneNum);
        params.put("sms_code", code);
        getTalviliaApi().createSession(params).enqueue(new Callback<UserModelInIf>() {
            @Override
            public void onResponse(Call<UserModelInIf> call, Response<UserModelInIf> response) {
                dismissProgressDialog();
                UserModelInIf user = response.body();
                // A 2xx reply with no body is handled like an error reply.
                if (!response.isSuccessful() || user == null) {
                    ErrorUtil.handleError(ValidationActivity.this, response);
                    return;
                }
                // Without a user object the number is not registered yet.
                if (user.user != null) {
                    // Both the token and the full user model are written before this screen
                    // finishes.
                    SessionStore.saveToken(user.user.jwt_token);
                    SessionStore.saveUserModel(user);
                    Navigator.openChooseSpaces(ValidationActivity.this, bundle);
                } else {
                    Navigator.startRegistered(ValidationActivity.this, phoneNum, bundle);
                }
                // Both branches finish, so the code screen leaves the back stack; on an error the
                // method returns earlier and the screen stays open for a retry.
                finish();
            }

            @Override
            public void onFailure(Call<UserModelInIf> call, Throwable t) {
                // The screen stays open with the entered code, so the user can try again.
                dismissProgressDialog();
                Logger.e(t, "create session");
                ErrorUtil.handleError(ValidationActivity.this, t);
            }
        });
    }
}
