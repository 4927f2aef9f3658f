/*
 * Files a repair report with a photo at a second location, and feedback as a separate task type,
 * then checks both on screen and on the server. form() opens a module's task list, waits for its
 * empty view and opens the create form. It hands the list back through a one-element array because
 * the method already returns the form. The repair test routes HTTP through the local server's port
 * with system properties so the photo upload reaches it. The @After method clears those properties
 * so later tests do not inherit them.
 */
package io.talvilia.client.services;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URI;

import io.talvilia.client.Gallery;
import io.talvilia.client.R;
import io.talvilia.client.module.Util.activity.ImageSelectorActivity;
import io.talvilia.client.module.Util.activity.FragmentContainerActivity;
import io.talvilia.client.module.main.activity.MainNewActivity;
import io.talvilia.client.module.repair.TaskListActivity;

/** Report a repair with a photo at a chosen location, see it listed and in detail; feedback is its own list. */
public class RepairTasksTest extends ServicesTestBase {

    /**
     * Runs after every test, including the feedback test that never sets the properties; clearing
     * an unset property changes nothing.
     */
    @After
    public void noProxy() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        System.clearProperty("http.nonProxyHosts");
    }

    /** Opens the task list of a module and its create form. */
    Activity form(MainNewActivity main, String module, TaskListActivity[] list) {
        module(main, module);
        list[0] = next(TaskListActivity.class);
        waitFor(() -> list[0].findViewById(R.id.rl_no_data).isShown());
        list[0].findViewById(R.id.btn_add_task).performClick();
        return next(FragmentContainerActivity.class);
    }

    @Test
    public void aMemberReportsARepairWithAPhotoAtAnotherLocation() throws Exception {
        // The Qiniu upload reaches the server stand-in as its HTTP proxy (SERVER.md).
        System.setProperty("http.proxyHost", "127.0.0.1");
        // The proxy port is the one in the server's base URL. Localhost addresses bypass the
        // proxy, so the app's own API calls still go directly.
        System.setProperty("http.proxyPort", String.valueOf(URI.create(server.baseUrl()).getPort()));
        System.setProperty("http.nonProxyHosts", "localhost|127.0.0.1");
        TaskListActivity[] list = new TaskListActivity[1];
        Activity form = form(signIn("13800000002"), "Repairs", list);
        waitFor(() -> shows(root(form), "Helsinki · Kamppi"));

        form.findViewById(R.id.title_right_text).performClick();
        // An empty subject is refused first, with the fill-in prompt shown.
        waitFor(() -> shows(root(form), app.getString(R.string.please_fill_warranty_content)));
        ((EditText) form.findViewById(R.id.et_subject)).setText("Door hinge is loose");
        File photo = new File(app.getCacheDir(), "hinge.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // Writes an 8 by 8 PNG to the cache, giving the upload a real file whose length is
            // compared at the end.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Gallery.holds(photo);
        form.findViewById(R.id.ib_pick_photo).performClick();
        ImageSelectorActivity picker = next(ImageSelectorActivity.class);
        GridView pictures = picker.findViewById(R.id.grid);
        // The camera comes first, then the gallery's picture.
        pictures.performItemClick(pictures.getChildAt(1), 1, 1);
        picker.findViewById(R.id.title_right_text).performClick();
        // The picker's result code and data are handed to the form by hand, as the form's
        // onActivityResult would receive them.
        shadowOf(form).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals(1, ((ViewGroup) form.findViewById(R.id.ll_image_container)).getChildCount());
        // Runs pending main-thread work before the location row is clicked.
        shadowOf(getMainLooper()).idle();
        form.findViewById(R.id.ll_location_name).performClick();
        pick(0, 1);
        // pick(0, 1) switched the location from the default to the Annex branch.
        assertTrue(shows(root(form), "Helsinki · Kamppi Annex"));
        form.findViewById(R.id.title_right_text).performClick();
        waitFor(form::isFinishing);

        ViewGroup rows = list[0].findViewById(R.id.recyclerview);
        waitFor(() -> shows(rows, "Door hinge is loose"));
        assertTrue(shows(rows, "Kamppi Annex"));
        JsonArray tasks = api("GET", "tasks?task_type=repair", null).getAsJsonArray();
        assertEquals(1, tasks.size());
        JsonObject task = tasks.get(0).getAsJsonObject();
        assertEquals("62", task.get("location_id").getAsString());
        String url = task.getAsJsonArray("attachments").get(0).getAsJsonObject().get("url").getAsString();
        // Opens the stored attachment URL and requires its content length to equal the photo
        // file's size.
        assertEquals(photo.length(), new URI(url).toURL().openConnection().getContentLengthLong());

        rows.getChildAt(0).performClick();
        Activity details = next(FragmentContainerActivity.class);
        waitFor(() -> shows(root(details), "Door hinge is loose"));
        assertEquals(1, ((ViewGroup) details.findViewById(R.id.ll_attachment_container)).getChildCount());
    }

    @Test
    public void feedbackIsSentAndListedAsFeedbackNotAsARepair() {
        TaskListActivity[] list = new TaskListActivity[1];
        Activity form = form(signIn("13800000002"), "Feedback", list);
        // The same TaskListActivity serves both modules; here its title is the feedback string.
        assertTrue(shows(root(list[0]), app.getString(R.string.feedback)));
        ((EditText) form.findViewById(R.id.et_subject)).setText("More plants please");
        form.findViewById(R.id.title_right_text).performClick();
        waitFor(() -> shows(list[0].findViewById(R.id.recyclerview), "More plants please"));
        assertEquals(1, api("GET", "tasks?task_type=feedback", null).getAsJsonArray().size());
        // No repair tasks exist, so feedback is stored only under its own task type.
        assertEquals(0, api("GET", "tasks?task_type=repair", null).getAsJsonArray().size());
    }
}
