/*
 * Forwards a debounced tap on the task-creation location row to the fragment's no-argument
 * onClick, without passing the tapped view.
 */
package io.talvilia.client.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LocationClickListener extends DebouncingOnClickListener {

    final TaskCreateFragmentBinder parent;

    final TaskCreateFragment fragment;

    LocationClickListener(final TaskCreateFragmentBinder parent, final TaskCreateFragment fragment) {
        this.parent = parent;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onClick();
    }
}
