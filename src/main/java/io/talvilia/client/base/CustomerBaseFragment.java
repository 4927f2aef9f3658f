/*
 * Gives fragments the same helpers as BaseCompatActivity: title bar setup, a loading dialog,
 * status bar styling, image loading, the empty-state view and API access. The title and
 * empty-state helpers fill views that the caller passes in and attach listener objects built
 * around this fragment. onTitleTitleLeftClick, onTitleTitleRightClick and cliclNoResouresFrefresh
 * are the overridable defaults.
 */
package io.talvilia.client.base;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import io.talvilia.client.R;
import io.talvilia.client.api.ApiClient;
import io.talvilia.client.api.ApiService;
import io.talvilia.client.dialog.LoadingDialogHelper;
import io.talvilia.client.util.file.ACache;

/**
 * Base fragment: the fragment side of BaseCompatActivity's title bar, loading dialog, empty-state
 * view and API access.
 */
public abstract class CustomerBaseFragment extends BaseFragment {
    public final String TAG = getClass().getSimpleName();
    /**
     * Read when the fragment is constructed, so the application's onCreate must already have set
     * its instance.
     */
    public ACache cache = CustomerApplication.getCache();

    public abstract void initToolbar();

    public ApiService getTalviliaApi() {
        return ApiClient.createService(ApiService.class);
    }

    public void showProgressDialog() {
        // Shows the shared loading dialog with an empty message.
        LoadingDialogHelper.show(getActivity(), "");
    }

    public void dismissProgressDialog() {
        LoadingDialogHelper.dismiss();
    }

    public void setStatusBar(Activity activity, boolean isWhiteTheme, boolean hideStatusBackground) {
        // Does nothing when the host is not a BaseCompatActivity.
        if (activity instanceof BaseCompatActivity) {
            ((BaseCompatActivity) activity).setStatusBar(activity, isWhiteTheme, hideStatusBackground);
        }
    }

    //初始化标题栏和返回按钮
    public void initTitleAndBack(RelativeLayout v, String title) {
        ((TextView) v.findViewById(R.id.title_text)).setText(title);
        // The back icon is hidden by default in the layout, so it is made visible before its
        // listener is attached.
        ImageView img = (ImageView) v.findViewById(R.id.title_left_img_icon);
        img.setVisibility(View.VISIBLE);
        img.setOnClickListener(new FragmentFinishClickListener(this));
    }

    public void initTitleRightAndBack(RelativeLayout v, String title, String textRight) {
        ((TextView) v.findViewById(R.id.title_text)).setText(title);
        TextView right = (TextView) v.findViewById(R.id.title_right_text);
        // A null or empty right text leaves the right view as the layout defines it, with no
        // listener attached.
        if (!TextUtils.isEmpty(textRight)) {
            right.setVisibility(View.VISIBLE);
            right.setText(textRight);
            right.setOnClickListener(new FragmentTitleRightClickListener(this));
        }
        ImageView img = (ImageView) v.findViewById(R.id.title_left_img_icon);
        img.setVisibility(View.VISIBLE);
        // Unlike initTitleAndBack, this attaches FragmentTitleLeftClickListener rather than
        // FragmentFinishClickListener.
        img.setOnClickListener(new FragmentTitleLeftClickListener(this));
    }

    /** The title's left icon goes back by default. */
    public void onTitleTitleLeftClick(View view) {
        // Finishes the whole host activity, not only this fragment.
        getActivity().finish();
    }

    /**
     * No-op default that subclasses override to act on the right title text.
     */
    public void onTitleTitleRightClick(View view) {
    }

    public void loadingPictures(String url, ImageView imageView) {
        // Glide.with(this) ties the request to this fragment's lifecycle, and the placeholder
        // shows until the image arrives.
        Glide.with(this).load(url).placeholder(R.drawable.img_placeholder).into(imageView);
    }

    /**
     * 展示无资源时的界面
     */
    public void showNoData(RelativeLayout relativeLayout, boolean show) {
        // A null layout is ignored. Hiding the view also clears its click listener, so a hidden
        // view takes no taps.
        if (relativeLayout != null) {
            relativeLayout.setVisibility(show ? View.VISIBLE : View.GONE);
            relativeLayout.setOnClickListener(show ? new FragmentNoResourceRefreshListener(this) : null);
        }
    }

    /**
     * No-op hook that subclasses override to reload after a tap on the empty-state view.
     */
    public void cliclNoResouresFrefresh() {
    }
}
