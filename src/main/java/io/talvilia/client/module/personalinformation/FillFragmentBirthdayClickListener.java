/*
 * Holds the binding and the fragment it was made with. A click that passes the debounce goes to
 * the fragment's single onClick, which is shared by all the fragment's bound views.
 */
package io.talvilia.client.module.personalinformation;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards a debounced click on birthday to the fragment's onClick, which handles every bound
 * view.
 */
class FillFragmentBirthdayClickListener extends DebouncingOnClickListener {
    final  FillFragment_ViewBinding binding;
    final  FillFragment fragment;

    FillFragmentBirthdayClickListener(FillFragment_ViewBinding binding, FillFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        // The view is passed on unchanged so the shared handler can tell which view was clicked.
        fragment.onClick(view);
    }
}
