/*
 * Builds a navigation deep link and starts it with ACTION_VIEW, limited to one map app's package.
 * The AMap link names the app as its source, and the Baidu link asks for driving directions in
 * gcj02 coordinates.
 */
package io.talvilia.client.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.amap.api.maps2d.model.LatLng;

import io.talvilia.client.base.CustomerApplication;

/**
 * Hands a destination to the installed AMap (Gaode) or Baidu map app for navigation.
 */
public class AMapUtil {
    public static void goToNaviActivity(LatLng latLng) {
        // Uses the app name as the source, no poi name, dev 0 and style 2, and passes the
        // coordinates on as text.
        goToNaviActivity(CustomerApplication.getContext(), CustomerApplication.getString2(io.talvilia.client.R.string.app_name),
                null, String.valueOf(latLng.latitude), String.valueOf(latLng.longitude), "0", "2");
    }

    public static void goToNaviActivity(Context context, String sourceApplication, String poiName, String lat, String lon, String dev, String style) {
        // A null poiName drops the poiname parameter entirely. All other values are joined into
        // the link as given.
        String uri = "androidamap://navi?sourceApplication=" + sourceApplication + (poiName == null ? "" : "&poiname=" + poiName)
                + "&lat=" + lat + "&lon=" + lon + "&dev=" + dev + "&style=" + style;
        start(context, uri, "com.autonavi.minimap");
    }

    public static void goToBaiDuActivity(Activity activity, double lat, double lng, String name) {
        goToBaiDuActivity(activity, String.valueOf(lat), String.valueOf(lng), name);
    }

    public static void goToBaiDuActivity(Activity activity, String lat, String lng, String name) {
        start(activity, "baidumap://map/direction?destination=latlng:" + lat + "," + lng + "|name:" + name
                + "&coord_type=gcj02&mode=driving", "com.baidu.BaiduMap");
    }

    private static void start(Context context, String uri, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri)).setPackage(packageName);
        // NEW_TASK is needed because callers may pass a context that is not an activity, such as
        // the application context that the first overload uses.
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
