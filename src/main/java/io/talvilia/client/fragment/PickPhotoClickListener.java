/*
 * Forwards a debounced tap on the pick-photo button to the fragment's pickPhoto with the tapped
 * view. Butter Knife's debouncing drops repeated taps in quick succession.
 */
package io.talvilia.client.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PickPhotoClickListener extends DebouncingOnClickListener {

    final TaskCreateFragmentBinder parent;

    final TaskCreateFragment fragment;

    PickPhotoClickListener(final TaskCreateFragmentBinder parent, final TaskCreateFragment fragment) {
        this.parent = parent;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.pickPhoto(view);
    }
}
