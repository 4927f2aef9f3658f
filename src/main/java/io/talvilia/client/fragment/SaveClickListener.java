/*
 * Forwards a debounced tap on the image list's save view to the fragment's myClick with that view.
 * The delete listener calls the same method.
 */
package io.talvilia.client.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SaveClickListener extends DebouncingOnClickListener {
    final ImageListFragmentBinder parent;
    final ImageListFragment fragment;

    SaveClickListener(final ImageListFragmentBinder parent, final ImageListFragment imageListFragment) {
        this.parent = parent;
        this.fragment = imageListFragment;
    }

    @Override
    public void doClick(View view) {
        fragment.myClick(view);
    }
}
