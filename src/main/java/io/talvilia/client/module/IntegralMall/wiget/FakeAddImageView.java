package io.talvilia.client.module.IntegralMall.wiget;

import android.content.Context;
import android.graphics.PointF;
import android.support.v7.widget.AppCompatImageView;

/**
 * The "+" image that flies to the cart; ObjectAnimator drives it through the "mPointF" property.
 */
public class FakeAddImageView extends AppCompatImageView {
    private PointF mPointF;

    public FakeAddImageView(Context context) {
        super(context);
    }

    /**
     * ObjectAnimator finds this setter from the property name "mPointF", so renaming either breaks
     * the animation. Each value moves the view.
     */
    public void setMPointF(PointF pointF) {
        mPointF = pointF;
        setX(pointF.x);
        setY(pointF.y);
    }

    public PointF getMPointF() {
        return mPointF;
    }
}
