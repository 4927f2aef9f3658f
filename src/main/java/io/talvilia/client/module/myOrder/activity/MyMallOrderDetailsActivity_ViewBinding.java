/*
 * Connects MyMallOrderDetailsActivity's view fields and click handlers, and undoes them later. The
 * constructor looks up each view by id in the source through the Finder, assigns it to the
 * activity's field, and routes contact_merchant and tx_immediate_payment to the activity's click
 * method. unbind clears every field and both listeners and can run only once per binding.
 */
package io.talvilia.client.module.myOrder.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import io.talvilia.client.R;
import io.talvilia.client.view.NoScrollListView;

public class MyMallOrderDetailsActivity_ViewBinding<T extends MyMallOrderDetailsActivity>
        implements Unbinder {
    /**
     * Activity being bound; unbind sets it to null, which is how a second unbind is detected.
     */
    protected T target;

    /**
     * Kept so unbind can remove the click listener from the contact_merchant view.
     */
    private View view2131755358;

    /**
     * Kept for the same reason for tx_immediate_payment, which has no field on the activity.
     */
    private View view2131755395;

    public MyMallOrderDetailsActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view is not of the given class;
        // the quoted text names the field in that error.
        target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'",
                RelativeLayout.class);
        target.llPaymentStatus = finder.findRequiredViewAsType(source, R.id.ll_payment_status, "field 'llPaymentStatus'",
                LinearLayout.class);
        target.iconPaymentStatus = finder.findRequiredViewAsType(source, R.id.icon_payment_status, "field 'iconPaymentStatus'",
                ImageView.class);
        target.textPaymentStatus = finder.findRequiredViewAsType(source, R.id.text_payment_status, "field 'textPaymentStatus'",
                TextView.class);
        target.list = finder.findRequiredViewAsType(source, R.id.list, "field 'list'",
                NoScrollListView.class);
        target.placeOrderTime = finder.findRequiredViewAsType(source, R.id.place_order_time, "field 'placeOrderTime'",
                TextView.class);
        target.placeOrderSerialNumber = finder.findRequiredViewAsType(source, R.id.place_order_serial_number, "field 'placeOrderSerialNumber'",
                TextView.class);
        target.methodPayment = finder.findRequiredViewAsType(source, R.id.method_payment, "field 'methodPayment'",
                TextView.class);
        target.rlButReserved = finder.findRequiredViewAsType(source, R.id.rl_but_reserved, "field 'rlButReserved'",
                RelativeLayout.class);
        target.paymentTotalAmount = finder.findRequiredViewAsType(source, R.id.payment_total_amount, "field 'paymentTotalAmount'",
                TextView.class);
        // contact_merchant is both a field and a click target, so the view is found once, cast for
        // the field and kept for its listener.
        View view = finder.findRequiredView(source, R.id.contact_merchant, "field 'contactMerchant' and method 'click'");
        target.contactMerchant = finder.castView(view, R.id.contact_merchant, "field 'contactMerchant'",
                TextView.class);
        view2131755358 = view;
        // DebouncingOnClickListener ignores clicks that come in quick succession, then passes the
        // tapped view to the activity's click.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        // Only a click target: the view is found but never stored on the activity.
        view = finder.findRequiredView(source, R.id.tx_immediate_payment, "method 'click'");
        view2131755395 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second call fails here instead of touching views and listeners that were already
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.toolbar = null;
        target.llPaymentStatus = null;
        target.iconPaymentStatus = null;
        target.textPaymentStatus = null;
        target.list = null;
        target.placeOrderTime = null;
        target.placeOrderSerialNumber = null;
        target.methodPayment = null;
        target.rlButReserved = null;
        target.paymentTotalAmount = null;
        target.contactMerchant = null;

        // Listeners are removed before the references are dropped, so the views no longer call
        // into the activity.
        view2131755358.setOnClickListener(null);
        view2131755358 = null;
        view2131755395.setOnClickListener(null);
        view2131755395 = null;

        this.target = null;
    }
}
