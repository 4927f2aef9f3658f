/*
 * Door-opening error dialog that the first show() builds from errorCode. That call wires the retry
 * view to the caller's listener and the close view to ShutDownClickListener. Later calls while the
 * field is set only redisplay the dialog if it is hidden. After dismiss() or a cancel clears the
 * field, the next show() builds again with the new code and listener.
 */
package io.talvilia.client.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import io.talvilia.client.R;

/**
 * One shared error dialog; its text is fixed when it is first built and stays until dismiss() or a back-key cancel.
 */
public class OpenDoorErrorDialog {
    private static Dialog dialog;

    public static void show(Activity context, int errorCode ,  View.OnClickListener listener) {
        if(context == null || context.isFinishing())
            return;
        if(dialog==null) {
            dialog = new Dialog(context, R.style.common_dialog);
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface d) {
                    // The field is cleared only when the cancelled dialog is the one still stored,
                    // so a cancel arriving for an older instance cannot drop a newer one.
                    if (dialog == d) {
                        dialog = null;
                    }
                }
            });
            View view = LayoutInflater.from(context).inflate(R.layout.open_door_error_state_dialog, null);
            dialog.addContentView(view, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            Window window = dialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.dimAmount = 0.6f;
            window.setAttributes(lp);
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setWindowAnimations(R.style.dialog_style);

            ImageView mShutDown = (ImageView) view.findViewById(R.id.shut_down);
            ImageView mImage = view.findViewById(R.id.image);
            TextView mTitle = (TextView) view.findViewById(R.id.title);
            TextView mInstructions = (TextView) view.findViewById(R.id.instructions);
            TextView mOpenRetry = view.findViewById(R.id.open_retry);

            // Timeout code -6 gets the timeout texts and the attention icon. Code 4, the password
            // error, gets its own texts with the error icon.
            if (errorCode == -6){
                mTitle.setText(R.string.open_timeout);
                mInstructions.setText(R.string.open_timeout_1);
                mImage.setImageResource(R.drawable.img_icon_attention);
            }else if(errorCode == 4){
                mTitle.setText(R.string.psd_error);
                mInstructions.setText(R.string.open_fail_2);
                mImage.setImageResource(R.drawable.img_icon_error);
            }else {
                // Every other code, positive or negative, takes this branch, which uses the
                // generic failure title and the error icon.
                mTitle.setText(R.string.open_fail);
                // 按错误码偏移字符串资源 id，取对应的失败说明
                mInstructions.setText(2131297015 + errorCode);
                mImage.setImageResource(R.drawable.img_icon_error);
            }
            // The retry listener belongs to whichever call built the dialog. The caller decides
            // what retry does, and the dialog is not closed here.
            mOpenRetry.setOnClickListener(listener);
            mShutDown.setOnClickListener(new ShutDownClickListener());
        }
        if(dialog != null && context != null && !context.isFinishing() && !dialog.isShowing()) {
            dialog.show();
            dialog.setOnKeyListener(new ErrorKeyListener());
        }
    }

    public static void dismiss() {
        if(dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
