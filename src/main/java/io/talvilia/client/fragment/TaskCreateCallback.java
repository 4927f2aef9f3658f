/*
 * Completes task creation once the create request returns, and always dismisses the progress
 * dialog first. On success it posts the new task and then a refresh event on the default EventBus.
 * It then finishes the host activity if one is attached and clears the fragment's selected images.
 */
package io.talvilia.client.fragment;

import io.talvilia.client.event.RefreshEvent;
import io.talvilia.client.event.TaskEvent;
import io.talvilia.client.model.TaskModel;
import io.talvilia.client.util.ErrorUtil;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class TaskCreateCallback implements Callback<TaskModel> {

    final TaskCreateFragment fragment;

    TaskCreateCallback(final TaskCreateFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<TaskModel> call, Response<TaskModel> response) {
        fragment.dismissProgressDialog();
        if (response.isSuccessful()) {
            TaskModel task = response.body();
            EventBus.getDefault().post(new TaskEvent(task));
            EventBus.getDefault().post(new RefreshEvent());
            // getActivity() returns null once the fragment is detached, and then the finish call
            // is skipped. The selected images are still cleared.
            if (fragment.getActivity() != null) {
                fragment.getActivity().finish();
            }
            fragment.selectedImages.clear();
        } else {
            ErrorUtil.handleError(fragment.getActivity(), response);
        }
    }

    @Override
    public void onFailure(Call<TaskModel> call, Throwable t) {
        fragment.dismissProgressDialog();
        ErrorUtil.handleError(fragment.getActivity(), t);
    }
}
