/*
 * Stores the server's version in ACache and, when UpdateUtil then reports an update, offers it in
 * a dialog whose callbacks drive the rest. On consent, the APK is downloaded on a background
 * thread, and Cancel.update is called on the UI thread once the file is fully copied. A refusal
 * calls updateFinish, but only for a forced update. The Cancel listener has to be set before the
 * user answers, because both callbacks skip it when it is null.
 */
package io.talvilia.client.util;

import android.app.Activity;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

import io.talvilia.client.R;
import io.talvilia.client.base.CustomerApplication;
import io.talvilia.client.callback.CancelDetemainListener;
import io.talvilia.client.dialog.DetermineDialogHelper;
import io.talvilia.client.model.VersionModel;
import io.talvilia.client.util.file.ACache;

/**
 * Offers a newer release: on consent the APK is downloaded to external storage as
 * "<app name>.apk" and Cancel.update installs it; refusing a forced update calls updateFinish.
 */
public class CheckUpdate implements CancelDetemainListener {

    public interface Cancel {
        void update();

        void updateFinish();
    }

    private final Activity activity;
    private final VersionModel version;
    private Cancel cancel;

    public CheckUpdate(Activity activity, VersionModel version) {
        this.activity = activity;
        this.version = version;
        // Without a version, nothing is stored and no dialog is shown, so the callbacks that read
        // version never run.
        if (version == null || version.version == null) return;
        // UpdateUtil compares the version stored under this key with the installed one.
        ACache.get(activity).put("AppversionPref", version.version);
        if (UpdateUtil.checkUpdate(activity)) {
            DetermineDialogHelper.show(activity, CustomerApplication.getString2(R.string.app_name) + " " + version.version, "",
                    CustomerApplication.getString2(R.string.determine), CustomerApplication.getString2(R.string.cancel), this);
        }
    }

    public void setCancel(Cancel cancel) {
        this.cancel = cancel;
    }

    @Override
    public void onCancel() {
        // Refusing an optional update does nothing.
        if (version.force_update && cancel != null) cancel.updateFinish();
    }

    @Override
    public void onDetemain() {
        new Thread() {
            @Override
            public void run() {
                File apk = new File(Environment.getExternalStorageDirectory(), CustomerApplication.getString2(R.string.app_name) + ".apk");
                // try-with-resources closes both streams even when the copy fails. The same file
                // name is overwritten on every download.
                try (InputStream in = new URL(version.android_update_url).openStream(); OutputStream out = new FileOutputStream(apk)) {
                    byte[] buffer = new byte[8192];
                    // Copies in 8 KB chunks until read signals the end of the stream.
                    for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
                } catch (Exception e) {
                    com.orhanobut.logger.Logger.e(e, "update download failed");
                    // Returning here skips update, so installation is only requested for a
                    // completely copied file.
                    return;
                }
                // Cancel.update is posted to the UI thread because this code runs on the download
                // thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (cancel != null) cancel.update();
                    }
                });
            }
        }.start();
    }
}
