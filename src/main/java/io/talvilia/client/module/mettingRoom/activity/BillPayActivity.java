/*
 * Lets the user pay a bill through a third-party channel (Alipay or WeChat via VelsaLinUtil) or,
 * through the Talvilia API, from an organization or user balance or points account. onCreate reads
 * the order from Intent extras, shows the amount, optionally starts a countdown, and then
 * showPayType decides which sections appear; for points-capable modes it calls getHome to reload
 * the sales-customer points. Tapping an option sets choosePayType, and refreshChooseBtn redraws
 * the toggles and enables the pay button; onClickPayBtn then dispatches on choosePayType. A
 * successful API payment ends in paySuccess, which may open a success screen, finishes the
 * activity and posts a PayEvent, while payEvent reacts to success events arriving over EventBus.
 */
package io.talvilia.client.module.mettingRoom.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import io.talvilia.client.R;
import io.talvilia.client.api.ApiClient;
import io.talvilia.client.api.ApiService;
import io.talvilia.client.base.BaseCompatActivity;
import io.talvilia.client.base.CustomerApplication;
import io.talvilia.client.base.ImageConfig;
import io.talvilia.client.event.PayEvent;
import io.talvilia.client.helper.PriceFormatter;
import io.talvilia.client.helper.ResourceUtil;
import io.talvilia.client.helper.SystemUtils;
import io.talvilia.client.model.HomeModel;
import io.talvilia.client.model.InvoiceModel;
import io.talvilia.client.model.PaymentMethods;
import io.talvilia.client.model.UserModelInIf;
import io.talvilia.client.navigation.Navigator;
import io.talvilia.client.navigation.SessionStore;
import io.talvilia.client.util.VelsaLinUtil;
import io.talvilia.client.util.ErrorUtil;
import io.talvilia.client.util.TimeFormattingUtil;
import io.talvilia.client.util.Tips;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BillPayActivity extends BaseCompatActivity implements View.OnClickListener {

    @BindView(R.id.tv_pay_number)
    TextView payAmount;

    @BindView(R.id.tvCountDown)
    TextView tvCountDown;

    @BindView(R.id.iv_org_integral)
    ImageView iv_org_integral;

    @BindView(R.id.tv_org_integral)
    TextView tv_org_integral;

    @BindView(R.id.iv_user_integral)
    ImageView iv_user_integral;

    @BindView(R.id.tv_user_integral)
    TextView tv_user_integral;

    @BindView(R.id.iv_org_balance)
    ImageView iv_org_balance;

    @BindView(R.id.tv_org_balance)
    TextView tv_org_balance;

    @BindView(R.id.iv_user_banlance)
    ImageView iv_user_banlance;

    @BindView(R.id.tv_user_balance)
    TextView tv_user_balance;

    @BindView(R.id.tv_user_integral_insufficient)
    TextView user_integral_insufficient;

    @BindView(R.id.tv_not_enough_points)
    TextView tv_not_enough_points;

    @BindView(R.id.org_integral_insufficient)
    TextView org_integral_insufficient;

    @BindView(R.id.rl_org_balance)
    RelativeLayout rl_org_balance;

    @BindView(R.id.rl_user_integral)
    RelativeLayout rl_user_integral;

    @BindView(R.id.rl_org_integral)
    RelativeLayout rl_org_integral;

    @BindView(R.id.rl_user_balance)
    RelativeLayout rl_user_balance;

    @BindView(R.id.toolbar)
    RelativeLayout toolbar;

    @BindView(R.id.rlCountDown)
    RelativeLayout rlCountDown;

    @BindView(R.id.weChat_btn)
    ImageView weChat_btn;

    @BindView(R.id.zfn_btn)
    ImageView zfn_btn;

    /**
     * These codes are only this screen's own selection state. Alipay maps to channel 2 and WeChat
     * to channel 1 when passed to VelsaLinUtil.pay, so the numbers here are not the channel codes.
     */
    private final int PAY_TYPE_ZHIFUBAO = 1;

    private final int PAY_TYPE_WECHAT = 2;

    private final int PAY_TYPE_ORG_BALANCE = 3;

    private final int PAY_TYPE_USER_BALANCE = 4;

    private final int PAY_TYPE_ORG_POINTS = 5;

    private final int PAY_TYPE_USER_POINTS = 6;

    /**
     * 0 matches no PAY_TYPE constant, so until an option is picked onClickPayBtn sends nothing and
     * refreshChooseBtn leaves every toggle gray with the pay button disabled.
     */
    private int choosePayType = 0;

    private String orderNumber;

    /**
     * Hundredths of the displayed amount: setUIText multiplies by .01, so 1999 is shown as about
     * 19.99, while VelsaLinUtil.pay receives the unscaled 1999.
     */
    private int totalFee;

    private String payNumber;

    private String orderDescription;

    /**
     * Seconds. startPayTimer multiplies this by 1000, so 900 gives a 900000 ms countdown; it is
     * only used when isCountDownPayment is true.
     */
    private int orderTimeLimit;

    private String orderId;

    private boolean isCountDownPayment;

    private String invoiceId;

    private String orgId;

    private String sourceType;

    private double totalCredits;

    /**
     * Points the invoice costs; it is compared against each PointsModel balance to decide whether
     * that points row is selectable or marked insufficient.
     */
    private double totalPoint;

    @BindView(R.id.rlPayBtn)
    TextView tv_pay_btn;

    @BindView(R.id.ll_integral)
    LinearLayout ll_integral;

    @BindView(R.id.ll_out_pay)
    LinearLayout ll_out_pay;

    private PayTimeCountDownTimer payTimeCountDownTimer;

    /**
     * Filled only by getPointsBalance. At most one of userPoints and orgPoints is non-null at a
     * time, and a null value hides that row or refuses its selection in onClick.
     */
    private HomeModel.PointsModel userPoints;

    private HomeModel.PointsModel orgPoints;

    /**
     * Arrives in the optional bundle. getHome swaps it for the freshly fetched record with the
     * same id, and payByPoint sends its id.
     */
    HomeModel.SalesCustomersModel salesCustomersModel;

    /**
     * Read from the support_pay_type extra; showPayType and showPointsBalanceUI choose which
     * payment sections to show from it.
     */
    private PaymentMethods supportPayType = PaymentMethods.NONE;

    private InvoiceModel invoiceModel;

    /**
     * Cleared when the user opens the top-up screen, so a later success PayEvent only refreshes
     * points instead of finishing the page through paySuccess.
     */
    private boolean isTopUp = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill_pay);
        // Binding must come before every call below, because they all read or write bound views.
        ButterKnife.bind(this);

        initTitleAndBack(toolbar, "");

        // Must run before setUIText, the timer and showPayType, since they read the fields filled
        // here.
        initializeData();

        VelsaLinUtil.initWeChatPay(this);

        // 设置UI文字
        setUIText();

        // 根据是否有截止时间判断是否开启倒计时
        if (isCountDownPayment) {
            startPayTimer(orderTimeLimit);
            rlCountDown.setVisibility(View.VISIBLE);
        } else {
            rlCountDown.setVisibility(View.GONE);
        }

        // Called last so that supportPayType is already known and the bound views exist.
        showPayType();

    }
    
    /**
     * Missing numeric extras default to 0 or false, and missing string extras stay null.
     */
    private void initializeData() {
        orderNumber = getIntent().getStringExtra("order_number");
        totalFee = getIntent().getIntExtra("total_fee", 0);
        payNumber = getIntent().getStringExtra("pay_number");
        orderTimeLimit = getIntent().getIntExtra("out_time", 0);
        orderDescription = getIntent().getStringExtra("order_description");
        isCountDownPayment = getIntent().getBooleanExtra("open_out_time", false);
        totalCredits = getIntent().getDoubleExtra("pay_hours", 0);
        totalPoint = getIntent().getDoubleExtra("total_points", 0);
        invoiceId = getIntent().getStringExtra("invoice_id");
        orgId = getIntent().getStringExtra("organization_id");
        supportPayType = PaymentMethods.getValue(getIntent().getIntExtra("support_pay_type", 0));

        Bundle bundle = getIntent().getBundleExtra("pay_souce_type");
        // Without this bundle, sourceType, orderId, invoiceModel and salesCustomersModel stay
        // null, so paySuccess opens no success screen and payByPoint shows the abnormal-payment
        // tip.
        if (bundle != null) {
            sourceType = bundle.getString("source_type");
            orderId = bundle.getString("order_id");
            invoiceModel = (InvoiceModel) bundle.getSerializable("invoice_model");
            salesCustomersModel = (HomeModel.SalesCustomersModel) bundle.getSerializable("sales_customers_model");
        }
    }

    private void setUIText() {
        // Example: totalFee 1999 times .01f gives about 19.99, which is formatted and inserted
        // into the pay_amount_1 string.
        payAmount.setText(ResourceUtil.getFormattedString(R.string.pay_amount_1, SystemUtils.formatNumber(totalFee * .01f)));
    }

    /**
     * Takes milliseconds and hands whole seconds to the formatter; integer division drops the
     * remainder, so 65500 ms becomes 65 s.
     */
    private void setCountDownText(long millisUntilFinished) {
        if (isCountDownPayment) {
            String time = TimeFormattingUtil.formatTime2Str(millisUntilFinished / 1000);
            tvCountDown.setText(time + "");
        } else {
            tvCountDown.setText("");
        }
    }

    /**
     * Extra data for the third-party pay call. It holds user_id only when a session user and its
     * user object exist; otherwise the map is empty.
     */
    private Map<String, String> getPaymentOptional() {
        Map<String, String> optMap = new HashMap<>();
        UserModelInIf userModelInIf = SessionStore.getUserModel();
        if (userModelInIf != null && userModelInIf.user != null) {
            optMap.put("user_id", String.valueOf(userModelInIf.user.id));
        }
        return optMap;
    }

    /**
     * The description is cut to its first 16 characters before any payment call, so a 20-character
     * text keeps characters 0 to 15.
     */
    @OnClick
    public void onClickPayBtn() {
        String description = orderDescription;

        // The isEmpty check comes first so that a null description is never dereferenced.
        if (!TextUtils.isEmpty(description) && description.length() > 16) {
            description = description.substring(0, 16);
        }

        // Balance and points choices go through the API with "org" or "user" as the customer type;
        // with choosePayType still 0, no request is sent.
        switch (choosePayType) {
            case PAY_TYPE_ZHIFUBAO:
                VelsaLinUtil.pay(this, totalFee, payNumber, description, 2, getPaymentOptional());
                break;
            case PAY_TYPE_WECHAT:
                VelsaLinUtil.pay(this, totalFee, payNumber, description, 1, getPaymentOptional());
                break;
            case PAY_TYPE_ORG_BALANCE:
                payBuyCredit(invoiceId, orgId, "org");
                break;
            case PAY_TYPE_USER_BALANCE:
                payBuyCredit(invoiceId, orgId, "user");
                break;
            case PAY_TYPE_ORG_POINTS:
                payByPoint(invoiceId, orgId, "org");
                break;
            case PAY_TYPE_USER_POINTS:
                payByPoint(invoiceId, orgId, "user");
                break;
            default:
                break;
        }
    }

    /**
     * Resets every toggle to gray and disables the button first, then lights only the chosen
     * option, so at most one toggle is green and the button is enabled only for a known choice.
     */
    private void refreshChooseBtn() {
        closeAllPayinfoButn();
        switch (choosePayType) {
            case PAY_TYPE_ZHIFUBAO:
                zfn_btn.setImageResource(R.mipmap.ic_on_off_green);
                tv_pay_btn.setEnabled(true);
                break;
            case PAY_TYPE_WECHAT:
                weChat_btn.setImageResource(R.mipmap.ic_on_off_green);
                tv_pay_btn.setEnabled(true);
                break;
            case PAY_TYPE_ORG_BALANCE:
                openCloserPayinfoBtn(iv_org_balance, true);
                tv_pay_btn.setEnabled(true);
                break;
            case PAY_TYPE_USER_BALANCE:
                openCloserPayinfoBtn(iv_user_banlance, true);
                tv_pay_btn.setEnabled(true);
                break;
            case PAY_TYPE_ORG_POINTS:
                openCloserPayinfoBtn(iv_org_integral, true);
                tv_pay_btn.setEnabled(true);
                break;
            case PAY_TYPE_USER_POINTS:
                openCloserPayinfoBtn(iv_user_integral, true);
                tv_pay_btn.setEnabled(true);
                break;
            default:
                break;
        }
    }

    /**
     * Returns true only when WeChat is installed and its supported API level reaches the SDK's
     * payment minimum; each failing case shows its own tip and returns false.
     */
    public boolean isWXAppInstalledAndSupported(Activity act) {
        boolean flag = false;
        IWXAPI api = WXAPIFactory.createWXAPI(act, null);
        api.registerApp("YOUR_WECHAT_APP_ID");
        if (!api.isWXAppInstalled()) {
            Tips.showShort(this, R.string.not_install_wechat, true);
        } else if (api.getWXAppSupportAPI() < com.tencent.mm.opensdk.constants.Build.PAY_SUPPORTED_SDK_INT) {
            Tips.showShort(this, R.string.upload_wechat, true);
        } else {
            flag = true;
        }
        return flag;
    }

    /**
     * Receives taps on the two points rows, which showPointsBalanceUI registers. A missing account
     * or a balance below totalPoint (for example need 30, balance 25) shows a tip and returns
     * before refreshChooseBtn, so the previous choice stays. Any other view id leaves the choice
     * unchanged and only redraws.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_user_integral:
                if (userPoints == null || totalPoint > userPoints.getBalance()) {
                    Tips.showShort(this, R.string.lack_of_balance, true);
                    return;
                }
                choosePayType = PAY_TYPE_USER_POINTS;
                break;
            case R.id.rl_org_integral:
                if (orgPoints == null || totalPoint > orgPoints.getBalance()) {
                    Tips.showShort(this, R.string.lack_of_balance, true);
                    return;
                }
                choosePayType = PAY_TYPE_ORG_POINTS;
                break;
        }
        refreshChooseBtn();
    }

    @OnClick
    public void chooseZFB() {
        choosePayType = PAY_TYPE_ZHIFUBAO;
        refreshChooseBtn();
    }

    /**
     * Opening top-up clears isTopUp, which changes how payEvent handles a later success.
     */
    @OnClick
    public void onClick() {
        Navigator.openWealthTopUp(this);
        isTopUp = false;
    }

    /**
     * If the WeChat check fails, the previous choice and toggles stay as they were.
     */
    @OnClick
    public void chooseWeChat() {
        if (isWXAppInstalledAndSupported(this)) {
            choosePayType = PAY_TYPE_WECHAT;
            refreshChooseBtn();
        }
    }

    /**
     * Any running timer is cancelled first so that two timers never write the same text; ticks
     * come every 1000 ms.
     */
    private void startPayTimer(long second) {
        stopTimer();

        payTimeCountDownTimer = new PayTimeCountDownTimer(second * 1000, 1000);
        payTimeCountDownTimer.start();
    }

    /**
     * Nulling the field lets this be called repeatedly and lets startPayTimer create a fresh
     * timer.
     */
    private void stopTimer() {
        if (payTimeCountDownTimer != null) {
            payTimeCountDownTimer.cancel();
            payTimeCountDownTimer = null;
        }
    }

    /**
     * Only a SUCCESS state acts, compared by ordinal. When isTopUp is still set the page ends
     * through paySuccess; either way getHome(false, false) reloads the points data.
     */
    @Subscribe
    public void payEvent(PayEvent payEvent) {
        if (payEvent == null) {
            Logger.w("payevent is null, ignored");
            return;
        }
        if (payEvent.getPayState().ordinal() == PayEvent.PayState.SUCCESS.ordinal()) {
            Logger.i("Pay success!");
            if (isTopUp) {
                isTopUp = true;
                paySuccess();
            }
            getHome(false, false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    class PayTimeCountDownTimer extends CountDownTimer {

        /**
         * Fills the countdown text with the full duration as soon as the timer is constructed.
         */
        PayTimeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            setCountDownText(millisInFuture);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            setCountDownText(millisUntilFinished);
        }

        @Override
        public void onFinish() {
            // Once the time runs out, the expired message replaces the countdown and the pay
            // button is disabled.
            tvCountDown.setText(R.string.order_out_time);
            tv_pay_btn.setEnabled(false);
        }
    }

    /**
     * Clears both fields, then copies salesCustomersModel.points into userPoints or orgPoints when
     * foreign_type is "user" or "org". Any other type, a null model or null points leaves both
     * null.
     */
    final void getPointsBalance() {
        orgPoints = null;
        userPoints = null;
        if (salesCustomersModel != null) {
            if ("user".equals(salesCustomersModel.foreign_type)) {
                if (salesCustomersModel.points != null) {
                    userPoints = salesCustomersModel.points;
                }
            } else if ("org".equals(salesCustomersModel.foreign_type)) {
                if (salesCustomersModel.points != null) {
                    orgPoints = salesCustomersModel.points;
                }
            }
        }
    }

    /**
     * Returns early, without redrawing the toggles, unless the mode is POINTS or ALL. Each
     * existing account's row is shown with this activity as its click listener, and the
     * insufficient label replaces the toggle when totalPoint exceeds the balance, for example need
     * 50 with balance 40.
     */
    final void showPointsBalanceUI() {
        if (supportPayType != PaymentMethods.POINTS && supportPayType != PaymentMethods.ALL) {
            return;
        }

        if (orgPoints != null || userPoints != null) {
            if (orgPoints != null) {
                rl_org_integral.setVisibility(View.VISIBLE);

                rl_org_integral.setOnClickListener(this);
                double bal_org = orgPoints.getBalance();
                BigDecimal ba = new BigDecimal(bal_org)
                        .setScale(2, BigDecimal.ROUND_HALF_UP);
                double bal_org_unit = ba.doubleValue() / 100;
                BigDecimal bb = new BigDecimal(bal_org_unit)
                        .setScale(2, BigDecimal.ROUND_HALF_UP);
                double bal_org_points = bb.doubleValue();
                // totalPoint is concatenated as a double here, so 30 appears as 30.0 before the
                // currency name.
                tv_org_integral.setText(ResourceUtil.getFormattedString(R.string.integral_need_pay, totalPoint + PriceFormatter.getVirtualCurrencyName()));
                if (totalPoint > orgPoints.getBalance()) {
                    org_integral_insufficient.setVisibility(View.VISIBLE);
                    iv_org_integral.setVisibility(View.GONE);
                } else {
                    org_integral_insufficient.setVisibility(View.GONE);
                    iv_org_integral.setVisibility(View.VISIBLE);
                }

            } else {
                rl_org_integral.setVisibility(View.GONE);
            }

            if (userPoints != null) {
                rl_user_integral.setVisibility(View.VISIBLE);

                rl_user_integral.setOnClickListener(this);
                double bal_user = userPoints.getBalance();
                BigDecimal b2 = new BigDecimal(bal_user)
                        .setScale(2, BigDecimal.ROUND_HALF_UP);
                double bal_user_unit = b2.doubleValue() / 100;
                BigDecimal bb2 = new BigDecimal(bal_user_unit)
                        .setScale(2, BigDecimal.ROUND_HALF_UP);
                double bal_user_points = bb2.doubleValue();

                // The user row runs totalPoint through SystemUtils.formatNumber before adding the
                // currency name.
                tv_user_integral.setText(ResourceUtil.getFormattedString(R.string.integral_need_pay,
                        SystemUtils.formatNumber(totalPoint) + PriceFormatter.getVirtualCurrencyName()));
                if (totalPoint > userPoints.getBalance()) {
                    user_integral_insufficient.setVisibility(View.VISIBLE);
                    iv_user_integral.setVisibility(View.GONE);
                } else {
                    user_integral_insufficient.setVisibility(View.GONE);
                    iv_user_integral.setVisibility(View.VISIBLE);
                }
            } else {
                rl_user_integral.setVisibility(View.GONE);
            }
        }

        // Redraws the toggles so that the current choice stays green after the rows change.
        refreshChooseBtn();
    }

    /**
     * Null-safe: the icon is green when flag is true and gray otherwise.
     */
    private void openCloserPayinfoBtn(ImageView name, boolean flag) {
        if (name != null) {
            if (flag) {
                name.setImageResource(R.mipmap.ic_on_off_green);
            } else {
                name.setImageResource(R.mipmap.ic_on_off_gray);
            }
        }
    }

    /**
     * The pay button is disabled before any toggle is reset, so it stays off unless
     * refreshChooseBtn re-enables it.
     */
    private void closeAllPayinfoButn() {
        tv_pay_btn.setEnabled(false);
        openCloserPayinfoBtn(iv_user_integral, false);
        openCloserPayinfoBtn(iv_org_integral, false);
        openCloserPayinfoBtn(iv_user_banlance, false);
        openCloserPayinfoBtn(iv_org_balance, false);
        weChat_btn.setImageResource(R.mipmap.ic_on_off_gray);
        zfn_btn.setImageResource(R.mipmap.ic_on_off_gray);
    }

    /**
     * Fetches home data and copies only sales_customers into the stored HomeModel. With finishPage
     * the page ends through paySuccess; otherwise salesCustomersModel is replaced by the record
     * with the same id and, unless isInit, a success PayEvent is posted. Both paths then rebuild
     * the points state and UI.
     */
    public void getHome(final boolean finishPage, final boolean isInit) {
        Map<String, String> params = new HashMap<>();
        params.put("includes", ImageConfig.HOME_INCLUDES);
        ApiClient.createService(ApiService.class).getHomeData(params).enqueue(new Callback<HomeModel>() {
            @Override
            public void onResponse(Call<HomeModel> call, Response<HomeModel> response) {
                if (response.isSuccessful()) {
                    HomeModel homeModel = response.body();
                    if (homeModel != null) {
                        HomeModel oldHomeModel = SessionStore.getHomeModel();
                        oldHomeModel.sales_customers = homeModel.sales_customers;
                        SessionStore.saveHomeModel(oldHomeModel);
                        if (finishPage) {
                            paySuccess();
                        } else {
                            // The loop scans every record; if salesCustomersModel is null or no id
                            // matches, the old value is kept.
                            for (HomeModel.SalesCustomersModel model : oldHomeModel.sales_customers) {
                                if (salesCustomersModel == null || !model.id.equals(salesCustomersModel.id)) {
                                    continue;
                                }
                                salesCustomersModel = model;
                            }
                            if (!isInit) {
                                EventBus.getDefault().post(new PayEvent(true));
                            }
                        }
                        getPointsBalance();
                        showPointsBalanceUI();
                    } else {
                        ErrorUtil.handleError(BillPayActivity.this, response);
                    }
                    dismissProgressDialog();
                }
            }

            @Override
            public void onFailure(Call<HomeModel> call, Throwable t) {
                dismissProgressDialog();
            }
        });
    }

    /**
     * Pays the invoice from the "org" or "user" balance with the organization id. On success a tip
     * appears and getHome(true, false) refreshes the stored data and then finishes through
     * paySuccess.
     */
    private void payBuyCredit(String invoice_id, String organization_id, String customer_type) {
        showProgressDialog();
        Map<String, String> params = new HashMap<>();
        params.put("customer_type", customer_type);
        params.put("organization_id", organization_id);
        getTalviliaApi().payInvoiceByCredit(invoice_id, params)
                .enqueue(new Callback<InvoiceModel>() {
                    @Override
                    public void onResponse(Call<InvoiceModel> call, Response<InvoiceModel> response) {
                        dismissProgressDialog();
                        if (response.isSuccessful()) {
                            Tips.showShort(BillPayActivity.this, R.string.pay_success);
                            // 刷新首页数据
                            getHome(true, false);
                        } else {
                            ErrorUtil.handleError(BillPayActivity.this, response);
                        }
                    }

                    @Override
                    public void onFailure(Call<InvoiceModel> call, Throwable t) {
                        dismissProgressDialog();
                        ErrorUtil.handleError(BillPayActivity.this, t);
                        Logger.d("Failed to pay", t);
                    }
                });
    }

    /**
     * Identifies the points account by salesCustomersModel.id. On success it refreshes through
     * getHome(true, false), which ends the page the same way a balance payment does.
     */
    private void payByPoint(String invoice_id, String organization_id, String customer_type) {
        showProgressDialog();
        if (salesCustomersModel == null) {
            Tips.showShort(this, CustomerApplication.getString2(R.string.abnormal_integral_pay), true);
        } else {
            Map<String, String> params = new HashMap<>();
            params.put("sales_customer_id", salesCustomersModel.id);
            getTalviliaApi().payInvoiceByPoint(invoice_id, params)
                    .enqueue(new Callback<InvoiceModel>() {
                        @Override
                        public void onResponse(Call<InvoiceModel> call, Response<InvoiceModel> response) {
                            if (response.isSuccessful()) {
                                Tips.showShort(BillPayActivity.this, R.string.pay_success);
                                // 刷新首页数据
                                getHome(true, false);

                            } else {
                                ErrorUtil.handleError(BillPayActivity.this, response);
                            }
                            dismissProgressDialog();
                        }

                        @Override
                        public void onFailure(Call<InvoiceModel> call, Throwable t) {
                            dismissProgressDialog();
                            ErrorUtil.handleError(BillPayActivity.this, t);
                            Logger.d("Failed to pay Buy Points", t);
                        }
                    });
        }
    }

    /**
     * Both areas are hidden first. NONE leaves them hidden; POINTS shows only the pay button and
     * loads points; THIRDPARTY shows the third-party area without loading points; ALL and any
     * other value show both and load points. isInit true keeps getHome from posting a PayEvent.
     */
    private void showPayType() {
        ll_out_pay.setVisibility(View.GONE);
        tv_pay_btn.setVisibility(View.GONE);

        switch (supportPayType) {
            case NONE:
                break;
            case POINTS:
                ll_out_pay.setVisibility(View.GONE);
                tv_pay_btn.setVisibility(View.VISIBLE);
                getPointsBalance();
                getHome(false, true);
                break;
            case THIRDPARTY:
                ll_out_pay.setVisibility(View.VISIBLE);
                tv_pay_btn.setVisibility(View.VISIBLE);
                break;
            case ALL:
            default:
                ll_out_pay.setVisibility(View.VISIBLE);
                tv_pay_btn.setVisibility(View.VISIBLE);
                getPointsBalance();
                getHome(false, true);
        }
    }

    /**
     * A success screen opens only when sourceType is set, chosen by orderId first and then by
     * invoiceModel. The activity then finishes and posts PayEvent(true) for any other subscribers.
     */
    final void paySuccess() {
        if (!TextUtils.isEmpty(sourceType)) {
            if (!TextUtils.isEmpty(orderId)) {
                Navigator.openReserveSuccess(this, orderId, sourceType);
            } else if (invoiceModel != null) {
                Navigator.openReserveSuccessForInvoice(this, invoiceModel, sourceType);
            }
        }
        finish();
        EventBus.getDefault().post(new PayEvent(true));
    }

}
