/*
 * Checks rules of the community feed against the test server: liking, replying, deleting, solving
 * requests, refusing empty text, commenting on a post deleted meanwhile, and another member's
 * card. Most tests sign in, open the community tab and find a row by its text. They act on its
 * views and confirm each change both through the API and on screen. Posts made with newPost belong
 * to the signed-in member, which is what lets the delete and solve tests reach owner actions.
 */
package io.talvilia.client.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import io.talvilia.client.R;
import io.talvilia.client.module.Util.activity.FragmentContainerActivity;
import io.talvilia.client.module.main.activity.MainNewActivity;
import io.talvilia.client.module.my.activity.PersonalCenterActivity;
import io.talvilia.client.module.posts.activity.DemandPostsDetailsActivity;
import io.talvilia.client.module.posts.activity.NormalPostsDetailsActivity;
import io.talvilia.client.module.posts.activity.VotesCommentsDetailsActivity;
import io.talvilia.client.module.posts.fragment.DemandPostsListFragment;
import io.talvilia.client.module.posts.fragment.NormalPostsListFragment;

/** Rules of the community feed, publishing and member cards. */
public class FeedRulesTest extends FeedTestBase {
    /**
     * Text of post 1, the one liked() reads, used to find its row.
     */
    static final String LUNCH = "Anyone up for lunch at 12?";

    static boolean liked() throws Exception {
        // Reads post 1's is_voted from the server for the signed-in member.
        return api("GET", "posts/1").getAsJsonObject().get("is_voted").getAsBoolean();
    }

    @Test
    public void unlikeAndLikeAgainFollowTheServerAndListTheVoter() throws Exception {
        MainNewActivity main = signIn(AINO);
        community(main);
        View row = row(main, NormalPostsListFragment.class, LUNCH);
        // The member starts out liking post 1, so the first tap unlikes it.
        assertTrue(liked());
        row.findViewById(R.id.votes).performClick();
        waitFor(() -> !liked());
        // The row is looked up again after each change rather than reused.
        row = row(main, NormalPostsListFragment.class, LUNCH);
        assertFalse(shows(row, "My liked this"));
        row.findViewById(R.id.votes).performClick();
        // Three seconds of main-looper time pass before the server is polled for the like.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        waitFor(FeedRulesTest::liked);
        row = row(main, NormalPostsListFragment.class, "My liked this");
        // The pile of voter pictures opens the voters screen, which must count one like and list
        // the member.
        row.findViewById(R.id.ll_pile_layout).performClick();
        VotesCommentsDetailsActivity voters = next(VotesCommentsDetailsActivity.class);
        waitFor(() -> shows(voters.getWindow().getDecorView(), "Likes: 1"));
        assertTrue(shows(voters.findViewById(R.id.list_view), "Aino"));
    }

    @Test
    public void replyToACommentNamesItsAuthorAndOwnCommentCanBeDeleted() throws Exception {
        MainNewActivity main = signIn(AINO);
        community(main);
        // Taps an existing comment by another member to reply to it, so the reply line names that
        // author.
        ListView comments = row(main, NormalPostsListFragment.class, "Liisa : Count me in!").findViewById(R.id.comments_list);
        comments.getChildAt(0).performClick();
        reply("Me too");
        View row = row(main, NormalPostsListFragment.class, "Liisa : Me too");
        // The stored reply carries post_comment_id 1, the id of the comment it answers.
        assertTrue(api("GET", "posts/1/post_comments").toString().contains("\"post_comment_id\":\"1\""));

        comments = row.findViewById(R.id.comments_list);
        // own stays null if the reply is not among the visible children, and the click then
        // throws.
        View own = null;
        for (int i = 0; i < comments.getChildCount(); i++) if (shows(comments.getChildAt(i), "Me too")) own = comments.getChildAt(i);
        own.performClick();
        // Tapping one's own comment offers Delete. Removal is checked on the server first, then in
        // the list.
        click(popup(), "Delete");
        waitFor(() -> !api("GET", "posts/1/post_comments").toString().contains("Me too"));
        waitFor(() -> !shows(row(main, NormalPostsListFragment.class, LUNCH), "Me too"));
    }

    @Test
    public void onlyTheAuthorIsOfferedToDeleteAPost() throws Exception {
        MainNewActivity main = signIn(AINO);
        String id = newPost("normal", "Selling a bike");
        community(main);
        row(main, NormalPostsListFragment.class, LUNCH).findViewById(R.id.more).performClick();
        // On another member's post the popup has no Delete, and Cancel closes it.
        assertNull(find(popup(), "Delete"));
        click(popup(), "Cancel");

        row(main, NormalPostsListFragment.class, "Selling a bike").findViewById(R.id.more).performClick();
        // On one's own post the popup has no reply entry, and Delete asks for confirmation in a
        // dialog.
        assertNull(find(popup(), app.getString(R.string.replay)));
        click(popup(), "Delete");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_determine).performClick();
        // Once deleted, fetching the post returns the server's "No such post" text.
        waitFor(() -> api("GET", "posts/" + id).toString().contains("No such post"));
        assertFalse(shows(fragment(main, NormalPostsListFragment.class).getView(), "Selling a bike"));
    }

    @Test
    public void demandAuthorMarksTheirDemandSolved() throws Exception {
        MainNewActivity main = signIn(AINO);
        String id = newPost("demand", "Need a projector tomorrow");
        // Request posts are listed under the Requests tab, in their own fragment.
        find(community(main), "Requests").performClick();
        row(main, DemandPostsListFragment.class, "Need a projector tomorrow").performClick();
        DemandPostsDetailsActivity details = next(DemandPostsDetailsActivity.class);
        waitFor(() -> shows(details.findViewById(R.id.operation), "Mark as solved"));
        details.findViewById(R.id.operation).performClick();
        waitFor(() -> shows(details.findViewById(R.id.solve_state), "Solved"));
        // Once solved, the operation button is hidden and the server stores status "solved".
        assertEquals(View.GONE, details.findViewById(R.id.operation).getVisibility());
        assertEquals("solved", api("GET", "posts/" + id).getAsJsonObject().get("status").getAsString());
    }

    @Test
    public void emptyCommentAndEmptyPostAreRefused() throws Exception {
        MainNewActivity main = signIn(AINO);
        View community = community(main);
        // The comment count is taken first, so the refusal is proven by an unchanged count.
        int before = api("GET", "posts/1/post_comments").getAsJsonArray().size();
        row(main, NormalPostsListFragment.class, LUNCH).findViewById(R.id.comments).performClick();
        reply("");
        settle();
        assertTrue(shows(main.getWindow().getDecorView(), "Please write a comment"));
        assertEquals(before, api("GET", "posts/1/post_comments").getAsJsonArray().size());

        // The header image leads to the demand entry, which opens the post form.
        community.findViewById(R.id.head_img).performClick();
        settle();
        community.findViewById(R.id.demand).performClick();
        FragmentContainerActivity screen = next(FragmentContainerActivity.class);
        screen.findViewById(R.id.apply_button).performClick();
        assertTrue(shows(screen.getWindow().getDecorView(), "Please enter some text"));
        // An empty post keeps the form open with a prompt.
        assertFalse(screen.isFinishing());
    }

    @Test
    public void commentOnAPostDeletedMeanwhileShowsTheServersAnswer() throws Exception {
        MainNewActivity main = signIn(AINO);
        String id = newPost("normal", "Lost keys at reception");
        community(main);
        View row = row(main, NormalPostsListFragment.class, "Lost keys at reception");
        // The post is deleted through the API after its row is shown, so the app still offers a
        // comment. The server's error, ending in the post id, is shown as is.
        api("DELETE", "posts/" + id);
        row.findViewById(R.id.comments).performClick();
        reply("Found them?");
        waitFor(() -> shows(main.getWindow().getDecorView(), "No such post: " + id));
    }

    @Test
    public void anotherMembersCardListsTheirPostsWithoutOwnerActions() throws Exception {
        MainNewActivity main = signIn(AINO);
        community(main);
        // Tapping the author's picture opens that member's card.
        row(main, NormalPostsListFragment.class, LUNCH).findViewById(R.id.user_icon).performClick();
        PersonalCenterActivity card = next(PersonalCenterActivity.class);
        ListView posts = card.findViewById(R.id.list);
        waitFor(() -> shows(posts, LUNCH) && shows(card.findViewById(R.id.name), "Mikko"));
        // Edit and the personal-center icon are hidden on another member's card.
        assertEquals(View.GONE, card.findViewById(R.id.edit_data).getVisibility());
        assertEquals(View.GONE, card.findViewById(R.id.icon_personal_center).getVisibility());
        // Clicking position 0 opens the first listed post in its details screen.
        posts.performItemClick(posts.getChildAt(0), 0, 0);
        NormalPostsDetailsActivity details = next(NormalPostsDetailsActivity.class);
        waitFor(() -> shows(details.findViewById(R.id.content), LUNCH));
    }
}
