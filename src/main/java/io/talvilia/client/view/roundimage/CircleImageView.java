package io.talvilia.client.view.roundimage;

import android.content.Context;
import android.util.AttributeSet;

import io.talvilia.client.view.img.RoundedImageView;

/**
 * ImageView whose image is clipped to a circle (rounded ends if the view is not square).
 */
public class CircleImageView extends RoundedImageView {

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected float cornerRadius(int width, int height) {
        // Half the shorter side, so a square view gets a full circle; for example, 100x60 gives
        // radius 30.
        return Math.min(width, height) / 2f;
    }
}
