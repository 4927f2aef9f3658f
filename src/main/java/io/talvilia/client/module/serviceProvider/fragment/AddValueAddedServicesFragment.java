/*
 * Lets the user request a custom service task at the current location. On creation it fetches the
 * service names offered there, preselects the first one and builds an options picker for changing
 * the choice. The chosen name is kept in custom_services and shown in the comments view; a tap on
 * rl_comments calls the picker's e() once the picker exists. Submitting checks that a service is
 * chosen and the description is not blank. It then posts a task with fixed priority, type,
 * subtype, source and state values, broadcasts a RefreshEvent and closes the activity on success.
 * Both requests read currentLocation.id, so a location must be set before they run.
 */
package io.talvilia.client.module.serviceProvider.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;

import io.talvilia.client.R;
import io.talvilia.client.base.CustomerApplication;
import io.talvilia.client.base.CustomerBaseFragment;
import io.talvilia.client.bean.LocationModel;
import io.talvilia.client.event.RefreshEvent;
import io.talvilia.client.helper.PickerFactory;
import io.talvilia.client.helper.ResourceUtil;
import io.talvilia.client.model.TaskModel;
import io.talvilia.client.model.TaskServicesModel;
import io.talvilia.client.model.UserModelInIf;
import io.talvilia.client.navigation.SessionStore;
import io.talvilia.client.util.ErrorUtil;
import io.talvilia.client.util.Tips;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.greenrobot.eventbus.EventBus;

public class AddValueAddedServicesFragment extends CustomerBaseFragment {


    @BindView(R.id.comments)
    TextView comments;
    @BindView(R.id.describing_requirements)
    EditText describingRequirements;


    PickerFactory selectorUtils;
    /**
     * Service names from the last successful fetch. The picker is built over this same list, so it
     * is cleared and refilled in place rather than replaced.
     */
    List<String> options1Items = new ArrayList<String>();
    OptionsPickerView chooseCommunityOptions;
    private LocationModel currentLocation;
    private UserModelInIf user;
    /**
     * The chosen service name. It stays null until a fetch returns at least one service, and while
     * it is null submission is refused.
     */
    String custom_services;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_add_value_added_services, container, false);
        ButterKnife.bind(this, rootView);

        // The location and user are read before getTaskServices runs, because that request needs
        // the location id.
        currentLocation = CustomerApplication.getCurrentLocation();
        user = SessionStore.getUserModel();
        selectorUtils = PickerFactory.getInstance();

        getTaskServices();

        initToolbar();

        return rootView;
    }


    @Override
    public void initToolbar() {
    }


    @OnClick
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.cancel:
                getActivity().finish();
                break;

            case R.id.rl_comments:
                // The picker is only built after a fetch that returns at least one service, so
                // taps before then do nothing.
                if (chooseCommunityOptions != null) {
                    chooseCommunityOptions.e();
                }
                break;

            case R.id.submit_pplication:
                saveTaskToServer();
                break;
        }
    }


    public void saveTaskToServer() {
        String subject = describingRequirements.getText().toString().trim();
        // A missing service is reported before a blank description, and only one tip is shown per
        // tap.
        if (TextUtils.isEmpty(custom_services)) {
            Tips.showShort(getActivity(), CustomerApplication.getString2(R.string.choose_service_content), true);
        } else if (TextUtils.isEmpty(subject)) {
            Tips.showShort(getActivity(), CustomerApplication.getString2(R.string.describing_requirements_prompt), true);
        } else {
            showProgressDialog();
            Map<String, Object> map = new HashMap<String, Object>();
            // custom_services and subject come from the user and location_id from the current
            // location. Every other field is a fixed string, the same for each task created here.
            map.put("custom_services", custom_services);
            map.put("priority", "normal");
            map.put("task_type", "custom_service");
            map.put("subtype", "other");
            map.put("source", "organization_user");
            map.put("state", "in_progress");
            map.put("location_id", currentLocation.id);
            map.put("subject", subject);

            getTalviliaApi().createTask(map).enqueue(new Callback<TaskModel>() {
                @Override
                public void onResponse(Call<TaskModel> call, Response<TaskModel> response) {
                    dismissProgressDialog();
                    // On success it posts a RefreshEvent so listeners can reload, then closes the
                    // activity if the fragment is still attached. Errors go to ErrorUtil and leave
                    // the form open for another try.
                    if (response.isSuccessful()) {

                        EventBus.getDefault().post(new RefreshEvent());
                        if (getActivity() != null) {
                            getActivity().finish();
                        }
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
    }


    private void getTaskServices() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("location_id", currentLocation.id);

        getTalviliaApi().getTaskServices(map).enqueue(new Callback<TaskServicesModel>() {
            @Override
            public void onResponse(Call<TaskServicesModel> call, Response<TaskServicesModel> response) {
                dismissProgressDialog();
                // Stops here if the fragment is detached, since building the picker and showing
                // errors need an activity.
                if (getActivity() == null) {
                    return;
                }
                if (response.isSuccessful()) {
                    TaskServicesModel model = response.body();
                    // Clearing first keeps a repeat fetch from duplicating entries in the shared
                    // list.
                    options1Items.clear();
                    options1Items.addAll(model.services);

                    // An empty service list leaves custom_services null and creates no picker, so
                    // the form cannot be submitted.
                    if (options1Items.size() > 0) {
                        // Preselects the first service. For example, services ["Cleaning",
                        // "Repair"] give custom_services "Cleaning", and the picker opens at index
                        // 0, the last argument.
                        custom_services = options1Items.get(0).toString();
                        comments.setText(ResourceUtil.getFormattedString(R.string.information_center_type, custom_services));
                        chooseCommunityOptions = selectorUtils.createOptionsPicker(getActivity(), CustomerApplication.getString2(R.string.service_content), new OptionsPickerView.OnOptionsSelectListener() {
                            @Override
                            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                                // options1 is the index picked in the first column, mapped back
                                // into options1Items to get the name.
                                custom_services = options1Items.get(options1).toString();
                                comments.setText(ResourceUtil.getFormattedString(R.string.information_center_type, custom_services));
                            }
                        }, options1Items, 0);
                    }


                } else {
                    ErrorUtil.handleError(getActivity(), response);
                }
            }

            @Override
            public void onFailure(Call<TaskServicesModel> call, Throwable t) {
                dismissProgressDialog();
                ErrorUtil.handleError(getActivity(), t);
            }
        });
    }
}
