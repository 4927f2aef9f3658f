/*
 * bind returns an ImageFragment_ViewBinding built from the target, finder and source, as the
 * Unbinder for that fragment's view fields.
 */
package io.talvilia.client.module.Util.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ImageFragment_ViewBinder implements ViewBinder<ImageFragment> {
    @Override
    public Unbinder bind(Finder finder, ImageFragment target, Object source) {
        return new ImageFragment_ViewBinding<>(target, finder, source);
    }
}
