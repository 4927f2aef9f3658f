// Stand-in for ViewPagerIndicator's ScrollBar (com.shizhefei.view.indicator.slidebar): what marks the selected tab.
package com.shizhefei.view.indicator.slidebar;

import android.graphics.Canvas;

public interface ScrollBar {
    void draw(Canvas canvas, int left, int right, int bottom);
}
