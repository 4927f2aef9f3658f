/*
 * Downloads one image on an AsyncTask background thread, saves it as a JPEG in a robinson_img
 * folder under the storage directory, and reports the file on the main thread. The untyped
 * overrides cast their arguments and forward to typed helpers. A null download calls onEmpty and
 * any exception calls onError, and both run on the background thread. In those cases onPostExecute
 * still runs and passes null to onSaved.
 */
package io.talvilia.client.helper;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

class DownloadImageTask extends android.os.AsyncTask {
    final ImageDownloader owner;
    final String url;
    final Activity activity;
    final ImageDownloader.ImageDownloadCallback callback;

    DownloadImageTask(ImageDownloader owner, String url, Activity activity, ImageDownloader.ImageDownloadCallback callback) {
        this.owner = owner;
        this.url = url;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return downloadAndSave((Void[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        onFileReady((File) result);
    }

    @Override
    protected void onProgressUpdate(Object[] values) {
        publishProgressStep((Integer[]) values);
    }

    protected java.io.File downloadAndSave(java.lang.Void... voids) {
        java.io.File result = null;
        // The file name is the current time in milliseconds plus .jpg, so downloads that start in
        // different milliseconds do not overwrite each other.
        String imgName = System.currentTimeMillis() + ".jpg";
        try {
            byte[] btImg = io.talvilia.client.helper.ImageDownloader.downloadBytes(url);
            if (btImg != null) {
                Bitmap bitmap = BitmapFactory.decodeByteArray(btImg, 0, btImg.length);
                File albumF = new File(io.talvilia.client.helper.StoragePaths.getStorageDirectory(activity) + "/robinson_img");
                // mkdirs also creates missing parent folders. If it fails, saveBitmap below throws
                // and the catch reports onError.
                if (!albumF.exists()) {
                    albumF.mkdirs();
                }
                android.util.Log.e("============    ", albumF.getCanonicalPath() + "/ \n " + albumF.getAbsolutePath());
                // saveBitmap re-encodes the decoded bitmap, so the stored file is a fresh JPEG
                // rather than the downloaded bytes.
                result = owner.saveBitmap(albumF.getCanonicalPath() + "/" + imgName, bitmap);
            } else {
                callback.onEmpty();
            }
        } catch (Exception e) {
            callback.onError(e);
            e.printStackTrace();
        }
        return result;
    }

    protected void onFileReady(java.io.File result) {
        callback.onSaved(result);
    }

    protected void publishProgressStep(java.lang.Integer... values) {
        super.onProgressUpdate(values);
    }
}
