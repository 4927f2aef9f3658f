/*
 * Reports the outcome of downloading an image from the image list. Each of the three callbacks
 * dismisses the progress dialog and shows a short toast, and the ImageListFragment instance serves
 * as the Context.
 */
package io.talvilia.client.fragment;

import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import io.talvilia.client.R;
import io.talvilia.client.base.CustomerApplication;
import io.talvilia.client.helper.ImageDownloader;

import java.io.File;

class ImageSaveCallback implements ImageDownloader.ImageDownloadCallback {

    final ImageListFragment fragment;

    ImageSaveCallback(final ImageListFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onError(Exception e) {
        Toast.makeText(fragment, CustomerApplication.getString2(R.string.image_failure), Toast.LENGTH_SHORT).show();
        fragment.dismissProgressDialog();
    }

    @Override
    public void onSaved(File file) {
        Uri uri = Uri.fromFile(file);
        fragment.dismissProgressDialog();
        // Asks the media scanner to index the saved file through a file Uri. The toast after it
        // shows the file path appended to the saved-address text.
        fragment.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                uri));

        Toast.makeText(fragment, CustomerApplication.getString2(R.string.save_the_address) + file, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onEmpty() {
        fragment.dismissProgressDialog();
        Toast.makeText(fragment, CustomerApplication.getString2(R.string.image_error), Toast.LENGTH_SHORT).show();
    }
}
