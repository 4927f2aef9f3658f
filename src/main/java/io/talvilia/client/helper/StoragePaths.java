/*
 * Picks a base folder for saved files: the external storage root when it is mounted, otherwise the
 * app's cache directory. picturePath is a separate relative segment that getStorageDirectory does
 * not use.
 */
package io.talvilia.client.helper;

import android.content.Context;

public class StoragePaths {
    public static String picturePath = "/picture/";

    public static String getStorageDirectory(Context mContext) {
        return android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED) ?
                android.os.Environment.getExternalStorageDirectory().getAbsolutePath() : mContext.getCacheDir().getAbsolutePath();
    }

}
