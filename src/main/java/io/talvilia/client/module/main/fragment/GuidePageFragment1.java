/*
 * Passes page index 1 to GuidePageFragment. Both constructors build the same page and ignore the
 * motion argument.
 */
package io.talvilia.client.module.main.fragment;

import com.ifttt.sparklemotion.SparkleMotion;

/**
 * Intro page 2, drawn by GuidePageFragment.
 */
public class GuidePageFragment1 extends GuidePageFragment {
  public GuidePageFragment1() {
    super(1);
  }

  public GuidePageFragment1(SparkleMotion motion) {
    // The page is a still image, so it registers no motion effects.
    super(1);
  }
}
