/*
 * Lets the user type a feedback message and submit it from the toolbar's right button as a new
 * task on the server. A non-empty message goes to saveTaskToServer, which sends an asynchronous
 * create request. On success a toast is shown and the handler closes the activity one second
 * later; on any error the progress dialog is dismissed and ErrorUtil reports the problem.
 */
package io.talvilia.client.module.main.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import io.talvilia.client.R;
import io.talvilia.client.base.CustomerApplication;
import io.talvilia.client.base.CustomerBaseFragment;
import io.talvilia.client.bean.LocationModel;
import io.talvilia.client.model.TaskModel;
import io.talvilia.client.util.ErrorUtil;
import io.talvilia.client.util.Tips;

import java.util.HashMap;
import java.util.Map;

public class FeedbackFragment extends CustomerBaseFragment {

    @BindView(R.id.toolbar)
    RelativeLayout toolbar;
    @BindView(R.id.edit_text)
    EditText edit_text;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;
        view = inflater.inflate(R.layout.feedback_fragment, container, false);
        ButterKnife.bind(this, view);
        setStatusBar(getActivity(), false, false);
        initToolbar();
        return view;
    }

    @Override
    public void initToolbar() {
        initTitleRightAndBack(toolbar, "", CustomerApplication.getString2(R.string.submit));
    }

    @Override
    public void onTitleTitleRightClick(View v) {
        super.onTitleTitleRightClick(v);
        // Whitespace-only input counts as empty because the text is trimmed before the check, and
        // the same trimmed text becomes the subject.
        if (TextUtils.isEmpty(edit_text.getText().toString().trim())) {
            Tips.showShort(getActivity(), CustomerApplication.getString2(R.string.content_cannot_be_empty));
        } else {
            saveTaskToServer();
        }
    }

    public void saveTaskToServer() {
        showProgressDialog();

        LocationModel locationModel = CustomerApplication.getCurrentLocation();

        // Every field except subject and the optional location is fixed, so each submission is a
        // normal-priority feedback task of subtype other.
        Map<String, Object> taskParamMap = new HashMap<>();
        taskParamMap.put("subject", edit_text.getText().toString().trim());
        taskParamMap.put("priority", "normal");
        taskParamMap.put("task_type", "feedback");
        taskParamMap.put("subtype", "other");
        taskParamMap.put("source", "organization_user");

        // location_id is sent only when a current location exists and its id is non-empty;
        // otherwise the key is left out entirely.
        if (locationModel != null && !TextUtils.isEmpty(locationModel.id)) {
            taskParamMap.put("location_id", locationModel.id);
        }

        Call<TaskModel> saveTaskCall = getTalviliaApi().createTask(taskParamMap);

        saveTaskCall.enqueue(new Callback<TaskModel>() {
            @Override
            public void onResponse(Call<TaskModel> call, Response<TaskModel> response) {
                dismissProgressDialog();
                if (response.isSuccessful()) {
                    Tips.showShort(getActivity(), CustomerApplication.getString2(R.string.feedback_success));
                    // The activity is finished 1000 ms later, and the toast stays on screen
                    // meanwhile. handleMessage ignores the message code 1.
                    handler.sendEmptyMessageDelayed(1, 1000);
                } else {
                    ErrorUtil.handleError(getActivity(), response);
                }
            }

            @Override
            public void onFailure(Call<TaskModel> call, Throwable t) {
                dismissProgressDialog();
                ErrorUtil.handleError(getActivity(), t);
            }
        });
    }

    /**
     * Created without a looper argument, so it runs on the thread that builds the fragment. Any
     * message it receives, whatever its code, finishes the host activity if one is still attached.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Activity activity = getActivity();
            // 延迟期间可能已离开页面
            if (activity != null) {
                activity.finish();
            }
        }
    };
}
