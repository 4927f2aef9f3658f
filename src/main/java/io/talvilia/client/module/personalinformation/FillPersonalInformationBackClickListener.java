/*
 * Made for the back icon together with the activity binding and the activity. The base class
 * ignores repeated clicks until it re-enables itself on the main thread, so a quick double tap
 * reaches onClick once.
 */
package io.talvilia.client.module.personalinformation;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards a debounced click on the back icon to the activity's onClick, which then finishes the
 * activity.
 */
class FillPersonalInformationBackClickListener extends DebouncingOnClickListener {
    final  FillPersonalInformationActivity_ViewBinding binding;
    final  FillPersonalInformationActivity activity;

    FillPersonalInformationBackClickListener(FillPersonalInformationActivity_ViewBinding binding, FillPersonalInformationActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
