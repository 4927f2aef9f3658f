package io.talvilia.client.util;

import android.text.TextUtils;

import io.talvilia.client.base.ImageConfig;

/**
 * Builds image-server (Qiniu) thumbnail URLs: the stored URL plus an imageView2 crop to w x h.
 */
public class ImageUrlUtil {
    public static String getImageUrl(String url, int width, int height) {
        // Empty URLs and URLs that already carry a query are returned unchanged, so no second
        // query is appended.
        if (TextUtils.isEmpty(url) || url.contains("?")) return url;
        // "a.jpg" at 200 by 100 gives "a.jpg?imageView2/1/w/200/h/100".
        return url + "?imageView2/1/w/" + width + "/h/" + height;
    }

    public static String formatImageUrl2Qiniu(String url, ImageConfig.ImageSize size) {
        // Always a square of the configured size.
        return getImageUrl(url, size.getSize(), size.getSize());
    }
}
