// Stand-in for CurtainView's option types (org.aicaprio.curtainview.b_2): the edge the curtain hangs from and its status.
package org.aicaprio.curtainview;

public class b_2 {
    /** Gravity: TOP closes upwards, BOTTOM closes downwards. */
    public enum b_3 {
        TOP, BOTTOM
    }

    /** Status. */
    public enum c_2 {
        OPENED, CLOSED
    }
}
