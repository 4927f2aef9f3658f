package io.talvilia.client.filter;

import android.content.Context;
import android.os.Environment;

import java.io.File;

import io.talvilia.client.helper.StoragePaths;

/**
 * Where the app keeps its pictures.
 */
public class AppStorage {
    /** The app's picture folder under StoragePaths' base directory. */
    public static File getStorageDir(Context context) {
        File dir = new File(StoragePaths.getStorageDirectory(context) + StoragePaths.picturePath);
        // The result of mkdirs is not checked. It is also false when the folder already exists.
        dir.mkdirs();
        return dir;
    }

    /** Where camera shots go: the app's own pictures folder. */
    public static File getPhotoDir(Context context) {
        // Null when shared storage is unavailable. The StoragePaths folder is then used instead.
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        return dir != null ? dir : getStorageDir(context);
    }

    /**
     * Whether a file name starts with the prefix (ignoring case unless strict) followed by at most
     * limit more characters (no limit when limit <= 0).
     */
    public static boolean matches(String name, String prefix, int limit, boolean strict) {
        boolean prefixed = strict ? name.startsWith(prefix) : name.toLowerCase().startsWith(prefix.toLowerCase());
        // Counts only the characters after the prefix, e.g. "IMG_1234.jpg" with prefix "IMG_"
        // leaves 8, which matches when limit is 8.
        return prefixed && (limit <= 0 || name.length() - prefix.length() <= limit);
    }
}
