/*
 * Shows the details of one subscription contract. onCreate binds the views, reads the contract id
 * from the launching intent and starts an asynchronous fetch. A successful response is stored in
 * subscriptionModel, and updateUi fills the screen from it: the header, the dates, two rows per
 * leased area, the payment totals, the provider's account and contact details, and the deposit
 * section. The area-type overload of getSubscription only turns an area type string into a
 * localized label for one row. A failed request goes to ErrorUtil.handleError, and updateUi is not
 * called.
 */
package io.talvilia.client.module.enterpriseTools;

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

import io.talvilia.client.R;
import io.talvilia.client.base.CustomerApplication;
import io.talvilia.client.base.sliding.app.SwipeBackActivity;
import io.talvilia.client.helper.DateUtils2;
import io.talvilia.client.helper.ResourceUtil;
import io.talvilia.client.helper.SystemUtils;
import io.talvilia.client.model.OrganizationModel;
import io.talvilia.client.model.SubscriptionModel;
import io.talvilia.client.util.ErrorUtil;
import io.talvilia.client.util.TextUtilTalvilia;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.List;

public class ContractDetailsActivity extends SwipeBackActivity {

    @BindView(R.id.toolbar)
    RelativeLayout toolbar;
    @BindView(R.id.company_name)
    TextView companyName;
    @BindView(R.id.status_icon)
    ImageView statusIcon;
    @BindView(R.id.status_name)
    TextView statusName;
    @BindView(R.id.company_full_name)
    TextView companyFullName;
    @BindView(R.id.serial_number)
    TextView serialNumber;
    @BindView(R.id.start_icon)
    ImageView startIcon;
    @BindView(R.id.end_icon)
    ImageView endIcon;
    @BindView(R.id.relative)
    RelativeLayout relative;
    @BindView(R.id.start_text)
    TextView startText;
    @BindView(R.id.end_text)
    TextView endText;
    /**
     * Receives one inflated location_lease row per sales area in updateUi. Rows are appended with
     * addView, so any children already in the container stay in place.
     */
    @BindView(R.id.location_lease)
    LinearLayout locationLease;
    @BindView(R.id.amount_payable)
    TextView amountPayable;
    @BindView(R.id.rent_contract)
    TextView rentContract;
    @BindView(R.id.deposit_contract)
    TextView depositContract;
    @BindView(R.id.contract_information)
    LinearLayout contractInformation;
    @BindView(R.id.account_bank)
    TextView accountBank;
    @BindView(R.id.physical_address)
    TextView physicalAddress;
    @BindView(R.id.account_name)
    TextView accountName;
    @BindView(R.id.account_number)
    TextView accountNumber;
    @BindView(R.id.contact_name)
    TextView contactName;
    @BindView(R.id.contact_phone)
    TextView contactPhone;
    @BindView(R.id.provider)
    LinearLayout provider;
    @BindView(R.id.bill_serial_number)
    TextView billSerialNumber;
    @BindView(R.id.deposit_cycles)
    TextView depositCycles;
    @BindView(R.id.date_payment)
    TextView datePayment;
    @BindView(R.id.total_amount_contract)
    TextView totalAmountContract;
    @BindView(R.id.deposit_information)
    LinearLayout depositInformation;
    @BindView(R.id.station_set)
    LinearLayout stationSet;
    /**
     * Holds the per-area station_item rows. updateUi hides it first and shows it again only when
     * the model has a sales area list.
     */
    @BindView(R.id.ll_station_set)
    LinearLayout llStationSet;
    /**
     * 合同ID
     */
    private String contractId;

    /**
     * Null until a successful response arrives; only updateUi reads it, and it treats null as
     * nothing to show.
     */
    SubscriptionModel subscriptionModel;

    /**
     * ButterKnife.bind must run after setContentView so the annotated fields can find their views.
     * The fetch is started last because its callback writes into those fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contract_details_activity);
        ButterKnife.bind(this);
        // The "contract_id" extra is passed unchanged as the id in the subscription request.
        contractId = getIntent().getStringExtra("contract_id");
        initTitleAndBack(toolbar, CustomerApplication.getString2(R.string.contract_details));
        getSubscription();
    }

    /**
     * Runs from the response callback. It first hides the contract, provider and station sections,
     * so that each one reappears only when the model carries the matching data.
     */
    final void updateUi() {

        contractInformation.setVisibility(View.GONE);
        provider.setVisibility(View.GONE);
        llStationSet.setVisibility(View.GONE);
        // With a null model all three sections stay hidden and no text is written.
        if (subscriptionModel != null) {
            OrganizationModel sales_customer = subscriptionModel.sales_customer;
            if (sales_customer != null) {
                TextUtilTalvilia.setText(companyName, sales_customer.name);
                TextUtilTalvilia.setText(companyFullName, sales_customer.full_name);
            }
            // The status object supplies three things together: the label, a text color resource
            // and a background resource for the icon.
            TextUtilTalvilia.setText(statusName, subscriptionModel.status.name);
            statusName.setTextColor(getResources().getColor(subscriptionModel.status.textColor));
            statusIcon.setBackgroundResource(subscriptionModel.status.bgRes);
            TextUtilTalvilia.setText(serialNumber, ResourceUtil.getFormattedString(R.string.contract_serial_number,
                    subscriptionModel.serial));
            // Both dates are formatted with the pattern stored in the yyyy_MM_dd string resource
            // and then wrapped in the start_date or due_date string.
            TextUtilTalvilia.setText(startText, ResourceUtil.getFormattedString(R.string.start_date,
                    DateUtils2.formatDate(subscriptionModel.start_date, CustomerApplication.getString2(R.string.yyyy_MM_dd))));
            TextUtilTalvilia.setText(endText, ResourceUtil.getFormattedString(R.string.due_date,
                    DateUtils2.formatDate(subscriptionModel.end_date, CustomerApplication.getString2(R.string.yyyy_MM_dd))));
            List<SubscriptionModel.SalesAreas> sales_areas = subscriptionModel.sales_areas;

            // Amount payable is the deposit plus the rent total; for example, a deposit of 3000
            // and a total_amount of 12000 give 15000. It is computed before the check but shown
            // only when sales_areas is non-null.
            double Amount_pay = subscriptionModel.deposit + subscriptionModel.total_amount;
            // Any non-null list shows the sections, even an empty one. In that case no rows are
            // added, but the three totals are still written.
            if (sales_areas != null) {
                contractInformation.setVisibility(View.VISIBLE);
                llStationSet.setVisibility(View.VISIBLE);
                // Each area adds one summary row (type and units) to locationLease and one
                // detailed row (name, type, units, unit price and line total) to llStationSet.
                for (SubscriptionModel.SalesAreas salesAreas : sales_areas) {
                    //租赁位置
                    View locationLeaseView = LayoutInflater.from(this).inflate(R.layout.location_lease, null);
                    TextView areaType = (TextView) locationLeaseView.findViewById(R.id.area_type);
                    TextView units = (TextView) locationLeaseView.findViewById(R.id.units);

                    // The overload writes a label only for the three known area types; any other
                    // type leaves the inflated text in place.
                    getSubscription(salesAreas, areaType);
                    TextUtilTalvilia.setText(units, ResourceUtil.getFormattedString(R.string.scan_to_number, salesAreas.units));
                    locationLease.addView(locationLeaseView);

                    //租赁场地
                    View stationItemView = LayoutInflater.from(this).inflate(R.layout.station_item, null);
                    TextView station_name = (TextView) stationItemView.findViewById(R.id.station_name);
                    TextView station_type = (TextView) stationItemView.findViewById(R.id.station_type);
                    TextView station_units = (TextView) stationItemView.findViewById(R.id.station_units);
                    TextView station_price = (TextView) stationItemView.findViewById(R.id.station_price);
                    TextView station_total_price = (TextView) stationItemView.findViewById(R.id.station_total_price);
                    // TextUtils.isEmpty is true for null and for "", and both fall back to an
                    // empty name, so the reservation_site1 prefix always appears.
                    if (!TextUtils.isEmpty(salesAreas.area_name)) {
                        TextUtilTalvilia.setText(station_name, ResourceUtil.getFormattedString(R.string.reservation_site1, salesAreas.area_name));
                    } else {
                        TextUtilTalvilia.setText(station_name, ResourceUtil.getFormattedString(R.string.reservation_site1, ""));
                    }

                    getSubscription(salesAreas, station_type);
                    TextUtilTalvilia.setText(station_units, ResourceUtil.getFormattedString(R.string.scan_to_number, salesAreas.units));
                    TextUtilTalvilia.setText(station_price, ResourceUtil.getFormattedString(R.string.price_2, SystemUtils.formatNumber(salesAreas.price)));

                    // The line total is unit price times units; for example, price 500 with 3
                    // units shows 1500.
                    TextUtilTalvilia.setText(station_total_price, ResourceUtil.getFormattedString(R.string.price_2, SystemUtils.formatNumber(salesAreas.price * salesAreas.units)));
                    llStationSet.addView(stationItemView);
                }

                TextUtilTalvilia.setText(amountPayable, ResourceUtil.getFormattedString(R.string.amount_payable_1, SystemUtils.formatNumber(Amount_pay)));
                TextUtilTalvilia.setText(rentContract, ResourceUtil.getFormattedString(R.string.price_2, SystemUtils.formatNumber(subscriptionModel.total_amount)));
                TextUtilTalvilia.setText(depositContract, ResourceUtil.getFormattedString(R.string.price_2, SystemUtils.formatNumber(subscriptionModel.deposit)));

            }
            // The bank and contact block is shown only when the response includes a provider
            // object.
            SubscriptionModel.Provider provider1 = subscriptionModel.provider;
            if (provider1 != null) {
                provider.setVisibility(View.VISIBLE);
                TextUtilTalvilia.setText(accountBank, provider1.account_bank);
                TextUtilTalvilia.setText(physicalAddress, provider1.physical_address);
                TextUtilTalvilia.setText(accountName, provider1.account_name);
                TextUtilTalvilia.setText(accountNumber, provider1.account_number);
                TextUtilTalvilia.setText(contactName, provider1.contact_name);
                TextUtilTalvilia.setText(contactPhone, provider1.contact_phone);
            }
            // The deposit section is made visible whenever the model is non-null, whatever its
            // sales areas or provider.
            depositInformation.setVisibility(View.VISIBLE);
            TextUtilTalvilia.setText(depositCycles, ResourceUtil.getFormattedString(R.string.deposit_cycles, subscriptionModel.deposit_cycles));
            TextUtilTalvilia.setText(datePayment, DateUtils2.formatDate(subscriptionModel.deposit_due_date, CustomerApplication.getString2(R.string.yyyy_MM_dd)));
            // This field shows the contract's total amount, formatted like the other prices.
            TextUtilTalvilia.setText(totalAmountContract, ResourceUtil.getFormattedString(R.string.price_2, SystemUtils.formatNumber(subscriptionModel.total_amount)));

        }

    }

    /**
     * Compares area_type with three fixed values, ignoring case, and writes the matching localized
     * label into the given view.
     */
    private void getSubscription(SubscriptionModel.SalesAreas salesAreas, TextView tvSitesName) {
        if (salesAreas.area_type.equalsIgnoreCase("private_office")) {
            TextUtilTalvilia.setText(tvSitesName, CustomerApplication.getString2(R.string.private_office));
        } else if (salesAreas.area_type.equalsIgnoreCase("public_office")) {
            TextUtilTalvilia.setText(tvSitesName, CustomerApplication.getString2(R.string.public_office));
        } else if (salesAreas.area_type.equalsIgnoreCase("flexible_office")) {
            TextUtilTalvilia.setText(tvSitesName, CustomerApplication.getString2(R.string.flexible_location));
        }
    }

    /**
     * Sends the contract id together with the fixed string "areas,desks,files". Retrofit's enqueue
     * runs the call off the main thread and, on Android, delivers both callbacks on the main
     * thread, so they may touch views.
     */
    private void getSubscription() {
        getTalviliaApi()
                .getSubscription(contractId, "areas,desks,files")
                .enqueue(new Callback<SubscriptionModel>() {
                    @Override
                    public void onResponse(Call<SubscriptionModel> call, Response<SubscriptionModel> response) {
                        dismissProgressDialog();
                        // On a non-success status the dialog is still dismissed, but nothing is
                        // stored, shown or reported.
                        if (response.isSuccessful()) {
                            subscriptionModel = response.body();
                            updateUi();
                        }
                    }

                    @Override
                    public void onFailure(Call<SubscriptionModel> call, Throwable t) {
                        // Network or conversion failures land here and go to ErrorUtil.handleError
                        // with this activity.
                        dismissProgressDialog();
                        ErrorUtil.handleError(ContractDetailsActivity.this, t);
                    }
                });
    }

}
