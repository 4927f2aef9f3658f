/*
 * Made for the female row together with its binding and fragment. The base class ignores repeated
 * clicks until it re-enables itself on the main thread, and the clicks that pass go to the
 * fragment's shared handler.
 */
package io.talvilia.client.module.personalinformation;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards a debounced click on ll_female to the fragment's onClick, which handles every bound
 * view.
 */
class FillFragmentFemaleRowClickListener extends DebouncingOnClickListener {
    final  FillFragment_ViewBinding binding;
    final  FillFragment fragment;

    FillFragmentFemaleRowClickListener(FillFragment_ViewBinding binding, FillFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onClick(view);
    }
}
