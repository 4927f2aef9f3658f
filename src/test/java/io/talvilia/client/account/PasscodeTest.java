/*
 * Sets a passcode, turns the app lock on, then unlocks the splash lock screen with a wrong code
 * and then the right one. The verify screen passes straight on to setup while no lock is set.
 * Switching the lock on before a passcode exists is refused and opens the change screen instead.
 * After the code is entered twice, the MD5 of the digits is kept in the application cache. Only
 * then does the toggle stay checked.
 */
package io.talvilia.client.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ToggleButton;

import org.junit.Test;

import io.talvilia.client.R;
import io.talvilia.client.base.CustomerApplication;
import io.talvilia.client.module.Util.activity.FragmentContainerActivity;
import io.talvilia.client.module.main.activity.MainNewActivity;
import io.talvilia.client.module.main.activity.SplashActivity;
import io.talvilia.client.module.main.fragment.ChangePasswordFragment;
import io.talvilia.client.util.MD5Utils;

/**
 * Nothing in the start chain opens these screens; they are started as the legacy drawer
 * (MainActivity, passcode item) and a launcher would start them.
 */
public class PasscodeTest extends AccountTestBase {

    @Test
    public void setPasscodeTurnLockOnAndUnlock() {
        MainNewActivity main = signIn("13800000001");
        // The legacy drawer's passcode item: verify mode, which goes straight to setup while the lock is off.
        Bundle source = new Bundle();
        source.putInt("source", 0);
        FragmentContainerActivity.startFragment(main, ChangePasswordFragment.class, source);
        // The first container shown is the verify screen; it starts the setup container at once,
        // which the second next takes.
        next(FragmentContainerActivity.class);
        FragmentContainerActivity setup = next(FragmentContainerActivity.class);
        ToggleButton lock = setup.findViewById(R.id.toggle_button);
        click(lock);
        // With no passcode stored the toggle springs back off, shows the prompt and starts the
        // change screen.
        assertFalse(lock.isChecked());
        assertTrue(shows(setup.getWindow().getDecorView(), "Set a passcode first"));
        FragmentContainerActivity change = next(FragmentContainerActivity.class);
        EditText code = change.findViewById(R.id.passwordInputView);
        code.setText("2468");
        // A condition that is already true only lets pending main-thread work run once, so the
        // screen can react to the first entry.
        waitFor(() -> true);
        assertTrue(shows(change.getWindow().getDecorView(), "Enter the passcode again"));
        code.setText("2468");
        // A second entry that matches the first finishes the change screen.
        assertTrue(change.isFinishing());
        // Only the MD5 of the digits is cached, never the digits themselves, so the expectation is
        // computed the same way.
        assertEquals(MD5Utils.toMD5("2468"), CustomerApplication.getCache().getAsString("application_password"));
        // With a passcode now cached, the same toggle turns on and records skip_set.
        click(lock);
        assertTrue(lock.isChecked());
        assertTrue(CustomerApplication.getCache().getAsBoolean("skip_set"));

        // The lock screen as a start would open it; the focus is what a tap on the code field gives.
        SplashActivity splash = (SplashActivity) start(new Intent(app, SplashActivity.class));
        shadowOf(splash).setCurrentFocus(splash.passwordInputView);
        splash.passwordInputView.setText("1357");
        waitFor(() -> true);
        // A wrong code leaves the lock screen open with an error.
        assertTrue(shows(splash.getWindow().getDecorView(), "Wrong lock passcode"));
        assertFalse(splash.isFinishing());
        splash.passwordInputView.setText("2468");
        // The matching code finishes the lock screen and opens the main tabs.
        assertTrue(splash.isFinishing());
        next(MainNewActivity.class);
    }
}
