package io.talvilia.client.util;

import android.app.Activity;

import io.talvilia.client.R;
import io.talvilia.client.base.CustomerApplication;

/**
 * Text for a door lock SDK result code; with an activity it is also shown there as an error tip.
 */
public class EntranceQuardStateUtil {
    public static String daHaoResponse(Activity activity, int code) {
        String text;
        // 0 counts as success: its text is returned but never shown as a tip.
        if (code == 0) text = CustomerApplication.getString2(R.string.open_success);
        else if (code == -6) text = CustomerApplication.getString2(R.string.open_timeout);
        else if (code == 4) text = CustomerApplication.getString2(R.string.psd_error);
        else text = CustomerApplication.getString2(R.string.open_fail) + " (" + code + ")";
        // No tip when there is no activity or it is finishing.
        if (activity != null && code != 0 && !activity.isFinishing()) Tips.showShort(activity, text, true);
        return text;
    }
}
