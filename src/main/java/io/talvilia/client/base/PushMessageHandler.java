/*
 * Push message handler that, while the app is in the foreground, forwards each incoming message's
 * title to subscribers as a UmengEvent on the default EventBus. The notification itself is still
 * built by the superclass.
 */
package io.talvilia.client.base;

import android.app.Notification;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;

import org.greenrobot.eventbus.EventBus;

import io.talvilia.client.event.UmengEvent;
import io.talvilia.client.util.activityUtil.MainUtil;

class PushMessageHandler extends UmengMessageHandler {
    final CustomerApplication application;

    PushMessageHandler(CustomerApplication application) {
        this.application = application;
    }

    @Override
    public Notification getNotification(Context context, UMessage uMessage) {
        // In the background nothing is posted, so a subscriber sees only messages that arrive
        // while the app is in front.
        if (MainUtil.isRunningForeground()){
            Log.e("=================      ", uMessage.toString()+" getNotification    "+uMessage.title);

            // Messages with an empty or missing title are not posted at all.
            if (uMessage!=null && !TextUtils.isEmpty(uMessage.title)){
                UmengEvent umengEvent  = new UmengEvent(uMessage.title);
                EventBus.getDefault().post(umengEvent);
            }
        }
        // The superclass result is returned unchanged in every case, so posting the event is in
        // addition to the usual notification, not instead of it.
        return super.getNotification(context, uMessage);
    }
}
