/*
 * Checks, through the app's own screens under Robolectric, the cases where an account action is
 * refused or diverted. These are guest browsing, a membership bill left unpaid, sign-up without a
 * plan, missing identity photos, an unsaved profile edit, a language switch, the FunWork member's
 * settings and a passcode typed two different ways. Each test gets a fresh app and test server. It
 * walks the screens with next, which waits for the next started activity, checks its class and
 * shows it. It then asserts what is visible and, where it matters, the server state that call
 * returns.
 */
package io.talvilia.client.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import cn.velsalin.VelsaLin;
import io.talvilia.client.R;
import io.talvilia.client.base.CustomerApplication;
import io.talvilia.client.helper.LanguageManager;
import io.talvilia.client.helper.LanguageType;
import io.talvilia.client.module.Util.activity.FragmentContainerActivity;
import io.talvilia.client.module.main.activity.BranchChooseListActivity;
import io.talvilia.client.module.main.activity.ChooseSpacesActivity;
import io.talvilia.client.module.main.activity.EnterTheLoginActivity;
import io.talvilia.client.module.main.activity.LanguageSettingsActivity;
import io.talvilia.client.module.main.activity.MainNewActivity;
import io.talvilia.client.module.main.activity.MyMembershipCardActivity;
import io.talvilia.client.module.main.activity.PersonalSettingsActivity;
import io.talvilia.client.module.main.activity.RegisteredActivity;
import io.talvilia.client.module.main.activity.WelcomePageActivity;
import io.talvilia.client.module.main.fragment.ChangePasswordFragment;
import io.talvilia.client.module.memberships.IdentityAuthenticationActivity;
import io.talvilia.client.module.memberships.MembershipsListActivity;
import io.talvilia.client.module.memberships.MembershipsPayActivity;
import io.talvilia.client.module.myWealth.WealthPageActivity;
import io.talvilia.client.module.personalinformation.FillPersonalInformationActivity;
import io.talvilia.client.module.personalinformation.PersonalInformationShowActivity;
import io.talvilia.client.navigation.Navigator;
import io.talvilia.client.navigation.SessionStore;

/** The rules and refusals the account jobs rest on. */
public class AccountRulesTest extends AccountTestBase {

    @Test
    public void guestsMineTabSendsThemToSignInAndHidesLogOut() {
        // The landing page's random_walk button enters without signing in and leads to the branch
        // list.
        click(passGuide().findViewById(R.id.random_walk));
        RecyclerView list = next(BranchChooseListActivity.class).findViewById(R.id.recyclerview);
        // Rows load asynchronously, so the test waits for more than one before picking the first.
        waitFor(() -> list.getChildCount() > 1);
        click(list.getChildAt(0).findViewById(R.id.mask_image));
        MainNewActivity main = next(MainNewActivity.class);
        // Index 4 is the last of the main screen's five tabs.
        tab(main, 4);
        assertTrue(shows(main.findViewById(R.id.user_name), "Welcome to Talvilia"));
        assertTrue(shows(main.getWindow().getDecorView(), "Book now"));
        click(main.findViewById(R.id.rl_wealth));
        // A guest tapping the wealth entry is sent to the login landing page with login_source
        // "tourists" in its "bundle" extra.
        assertEquals("tourists", next(EnterTheLoginActivity.class).getIntent().getBundleExtra("bundle").getString("login_source"));
        click(main.findViewById(R.id.rl_my_set));
        // The settings screen a guest reaches must not offer a way to log out.
        assertFalse(shows(next(PersonalSettingsActivity.class).getWindow().getDecorView(), "Log out"));
    }

    @Test
    public void membershipBillStaysUnpaidWithoutWeChatOrWhenTheGatewayCancels() {
        MembershipsPayActivity pay = registerWithPlan("13940400021");
        // The first confirm uses the method selected by default. The screen refuses it with
        // "WeChat is not installed", and no payment reaches VelsaLin.
        click(pay.findViewById(R.id.confirm_payment));
        assertTrue(shows(pay.getWindow().getDecorView(), "WeChat is not installed"));
        assertNull(VelsaLin.getLastPayment());
        click(pay.findViewById(R.id.rl_check_zfb));
        click(pay.findViewById(R.id.confirm_payment));
        waitFor(() -> VelsaLin.getLastPayment() != null);
        // Idling the main looper 11 simulated seconds lets any delayed work of the pay screen run
        // before checking that it started no further screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertNull(shadowOf(app).peekNextStartedActivity());
        // The bill must still exist unpaid, and the home data must still report no membership.
        assertEquals(1, call("GET", "invoices?invoice_type=membership", null).get("unpaid").getAsInt());
        assertFalse(call("GET", "home", null).getAsJsonObject("membership").get("membership_member").getAsBoolean());
    }

    @Test
    public void signUpWithoutAPlanAsksForOneBeforeRegistering() {
        funWork();
        enterCode(enterPhone(passGuide(), "13940400031"), server.smsCode("13940400031"));
        RegisteredActivity form = next(RegisteredActivity.class);
        ((EditText) form.findViewById(R.id.et_name)).setText("Onni");
        click(form.findViewById(R.id.login_button));
        MembershipsListActivity plans = next(MembershipsListActivity.class);
        // The plan list is filled asynchronously; the wait holds until both plans are shown.
        waitFor(() -> ((ListView) plans.findViewById(R.id.list_view)).getChildCount() == 2);
        click(plans.findViewById(R.id.login_button));
        assertTrue(plans.isFinishing());
        // Robolectric does not deliver activity results by itself. This hands the plan screen's
        // result code and intent back to the form so the form can go on to payment.
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, shadowOf(plans).getResultCode(), shadowOf(plans).getResultIntent());
        MembershipsPayActivity pay = next(MembershipsPayActivity.class);
        assertTrue(shows(pay.getWindow().getDecorView(), "To pay: 990"));
        assertEquals("Hot desk monthly", call("GET", "invoices?invoice_type=membership", null).getAsJsonArray("invoices").get(0).getAsJsonObject().get("title").getAsString());
    }

    @Test
    public void identityIsRefusedWithoutBothPhotos() {
        MainNewActivity main = signIn("13800000003");
        Navigator.openIdentityAuthentication(main, SessionStore.getUserModel());
        IdentityAuthenticationActivity id = next(IdentityAuthenticationActivity.class);
        ((EditText) id.findViewById(R.id.et_id_card)).setText("110101199003070011");
        click(id.findViewById(R.id.id_card));
        // answer feeds the picker's result back with the path of the front image, standing for the
        // chosen photo.
        answer(id, new Intent().putExtra("path", photo(id, "front.png").getPath()));
        click(id.findViewById(R.id.login_button));
        assertTrue(shows(id.getWindow().getDecorView(), "Please fill in your ID number and add both photos"));
        assertNull(shadowOf(app).peekNextStartedActivity());
        // A refused submission must leave the server's user without an identity number.
        assertFalse(call("GET", "user", null).getAsJsonObject("user").has("identity_number"));
    }

    @Test
    public void leavingAnEditedProfileUnsavedAsksFirst() {
        enterCode(enterPhone(passGuide(), "13800000004"), server.smsCode("13800000004"));
        next(ChooseSpacesActivity.class);
        PersonalInformationShowActivity show = next(PersonalInformationShowActivity.class);
        click(show.findViewById(R.id.ll_nickname));
        FillPersonalInformationActivity fill = next(FillPersonalInformationActivity.class);
        ((EditText) fill.findViewById(R.id.edit_text)).setText("Changed");
        // The nickname is changed on the fill screen and that screen is left by its back icon
        // without saving. Leaving the profile screen the same way must then ask first.
        click(fill.findViewById(R.id.title_left_img_icon));
        click(show.findViewById(R.id.title_left_img_icon));
        assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Discard your changes?"));
        assertFalse(show.isFinishing());
        // The server still holds the seeded nickname, so the edit was never sent.
        assertEquals("Eero", call("GET", "user", null).getAsJsonObject("user").get("nickname").getAsString());
    }

    @Test
    public void choosingChineseRestartsTheAppInChinese() {
        MainNewActivity main = signIn("13800000002");
        tab(main, 4);
        click(main.findViewById(R.id.rl_my_set));
        click(next(PersonalSettingsActivity.class).findViewById(R.id.rl_language_settings));
        ListView languages = next(LanguageSettingsActivity.class).findViewById(R.id.language_settings);
        click(languages.getChildAt(0).findViewById(R.id.rl_chinese));
        // getNextStartedActivity takes the restart intent without showing it, so its target and
        // flags can be checked directly.
        Intent restart = shadowOf(app).getNextStartedActivity();
        assertEquals(WelcomePageActivity.class.getName(), restart.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TASK drops the activities built in the old language before the
        // welcome page starts.
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals(LanguageType.LANGUAGE_CN.code, LanguageManager.getInstance().getLanguage());
        assertEquals("zh", app.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    @Test
    public void funWorkMembersSeeTheirMembershipCardAndAWalletOfPointsAlone() {
        funWork();
        MainNewActivity main = signIn("13800000001");
        tab(main, 4);
        click(main.findViewById(R.id.rl_my_set));
        PersonalSettingsActivity settings = next(PersonalSettingsActivity.class);
        assertTrue(shows(settings.getWindow().getDecorView(), "Membership card"));
        click(settings.findViewById(R.id.rl_membership_card));
        next(MyMembershipCardActivity.class);
        // The membership card screen is shown but does not hide the main screen, so the wealth
        // entry can still be clicked there.
        click(main.findViewById(R.id.rl_wealth));
        View wallet = next(WealthPageActivity.class).getWindow().getDecorView();
        // The wallet loads asynchronously; once "300 Points" shows, the hours balance must be
        // absent.
        waitFor(() -> shows(wallet, "300 Points"));
        assertFalse(shows(wallet, "20.0 hours"));
    }

    @Test
    public void newPasscodeMustBeTypedTheSameTwice() {
        Activity host = launch();
        Bundle source = new Bundle();
        // Source 0 is passed to ChangePasswordFragment through
        // FragmentContainerActivity.startFragment.
        source.putInt("source", 0);
        FragmentContainerActivity.startFragment(host, ChangePasswordFragment.class, source);
        next(FragmentContainerActivity.class);
        // Each next waits for a new started activity. The container started at source 0 starts a
        // second container on its own, and that one's rl_change_password opens a third for typing
        // the code.
        click(next(FragmentContainerActivity.class).findViewById(R.id.rl_change_password));
        FragmentContainerActivity change = next(FragmentContainerActivity.class);
        EditText code = change.findViewById(R.id.passwordInputView);
        // The two setText calls enter the new passcode and then a different confirmation.
        code.setText("1111");
        code.setText("2222");
        assertTrue(shows(change.getWindow().getDecorView(), "The two passcodes do not match"));
        assertFalse(change.isFinishing());
        // After the mismatch nothing may be stored under application_password.
        assertNull(CustomerApplication.getCache().getAsString("application_password"));
    }
}
