package io.talvilia.client.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;

import io.talvilia.client.R;
import io.talvilia.client.module.Util.activity.FragmentContainerActivity;
import io.talvilia.client.module.main.activity.MainNewActivity;
import io.talvilia.client.module.posts.fragment.NormalPostsListFragment;

/** J29: a member writes a post with a picture from the community tab's release panel. */
public class PublishPostTest extends FeedTestBase {

    @After
    public void directAgain() {
        uploadThroughServer(false);
    }

    @Test
    public void memberPublishesAPostWithAPicture() throws Exception {
        uploadThroughServer(true);
        MainNewActivity main = signIn(AINO);
        View community = community(main);
        community.findViewById(R.id.head_img).performClick();
        settle();
        community.findViewById(R.id.dynamic).performClick();
        FragmentContainerActivity screen = next(FragmentContainerActivity.class);
        assertTrue(shows(screen.getWindow().getDecorView(), "Post"));

        GridView grid = screen.findViewById(R.id.img_list);
        grid.performItemClick(null, 0, 0);
        Intent picker = shadowOf(app).getNextStartedActivity();
        Intent picked = new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Collections.singletonList(picture())));
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, picked);
        assertEquals(2, grid.getAdapter().getCount());
        ((EditText) screen.findViewById(R.id.content)).setText("Board games on Friday");
        screen.findViewById(R.id.apply_button).performClick();

        waitFor(screen::isFinishing);
        row(main, NormalPostsListFragment.class, "Board games on Friday");
        JsonObject post = api("GET", "posts/search_user", "user_id", "1").getAsJsonArray().get(0).getAsJsonObject();
        assertEquals("Board games on Friday", post.get("content").getAsString());
        assertTrue(post.getAsJsonArray("images").get(0).getAsString().startsWith(server.baseUrl().replace("api/v2/", "uploads/")));
    }
}
