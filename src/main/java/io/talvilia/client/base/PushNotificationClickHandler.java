/*
 * Handles taps on push notifications. Custom actions are only logged, while app-launch and URL
 * actions run the superclass handling and then log. For activity actions, the message extras are
 * scanned for a post id and a matching screen is started from the application context, chosen by
 * the shared appReady flag. After that, the default superclass behaviour still runs.
 */
package io.talvilia.client.base;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

import io.talvilia.client.module.main.activity.WelcomePageActivity;
import io.talvilia.client.module.posts.activity.DemandPostsDetailsActivity;

import java.util.Map;

class PushNotificationClickHandler extends UmengNotificationClickHandler {
    final CustomerApplication application;

    PushNotificationClickHandler(CustomerApplication application) {
        this.application = application;
    }

    /**
     * Does not call the superclass, so custom-action messages trigger no navigation here, only a
     * log entry.
     */
    @Override
    public void dealWithCustomAction(Context context, UMessage uMessage) {
        Log.e("=================      "," dealWithCustomAction    "+uMessage);
    }

    @Override
    public void launchApp(Context context, UMessage uMessage) {
        super.launchApp(context, uMessage);
        Log.e("=================      "," launchApp    "+uMessage);
    }

    @Override
    public void openUrl(Context context, UMessage uMessage) {
        super.openUrl(context, uMessage);
        Log.e("=================      "," openUrl    "+uMessage);
    }

    /**
     * Expects uMessage.extra to be non-null, since it is iterated directly.
     */
    @Override
    public void openActivity(Context context, UMessage uMessage) {
        com.orhanobut.logger.Logger.d("UMeng openActivity");
        for (Map.Entry<String, String> entry : uMessage.extra.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            // Only the "post_id" key starts navigation; other extras are ignored. Because the
            // extras are a map, at most one start happens per message.
            if (key.equals("post_id")) {
                // Open the post directly when the app is already running, otherwise go through the welcome page
                if (application.appReady) {
                    Intent intent = new Intent(context, DemandPostsDetailsActivity.class);
                    // The receiving screen reads the id under "posts_id", not the push key
                    // "post_id".
                    intent.putExtra("posts_id", value);
                    // NEW_TASK is required because the activity is started from the application
                    // context, not from an Activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    application.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, WelcomePageActivity.class);
                    // The welcome page gets is_jump and type "posts" alongside the post id, so it
                    // can tell this launch apart from a normal start.
                    intent.putExtra("is_jump" , true);
                    intent.putExtra("type", "posts");
                    intent.putExtra("posts_id", value);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    application.startActivity(intent);
                }
            }
        }
        // Runs after the loop whether or not a post screen was started, so the default
        // open-activity handling also takes place.
        super.openActivity(context, uMessage);
    }
}
