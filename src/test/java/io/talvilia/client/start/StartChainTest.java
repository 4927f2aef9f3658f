/*
 * Drives the app from launch through sign-up, sign-in and guest browsing to the main tabs. The
 * first test enters a wrong code before the right one, and checks that until then nothing starts
 * and no token is stored. The others check that the title bar's back arrow closes only its own
 * screen, and that a stored session skips sign-in on the next launch. They also check that a bad
 * phone number never gets a code, and that a guest reaches the main screen through a branch
 * without a token.
 */
package io.talvilia.client.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import org.junit.Test;

import io.talvilia.client.AppTestBase;
import io.talvilia.client.R;
import io.talvilia.client.base.CustomerApplication;
import io.talvilia.client.module.main.activity.BranchChooseListActivity;
import io.talvilia.client.module.main.activity.ChooseSpacesActivity;
import io.talvilia.client.module.main.activity.EnterTheLoginActivity;
import io.talvilia.client.module.main.activity.MainNewActivity;
import io.talvilia.client.module.main.activity.PersonalSettingsActivity;
import io.talvilia.client.module.main.activity.UserLoginActivity;
import io.talvilia.client.module.main.activity.ValidationActivity;
import io.talvilia.client.module.myschedule.MyScheduleActivity;
import io.talvilia.client.module.personalinformation.PersonalInformationShowActivity;
import io.talvilia.client.navigation.SessionStore;

/** From the launcher to the main tabs. */
public class StartChainTest extends AppTestBase {

    @Test
    public void newUserGoesFromTheLauncherToTheMainTabsPastOneWrongCode() {
        ValidationActivity validation = enterPhone(passGuide(), "13800000001");
        String code = server.smsCode("13800000001");
        // Uses whichever of two codes differs from the issued one, so the wrong-code step can
        // never pass by chance.
        enterCode(validation, code.equals("0000") ? "1111" : "0000");
        waitFor(() -> shows(validation.getWindow().getDecorView(), "code"));
        // peekNextStartedActivity does not consume the intent; null means the wrong code left the
        // user on this screen.
        assertNull(shadowOf(app).peekNextStartedActivity());
        assertNull(SessionStore.getToken());

        enterCode(validation, code);
        next(ChooseSpacesActivity.class);
        // Saving the profile as shown is enough to reach the main screen.
        next(PersonalInformationShowActivity.class).findViewById(R.id.tx_save).performClick();
        MainNewActivity main = next(MainNewActivity.class);
        View screen = main.getWindow().getDecorView();
        waitFor(() -> shows(screen, "Kamppi"));
        for (String tab : new String[]{"Home", "Community", "Schedule", "Messages", "Me"}) {
            assertTrue(tab, shows(screen, tab));
        }
        assertEquals("6", CustomerApplication.getCurrentSpace().id);
    }

    @Test
    public void theTitleBarsBackArrowClosesTheScreenItSitsOn() {
        MainNewActivity main = signIn("13800000002");
        ((ViewGroup) ((ViewGroup) main.findViewById(R.id.common_tab_layout)).getChildAt(0)).getChildAt(4).performClick();
        main.findViewById(R.id.rl_my_set).performClick();
        PersonalSettingsActivity settings = next(PersonalSettingsActivity.class);
        settings.findViewById(R.id.title_left_img_icon).performClick();
        assertTrue(settings.isFinishing());
        main.findViewById(R.id.rl_my_schedule).performClick();
        MyScheduleActivity schedule = next(MyScheduleActivity.class);
        schedule.findViewById(R.id.title_left_img_icon).performClick();
        assertTrue(schedule.isFinishing());
        // Closing both screens started nothing new, and the main screen underneath stays open.
        assertNull(shadowOf(app).peekNextStartedActivity());
        assertFalse(main.isFinishing());
    }

    @Test
    public void aStoredSessionOpensTheMainScreenOnTheNextStart() {
        // Finishing the main screen leaves the session stored, so the next launch goes straight to
        // it.
        signIn("13800000002").finish();
        launch();
        next(MainNewActivity.class);
        assertEquals("2", SessionStore.getUser().id);
    }

    @Test
    public void anEmptyOrMalformedPhoneIsRefusedAndNothingIsSent() {
        passGuide().findViewById(R.id.login_button).performClick();
        UserLoginActivity login = next(UserLoginActivity.class);
        login.findViewById(R.id.login_button).performClick();
        // An empty field shows the phone hint instead of sending anything.
        waitFor(() -> shows(login.getWindow().getDecorView(), app.getString(R.string.phone_hint)));
        ((EditText) login.findViewById(R.id.phone_num)).setText("12345");
        login.findViewById(R.id.login_button).performClick();
        waitFor(() -> shows(login.getWindow().getDecorView(), app.getString(R.string.phone_format_error)));
        // smsCode returns null because no code was issued for the short number.
        assertNull(server.smsCode("12345"));
        assertNull(shadowOf(app).peekNextStartedActivity());
    }

    @Test
    public void aGuestLooksAroundThroughABranchOfTheSpace() {
        EnterTheLoginActivity landing = passGuide();
        landing.findViewById(R.id.random_walk).performClick();
        BranchChooseListActivity branches = next(BranchChooseListActivity.class);
        RecyclerView list = branches.findViewById(R.id.recyclerview);
        // Waits for more than one branch row, then enters through the last row's image.
        waitFor(() -> list.getChildCount() > 1);
        list.getChildAt(list.getChildCount() - 1).findViewById(R.id.mask_image).performClick();
        MainNewActivity main = next(MainNewActivity.class);
        waitFor(() -> shows(main.getWindow().getDecorView(), "Kamppi"));
        // The guest reaches the main screen with no token stored.
        assertNull(SessionStore.getToken());
    }
}
