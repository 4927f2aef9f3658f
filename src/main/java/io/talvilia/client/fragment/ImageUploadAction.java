/*
 * RxJava action that uploads each selected image to Qiniu storage with the token from the server
 * result. UploadCompletionListener handles each upload's completion.
 */
package io.talvilia.client.fragment;

import android.util.Log;

import com.qiniu.android.common.Zone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;

import io.talvilia.client.model.CommonResult;
import io.talvilia.client.util.TimeFormattingUtil;

class ImageUploadAction implements rx.functions.Action1 {

    final TaskCreateFragment fragment;
    final  CommonResult result;

    ImageUploadAction(final TaskCreateFragment fragment, final CommonResult result) {
        this.fragment = fragment;
        this.result = result;
    }

    @Override
    public void call(Object selectedImage) {
        // A raw Action1 receives Object, so every emitted item must be a SelectedImage or this
        // cast throws ClassCastException.
        uploadImage((TaskCreateFragment.SelectedImage) selectedImage);
    }


    public void uploadImage(TaskCreateFragment.SelectedImage selectedImage) {
        Log.i(fragment.TAG, "七牛选择华北机房");
        Configuration config = new Configuration.Builder().zone(Zone.zone1).build();
        UploadManager uploadManager = new UploadManager(config);
        // The object key is the fixed prefix, then the current user's id, then the result of
        // generateFileName.
        String key = "REPAIR" + fragment.user.user.id +  TimeFormattingUtil.generateFileName();
        String token = result.token;
        uploadManager.put(selectedImage.localPath, key, token, new UploadCompletionListener(this,selectedImage), null);
    }
}
