/*
 * Covers picking, cropping, uploading and viewing images. jpeg draws a two-colour test picture,
 * photoInGallery writes one to app storage and registers it with Gallery, and pickFirst chooses
 * the first grid cell on the selector and returns its result to the caller. uploadProxy routes JVM
 * HTTP traffic through the test server's port, and noProxy clears those properties after every
 * test. The avatar test goes from sign-up through picker and cropper to saving, then downloads the
 * stored avatar to check its size. The viewer test serves two images and saves the one shown.
 */
package io.talvilia.client.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Rect;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;

import javax.imageio.ImageIO;

import io.talvilia.client.Gallery;
import io.talvilia.client.R;
import io.talvilia.client.module.Util.activity.ClipHeadImagesActivity;
import io.talvilia.client.module.Util.activity.ImageSelectorActivity;
import io.talvilia.client.module.main.activity.ChooseSpacesActivity;
import io.talvilia.client.module.main.activity.MainNewActivity;
import io.talvilia.client.module.my.activity.PersonalCenterActivity;
import io.talvilia.client.module.personalinformation.FillPersonalInformationActivity;
import io.talvilia.client.module.personalinformation.PersonalInformationShowActivity;
import io.talvilia.client.fragment.ImageListFragment;
import io.talvilia.client.navigation.Navigator;

/** Pictures picked from the gallery, cropped, uploaded to the Qiniu host and viewed. */
public class ImagesTest extends PlatformTestBase {

    /**
     * The image is split at w / 2: with w = 400, columns 0 to 199 take the first colour and 200 to
     * 399 the second. ImageIO then encodes real JPEG bytes that the app has to decode.
     */
    private static byte[] jpeg(int w, int h) throws Exception {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < w; x++) for (int y = 0; y < h; y++) img.setRGB(x, y, x < w / 2 ? 0xd03030 : 0x3050d0);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "jpg", out);
        return out.toByteArray();
    }

    /** A photo in the gallery, as the camera left it. */
    private void photoInGallery() throws Exception {
        // Written under the app's external files directory. At 400 by 300 the photo is not square,
        // so a square result later shows the crop shaped it.
        File photo = new File(app.getExternalFilesDir(null), "photo.jpg");
        java.nio.file.Files.write(photo.toPath(), jpeg(400, 300));
        Gallery.holds(photo);
    }

    /** Picks the gallery's first picture on the selector screen the caller opened. */
    private void pickFirst(Activity caller) {
        ImageSelectorActivity selector = next(ImageSelectorActivity.class);
        GridView grid = selector.findViewById(R.id.grid);
        // Clicks the cell at position 0 with id 0, so the grid must already have laid out at least
        // one child.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        returnResult(caller, selector);
    }

    /**
     * Runs after every test, so settings from uploadProxy never reach later tests. Clearing a
     * property that was never set does no harm.
     */
    @After
    public void noProxy() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        System.clearProperty("http.nonProxyHosts");
    }

    /** Opens the gallery from the photo menu of the member's own card. */
    private PersonalCenterActivity pickFromProfile() throws Exception {
        photoInGallery();
        MainNewActivity main = signIn("13800000001");
        ((ViewGroup) ((ViewGroup) main.findViewById(R.id.common_tab_layout)).getChildAt(0)).getChildAt(4).performClick();
        main.findViewById(R.id.personal_center).performClick();
        PersonalCenterActivity profile = next(PersonalCenterActivity.class);
        profile.findViewById(R.id.icon_personal_center).performClick();
        // The avatar tap opens a popup, whose get-picture button starts the selector that callers
        // take with next.
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.menu_btn_getpic).performClick();
        return profile;
    }

    private void uploadProxy() {
        // The Qiniu SDK reaches its upload host through the JVM proxy, which is the server stand-in.
        System.setProperty("http.proxyHost", "127.0.0.1");
        // Keeps only the port from the base URL. The greedy pattern takes the last colon followed
        // by digits and a slash, so a base ending in host:8080/ with a path after it yields 8080.
        System.setProperty("http.proxyPort", server.baseUrl().replaceAll(".*:(\\d+)/.*", "$1"));
        // Local addresses skip the proxy, so the app's own API calls still go straight to the
        // server while other hosts go through the proxy.
        System.setProperty("http.nonProxyHosts", "localhost|127.0.0.1");
    }

    @Test
    public void pickerBackArrowClosesItWithNothingChosen() throws Exception {
        PersonalCenterActivity profile = pickFromProfile();
        ImageSelectorActivity selector = next(ImageSelectorActivity.class);
        selector.findViewById(R.id.title_left_img_icon).performClick();
        assertTrue(selector.isFinishing());
        returnResult(profile, selector);
        // A cancelled result code and no further started activity show that nothing was chosen.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(selector).getResultCode());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void headPictureIsCroppedToA256SquareAndSavedAsTheAvatar() throws Exception {
        uploadProxy();
        photoInGallery();
        // Signs up through the guide, phone entry and SMS code, taking the code from the server.
        enterCode(enterPhone(passGuide(), "13800000001"), server.smsCode("13800000001"));
        // The spaces chooser is only taken off the started-activity queue, and the information
        // screen is expected next.
        next(ChooseSpacesActivity.class);
        PersonalInformationShowActivity show = next(PersonalInformationShowActivity.class);
        show.findViewById(R.id.ll_head).performClick();
        FillPersonalInformationActivity fill = next(FillPersonalInformationActivity.class);
        fill.findViewById(R.id.rl_head).performClick();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.menu_btn_getpic).performClick();
        pickFirst(fill);
        ClipHeadImagesActivity clip = next(ClipHeadImagesActivity.class);
        ImageView shown = clip.findViewById(R.id.i_clip_images_iv_main);
        // The crop screen must really show the picture: a drawable must be set and part of the
        // view must be on screen.
        assertTrue(shown.getDrawable() != null && shown.getGlobalVisibleRect(new Rect()));
        clip.findViewById(R.id.title_right_text).performClick();
        returnResult(fill, clip);
        // The fill screen is left by its back arrow; save is then pressed on the show screen.
        fill.findViewById(R.id.title_left_img_icon).performClick();
        waitFor(fill::isFinishing);
        show.findViewById(R.id.tx_save).performClick();
        // Waits until the user's avatar field points at an uploaded file before downloading it.
        waitFor(() -> row("users", "id", "1").get("avatar").toString().contains("/uploads/1"));
        // Decodes the image at the stored avatar address. A 256 by 256 result from the 400 by 300
        // photo shows the crop produced that square.
        BufferedImage head = ImageIO.read(new URL(row("users", "id", "1").get("avatar").getAsString()));
        assertEquals(256, head.getWidth());
        assertEquals(256, head.getHeight());
    }

    @Test
    public void viewerShowsThePositionAndSavesThePicture() throws Exception {
        // The two images have widths 64 and 80, so the saved file's width shows which one was
        // saved.
        String first = serve("a.jpg", jpeg(64, 64), "image/jpeg"), second = serve("b.jpg", jpeg(80, 40), "image/jpeg");
        MainNewActivity main = signIn("13800000001");
        // Index 1 opens the viewer on the second image, which is why the position reads 2/2.
        Navigator.openImageList(main, new ArrayList<>(Arrays.asList(first, second)), 1);
        ImageListFragment viewer = next(ImageListFragment.class);
        assertEquals("2/2", ((TextView) viewer.findViewById(R.id.position)).getText().toString());
        viewer.findViewById(R.id.save).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // Strips everything before the first slash, so a toast such as "Saved to /a/b.jpg" leaves
        // the file path "/a/b.jpg".
        String saved = ShadowToast.getTextOfLatestToast().replaceAll("^[^/]*", "");
        assertEquals(80, ImageIO.read(new File(saved)).getWidth());
    }
}
