package io.talvilia.client.base;

import android.os.Handler;
import android.os.Message;

import io.talvilia.client.event.UmengEvent;
import io.talvilia.client.util.Tips;

/**
 * Shows a push message that arrived while the app is open as a tip on the activity.
 */
class UmengEventHandler extends Handler {
    final BaseCompatActivity activity;

    UmengEventHandler(BaseCompatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // The event is expected under "umeng_event". Messages without it are ignored.
        UmengEvent event = (UmengEvent) msg.getData().getSerializable("umeng_event");
        // No tip is shown on an activity that is already finishing.
        if (event != null && !activity.isFinishing()) {
            Tips.showShortActionClick(activity, event.getTitle(), false);
        }
    }
}
