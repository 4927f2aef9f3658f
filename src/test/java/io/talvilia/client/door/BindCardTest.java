package io.talvilia.client.door;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.dh.bluelock.pub.BlueLockPub;

import org.junit.Test;

import java.util.Collections;

import io.talvilia.client.R;
import io.talvilia.client.module.bindCard.activity.BindCardLocklistsActivity;
import io.talvilia.client.module.bindCard.activity.BindCardResultActivity;
import io.talvilia.client.module.bindCard.activity.BindCardStateActivity;

/** A card key is written to a nearby lock (its binding device is named "one") and the result shown. */
public class BindCardTest extends DoorTestBase {

    /** From the door screen's binding entry, binds a card on the lock the list shows by name, until the result screen. */
    BindCardResultActivity bindOn(String lockName) {
        doors("13800000002").findViewById(R.id.tv_binding).performClick();
        BindCardLocklistsActivity locks = next(BindCardLocklistsActivity.class);
        scan();
        assertTrue(shows(root(locks), lockName));
        locks.findViewById(R.id.tv_bind_btn).performClick();
        // The server answers nothing for three seconds, so a networked lock's polls pile up.
        synchronized (server) {
            next(BindCardStateActivity.class);
            idle(3000);
        }
        for (int i = 0; i < 5 && shadowOf(app).peekNextStartedActivity() == null; i++) {
            waitFor(() -> true);
            idle(1000);
        }
        BindCardResultActivity result = next(BindCardResultActivity.class);
        assertTrue(shows(root(result), result.getString(R.string.binding_card_successful)));
        return result;
    }

    @Test
    public void aCardIsBoundToANearbyLock() {
        BlueLockPub.SimulatedLock lock = BlueLockPub.addSimulatedLock("TL0303", "one", "AA:00:00:00:03:03", -50, "112233");
        bindOn("Hervanta door");
        assertEquals(Collections.singletonList("00000002"), lock.cardKeys);
    }

    @Test
    public void aNetworkedLockReportsTheCardAndThePollConfirmsIt() {
        BlueLockPub.addSimulatedLock("TL0301", "one", "AA:00:00:00:03:01", -50, "135790").networking = true;
        bindOn("Main entrance");
        // Several polls can be in flight when one confirms the card; only that one opens the result.
        waitFor(() -> runningCalls() == 0);
        assertNull(shadowOf(app).peekNextStartedActivity());
        assertTrue(get("locks").matches("(?s).*\"id\":\"301\".*?\"has_binding_card\":true.*"));
    }
}
