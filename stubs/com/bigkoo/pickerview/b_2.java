// Stand-in for Android-PickerView's TimePickerView under its scrambled name (com.bigkoo.pickerview.b_2), with its Builder as a_2.
package com.bigkoo.pickerview;

import android.content.Context;

public class b_2 extends TimePickerView {
    b_2(Builder b) {
        super(b);
    }

    /** TimePickerView.Builder. */
    public static class a_2 extends Builder {
        public a_2(Context context, b_3 listener) {
            super(context, listener);
        }
    }
}
