/*
 * Checks a typed phone number and asks the server to send a login code, then passes the number and
 * the starting bundle on to the code-entry screen. While the user types, afterTextChanged shows a
 * check mark only when isPhoneNum accepts the trimmed text. The button runs the private
 * sendSmsCode, which builds its request through the static sendSmsCode that ValidationActivity
 * also uses for resends. A static field points at the live instance, and a MessageEvent with its
 * flag set, delivered to scanEvent, closes the screen.
 */
package io.talvilia.client.module.main.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.orhanobut.logger.Logger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import io.talvilia.client.R;
import io.talvilia.client.api.ApiService;
import io.talvilia.client.base.BaseCompatActivity;
import io.talvilia.client.event.MessageEvent;
import io.talvilia.client.model.RequestSMSResultModel;
import io.talvilia.client.navigation.Navigator;
import io.talvilia.client.util.ErrorUtil;
import io.talvilia.client.util.Tips;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

/**
 * Phone number entry: sends the SMS code for a well-formed number and opens the code screen.
 */
public class UserLoginActivity extends BaseCompatActivity implements TextWatcher {
    /**
     * The open login screen, if any; RegisteredActivity closes it on a 401.
     */
    public static UserLoginActivity loginActivity;

    @BindView(R.id.phone_num)
    EditText mPhoneNum;
    @BindView(R.id.icon_img_yes)
    ImageView mImgYes;
    @BindView(R.id.login_button)
    Button mLoginButton;
    @BindView(R.id.bottom)
    LinearLayout bottom;
    /**
     * Bundle extra from the starting intent; it is null when the intent carries none, and it is
     * forwarded untouched to the code screen.
     */
    private Bundle bundle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_login);
        ButterKnife.bind(this);
        // Published so another screen can reach and close this instance; onDestroy clears it
        // again.
        loginActivity = this;
        bundle = getIntent().getBundleExtra("bundle");
        // The check mark starts hidden; only afterTextChanged shows it, once the text forms a
        // valid number.
        mImgYes.setVisibility(View.INVISIBLE);
        mPhoneNum.addTextChangedListener(this);
        mLoginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendSmsCode();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Clear the static reference only if it still points here, because a newer login screen
        // may already have replaced it in its own onCreate.
        if (loginActivity == this) {
            loginActivity = null;
        }
        super.onDestroy();
    }

    @Subscribe
    public void scanEvent(MessageEvent event) {
        // Only events with the flag set close the screen; others are ignored.
        if (event.isFlag()) {
            finish();
        }
    }

    /**
     * A mainland mobile number: 11 digits starting with 1.
     */
    static boolean isPhoneNum(String phone) {
        // matches needs the whole string to fit, so "10000000000" passes, while a 10-digit string
        // or one with a leading "+" fails; a null phone throws.
        return phone.matches("1\\d{10}");
    }

    /**
     * Asks the server to send a login code to phone, as an SMS or as a voice call.
     */
    static Call<RequestSMSResultModel> sendSmsCode(ApiService api, String phone, boolean voice) {
        // Only builds the call; the callers enqueue it, as the private sendSmsCode below and
        // ValidationActivity.resend do.
        Map<String, String> params = new HashMap<>();
        params.put("phone_num", phone);
        params.put("type", voice ? "voice" : "sms");
        return api.sendSmsCode(params);
    }

    private void sendSmsCode() {
        // Trimmed, so surrounding spaces neither fail the format check nor reach the server; final
        // so the callback passes on the exact number that was sent.
        final String phone = mPhoneNum.getText().toString().trim();
        // Empty input gets the prompt message and malformed input gets the format error; only a
        // valid number starts a request.
        if (TextUtils.isEmpty(phone)) {
            Tips.showErrorShort(this, R.string.phone_hint);
        } else if (!isPhoneNum(phone)) {
            Tips.showErrorShort(this, R.string.phone_format_error);
        } else {
            // Both callbacks dismiss the dialog, so it closes whether the request succeeds, is
            // rejected or fails.
            showProgressDialog();
            sendSmsCode(getTalviliaApi(), phone, false).enqueue(new Callback<RequestSMSResultModel>() {
                @Override
                public void onResponse(Call<RequestSMSResultModel> call, Response<RequestSMSResultModel> response) {
                    dismissProgressDialog();
                    // Any 2xx reply counts as sent; the body is not read.
                    if (response.isSuccessful()) {
                        Navigator.startValidation(UserLoginActivity.this, phone, bundle);
                    } else {
                        ErrorUtil.handleError(UserLoginActivity.this, response);
                    }
                }

                @Override
                public void onFailure(Call<RequestSMSResultModel> call, Throwable t) {
                    dismissProgressDialog();
                    // Network or parse failures are logged before the shared error handler reports
                    // them.
                    Logger.e(t, "send sms code");
                    ErrorUtil.handleError(UserLoginActivity.this, t);
                }
            });
        }
    }

    /**
     * Unused TextWatcher callbacks; only afterTextChanged reacts to input.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after each edit, so the check mark tracks the current text: typing the eleventh
        // digit of a valid number shows it, and deleting any digit hides it again.
        mImgYes.setVisibility(isPhoneNum(s.toString().trim()) ? View.VISIBLE : View.INVISIBLE);
    }
}
