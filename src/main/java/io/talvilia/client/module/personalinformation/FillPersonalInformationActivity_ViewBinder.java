/*
 * Hands a FillPersonalInformationActivity its view binding, which attaches the save and back click
 * handlers.
 */
package io.talvilia.client.module.personalinformation;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * 完善用户资料
 */


public final class FillPersonalInformationActivity_ViewBinder implements ViewBinder<FillPersonalInformationActivity> {

    @Override
    public Unbinder bind(Finder finder, FillPersonalInformationActivity target, Object source) {
        // The returned Unbinder is the object whose unbind later clears these bindings.
        return new FillPersonalInformationActivity_ViewBinding<>(target, finder, source);
    }
}
