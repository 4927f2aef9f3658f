/*
 * Shows one shared logout confirmation dialog held in a static field. show() builds the dialog
 * only when the field is null, and displays it only if it is not already showing. dismiss() closes
 * it and clears the field, so the next show() rebuilds it. The listener passed when the dialog is
 * built stays wired to the confirm button until then, so later show() calls with another listener
 * reuse the first one.
 */
package io.talvilia.client.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import io.talvilia.client.R;
import io.talvilia.client.callback.LoginOutListener;

public class LoginOutDialog {
    private static Dialog dialog;

    public static void show(Activity context, LoginOutListener listener){
        // A missing or finishing Activity gets nothing, and no dialog is built for it.
        if(context == null|| context.isFinishing())
            return;
        if(dialog==null) {
            dialog = new Dialog(context, R.style.common_dialog);
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_login_out, null);
            dialog.addContentView(view, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            Window window = dialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.dimAmount = 0.6f;
            window.setAttributes(lp);
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

            RelativeLayout rl_dialog = (RelativeLayout) view.findViewById(R.id.rl_dialog);
            TextView tv_determine = view.findViewById(R.id.tv_determine);
            TextView tv_cancle = view.findViewById(R.id.tv_cancle);


            rl_dialog.setOnClickListener(new OutsideClickListener());
            tv_determine.setOnClickListener(new ConfirmClickListener(listener));
            tv_cancle.setOnClickListener(new CancelClickListener());
        }
        if(dialog != null && context != null && !context.isFinishing() && !dialog.isShowing()) {
            dialog.show();
            // Back is not consumed here, so it cancels the dialog without clearing the field, and
            // the next show() reuses the same instance.
            dialog.setOnKeyListener(new BackKeyListener());
        }
    }

    public static void dismiss() {
        if(dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
