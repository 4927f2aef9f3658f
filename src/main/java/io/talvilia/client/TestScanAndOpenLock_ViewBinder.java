/*
 * ViewBinder for TestScanAndOpenLock: bind casts the target, which throws for any other type, and
 * returns a new ScanAndOpenLockUnbinder whose constructor does every lookup and listener wiring.
 */
package io.talvilia.client;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TestScanAndOpenLock_ViewBinder implements ViewBinder {

    @Override
    public Unbinder bind(Finder finder, Object target, Object source) {
        return createUnbinder(finder, (TestScanAndOpenLock) target, source);
    }

    public Unbinder createUnbinder(Finder finder, TestScanAndOpenLock target, Object source) {
        return new ScanAndOpenLockUnbinder<>(target, finder, source);
    }
}
