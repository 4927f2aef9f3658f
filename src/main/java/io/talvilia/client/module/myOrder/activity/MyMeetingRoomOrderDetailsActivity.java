/*
 * Shows an order fetched by the invoice id from the intent, with a payment countdown for unpaid
 * orders. onCreate starts getInvoices, which stores the response in mInvoiceModel and hands it to
 * updateUI. updateUI hides the conditional buttons, shows them again by status, fills the list
 * with line items and writes the payment fields through InvoiceViewHelper. startPayTimer rewrites
 * the status text each second and disables paying when time runs out. Pay and refresh events
 * cancel the timer and may reload the invoice, and the cancel dialog reports back through
 * complete.
 */
package io.talvilia.client.module.myOrder.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import io.talvilia.client.callback.CompletionListener;
import io.talvilia.client.dialog.ConfirmDialogHelper;
import io.talvilia.client.event.PayEvent;
import io.talvilia.client.event.RefreshEvent;
import io.talvilia.client.helper.CallbackCountDownTimer;
import io.talvilia.client.helper.Countdown;
import io.talvilia.client.helper.DateUtils2;
import io.talvilia.client.helper.InvoiceViewHelper;
import io.talvilia.client.model.InvoiceModel;
import io.talvilia.client.module.myOrder.adapter.MyMeetingRoomReservationAdapter;
import io.talvilia.client.util.ErrorUtil;
import io.talvilia.client.util.TimeFormattingUtil;
import io.talvilia.client.util.Tips;
import io.talvilia.client.view.NoScrollListView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class MyMeetingRoomOrderDetailsActivity extends BaseCompatActivity implements CompletionListener {

    @BindView(R.id.toolbar)
    RelativeLayout toolbar;
    @BindView(R.id.ll_payment_status)
    LinearLayout llPaymentStatus;
    @BindView(R.id.icon_payment_status)
    ImageView iconPaymentStatus;
    @BindView(R.id.text_payment_status)
    TextView textPaymentStatus;
    @BindView(R.id.list_view)
    NoScrollListView listView;
    @BindView(R.id.place_order_time)
    TextView placeOrderTime;
    @BindView(R.id.place_order_serial_number)
    TextView placeOrderSerialNumber;
    @BindView(R.id.method_payment)
    TextView methodPayment;
    @BindView(R.id.tv_pay_type)
    TextView tvPayType;
    @BindView(R.id.tv_count_down_remind)
    TextView tvCountDownRemind;
    @BindView(R.id.relativeLayout)
    RelativeLayout relativeLayout;
    @BindView(R.id.tx_immediate_payment)
    TextView txImmediatePayment;
    @BindView(R.id.cancel_order)
    TextView cancelOrder;
    @BindView(R.id.rl_reserved)
    RelativeLayout rlReserved;
    @BindView(R.id.not_pay_explain)
    TextView notPayExplain;

    /**
     * Shared helper from getInstance that writes payment and status views, shows the pay
     * confirmation and reloads invoices.
     */
    private InvoiceViewHelper orderUtil;
    /**
     * Id from the "invoice_id" extra; every reload fetches by it.
     */
    private String invoiceId;
    /**
     * Recreated on each updateUI call whose invoice has line items.
     */
    private MyMeetingRoomReservationAdapter adapter;
    /**
     * Last invoice received from the server; it is null until the first successful response, which
     * click checks before paying.
     */
    InvoiceModel mInvoiceModel;
    /**
     * Null until an unpaid invoice is drawn; onDestroy and both event handlers cancel it when
     * present.
     */
    private CallbackCountDownTimer payTimeCountDownTimer;


    /**
     * Backing list for the adapter; it is cleared and refilled rather than replaced.
     */
    private List<InvoiceModel.LineItemModel> lineItemModels;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_meeting_room_order_details_activity);
        ButterKnife.bind(this);
        invoiceId = getIntent().getStringExtra("invoice_id");
        orderUtil = InvoiceViewHelper.getInstance();
        // Created before the request so updateUI can clear it when the first response arrives.
        lineItemModels = new ArrayList<>();
        // Loading starts here, and the layout shows its default state until the response is drawn.
        getInvoices();
        initTitleAndBack(toolbar, CustomerApplication.getString2(R.string.order_detail)); //初始化标题

    }

    /**
     * 获取发票信息
     */
    private void getInvoices() {

        showProgressDialog();
        // On success the body is stored before updateUI, so click acts on the invoice that is
        // shown; a failed response leaves any earlier invoice in place.
        getTalviliaApi().getInvoice(invoiceId).enqueue(new Callback<InvoiceModel>() {
            @Override
            public void onResponse(Call<InvoiceModel> call, Response<InvoiceModel> response) {
                if (response.isSuccessful()) {
                    mInvoiceModel = response.body();
                    updateUI(mInvoiceModel);
                } else {
                    ErrorUtil.handleError(MyMeetingRoomOrderDetailsActivity.this, response);
                }
                // The dialog is closed after drawing on success and after error handling
                // otherwise.
                dismissProgressDialog();
            }

            @Override
            public void onFailure(Call<InvoiceModel> call, Throwable t) {
                dismissProgressDialog();
                ErrorUtil.handleError(MyMeetingRoomOrderDetailsActivity.this, t);
            }
        });

    }

    /**
     * 更新UI
     */
    final void updateUI(InvoiceModel invoiceModel) {
        // Every conditional view is hidden first, so a reload starts from a clean state; for
        // example, an invoice that was unpaid and comes back paid with can_be_cancelled false
        // shows neither the pay nor the cancel button.
        relativeLayout.setVisibility(View.GONE);
        txImmediatePayment.setVisibility(View.GONE);
        cancelOrder.setVisibility(View.GONE);
        notPayExplain.setVisibility(View.GONE);
        if (invoiceModel != null) {
            //待支付
            if (invoiceModel.status != null && invoiceModel.status.toString().equals("unpaid")) {
                txImmediatePayment.setVisibility(View.VISIBLE);
                // For unpaid orders, cancel appears only when the server allows it.
                if (invoiceModel.can_be_cancelled) { //是否可以取消
                    cancelOrder.setVisibility(View.VISIBLE);
                }
                relativeLayout.setVisibility(View.VISIBLE);
                // The value is taken as seconds, since startPayTimer multiplies it by 1000 for the
                // timer.
                startPayTimer(Countdown.getSecondsRemaining(invoiceModel.getCreated_at()));
                notPayExplain.setVisibility(View.VISIBLE);
            } else if (invoiceModel.status != null && invoiceModel.status.toString().equals("paid")) {  //已支付
                // A paid order can be cancelled only if the server allows it and its type is not
                // membership; the constant comes first, so a null type does not throw.
                if (invoiceModel.can_be_cancelled && !"membership".equals(invoiceModel.invoice_type)) { //是否可以取消
                    relativeLayout.setVisibility(View.VISIBLE);
                    cancelOrder.setVisibility(View.VISIBLE);
                }

            }

            // Without line items, any earlier adapter stays on the list.
            if (invoiceModel.line_items != null) {
                lineItemModels.clear();
                lineItemModels.addAll(invoiceModel.line_items);
                adapter = new MyMeetingRoomReservationAdapter(this, lineItemModels, invoiceModel);
                listView.setAdapter(adapter);
            }

            String time = "";
            if (invoiceModel.getCreated_at() != null) {
                // The date pattern comes from a string resource, not a constant in this code.
                time = DateUtils2.formatDate(invoiceModel.getCreated_at(), CustomerApplication.getString2(R.string.yyyy_MM_dd_HH_mm_ss));
            }
            placeOrderTime.setText(time);
            placeOrderSerialNumber.setText(invoiceModel.serial_number);

            // Here a pay-type view is also passed, so the helper can fill both payment views.
            orderUtil.bindPayment(invoiceModel, methodPayment, tvPayType);
            orderUtil.bindStatusBackground(invoiceModel, textPaymentStatus, llPaymentStatus, iconPaymentStatus);
        }
    }

    @OnClick({R.id.tx_immediate_payment, R.id.cancel_order})
    public void click(View view) {

        switch (view.getId()) {
            case R.id.tx_immediate_payment:  //立即支付
                // Paying needs a loaded invoice; before the first response an error tip is shown
                // instead.
                if (mInvoiceModel == null) {
                    Tips.showErrorShort(this, CustomerApplication.getString2(R.string.order_orders));
                    return;
                }
                orderUtil.showConfirmDialog(this, mInvoiceModel, false);
                break;
            case R.id.cancel_order:  //取消订单
                // The dialog gets this activity as its CompletionListener, request code 0 and the
                // invoice id.
                ConfirmDialogHelper.show(this, CustomerApplication.getString2(R.string.is_cancel_order), this, 0, mInvoiceModel.id);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ConfirmDialogHelper.dismiss();
        // Stopped here so it does not keep ticking into the views of a destroyed activity.
        if (payTimeCountDownTimer != null) {
            payTimeCountDownTimer.cancel();
        }
    }

    @Subscribe
    public void onEventMainThread(RefreshEvent event) {
        // Any refresh event stops the countdown first, even one that sets neither flag; a refresh
        // then builds a new timer if the invoice is still unpaid.
        if (payTimeCountDownTimer != null) {
            payTimeCountDownTimer.cancel();
        }

        if (event.isFinish()) {
            finish();
        }
        // The two flags are checked independently, so one event can both finish the screen and
        // start a reload.
        if (event.isRefresh()) {
            getInvoices();
        }
    }

    /**
     * 取消订单对话框的回调
     */
    @Override
    public void complete(int requestCode, String invoiceNumber) {
        // The reload is left to the helper; this activity's own views change only through
        // getInvoices.
        orderUtil.loadInvoice(invoiceNumber);
    }

    /**
     * 倒计时
     */
    private void startPayTimer(long time) {
        // time is in seconds with a one-second tick; for example, 900 seconds becomes 900000 ms
        // and about 900 ticks.
        payTimeCountDownTimer = new CallbackCountDownTimer(time * 1000, 1000, new CallbackCountDownTimer.CountDownListener() {
            @Override
            public void onTick(long millisUntilFinished) {
                // Ticks arrive in milliseconds and are shown as whole seconds; for example, 125400
                // ms becomes 125 before formatting.
                String str = TimeFormattingUtil.formatTime2Str(millisUntilFinished / 1000);
                textPaymentStatus.setText(CustomerApplication.getString2(R.string.residual_payment_time) + str);
            }

            @Override
            public void onFinish() {
                // On expiry the pay bar is hidden, the pay button is disabled and a timeout text
                // replaces the countdown.
                relativeLayout.setVisibility(View.GONE);
                textPaymentStatus.setText(R.string.order_out_time);
                txImmediatePayment.setEnabled(false);
            }
        });
        payTimeCountDownTimer.start();
    }



    @Subscribe
    public void payEvent(PayEvent event) {
        // Every payment result stops the countdown; only a success reloads, which starts a new
        // timer only if the invoice is still unpaid.
        if (payTimeCountDownTimer != null) {
            payTimeCountDownTimer.cancel();
        }

        if (event != null && event.isSuccess()) {
            getInvoices();
        }
    }

}
