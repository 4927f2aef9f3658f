// Stand-in for Android-PickerView's base picker (com.bigkoo.pickerview): a bottom dialog with cancel, title and confirm above the wheels.
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnDismissListener;

public abstract class BasePickerView {
    protected final Dialog dialog;
    protected final LinearLayout wheels;
    private OnDismissListener onDismissListener;

    /** Confirm (id android.R.id.button1) closes the dialog and hands the wheels' values on; cancel is android.R.id.button2. */
    protected BasePickerView(Context context, String title, int bgColor, int titleBgColor, int titleColor,
                             int cancelColor, int submitColor, int outsideColor) {
        // The picker is always shown as a Dialog here, whereas Android-PickerView by default draws
        // it into the activity's decor view.
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(bgColor);
        LinearLayout bar = new LinearLayout(context);
        bar.setBackgroundColor(titleBgColor);
        barText(bar, android.R.id.button2, context.getString(android.R.string.cancel), cancelColor, 0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        barText(bar, android.R.id.title, title, titleColor, 1).setGravity(Gravity.CENTER);
        barText(bar, android.R.id.button1, context.getString(android.R.string.ok), submitColor, 0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                onSubmit(v);
            }
        });
        root.addView(bar);
        wheels = new LinearLayout(context);
        wheels.setGravity(Gravity.CENTER);
        root.addView(wheels);
        dialog.setContentView(root);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (onDismissListener != null) {
                    onDismissListener.onDismiss(BasePickerView.this);
                }
            }
        });
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Only the alpha of outsideColor is used, as the window's dim amount, so its red, green
        // and blue are dropped and the dim is always black; in Android-PickerView that colour
        // itself fills the area around the picker.
        window.setDimAmount(Color.alpha(outsideColor) / 255f);
    }

    private static TextView barText(LinearLayout bar, int id, String text, int color, float weight) {
        TextView view = new TextView(bar.getContext());
        int pad = (int) (12 * bar.getResources().getDisplayMetrics().density);
        view.setId(id);
        view.setPadding(pad, pad, pad, pad);
        view.setTextSize(16);
        view.setText(text);
        view.setTextColor(color);
        bar.addView(view, new LinearLayout.LayoutParams(weight > 0 ? 0 : ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, weight));
        return view;
    }

    /** Reports the wheels' values to the listener. */
    protected abstract void onSubmit(View v);

    public void show() {
        dialog.show();
    }

    /** show(). */
    public void e() {
        show();
    }

    public void setOnDismissListener(OnDismissListener listener) {
        onDismissListener = listener;
    }
}
