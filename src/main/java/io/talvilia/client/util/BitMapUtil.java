package io.talvilia.client.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Scales pictures for upload.
 */
public class BitMapUtil {
    /** Decodes the file at no more than about twice the target size, to save memory. */
    public static Bitmap resizeImageForBitmap(String path, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // First pass only reads the dimensions; no pixels are allocated.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) sample *= 2;
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    public static Bitmap resizeImageToBitmap(Bitmap bitmap, int width, int height) {
        // A null bitmap gives null; otherwise the result is exactly width x height, ignoring the
        // aspect ratio.
        return bitmap == null ? null : Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
