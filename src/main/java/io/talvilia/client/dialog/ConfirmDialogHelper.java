/*
 * Shows a dimmed confirm prompt with one message and reports the OK choice through a
 * CompletionListener. show discards a stored dialog that is no longer showing, builds a new one
 * when none is stored, and then shows it. The OK button hands the action and text captured at
 * build time to the listener before closing, while Cancel and the outer layout only close. dismiss
 * closes the shared instance and clears it.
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
import io.talvilia.client.callback.CompletionListener;

/**
 * 触控提示弹窗
 */
public class ConfirmDialogHelper {
    /**
     * Only one instance exists process-wide; it keeps its first activity, message and callback
     * until dismiss() clears it or it is no longer showing.
     */
    private static Dialog dialog;
    /**
     * 触控提示弹窗
     */
    public static void show(Activity activity, String messageStr, final CompletionListener l, final int action, final String text) {
        if(activity != null && !activity.isFinishing()){
            // The message, action and text are bound only when the dialog is built. Calls made
            // while it is showing reuse the earlier values.
            if(dialog != null && !dialog.isShowing()){
                // Dropping a hidden instance means a dialog closed by the back key is rebuilt for
                // the current activity instead of being shown again on an older one.
                dialog = null;
            }
            if(dialog == null){
                dialog = new Dialog(activity, R.style.common_dialog);
                View contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_confirm, null);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                dialog.addContentView(contentView, layoutParams);
                Window dialogWindow = dialog.getWindow();
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                // Darkens the window behind on a 0 to 1 scale; it only applies with the
                // FLAG_DIM_BEHIND added two steps later.
                lp.dimAmount = 0.6f;
                dialogWindow.setAttributes(lp);
                dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                RelativeLayout dialogLayout = (RelativeLayout) contentView.findViewById(R.id.rl_dialog);
                TextView title = (TextView) contentView.findViewById(R.id.title);
                TextView mOkBtn = (TextView) contentView.findViewById(R.id.tv_determine);
                TextView mCancelBtn = (TextView) contentView.findViewById(R.id.tv_cancle);
                title.setText(messageStr);
                //点击消失
                dialogLayout.setOnClickListener(new ConfirmDismissListener());
                // The action and text are captured here, so show(a, "Delete?", l, 3, "x") makes OK
                // call l.complete(3, "x").
                mOkBtn.setOnClickListener(new ConfirmOkListener(l, action, text));
                mCancelBtn.setOnClickListener(new ConfirmCancelListener());
            }
            if(dialog != null && activity != null && !activity.isFinishing() && !dialog.isShowing()){
                dialog.show();
                // Registered after show; returning false leaves every key, back included, to the
                // dialog's default handling.
                dialog.setOnKeyListener(new ConfirmBackKeyListener());
            }
        }
    }

    /**
     * 触控提示弹窗:消失
     */
    public static void dismiss(){
        if(dialog != null){
            dialog.dismiss();
            // With the field null, the next show builds a new dialog.
            dialog = null;
        }
    }

}
