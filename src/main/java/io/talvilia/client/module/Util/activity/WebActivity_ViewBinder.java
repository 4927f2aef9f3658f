/*
 * bind builds a WebActivity_ViewBinding for the target, finder and source, which fills the
 * activity's views and is returned as the Unbinder that releases them.
 */
package io.talvilia.client.module.Util.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WebActivity_ViewBinder implements ViewBinder<WebActivity> {
    @Override public Unbinder bind(Finder finder, WebActivity target, Object source) {
        return new WebActivity_ViewBinding<>(target, finder, source);
    }
}
