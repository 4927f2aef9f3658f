/*
 * Made for the save button together with the activity binding and the activity. The base class
 * ignores repeated clicks until it re-enables itself on the main thread, so a quick double tap
 * does not save twice.
 */
package io.talvilia.client.module.personalinformation;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards a debounced click on the save button to the activity's onClick, which advances the step
 * or saves.
 */
class FillPersonalInformationSaveClickListener extends DebouncingOnClickListener {
    final  FillPersonalInformationActivity_ViewBinding binding;
    final  FillPersonalInformationActivity activity;

    FillPersonalInformationSaveClickListener(FillPersonalInformationActivity_ViewBinding binding, FillPersonalInformationActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
