/*
 * Checks under Robolectric that the permissions helper asks a freshly set-up activity for coarse
 * location, external storage read and write, and camera in one request with code 123.
 */
package io.talvilia.client.bean;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class PermissionsManagerTest {

    @Test
    public void asksForTheBluetoothScanPermissionsUnderRequestCode123() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        PermissionsManager.bluPermissions(activity);

        // The shadow keeps only the latest request, so this read must follow the helper directly;
        // assertArrayEquals compares in order, so reordering the requested permissions fails the
        // test.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(123, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA}, request.requestedPermissions);
    }
}
