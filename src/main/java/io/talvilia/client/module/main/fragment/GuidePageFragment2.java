/*
 * Passes page index 2 to GuidePageFragment. Both constructors build the same page and ignore the
 * motion argument.
 */
package io.talvilia.client.module.main.fragment;

import com.ifttt.sparklemotion.SparkleMotion;

/**
 * Intro page 3, drawn by GuidePageFragment.
 */
public class GuidePageFragment2 extends GuidePageFragment {
  public GuidePageFragment2() {
    super(2);
  }

  public GuidePageFragment2(SparkleMotion motion) {
    // The page is a still image, so it registers no motion effects.
    super(2);
  }
}
