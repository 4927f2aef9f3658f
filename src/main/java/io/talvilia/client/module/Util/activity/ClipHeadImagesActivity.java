/*
 * Supplies the avatar-crop screen to ClipImagesBaseActivity: its layout, and the cropped bitmap
 * scaled to 256 by 256.
 */
package io.talvilia.client.module.Util.activity;

import android.graphics.Bitmap;

import io.talvilia.client.R;
import io.talvilia.client.base.ClipImagesBaseActivity;
import io.talvilia.client.util.BitMapUtil;
import io.talvilia.client.view.ClipSquareImageView;

/*
    裁剪头像
 */
public class ClipHeadImagesActivity extends ClipImagesBaseActivity {

    private static final int HEAD_SIZE = 256;

    @Override
    protected void setContent() {
        setContentView(R.layout.m_clip_head_images_activity);
    }

    @Override
    protected Bitmap getBitmap() {
        // The layout must hold a ClipSquareImageView under this id; both target sides use
        // HEAD_SIZE, so the output stays square.
        ClipSquareImageView clip_images_iv = (ClipSquareImageView) findViewById(R.id.i_clip_images_iv_main);
        return BitMapUtil.resizeImageToBitmap(clip_images_iv.clip(), HEAD_SIZE, HEAD_SIZE);
    }


}
