package io.talvilia.client.view;

import android.app.Activity;
import android.view.View;

import io.talvilia.client.R;

/**
 * Popup on one's own comment, offering to delete it; the caller does the deleting.
 */
public class ReplyDeletePopwindow extends ActionPopupWindow {

    public ReplyDeletePopwindow(Activity activity, View.OnClickListener deleteListener) {
        super(activity);
        // Only two buttons appear: delete, then cancel.
        addButton(activity.getString(R.string.delete), deleteListener);
        addCancel();
    }
}
