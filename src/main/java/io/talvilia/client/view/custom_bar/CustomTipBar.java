/*
 * Builder-made message bar. Builder collects the icon, text, colour, position, duration and
 * action, and show assembles a horizontal bar from them, adds it to the activity's content frame
 * and schedules its removal. The timed remover and the action icon both end in dismiss, which
 * cancels the pending removal and detaches the bar. Whichever comes first takes effect; the other
 * then finds nothing to do.
 */
package io.talvilia.client.view.custom_bar;

import android.app.Activity;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Message bar laid over the top or bottom of an activity's content: an icon, the message and an
 * optional action icon. It removes itself after its duration, or when dismissed.
 */
public class CustomTipBar extends LinearLayout {
    private final Runnable remover = new Runnable() {
        @Override
        public void run() {
            dismiss();
        }
    };

    /**
     * Private, so bars are made only through Builder.show.
     */
    private CustomTipBar(Activity activity) {
        super(activity);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    public void dismiss() {
        // Cancels a pending timed removal, so dismissing early leaves nothing queued.
        removeCallbacks(remover);
        // A second call finds no parent and does nothing.
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    public static class Builder {
        private final Activity activity;
        private int icon;
        private String message;
        /**
         * Milliseconds before the bar removes itself; 2000 unless set.
         */
        private long duration = 2000;
        /**
         * A color resource id, resolved in show; 0 leaves the bar without a background.
         */
        private int backgroundColorRes;
        /**
         * Used as the layout gravity inside the content FrameLayout.
         */
        private int gravity = Gravity.BOTTOM;
        private int actionIcon;
        private OnTipClickListener actionListener;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setIcon(int drawableRes) {
            icon = drawableRes;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setDuration(long millis) {
            duration = millis;
            return this;
        }

        public Builder setBackgroundColor(int colorRes) {
            backgroundColorRes = colorRes;
            return this;
        }

        /**
         * Gravity.TOP or Gravity.BOTTOM.
         */
        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder setAction(int drawableRes, OnTipClickListener listener) {
            actionIcon = drawableRes;
            actionListener = listener;
            return this;
        }

        public CustomTipBar show() {
            final CustomTipBar bar = new CustomTipBar(activity);
            // 12dp, for example 24 px at density 2. It is used for the bar's padding and for the
            // gap after the icon.
            int pad = (int) (12 * activity.getResources().getDisplayMetrics().density);
            bar.setPadding(pad, pad, pad, pad);
            if (backgroundColorRes != 0) {
                bar.setBackgroundColor(ContextCompat.getColor(activity, backgroundColorRes));
            }
            if (icon != 0) {
                ImageView iconView = new ImageView(activity);
                iconView.setImageResource(icon);
                iconView.setPadding(0, 0, pad, 0);
                bar.addView(iconView);
            }
            TextView text = new TextView(activity);
            text.setTextColor(Color.WHITE);
            text.setText(message);
            // Width 0 with weight 1 gives the text all the space left between the icons.
            bar.addView(text, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            if (actionIcon != 0) {
                ImageView action = new ImageView(activity);
                action.setImageResource(actionIcon);
                action.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The bar is removed before the listener runs, so the listener can show a
                        // new bar without this one still on screen.
                        bar.dismiss();
                        if (actionListener != null) {
                            actionListener.onClick();
                        }
                    }
                });
                bar.addView(action);
            }
            // android.R.id.content is the activity's content FrameLayout, which is why FrameLayout
            // params carry the gravity.
            ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
            // Without a content view, the bar is returned unattached and no removal is scheduled.
            if (content != null) {
                content.addView(bar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT, gravity));
                bar.postDelayed(bar.remover, duration);
            }
            return bar;
        }
    }
}
