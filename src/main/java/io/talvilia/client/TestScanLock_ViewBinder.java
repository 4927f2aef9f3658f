/*
 * ViewBinder for TestScanLock: bind casts the target, which throws for any other type, and returns
 * a new ScanLockUnbinder whose constructor does every lookup and listener wiring.
 */
package io.talvilia.client;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TestScanLock_ViewBinder implements ViewBinder {

    @Override
    public Unbinder bind(Finder finder, Object target, Object source) {
        return createUnbinder(finder, (TestScanLock) target, source);
    }

    public Unbinder createUnbinder(Finder finder, TestScanLock target, Object source) {
        return new ScanLockUnbinder<>(target, finder, source);
    }
}
