/*
 * Base fragment offering argument lookup and a long toast.
 */
package io.talvilia.client.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.Toast;

public abstract class BaseFragment extends Fragment {
    public Object optExtra(String key, Object defaultValue) {
        Bundle extras = getArguments();
        // defaultValue is returned only when there are no arguments at all; a Bundle that lacks
        // the key yields null instead.
        return extras != null ? extras.get(key) : defaultValue;
    }

    public Object optExtra(String key) {
        return optExtra(key, null);
    }

    public void showToast(String content) {
        Toast.makeText(getActivity(), content, Toast.LENGTH_LONG).show();
    }

    private ProgressDialog getLoadingDialog() {
        ProgressDialog progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("正在加载···");
        return progressDialog;
    }

}
