/*
 * Looks up formatted strings through the application context, and parses integers, returning -1
 * for null or unparsable text. Because "-1" also yields -1, callers cannot tell that input from a
 * failure.
 */
package io.talvilia.client.helper;

import io.talvilia.client.base.CustomerApplication;

public class ResourceUtil {

    public static String getFormattedString(int id, Object... args) {
        return CustomerApplication.getContext().getResources().getString(id, args);
    }

    public static int parseIntSafely(String text) {
        int result = -1;
        try {
            result = Integer.valueOf(text);
        } catch (Exception ignored) {
        }
        return result;
    }
}
