/*
 * Shows one dimmed two-button prompt over an activity and removes it again. show builds the dialog
 * only while the static field is null: it sets the title and both button labels, and wires the
 * outer layout and both buttons to close it, with each button first calling the given listener.
 * dismiss closes the dialog and clears the field, so the next show builds a fresh one with its own
 * text and listener.
 */
package io.talvilia.client.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import io.talvilia.client.R;
import io.talvilia.client.callback.LoginOutListener;

/**
 * 触控提示弹窗
 */
public class AskDialogHelper {
    /**
     * Shared by every caller; while it is non-null, show reuses it and ignores the new title,
     * labels and listener.
     */
    private static Dialog dialog;
    /**
     * 触控提示弹窗
     */
    public static void show(Activity activity,String title, String cancel, String ok, final LoginOutListener listener) {
        // A null or finishing activity makes show do nothing, so no window is added to an activity
        // that is going away.
        if(activity != null && !activity.isFinishing()){
            if(dialog == null){
                dialog = new Dialog(activity, R.style.common_dialog);
                View contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_ask, null);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                dialog.addContentView(contentView, layoutParams);
                Window dialogWindow = dialog.getWindow();
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                // On the 0 (no dimming) to 1 (black) scale; it only takes effect once
                // FLAG_DIM_BEHIND is added below.
                lp.dimAmount = 0.6f;
                dialogWindow.setAttributes(lp);
                dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                RelativeLayout dialogLayout = (RelativeLayout) contentView.findViewById(R.id.rl_dialog);
                TextView mTitle = (TextView) contentView.findViewById(R.id.title);
                TextView mOkBtn = (TextView) contentView.findViewById(R.id.tv_determine);
                TextView mCancelBtn = (TextView) contentView.findViewById(R.id.tv_cancle);

                mTitle.setText(title);
                mCancelBtn.setText(cancel);
                mOkBtn.setText(ok);
                //点击消失
                dialogLayout.setOnClickListener(new AskDismissListener());
                mOkBtn.setOnClickListener(new LoginOutConfirmListener(listener));
                mCancelBtn.setOnClickListener(new LoginOutCancelListener(listener));
            }
            // isShowing stops a reused dialog from being shown a second time.
            if(dialog != null && activity != null && !activity.isFinishing() && !dialog.isShowing()){
                dialog.show();
                // The listener returns false, so key events, back included, keep the dialog's
                // default handling.
                dialog.setOnKeyListener(new DialogBackKeyListener());
            }


        }

    }

    /**
     * 触控提示弹窗:消失
     */
    public static void dismiss(){
        if(dialog != null){
            dialog.dismiss();
            // With the field cleared, the next show builds a new dialog for its own activity and
            // text.
            dialog = null;
        }
    }

}
