// Stand-in for the QR scanner screen com.baozi.Zxing.CaptureActivity: there is no camera, so a scan finds the text (or decodes the image, with zxing) that the run or a test supplied.
package com.baozi.Zxing;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

public class CaptureActivity extends Activity {
    private static String nextResult;
    private static Bitmap nextImage;
    private TextView message;

    /** The text the next scan finds. */
    public static void setNextResult(String text) {
        nextResult = text;
        nextImage = null;
    }

    /** A picture whose code the next scan decodes. */
    public static void setNextImage(Bitmap image) {
        nextImage = image;
        nextResult = null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        message = new TextView(this);
        message.setGravity(Gravity.CENTER);
        message.setText("Point the camera at a code");
        setContentView(message);
    }

    /** A found code goes back as extra "ScanResult" with result code 3; back without one cancels. */
    @Override
    protected void onResume() {
        super.onResume();
        String text = nextImage != null ? decode(nextImage) : nextResult;
        if (nextImage != null && text == null) {
            message.setText("No code found");
        }
        nextImage = null;
        nextResult = null;
        if (text != null) {
            setResult(3, new Intent().putExtra("ScanResult", text));
            finish();
        }
    }

    private static String decode(Bitmap image) {
        int w = image.getWidth(), h = image.getHeight();
        int[] pixels = new int[w * h];
        image.getPixels(pixels, 0, w, 0, 0, w, h);
        try {
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)))).getText();
        } catch (NotFoundException e) {
            return null;
        }
    }
}
