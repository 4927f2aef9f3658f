/*
 * Factory that returns a new MyMallOrderDetailsActivity_ViewBinding for the given activity and
 * view source; the binding does the field and listener work.
 */
package io.talvilia.client.module.myOrder.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyMallOrderDetailsActivity_ViewBinder
        implements ViewBinder<MyMallOrderDetailsActivity> {
    @Override
    public Unbinder bind(Finder finder, MyMallOrderDetailsActivity target, Object source) {
        return new MyMallOrderDetailsActivity_ViewBinding<>(target, finder, source);
    }
}
