/*
 * Shows an About screen with a titled toolbar and the app version, and opens the log screen either
 * from a dedicated button or after a run of quick taps on the logo. The tap counter lives in
 * clickCount and lastClickTime, which only onClickAboutLogo reads and resets. The generated
 * binding class wires both click handlers to their views.
 */
package io.talvilia.client.module.main.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import io.talvilia.client.R;
import io.talvilia.client.base.CustomerApplication;
import io.talvilia.client.base.CustomerBaseFragment;
import io.talvilia.client.navigation.Navigator;
import io.talvilia.client.util.AppUtils;

public class AboutFragment extends CustomerBaseFragment {

    @BindView(R.id.toolbar)
    RelativeLayout toolbar;
    @BindView(R.id.version_number)
    TextView version_number;
    @BindView(R.id.tv_show_log_btn)
    TextView showlogBtn;
    private Activity activity;
    private int clickCount; // 用户点击次数
    private long lastClickTime; // 上次点击时间
    private final int clickDuration = 600; // 有效点击持续时间


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = getActivity();
        View view;
        view = inflater.inflate(R.layout.about_fragment, container, false);
        ButterKnife.bind(this, view);
        setStatusBar(getActivity(), false, false);
        initToolbar();
        // The label is the current_version string followed directly by the version name, with no
        // separator added here.
        version_number.setText(activity.getResources().getString(R.string.current_version) + AppUtils.getAppVersionName(getActivity()));
        shwoLogBtn();
        return view;
    }

    @Override
    public void initToolbar() {
        initTitleAndBack(toolbar, CustomerApplication.getString2(R.string.about) + CustomerApplication.getString2(R.string.app_name));
    }

    private void shwoLogBtn() {
    }

    @OnClick
    public void showlog() {
        Navigator.openLog(getActivity());
    }

    @OnClick
    public void onClickAboutLogo() {
        // Traced from a fresh state: the first tap sets lastClickTime and count 1, taps two to
        // five (each within 600 ms of the one before) raise the count to 5, and the sixth such tap
        // reaches this branch, opens the log and resets both fields.
        if (clickCount >= 5) {
            Navigator.openLog(getActivity());
            clickCount = 0;
            lastClickTime = 0;
            return;
        }
        // 超过有效点击间隔则重新计数
        long now = System.currentTimeMillis(); // 获取当前时间
        // A slow tap only resets the counter and returns without counting itself, so the next tap
        // starts over at 1. The lastClickTime check lets the very first tap through.
        if (now - lastClickTime > clickDuration && lastClickTime != 0) {
            clickCount = 0;
            lastClickTime = 0;
            return;
        }
        lastClickTime = now;
        clickCount++;
    }
}
