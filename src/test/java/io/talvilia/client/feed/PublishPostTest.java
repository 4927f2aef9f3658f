/*
 * Drives post publishing end to end: two one-colour pictures go into the gallery, the signed-in
 * member opens the release panel from the community tab, picks both pictures in the selector,
 * writes text and publishes. The selector's result reaches the post screen only through an
 * explicit receiveResult call. Afterwards the post is read back through the API, and each uploaded
 * image's top-left pixel is compared, so the upload is checked by content rather than by file
 * name.
 */
package io.talvilia.client.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;

import java.io.File;
import java.net.URL;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import javax.imageio.ImageIO;

import io.talvilia.client.Gallery;
import io.talvilia.client.R;
import io.talvilia.client.module.Util.activity.FragmentContainerActivity;
import io.talvilia.client.module.Util.activity.ImageSelectorActivity;
import io.talvilia.client.module.main.activity.MainNewActivity;
import io.talvilia.client.module.posts.fragment.NormalPostsListFragment;

/** A member writes a post with two pictures from the gallery from the community tab's release panel. */
public class PublishPostTest extends FeedTestBase {

    /**
     * JUnit runs this after the test even when an assertion failed, so the upload switch turned on
     * at the test's start is always turned off again.
     */
    @After
    public void directAgain() {
        uploadThroughServer(false);
    }

    @Test
    public void memberPublishesAPostWithTwoPictures() throws Exception {
        uploadThroughServer(true);
        // Each picture is made from the single colour passed in; the final check expects exactly
        // these two colours back at pixel (0,0).
        File red = picture("red.png", Color.RED), blue = picture("blue.png", Color.BLUE);
        Gallery.holds(red, blue);
        MainNewActivity main = signIn(AINO);
        View community = community(main);
        // The head image is tapped and settle() runs before the dynamic entry is clicked, so that
        // click happens only after the first tap has been processed.
        community.findViewById(R.id.head_img).performClick();
        settle();
        community.findViewById(R.id.dynamic).performClick();
        FragmentContainerActivity screen = next(FragmentContainerActivity.class);
        assertTrue(shows(screen.getWindow().getDecorView(), "Post"));

        GridView grid = screen.findViewById(R.id.img_list);
        // Position 0 of the image grid opens the selector; no view is passed, so only the adapter
        // position matters.
        grid.performItemClick(null, 0, 0);
        ImageSelectorActivity picker = next(ImageSelectorActivity.class);
        GridView pictures = picker.findViewById(R.id.grid);
        // The camera comes first, then the gallery's pictures, each tapped where the grid shows it.
        for (int i = 1; i <= 2; i++) {
            // getGlobalVisibleRect returns true only when the cell has a visible area on screen,
            // so this fails if the grid did not lay the picture out.
            assertTrue(pictures.getChildAt(i).getGlobalVisibleRect(new Rect()));
            pictures.performItemClick(pictures.getChildAt(i), i, i);
        }
        picker.findViewById(R.id.title_right_text).performClick();
        assertTrue(picker.isFinishing());
        // The selector's result code and intent are delivered to the post screen by hand; until
        // this call the screen has not been told which pictures were chosen.
        shadowOf(screen).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // Two chosen pictures give a count of three, so one cell besides the pictures stays in the
        // grid.
        assertEquals(3, grid.getAdapter().getCount());
        ((EditText) screen.findViewById(R.id.content)).setText("Board games on Friday");
        screen.findViewById(R.id.apply_button).performClick();

        // Publishing completes asynchronously, so the test waits until the post screen is
        // finishing before it looks for the new row.
        waitFor(screen::isFinishing);
        row(main, NormalPostsListFragment.class, "Board games on Friday");
        // The first element of the array returned for user 1 is read as the post just published.
        JsonObject post = api("GET", "posts/search_user", "user_id", "1").getAsJsonArray().get(0).getAsJsonObject();
        assertEquals("Board games on Friday", post.get("content").getAsString());
        JsonArray images = post.getAsJsonArray("images");
        Set<Integer> uploaded = new HashSet<>();
        // Each image URL is downloaded and decoded; pixel (0,0) goes into a set, so upload order
        // does not matter: {RED, BLUE} matches whichever image the server lists first.
        for (int i = 0; i < images.size(); i++) uploaded.add(ImageIO.read(new URL(images.get(i).getAsString())).getRGB(0, 0));
        assertEquals(new HashSet<>(Arrays.asList(Color.RED, Color.BLUE)), uploaded);
    }
}
