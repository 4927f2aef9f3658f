/*
 * Covers edge cases of opening doors and binding cards against simulated locks and the test
 * server: guest access, shake-to-open, failure dialogs, Bluetooth toggling, networked unlocks and
 * unbinding. Most tests register simulated locks first, then open the door screen and call scan()
 * so the lists reflect them. Assertions read both the UI and the server's lock_events and locks
 * responses through get(). The shake test keeps its own activity controllers, so it can pause and
 * resume the home screen around the door screen in the order a real switch would.
 */
package io.talvilia.client.door;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dh.bluelock.pub.BlueLockPub;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;

import io.talvilia.client.R;
import io.talvilia.client.module.bindCard.activity.BindCardLocklistsActivity;
import io.talvilia.client.module.bindCard.activity.BindCardResultActivity;
import io.talvilia.client.module.bindCard.activity.BindCardStateActivity;
import io.talvilia.client.module.lock.activity.EntranceGuardNewActivity;
import io.talvilia.client.module.main.activity.BranchChooseListActivity;
import io.talvilia.client.module.main.activity.ChooseSpacesActivity;
import io.talvilia.client.module.main.activity.EnterTheLoginActivity;
import io.talvilia.client.module.main.activity.MainNewActivity;
import io.talvilia.client.module.main.activity.ValidationActivity;
import io.talvilia.client.module.personalinformation.PersonalInformationShowActivity;
import io.talvilia.client.util.activityUtil.MainUtil;

/** Rules and error paths under the home grid, opening doors and binding cards. */
public class DoorRulesTest extends DoorTestBase {
    /**
     * Phone of the member most tests sign in as. The binding test that expects a refusal uses
     * another member.
     */
    static final String AINO = "13800000001";

    @Test
    public void aGuestTappingDoorsIsSentToSignIn() {
        // Takes the guest path: the random-walk entry skips sign-in and leads to the branch
        // chooser.
        passGuide().findViewById(R.id.random_walk).performClick();
        RecyclerView branches = next(BranchChooseListActivity.class).findViewById(R.id.recyclerview);
        // Waits for more than one row, then taps the image of the last row to enter as a guest.
        waitFor(() -> branches.getChildCount() > 1);
        branches.getChildAt(branches.getChildCount() - 1).findViewById(R.id.mask_image).performClick();
        MainNewActivity main = next(MainNewActivity.class);
        waitFor(() -> shows(root(main), "Doors"));

        tap(main, "Doors");
        // The tap does not open the door screen. The started intent goes to sign-in and carries
        // "tourists" as login_source inside the "bundle" extra.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(EnterTheLoginActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("tourists", started.getBundleExtra("bundle").getString("login_source"));
    }

    @Test
    public void theHomePanelOpensTheNearestDoorByTapAndByShakeOnlyOnceShakingIsOn() {
        BlueLockPub.SimulatedLock lock = BlueLockPub.addSimulatedLock("TL0301", "DH-301", "AA:00:00:00:03:01", -50, "135790");
        // The accelerometer is added to the shadow sensor manager before the home screen is built,
        // so the screen can find one when it starts.
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);
        ActivityController<MainNewActivity> home = homeController(AINO);
        MainNewActivity main = home.get();
        TextView state = main.findViewById(R.id.state);
        // The header opens the nearest-door panel, and after a scan its state line names the
        // closest lock.
        main.findViewById(R.id.head_text).performClick();
        scan();
        assertEquals("Main entrance", state.getText().toString());
        main.findViewById(R.id.img_open).performClick();
        waitFor(() -> get("lock_events").contains("\"lock_id\":\"301\""));
        assertEquals(1, lock.openCount);
        assertEquals(main.getString(R.string.open_success), state.getText().toString());

        // The clock moves on by 1.1 seconds before the shake. The count stays at one because
        // shake-to-open has not been turned on yet.
        idle(1100);
        shake(sensors, accelerometer);
        assertEquals(1, lock.openCount);

        // Opens the door screen from the home tab and pauses home first. The door screen is then
        // built from the intent home started, so both lifecycles are driven by hand.
        tap(main, "Doors");
        home.pause();
        ActivityController<EntranceGuardNewActivity> doors = Robolectric.buildActivity(EntranceGuardNewActivity.class,
                shadowOf(app).getNextStartedActivity()).setup();
        // This switch turns shaking on, and the screen then shows the reminder on how to turn it
        // off.
        doors.get().findViewById(R.id.automatic_printing).performClick();
        assertTrue(shows(root(doors.get()), main.getString(R.string.close_shake_remind)));
        // The order mirrors leaving the door screen: it pauses, home resumes, then the door screen
        // stops and is destroyed.
        doors.pause();
        home.resume();
        doors.stop().destroy();
        // Back on home, a new scan finds the lock, and the same shake now opens it a second time.
        main.findViewById(R.id.head_text).performClick();
        scan();
        shake(sensors, accelerometer);
        waitFor(() -> lock.openCount == 2);
    }

    /** Signs in as signIn does, keeping the main screen's lifecycle to pause and resume it around the door screen. */
    ActivityController<MainNewActivity> homeController(String phone) {
        // Repeats the sign-in steps, but builds the main screen with Robolectric's controller
        // instead of next(), so the caller owns its lifecycle. The code is read from the test
        // server for this phone.
        ValidationActivity validation = enterPhone(passGuide(), phone);
        enterCode(validation, server.smsCode(phone));
        next(ChooseSpacesActivity.class);
        next(PersonalInformationShowActivity.class).findViewById(R.id.tx_save).performClick();
        // Waits until the main screen's intent exists without consuming it, then takes it to build
        // the controller.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        ActivityController<MainNewActivity> home = Robolectric.buildActivity(MainNewActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        // The space name showing marks the home data as loaded before the controller is handed
        // back.
        waitFor(() -> shows(root(home.get()), "Kamppi"));
        return home;
    }

    /** A strong shake of the phone for a third of a second. */
    static void shake(SensorManager sensors, Sensor accelerometer) {
        // Sends six readings, at 0, 60, 120, 180, 240 and 300 ms, each 20 along x. Event
        // timestamps are in nanoseconds, hence t × 1,000,000.
        for (long t = 0; t <= 300; t += 60) {
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
                    .setValues(new float[]{20, 0, 0}).setTimestamp(t * 1000000).build());
        }
        // Lets the listeners' queued work run before the caller asserts.
        waitFor(() -> true);
    }

    @Test
    public void aFailedOpeningTellsWhyByErrorCodeAndTryAgainOpens() {
        // Two locks in range: tapping the second, Office 2F, ends in a password error.
        BlueLockPub.SimulatedLock main = BlueLockPub.addSimulatedLock("TL0301", "DH-301", "AA:00:00:00:03:01", -50, "135790");
        BlueLockPub.addSimulatedLock("TL0302", "DH-302", "AA:00:00:00:03:02", -60, "000000");
        EntranceGuardNewActivity doors = doors(AINO);

        tap(doors, "Office 2F");
        assertFailure(R.string.psd_error, R.string.open_fail_2);
        // shut_down closes the dialog, and the next assertion checks it is no longer showing.
        ShadowDialog.getLatestDialog().findViewById(R.id.shut_down).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // A fault code of 2 on the lock shows the generic failure title with lock_error_2, so the
        // instructions follow the lock's error code.
        main.fault = 2;
        tap(doors, "Main entrance");
        assertFailure(R.string.open_fail, R.string.lock_error_2);
        // The fault is cleared before retry, so the retry reaches the lock and the count becomes
        // one.
        main.fault = 0;
        ShadowDialog.getLatestDialog().findViewById(R.id.open_retry).performClick();
        waitFor(() -> get("lock_events").contains("\"lock_id\":\"301\""));
        assertEquals(1, main.openCount);

        // Out of range, the opening times out and the timeout texts appear instead.
        main.inRange = false;
        tap(doors, "Main entrance");
        assertFailure(R.string.open_timeout, R.string.open_timeout_1);

        // Closed with the back key, the dialog tells the next failure's own reason.
        ShadowDialog.getLatestDialog().onBackPressed();
        // Range is restored first, so the next failure comes from fault 2 and not from the
        // timeout.
        main.inRange = true;
        main.fault = 2;
        tap(doors, "Main entrance");
        assertFailure(R.string.open_fail, R.string.lock_error_2);
    }

    /**
     * Runs pending work, then checks that the latest dialog is showing. Its title and instructions
     * must equal the given string resources, resolved through the dialog's own context.
     */
    static void assertFailure(int title, int instructions) {
        waitFor(() -> true);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(dialog.getContext().getString(title), ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        assertEquals(dialog.getContext().getString(instructions), ((TextView) dialog.findViewById(R.id.instructions)).getText().toString());
    }

    @Test
    public void withBluetoothOffTheDoorScreenAsksForItAndScansOnceItIsOn() {
        BlueLockPub.addSimulatedLock("TL0301", "DH-301", "AA:00:00:00:03:01", -50, "135790");
        EntranceGuardNewActivity doors = doors(AINO);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // The adapter is disabled and the off state broadcast. The screen then shows its not-open
        // panel and lists no doors.
        adapter.disable();
        bluetooth(BluetoothAdapter.STATE_OFF);
        assertEquals(View.VISIBLE, doors.findViewById(R.id.rl_not_open).getVisibility());
        assertFalse(shows(root(doors), "Main entrance"));

        // Enabling and broadcasting alone do not fill the list; the fresh scan() that follows
        // makes the lock appear again.
        adapter.enable();
        bluetooth(BluetoothAdapter.STATE_ON);
        scan();
        assertTrue(shows(root(doors), "Main entrance"));
    }

    /** The system's broadcast of a Bluetooth state change. */
    void bluetooth(int state) {
        // The state-change broadcast is sent by hand, and pending work is run so receivers have
        // reacted before the caller asserts.
        app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, state));
        waitFor(() -> true);
    }

    /** The networked unlock (the legacy main screen's QR path) opens a networked door only. */
    @Test
    public void theServerOpensANetworkedDoorAndRefusesOthers() {
        MainNewActivity main = home(AINO);
        // The server opens lock 301 over the network and records an event with its id and name.
        MainUtil.postUnlockByNetworking(main, "301");
        waitFor(() -> shows(root(main), main.getString(R.string.open_sucess_luck)));
        assertTrue(get("lock_events").contains("\"lock_id\":\"301\",\"lock_name\":\"Main entrance\""));

        // Lock 302 is refused with the server's message, and no event is recorded for it.
        MainUtil.postUnlockByNetworking(main, "302");
        waitFor(() -> shows(root(main), "This door cannot be opened over the network"));
        assertFalse(get("lock_events").contains("\"lock_id\":\"302\""));
    }

    @Test
    public void aBoundCardIsUnboundOnTheServer() {
        // The server already holds this member's card on lock 302, so after the scan the button
        // reads as unbinding.
        BlueLockPub.addSimulatedLock("TL0302", "one", "AA:00:00:00:03:02", -50, "246801");
        doors(AINO).findViewById(R.id.tv_binding).performClick();
        BindCardLocklistsActivity locks = next(BindCardLocklistsActivity.class);
        scan();
        TextView button = locks.findViewById(R.id.tv_bind_btn);
        assertEquals(locks.getString(R.string.unbundling), button.getText().toString());
        assertTrue(hasCard("302"));

        button.performClick();
        // Unbinding is checked on the server first. The button's label changes back only later,
        // hence the 1.6-second idle before waiting on it.
        waitFor(() -> !hasCard("302"));
        idle(1600);
        waitFor(() -> locks.getString(R.string.immediately_bind).equals(button.getText().toString()));
    }

    /** Whether the server holds a card of the signed-in user on the lock. */
    static boolean hasCard(String lockId) {
        // The locks response is an array of permissions, each wrapping a lock object. The flag of
        // the first one whose id matches is returned, and a lock with no permission fails the test
        // rather than returning false.
        for (JsonElement permission : new JsonParser().parse(get("locks")).getAsJsonArray()) {
            JsonObject lock = permission.getAsJsonObject().getAsJsonObject("lock");
            if (lock.get("id").getAsString().equals(lockId)) return lock.get("has_binding_card").getAsBoolean();
        }
        throw new AssertionError("no permission on lock " + lockId);
    }

    @Test
    public void withoutItsBindingDeviceOrWithAWrongKeyTheCardIsNotBound() {
        // This lock's device name is DH-303, not "one", so the bind is refused with a request to
        // refresh the lock.
        BlueLockPub.SimulatedLock other = BlueLockPub.addSimulatedLock("TL0303", "DH-303", "AA:00:00:00:03:03", -50, "112233");
        doors("13800000002").findViewById(R.id.tv_binding).performClick();
        BindCardLocklistsActivity locks = next(BindCardLocklistsActivity.class);
        scan();
        locks.findViewById(R.id.tv_bind_btn).performClick();
        waitFor(() -> shows(root(locks), locks.getString(R.string.please_refresh_lock)));

        // Then registers a lock under the same id, with device name "one" but another address and
        // key. After a rescan, the bind runs but ends in failure.
        BlueLockPub.addSimulatedLock("TL0303", "one", "AA:00:00:00:03:33", -50, "000000");
        locks.findViewById(R.id.ll_again_scan).performClick();
        idle(1600);
        locks.findViewById(R.id.tv_bind_btn).performClick();
        next(BindCardStateActivity.class);
        idle(200);
        BindCardResultActivity result = next(BindCardResultActivity.class);
        assertTrue(shows(root(result), result.getString(R.string.binding_card_failure)));
        // Nothing was written to the first lock either.
        assertTrue(other.cardKeys.isEmpty());
    }
}
