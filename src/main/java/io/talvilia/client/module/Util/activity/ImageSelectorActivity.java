/*
 * Hosts MultiImageSelectorFragment and turns its callbacks into an activity result. initData reads
 * the selection limit (default 9), the mode (default single) and the camera flag from the intent,
 * plus a preselected path list in multi mode only, and forwards them to the fragment in a bundle.
 * resultList is shared state: multi-select callbacks add and remove paths, and the action key
 * returns the list with RESULT_OK. A single selection or camera shot appends its path and finishes
 * at once, while back returns RESULT_CANCELED with no data.
 */
package io.talvilia.client.module.Util.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import io.talvilia.client.R;
import io.talvilia.client.base.BaseFragmentActivity;
import io.talvilia.client.module.Util.fragment.MultiImageSelectorFragment;

import java.io.File;
import java.util.ArrayList;

/**
 * 多图选择
 */
public class ImageSelectorActivity extends BaseFragmentActivity implements MultiImageSelectorFragment.Callback {

    /**
     * Selected paths in order of selection; replaced by the caller's preselected list in multi
     * mode.
     */
    private ArrayList<String> resultList = new ArrayList<>();
    /**
     * 最大图片选择数量 int类型,默认9
     */
    public static final String EXTRA_SELECT_COUNT = "max_select_count";
    /**
     * 选择模式 int类型, 默认单选
     */
    public static final String EXTRA_SELECT_MODE = "select_count_mode";
    /**
     * 默认选择的数据集 ArrayList<String>类型
     */
    public static final String EXTRA_DEFAULT_SELECTED_LIST = "default_list";
    /**
     * 单选模式
     */
    public static final int MODE_SINGLE = 0;
    /**
     * 多选模式
     */
    public static final int MODE_MULTI = 1;
    /**
     * Selection limit read from the intent; here it is only forwarded to the fragment.
     */
    private int mDefaultCount;
    public static final String EXTRA_RESULT = "select_result";
    /**
     * 是否显示相机
     */
    public static final String EXTRA_SHOW_CAMERA = "show_camera";

    public ImageSelectorActivity() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.m_image_selector_activity);
        initData();
    }

    private void initData() {
        Intent intent = getIntent();
        mDefaultCount = intent.getIntExtra(EXTRA_SELECT_COUNT, 9);
        int mode = intent.getIntExtra(EXTRA_SELECT_MODE, MODE_SINGLE);
        boolean isShow = intent.getBooleanExtra(EXTRA_SHOW_CAMERA, false);
        // Outside multi mode any preselected list is ignored, so single mode starts with an empty
        // list.
        if (mode == MODE_MULTI && intent.hasExtra(EXTRA_DEFAULT_SELECTED_LIST)) {
            resultList = intent.getStringArrayListExtra(
                    EXTRA_DEFAULT_SELECTED_LIST);
        }
        Bundle bundle = new Bundle();
        bundle.putInt(EXTRA_SELECT_COUNT, mDefaultCount);
        bundle.putInt(EXTRA_SELECT_MODE, mode);
        bundle.putBoolean(EXTRA_SHOW_CAMERA, isShow);
        // The list reaches the fragment under the key default_result, not under
        // EXTRA_DEFAULT_SELECTED_LIST.
        bundle.putStringArrayList("default_result", resultList);
        getSupportFragmentManager().beginTransaction()
                .add(R.id.image_grid, Fragment.instantiate(this, MultiImageSelectorFragment.class.getName(), bundle))
                .commit();
    }

    @Override
    protected void setListener() {
    }

    @Override
    protected void findView() {
        initTitleAndBack(toolbar, getResources().getString(R.string.choose_image));
    }

    @Override
    protected void onActionKeyClicked() {
        // Returns whatever is currently selected, possibly an empty list, as RESULT_OK.
        Intent data = new Intent();
        data.putStringArrayListExtra(EXTRA_RESULT, resultList);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    protected void onBackKeyClicked() {
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public void onSingleImageSelected(String path) {
        Intent data = new Intent();
        // Appended without a duplicate check; in single mode the list starts empty, so the result
        // holds just this path.
        resultList.add(path);
        data.putStringArrayListExtra(EXTRA_RESULT, resultList);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onImageSelected(String path) {
        // Duplicates are skipped here.
        if (!resultList.contains(path)) {
            resultList.add(path);
        }
    }

    @Override
    public void onImageUnselected(String path) {
        // remove(Object) drops the first equal path and does nothing if the path is absent.
        resultList.remove(path);
    }

    @Override
    public void onCameraShot(File imageFile) {
        // A null file leaves the activity open with no result set; otherwise the photo path is
        // added after any current selection and returned.
        if (imageFile != null) {
            Intent data = new Intent();
            resultList.add(imageFile.getAbsolutePath());
            data.putStringArrayListExtra(EXTRA_RESULT, resultList);
            setResult(RESULT_OK, data);
            finish();
        }
    }
}
