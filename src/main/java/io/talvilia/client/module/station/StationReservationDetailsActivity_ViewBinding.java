/*
 * Attaches the views of the reservation details screen to fields of the target activity and wires
 * their click handlers, then undoes all of it in unbind. The constructor looks up each required
 * view by id through the Finder and casts it to the widget type the field expects. Five clickable
 * views also keep a private reference so that unbind can remove their listeners. Clicks on the
 * address text and on the navigation image both call onNavigation, while the more, immediate
 * payment and cancel order views share onClick, which receives the clicked view. unbind may run
 * only once per binding; a second call throws.
 */
package io.talvilia.client.module.station;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.amap.api.maps2d.MapView;

import io.talvilia.client.R;
import io.talvilia.client.view.NoScrollListView;

public class StationReservationDetailsActivity_ViewBinding<T extends StationReservationDetailsActivity> implements Unbinder {
    /**
     * Held so that unbind clears the fields of the same activity; it is set to null once unbind
     * finishes, which marks the binding as cleared.
     */
    protected T target;
    /**
     * These view references exist only so that unbind can detach their click listeners; the
     * navigation image has no field on the target, so imgNavigationView is the only reference kept
     * to it.
     */
    private View addressView;
    private View moreMoreView;
    private View txImmediatePaymentView;
    private View cancelOrderView;
    private View imgNavigationView;

    public StationReservationDetailsActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        // A required lookup fails if the id is missing from the layout, and the quoted description
        // is used in that error message to name the field.
        target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
        target.placeOrderTime = finder.findRequiredViewAsType(source, R.id.place_order_time, "field 'placeOrderTime'", TextView.class);
        target.placeOrderSerialNumber = finder.findRequiredViewAsType(source, R.id.place_order_serial_number, "field 'placeOrderSerialNumber'", TextView.class);
        target.predeterminedTimePeriod = finder.findRequiredViewAsType(source, R.id.predetermined_time_period, "field 'predeterminedTimePeriod'", TextView.class);
        target.llPaymentStatus = finder.findRequiredViewAsType(source, R.id.ll_payment_status, "field 'llPaymentStatus'", LinearLayout.class);
        target.iconPaymentStatus = finder.findRequiredViewAsType(source, R.id.icon_payment_status, "field 'iconPaymentStatus'", ImageView.class);
        target.textPaymentStatus = finder.findRequiredViewAsType(source, R.id.text_payment_status, "field 'textPaymentStatus'", TextView.class);
        target.mapView = finder.findRequiredViewAsType(source, R.id.map, "field 'mapView'", MapView.class);
        target.list = finder.findRequiredViewAsType(source, R.id.list, "field 'list'", NoScrollListView.class);
        target.locationDetails = finder.findRequiredViewAsType(source, R.id.location_details, "field 'locationDetails'", LinearLayout.class);
        target.tvLocation = finder.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
        // The address view is both a field and a click source, so it is found once and the same
        // View is then cast for the field and given the listener.
        View view = finder.findRequiredView(source, R.id.address, "field 'address' and method 'onNavigation'");
        target.address = finder.castView(view, R.id.address, "field 'address'", TextView.class);
        addressView = view;
        // ButterKnife's debouncing listener ignores further clicks until the current one has been
        // handled, so a quick double tap triggers the handler only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onNavigation();
            }
        });
        target.tvPayType = finder.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
        view = finder.findRequiredView(source, R.id.more_more, "field 'moreMore' and method 'onClick'");
        target.moreMore = finder.castView(view, R.id.more_more, "field 'moreMore'", TextView.class);
        moreMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The clicked view is passed on so that the shared onClick can tell the more, pay
                // and cancel buttons apart by id.
                target.onClick(v);
            }
        });
        target.relativeLayout = finder.findRequiredViewAsType(source, R.id.relativeLayout, "field 'relativeLayout'", RelativeLayout.class);
        view = finder.findRequiredView(source, R.id.tx_immediate_payment, "field 'txImmediatePayment' and method 'onClick'");
        target.txImmediatePayment = finder.castView(view, R.id.tx_immediate_payment, "field 'txImmediatePayment'", TextView.class);
        txImmediatePaymentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.cancel_order, "field 'cancelOrder' and method 'onClick'");
        target.cancelOrder = finder.castView(view, R.id.cancel_order, "field 'cancelOrder'", TextView.class);
        cancelOrderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The navigation image is bound only for its click, so no field is assigned; it leads to
        // the same onNavigation as the address text.
        view = finder.findRequiredView(source, R.id.img_navigation, "method 'onNavigation'");
        imgNavigationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onNavigation();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Guards against a repeated unbind, since by then target and the stored views are already
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.toolbar = null;
        target.placeOrderTime = null;
        target.placeOrderSerialNumber = null;
        target.predeterminedTimePeriod = null;
        target.llPaymentStatus = null;
        target.iconPaymentStatus = null;
        target.textPaymentStatus = null;
        target.mapView = null;
        target.list = null;
        target.locationDetails = null;
        target.tvLocation = null;
        target.address = null;
        target.tvPayType = null;
        target.moreMore = null;
        target.relativeLayout = null;
        target.txImmediatePayment = null;
        target.cancelOrder = null;

        // Removing the listeners releases the anonymous handlers, each of which captures the
        // target activity.
        addressView.setOnClickListener(null);
        addressView = null;
        moreMoreView.setOnClickListener(null);
        moreMoreView = null;
        txImmediatePaymentView.setOnClickListener(null);
        txImmediatePaymentView = null;
        cancelOrderView.setOnClickListener(null);
        cancelOrderView = null;
        imgNavigationView.setOnClickListener(null);
        imgNavigationView = null;

        // Clearing target last makes any later unbind call fail at the guard above.
        this.target = null;
    }
}
