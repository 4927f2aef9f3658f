/*
 * A content provider that holds() registers under the MediaStore authority, so the app's image
 * queries reach it and get back the paths a test stored.
 */
package io.talvilia.client;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** The device's picture gallery (MediaStore), holding the pictures a test puts there. */
public class Gallery extends ContentProvider {
    /**
     * Static, so it outlives each provider instance holds() builds; query reads it at the time of
     * each call.
     */
    static final List<String> pictures = new ArrayList<>();

    /** Puts the files in the gallery, in the order the image picker lists them. */
    public static void holds(File... files) {
        // Clearing first replaces the earlier set instead of adding to it.
        pictures.clear();
        for (File f : files) pictures.add(f.getAbsolutePath());
        Robolectric.buildContentProvider(Gallery.class).create(MediaStore.AUTHORITY);
    }

    @Override public boolean onCreate() { return true; }

    @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        // The uri, projection, selection and order are ignored, so rows come back in the order
        // given to holds: holds(a, b) yields a, then b.
        MatrixCursor c = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
        for (String p : pictures) c.addRow(new Object[]{p});
        return c;
    }

    /**
     * Type lookups and writes do nothing; the provider only serves reads.
     */
    @Override public String getType(Uri uri) { return null; }
    @Override public Uri insert(Uri uri, ContentValues values) { return null; }
    @Override public int delete(Uri uri, String s, String[] a) { return 0; }
    @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
}
