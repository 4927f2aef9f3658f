// Stand-in for SparkleMotion's TranslationAnimation (com.ifttt.sparklemotion.a.c_2): moves a view from one translation to another as its page leaves the centre.
package com.ifttt.sparklemotion.a;

import android.view.View;

import com.ifttt.sparklemotion.a_2;

public class c_2 extends a_2 {
    private final float fromX, fromY, toX, toY;
    private final boolean absolute;

    /** absolute: the values are pixels; otherwise fractions of the view's width and height. */
    public c_2(com.ifttt.sparklemotion.c_2 page, float fromX, float fromY, float toX, float toY, boolean absolute) {
        super(page);
        this.fromX = fromX;
        this.fromY = fromY;
        this.toX = toX;
        this.toY = toY;
        this.absolute = absolute;
    }

    @Override
    protected void animate(View view, float position, int pageWidth) {
        float f = Math.min(1, Math.abs(position));
        view.setTranslationX((fromX + (toX - fromX) * f) * (absolute ? 1 : view.getWidth()));
        view.setTranslationY((fromY + (toY - fromY) * f) * (absolute ? 1 : view.getHeight()));
    }
}
