/*
 * Asks at runtime, in one request, for coarse location, external storage read and write, and
 * camera access. Below API 23 nothing is requested, because those platforms grant manifest
 * permissions at install time.
 */
package io.talvilia.client.bean;

import android.Manifest;
import android.app.Activity;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

public class PermissionsManager {

    //蓝牙需要的权限
    public static void bluPermissions(Activity context){
        if(Build.VERSION.SDK_INT >=23) {
            List<String> permissionlist = new ArrayList<String>();
            permissionlist.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            permissionlist.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            permissionlist.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            permissionlist.add(Manifest.permission.CAMERA);
            String[] permissionstrings = permissionlist.toArray(new String[permissionlist.size()]);
            // Request code 123 comes back in the activity's onRequestPermissionsResult.
            context.requestPermissions(permissionstrings, 123);
        }

    }

}
