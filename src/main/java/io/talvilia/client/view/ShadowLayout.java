/*
 * Container that paints a white rounded rectangle with a shadow layer over its padding-inset area,
 * before the children draw on top.
 */
package io.talvilia.client.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * FrameLayout that draws a soft rounded shadow behind its content, inside its padding.
 */
public class ShadowLayout extends FrameLayout {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final float radius;

    public ShadowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        radius = 4 * density;
        int pad = (int) (6 * density);
        // Replaces any padding set in XML. The 6dp margin leaves room for the 4dp blur and the 1dp
        // downward offset.
        setPadding(pad, pad, pad, pad);
        // A shadow layer on shapes, as opposed to text, draws reliably only in software rendering,
        // hence the software layer.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        // ViewGroups skip onDraw by default, so without this the card is never painted.
        setWillNotDraw(false);
        paint.setColor(Color.WHITE);
        paint.setShadowLayer(radius, 0, density, 0x33000000);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // At density 2 on a 200 by 100 view, the card spans 12,12 to 188,88.
        rect.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        canvas.drawRoundRect(rect, radius, radius, paint);
    }
}
