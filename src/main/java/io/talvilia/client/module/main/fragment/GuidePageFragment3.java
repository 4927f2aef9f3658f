/*
 * Passes page index 3 to GuidePageFragment, which draws the page and handles it. Both constructors
 * build the same page and ignore the motion argument.
 */
package io.talvilia.client.module.main.fragment;

import com.ifttt.sparklemotion.SparkleMotion;

/**
 * Last intro page: its button marks the intro as seen and leaves it (see GuidePageFragment).
 */
public class GuidePageFragment3 extends GuidePageFragment {
  public GuidePageFragment3() {
    super(3);
  }

  public GuidePageFragment3(SparkleMotion motion) {
    // The page is a still image, so it registers no motion effects.
    super(3);
  }
}
