/*
 * One matrix holds the image placement: fit() resets it when size or picture changes, pinches
 * scale it and single-finger drags move it. onSizeChanged sizes the centred frame from ratio(),
 * onDraw darkens everything outside the frame, and clip() renders the drawable through the same
 * matrix into a frame-sized bitmap.
 */
package io.talvilia.client.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * Image that the user drags and pinches under a fixed frame; clip() returns what lies inside the
 * frame. The frame has the width-to-height ratio of ratio() (1000:631 here).
 */
public class ClipRectangleImageView extends ImageView {
    /**
     * Shared by fit, the scale listener and onTouchEvent, and pushed to the view after each
     * change.
     */
    private final Matrix matrix = new Matrix();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF frame = new RectF();
    private final ScaleGestureDetector scaleDetector;
    /**
     * Last touch position, used to move the image by the change since the previous event.
     */
    private float lastX, lastY;

    public ClipRectangleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Scales about the fingers' focus point, so the spot under the fingers stays in
                // place.
                matrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                setImageMatrix(matrix);
                return true;
            }
        });
    }

    /**
     * Width over height of the frame; subclasses override it, and onSizeChanged reads it.
     */
    protected float ratio() {
        return 1000f / 631f;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Tries 90% of the width first; when that is too tall, uses 90% of the height. w=1000,
        // h=800 gives 900 x 567.9; w=1000, h=400 gives 570.5 x 360.
        float fw = w * 0.9f, fh = fw / ratio();
        if (fh > h * 0.9f) {
            fh = h * 0.9f;
            fw = fh * ratio();
        }
        frame.set((w - fw) / 2, (h - fh) / 2, (w + fw) / 2, (h + fh) / 2);
        // The frame changed, so the image is placed again to cover it.
        fit();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // frame is still null while the ImageView constructor sets an XML src.
        if (frame != null && getWidth() > 0) {
            fit();
        }
    }

    /**
     * Centres the image so that it just covers the frame.
     */
    private void fit() {
        Drawable d = getDrawable();
        if (d != null && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
            float dw = d.getIntrinsicWidth(), dh = d.getIntrinsicHeight();
            // The larger factor makes the image cover the whole frame: a 2000x1000 drawable under
            // a 900x567.9 frame gets max(0.45, 0.568) = 0.568, so 1135.8 x 567.9.
            float scale = Math.max(frame.width() / dw, frame.height() / dh);
            matrix.setScale(scale, scale);
            // Centres the scaled image in the view, which is also where the frame is centred.
            matrix.postTranslate((getWidth() - dw * scale) / 2, (getHeight() - dh * scale) / 2);
            setImageMatrix(matrix);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        // Moves the image only for one-finger moves outside a pinch, so lifting one finger of a
        // pinch does not jolt it.
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && event.getPointerCount() == 1 && !scaleDetector.isInProgress()) {
            matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
            setImageMatrix(matrix);
        }
        // Updated on every event, including down, so a new touch moves from where it starts
        // instead of jumping.
        lastX = event.getX();
        lastY = event.getY();
        // Returns true to keep receiving the rest of the gesture.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x99000000);
        // Four rectangles cover above, below, left and right of the frame, leaving its inside
        // clear.
        canvas.drawRect(0, 0, getWidth(), frame.top, paint);
        canvas.drawRect(0, frame.bottom, getWidth(), getHeight(), paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
        canvas.drawRect(frame.right, frame.top, getWidth(), frame.bottom, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        // Then outlines the frame in white.
        canvas.drawRect(frame, paint);
    }

    /**
     * The image area inside the frame, at screen resolution.
     */
    public Bitmap clip() {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, (int) frame.width()), Math.max(1, (int) frame.height()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Shifts the frame's top-left corner to the bitmap's origin, then applies the on-screen
        // matrix, so the bitmap holds exactly the framed pixels.
        canvas.translate(-frame.left, -frame.top);
        canvas.concat(getImageMatrix());
        if (getDrawable() != null) {
            getDrawable().draw(canvas);
        }
        return bitmap;
    }
}
