/*
 * Base activity whose setContentView variants all end by wrapping the given view in the
 * m_activity_base_fragment frame. The wrapper's toolbar is then found, and findView, setListener
 * and updateView are called in that order. onCreate stores the activity as activity and context,
 * reloads the cache and records screen width and height in portrait order. Title-bar clicks are
 * redirected to the abstract onActionKeyClicked and onBackKeyClicked hooks, and both progress
 * methods are replaced.
 */
package io.talvilia.client.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.umeng.analytics.MobclickAgent;

import io.talvilia.client.R;
import io.talvilia.client.util.file.ACache;

/**
 * 基类
 */
public abstract class BaseFragmentActivity extends BaseCompatActivity {

    /**
     * onActivityResult calls reLogin when a result arrives with this request code.
     */
    public static final int REQUEST_LOGIN = -1;
    public static final int FILECHOOSER_RESULTCODE = 0;
    private static final String TAG = "BaseFragmentActivity";
    protected Activity activity;
    protected Context context;
    protected View contentArea;
    public RelativeLayout toolbar;
    /**
     * Hides the inherited public cache field; both fields are set from
     * CustomerApplication.getCache(), so they hold the same object after onCreate.
     */
    public ACache cache;

    /**
     * Both progress overrides bypass LoadingDialogHelper, though the inherited onDestroy still
     * calls its dismiss.
     */
    @Override
    public void showProgressDialog() {
      com.hss01248.dialog.c_2.b().a();

    }

    @Override
    public void dismissProgressDialog() {
        com.hss01248.dialog.c_2.a();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        context = this;
        cache = CustomerApplication.getCache();

        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();

        screenW = displayMetrics.widthPixels;
        screenH = displayMetrics.heightPixels;
        /**
         * 横屏, 高宽值需要互换
         */
        if (screenW > screenH) {
            // Example: a 1920x1080 landscape screen yields screenW 1080 and screenH 1920, so after
            // this step screenW is never larger than screenH.
            int temp = screenW;
            screenW = screenH;
            screenH = temp;
        }
    }

    //手机宽度
    protected int screenW;
    //手机高度
    protected int screenH;

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        // Inflated with no parent, so the root's own layout params are dropped and the next
        // overload applies MATCH_PARENT.
        final View contentView = getLayoutInflater().inflate(layoutResID, null);
        setContentView(contentView);
    }

    @Override
    public void setContentView(View view) {
        setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }


    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        // All overloads reach here, and the wrapped root becomes the real content. The hooks run
        // after toolbar is set so that findView can use it. Each call rebuilds the wrapper and
        // reruns the hooks.
        View contentView = getContentView(view);
        super.setContentView(contentView, params);
        toolbar = (RelativeLayout) contentView.findViewById(R.id.toolbar);
        findView();
        setListener();
        updateView();
    }

    protected  void updateView(){}

    protected abstract void findView();

    protected abstract void setListener();

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
    }


    @Override
    public void startActivityForResult(Intent intent, int requestCode, @Nullable Bundle options) {
        super.startActivityForResult(intent, requestCode, options);
    }


    protected View getContentView(View view) {
        // Uses the activity field, so this works only after onCreate has assigned it. contentArea
        // is stored for subclasses, while the caller's view goes into mainArea.
        View root = View.inflate(activity, R.layout.m_activity_base_fragment, null);
        contentArea = root.findViewById(R.id.contentArea);
        FrameLayout mainArea = (FrameLayout) root.findViewById(R.id.mainArea);
        mainArea.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return root;
    }


    //标题
    @Override
    public void onTitleTitleRightClick(View view) {
        super.onTitleTitleRightClick(view);
        // super does nothing in the parent, so the subclass hook does the work.
        onActionKeyClicked();
    }

    /**
     * 标题右键点击事件
     */
    protected abstract void onActionKeyClicked();

    @Override
    public void onTitleTitleLeftClick(View view) {
        // Replaces the parent's finish(), so the screen closes only if onBackKeyClicked finishes
        // it.
        onBackKeyClicked();
    }

    /**
     * 返回键
     */
    protected abstract void onBackKeyClicked();

    public void clearFocus() {
        View view = this.getCurrentFocus();
        if (view != null) {
            view.clearFocus();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case REQUEST_LOGIN:
                reLogin();
                break;
        }


    }

    private void reLogin() {
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Only logs the level; nothing is released here.
        switch (level) {
            case TRIM_MEMORY_RUNNING_MODERATE:
                com.orhanobut.logger.Logger.e("内存不足(后台进程超过5个)，并且该进程优先级比较高，需要清理内存      ");
                break;
            case TRIM_MEMORY_RUNNING_LOW:
                com.orhanobut.logger.Logger.e("内存不足(后台进程不足5个)，并且该进程优先级比较高，需要清理内存");
                break;
            case TRIM_MEMORY_RUNNING_CRITICAL:
                com.orhanobut.logger.Logger.e("内存不足(后台进程不足3个)，并且该进程优先级比较高，需要清理内存");
                break;
            case TRIM_MEMORY_UI_HIDDEN:
                com.orhanobut.logger.Logger.e("内存不足，并且该进程的UI已经不可见了。  ");
                break;
            case TRIM_MEMORY_BACKGROUND:
                com.orhanobut.logger.Logger.e("内存不足，并且该进程是后台进程。");
                break;
            case TRIM_MEMORY_MODERATE:
                com.orhanobut.logger.Logger.e("内存不足，并且该进程在后台进程列表的中部。");
                break;
            case TRIM_MEMORY_COMPLETE:
                com.orhanobut.logger.Logger.e("内存不足，并且该进程在后台进程列表最后一个，马上就要被清理");
                break;
        }

    }

    @Override
    protected void onPause() {
        // super.onPause also unregisters the auth-failure subscriber set up by the parent's
        // onResume.
        com.orhanobut.logger.Logger.e("onPause");
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        com.orhanobut.logger.Logger.e("onResume");
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onDestroy() {
        com.hss01248.dialog.c_2.a();
        super.onDestroy();
    }
}
