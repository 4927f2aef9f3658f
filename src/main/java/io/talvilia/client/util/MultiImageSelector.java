/*
 * Collects picker options through setters, then start() packs them into an Intent for
 * ImageSelectorActivity. The launch goes through the fragment, so the result reaches that
 * fragment's onActivityResult under the given request code. Options must be set before start()
 * reads them.
 */
package io.talvilia.client.util;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import java.util.ArrayList;

import io.talvilia.client.module.Util.activity.ImageSelectorActivity;

/**
 * Opens the image picker; the picked paths come back to the fragment's onActivityResult under
 * ImageSelectorActivity.EXTRA_RESULT.
 */
public class MultiImageSelector {
    /**
     * Defaults: camera shown, up to 9 pictures, multi-select mode.
     */
    private boolean showCamera = true;
    private int count = 9;
    private int mode = ImageSelectorActivity.MODE_MULTI;
    /**
     * Paths to show as already picked; left null, no default-selected list is sent.
     */
    private ArrayList<String> origin;

    /**
     * The activity argument is not stored; a fresh selector with the defaults is returned.
     */
    public static MultiImageSelector create(Activity activity) {
        return new MultiImageSelector();
    }

    public void showCamera(boolean show) {
        showCamera = show;
    }

    public void count(int count) {
        this.count = count;
    }

    public void multi() {
        mode = ImageSelectorActivity.MODE_MULTI;
    }

    public void origin(ArrayList<String> images) {
        origin = images;
    }

    public void start(Activity activity, Fragment fragment, int requestCode) {
        Intent intent = new Intent(activity, ImageSelectorActivity.class)
                .putExtra(ImageSelectorActivity.EXTRA_SHOW_CAMERA, showCamera)
                .putExtra(ImageSelectorActivity.EXTRA_SELECT_COUNT, count)
                .putExtra(ImageSelectorActivity.EXTRA_SELECT_MODE, mode);
        if (origin != null) intent.putStringArrayListExtra(ImageSelectorActivity.EXTRA_DEFAULT_SELECTED_LIST, origin);
        // Starting from the fragment rather than the activity is what routes the result to the
        // fragment.
        fragment.startActivityForResult(intent, requestCode);
    }
}
