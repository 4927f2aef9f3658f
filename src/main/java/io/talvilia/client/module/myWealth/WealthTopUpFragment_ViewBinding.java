/*
 * Fills the fragment's recycler view, total text and pay button from the inflated layout, and
 * sends pay button clicks to the fragment's onClick. The button view is found once, cast for the
 * field and kept so that unbind can detach its listener after clearing the fields. A second unbind
 * throws because target is already null.
 */
package io.talvilia.client.module.myWealth;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import io.talvilia.client.R;
import io.talvilia.client.view.wraprecyclerview.WrapRecyclerView;

public class WealthTopUpFragment_ViewBinding<T extends WealthTopUpFragment> implements Unbinder {
    protected T target;
    private View choicePaymentView;

    public WealthTopUpFragment_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        target.rlvIntegral = finder.findRequiredViewAsType(source, R.id.rlv_integral, "field 'rlvIntegral'", WrapRecyclerView.class);
        target.paymentTotalAmount =
                finder.findRequiredViewAsType(source, R.id.payment_total_amount, "field 'paymentTotalAmount'", TextView.class);
        View view;
        // A missing or wrongly typed view fails here with the given description, before any
        // listener is attached.
        view = finder.findRequiredView(source, R.id.choice_payment, "field 'choicePayment' and method 'onClick'");
        target.choicePayment = finder.castView(view, R.id.choice_payment, "field 'choicePayment'", Button.class);
        choicePaymentView = view;
        // Debounced, so a fast double tap on pay calls onClick once and starts one invoice instead
        // of two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p1) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.rlvIntegral = null;
        target.paymentTotalAmount = null;
        target.choicePayment = null;

        choicePaymentView.setOnClickListener(null);
        choicePaymentView = null;

        this.target = null;
    }
}
