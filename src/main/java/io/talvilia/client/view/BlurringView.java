package io.talvilia.client.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws a blurred, lightly tinted copy of another view, for use as an overlay background. The
 * blur comes from drawing the view into a bitmap scaled down by DOWNSAMPLE and scaling it back up
 * with filtering.
 */
public class BlurringView extends View {
    private static final int DOWNSAMPLE = 8;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private View blurredView;
    private boolean drawing;

    public BlurringView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBlurredView(View blurredView) {
        this.blurredView = blurredView;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // drawing guards against recursion when this view lies inside the blurred view
        if (drawing || blurredView == null || blurredView.getWidth() == 0 || blurredView.getHeight() == 0) {
            return;
        }
        // Integer division rounds down, and max(1, ...) keeps the bitmap at least 1×1. For
        // example, a 1000×5 view gives a 125×1 bitmap.
        int w = Math.max(1, blurredView.getWidth() / DOWNSAMPLE);
        int h = Math.max(1, blurredView.getHeight() / DOWNSAMPLE);
        Bitmap small = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas smallCanvas = new Canvas(small);
        // Shrinks the drawing so that the full-size view fits the small bitmap.
        smallCanvas.scale(1f / DOWNSAMPLE, 1f / DOWNSAMPLE);
        drawing = true;
        blurredView.draw(smallCanvas);
        drawing = false;
        canvas.save();
        int[] from = new int[2], to = new int[2];
        blurredView.getLocationInWindow(from);
        getLocationInWindow(to);
        // Offsets by the gap between the two views' window positions, so the blur lines up with
        // the view it copies.
        canvas.translate(from[0] - to[0], from[1] - to[1]);
        // Scaling back up with FILTER_BITMAP_FLAG interpolates between the few pixels, and that
        // interpolation is what makes the blur.
        canvas.scale(DOWNSAMPLE, DOWNSAMPLE);
        canvas.drawBitmap(small, 0, 0, paint);
        canvas.restore();
        // The tint goes on after restore(), so it covers this whole view unscaled.
        canvas.drawColor(0x66FFFFFF);
        // A new bitmap is made on every draw and nothing keeps it afterwards.
        small.recycle();
    }
}
