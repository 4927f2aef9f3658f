/*
 * Two flows through the personal settings screen, opened from the Mine tab. The first opens the
 * about page and then logs out. The confirm dialog's tv_determine must clear the stored user,
 * finish the settings and main screens and show the login screen. The second flips the language to
 * Chinese and back to English. Each switch restarts through the welcome page into the main tabs,
 * so settings must be reopened each time.
 */
package io.talvilia.client.account;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import io.talvilia.client.R;
import io.talvilia.client.module.Util.activity.FragmentContainerActivity;
import io.talvilia.client.module.main.activity.EnterTheLoginActivity;
import io.talvilia.client.module.main.activity.LanguageSettingsActivity;
import io.talvilia.client.module.main.activity.MainNewActivity;
import io.talvilia.client.module.main.activity.PersonalSettingsActivity;
import io.talvilia.client.module.main.activity.WelcomePageActivity;
import io.talvilia.client.navigation.SessionStore;

/** Settings from the Mine tab: the about page, then signing out; the language switch. */
public class SettingsTest extends AccountTestBase {

    @Test
    public void aboutPageThenLogOut() {
        MainNewActivity main = signIn("13800000002");
        tab(main, 4);
        click(main.findViewById(R.id.rl_my_set));
        PersonalSettingsActivity settings = next(PersonalSettingsActivity.class);
        // This account has no membership, so settings show no membership card row.
        assertFalse(shows(settings.getWindow().getDecorView(), "Membership card"));
        click(settings.findViewById(R.id.rl_about));
        // The about page is a fragment shown in a FragmentContainerActivity.
        assertTrue(shows(next(FragmentContainerActivity.class).getWindow().getDecorView(), "Version 1.0"));

        click(settings.findViewById(R.id.rl_withdraw_from_account));
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(shows(ask.getWindow().getDecorView(), "Log out of this account?"));
        click(ask.findViewById(R.id.tv_determine));
        // Confirming logout goes back to the login screen.
        next(EnterTheLoginActivity.class);
        // Logout clears the cached session, and every earlier screen must be finishing.
        assertNull(SessionStore.getUserModel());
        assertTrue(settings.isFinishing());
        assertTrue(main.isFinishing());
    }

    @Test
    public void languageSwitchRestartsInChineseThenEnglish() {
        PersonalSettingsActivity settings = settings(signIn("13800000002"));
        // The English title of the about row; after the first switch the same row shows its
        // Chinese text.
        assertTrue(shows(settings.getWindow().getDecorView(), "About Talvilia"));
        // Each switch finishes the old screens, so settings is reopened from the new main
        // activity.
        settings = settings(chooseLanguage(settings, 0));
        assertTrue(shows(settings.getWindow().getDecorView(), "关于Talvilia"));
        settings = settings(chooseLanguage(settings, 1));
        assertTrue(shows(settings.getWindow().getDecorView(), "About Talvilia"));
    }

    /**
     * Opens personal settings from the Mine tab (index 4) of the given main activity.
     */
    private PersonalSettingsActivity settings(MainNewActivity main) {
        tab(main, 4);
        click(main.findViewById(R.id.rl_my_set));
        return next(PersonalSettingsActivity.class);
    }

    /** Taps a row of the language screen (0 简体中文, 1 English) and follows the restart to the main tabs. */
    private MainNewActivity chooseLanguage(PersonalSettingsActivity settings, int row) {
        click(settings.findViewById(R.id.rl_language_settings));
        ListView rows = next(LanguageSettingsActivity.class).findViewById(R.id.language_settings);
        // Every row uses the same layout, so the tappable area has the id rl_chinese whatever
        // language the row offers.
        click(rows.getChildAt(row).findViewById(R.id.rl_chinese));
        // A language change restarts the app through the welcome page before the main tabs.
        next(WelcomePageActivity.class);
        return next(MainNewActivity.class);
    }
}
