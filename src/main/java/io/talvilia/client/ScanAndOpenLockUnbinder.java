/*
 * Binds the scan-and-open activity's views by id and wires its Start and Stop buttons to startScan
 * and stopScan through debouncing click listeners. The constructor does all the lookups and
 * wiring. unbind reverses them by nulling the six view fields, detaching both listeners and
 * dropping the target, so it can succeed only once.
 */
package io.talvilia.client;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

public class ScanAndOpenLockUnbinder<T extends TestScanAndOpenLock> implements Unbinder {

    protected T target;

    /**
     * Kept only so unbind can remove the listeners set on these two views.
     */
    private View startView;
    private View stopView;

    public ScanAndOpenLockUnbinder(T target, Finder finder, Object source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is missing, and castView then checks the type as a
        // separate step so the same raw view can also receive the listener.
        view = finder.findRequiredView(source, R.id.start, "field 'start' and method 'startScan'");
        target.start = finder.castView(view, R.id.start, "field 'start'", Button.class);
        this.startView = view;
        view.setOnClickListener(new ScanAndOpenStartClick(this, target));

        view = finder.findRequiredView(source, R.id.suspended, "field 'suspended' and method 'stopScan'");
        target.suspended = finder.castView(view, R.id.suspended, "field 'suspended'", Button.class);
        this.stopView = view;
        view.setOnClickListener(new ScanAndOpenStopClick(this, target));

        target.successful = finder.findRequiredViewAsType(source, R.id.successful, "field 'successful'", TextView.class);
        target.failure = finder.findRequiredViewAsType(source, R.id.failure, "field 'failure'", TextView.class);
        target.deviceIDText = finder.findRequiredViewAsType(source, R.id.deviceIdTxt, "field 'deviceIDText'", EditText.class);
        target.passwordText = finder.findRequiredViewAsType(source, R.id.passwordTxt, "field 'passwordText'", EditText.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.start = null;
        target.suspended = null;
        target.successful = null;
        target.failure = null;
        target.deviceIDText = null;
        target.passwordText = null;
        startView.setOnClickListener(null);
        startView = null;
        stopView.setOnClickListener(null);
        stopView = null;
        this.target = null;
    }
}
