/*
 * Fetches image bytes over HTTP, writes bitmaps as JPEG files, and provides downloadImage, which
 * runs both steps in a DownloadImageTask and reports through ImageDownloadCallback. The static
 * helpers do network and file IO on the calling thread, which is why DownloadImageTask runs them
 * in the background. getInstance lazily creates one shared instance.
 */
package io.talvilia.client.helper;

import android.app.Activity;
import android.graphics.Bitmap;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class ImageDownloader {

    private static ImageDownloader instance = null;

    private ImageDownloader() {
    }

    public static ImageDownloader getInstance() {
        if (instance == null) {
            instance = new ImageDownloader();
        }
        return instance;
    }

    public static byte[] downloadBytes(String imgUrl) throws IOException {
        byte[] btImg = null;
        URL url = new URL(imgUrl);
        // 打开连接
        java.net.HttpURLConnection conn = (java.net.HttpURLConnection) url.openConnection();
        // 设置连接超时（单位：毫秒）
        conn.setConnectTimeout(5 * 1000);
        // 设置请求方式为GET
        conn.setRequestMethod("GET");
        InputStream stream = conn.getInputStream();
        int code = conn.getResponseCode();
        // 请求成功(响应码200)
        if (code == 200) {
            btImg = readAllBytes(stream);
        }

        return btImg;
    }

    /**
     * Copies the stream in chunks of at most 1024 bytes until read returns -1, then closes the
     * input stream. For example, 2500 bytes take at least three reads.
     */
    public static byte[] readAllBytes(InputStream in) throws IOException {
        java.io.ByteArrayOutputStream bos = new java.io.ByteArrayOutputStream();
        byte[] buff = new byte[1024];
        int len = 0;
        while ((len = in.read(buff)) != -1) {
            bos.write(buff, 0, len);
        }
        bos.close();
        in.close();
        return bos.toByteArray();
    }

    public void downloadImage(Activity context, String imgUrl, ImageDownloadCallback callback) {
        new DownloadImageTask(ImageDownloader.this, imgUrl, context, callback).execute(new Void[0]);
    }

    public File saveBitmap(String absPath, Bitmap bt) throws IOException {
        File file = new File(absPath);
        java.io.OutputStream stream = new java.io.BufferedOutputStream(new java.io.FileOutputStream(file));// 创建FileOutputStream对象
        // Quality 80 of 100 gives a smaller file at some cost in detail, and any transparency is
        // lost because JPEG has no alpha.
        bt.compress(Bitmap.CompressFormat.JPEG, 80, stream);
        stream.flush();
        stream.close();
        return file;
    }

    /**
     * A failed download triggers one of onEmpty or onError, and onSaved still follows with null.
     */
    public interface ImageDownloadCallback {
        void onEmpty();

        void onSaved(File result);

        void onError(Exception e);

    }

}
