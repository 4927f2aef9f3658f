/*
 * Shows the amount of the first invoice of the user's first customer membership, lets the user
 * pick one of two payment rows, and starts a payment through VelsaLinUtil with parameters fetched
 * from the server. The chosen method is kept in pay_type, which the boolean scanEvent overload
 * sets. The invoice comes from the UserModelInIf intent extra. A PayEvent reporting success starts
 * a countdown that polls the invoice until it reads as paid; the screen then saves the user, opens
 * either identity authentication or the reservation success screen, and finishes. If ten seconds
 * pass without that, a payment failure tip is shown.
 */
package io.talvilia.client.module.memberships;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import io.talvilia.client.R;
import io.talvilia.client.bean.VelsaLinPay;
import io.talvilia.client.base.BaseCompatActivity;
import io.talvilia.client.base.CustomerApplication;
import io.talvilia.client.event.MessageEvent;
import io.talvilia.client.event.PayEvent;
import io.talvilia.client.helper.AppEditionChecks;
import io.talvilia.client.helper.ResourceUtil;
import io.talvilia.client.helper.SystemUtils;
import io.talvilia.client.model.CustomerMembershipsModel;
import io.talvilia.client.model.InvoiceModel;
import io.talvilia.client.model.MembershipsModel;
import io.talvilia.client.model.UserModelInIf;
import io.talvilia.client.navigation.Navigator;
import io.talvilia.client.navigation.SessionStore;
import io.talvilia.client.util.VelsaLinUtil;
import io.talvilia.client.util.ErrorUtil;
import io.talvilia.client.util.Tips;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class MembershipsPayActivity extends BaseCompatActivity{
    @BindView(R.id.toolbar)
    RelativeLayout toolbar;

    @BindView(R.id.placeholder_layout)
    LinearLayout placeholderLayout;

    @BindView(R.id.pay_amount)
    TextView payAmount;

    @BindView(R.id.third_party_payment)
    RelativeLayout thirdPartyPayment;

    @BindView(R.id.rl_check_wechat)
    RelativeLayout rlCheckWechat;

    @BindView(R.id.iv_check_wechat)
    ImageView ivCheckWechat;

    @BindView(R.id.rl_check_zfb)
    RelativeLayout rlCheckZfb;

    @BindView(R.id.iv_check_zfb)
    ImageView ivCheckZfb;

    @BindView(R.id.confirm_payment)
    Button confirmPayment;

    private List<MembershipsModel> membershipsModels;
    private MembershipsModel selectorMemberships;

    /**
     * Read from the intent in onCreate and saved to SessionStore once payment is confirmed; it is
     * null if the extra is absent.
     */
    UserModelInIf user;
    /**
     * Stays null unless the user has at least one membership with at least one invoice; the pay
     * request and the polling both depend on it.
     */
    InvoiceModel invoiceModel;
    CountDownTimer countDownTimer;

    /**
     * 0 means no method chosen, 1 the WeChat row, 2 the zfb row; onClick refuses to pay with any
     * other value.
     */
    int pay_type = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.memberships_pay_activity);
        ButterKnife.bind(this);
        initTitleAndBack(toolbar, "");
        // Disabled until an invoice is found below, so the user cannot confirm with nothing to
        // pay.
        confirmPayment.setEnabled(false);
        user = (UserModelInIf) getIntent().getSerializableExtra("UserModelInIf");
        thirdPartyPayment.setVisibility(View.VISIBLE);
        // Preselects the WeChat row, so pay_type is already 1 before any click.
        scanEvent(true);

        // Only the first membership and its first invoice are used; for a user with two
        // memberships, the first membership's first invoice is the one shown and paid.
        if(user != null && user.customer_memberships != null && user.customer_memberships.size() > 0){
            CustomerMembershipsModel customerMembershipsModel = user.customer_memberships.get(0);
            if(customerMembershipsModel != null && customerMembershipsModel.invoices != null && customerMembershipsModel.invoices.size() > 0){
                invoiceModel = customerMembershipsModel.invoices.get(0);
                payAmount.setText(ResourceUtil.getFormattedString(R.string.pay_amount_1, SystemUtils.formatNumber(invoiceModel.total_amount)));
                confirmPayment.setEnabled(true);
            }
        }

        // Polls once per second for up to 10 seconds after a successful pay event; each tick
        // starts a new request, so about ten requests can be in flight, and the first paid result
        // cancels the timer and finishes the screen.
        countDownTimer =  new CountDownTimer(10000, 1000) {
            public void onTick(long millisUntilFinished) {
                if(invoiceModel != null){
                    getInvoices(invoiceModel.id);
                }
            }

            public void onFinish() {
                if(countDownTimer != null){
                    countDownTimer.cancel();
                }
                // Clears the dialog left open by the last poll before the failure is reported.
                dismissProgressDialog();
                Tips.showErrorShort(MembershipsPayActivity.this, CustomerApplication.getString2(R.string.pay_failure));
            }
        };
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Polling ends with the screen.
        if(countDownTimer != null){
            countDownTimer.cancel();
        }
    }

    /**
     * Finishes the screen when a MessageEvent with a true flag is posted on the EventBus; a false
     * flag is ignored.
     */
    @Subscribe
    public void scanEvent(MessageEvent scanEvent) {
        if(scanEvent.isFlag()){
            finish();
        }
    }

    /**
     * Clicks from both payment rows and the confirm button are wired here by
     * MembershipsPayActivity_ViewBinding, and the view id picks the branch.
     */
    @OnClick()
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.rl_check_wechat:
                scanEvent(true);
                break;
            case R.id.rl_check_zfb:
                scanEvent(false);
                break;
            case R.id.confirm_payment:
                if(pay_type != 1 && pay_type != 2){
                    Tips.showErrorShort(this, CustomerApplication.getString2(R.string.choice_payment_1));
                    return;
                }
                // A WeChat payment also needs the WeChat app installed with a new enough API; the
                // check shows its own tip when it fails, so this only returns.
                if(pay_type == 1 && !isWXAppInstalledAndSupported(this)){
                    return;
                }

                // The dialog shown here is dismissed by getPayInfo's callback on success, HTTP
                // error or network failure.
                if(invoiceModel != null){
                    showProgressDialog();
                    getPayInfo(invoiceModel);
                }else{
                    Tips.showErrorShort(this, CustomerApplication.getString2(R.string.bill_exception));
                }
                break;
        }
    }

    /**
     * Unlike the MessageEvent overload, this one only marks one payment row green and the other
     * gray and records the choice; true selects WeChat (1) and false selects zfb (2).
     */
    public void scanEvent(boolean isWX){
        if(isWX){
            ivCheckWechat.setImageResource(R.mipmap.ic_on_off_green);
            ivCheckZfb.setImageResource(R.mipmap.ic_on_off_gray);
            pay_type = 1;
        }else{
            ivCheckZfb.setImageResource(R.mipmap.ic_on_off_green);
            ivCheckWechat.setImageResource(R.mipmap.ic_on_off_gray);
            pay_type = 2;
        }
    }

    /**
     * Asks the server for payment parameters for the invoice and hands them to VelsaLinUtil
     * together with the current pay_type.
     */
    public void getPayInfo(InvoiceModel invoiceModel) {
        getTalviliaApi().getVelsaLinPay(invoiceModel.id).enqueue(new Callback<VelsaLinPay>() {
            @Override
            public void onResponse(Call<VelsaLinPay> call, Response<VelsaLinPay> response) {
                dismissProgressDialog();
                if(response.isSuccessful()){
                    VelsaLinPay velsaLinPay = response.body();
                    // A successful response with an empty body does nothing more, so the user
                    // stays on this screen with the dialog already dismissed.
                    if (velsaLinPay != null)
                        VelsaLinUtil.pay(MembershipsPayActivity.this, velsaLinPay.getTotal_fee(), velsaLinPay.getBill_no(),
                                velsaLinPay.getTitle(), pay_type, velsaLinPay.getOptional());
                }else {
                    ErrorUtil.handleError(MembershipsPayActivity.this, response);
                }

            }

            @Override
            public void onFailure(Call<VelsaLinPay> call, Throwable t) {
                dismissProgressDialog();
                ErrorUtil.handleError(MembershipsPayActivity.this, t);
            }
        });
    }

    @Subscribe
    public void payEvent(PayEvent payEvent) {
        if (payEvent == null) {
            com.orhanobut.logger.Logger.w("payevent is null, ignored");
            return;
        }
        // Only SUCCESS starts polling; any other pay state is ignored here.
        if (payEvent.getPayState().ordinal() == PayEvent.PayState.SUCCESS.ordinal()) {
            com.orhanobut.logger.Logger.i("Pay success!");
            countDownTimer.start();
        }
    }


    /**
     * Fetches the invoice once for each timer tick and shows the progress dialog for that request;
     * the dialog is dismissed when the response or failure arrives, whether or not the invoice is
     * paid.
     */
    final void getInvoices(String id){
        showProgressDialog();
        getTalviliaApi().getInvoice(id).enqueue(new Callback<InvoiceModel>() {
            @Override
            public void onResponse(Call<InvoiceModel> call, Response<InvoiceModel> response) {
                if(response.isSuccessful()){
                    InvoiceModel invoiceModelRes = response.body();
                    // Only the exact string "paid" counts; any other status leaves the timer
                    // running so a later tick tries again. Once one poll has seen it paid and
                    // finished the screen, the polls still in flight change nothing.
                    if(!isFinishing() && invoiceModelRes.status != null && invoiceModelRes.status.toString().equals("paid")){
                        SessionStore.saveUserModel(user);
                        if(countDownTimer != null){
                            countDownTimer.cancel();
                        }
                        dismissProgressDialog();
                        // Identity authentication opens instead of the success screen only when
                        // AppEditionChecks.isFunWorkEdition() is true and the user's identity back
                        // URL, front URL and number are all empty; if any one of them is set, the
                        // success screen opens.
                        if(AppEditionChecks.isFunWorkEdition() && TextUtils.isEmpty(user.user.identity_back_url) && TextUtils.isEmpty(user.user.identity_front_url) && TextUtils.isEmpty(user.user.identity_number)){
                            Navigator.openIdentityAuthentication(MembershipsPayActivity.this, user);
                        }else{
                            Navigator.openReserveSuccess(MembershipsPayActivity.this, "", "memberships_pay");
                        }
                        finish();
                    }
                }else{
                    // HTTP errors go to ErrorUtil, but the timer keeps running, so the next tick
                    // polls again.
                    ErrorUtil.handleError(MembershipsPayActivity.this, response);
                }
                dismissProgressDialog();
            }

            @Override
            public void onFailure(Call<InvoiceModel> call, Throwable t) {
                dismissProgressDialog();
                ErrorUtil.handleError(MembershipsPayActivity.this, t);
            }
        });
    }


    /**
     * Returns true only when WeChat is installed and reports an API level of at least
     * PAY_SUPPORTED_SDK_INT; each failing case shows its own tip and returns false. A new IWXAPI
     * is created and registered on every call.
     */
    public boolean isWXAppInstalledAndSupported(Activity context) {
        boolean bool = false;
        IWXAPI api;
        api = WXAPIFactory.createWXAPI(context, null);
        api.registerApp("YOUR_WECHAT_APP_ID");
        if (!api.isWXAppInstalled()){
            Tips.showShort(this, R.string.not_install_wechat, true);
        }else if (api.getWXAppSupportAPI() < com.tencent.mm.opensdk.constants.Build.PAY_SUPPORTED_SDK_INT){
            Tips.showShort(this, R.string.upload_wechat, true);
        } else{
            bool = true;
        }
        return bool;
    }
}
