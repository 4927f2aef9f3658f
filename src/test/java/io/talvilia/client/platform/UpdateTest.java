/*
 * Sets the release the test server reports, signs in so the main screen checks for updates, and
 * works with the dialog it shows: accepting a normal release downloads the package and starts the
 * installer, and refusing a forced one finishes the main screen. A third test calls
 * UpdateUtil.checkUpdate directly on cached version strings to pin down version comparison.
 */
package io.talvilia.client.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import io.talvilia.client.R;
import io.talvilia.client.module.main.activity.MainNewActivity;
import io.talvilia.client.util.UpdateUtil;
import io.talvilia.client.util.file.ACache;

/** The main screen asks the server for the latest release and offers a newer one. */
public class UpdateTest extends PlatformTestBase {

    /**
     * The release row must be changed before signIn, since the check runs while the main screen
     * starts; the three fields are set while holding the server object's monitor, so server code
     * synchronized on it sees them change together.
     */
    private Dialog release(String version, boolean force, String url) throws Exception {
        JsonObject v = table("versions").get("1");
        synchronized (server) {
            v.addProperty("version", version);
            v.addProperty("force_update", force);
            v.addProperty("android_update_url", url);
        }
        main = signIn("13800000001");
        // Waits until a dialog exists and is showing; the latest dialog is taken to be the update
        // offer.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Set by release(), so a test can check the main screen after using the dialog.
     */
    private MainNewActivity main;

    @Test
    public void newerReleaseIsOfferedDownloadedAndInstalled() throws Exception {
        // Four bytes served with the package MIME type; the installer check later counts exactly
        // these four bytes.
        String apk = serve("talvilia-1.2.0.apk", new byte[]{'P', 'K', 3, 4}, "application/vnd.android.package-archive");
        Dialog offer = release("1.2.0", false, apk);
        assertEquals("Talvilia 1.2.0", ((TextView) offer.findViewById(R.id.title)).getText().toString());
        offer.findViewById(R.id.tv_determine).performClick();
        // peek leaves the started intent in place, so getNextStartedActivity can still take it
        // after the wait.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // Four readable bytes from the install URI show the downloaded file holds what was served.
        assertEquals(4, app.getContentResolver().openInputStream(install.getData()).available());
    }

    @Test
    public void refusingAForcedUpdateClosesTheApp() throws Exception {
        // The URL is empty because refusing never downloads anything.
        release("2.0.0", true, "").findViewById(R.id.tv_cancle).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void releasesCompareNumericallyPartByPart() {
        ACache cache = ACache.get(app);
        // Each pair is a value put under AppversionPref and the boolean checkUpdate must return
        // for it.
        String[][] cases = {{"1.0.0", "false"}, {"1.0.10", "true"}, {"0.10.0", "false"}, {"1.0", "false"}, {"1.0.0.1", "true"}, {"1.0.x", "false"}};
        for (String[] c : cases) {
            cache.put("AppversionPref", c[0]);
            // The version string is the assertion message, so a failing case names itself.
            assertEquals(c[0], Boolean.parseBoolean(c[1]), UpdateUtil.checkUpdate(app));
        }
    }
}
