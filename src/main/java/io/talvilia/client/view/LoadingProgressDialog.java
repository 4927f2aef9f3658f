package io.talvilia.client.view;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

/**
 * Untitled dialog with a transparent window; the caller adds the loading content.
 */
public class LoadingProgressDialog extends Dialog {

    public LoadingProgressDialog(Activity activity) {
        super(activity);
        // Must come before any content is set, since window features cannot be requested after
        // that.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Touching outside does not close the dialog; Back still does.
        setCanceledOnTouchOutside(false);
    }
}
