/*
 * Goes from a community's introduction to its resident teams, one team's profile, and back to the
 * community. The home tab's community list is tapped with the shared openCommunity helper. The
 * team page's community link must finish both team screens and reopen the community introduction
 * for that team's location.
 */
package io.talvilia.client.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;

import io.talvilia.client.R;
import io.talvilia.client.module.communityIntroduced.CommunityIntroducedActivity;
import io.talvilia.client.module.main.activity.MainNewActivity;
import io.talvilia.client.module.myTeam.activity.OrganizationTeamDetailActivity;
import io.talvilia.client.module.myTeam.activity.OrganizationTeamListActivity;

/** The resident teams of a community, one team's profile, and back to its community. */
public class OrganizationsTest extends CommunityTestBase {

    @Test
    public void aCommunitysTeamsOpenTheirProfiles() {
        MainNewActivity main = signIn(AINO);
        // The match is made on row text, so the first laid-out row whose text matches is opened.
        CommunityTest.openCommunity((RecyclerView) tab(main, 0).findViewById(R.id.community), "Kamppi");
        CommunityIntroducedActivity kamppi = next(CommunityIntroducedActivity.class);
        waitFor(() -> shows(kamppi.findViewById(R.id.spaces_name), "Kamppi"));
        kamppi.findViewById(R.id.ll_in_team).performClick();

        OrganizationTeamListActivity teams = next(OrganizationTeamListActivity.class);
        RecyclerView grid = teams.findViewById(R.id.rl_org);
        // The community has one resident team in the grid.
        waitFor(() -> grid.getChildCount() == 1);
        assertTrue(shows(grid, "Nordlight") && shows(grid, "Software"));
        grid.getChildAt(0).findViewById(R.id.ll_item).performClick();

        OrganizationTeamDetailActivity team = next(OrganizationTeamDetailActivity.class);
        waitFor(() -> shows(screen(team), "Nordlight Oy"));
        assertTrue(shows(screen(team), "Helsinki • Kamppi") && shows(screen(team), "https://nordlight.example"));
        team.findViewById(R.id.ll_community).performClick();
        // The community link finishes the team list and detail before starting the introduction.
        assertTrue(teams.isFinishing() && team.isFinishing());
        Intent community = nextIntent();
        assertEquals(CommunityIntroducedActivity.class.getName(), community.getComponent().getClassName());
        // The location id travels as a string extra, so "61" is compared as text.
        assertEquals("61", community.getStringExtra("location_id"));
    }
}
