/*
 * Creates the view binding for an EmployeesActivity and returns it as the Unbinder that later
 * clears its three fields.
 */
package io.talvilia.client.module.employees;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EmployeesActivity_ViewBinder implements ViewBinder<EmployeesActivity> {
    @Override public Unbinder bind(Finder finder, EmployeesActivity target, Object source) {
        return new EmployeesActivity_ViewBinding<>(target, finder, source);
    }
}
