// Stand-in for SparkleMotion's Animation (com.ifttt.sparklemotion.a_2): moves a view by how far its page is from the centre.
package com.ifttt.sparklemotion;

import android.view.View;

public abstract class a_2 {
    protected a_2(c_2 page) {
    }

    /** position is the page's offset from the centre in page widths (-1 left, 0 shown, 1 right). */
    protected abstract void animate(View view, float position, int pageWidth);
}
