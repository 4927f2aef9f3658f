/*
 * Binds the scan-only activity's buttons, status text and two input fields by id, and wires Start
 * and Stop to startScan and stopScan through debouncing listeners. Unlike the scan-and-open
 * binder, it looks up no failure view, because this screen reports everything in one text view.
 * unbind nulls the five fields, detaches both listeners and clears the target.
 */
package io.talvilia.client;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

public class ScanLockUnbinder<T extends TestScanLock> implements Unbinder {

    protected T target;

    /**
     * Held so unbind can detach the listeners attached in the constructor.
     */
    private View startView;
    private View stopView;

    public ScanLockUnbinder(T target, Finder finder, Object source) {
        this.target = target;

        View view;
        // The lookup and the type cast are separate steps because the raw view also receives the
        // click listener; either step throws on a missing id or a wrong type.
        view = finder.findRequiredView(source, R.id.start, "field 'start' and method 'startScan'");
        target.start = finder.castView(view, R.id.start, "field 'start'", Button.class);
        this.startView = view;
        view.setOnClickListener(new ScanLockStartClick(this, target));

        view = finder.findRequiredView(source, R.id.suspended, "field 'suspended' and method 'stopScan'");
        target.suspended = finder.castView(view, R.id.suspended, "field 'suspended'", Button.class);
        this.stopView = view;
        view.setOnClickListener(new ScanLockStopClick(this, target));

        target.successful = finder.findRequiredViewAsType(source, R.id.successful, "field 'successful'", TextView.class);
        target.deviceIDText = finder.findRequiredViewAsType(source, R.id.deviceIdTxt, "field 'deviceIDText'", EditText.class);
        target.passwordText = finder.findRequiredViewAsType(source, R.id.passwordTxt, "field 'passwordText'", EditText.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.start = null;
        target.suspended = null;
        target.successful = null;
        target.deviceIDText = null;
        target.passwordText = null;
        startView.setOnClickListener(null);
        startView = null;
        stopView.setOnClickListener(null);
        stopView = null;
        this.target = null;
    }
}
