/*
 * Runs a pick-a-picture flow. The base class's buttons lead either to the camera or to
 * ImageSelectorActivity, and the chosen file path is then handed to a crop screen picked by the
 * type extra, whose result is passed back to the caller. Callers launch it through startActivity
 * with a type and their own request code. onActivityResult routes the three request codes in turn,
 * from capture or gallery through clipRequest to REQUEST_CROP. tmpFile is the state shared between
 * launching the camera and reading its result, so it is saved in onSaveInstanceState and restored
 * in onCreate in case the activity is recreated while the camera runs.
 */
package io.talvilia.client.module.Util.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import io.talvilia.client.R;
import io.talvilia.client.filter.AppStorage;
import io.talvilia.client.util.TimeUtils;
import io.talvilia.client.util.Tips;

import java.io.File;
import java.util.List;

public class PhotoMenuActivity extends PhotoMenuBaseActivity {

    private static final String TAG = "PHOTO_MENU";

    /**
     * Request codes for the three child activities; REQUEST_TAKE_PHOTO is also used as the request
     * code of the camera permission request.
     */
    private static final int REQUEST_TAKE_PHOTO = 1;
    private static final int REQUEST_GALLERY_PHOTO = 2;
    private static final int REQUEST_CROP = 3;

    /**
     * Intent extra keys: ACTION_TYPE carries TYPE_BG or TYPE_HEAD, and ACTION_PATH carries the
     * image path to and from the crop screens.
     */
    public static String ACTION_TYPE = "type";
    public static String ACTION_PATH = "path";

    /**
     * Values of the ACTION_TYPE extra; each one selects one crop activity in clipRequest.
     */
    public static final int TYPE_BG = 0;
    public static final int TYPE_HEAD = 1;

    private static final String STATE_TMP_FILE = "tmp_file";

    private int type;
    /**
     * Target file of the camera capture; it is set only in onTakePicClick or restored from saved
     * state.
     */
    private File tmpFile;

    /**
     * Starts the menu for a result; type chooses the crop screen, and requestCode is what the
     * caller receives in its own onActivityResult.
     */
    public static void startActivity(Activity activity,int type,int requestCode) {
        Intent intent = new Intent(activity, PhotoMenuActivity.class);
        intent.putExtra(ACTION_TYPE, type);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra defaults to 0, which is TYPE_BG.
        type = getIntent().getIntExtra(ACTION_TYPE,0);
        // Restores the capture file path so the camera's result can still be matched to its file
        // after recreation.
        if (savedInstanceState != null && savedInstanceState.getString(STATE_TMP_FILE) != null) {
            tmpFile = new File(savedInstanceState.getString(STATE_TMP_FILE));
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (tmpFile != null) {
            outState.putString(STATE_TMP_FILE, tmpFile.getAbsolutePath());
        }
    }

    @Override
    protected void onCancleClick() {
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    protected void onGetPicClick() {
        // Reuses the incoming intent, with its ACTION_TYPE extra, retargeted at the image
        // selector.
        Intent data = getIntent();
        data.setClass(context, ImageSelectorActivity.class);
        startActivityForResult(data, REQUEST_GALLERY_PHOTO);
    }

    @Override
    protected void onTakePicClick() {
        // Check for the camera permission
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            // Without the permission this branch only asks for it and starts no camera.
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CAMERA},
                    REQUEST_TAKE_PHOTO);
        } else {
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // resolveActivity returns null when no app handles image capture, and then a tip is
            // shown instead.
            if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
                // The file is named from TimeUtils.getNow() plus ".jpg" inside the app photo
                // directory.
                tmpFile = new File(AppStorage.getPhotoDir(context).getPath() + File.separator +
                        TimeUtils.getNow() + ".jpg");
                // 适配7.0及以上：通过 MediaStore 获取输出 Uri
                if (Build.VERSION.SDK_INT >= 24) {
                    // On API 24 and up the output Uri comes from a MediaStore insert with the DATA
                    // column set to the file path, so the camera gets a content Uri rather than a
                    // file Uri.
                    ContentValues contentValues = new ContentValues(1);
                    contentValues.put(MediaStore.Images.Media.DATA, tmpFile.getAbsolutePath());
                    Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                } else {
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                            Uri.fromFile(tmpFile));
                }
                startActivityForResult(takePictureIntent, REQUEST_TAKE_PHOTO);
            } else {
                Tips.showShort(PhotoMenuActivity.this,R.string.msg_no_camera);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each branch either passes a path on to clipRequest or ends this activity with a result.
        switch (requestCode) {
            case REQUEST_TAKE_PHOTO:
                if(resultCode == RESULT_OK) {
                    // The camera returns no path in data here; the image is read from the file
                    // that was passed as EXTRA_OUTPUT.
                    clipRequest(type,tmpFile.getAbsolutePath());
                } else if(resultCode == RESULT_CANCELED) {
                    // On cancel, any capture file already created is removed.
                    if (tmpFile != null && tmpFile.exists()) {
                        tmpFile.delete();
                    }
                    setResult(RESULT_CANCELED);
                    finish();
                }
                break;
            case REQUEST_GALLERY_PHOTO:
                if (resultCode == RESULT_OK) {
                    // Only the first selected path is used; an empty list ends as canceled.
                    List<String> resultList = data.getStringArrayListExtra("select_result");
                    if (resultList.size() > 0) {
                        String path = resultList.get(0);
                        clipRequest(type, path);
                    } else {
                        setResult(RESULT_CANCELED);
                        finish();
                    }
                } else {
                    setResult(RESULT_CANCELED);
                    finish();
                }
                break;
            case REQUEST_CROP:
                if(resultCode == RESULT_OK) {
                    if (data != null) {
                        String path = data.getStringExtra(ACTION_PATH);
                        // The crop screen's intent, including its ACTION_PATH extra, is passed on
                        // unchanged to this activity's caller.
                        setResult(RESULT_OK, data);
                    }
                    finish();
                } else {
                    setResult(RESULT_CANCELED);
                    finish();
                }
                break;
        }
    }

    /**
     * Opens ClipBgImagesActivity or ClipHeadImagesActivity with the path under ACTION_PATH; any
     * other type value starts nothing and leaves this activity open.
     */
    public void clipRequest(int type,String path) {
        Intent data = new Intent();
        switch (type) {
            case TYPE_BG:
                data.setClass(context, ClipBgImagesActivity.class);
                data.putExtra(ACTION_PATH,path);
                startActivityForResult(data, REQUEST_CROP);
                break;
            case TYPE_HEAD:
                data.setClass(context, ClipHeadImagesActivity.class);
                data.putExtra(ACTION_PATH,path);
                startActivityForResult(data, REQUEST_CROP);
                break;
        }
    }
}
