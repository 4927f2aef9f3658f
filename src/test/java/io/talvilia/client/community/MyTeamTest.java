/*
 * Exercises the company profile reached from the fifth tab, where openMyTeam signs a member in and
 * waits for the profile to load. Editing nests screens: the team screen starts the edit screen,
 * which starts an input or industry picker. Each child's result is handed back to its parent by
 * returnResult, innermost first, so every parent sees the new values before it is used. Saves are
 * checked on screen and then in the organization record read from the server. Further tests cover
 * the camera permission gate before the photo menu, the chooser for a member of two companies, and
 * the refusal of a non-admin's save.
 */
package io.talvilia.client.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;

import java.io.File;

import io.talvilia.client.R;
import io.talvilia.client.module.Util.activity.PhotoMenuActivity;
import io.talvilia.client.module.main.activity.ChooseCompanyActivity;
import io.talvilia.client.module.main.activity.MainNewActivity;
import io.talvilia.client.module.myTeam.activity.ChooseIndustryActivity;
import io.talvilia.client.module.myTeam.activity.InputActivity;
import io.talvilia.client.module.myTeam.activity.MyTeamActivity;
import io.talvilia.client.module.myTeam.activity.MyTeamEditActivity;

/** The company profile from the mine tab, edited through the input and industry screens. */
public class MyTeamTest extends CommunityTestBase {

    /**
     * Waiting for the company name means callers always start from a loaded profile. A wrong
     * company or a failed load stops the test here.
     */
    MyTeamActivity openMyTeam(String phone) {
        MainNewActivity main = signIn(phone);
        tab(main, 4).findViewById(R.id.rl_my_team).performClick();
        MyTeamActivity team = next(MyTeamActivity.class);
        waitFor(() -> shows(screen(team), "Nordlight Oy"));
        return team;
    }

    @Test
    public void anAdminEditsTheCompanyProfile() {
        MyTeamActivity team = openMyTeam(AINO);
        // The original texts are confirmed before editing, so the later check for the new industry
        // shows a real change.
        assertTrue(shows(screen(team), "Software") && shows(screen(team), "Lighting"));
        team.findViewById(R.id.title_right_text).performClick();
        MyTeamEditActivity edit = next(MyTeamEditActivity.class);

        edit.findViewById(R.id.rl_team_full_name).performClick();
        InputActivity input = next(InputActivity.class);
        EditText text = input.findViewById(R.id.edit_text);
        // The input screen arrives prefilled with the current full name, which shows the edit
        // screen passes the value along.
        assertEquals("Nordlight Oy", text.getText().toString());
        text.setText("Nordlight Labs Oy");
        // The right title text ends the input screen with its result; returnResult then delivers
        // that result to the edit screen.
        input.findViewById(R.id.title_right_text).performClick();
        returnResult(edit, input);

        edit.findViewById(R.id.rl_industry).performClick();
        ChooseIndustryActivity industries = next(ChooseIndustryActivity.class);
        ListView rows = industries.findViewById(R.id.list_view);
        // The industry list is filled asynchronously, so the click waits until an adapter is set.
        waitFor(() -> rows.getAdapter() != null);
        clickRow(rows, "Design");
        returnResult(edit, industries);

        edit.findViewById(R.id.title_right_text).performClick();
        // Saving finishes the edit screen, and its result refreshes the team screen before the
        // checks below.
        returnResult(team, edit);
        assertTrue(shows(screen(team), "Nordlight Labs Oy") && shows(screen(team), "Design"));
        // The organization record is read back from the server to prove the save reached it, both
        // full_name and the nested industry name.
        JsonObject saved = call("GET", "organizations/1", null).getAsJsonObject();
        assertEquals("Nordlight Labs Oy", saved.get("full_name").getAsString());
        assertEquals("Design", saved.getAsJsonObject("industry").get("name").getAsString());
    }

    /**
     * Opens the input screen for the given row and replaces its text with setText. It then
     * confirms and hands the result back, leaving the edit screen ready for the next row.
     */
    void enter(MyTeamEditActivity edit, int row, String text) {
        edit.findViewById(row).performClick();
        InputActivity input = next(InputActivity.class);
        ((EditText) input.findViewById(R.id.edit_text)).setText(text);
        input.findViewById(R.id.title_right_text).performClick();
        returnResult(edit, input);
    }

    @Test
    public void aNewLogoKeepsTheEditedIntroductionAndDetail() {
        MyTeamActivity team = openMyTeam(AINO);
        team.findViewById(R.id.title_right_text).performClick();
        MyTeamEditActivity edit = next(MyTeamEditActivity.class);
        // Without the camera granted, the logo row asks for it before the photo menu.
        edit.findViewById(R.id.rl_team_head).performClick();
        // Only checks that the first tap started something other than the photo menu; which screen
        // starts instead is not checked.
        assertNotEquals(PhotoMenuActivity.class.getName(), nextIntent().getComponent().getClassName());

        // These texts are entered before the logo pick so the test can see they survive the photo
        // result arriving.
        enter(edit, R.id.rl_introduction, "Lighting for shared offices");
        enter(edit, R.id.rl_detail, "Ask Aino for a demo");
        // Granting through the application's shadow lets the second tap go straight to the photo
        // menu.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        edit.findViewById(R.id.rl_team_head).performClick();
        Intent menu = nextIntent();
        assertEquals(PhotoMenuActivity.class.getName(), menu.getComponent().getClassName());
        // Only the path is built and sent as the picked file; this test writes no file there.
        String logo = new File(edit.getCacheDir(), "logo.png").getPath();
        // Delivers the menu's result as if a photo had been chosen, with the path under
        // ACTION_PATH.
        shadowOf(edit).receiveResult(menu, Activity.RESULT_OK, new Intent().putExtra(PhotoMenuActivity.ACTION_PATH, logo));
        assertEquals("Lighting for shared offices", ((TextView) edit.findViewById(R.id.tv_introduction)).getText().toString());
        assertEquals("Ask Aino for a demo", ((TextView) edit.findViewById(R.id.tv_detail)).getText().toString());
    }

    @Test
    public void aMemberOfTwoCompaniesPicksOneFirst() {
        // This member belongs to two companies, so the team row opens the chooser instead of a
        // profile.
        MainNewActivity main = signIn("13800000005");
        tab(main, 4).findViewById(R.id.rl_my_team).performClick();
        ChooseCompanyActivity chooser = next(ChooseCompanyActivity.class);
        ListView companies = chooser.findViewById(R.id.members_spaces);
        assertTrue(find(companies, "Pixel Pine") != null);
        clickRow(companies, "Frost Forge");
        // Choosing a company finishes the chooser before the team screen for that company starts.
        assertTrue(chooser.isFinishing());
        MyTeamActivity team = next(MyTeamActivity.class);
        waitFor(() -> shows(screen(team), "Frost Forge Oy"));
        // The profile shows the chosen company's own industry, not that of the other company in
        // the list.
        assertTrue(shows(screen(team), "Finance"));
    }

    @Test
    public void aMemberWhoIsNotAdminCannotSaveTheProfile() {
        MyTeamActivity team = openMyTeam(LIISA);
        team.findViewById(R.id.title_right_text).performClick();
        MyTeamEditActivity edit = next(MyTeamEditActivity.class);
        // Save is pressed with nothing edited. The server's refusal must appear, and the edit
        // screen must stay open.
        edit.findViewById(R.id.title_right_text).performClick();
        waitFor(() -> shows(screen(edit), "Only the organization's admins may do this"));
        assertFalse(edit.isFinishing());
    }
}
