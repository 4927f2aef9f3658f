/*
 * Follows a member from the mine tab to their own card. Three posts are made first; the card must
 * list the newest and show the profile line and edit label, and "view more" must open a list
 * holding at least those three. A gallery picture then goes through the selector and the crop
 * screen to become the background, with both results passed back to the card explicitly, selector
 * first. The stored background is finally downloaded and measured.
 */
package io.talvilia.client.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.GridView;
import android.widget.ListView;

import org.junit.After;
import org.junit.Test;

import java.awt.image.BufferedImage;
import java.net.URL;

import javax.imageio.ImageIO;

import io.talvilia.client.Gallery;
import io.talvilia.client.R;
import io.talvilia.client.module.Util.activity.ClipBgImagesActivity;
import io.talvilia.client.module.Util.activity.ImageSelectorActivity;
import io.talvilia.client.module.main.activity.MainNewActivity;
import io.talvilia.client.module.main.fragment.PersonalCenterFragment;
import io.talvilia.client.module.my.activity.PersonalCenterActivity;
import io.talvilia.client.module.my.activity.PersonalCenterPostsListActivity;

/** A member opens their own card from the mine tab, sees all their posts and changes the background. */
public class UserProfileTest extends FeedTestBase {

    /**
     * Runs even after a failed assertion, so the upload switch never stays on for another test.
     */
    @After
    public void directAgain() {
        uploadThroughServer(false);
    }

    @Test
    public void memberSeesTheirCardPostsAndChangesTheBackground() throws Exception {
        uploadThroughServer(true);
        MainNewActivity main = signIn(AINO);
        // Posts are created before the card opens, so both the card and the full list have data;
        // "Note 3" is the last one made.
        for (int i = 1; i <= 3; i++) newPost("normal", "Note " + i);
        tab(main, 4);
        fragment(main, PersonalCenterFragment.class).getView().findViewById(R.id.personal_center).performClick();
        PersonalCenterActivity card = next(PersonalCenterActivity.class);
        // The card's list fills asynchronously, so the test polls for the newest note instead of
        // asserting at once.
        waitFor(() -> shows(card.findViewById(R.id.ll_list), "Note 3"));
        assertTrue(shows(card.getWindow().getDecorView(), "Nordlight | Product lead"));
        assertTrue(shows(card.findViewById(R.id.icon), "Edit data"));

        card.findViewById(R.id.view_more).performClick();
        PersonalCenterPostsListActivity all = next(PersonalCenterPostsListActivity.class);
        ListView list = all.findViewById(R.id.list);
        // The check is a lower bound, so extra rows in the list do not fail it.
        waitFor(() -> list.getAdapter().getCount() >= 3);

        // The gallery is filled just before the photo menu opens, so this one picture sits at
        // position 0 in the selector.
        Gallery.holds(picture("picture.png", 0));
        card.findViewById(R.id.icon_personal_center).performClick();
        popup().findViewById(R.id.menu_btn_getpic).performClick();
        ImageSelectorActivity picker = next(ImageSelectorActivity.class);
        GridView pictures = picker.findViewById(R.id.grid);
        pictures.performItemClick(pictures.getChildAt(0), 0, 0);
        // Once the selector's result reaches the card, the card starts the crop screen, whose
        // result is delivered to the card in the same way.
        shadowOf(card).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        ClipBgImagesActivity clip = next(ClipBgImagesActivity.class);
        clip.findViewById(R.id.title_right_text).performClick();
        shadowOf(card).receiveResult(clip.getIntent(), shadowOf(clip).getResultCode(), shadowOf(clip).getResultIntent());
        // The stored value is read through toString, which keeps the JSON quotes; contains() is
        // unaffected by them. Polling ends once the field holds an uploads URL.
        waitFor(() -> api("GET", "user").getAsJsonObject().getAsJsonObject("user").get("app_background_image").toString().contains("/uploads/"));
        // The crop screen scales the background to 1000 x 631 before the upload.
        BufferedImage uploaded = ImageIO.read(new URL(api("GET", "user").getAsJsonObject().getAsJsonObject("user").get("app_background_image").getAsString()));
        // Both sides are checked, so a background uploaded without the crop screen's scaling fails
        // here.
        assertEquals(1000, uploaded.getWidth());
        assertEquals(631, uploaded.getHeight());
    }
}
