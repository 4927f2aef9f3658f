/*
 * Reacts to a choice in the map app dialog by handing the destination latitude and longitude to
 * the chosen map app through AMapUtil. Positions 0 and 1 each first check that their map package
 * is installed, and show a not-installed tip if it is not. Other positions and the bottom button
 * do nothing.
 */
package io.talvilia.client.helper;

import android.app.Activity;
import android.content.Context;

import io.talvilia.client.R;
import io.talvilia.client.util.AMapUtil;
import io.talvilia.client.util.Tips;

class MapAppChooserListener extends com.hss01248.dialog.interfaces.MyItemDialogListener {
    final io.talvilia.client.helper.SignUpHelper parent;
    final Activity activity;
    final String destLat;
    final String destLng;

    MapAppChooserListener(io.talvilia.client.helper.SignUpHelper parent, Activity activity, String destLat, String destLng) {
        this.parent = parent;
        this.activity = activity;
        this.destLat = destLat;
        this.destLng = destLng;
    }

    @Override
    public void onItemClick(CharSequence text, int position) {
        // Position 0 maps to the first package checked and position 1 to the second, so the
        // dialog's item order must match.
        if (position == 0) {
            if (SystemUtils.isPackageInstalled((Context) activity, "com.autonavi.minimap")) {
                // The coordinates are passed as strings, followed by fixed trailing arguments.
                AMapUtil.goToNaviActivity(activity, "test", null, destLat + "", destLng + "", "0", "2");
            } else {
                Tips.showShort(activity, io.talvilia.client.base.CustomerApplication.getString2(R.string.not_installed_gd));
            }
        } else if (position == 1) {
            if (SystemUtils.isPackageInstalled((Context) activity, "com.baidu.BaiduMap")) {
                AMapUtil.goToBaiDuActivity(activity, destLat, destLng, "test");
            } else {
                Tips.showShort(activity, io.talvilia.client.base.CustomerApplication.getString2(R.string.not_installed_bd));
            }
        }
    }

    @Override
    public void onBottomBtnClick() {
    }
}
