/*
 * Binds the entrance-guard activity's two buttons and two text views by id when constructed, and
 * nulls those same fields on unbind. It attaches no click handlers, because the activity sets its
 * own listeners after binding.
 */
package io.talvilia.client;

import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

public class EntranceGuardUnbinder<T extends TestEntranceGuard> implements Unbinder {

    protected T target;

    /**
     * Each lookup throws if the id is absent or the view is not the named type; the quoted string
     * only labels the field in that error.
     */
    public EntranceGuardUnbinder(T target, Finder finder, Object source) {
        this.target = target;

        target.start =  finder.findRequiredViewAsType(source, R.id.start, "field 'start'", Button.class);
        target.suspended = finder.findRequiredViewAsType(source, R.id.suspended, "field 'suspended'", Button.class);
        target.successful = finder.findRequiredViewAsType(source, R.id.successful, "field 'successful'", TextView.class);
        target.failure = finder.findRequiredViewAsType(source, R.id.failure, "field 'failure'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.start = null;
        target.suspended = null;
        target.successful = null;
        target.failure = null;
        // Clearing target last makes a second unbind call throw at the null check above.
        this.target = null;
    }
}
