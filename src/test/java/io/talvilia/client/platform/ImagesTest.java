package io.talvilia.client.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import io.talvilia.client.R;
import io.talvilia.client.module.Util.activity.ClipBgImagesActivity;
import io.talvilia.client.module.Util.activity.ClipHeadImagesActivity;
import io.talvilia.client.module.Util.activity.ImageSelectorActivity;
import io.talvilia.client.module.Util.activity.PhotoMenuActivity;
import io.talvilia.client.module.main.activity.MainNewActivity;
import io.talvilia.client.module.my.activity.PersonalCenterActivity;
import io.talvilia.client.fragment.ImageListFragment;
import io.talvilia.client.navigation.Navigator;

/** J41: pictures picked from the gallery, cropped, uploaded to the Qiniu host and viewed. */
public class ImagesTest extends PlatformTestBase {

    /** The device's picture gallery (MediaStore), holding the pictures a test puts there. */
    public static class Gallery extends ContentProvider {
        static final List<String> pictures = new ArrayList<>();

        @Override public boolean onCreate() { return true; }

        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor c = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            for (String p : pictures) c.addRow(new Object[]{p});
            return c;
        }

        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    private static byte[] jpeg(int w, int h) throws Exception {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < w; x++) for (int y = 0; y < h; y++) img.setRGB(x, y, x < w / 2 ? 0xd03030 : 0x3050d0);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "jpg", out);
        return out.toByteArray();
    }

    /** A photo in the gallery, as the camera left it. */
    private void photoInGallery() throws Exception {
        File photo = new File(app.getExternalFilesDir(null), "photo.jpg");
        java.nio.file.Files.write(photo.toPath(), jpeg(400, 300));
        Gallery.pictures.clear();
        Gallery.pictures.add(photo.getAbsolutePath());
        Robolectric.buildContentProvider(Gallery.class).create(MediaStore.AUTHORITY);
    }

    /** Picks the gallery's first picture on the selector screen the caller opened. */
    private void pickFirst(Activity caller) {
        ImageSelectorActivity selector = next(ImageSelectorActivity.class);
        GridView grid = selector.findViewById(R.id.grid);
        shadowOf(grid).populateItems();
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        returnResult(caller, selector);
    }

    @After
    public void noProxy() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        System.clearProperty("http.nonProxyHosts");
    }

    @Test
    public void profileBackgroundIsPickedCroppedAndUploaded() throws Exception {
        // The Qiniu SDK reaches its upload host through the JVM proxy, which is the server stand-in.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", server.baseUrl().replaceAll(".*:(\\d+)/.*", "$1"));
        System.setProperty("http.nonProxyHosts", "localhost|127.0.0.1");
        photoInGallery();
        MainNewActivity main = signIn("13800000001");
        ((ViewGroup) ((ViewGroup) main.findViewById(R.id.common_tab_layout)).getChildAt(0)).getChildAt(4).performClick();
        main.findViewById(R.id.personal_center).performClick();
        PersonalCenterActivity profile = next(PersonalCenterActivity.class);
        profile.findViewById(R.id.icon_personal_center).performClick();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.menu_btn_getpic).performClick();
        pickFirst(profile);
        ClipBgImagesActivity clip = next(ClipBgImagesActivity.class);
        clip.findViewById(R.id.title_right_text).performClick();
        returnResult(profile, clip);
        waitFor(() -> row("users", "id", "1").get("app_background_image").toString().contains("/uploads/1"));
        BufferedImage uploaded = ImageIO.read(new URL(row("users", "id", "1").get("app_background_image").getAsString()));
        assertEquals(1000, uploaded.getWidth());
        assertEquals(631, uploaded.getHeight());
    }

    @Test
    public void headPictureComesBackAsA256Square() throws Exception {
        photoInGallery();
        MainNewActivity main = signIn("13800000001");
        PhotoMenuActivity.startActivity(main, PhotoMenuActivity.TYPE_HEAD, 16);
        PhotoMenuActivity menu = next(PhotoMenuActivity.class);
        menu.findViewById(R.id.menu_btn_getpic).performClick();
        pickFirst(menu);
        ClipHeadImagesActivity clip = next(ClipHeadImagesActivity.class);
        clip.findViewById(R.id.title_right_text).performClick();
        returnResult(menu, clip);
        assertTrue(menu.isFinishing());
        BufferedImage head = ImageIO.read(new File(shadowOf(menu).getResultIntent().getStringExtra(PhotoMenuActivity.ACTION_PATH)));
        assertEquals(256, head.getWidth());
        assertEquals(256, head.getHeight());
    }

    @Test
    public void viewerShowsThePositionAndSavesThePicture() throws Exception {
        String first = serve("a.jpg", jpeg(64, 64), "image/jpeg"), second = serve("b.jpg", jpeg(80, 40), "image/jpeg");
        MainNewActivity main = signIn("13800000001");
        Navigator.openImageList(main, new ArrayList<>(Arrays.asList(first, second)), 1);
        ImageListFragment viewer = next(ImageListFragment.class);
        assertEquals("2/2", ((TextView) viewer.findViewById(R.id.position_text)).getText().toString());
        viewer.findViewById(R.id.save).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        String saved = ShadowToast.getTextOfLatestToast().replaceAll("^[^/]*", "");
        assertEquals(80, ImageIO.read(new File(saved)).getWidth());
    }
}
