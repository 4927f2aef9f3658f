package io.talvilia.client.feed;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import org.junit.After;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;

import io.talvilia.client.R;
import io.talvilia.client.module.Util.activity.PhotoMenuActivity;
import io.talvilia.client.module.main.activity.MainNewActivity;
import io.talvilia.client.module.main.fragment.PersonalCenterFragment;
import io.talvilia.client.module.my.activity.PersonalCenterActivity;
import io.talvilia.client.module.my.activity.PersonalCenterPostsListActivity;

/** J30: a member opens their own card from the mine tab, sees all their posts and changes the background. */
public class UserProfileTest extends FeedTestBase {

    @After
    public void directAgain() {
        uploadThroughServer(false);
    }

    @Test
    public void memberSeesTheirCardPostsAndChangesTheBackground() throws Exception {
        uploadThroughServer(true);
        MainNewActivity main = signIn(AINO);
        for (int i = 1; i <= 3; i++) newPost("normal", "Note " + i);
        tab(main, 4);
        fragment(main, PersonalCenterFragment.class).getView().findViewById(R.id.personal_center).performClick();
        PersonalCenterActivity card = next(PersonalCenterActivity.class);
        waitFor(() -> shows(card.findViewById(R.id.ll_list), "Note 3"));
        assertTrue(shows(card.getWindow().getDecorView(), "Nordlight | Product lead"));
        assertTrue(shows(card.findViewById(R.id.icon), "Edit data"));

        card.findViewById(R.id.view_more).performClick();
        PersonalCenterPostsListActivity all = next(PersonalCenterPostsListActivity.class);
        ListView list = all.findViewById(R.id.list);
        waitFor(() -> list.getAdapter().getCount() >= 3);

        card.findViewById(R.id.icon_personal_center).performClick();
        popup().findViewById(R.id.menu_btn_getpic).performClick();
        Intent picker = shadowOf(app).getNextStartedActivity();
        shadowOf(card).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Collections.singletonList(picture("picture.png", 0).getPath()))));
        Intent crop = shadowOf(app).getNextStartedActivity();
        shadowOf(card).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(PhotoMenuActivity.ACTION_PATH, crop.getStringExtra("path")));
        waitFor(() -> api("GET", "user").getAsJsonObject().getAsJsonObject("user").get("app_background_image").toString().contains("/uploads/"));
    }
}
