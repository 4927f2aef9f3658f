package io.talvilia.client.util;

import android.app.Activity;

/**
 * The same picker as MultiImageSelector, under the name the post screen uses.
 */
public class MultiImageSelector1 extends MultiImageSelector {
    public static MultiImageSelector1 create(Activity activity) {
        // It returns the subclass; all settings are inherited unchanged.
        return new MultiImageSelector1();
    }
}
