package io.talvilia.client.module.IntegralMall.wiget;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

/**
 * Moves along a quadratic Bezier curve from the start to the end point, bent by the control point.
 */
public class PointFTypeEvaluator implements TypeEvaluator<PointF> {
    private final PointF control;

    public PointFTypeEvaluator(PointF control) {
        this.control = control;
    }

    @Override
    public PointF evaluate(float t, PointF start, PointF end) {
        // B(t) = u²·start + 2tu·control + t²·end, with u = 1 − t. Start (0,0), control (50,100)
        // and end (100,0) at t = 0.5 give (50,50).
        float u = 1 - t;
        return new PointF(u * u * start.x + 2 * t * u * control.x + t * t * end.x,
                u * u * start.y + 2 * t * u * control.y + t * t * end.y);
    }
}
