/*
 * Signs in, opens the community tab and finds the lunch post, checking its author. It comments
 * from the list and checks that the reply shows under the post and is stored on the server.
 */
package io.talvilia.client.feed;

import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;

import io.talvilia.client.R;
import io.talvilia.client.module.main.activity.MainNewActivity;
import io.talvilia.client.module.posts.fragment.NormalPostsListFragment;

/** The community tab lists the space's posts; a member comments on one from the list. */
public class CommunityFeedTest extends FeedTestBase {

    @Test
    public void memberCommentsOnAPostInTheCommunityTab() throws Exception {
        MainNewActivity main = signIn(AINO);
        assertTrue(shows(community(main), "All posts"));
        View row = row(main, NormalPostsListFragment.class, "Anyone up for lunch at 12?");
        assertTrue(shows(row, "Mikko"));
        row.findViewById(R.id.comments).performClick();
        reply("Save me a seat");
        // Finding a row by the new "name : text" line confirms the comment is listed under its
        // post.
        row(main, NormalPostsListFragment.class, "Aino : Save me a seat");
        // The server's comment list for post 1 must also hold the reply.
        assertTrue(api("GET", "posts/1/post_comments").toString().contains("Save me a seat"));
    }
}
