/*
 * Handles Qiniu's completion of one image upload. A missing or failed ResponseInfo dismisses the
 * progress dialog and reports an IOException. A success records the remote URL on the image and
 * marks it uploaded, and submits the task once the fragment reports all images uploaded.
 */
package io.talvilia.client.fragment;

import android.util.Log;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;

import org.json.JSONObject;

import java.io.IOException;

import io.talvilia.client.util.ErrorUtil;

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
        // The URL is domain plus key. It is only set once info reports a successful upload.
        if (info == null || !info.isOK()) {
            Log.e(parent.fragment.TAG, "upload failed: " + info);
            parent.fragment.dismissProgressDialog();
            ErrorUtil.handleError(parent.fragment.getActivity(), new IOException(String.valueOf(info)));
            return;
        }
        image.remoteUrl = parent.result.domain + key;
        image.uploaded = true;
        // submitTask runs only when allImagesUploaded returns true, so earlier completions only
        // record their own image.
        if (parent.fragment.allImagesUploaded()) {
            parent.fragment.submitTask();
        }
    }
}
