/*
 * Opens the common problems page from the door screen and checks its explanatory text. It then
 * sends the report and waits for the success message.
 */
package io.talvilia.client.door;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

import io.talvilia.client.R;
import io.talvilia.client.module.Util.activity.CommonProblemsActivity;

/** The door screen's common problems page explains what to try and sends a door report. */
public class CommonProblemsTest extends DoorTestBase {

    @Test
    public void theReportIsSentFromTheCommonProblemsPage() {
        doors("13800000001").findViewById(R.id.tv_common_problems).performClick();
        CommonProblemsActivity problems = next(CommonProblemsActivity.class);
        assertTrue(shows(root(problems), problems.getString(R.string.common_problems_content)));

        // The success text is awaited rather than asserted at once, since it appears after the
        // send completes.
        problems.findViewById(R.id.tv_post_data).performClick();
        waitFor(() -> shows(root(problems), problems.getString(R.string.feedback_success)));
    }
}
