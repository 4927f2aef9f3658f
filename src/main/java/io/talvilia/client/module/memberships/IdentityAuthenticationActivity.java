/*
 * Collects an ID number and photos of both sides of the card, uploads the photos and stores the
 * result on the user account. Photos are picked through PhotoMenuActivity with one request code
 * per side, and onActivityResult keeps each chosen file and shows it. submit checks that all three
 * inputs exist and fetches an upload token. upload then sends the front and afterwards the back
 * through the Qiniu UploadManager, starting the second upload inside the first one's callback.
 * saveIdentity posts the number and both URLs and merges the returned user into the stored
 * session; failed steps end in uploadFailed or ErrorUtil, each of which closes the progress
 * dialog.
 */
package io.talvilia.client.module.memberships;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.qiniu.android.common.Zone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import io.talvilia.client.R;
import io.talvilia.client.base.BaseCompatActivity;
import io.talvilia.client.base.CustomerApplication;
import io.talvilia.client.model.CommonResult;
import io.talvilia.client.model.UserModelInIf;
import io.talvilia.client.module.Util.activity.PhotoMenuActivity;
import io.talvilia.client.navigation.Navigator;
import io.talvilia.client.navigation.SessionStore;
import io.talvilia.client.util.ErrorUtil;
import io.talvilia.client.util.TimeFormattingUtil;
import io.talvilia.client.util.Tips;

import org.json.JSONObject;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * After a membership is paid: the member enters the ID card number and photographs both sides; the
 * photos go to the image host and the number and photo URLs are saved on the user.
 */
public class IdentityAuthenticationActivity extends BaseCompatActivity {
    /**
     * Request codes that tell onActivityResult which side a returned photo belongs to.
     */
    private static final int REQUEST_FRONT = 1;
    private static final int REQUEST_BACK = 2;

    @BindView(R.id.toolbar)
    RelativeLayout toolbar;
    @BindView(R.id.et_id_card)
    EditText etIdCard;
    @BindView(R.id.rl_id_card)
    RelativeLayout rlidCard;
    @BindView(R.id.id_card)
    ImageView idCard;
    @BindView(R.id.rl_id_card_reverse)
    RelativeLayout rlidCardReverse;
    @BindView(R.id.id_card_reverse)
    ImageView idCardReverse;
    @BindView(R.id.login_button)
    Button loginButton;

    /**
     * The user passed in the intent, or else the stored session user; upload reads user.user.id
     * from it and saveIdentity reads its token.
     */
    private UserModelInIf user;
    /**
     * Local photo files for each side; both must be set before submit proceeds, and a new pick
     * replaces the earlier file.
     */
    private File front;
    private File back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_identity_authentication);
        ButterKnife.bind(this);
        user = (UserModelInIf) getIntent().getSerializableExtra("UserModelInIf");
        if (user == null) user = SessionStore.getUserModel();
        initTitleAndBack(toolbar, CustomerApplication.getString2(R.string.identity_authentication));
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_card:
                // Both sides open the same photo menu type; only the request code differs.
                PhotoMenuActivity.startActivity(this, PhotoMenuActivity.TYPE_BG, REQUEST_FRONT);
                break;
            case R.id.id_card_reverse:
                PhotoMenuActivity.startActivity(this, PhotoMenuActivity.TYPE_BG, REQUEST_BACK);
                break;
            case R.id.login_button:
                submit();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, missing data or a result without a path leaves the current photo
        // untouched.
        if (resultCode != RESULT_OK || data == null || data.getStringExtra(PhotoMenuActivity.ACTION_PATH) == null) return;
        File file = new File(data.getStringExtra(PhotoMenuActivity.ACTION_PATH));
        // Unknown request codes are ignored.
        if (requestCode == REQUEST_FRONT) {
            front = file;
            Glide.with(this).load(file).into(idCard);
        } else if (requestCode == REQUEST_BACK) {
            back = file;
            Glide.with(this).load(file).into(idCardReverse);
        }
    }

    private void submit() {
        final String number = etIdCard.getText().toString().trim();
        // The number is only checked for being non-empty; its format is not validated here.
        if (TextUtils.isEmpty(number) || front == null || back == null) {
            Tips.showShort(this, R.string.identity_incomplete);
            return;
        }
        // The dialog stays up across the token call, both uploads and the save, and is dismissed
        // at whichever step ends the chain.
        showProgressDialog();
        getTalviliaApi().getUploadToken().enqueue(new Callback<CommonResult>() {
            @Override
            public void onResponse(Call<CommonResult> call, Response<CommonResult> response) {
                // Retrofit returns no body for an unsuccessful reply, so a rejected token request
                // falls into the same branch as a missing token.
                CommonResult result = response.body();
                if (result == null || TextUtils.isEmpty(result.token)) {
                    uploadFailed();
                    return;
                }
                upload(result, number);
            }

            @Override
            public void onFailure(Call<CommonResult> call, Throwable t) {
                uploadFailed();
            }
        });
    }

    /** Uploads the front, then the back, then saves both URLs with the number. */
    final void upload(final CommonResult result, final String number) {
        // Created for this submission only; Zone.zone1 selects the upload region.
        final UploadManager uploadManager = new UploadManager(new Configuration.Builder().zone(Zone.zone1).build());
        // The front key is the user id followed by a generated name, and the back key puts an
        // underscore between them; for id 42 that gives "42" + name and "42_" + name, so the two
        // keys differ even if both names match.
        uploadManager.put(front, user.user.id + TimeFormattingUtil.generateFileName(), result.token, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject res) {
                // A failed front upload stops the chain before the back is sent.
                if (!info.isOK()) {
                    uploadFailed();
                    return;
                }
                // The URL is the domain from the token reply with the key appended as-is; no
                // separator is added between them.
                final String frontUrl = result.domain + key;
                // Started only from the front's success callback, so the back is never uploaded
                // without a front URL.
                uploadManager.put(back, user.user.id + "_" + TimeFormattingUtil.generateFileName(), result.token, new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject res) {
                        if (info.isOK()) {
                            // Reached only when both uploads succeeded.
                            saveIdentity(number, frontUrl, result.domain + key);
                        } else {
                            uploadFailed();
                        }
                    }
                }, null);
            }
        }, null);
    }

    /**
     * Shared end for token and upload failures: it closes the dialog and shows a generic retry
     * message; front and back are kept, so the user can submit again without picking new photos.
     */
    final void uploadFailed() {
        dismissProgressDialog();
        Tips.showLong(this, R.string.send_error_try_again_later);
    }

    final void saveIdentity(String number, String frontUrl, String backUrl) {
        Map<String, String> params = new HashMap<>();
        params.put("identity_number", number);
        params.put("identity_front_url", frontUrl);
        params.put("identity_back_url", backUrl);
        // Only the three identity fields are sent.
        getTalviliaApi().updateUserInfo(params).enqueue(new Callback<UserModelInIf>() {
            @Override
            public void onResponse(Call<UserModelInIf> call, Response<UserModelInIf> response) {
                dismissProgressDialog();
                // A 2xx reply without a body is reported through ErrorUtil, like an error reply.
                if (response.isSuccessful() && response.body() != null) {
                    // The reply carries no session token, so the stored one is kept.
                    String token = user.user.jwt_token;
                    // Only the user part of the stored model is replaced by the server's copy; the
                    // rest of the model is kept.
                    user.user = response.body().user;
                    user.user.jwt_token = token;
                    // Saved before the success screen opens, so the stored session already holds
                    // the identity fields.
                    SessionStore.saveUserModel(user);
                    Navigator.openReserveSuccess(IdentityAuthenticationActivity.this, "", "memberships_pay");
                    // Finishing removes this form, so going back from the success screen does not
                    // return to it.
                    finish();
                } else {
                    ErrorUtil.handleError(IdentityAuthenticationActivity.this, response);
                }
            }

            @Override
            public void onFailure(Call<UserModelInIf> call, Throwable t) {
                dismissProgressDialog();
                ErrorUtil.handleError(IdentityAuthenticationActivity.this, t);
            }
        });
    }
}
