/*
 * Registers three simulated locks and opens the door screen. The list counts two and shows Office
 * 2F but not Hervanta door. Tapping a door must reach that lock exactly once, change the screen's
 * text and record an event on the server tagged as an Android open.
 */
package io.talvilia.client.door;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.dh.bluelock.pub.BlueLockPub;

import org.junit.Test;

import io.talvilia.client.R;
import io.talvilia.client.module.lock.activity.EntranceGuardNewActivity;

/** The door screen scans the user's locks nearby and opens the one tapped. */
public class OpenDoorTest extends DoorTestBase {

    @Test
    public void aTappedDoorOpensAndTheOpeningIsRecorded() {
        BlueLockPub.SimulatedLock main = BlueLockPub.addSimulatedLock("TL0301", "DH-301", "AA:00:00:00:03:01", -50, "135790");
        BlueLockPub.addSimulatedLock("TL0302", "DH-302", "AA:00:00:00:03:02", -60, "246801");
        BlueLockPub.addSimulatedLock("TL0303", "DH-303", "AA:00:00:00:03:03", -55, "112233");
        EntranceGuardNewActivity doors = doors("13800000001");
        View screen = root(doors);
        // Three locks are in range, but the screen counts two and leaves Hervanta door out.
        assertTrue(shows(screen, "2 found"));
        assertTrue(shows(screen, "Office 2F"));
        assertNull(find(screen, "Hervanta door"));

        tap(doors, "Main entrance");
        waitFor(() -> get("lock_events").contains("\"lock_id\":\"301\""));
        // Exactly one open reached the simulated lock, so a repeated send would fail here.
        assertEquals(1, main.openCount);
        assertTrue(shows(screen, doors.getString(R.string.open_no_ellipsis)));
        // The recorded event names the action and the source of the opening.
        assertTrue(get("lock_events").contains("\"action\":\"open\",\"source\":\"android\""));
    }
}
