/*
 * Loading indicator: onDraw paints a fixed 270-degree arc, and an ObjectAnimator spins the whole
 * view through its rotation property, so the arc needs no redraw per frame.
 */
package io.talvilia.client.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * Spinner drawn as an open arc that turns while the door is being opened.
 */
public class WSCircleRotate extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final ObjectAnimator animator;

    public WSCircleRotate(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density);
        paint.setColor(Color.WHITE);
        // One turn per 1000 ms, repeated without end, at constant speed because of the linear
        // interpolator.
        animator = ObjectAnimator.ofFloat(this, "rotation", 0f, 360f);
        animator.setDuration(1000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
    }

    public void startRotate() {
        // Repeated calls leave a running spin untouched instead of starting it again.
        if (!animator.isStarted()) {
            animator.start();
        }
    }

    public void stopRotate() {
        // cancel leaves the view at whatever angle it had reached, so rotation is reset to 0 here.
        animator.cancel();
        setRotation(0);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the endless animator once the view leaves the window.
        animator.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = paint.getStrokeWidth();
        // Insetting by the stroke width keeps the stroke, which is centred on the oval's edge,
        // inside the view bounds.
        oval.set(inset, inset, getWidth() - inset, getHeight() - inset);
        // Sweeps 270 degrees clockwise from the 3 o'clock position, leaving a quarter gap that
        // makes the turning visible.
        canvas.drawArc(oval, 0, 270, false, paint);
    }
}
