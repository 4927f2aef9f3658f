/*
 * Shows a dimmed two-button prompt with a title, an optional subtitle and optional button labels,
 * and reports the choice through a CancelDetemainListener. show drops a stored dialog that is not
 * showing, builds one when none is stored, and then shows it. OK calls onDetemain and Cancel calls
 * onCancel, each then closing through dismiss, which clears the shared field.
 */
package io.talvilia.client.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import io.talvilia.client.R;
import io.talvilia.client.callback.CancelDetemainListener;

/**
 * 触控提示弹窗
 */
public class DetermineDialogHelper {
    /**
     * Only one instance exists process-wide; it keeps its first activity and arguments until
     * dismiss() clears it or it is no longer showing.
     */
    private static Dialog dialog;
    /**
     * 触控提示弹窗
     */
    public static void show(Activity activity, String title, String subTitle, String okStr, String cancelStr, final CancelDetemainListener l) {
        if(activity != null && !activity.isFinishing()){
            // The arguments take effect only when the dialog is built. Calls made while it is showing
            // reuse the earlier text and listener.
            if(dialog != null && !dialog.isShowing()){
                // A dialog closed by the back key is not reshown; a new one is built with the
                // current arguments.
                dialog = null;
            }
            if(dialog == null){
                dialog = new Dialog(activity, R.style.common_dialog);
                View contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_determine, null);
                TextView mTitle = (TextView) contentView.findViewById(R.id.title);
                TextView mSubTitle = (TextView) contentView.findViewById(R.id.subtitle);
                RelativeLayout dialogLayout = (RelativeLayout) contentView.findViewById(R.id.rl_dialog);
                TextView mOkBtn = (TextView) contentView.findViewById(R.id.tv_determine);
                TextView mCancelBtn = (TextView) contentView.findViewById(R.id.tv_cancle);

                mTitle.setText(title);

                // The subtitle is made visible only for non-empty text; for null or empty text it
                // keeps the visibility the layout gives it.
                if(!TextUtils.isEmpty(subTitle)){
                    mSubTitle.setVisibility(View.VISIBLE);
                    mSubTitle.setText(subTitle);
                }
                // A null or empty label keeps the layout's button text, so show(a, "Quit?", null,
                // null, "Stay", l) keeps the layout's OK text and sets Cancel to "Stay".
                if(!TextUtils.isEmpty(okStr)){
                    mOkBtn.setText(okStr);
                }
                if(!TextUtils.isEmpty(cancelStr)){
                    mCancelBtn.setText(cancelStr);
                }
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                dialog.addContentView(contentView, layoutParams);
                Window dialogWindow = dialog.getWindow();
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                // Darkens the window behind on a 0 to 1 scale, effective only with FLAG_DIM_BEHIND
                // added next.
                lp.dimAmount = 0.6f;
                dialogWindow.setAttributes(lp);
                dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                // Both buttons get the same listener; with a null listener either button only
                // closes the dialog.
                mOkBtn.setOnClickListener(new DetermineOkListener(l));
                mCancelBtn.setOnClickListener(new DetermineCancelListener(l));
            }
            if(dialog != null && activity != null && !activity.isFinishing() && !dialog.isShowing()){
                dialog.show();
                // Returning false from this listener leaves back and other keys to the dialog's
                // default handling.
                dialog.setOnKeyListener(new DetermineBackKeyListener());
            }
        }
    }

    /**
     * 触控提示弹窗:消失
     */
    public static void dismiss(){
        if(dialog != null){
            dialog.dismiss();
            // Clearing the field makes the next show build a new dialog with its own arguments.
            dialog = null;
        }
    }

}
