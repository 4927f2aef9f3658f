// Stand-in for the realtime client's data-message listener (centrifuge-android, not served).
package com.centrifugal.centrifuge.android.c;

import com.centrifugal.centrifuge.android.d.a_2;

public interface b_2 {
    void onNewDataMessage(a_2 message);
}
