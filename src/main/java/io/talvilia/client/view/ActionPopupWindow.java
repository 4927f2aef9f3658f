package io.talvilia.client.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import io.talvilia.client.R;

/**
 * Popup holding a column of text buttons built in code, ending with a cancel button. It dims the
 * activity window while it is open and restores it however it is closed.
 */
class ActionPopupWindow extends PopupWindow {
    private final LinearLayout box;

    ActionPopupWindow(final Activity activity) {
        super(activity);
        box = new LinearLayout(activity);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setBackgroundColor(Color.WHITE);
        setContentView(box);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // A background is set so that outside touches and back can dismiss the popup.
        setBackgroundDrawable(new ColorDrawable(0));
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // Runs however the popup closes, including outside touches, back and cancel.
                dimBackground(activity, 1f);
            }
        });
        // Dims as soon as it is built, before it is shown.
        dimBackground(activity, 0.5f);
    }

    void addButton(CharSequence text, View.OnClickListener listener) {
        TextView button = new TextView(box.getContext());
        // 14 dp in pixels: density 3 gives 42 px.
        int pad = (int) (14 * box.getResources().getDisplayMetrics().density);
        button.setPadding(pad, pad, pad, pad);
        button.setGravity(Gravity.CENTER);
        // The size is in sp.
        button.setTextSize(16);
        button.setTextColor(Color.BLACK);
        button.setText(text);
        button.setOnClickListener(listener);
        // Buttons stack in the order they are added, so addCancel goes last.
        box.addView(button, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    void addCancel() {
        addButton(box.getResources().getString(R.string.cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Sets the alpha of the whole activity window: 0.5f dims it behind the popup, 1 restores it.
     */
    public void dimBackground(Activity activity, float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().setAttributes(lp);
    }
}
