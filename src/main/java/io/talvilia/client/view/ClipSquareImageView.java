/*
 * Square version of the frame crop: ratio 1 makes the frame's side 90% of the view's smaller side.
 */
package io.talvilia.client.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * ClipRectangleImageView with a square frame, for avatars.
 */
public class ClipSquareImageView extends ClipRectangleImageView {

    public ClipSquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected float ratio() {
        return 1f;
    }
}
