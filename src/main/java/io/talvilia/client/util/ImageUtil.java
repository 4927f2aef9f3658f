package io.talvilia.client.util;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import io.talvilia.client.helper.DensityUtil;

/**
 * Gives pictures and picture areas a fixed aspect ratio across the screen width.
 */
public class ImageUtil {
    /** Height = screen width * height / width. */
    public static void setImageWH(Activity activity, View view, double width, double height) {
        // The view must already have layout params, or this fails.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Integer-truncated: on a 1080 px screen at 16:9, 1080 * 9 / 16 = 607.5 becomes 607.
        params.height = (int) (DensityUtil.getScreenWidth(activity) * height / width);
        view.setLayoutParams(params);
    }

    /** Space pictures are shown at 16:9. */
    public static void setImageProportion(Activity activity, View imageView) {
        setImageWH(activity, imageView, 16, 9);
    }

    public static void setBannerProportion(Activity activity, View banner) {
        setImageWH(activity, banner, 16, 9);
    }

    public static void setImageRelativeLayout(Activity activity, View layout) {
        setImageWH(activity, layout, 16, 9);
    }
}
