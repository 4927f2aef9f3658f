package io.talvilia.client.util;

import android.net.Uri;

/**
 * Reads the parts of a scanned QR code URL.
 */
public class SweepUtils {
    public static String getUrlPath(String url) {
        // Path only, without query or fragment: for ".../door?id=5" it gives "/door".
        return Uri.parse(url).getPath();
    }

    public static String getUrlValue(String url, String name) {
        // The value comes back decoded, null when absent; opaque URIs such as "mailto:" make this
        // throw.
        return Uri.parse(url).getQueryParameter(name);
    }
}
