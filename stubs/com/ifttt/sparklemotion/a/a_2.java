// Stand-in for SparkleMotion's ParallaxAnimation (com.ifttt.sparklemotion.a.a_2): a view that moves sideways at its own speed as the page scrolls.
package com.ifttt.sparklemotion.a;

import android.view.View;

import com.ifttt.sparklemotion.c_2;

public class a_2 extends com.ifttt.sparklemotion.a_2 {
    private final float factor;

    /** factor: extra sideways move in page widths per page scrolled; negative moves ahead of the page, positive lags behind. */
    public a_2(c_2 page, float factor) {
        super(page);
        this.factor = factor;
    }

    @Override
    protected void animate(View view, float position, int pageWidth) {
        view.setTranslationX(-position * pageWidth * factor);
    }
}
