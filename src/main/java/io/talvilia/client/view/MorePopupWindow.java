/*
 * Builds a post's action popup from ActionPopupWindow buttons, picked by the two flags at
 * construction. No button can be added or removed later.
 */
package io.talvilia.client.view;

import android.app.Activity;
import android.view.View;

import io.talvilia.client.R;

/**
 * "More" popup of a post: reply (under the given label) and delete, each only when allowed.
 */
public class MorePopupWindow extends ActionPopupWindow {

    public MorePopupWindow(Activity activity, View.OnClickListener deleteListener, View.OnClickListener replyListener,
                           boolean canReply, boolean canDelete) {
        // Delegates with the app's default reply string resource as the label.
        this(activity, deleteListener, replyListener, canReply, canDelete, activity.getString(R.string.replay));
    }

    public MorePopupWindow(Activity activity, View.OnClickListener deleteListener, View.OnClickListener replyListener,
                           boolean canReply, boolean canDelete, String replyLabel) {
        super(activity);
        // Buttons go in code order, so reply, when present, sits above delete. Cancel comes last,
        // even when both flags are false.
        if (canReply) {
            addButton(replyLabel, replyListener);
        }
        if (canDelete) {
            addButton(activity.getString(R.string.delete), deleteListener);
        }
        addCancel();
    }

    public void setBackgroundAlpha(Activity activity, float bgAlpha) {
        dimBackground(activity, bgAlpha);
    }
}
