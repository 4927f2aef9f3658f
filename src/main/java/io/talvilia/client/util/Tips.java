/*
 * Shows short on-screen messages in an Activity in two ways: a bottom CustomTipBar with a success
 * or error icon and colour, and Crouton banners styled by the two shared Style objects. The String
 * and resource-id showShort overloads all end in showShort(Activity, String, boolean), which
 * records the bar it showed and its text in the static fields currentTips and temporaryMessage so
 * the next call can dismiss a repeat. The CharSequence, showLong and show overloads all reach one
 * of the private showSnackBar methods, which pick a style and hand Crouton a duration.
 */
package io.talvilia.client.util;

import de.keyboardsurfer.android.widget.crouton.Configuration;
import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Toast;

import io.talvilia.client.R;
import io.talvilia.client.base.CustomerApplication;
import io.talvilia.client.helper.SystemUtils;
import io.talvilia.client.view.custom_bar.CustomTipBar;
import io.talvilia.client.view.custom_bar.OnTipClickListener;

public class Tips {
    /**
     * Durations passed to the tip bar and Crouton; Crouton reads its duration in milliseconds, so
     * short is 2 s and long is 5 s there.
     */
    private static int LENGTH_SHORT = 2000;
    private static int LENGTH_LONG = 5000;

    /**
     * Both styles use the title bar height and white text, since -1 as an ARGB int is 0xFFFFFFFF;
     * only the background colour separates info from error.
     */
    private static Style infoStyle = new Style.Builder().setHeightDimensionResId(R.dimen.title_bar_height)
            .setTextColorValue(-1).setBackgroundColor(R.color.toast_info_background).build();
    private static Style errorStyle = new Style.Builder().setHeightDimensionResId(R.dimen.title_bar_height)
            .setTextColorValue(-1).setBackgroundColor(R.color.toast_error_background).build();
    private Tips() {
    }

    public static void showShort(Activity activity, String temporaryMessage) {
        showShort(activity, temporaryMessage, false);
    }

    public static void showShort(Activity activity, int messageResourceId) {
        showShort(activity, CustomerApplication.getString2(messageResourceId), false);
    }

    public static void showErrorShort(Activity activity, String temporaryMessage) {
        showShort(activity, temporaryMessage, true);
    }

    public static void showErrorShort(Activity activity, int messageResourceId) {
        showShort(activity, CustomerApplication.getString2(messageResourceId), true);
    }

    public static void showShort(Activity activity, int messageResourceId, boolean isError) {
        showShort(activity, CustomerApplication.getString2(messageResourceId), isError);
    }

    public static void showShort(Activity activity, String temporaryMessage, boolean isError) {

        int backgroudResId = R.color.main_green;
        int iconResId = R.drawable.img_icon_tips_success;
        // Success is the default; an error swaps both the background colour and the icon.
        if (isError) {
            backgroudResId = R.color.radioButtonChecked;
            iconResId = R.drawable.img_icon_tips_error;
        }
        // When a bar already exists and SystemUtils.isClickAllowed() returns false, the previous
        // bar is dismissed, but only if the new text equals the last text; null or empty text
        // never dismisses. In every case a new bar is still built and shown below.
        if (null != currentTips && !SystemUtils.isClickAllowed()) {
            if (!TextUtils.isEmpty(temporaryMessage)) {
                if (temporaryMessage.equals(Tips.temporaryMessage)) {
                    currentTips.dismiss();
                }
            }
        }
        currentTips = new CustomTipBar.Builder(activity)
                .setIcon(iconResId)
                .setMessage(temporaryMessage)
                .setDuration((long) LENGTH_SHORT)
                .setBackgroundColor(backgroudResId)
                .setGravity(Gravity.BOTTOM)
                .show();
        // Stored after showing so the next call can compare against it; this includes null or
        // empty text.
        Tips.temporaryMessage = temporaryMessage;
    }

    /**
     * Text of the bar held in currentTips; both fields are static and shared by every caller.
     */
    public static String temporaryMessage;//临时消息内容 ,标示

    public static CustomTipBar currentTips = null;

    /**
     * Neither currentTips nor temporaryMessage is updated here, so these bars never take part in
     * the repeat check above. Tapping the action shows a fixed Toast through the application
     * context.
     */
    public static void showShortActionClick(Activity activity,
                                            String temporaryMessage, boolean isError) {

        int backgroudResId = R.color.main_green;
        int iconResId = R.drawable.img_icon_tips_success;
        if (isError) {
            backgroudResId = R.color.radioButtonChecked;
            iconResId = R.drawable.img_icon_tips_error;
        }

        new CustomTipBar.Builder(activity)
                .setIcon(iconResId)
                .setMessage(temporaryMessage)
                .setDuration((long) LENGTH_SHORT)
                .setBackgroundColor(backgroudResId)
                .setGravity(Gravity.BOTTOM)
                .setAction(R.mipmap.ic_launcher, new OnTipClickListener() {
                    @Override
                    public void onClick() {
                        Toast
                                .makeText(CustomerApplication.getContext(),
                                        "点击后，我更帅了!", Toast.LENGTH_LONG).show();
                    }
                }).show();
    }

    private static ViewGroup findView(Activity activity) {
        return (ViewGroup) activity.findViewById(android.R.id.content);
    }

    private static void showSnackBar(Activity activity, CharSequence text,
                                     int duration, boolean isError) {
        Style style = null;
        if (isError) {
            style = errorStyle;
        } else {
            style = infoStyle;
        }
        // Only the duration is set; every other Crouton setting keeps the library default.
        Configuration info = new Configuration.Builder().setDuration(duration).build();
        Crouton.makeText(activity, text, style).setConfiguration(info).show();
    }

    private static void showSnackBar(Activity activity, int resId,
                                     int duration, boolean isError) {
        Style style = null;
        if (isError) {
            style = errorStyle;
        } else {
            style = infoStyle;
        }
        Configuration info = new Configuration.Builder().setDuration(duration).build();
        Crouton.makeText(activity, resId, style).setConfiguration(info).show();
    }

    private static void showSnackBar(Activity activity, int resId,
                                     int duration, boolean isError, ViewGroup vg) {
        Style style = null;
        if (isError) {
            style = errorStyle;
        } else {
            style = infoStyle;
        }

        // Unlike the other two variants, this one sets enter and exit animations and places the
        // banner in the given ViewGroup.
        Configuration info = new Configuration.Builder().setOutAnimation(R.anim.exit_message)
                .setInAnimation(R.anim.enter_message).setDuration(duration).build();
        Crouton.makeText(activity, resId, style, vg).setConfiguration(info).show();
    }

    public static void showShort(Activity activity, int resId, boolean isError,
                                 ViewGroup vg) {
        showSnackBar(activity, resId, LENGTH_SHORT, isError, vg);
    }

    /**
     * A String argument resolves to showShort(Activity, String) and reaches the tip bar. Only a
     * CharSequence that is not a String, such as a SpannableString, reaches this Crouton overload.
     */
    public static void showShort(Activity activity, CharSequence text) {
        showSnackBar(activity, text, LENGTH_SHORT, false);
    }

    public static void showLong(Activity activity, CharSequence text) {
        showSnackBar(activity, text, LENGTH_LONG, false);
    }

    public static void showLong(Activity activity, CharSequence text,
                                boolean isError) {
        showSnackBar(activity, text, LENGTH_LONG, isError);
    }

    public static void showLong(Activity activity, int resId) {
        showSnackBar(activity, resId, LENGTH_LONG, false);
    }

    public static void showLong(Activity activity, int resId, boolean isError) {
        showSnackBar(activity, resId, LENGTH_LONG, isError);
    }

    public static void show(Activity activity, CharSequence text, int duration) {
        showSnackBar(activity, text, duration, false);
    }

    public static void show(Activity activity, int resId, int duration) {
        showSnackBar(activity, resId, duration, false);
    }

    public static void show(Activity activity, CharSequence text,
                            int duration, boolean isError) {
        showSnackBar(activity, text, duration, isError);
    }

    public static void show(Activity activity, int resId, int duration,
                            boolean isError) {
        showSnackBar(activity, resId, duration, isError);
    }

}
