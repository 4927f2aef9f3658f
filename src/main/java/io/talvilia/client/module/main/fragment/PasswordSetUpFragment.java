/*
 * Password settings screen. It has a switch stored under "skip_set" in the fragment's cache and a
 * row that opens ChangePasswordFragment. The switch starts from the cached value. Turning it on
 * when "application_password" is empty shows a tip, turns the switch back off and opens the
 * change-password screen. A new switch state is saved only when a password exists. For example,
 * with no password a tap ends unchecked and nothing is stored. With a password, unchecking stores
 * false.
 */
package io.talvilia.client.module.main.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import io.talvilia.client.R;
import io.talvilia.client.base.CustomerApplication;
import io.talvilia.client.base.CustomerBaseFragment;
import io.talvilia.client.module.Util.activity.FragmentContainerActivity;
import io.talvilia.client.util.Tips;

public class PasswordSetUpFragment extends CustomerBaseFragment {
    @BindView(R.id.toolbar)
    RelativeLayout mToolBar;
    @BindView(R.id.rl_change_password)
    RelativeLayout rl_change_password;
    @BindView(R.id.toggle_button)
    public ToggleButton toggle_button;
    /**
     * Mirrors the cached "skip_set" flag only while the view is being created, and is never
     * written back.
     */
    private Boolean isSkipSet = false;
    /**
     * Put under the "source" key in the bundle by both paths that open ChangePasswordFragment.
     */
    public final static int SOURCE_PASSWORD_SET_UP_FRAGMENT=1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.password_set_up, null);
        // Binding must come before initToolbar and the toggle calls, because mToolBar and
        // toggle_button are null until bound.
        ButterKnife.bind(this, v);
        isSkipSet = cache.getAsBoolean("skip_set");
        initToolbar();
        toggle_button.setChecked(isSkipSet);
        toggle_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(toggle_button.isChecked()){
                    if(TextUtils.isEmpty(cache.getAsString("application_password"))){
                        Tips.showShort(getActivity(), CustomerApplication.getString2(R.string.no_psd_set_psd));
                        toggle_button.setChecked(false);
                        Bundle bundle = new Bundle();
                        bundle.putInt("source", SOURCE_PASSWORD_SET_UP_FRAGMENT);
                        FragmentContainerActivity.startFragment(getActivity(), ChangePasswordFragment.class, bundle);
                    }
                }
                // The password is read again here, so a switch reverted in the branch above is
                // never saved.
                if(!TextUtils.isEmpty(cache.getAsString("application_password"))){
                    cache.put("skip_set", toggle_button.isChecked());
                }
            }
        });
        return v;
    }

    @Override
    public void initToolbar() {
        initTitleAndBack(mToolBar, CustomerApplication.getString2(R.string.psd));
    }

    @OnClick(R.id.rl_change_password)
    public void changePassword(View view) {
        Bundle bundle = new Bundle();
        bundle.putInt("source",SOURCE_PASSWORD_SET_UP_FRAGMENT);
        FragmentContainerActivity.startFragment(getActivity(), ChangePasswordFragment.class, bundle);
    }

}
