/*
 * Measures itself to fit a circle of the set radius plus the largest child, then places each child
 * centred on a point of that circle, spaced 360/count degrees apart from the start angle. Setting
 * radius or start angle requests a new layout.
 */
package io.talvilia.client.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out evenly on a circle around its centre, the first one at the start angle.
 */
public class CircleLayout extends ViewGroup {
    /**
     * Radius in pixels from the centre to each child's centre; 0 stacks every child at the centre.
     */
    private int radius;
    private int changeCorner;

    public CircleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRadius(int radius) {
        this.radius = radius;
        requestLayout();
    }

    /**
     * Start angle in degrees, clockwise from the right.
     */
    public void setChangeCorner(int changeCorner) {
        this.changeCorner = changeCorner;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children are measured unconstrained, at their own wanted sizes.
        measureChildren(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int size = 2 * radius;
        for (int i = 0; i < getChildCount(); i++) {
            // Adds the largest child side so children at the edge stay inside: radius 100 with a
            // 40x30 child gives 240.
            size = Math.max(size, 2 * radius + Math.max(getChildAt(i).getMeasuredWidth(), getChildAt(i).getMeasuredHeight()));
        }
        // resolveSize lets the parent's spec cap or fix this wanted size.
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        int cx = (r - l) / 2, cy = (b - t) / 2;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            // Screen y grows downward, so rising angles run clockwise; with 4 children and a start
            // of 0 they sit at 0, 90, 180 and 270 degrees: right, bottom, left, top.
            double angle = Math.toRadians(changeCorner + 360.0 * i / count);
            // Subtracting half the child size centres it on the point: width 240, radius 100, a
            // 40-wide child at 0 degrees gets x = 120 + 100 - 20 = 200, ending at 240.
            int x = cx + (int) (radius * Math.cos(angle)) - child.getMeasuredWidth() / 2;
            int y = cy + (int) (radius * Math.sin(angle)) - child.getMeasuredHeight() / 2;
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
        }
    }
}
