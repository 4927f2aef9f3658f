/*
 * Supplies the background-crop screen to ClipImagesBaseActivity: its layout, and the cropped
 * bitmap scaled to a fixed 1000 by 631 size.
 */
package io.talvilia.client.module.Util.activity;

import android.graphics.Bitmap;

import io.talvilia.client.R;
import io.talvilia.client.base.ClipImagesBaseActivity;
import io.talvilia.client.util.BitMapUtil;
import io.talvilia.client.view.ClipRectangleImageView;

/*
    裁剪背景图
 */
public class ClipBgImagesActivity extends ClipImagesBaseActivity {

    private static final int BIG_IMG_WIDTH = 1000;
    private static final int BIG_IMG_HEIGHT = 631;

    @Override
    protected void setContent() {
        setContentView(R.layout.m_clip_bg_images_activity);
    }

    @Override
    protected Bitmap getBitmap() {
        // The cast needs the layout to hold a ClipRectangleImageView under this id; clip() yields
        // the cropped area, which is then resized.
        ClipRectangleImageView clip_images_iv = (ClipRectangleImageView) findViewById(R.id.i_clip_images_iv_main);
        return BitMapUtil.resizeImageToBitmap(clip_images_iv.clip(), BIG_IMG_WIDTH, BIG_IMG_HEIGHT);
    }


}
