// Stand-in for SparkleMotion (com.ifttt.sparklemotion.e_2): runs registered animations on views of the pages as the ViewPager scrolls.
package com.ifttt.sparklemotion;

import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class e_2 implements ViewPager.PageTransformer {
    private final List<a_2[]> animations = new ArrayList<>();
    private final List<int[]> targets = new ArrayList<>();
    private a_2[] pending;

    /** animate: the animations that the next a(int...) ties to views. */
    public e_2 a(a_2... animations) {
        pending = animations;
        return this;
    }

    /** on: runs the animations given last on the views with these ids. */
    public void a(int... ids) {
        animations.add(pending);
        targets.add(ids);
    }

    @Override
    public void transformPage(View page, float position) {
        for (int i = 0; i < targets.size(); i++) {
            for (int id : targets.get(i)) {
                View view = page.findViewById(id);
                for (int k = 0; view != null && k < animations.get(i).length; k++) {
                    animations.get(i)[k].animate(view, position, page.getWidth());
                }
            }
        }
    }
}
