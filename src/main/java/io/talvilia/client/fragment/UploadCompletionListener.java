package io.talvilia.client.fragment;

import android.util.Log;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;

import org.json.JSONObject;

/**
 * Records where an image ended up once its upload finishes. The task is submitted after the last
 * image is done.
 */
class UploadCompletionListener implements UpCompletionHandler {

    final ImageUploadAction parent;

    final TaskCreateFragment.SelectedImage image;

    UploadCompletionListener(final ImageUploadAction parent,final TaskCreateFragment.SelectedImage image){
       this.parent = parent;

       this.image = image;
    }

    @Override
    public void complete(String key, ResponseInfo info, JSONObject response) {
        Log.i(parent.fragment.TAG, "-    " + parent.result.domain + key);
        // The URL is domain plus key. This is set even if the upload failed, because info is never
        // checked.
        image.remoteUrl = parent.result.domain + key;
        image.uploaded = true;
        // Each completion checks the whole set, so the task is submitted once, by whichever upload
        // finishes last.
        if (parent.fragment.allImagesUploaded()) {
            parent.fragment.submitTask();
        }
    }
}
