/*
 * Opens a door, then opens the door history and expects today's period to list that opening.
 * Stepping back one period must show the empty message instead. The test waits for the server to
 * record the event first, so the history's load can include it.
 */
package io.talvilia.client.door;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.TextView;

import com.dh.bluelock.pub.BlueLockPub;

import org.junit.Test;

import java.util.Calendar;

import io.talvilia.client.R;
import io.talvilia.client.module.lock.activity.EntranceGuardNewActivity;
import io.talvilia.client.module.lock.activity.OpenDoorRecordActivity;

/** The door screen's history lists the day's openings; a day without any says so. */
public class OpenDoorRecordTest extends DoorTestBase {

    @Test
    public void todaysOpeningIsListedAndAnEarlierDayHasNone() {
        BlueLockPub.addSimulatedLock("TL0301", "DH-301", "AA:00:00:00:03:01", -50, "135790");
        EntranceGuardNewActivity doors = doors("13800000001");
        tap(doors, "Main entrance");
        // The history is opened only after the server has the event, since the history reads it
        // from there.
        waitFor(() -> get("lock_events").contains("Main entrance"));

        doors.findViewById(R.id.title_history).performClick();
        OpenDoorRecordActivity history = next(OpenDoorRecordActivity.class);
        waitFor(() -> shows(root(history), "Main entrance"));
        Calendar now = Calendar.getInstance();
        // Calendar months count from 0, so March (2) becomes "/3", with no leading zero on the
        // month.
        assertEquals(now.get(Calendar.YEAR) + "/" + (now.get(Calendar.MONTH) + 1), ((TextView) history.findViewById(R.id.month)).getText().toString());

        // "before" steps to the previous period. The short idle lets its load start before the
        // wait for the empty message.
        history.findViewById(R.id.before).performClick();
        idle(200);
        waitFor(() -> shows(root(history), history.getString(R.string.no_trip_data)));
        assertFalse(shows(root(history), "Main entrance"));
    }
}
