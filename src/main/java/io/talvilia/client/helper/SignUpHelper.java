/*
 * Turns a customer confirmed in a payment-options dialog into sign-up requests. Each show method
 * opens a PaymentOptionsDialog whose listener calls back into one of three request builders once a
 * sales customer is picked. Each builder puts string parameters into a map, creates an ApiService
 * through ApiClient and enqueues the call. The response callback receives the activity, the
 * InvoiceViewHelper and the customer. A lazily created singleton with no fields serves all
 * callers.
 */
package io.talvilia.client.helper;

import android.app.Activity;
import android.net.Uri;

import io.talvilia.client.R;
import io.talvilia.client.api.ApiClient;
import io.talvilia.client.api.ApiService;
import io.talvilia.client.base.BaseCompatActivity;
import io.talvilia.client.base.CustomerApplication;
import io.talvilia.client.dialog.PaymentOptionsDialog;
import io.talvilia.client.model.HomeModel;
import io.talvilia.client.model.js_web_model.JSData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SignUpHelper {
    private static SignUpHelper instance = null;

    private SignUpHelper() {
    }

    /**
     * Creates the shared instance on the first call and returns it afterwards.
     */
    public static SignUpHelper getInstance() {
        if (instance == null) {
            instance = new SignUpHelper();
        }
        return instance;
    }
    /**
     * The action is only examined when the user confirms: "activitySignUp" sends a ticket order
     * and "printSignUp" a print reservation.
     */
    public void showSignUpDialog(BaseCompatActivity activity, InvoiceViewHelper callback, final JSData jsData, final String action) {
        final PaymentOptionsDialog paymentOptionsDialog = new PaymentOptionsDialog(activity,
                new ActivitySignUpListener(this, action, activity, callback, jsData));

        paymentOptionsDialog.show();
    }
    /**
     * order_no and station_id are read from the uri only at confirmation time. Only the
     * "printSignUp" action leads to a request.
     */
    public void showUriSignUpDialog(BaseCompatActivity activity, InvoiceViewHelper callback, final Uri uri, final String action) {
        final PaymentOptionsDialog paymentOptionsDialog = new PaymentOptionsDialog(activity,
                new UriSignUpListener(this, uri, action, activity, callback));

        paymentOptionsDialog.show();
    }
    /**
     * Requests a copy reservation for an existing order. The customer must be non-null because its
     * id is read directly, and the response goes to PrintReservationCallback.
     */
    final void signUpByOrder(BaseCompatActivity activity, InvoiceViewHelper callback, HomeModel.SalesCustomersModel
            currentCustomer, String orderNo, String stationId) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("source", "app");
        paramsMap.put("order_no", orderNo);
        paramsMap.put("station_id", stationId);
        paramsMap.put("sales_customer_id", currentCustomer.id);
        ApiService service = ApiClient.createService(ApiService.class);

        service.createCopyReservation(paramsMap).enqueue(new PrintReservationCallback(this, callback, activity,
                currentCustomer));
    }
    /**
     * Builds a print reservation from the location, job ids and printer in the JS payload. The
     * response goes to PrintReservationRetryCallback.
     */
    void signUpWithPrint(BaseCompatActivity activity, InvoiceViewHelper callback, HomeModel
            .SalesCustomersModel currentCustomer, JSData jsData) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("location_id", jsData.getData().location_id);
        paramsMap.put("source", "app");
        paramsMap.put("job_ids", jsData.getData().job_ids);
        paramsMap.put("printer_id", jsData.getData().printer_id);
        paramsMap.put("sales_customer_id", currentCustomer.id);
        ApiService service = ApiClient.createService(ApiService.class);

        service.createPrintReservation(paramsMap).enqueue(new PrintReservationRetryCallback(this, callback, activity,
                currentCustomer));
    }
    /**
     * 添加活动订单
     */
    final void signUpTicket(BaseCompatActivity activity, InvoiceViewHelper callback, HomeModel.SalesCustomersModel
            currentCustomer, int activityId, int ticketId, int unit) {
        // The ticket id and unit are sent as strings, while the activity id is passed to
        // createActivityOrder as a separate argument. The response goes to
        // ActivityOrderPayCallback.
        Map params = new HashMap<>();
        params.put("ticket_id", "" + ticketId);
        params.put("sales_customer_id", currentCustomer.id);
        params.put("unit", "" + unit);
        ApiService apiService = ApiClient.createService(ApiService.class);
        apiService.createActivityOrder(activityId, params).enqueue(new ActivityOrderPayCallback(this, callback, activity,
                currentCustomer));
    }
    /**
     * Collects two map-app labels from resources and hands them over together with a
     * MapAppChooserListener. That listener holds the activity and the destination latitude and
     * longitude.
     */
    public void showMapChooser(Activity activity, String destLat, String destLng) {
        List<String> items = new ArrayList<>();
        items.add(CustomerApplication.getString2(R.string.gd_map));
        items.add(CustomerApplication.getString2(R.string.bd_map));
        com.hss01248.dialog.c_2.a(items, "cancle", new MapAppChooserListener(this, activity, destLat, destLng)).a();
    }
}
