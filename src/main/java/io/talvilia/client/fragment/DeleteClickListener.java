/*
 * Forwards a debounced tap on the image list's delete view to the fragment's myClick with that
 * view. Butter Knife's DebouncingOnClickListener drops repeated taps in quick succession.
 */
package io.talvilia.client.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DeleteClickListener extends DebouncingOnClickListener {
    final ImageListFragmentBinder parent;
    final ImageListFragment fragment;

    DeleteClickListener(final ImageListFragmentBinder parent, final ImageListFragment imageListFragment) {
        this.parent = parent;
        this.fragment = imageListFragment;
    }

    @Override
    public void doClick(View view) {
        fragment.myClick(view);
    }
}
