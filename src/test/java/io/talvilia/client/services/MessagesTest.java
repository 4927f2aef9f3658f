/*
 * Drives the main screen's messages tab and checks it against the server inbox. inbox, message and
 * unread read received notifications through the API. messages signs in, sends invitations so a
 * message naming each visitor appears, opens tab 3 and waits for them. menu picks an entry from
 * the popup behind the more button. The tests read one message, mark all read, and delete only the
 * read ones.
 */
package io.talvilia.client.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;

import io.talvilia.client.R;
import io.talvilia.client.module.main.activity.MainNewActivity;
import io.talvilia.client.module.communityIntroduced.AppointmentSuccessActivity;

/** The messages tab lists the user's notifications, marks them read and deletes the read ones. */
public class MessagesTest extends ServicesTestBase {

    static JsonObject inbox() {
        // per_page=100 fetches one page of up to 100 items, so message() and unread() see only
        // that page.
        return api("GET", "system_notifications/received?per_page=100", null).getAsJsonObject();
    }

    /**
     * Returns the first inbox item whose summary equals the text, or null when none does; the
     * deletion test waits on that null.
     */
    static JsonObject message(String summary) {
        for (JsonElement e : inbox().getAsJsonArray("items")) {
            if (summary.equals(e.getAsJsonObject().get("summary").getAsString())) return e.getAsJsonObject();
        }
        return null;
    }

    /**
     * Fetched fresh on each call, so waitFor can poll it until the server count changes.
     */
    static int unread() {
        return inbox().getAsJsonObject("meta").get("unread_count").getAsInt();
    }

    /** Opens the messages tab once the given messages are in the inbox. */
    MainNewActivity messages(String... visitors) {
        MainNewActivity main = signIn("13800000004");
        for (String v : visitors) invite(v);
        tab(main, 3);
        // Only the last visitor's name is waited for. At least one visitor is needed: with none,
        // visitors.length - 1 is -1 and the index throws.
        waitFor(() -> shows(root(main), visitors[visitors.length - 1]));
        return main;
    }

    void menu(MainNewActivity main, int item) {
        main.findViewById(R.id.more).performClick();
        ListView list = shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.list_view);
        for (int i = 0; i < list.getCount(); i++) {
            // Matches the popup entries by the resource string's text. Every matching entry is
            // clicked, and no match clicks nothing.
            if (app.getString(item).equals(list.getItemAtPosition(i))) list.performItemClick(null, i, i);
        }
    }

    @Test
    public void theUserReadsOneMessageThenMarksAllRead() {
        MainNewActivity main = messages("Ilona Lind", "Jari Aho");
        View screen = root(main);
        int unread = unread();
        // The count comes from the server, so the screen must show that same number followed by
        // "unread".
        assertTrue(shows(screen, unread + " unread"));
        assertTrue(shows(screen, "Ilona Lind"));

        child((ViewGroup) main.findViewById(R.id.recyclerview), "Jari Aho").performClick();
        assertEquals(AppointmentSuccessActivity.class.getName(), opened());
        waitFor(() -> message("Jari Aho").get("read").getAsBoolean());
        // Opening one message marks only that one read, so for example 2 unread becomes 1.
        assertTrue(shows(screen, (unread - 1) + " unread"));
        assertFalse(message("Ilona Lind").get("read").getAsBoolean());

        menu(main, R.string.mark_all_as_read);
        waitFor(() -> unread() == 0);
        assertTrue(shows(screen, "0 unread"));
    }

    @Test
    public void deletingTheReadMessagesKeepsTheUnreadOnes() {
        MainNewActivity main = messages("Kari Lehto", "Leena Salo");
        ViewGroup list = main.findViewById(R.id.recyclerview);
        child(list, "Kari Lehto").performClick();
        waitFor(() -> message("Kari Lehto").get("read").getAsBoolean());

        menu(main, R.string.delete_all_read);
        // Waiting for the read message to vanish from the server before checking that the unread
        // one survived.
        waitFor(() -> message("Kari Lehto") == null);
        assertFalse(shows(list, "Kari Lehto"));
        assertTrue(shows(list, "Leena Salo"));
        assertFalse(message("Leena Salo").get("read").getAsBoolean());
    }
}
