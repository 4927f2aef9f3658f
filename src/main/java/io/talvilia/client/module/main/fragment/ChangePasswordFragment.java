/*
 * Handles a four-digit app lock code, which is stored as an MD5 hash in the cache under
 * APPLICATION_PASSWORD. The source extra picks the mode: 0 checks the current code and then moves
 * on to PasswordSetUpFragment, while 1 asks for a new code twice and saves it when both entries
 * match. initToolbar chooses the screen for each mode, and the text watcher installed by findView
 * acts on every entry that reaches four characters.
 */
package io.talvilia.client.module.main.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.talvilia.client.R;
import io.talvilia.client.base.CustomerApplication;
import io.talvilia.client.base.CustomerBaseFragment;
import io.talvilia.client.module.Util.activity.FragmentContainerActivity;
import io.talvilia.client.util.MD5Utils;
import io.talvilia.client.util.Tips;
import io.talvilia.client.view.PasswordInputView;

public class ChangePasswordFragment extends CustomerBaseFragment {
    public static final String APPLICATION_PASSWORD = "application_password";
    @BindView(R.id.passwordInputView)
    public PasswordInputView passwordInputView;
    @BindView(R.id.prompt)
    public TextView prompt;
    String password;
    @BindView(R.id.toolbar)
    RelativeLayout mToolBar;
    /**
     * The mode comes from the source extra, and onCreateView defaults it to 0 when the extra is
     * absent.
     */
    int source = -1;//从哪里发过来的

    private Boolean isSkipSet = false;

    /**
     * In mode 1, hourPassword holds the first entry and stays set after a mismatch, so every later
     * entry is compared against it.
     */
    String hourPassword, secondTimePassword;//俩次密码

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.change_password, null);
        ButterKnife.bind(this, inflate);
        // This is the stored hash that mode 0 checks input against. It is read once here, so this
        // screen does not see a value saved later while it is open.
        password = cache.getAsString(APPLICATION_PASSWORD);
        source = (int) optExtra("source", 0);
        isSkipSet = cache.getAsBoolean("skip_set");
        findView();
        initToolbar();
        return inflate;
    }

    @Override
    public void onResume() {
        super.onResume();
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    @Override
    public void initToolbar() {
        if (source == 0) {
            // In mode 0 the lock screen appears only when skip_set is cached as true. Otherwise
            // the user goes straight to PasswordSetUpFragment and this activity is closed.
            if (isSkipSet) {
                initTitleRightAndBack(mToolBar, CustomerApplication.getContext().getResources().getString(R.string.input_psd)
                    , CustomerApplication.getContext().getResources().getString(R.string.cancel));
            } else {
                FragmentContainerActivity.startFragment(getActivity(), PasswordSetUpFragment.class);
                getActivity().finish();
            }
        } else if (source == 1) {
            initTitleAndBack(mToolBar, CustomerApplication.getContext().getResources().getString(R.string.change_password));
            prompt.setText(CustomerApplication.getContext().getResources().getString(R.string.set_psd));
        }
    }

    @Override
    public void onTitleTitleRightClick(View v) {
        super.onTitleTitleRightClick(v);
        getActivity().finish();
    }

    protected void findView() {
        passwordInputView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() == 4) {
                    if (source == 1) {//需要输入两次密码
                        if (TextUtils.isEmpty(hourPassword)) {
                            hourPassword = editable.toString().trim();
                            // Clearing the field fires the watcher again with length 0, which the
                            // length check ignores, so the confirmation starts from an empty
                            // field.
                            passwordInputView.setText("");
                            prompt.setText(CustomerApplication.getString2(R.string.please_confirm_psd));
                            Tips.showShort(getActivity(), CustomerApplication.getString2(R.string.please_confirm_psd));

                        } else {
                            secondTimePassword = editable.toString().trim();
                            if (hourPassword.equals(secondTimePassword)) {
                                // The hash of the confirmed code is what gets cached, and mode 0
                                // later hashes its input the same way to compare.
                                cache.put(APPLICATION_PASSWORD, MD5Utils.toMD5(editable.toString().trim()));
                                getActivity().finish();
                            } else {
                                Tips.showShort(getActivity(), CustomerApplication.getString2(R.string.twice_psd_not_same));
                            }

                        }

                    } else if (source == 0) {
                        // Example: typing 1234 hashes the trimmed text and compares it with the
                        // cached hash. On a match the activity finishes and the setup screen is
                        // started; otherwise a toast asks for another try and the field keeps its
                        // text.
                        if (password.equals(MD5Utils.toMD5(editable.toString().trim()))) {
                            getActivity().finish();
                            FragmentContainerActivity.startFragment(getActivity(), PasswordSetUpFragment.class);
                        } else {
                            Tips.showShort(getActivity(), CustomerApplication.getString2(R.string.psd_error_reinput));
                        }
                    }

                }
            }
        });
    }
}
