// Stand-in for SparkleMotion's Page (com.ifttt.sparklemotion.c_2): which pages an animation runs on.
package com.ifttt.sparklemotion;

public class c_2 {
    /** allPages: the animation runs on every page that holds its views. */
    public static c_2 a() {
        return new c_2();
    }
}
