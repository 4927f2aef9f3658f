package io.talvilia.client.account;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import io.talvilia.client.R;
import io.talvilia.client.module.Util.activity.FragmentContainerActivity;
import io.talvilia.client.module.main.activity.EnterTheLoginActivity;
import io.talvilia.client.module.main.activity.MainNewActivity;
import io.talvilia.client.module.main.activity.PersonalSettingsActivity;
import io.talvilia.client.navigation.SessionStore;

/** J37: settings from the Mine tab: the about page, then signing out. */
public class SettingsTest extends AccountTestBase {

    @Test
    public void aboutPageThenLogOut() {
        MainNewActivity main = signIn("13800000002");
        tab(main, 4);
        click(main.findViewById(R.id.rl_my_set));
        PersonalSettingsActivity settings = next(PersonalSettingsActivity.class);
        assertFalse(shows(settings.getWindow().getDecorView(), "Membership card"));
        click(settings.findViewById(R.id.rl_about));
        assertTrue(shows(next(FragmentContainerActivity.class).getWindow().getDecorView(), "Version 1.0"));

        click(settings.findViewById(R.id.rl_withdraw_from_account));
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(shows(ask.getWindow().getDecorView(), "Log out of this account?"));
        click(ask.findViewById(R.id.tv_determine));
        next(EnterTheLoginActivity.class);
        assertNull(SessionStore.getUserModel());
        assertTrue(settings.isFinishing());
        assertTrue(main.isFinishing());
    }
}
