/*
 * Shows one order's details from an invoice passed in the intent as a serialized extra, so nothing
 * is fetched to draw the header. onCreate chooses between the pay bar and the contact button by
 * status. It fills the time, serial number, payment and status views through the shared
 * InvoiceViewHelper. Only for product_reservation invoices does it load the sold items into the
 * list through getSalesProducts. Clicks either dial the phone of the invoice's location or open
 * the helper's pay confirmation, and event-bus subscribers close the screen or reload the items.
 */
package io.talvilia.client.module.myOrder.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import io.talvilia.client.R;
import io.talvilia.client.base.BaseCompatActivity;
import io.talvilia.client.base.CustomerApplication;
import io.talvilia.client.dialog.ConfirmDialogHelper;
import io.talvilia.client.event.PayEvent;
import io.talvilia.client.event.RefreshEvent;
import io.talvilia.client.helper.InvoiceViewHelper;
import io.talvilia.client.helper.SystemUtils;
import io.talvilia.client.model.DishModel;
import io.talvilia.client.model.InvoiceModel;
import io.talvilia.client.model.SpacesModel;
import io.talvilia.client.module.myOrder.adapter.MyOrderDetailsAdapter;
import io.talvilia.client.util.ErrorUtil;
import io.talvilia.client.util.TimeFormattingUtil;
import io.talvilia.client.view.NoScrollListView;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class MyMallOrderDetailsActivity extends BaseCompatActivity {

    @BindView(R.id.toolbar)
    RelativeLayout toolbar;
    @BindView(R.id.ll_payment_status)
    LinearLayout llPaymentStatus;
    @BindView(R.id.icon_payment_status)
    ImageView iconPaymentStatus;
    @BindView(R.id.text_payment_status)
    TextView textPaymentStatus;
    @BindView(R.id.list)
    NoScrollListView list;
    @BindView(R.id.place_order_time)
    TextView placeOrderTime;
    @BindView(R.id.place_order_serial_number)
    TextView placeOrderSerialNumber;
    @BindView(R.id.method_payment)
    TextView methodPayment;
    @BindView(R.id.rl_but_reserved)
    RelativeLayout rlButReserved;
    @BindView(R.id.payment_total_amount)
    TextView paymentTotalAmount;
    @BindView(R.id.contact_merchant)
    TextView contactMerchant;
    /**
     * Shared helper from getInstance that writes payment and status views and shows the pay
     * confirmation.
     */
    private InvoiceViewHelper orderUtil;
    /**
     * Read from the "invoice_model" extra; the click and event handlers use it again and rely on
     * onCreate having set it.
     */
    InvoiceModel invoiceModel;
    /**
     * Current space from the application, passed unchanged to each item adapter built for the
     * list.
     */
    SpacesModel spacesModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_mall_order_details_activity);
        // Binding must happen before any @BindView field is touched; until then every one of them
        // is null.
        ButterKnife.bind(this);
        invoiceModel = (InvoiceModel) getIntent().getSerializableExtra("invoice_model");
        spacesModel = CustomerApplication.getCurrentSpace();
        orderUtil = InvoiceViewHelper.getInstance();
        initTitleAndBack(toolbar, CustomerApplication.getString2(R.string.order_detail)); //初始化标题

        // Default layout: contact button shown and pay bar hidden; the unpaid branch below swaps
        // the two.
        contactMerchant.setVisibility(View.VISIBLE);
        rlButReserved.setVisibility(View.GONE);
        // Status is compared through toString, so any status whose text is exactly "unpaid"
        // matches; null or any other status keeps the default layout.
        if (invoiceModel.status != null && invoiceModel.status.toString().equals("unpaid")) {
            rlButReserved.setVisibility(View.VISIBLE);
            contactMerchant.setVisibility(View.GONE);
            // For unpaid orders the helper writes into the total amount view, with no pay-type
            // view passed.
            orderUtil.bindPayment(invoiceModel, paymentTotalAmount, null);
        }

        if (invoiceModel != null) {
            // Stays empty when there is no creation date, so the view shows nothing rather than
            // its layout text.
            String time = "";
            if (invoiceModel.getCreated_at() != null)
                time = TimeFormattingUtil.DateToStr(invoiceModel.getCreated_at());
            placeOrderTime.setText(time);
            placeOrderSerialNumber.setText(invoiceModel.serial_number);
            //根据发票类型 判断走哪条接口
            if (invoiceModel.invoice_type.equals("product_reservation"))
                getSalesProducts(invoiceModel.id);

            orderUtil.bindPayment(invoiceModel, methodPayment, null);
            orderUtil.bindStatusBackground(invoiceModel, textPaymentStatus, llPaymentStatus, iconPaymentStatus);
        }
    }

    /**
     * 获取销售产品
     */
    private void getSalesProducts(String id) {

        // The request runs asynchronously. On success the list is made visible and gets a new
        // adapter built from the returned dishes, the space and the invoice, so each call replaces
        // the previous adapter. On both paths the progress dialog is dismissed, and both error
        // paths go to ErrorUtil.
        getTalviliaApi().getInvoiceSalesProducts(id).enqueue(new Callback<List<DishModel>>() {
            @Override
            public void onResponse(Call<List<DishModel>> call, Response<List<DishModel>> response) {
                dismissProgressDialog();
                if (response.isSuccessful()) {
                    list.setVisibility(View.VISIBLE);
                    MyOrderDetailsAdapter orderDetailsAdapter = new MyOrderDetailsAdapter(MyMallOrderDetailsActivity.this, response.body(), spacesModel, invoiceModel);
                    list.setAdapter(orderDetailsAdapter);
                } else {
                    ErrorUtil.handleError(MyMallOrderDetailsActivity.this, response);
                }
            }

            @Override
            public void onFailure(Call<List<DishModel>> call, Throwable t) {
                dismissProgressDialog();
                ErrorUtil.handleError(MyMallOrderDetailsActivity.this, t);
            }
        });
    }

    @OnClick({R.id.contact_merchant, R.id.tx_immediate_payment})
    public void click(View view) {

        // Only the two ids listed in @OnClick reach this switch.
        switch (view.getId()) {
            case R.id.contact_merchant: //联系商家
                // Without a location there is no phone number to dial, so a short toast is shown
                // instead.
                if (invoiceModel.location != null) {
                    SystemUtils.getInstance().callPhone(this, invoiceModel.location.telephone);
                } else {
                    Toast.makeText(this, CustomerApplication.getString2(R.string.no_business_information), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tx_immediate_payment:  //立即支付
                // Paying for this invoice starts from the helper's confirmation dialog.
                orderUtil.showConfirmDialog(this, invoiceModel, false);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes any confirm dialog still held by the helper's static state once this screen goes
        // away.
        ConfirmDialogHelper.dismiss();
    }

    @Subscribe
    public void onEventMainThread(RefreshEvent event) {
        // Only finishing events close the screen; other refresh events are ignored here.
        if (event.isFinish()) {
            finish();
        }
    }

    @Subscribe
    public void payEvent(PayEvent event) {
        // Only a successful payment reloads, and only the item list is refreshed; the status and
        // payment views set in onCreate stay as drawn.
        if (event != null && event.isSuccess()) {
            if (invoiceModel.invoice_type.equals("product_reservation"))
                getSalesProducts(invoiceModel.id);
        }
    }
}
