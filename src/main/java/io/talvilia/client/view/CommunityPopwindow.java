package io.talvilia.client.view;

import android.app.Activity;
import android.view.View;

/**
 * Long-press popup offering to copy the pressed text; the caller does the copying.
 */
public class CommunityPopwindow extends ActionPopupWindow {

    public CommunityPopwindow(Activity activity, View.OnClickListener copyListener) {
        super(activity);
        // The platform's copy string is used, so the label follows the device language.
        addButton(activity.getString(android.R.string.copy), copyListener);
        addCancel();
    }
}
