/*
 * Registers a phone number the server does not know. After the SMS code it must reach the
 * registration form, whose button stays disabled until fields are filled. The invite code ties the
 * new user to an organization, which the server's user record must show. Saving the profile
 * summary then leads to the branch list.
 */
package io.talvilia.client.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.google.gson.JsonObject;

import org.junit.Test;

import io.talvilia.client.R;
import io.talvilia.client.module.main.activity.BranchChooseListActivity;
import io.talvilia.client.module.main.activity.RegisteredActivity;
import io.talvilia.client.module.personalinformation.PersonalInformationShowActivity;

/** A phone number the server does not know goes from the code screen to registration. */
public class RegisterTest extends AccountTestBase {

    @Test
    public void newPhoneNumberRegistersWithAnInviteCode() {
        enterCode(enterPhone(passGuide(), "13900000009"), server.smsCode("13900000009"));
        RegisteredActivity form = next(RegisteredActivity.class);
        // The submit button starts disabled while the form is empty.
        assertFalse(form.findViewById(R.id.login_button).isEnabled());
        ((EditText) form.findViewById(R.id.et_name)).setText("Helmi");
        ((EditText) form.findViewById(R.id.et_invite_code)).setText("NORD2024");
        click(form.findViewById(R.id.login_button));

        PersonalInformationShowActivity profile = next(PersonalInformationShowActivity.class);
        assertTrue(shows(profile.getWindow().getDecorView(), "Helmi"));
        // The call runs as the newly registered user, so "user" and "organization" describe that
        // account.
        JsonObject me = call("GET", "user", null);
        assertEquals("13900000009", me.getAsJsonObject("user").get("phone_num").getAsString());
        assertEquals("Nordlight", me.getAsJsonObject("organization").get("name").getAsString());
        click(profile.findViewById(R.id.tx_save));
        BranchChooseListActivity branches = next(BranchChooseListActivity.class);
        // The branch list loads asynchronously, so the test waits for an entry rather than
        // asserting right away.
        waitFor(() -> shows(branches.getWindow().getDecorView(), "Kamppi"));
    }
}
