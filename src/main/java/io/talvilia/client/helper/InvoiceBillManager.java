/*
 * Runs the purchase-to-bill flow in steps. createSalesInvoice posts the item count and sales
 * customer id through buyIntegral. BuyIntegralCallback then passes the first invoice back to
 * loadInvoiceBill, which asks for payment details. VelsaLinPayCallback turns that reply into
 * navigation to the bill payment screen. When PriceFormatter says money payment is not allowed, no
 * request is sent and a tip is shown instead.
 */
package io.talvilia.client.helper;

import android.app.Activity;
import android.text.TextUtils;

import io.talvilia.client.R;
import io.talvilia.client.api.ApiClient;
import io.talvilia.client.api.ApiService;
import io.talvilia.client.model.HomeModel;
import io.talvilia.client.model.InvoiceModel;

import java.util.HashMap;

public class InvoiceBillManager {

    private static InvoiceBillManager instance;

    public static InvoiceBillManager getInstance() {
        if (instance == null) {
            instance = new InvoiceBillManager();
        }
        return instance;
    }

    private InvoiceBillManager() {
    }

    public void createSalesInvoice(Activity activity, String itemCountS, HomeModel.SalesCustomersModel salesCustomersModel) {
        if (!io.talvilia.client.helper.PriceFormatter.isMoneyPaymentAllowed()) {
            io.talvilia.client.util.Tips.showShort(activity, io.talvilia.client.base.CustomerApplication.getString2(R.string.temporary_not_support), true);
        } else {
            HashMap<String, String> hashMap = new HashMap<>();
            // item_count is sent exactly as the caller's string. salesCustomersModel must not be
            // null, because its id is read on the next line.
            hashMap.put("item_count", itemCountS);
            hashMap.put("sales_customer_id", salesCustomersModel.id);
            ApiClient.createService(ApiService.class).buyIntegral(hashMap).enqueue(new BuyIntegralCallback(this, activity, salesCustomersModel));
        }
    }

    final void loadInvoiceBill(Activity activity, InvoiceModel invoiceModel, int time, HomeModel.SalesCustomersModel salesCustomersModel) {
        if (invoiceModel.id == null || !TextUtils.isEmpty(invoiceModel.id)) {
            // The countdown seconds and the sales customer are carried unchanged into the
            // callback.
            ApiClient.createService(ApiService.class).getVelsaLinPay(invoiceModel.id).enqueue(new VelsaLinPayCallback(this, salesCustomersModel, invoiceModel, activity, time));
        }
    }
}
