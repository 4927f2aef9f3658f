/*
 * Shows a lightly dimmed loading dialog with a hint text and a Lottie animation from loading.json,
 * and tears both down again. show rebuilds when the stored dialog is absent or no longer showing,
 * and starts the animation only on build. dismiss closes the dialog, cancels the animation and
 * clears both static fields, so the next show starts fresh.
 */
package io.talvilia.client.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

import io.talvilia.client.R;
import io.talvilia.client.helper.AnimationUtil;
import io.talvilia.client.view.LoadingProgressDialog;

/**
 * 加载动画弹框
 */
public class LoadingDialogHelper {
    /**
     * Shared by all callers; while it is showing, later show calls keep the first hint.
     */
    private static LoadingProgressDialog dialog;
    // 用于取消动画
    private static LottieAnimationView animationView;
    /**
     * loading动画
     */
    public static void show(Activity activity, String hint) {
        if(activity != null && !activity.isFinishing()){
            // A dialog closed with the back key is dropped, so it is built again for this activity.
            if (dialog != null && !dialog.isShowing()) {
                // dismiss is used rather than only clearing the field, so the old animation is
                // also cancelled before a new one starts.
                dismiss();
            }
            if (dialog == null){
                dialog = new LoadingProgressDialog(activity);
                View m_loadingView = LayoutInflater.from(activity).inflate(R.layout.dialog_loading, null);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                TextView tx_loading = (TextView) m_loadingView.findViewById(R.id.tx_loading);

                // A null or empty hint falls back to the loading string resource.
                if (TextUtils.isEmpty(hint)) {
                    tx_loading.setText(R.string.smoothlistview_header_hint_loading);
                } else {
                    tx_loading.setText(hint);
                }

                dialog.addContentView(m_loadingView, layoutParams);
                Window dialogWindow = dialog.getWindow();
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                // 0.1 on the 0 to 1 scale dims the activity only slightly, far less than the 0.6
                // used by the prompt dialogs.
                lp.dimAmount = 0.1f;
                dialogWindow.setAttributes(lp);
                dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                animationView = (LottieAnimationView) m_loadingView.findViewById(R.id.votes_automatic);
                // Started when the dialog is built and stopped only in dismiss, which is why the
                // view is kept in a static field.
                AnimationUtil.playLottie(activity, animationView, "loading.json", true);

            }
            if(dialog != null && activity != null && !activity.isFinishing() && !dialog.isShowing()){
                dialog.show();
                dialog.setOnKeyListener(new LoadingBackKeyListener());
            }
        }
    }

    /**
     * loading动画消失
     */
    public static void dismiss(){
        if(dialog != null){
            dialog.dismiss();
            dialog = null;
        }
        if (animationView != null) {
            // Cancelled even when the dialog field was already null, so a running animation never
            // outlives dismiss.
            AnimationUtil.cancelLottie(animationView);
            animationView = null;
        }
    }
}
