/*
 * Stores a loaded task on the task-detail fragment, rebuilds its toolbar from it and refreshes the
 * note list. Responses that arrive after the fragment is detached are dropped, and failures are
 * logged and passed to ErrorUtil.
 */
package io.talvilia.client.fragment;

import android.util.Log;

import io.talvilia.client.model.TaskModel;
import io.talvilia.client.util.ErrorUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class TaskDetailCallback implements Callback<TaskModel> {

    final TaskDetailFragment fragment;

    TaskDetailCallback(final TaskDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<TaskModel> call, Response<TaskModel> response) {
        if (response.isSuccessful()) {
            // Only the success path checks isAdded. An HTTP error response is still reported
            // through ErrorUtil even when the fragment is detached.
            if (!fragment.isAdded()) {
                return;
            }
            fragment.task = response.body();
            //如果在刷新列表的时候获取到任务状态,重新刷新toolbar
            fragment.initToolbar();
            fragment.noteAdapter.notifyDataSetChanged();
        } else {
            ErrorUtil.handleError(fragment.getActivity(), response);
        }
    }

    @Override
    public void onFailure(Call<TaskModel> call, Throwable t) {
        Log.e(fragment.tag, "load task notes failed: " + t);
        ErrorUtil.handleError(fragment.getActivity(), t);
    }
}
