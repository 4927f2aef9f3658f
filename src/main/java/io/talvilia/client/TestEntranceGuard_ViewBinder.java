/*
 * ViewBinder for TestEntranceGuard: bind casts the target, which throws for any other type, and
 * returns a new EntranceGuardUnbinder whose constructor does every view lookup.
 */
package io.talvilia.client;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TestEntranceGuard_ViewBinder implements ViewBinder {

    @Override
    public Unbinder bind(Finder finder, Object target, Object source) {
        return createUnbinder(finder, (TestEntranceGuard) target,source);
    }

    public Unbinder createUnbinder(Finder finder, TestEntranceGuard target, Object source) {
        return new EntranceGuardUnbinder<>(target, finder, source);
    }
}
