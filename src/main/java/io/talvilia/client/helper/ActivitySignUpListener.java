/*
 * Passes the sales customer that the user confirms in the payment-options dialog back into
 * SignUpHelper. The listener stores the helper, the action, the activity, the callback and the JS
 * payload when the dialog is built. On confirmation it picks a request builder by the action
 * string.
 */
package io.talvilia.client.helper;

import io.talvilia.client.base.BaseCompatActivity;
import io.talvilia.client.dialog.PaymentOptionsDialog;
import io.talvilia.client.model.HomeModel;
import io.talvilia.client.model.js_web_model.JSData;

class ActivitySignUpListener implements PaymentOptionsDialog.PositiveListener {
    final SignUpHelper outer;
    final String action;
    final BaseCompatActivity activity;
    final InvoiceViewHelper callback;
    final JSData jsData;

    ActivitySignUpListener(SignUpHelper helper, String action, BaseCompatActivity activity,
                           InvoiceViewHelper callback, JSData jsData) {
        this.outer = helper;
        this.action = action;
        this.activity = activity;
        this.callback = callback;
        this.jsData = jsData;
    }

    @Override
    public void setOnPositiveListener(HomeModel.SalesCustomersModel customersModel) {
        // A null action throws NullPointerException here. Any action other than these two strings
        // does nothing. The ticket branch reads the activity id, ticket id and ticket count from
        // the JS payload's data object.
        if (this.action.equals("activitySignUp")) {
            this.outer.signUpTicket(this.activity, this.callback, customersModel, this.jsData.getData().getAct_id(),
                    this.jsData.getData().getTicket_id(), this.jsData.getData().getTicket_count());
        } else if (this.action.equals("printSignUp")) {
            this.outer.signUpWithPrint(this.activity, this.callback, customersModel, this.jsData);
        }

    }
}
