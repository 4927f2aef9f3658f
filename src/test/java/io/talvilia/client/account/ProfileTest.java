/*
 * Walks a first sign-in through the profile checklist: the spaces choice, the summary, then one
 * page per item. The same tx_save button moves from page to page, and the last page saves. The
 * avatar arrives in two results, from the album picker and then from the crop screen. The test
 * then reads the user back from the server and checks every field, including an avatar URL under
 * the server's uploads path.
 */
package io.talvilia.client.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import io.talvilia.client.R;
import io.talvilia.client.module.main.activity.ChooseSpacesActivity;
import io.talvilia.client.module.main.activity.MainNewActivity;
import io.talvilia.client.module.personalinformation.FillPersonalInformationActivity;
import io.talvilia.client.module.personalinformation.PersonalInformationShowActivity;

/** The profile checklist after the first sign-in, each step filled in and saved with a new avatar. */
public class ProfileTest extends AccountTestBase {

    @Test
    public void firstSignInFillsTheProfileStepByStep() {
        // The SMS code is taken from the test server, so the code screen accepts it as if it had
        // been received.
        enterCode(enterPhone(passGuide(), "13800000004"), server.smsCode("13800000004"));
        next(ChooseSpacesActivity.class);
        PersonalInformationShowActivity show = next(PersonalInformationShowActivity.class);
        // The summary counts the items this account already has before the checklist starts.
        assertTrue(shows(show.getWindow().getDecorView(), "3 items filled in"));
        click(show.findViewById(R.id.ll_head));
        FillPersonalInformationActivity fill = next(FillPersonalInformationActivity.class);
        assertTrue(shows(fill.getWindow().getDecorView(), "Your photo"));

        // Avatar: the photo menu's album, then the crop screen hand back the picked image.
        click(fill.findViewById(R.id.rl_head));
        // The photo menu is a popup window rather than a dialog, so it is found through the
        // application's latest popup.
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.menu_btn_getpic).performClick();
        File photo = photo(fill, "avatar.png");
        // The album's result is a list under "select_result", even for one image.
        answer(fill, new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Collections.singletonList(photo.getPath()))));
        // The crop screen's result must follow the album's; it carries the final image path under
        // "path".
        answer(fill, new Intent().putExtra("path", photo.getPath()));

        step(fill);
        ((EditText) fill.findViewById(R.id.edit_text)).setText("Eero M");
        step(fill);
        click(fill.findViewById(R.id.ll_female));
        step(fill);
        click(fill.findViewById(R.id.birthday));
        Dialog picker = ShadowDialog.getLatestDialog();
        ((DatePicker) find(picker.getWindow().getDecorView(), DatePicker.class)).updateDate(1985, 2, 9);
        // button1 is the dialog's positive button, which writes the picked date into the page.
        click(picker.findViewById(android.R.id.button1));
        assertTrue(shows(fill.getWindow().getDecorView(), "1985-03-09"));
        step(fill);
        ((EditText) fill.findViewById(R.id.edit_text)).setText("Host");
        step(fill);
        // Child 1 is the second skill tag; one tag is picked, so the saved skill_list holds one
        // entry.
        click(((ViewGroup) fill.findViewById(R.id.skills_tag)).getChildAt(1));
        step(fill);
        // The page after the skills is passed with nothing entered, which leaves the introduction
        // page whose button reads Save.
        step(fill);
        assertTrue(shows(fill.getWindow().getDecorView(), "Save"));
        ((EditText) fill.findViewById(R.id.personal_introduction)).setText("Runs the Kamppi floor.");
        // The final save reaches the server before the screen finishes, so the test waits for
        // finishing instead of checking at once.
        fill.findViewById(R.id.tx_save).performClick();
        waitFor(fill::isFinishing);

        JsonObject user = call("GET", "user", null).getAsJsonObject("user");
        assertEquals("Eero M", user.get("nickname").getAsString());
        assertEquals("female", user.get("gender").getAsString());
        assertEquals("1985-03-09", user.get("birthday").getAsString());
        assertEquals("Host", user.get("title").getAsString());
        assertEquals(1, user.getAsJsonArray("skill_list").size());
        assertEquals("Runs the Kamppi floor.", user.get("description").getAsString());
        // The avatar URL comes from the API base URL with "api/v2/" replaced by "uploads/".
        assertTrue(user.get("avatar").getAsString().startsWith(server.baseUrl().replace("api/v2/", "uploads/")));
        // The saved profile takes the first sign-in on to the main screen.
        next(MainNewActivity.class);
    }

    /**
     * Taps the page's save button, which either advances to the next item or, on the last page,
     * saves the profile.
     */
    static void step(FillPersonalInformationActivity fill) {
        click(fill.findViewById(R.id.tx_save));
    }

    /**
     * A depth-first search that returns the first view of the given type in child order, the root
     * included, or null when none matches.
     */
    static android.view.View find(android.view.View v, Class<?> type) {
        if (type.isInstance(v)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                android.view.View f = find(((ViewGroup) v).getChildAt(i), type);
                if (f != null) return f;
            }
        }
        return null;
    }
}
