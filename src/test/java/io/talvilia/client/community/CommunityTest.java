/*
 * Covers the community list reached from the home tab and one community's introduction page.
 * openCommunity is shared with the organizations test. It waits for the list to fill, then taps
 * the picture of the first laid-out row whose text matches. If no row matches, it fails with an
 * AssertionError.
 */
package io.talvilia.client.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;

import io.talvilia.client.R;
import io.talvilia.client.module.communityIntroduced.CommunityIntroducedActivity;
import io.talvilia.client.module.main.activity.CommunityListActivity;
import io.talvilia.client.module.main.activity.MainNewActivity;

/** The community list from the home tab, and one community's introduction with its map. */
public class CommunityTest extends CommunityTestBase {

    /** Taps the picture of the row that shows the community's name. */
    static void openCommunity(RecyclerView rows, String name) {
        // Rows arrive asynchronously; without this wait the loop could see an empty list and fail.
        waitFor(() -> rows.getChildCount() > 0);
        // Only rows the RecyclerView has laid out are children, so a row scrolled out of view is
        // not found.
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (shows(row, name)) {
                row.findViewById(R.id.image).performClick();
                return;
            }
        }
        throw new AssertionError("no community " + name);
    }

    @Test
    public void theCommunityListOpensACommunitysIntroduction() {
        MainNewActivity main = signIn(AINO);
        // Tab 0 is the home tab, whose more_more_community link opens the full list.
        tab(main, 0).findViewById(R.id.more_more_community).performClick();
        CommunityListActivity list = next(CommunityListActivity.class);
        waitFor(() -> shows(screen(list), "Kamppi Annex"));
        assertTrue(shows(screen(list), "Helsinki"));
        openCommunity((RecyclerView) list.findViewById(R.id.recyclerview), "Kamppi Annex");

        CommunityIntroducedActivity intro = next(CommunityIntroducedActivity.class);
        // The introduction loads after the screen opens, so the test waits for the name before
        // checking the rest.
        waitFor(() -> shows(intro.findViewById(R.id.spaces_name), "Kamppi Annex"));
        assertTrue(shows(screen(intro), "Eero Manager"));
        // The map is shown for this community.
        assertEquals(View.VISIBLE, intro.findViewById(R.id.map).getVisibility());
    }
}
