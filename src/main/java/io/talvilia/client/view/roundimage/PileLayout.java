/*
 * Measures every child with the parent's specs and places them left to right, advancing two thirds
 * of each child's width. Earlier children are drawn first, so each later child covers the one
 * before it. The measured width adds up those same steps, so it matches where the last child ends.
 */
package io.talvilia.client.view.roundimage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children (avatars) out in one row, each overlapping the one before it by a third of
 * its width.
 */
public class PileLayout extends ViewGroup {

    public PileLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0, height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            // Three 30 px children give 30 + 20 + 20 = 70, matching the layout's starts at 0, 20
            // and 40. Integer division drops any remainder.
            width += i == 0 ? child.getMeasuredWidth() : child.getMeasuredWidth() * 2 / 3;
            height = Math.max(height, child.getMeasuredHeight());
        }
        // resolveSize uses the spec's size when it is EXACTLY, and caps the wanted size at it when
        // it is AT_MOST.
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int x = getPaddingLeft();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Every child is aligned to the top padding; a shorter child is not centred
            // vertically.
            child.layout(x, getPaddingTop(), x + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
            // This step must stay equal to onMeasure's two thirds, or the last child would not end
            // at the measured width.
            x += child.getMeasuredWidth() * 2 / 3;
        }
    }
}
