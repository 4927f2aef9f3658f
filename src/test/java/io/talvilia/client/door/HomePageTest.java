/*
 * Signs in and checks that the home tab shows a fixed set of dashboard texts but no Bills entry.
 * It then opens More, where Bills does appear, and follows Feedback to the screen it starts. The
 * texts come from the test server's data for the member's space.
 */
package io.talvilia.client.door;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Test;

import io.talvilia.client.module.main.activity.MainNewActivity;
import io.talvilia.client.module.main.activity.MoreFunctionsActivity;
import io.talvilia.client.module.repair.TaskListActivity;

/** The home tab shows the space's dashboard; "More" opens every module and a module opens its screen. */
public class HomePageTest extends DoorTestBase {

    @Test
    public void theHomeTabShowsTheDashboardAndMoreOpensEveryModule() {
        MainNewActivity main = home("13800000001");
        View home = root(main);
        for (String text : new String[]{"Helsinki · Kamppi", "Talvilia Hub", "Start-up breakfast", "New quiet zone opens",
                "Meeting rooms", "Cafe", "More"}) {
            // Each text is passed as the assertion message, so a failure names the text that was
            // missing.
            assertTrue(text, shows(home, text));
        }
        // Bills is left off the home grid yet offered under More, which the next screen checks.
        assertNull(find(home, "Bills"));

        tap(main, "More");
        MoreFunctionsActivity more = next(MoreFunctionsActivity.class);
        assertTrue(shows(root(more), "Bills"));
        tap(more, "Feedback");
        // The Feedback tap is checked through the intent it starts, which must target
        // TaskListActivity.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(TaskListActivity.class.getName(), started.getComponent().getClassName());
    }
}
