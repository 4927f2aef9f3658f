/*
 * Handles confirmation for URI-based sign-ups. It keeps the uri, action, activity and callback
 * given by SignUpHelper.showUriSignUpDialog. When a sales customer is confirmed, it forwards the
 * uri's order_no and station_id to SignUpHelper.signUpByOrder.
 */
package io.talvilia.client.helper;

import android.net.Uri;

import io.talvilia.client.base.BaseCompatActivity;
import io.talvilia.client.dialog.PaymentOptionsDialog;
import io.talvilia.client.model.HomeModel;

class UriSignUpListener implements PaymentOptionsDialog.PositiveListener {
    final SignUpHelper outer;
    final Uri uri;
    final String action;
    final BaseCompatActivity activity;
    final InvoiceViewHelper callback;

    UriSignUpListener(SignUpHelper helper, Uri uri, String action, BaseCompatActivity activity,
                      InvoiceViewHelper callback) {
        this.outer = helper;
        this.uri = uri;
        this.action = action;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void setOnPositiveListener(HomeModel.SalesCustomersModel customersModel) {
        // Absent query parameters come back as null and are passed on unchanged. Only the
        // "printSignUp" action triggers a request.
        String orderNo = this.uri.getQueryParameter("order_no");
        String stationId = this.uri.getQueryParameter("station_id");
        if (this.action.equals("printSignUp")) {
            this.outer.signUpByOrder(this.activity, this.callback, customersModel, orderNo, stationId);
        }

    }
}
