/*
 * Base screen for clipping an image. onCreate reads the source path from the intent, and findView
 * shows a downscaled preview of it. The finish action asks the subclass for the bitmap, writes it
 * as a JPEG in app storage under a time-based name and returns that file's absolute path as an OK
 * result. Back, or any failure while writing, returns RESULT_CANCELED.
 */
package io.talvilia.client.base;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import io.talvilia.client.R;
import io.talvilia.client.filter.AppStorage;
import io.talvilia.client.module.Util.activity.PhotoMenuActivity;
import io.talvilia.client.util.BitMapUtil;
import io.talvilia.client.util.TimeUtils;

import java.io.File;
import java.io.FileOutputStream;

public abstract class ClipImagesBaseActivity extends BaseFragmentActivity {
    protected ImageView iv_main;
    protected String path;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        path = getIntent().getStringExtra(PhotoMenuActivity.ACTION_PATH);


        // path is read before setContent so that findView, which runs when setContentView is
        // called, can decode it.
        setContent();
    }

    protected abstract void setContent();

    @Override
    protected void setListener() {

    }

    @Override
    protected void findView() {
        initTitleRightAndBack(toolbar, CustomerApplication.getString2(R.string.clip), CustomerApplication.getString2(R.string.finish), 0);

        iv_main = (ImageView) findViewById(R.id.i_clip_images_iv_main);

        BitmapFactory.Options options = new BitmapFactory.Options();
        // Decodes only the bounds, so width and height are read without loading any pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int ww = options.outWidth;
        int hh = options.outHeight;
        double ss = (double) hh / ww;

        int tw = screenW / 2;
        // Example: a 1000x2000 image on a 1080x1920 screen gives ss 2.0, tw 540 and th 1920.
        int th = (int) (ss * screenH) / 2;

        Bitmap bitmap = BitMapUtil.resizeImageForBitmap(path, tw, th);

        iv_main.setImageBitmap(bitmap);


    }

    @Override
    protected void onActionKeyClicked() {

        Bitmap bitmap = getBitmap();


        File localFile = new File(AppStorage.getStorageDir(context).getPath() + File.separator + TimeUtils.getNow() + ".jpg");
        if (localFile != null) {
            if (localFile.exists()) {
                localFile.exists();
            }
        }
        try {
            FileOutputStream out = new FileOutputStream(localFile);
            // 以80的质量压缩为JPEG并写入文件
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            out.flush();
            out.close();
            Intent intent = new Intent();
            intent.putExtra(PhotoMenuActivity.ACTION_PATH, localFile.getAbsolutePath());
            setResult(RESULT_OK, intent);
        } catch (Exception e) {
            // Reached on any exception, including a null bitmap from getBitmap; in both cases the
            // activity then finishes.
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    protected abstract Bitmap getBitmap();

    @Override
    protected void onBackKeyClicked() {
        setResult(RESULT_CANCELED);
        finish();
    }
}
