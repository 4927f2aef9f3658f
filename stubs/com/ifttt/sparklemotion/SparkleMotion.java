// Stand-in for SparkleMotion (com.ifttt.sparklemotion.SparkleMotion), the same object as e_2, bound to a SparkleViewPagerLayout's pager.
package com.ifttt.sparklemotion;

public class SparkleMotion extends e_2 {
    public static SparkleMotion with(SparkleViewPagerLayout layout) {
        SparkleMotion motion = new SparkleMotion();
        layout.getViewPager().setPageTransformer(false, motion);
        return motion;
    }
}
