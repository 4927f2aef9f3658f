/*
 * Launches the camera to capture into a new file, asking for the camera permission first when
 * needed. Without the permission it only requests it, with request code 1, and the user must tap
 * again. With the permission it builds a timestamped file path, puts an output Uri into the
 * capture intent and starts it with request code 1. The menu is closed in every case.
 */
package io.talvilia.client.dialog;

import android.Manifest;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;

import io.talvilia.client.R;
import io.talvilia.client.filter.AppStorage;
import io.talvilia.client.util.TimeUtils;
import io.talvilia.client.util.Tips;

import java.io.File;

class TakePicListener implements View.OnClickListener {
    final PhotoMenuPopup menu;

    TakePicListener(PhotoMenuPopup menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(View v)
    {
        if(ContextCompat.checkSelfPermission(menu.activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(menu.activity, new String[] {Manifest.permission.CAMERA}, 1);
        } else {
            // 启动相机程序
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // resolveActivity is null when no app handles image capture; a short tip is shown
            // instead.
            if (takePictureIntent.resolveActivity(menu.activity.getPackageManager()) != null) {
                // Kept in the static field so the result handler can find the image; the name is
                // TimeUtils.getNow() plus ".jpg".
                PhotoMenuPopup.captureFile = new File(AppStorage.getStorageDir(menu.activity).getPath() + File.separator + TimeUtils.getNow() + ".jpg");

                // From Android N on, a file Uri passed to another app raises
                // FileUriExposedException when the app targets N or later, so the path is
                // registered with MediaStore and its content Uri is passed instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    ContentValues contentValues = new ContentValues(1);
                    contentValues.put(MediaStore.Images.Media.DATA, PhotoMenuPopup.captureFile.getAbsolutePath());
                    Uri uri = menu.activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                } else {
                    // Older platform levels accept a plain file Uri for the output.
                    Uri uri = Uri.fromFile(PhotoMenuPopup.captureFile);
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                }

                // Same code 1 as the permission request, but it arrives through onActivityResult
                // rather than the permission callback.
                menu.activity.startActivityForResult(takePictureIntent, 1);
            } else {
                Tips.showShort(menu.activity, R.string.msg_no_camera);
            }
        }
        // Outside both branches, so the menu closes even when only the permission was requested.
        menu.dismiss();
    }
}
