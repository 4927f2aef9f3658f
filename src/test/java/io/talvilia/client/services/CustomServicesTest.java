/*
 * Signs in as a member, opens the custom services module on an empty list and submits a request
 * whose type is switched from the form's first type to the second. An empty submit is tried first
 * to see the description prompt. Once the form closes, the new task must appear in the list and
 * exist exactly once on the server with the chosen type and location. Its details must also open
 * from the first row.
 */
package io.talvilia.client.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;

import io.talvilia.client.R;
import io.talvilia.client.module.Util.activity.FragmentContainerActivity;
import io.talvilia.client.module.main.activity.MainNewActivity;
import io.talvilia.client.module.serviceProvider.activity.ValueAddedServicesListActivity;

/** Request a custom service of a chosen type and follow it in the list and its details. */
public class CustomServicesTest extends ServicesTestBase {

    @Test
    public void aMemberRequestsACustomServiceOfTheChosenType() {
        MainNewActivity main = signIn("13800000002");
        module(main, "Custom services");
        ValueAddedServicesListActivity list = next(ValueAddedServicesListActivity.class);
        // Waiting for the empty view ensures the list has loaded before the add button is used.
        waitFor(() -> list.findViewById(R.id.rl_no_data).isShown());
        list.findViewById(R.id.btn_add_task).performClick();
        Activity form = next(FragmentContainerActivity.class);
        waitFor(() -> shows(root(form), "[Cleaning]"));

        form.findViewById(R.id.submit_pplication).performClick();
        // A submit with no description is refused; the form shows the prompt and stays open.
        waitFor(() -> shows(root(form), app.getString(R.string.describing_requirements_prompt)));
        form.findViewById(R.id.rl_comments).performClick();
        // Selects the second entry of the type chooser opened from the comments row, so the label
        // changes from [Cleaning] to [Moving help].
        pick(1);
        assertTrue(shows(root(form), "[Moving help]"));
        ((EditText) form.findViewById(R.id.describing_requirements)).setText("Move six desks upstairs");
        form.findViewById(R.id.submit_pplication).performClick();
        waitFor(form::isFinishing);

        ViewGroup rows = list.findViewById(R.id.recyclerview);
        waitFor(() -> shows(rows, "Move six desks upstairs"));
        assertTrue(shows(rows, "[Moving help]"));
        // Exactly one custom_service task on the server shows the refused first submit stored
        // nothing.
        JsonArray tasks = api("GET", "tasks?task_type=custom_service", null).getAsJsonArray();
        assertEquals(1, tasks.size());
        JsonObject task = tasks.get(0).getAsJsonObject();
        assertEquals("Moving help", task.getAsJsonArray("custom_services").get(0).getAsString());
        assertEquals("61", task.get("location_id").getAsString());

        rows.getChildAt(0).performClick();
        Activity details = next(FragmentContainerActivity.class);
        waitFor(() -> shows(root(details), "Move six desks upstairs"));
    }
}
