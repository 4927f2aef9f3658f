/*
 * Shows one invoice, fetched by the id passed in the launching intent, and lets the user start
 * paying it. onCreate binds the views and requests the invoice. The response is stored in
 * mInvoiceModel, and updateUi fills status, dates, amounts and the first line item's lease details
 * from it. For unpaid or overdue invoices a pay bar appears. Tapping it reads credits and points
 * from the first line item, requests payment info for the invoice id and opens the payment screen
 * with it.
 */
package io.talvilia.client.module.my.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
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
import io.talvilia.client.base.CustomerApplication;
import io.talvilia.client.base.sliding.app.SwipeBackActivity;
import io.talvilia.client.bean.VelsaLinPay;
import io.talvilia.client.helper.DateUtils2;
import io.talvilia.client.helper.ResourceUtil;
import io.talvilia.client.helper.SystemUtils;
import io.talvilia.client.model.InvoiceModel;
import io.talvilia.client.model.PaymentMethods;
import io.talvilia.client.model.ReservationModel;
import io.talvilia.client.navigation.Navigator;
import io.talvilia.client.navigation.SessionStore;
import io.talvilia.client.util.ErrorUtil;
import io.talvilia.client.util.TextUtilTalvilia;

import java.util.List;

public class BillDetailsActivity extends SwipeBackActivity {
    @BindView(R.id.status_icon)
    ImageView statusIcon;
    @BindView(R.id.status_name)
    TextView statusName;
    @BindView(R.id.payment_total_amount)
    TextView paymentTotalAmount;
    @BindView(R.id.rl_but_reserved)
    RelativeLayout rlButReserved;
    @BindView(R.id.relative)
    RelativeLayout relative;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.company_name)
    TextView companyName;
    @BindView(R.id.company_full_name)
    TextView companyFullName;
    @BindView(R.id.serial_number)
    TextView serialNumber;
    @BindView(R.id.start_icon)
    ImageView startIcon;
    @BindView(R.id.start_text)
    TextView startText;
    @BindView(R.id.end_icon)
    ImageView endIcon;
    @BindView(R.id.end_text)
    TextView endText;
    @BindView(R.id.amount_payable)
    TextView amountPayable;
    @BindView(R.id.total_amount_pay)
    TextView totalAmountPay;
    @BindView(R.id.total_amount_remaining)
    TextView totalAmountRemaining;
    @BindView(R.id.ll_lease_situation)
    LinearLayout llLeaseSituation;
    @BindView(R.id.lease_situation)
    LinearLayout leaseSituation;
    @BindView(R.id.account_unit_price)
    TextView accountUnitPrice;
    @BindView(R.id.account_number)
    TextView accountNumber;
    @BindView(R.id.account_total_price)
    TextView accountTotalPrice;
    @BindView(R.id.deposit_information)
    LinearLayout depositInformation;
    @BindView(R.id.billing_amount)
    LinearLayout billingAmount;
    /**
     * Set only by a successful invoice response; null until then.
     */
    InvoiceModel mInvoiceModel;
    @BindView(R.id.toolbar)
    RelativeLayout toolbar;
    private String invoiceId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bill_details_activity);
        ButterKnife.bind(this);
        // The invoice id comes from the "invoice_id" extra and is passed to the invoice request.
        invoiceId = getIntent().getStringExtra("invoice_id");
        initTitleAndBack(toolbar,CustomerApplication.getString2(R.string.bill_detail));
        // The request runs asynchronously; views stay in their layout state until updateUi runs on
        // the response.
        getInvoices();
    }

    final void updateUi(){
        // Hides the pay bar and optional sections first, so only those backed by data become
        // visible; with no invoice loaded nothing else changes.
        rlButReserved.setVisibility(View.GONE);
        llLeaseSituation.setVisibility(View.GONE);
        depositInformation.setVisibility(View.GONE);

        if (mInvoiceModel != null){

            if(mInvoiceModel.sales_customer != null){
                TextUtilTalvilia.setText(companyName, mInvoiceModel.sales_customer.name);
                TextUtilTalvilia.setText(companyFullName, mInvoiceModel.sales_customer.full_name);
            }

            if (mInvoiceModel.status != null){
                // Status is compared case-insensitively; only unpaid and overdue invoices show the
                // pay bar with the total amount.
                if(mInvoiceModel.status.toString().equalsIgnoreCase("unpaid") || mInvoiceModel.status.toString().equalsIgnoreCase("overdue")){
                    rlButReserved.setVisibility(View.VISIBLE);
                    TextUtilTalvilia.setText(paymentTotalAmount, ResourceUtil.getFormattedString(R.string.price_2, SystemUtils.formatNumber(mInvoiceModel.total_amount)));
                }
                // The status label, its text colour and the icon background all come from the
                // status value.
                TextUtilTalvilia.setText(statusName, CustomerApplication.getString2(mInvoiceModel.status.name));
                statusName.setTextColor(getResources().getColor(mInvoiceModel.status.textColor));
                statusIcon.setBackgroundResource(mInvoiceModel.status.bgRes);

            }

            TextUtilTalvilia.setText(serialNumber, ResourceUtil.getFormattedString(R.string.bill_serial_number, mInvoiceModel.serial_number));
            TextUtilTalvilia.setText(startText, ResourceUtil.getFormattedString(R.string.created_date, DateUtils2.formatDate(mInvoiceModel.getCreated_at(), CustomerApplication.getString2(R.string.yyyy_MM_dd))));
            TextUtilTalvilia.setText(endText, ResourceUtil.getFormattedString(R.string.due_date, DateUtils2.formatDate(mInvoiceModel.due_date, CustomerApplication.getString2(R.string.yyyy_MM_dd))));
            TextUtilTalvilia.setText(amountPayable, ResourceUtil.getFormattedString(R.string.amount_payable_1, SystemUtils.formatNumber(mInvoiceModel.total_amount)));
            TextUtilTalvilia.setText(totalAmountPay, ResourceUtil.getFormattedString(R.string.price_2, SystemUtils.formatNumber(mInvoiceModel.paid_amount)));
            // Remaining is total minus paid; e.g. a total of 1000 with 400 paid shows 600.
            TextUtilTalvilia.setText(totalAmountRemaining, ResourceUtil.getFormattedString(R.string.price_2, SystemUtils.formatNumber(mInvoiceModel.total_amount -  mInvoiceModel.paid_amount)));
            TextUtilTalvilia.setText(title, mInvoiceModel.title);
            // Only the first line item is shown; without a resource on it, the lease and deposit
            // sections stay hidden.
            if (mInvoiceModel.line_items != null && mInvoiceModel.line_items.size() > 0){
                InvoiceModel.LineItemModel lineItemModel = mInvoiceModel.line_items.get(0);
                if (lineItemModel.resource != null){
                    depositInformation.setVisibility(View.VISIBLE);
                    if (lineItemModel.resource.sales_area != null) {
                        llLeaseSituation.setVisibility(View.VISIBLE);
                        // One station row per sales area is inflated and appended to
                        // leaseSituation.
                        for (ReservationModel.SalesArea salesArea : lineItemModel.resource.sales_area) {
                            View view = LayoutInflater.from(this).inflate(R.layout.station_item, null);
                            TextView stationName = (TextView) view.findViewById(R.id.station_name);
                            TextView stationType = (TextView) view.findViewById(R.id.station_type);
                            TextView stationUnits = (TextView) view.findViewById(R.id.station_units);
                            TextView stationPrice = (TextView) view.findViewById(R.id.station_price);
                            TextView stationTotalPrice = (TextView) view.findViewById(R.id.station_total_price);
                            TextUtilTalvilia.setText(stationName, salesArea.name);
                            getSubscription(salesArea, stationType);
                            TextUtilTalvilia.setText(stationUnits, ResourceUtil.getFormattedString(R.string.scan_to_number,salesArea.units));
                            TextUtilTalvilia.setText(stationPrice, ResourceUtil.getFormattedString(R.string.price_2, SystemUtils.formatNumber(salesArea.unit_price)));
                            TextUtilTalvilia.setText(stationTotalPrice, ResourceUtil.getFormattedString(R.string.price_2, SystemUtils.formatNumber(salesArea.total_price)));
                            leaseSituation.addView(view);
                        }
                    }
                    // The line item's unit price, units and total fill the account summary.
                    TextUtilTalvilia.setText(accountUnitPrice, ResourceUtil.getFormattedString(R.string.price_2, SystemUtils.formatNumber(lineItemModel.unit_price)));
                    TextUtilTalvilia.setText(accountNumber, ResourceUtil.getFormattedString(R.string.scan_to_number, SystemUtils.formatNumber(lineItemModel.units)));
                    TextUtilTalvilia.setText(accountTotalPrice, ResourceUtil.getFormattedString(R.string.price_2, SystemUtils.formatNumber(lineItemModel.total_amount)));
                }
            }
        }
    }

    private void getSubscription(ReservationModel.SalesArea salesArea, TextView stationType) {
        // Maps the area type to a label, ignoring case; any other type leaves the text unchanged.
        if (salesArea.area_type.equalsIgnoreCase("private_office"))
            TextUtilTalvilia.setText(stationType, CustomerApplication.getString2(R.string.private_office));
        else if (salesArea.area_type.equalsIgnoreCase("public_office"))
            TextUtilTalvilia.setText(stationType, CustomerApplication.getString2(R.string.public_office));
        else if (salesArea.area_type.equalsIgnoreCase("flexible_office"))
            TextUtilTalvilia.setText(stationType, CustomerApplication.getString2(R.string.flexible_location));
    }

    private void getInvoices(){
        // On success the invoice is stored and rendered; otherwise the error handler gets the
        // response or the throwable. The progress dialog is dismissed on every path.
        getTalviliaApi().getInvoice(invoiceId).enqueue(new Callback<InvoiceModel>() {
            @Override
            public void onResponse(Call<InvoiceModel> call, Response<InvoiceModel> response) {
                if (response.isSuccessful()) {
                    mInvoiceModel = response.body();
                    updateUi();
                } else {
                    ErrorUtil.handleError(BillDetailsActivity.this, response);
                }
                dismissProgressDialog();
            }

            @Override
            public void onFailure(Call<InvoiceModel> call, Throwable t) {
                dismissProgressDialog();
                ErrorUtil.handleError(BillDetailsActivity.this, t);
            }
        });

    }

    @OnClick
    public void onClick() {
        // Credits and points stay 0 when there is no first line item.
        double totalCredits = 0;
        double totalPoints = 0;
        List<InvoiceModel.LineItemModel> lineItemModelList = mInvoiceModel.line_items;
        if (lineItemModelList!= null&&lineItemModelList.size()>0) {
            InvoiceModel.LineItemModel lineItemModel = lineItemModelList.get(0);
            if (lineItemModel != null){
                totalCredits = lineItemModel.total_credits;
                totalPoints = lineItemModel.total_points;
            }
        }
        // The invoice id is sent as the bill id for the payment request.
        getVelsaLinPayInfo(mInvoiceModel.id,mInvoiceModel.serial_number,totalCredits,totalPoints);
    }
    /**
     * 通过账单 id 获取支付信息并打开支付页面
     */
    private void getVelsaLinPayInfo(final String bills_ids, final String serialNumber,
                                    final double totalCredits, final double totalPoints) {
        // Nothing happens for a null or empty id; otherwise a progress dialog covers the request.
        if (!TextUtils.isEmpty(bills_ids)) {
            showProgressDialog();
            getTalviliaApi().getVelsaLinPay(bills_ids).enqueue(new Callback<VelsaLinPay>() {
                @Override
                public void onResponse(Call<VelsaLinPay> call, Response<VelsaLinPay> response) {
                    // Dismissed first so the dialog closes on both success and error.
                    dismissProgressDialog();
                    if (response.isSuccessful()) {
                        VelsaLinPay velsaLinPay = response.body();
                        // A successful response with no body opens nothing.
                        if (velsaLinPay != null) {
                            String id = SessionStore.getOrganizationId();
                            // Amount, bill number and title come from the payment info, the
                            // organization id comes from the session, and the payment method is
                            // third-party.
                            Navigator.openBillPayWithMethod(BillDetailsActivity.this, serialNumber, velsaLinPay.getTotal_fee(), velsaLinPay.getBill_no(),
                                    velsaLinPay.getTitle(), PaymentMethods.THIRDPARTY, totalCredits, bills_ids, id,
                                    totalPoints, null);
                        }
                    } else {
                        ErrorUtil.handleError(BillDetailsActivity.this, response);
                    }
                }

                @Override
                public void onFailure(Call<VelsaLinPay> c, Throwable t) {
                    dismissProgressDialog();
                    ErrorUtil.handleError(BillDetailsActivity.this, t);
                }
            });
        }
    }
}
