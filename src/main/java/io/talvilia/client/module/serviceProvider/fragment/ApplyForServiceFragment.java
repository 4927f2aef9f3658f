/*
 * Sends a request for one service of a service provider. The provider model and the index of the
 * service arrive as extras, and the phone field is prefilled from the logged-in user. On submit a
 * non-blank description is required. The request carries the service and provider ids, the list
 * price when present, the organization name when set, and the entered contact fields. The call
 * runs on an io thread through RxJava and delivers on the main thread. A non-null result posts a
 * RefreshEvent, opens ServiceDetailsFragment with the returned id and closes this activity, while
 * errors are only logged.
 */
package io.talvilia.client.module.serviceProvider.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import rx.android.schedulers.AndroidSchedulers;

import io.talvilia.client.R;
import io.talvilia.client.api.ApiClient;
import io.talvilia.client.api.ApiService;
import io.talvilia.client.base.CustomerBaseFragment;
import io.talvilia.client.event.RefreshEvent;
import io.talvilia.client.model.OrderModel;
import io.talvilia.client.model.ServiceProviderModel;
import io.talvilia.client.model.UserModelInIf;
import io.talvilia.client.module.Util.activity.FragmentContainerActivity;
import io.talvilia.client.navigation.SessionStore;
import io.talvilia.client.util.Tips;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

public class ApplyForServiceFragment extends CustomerBaseFragment {
    final String TAG = getClass().getSimpleName();

    @BindView(R.id.toolbar)
    RelativeLayout toolbar;

    @BindView(R.id.service_tel)
    EditText service_tel;
    @BindView(R.id.service_et)
    EditText service_et;
    @BindView(R.id.service_wei_xin)
    EditText serviceWeiXin;



    private int position;
    private UserModelInIf user;
    private Activity activity;
    private ServiceProviderModel serviceProviderModel;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.apply_for_service, container, false);
        ButterKnife.bind(this, view);

        // Both extras are expected here; position is unboxed to an int, so it must be supplied.
        serviceProviderModel = (ServiceProviderModel) optExtra("service_provider");
        position = (int) optExtra("position");


        initToolbar();

        user = SessionStore.getUserModel();

        service_tel.setText(user.user.phone_num);

        // Kept so submit can read the string for the submitting tip.
        activity = getActivity();

        return view;
    }


    @Override
    public void initToolbar() {
    }


    @OnClick
    public void submit(View view) {
        // A description that is blank after trimming shows a tip and sends nothing.
        if (TextUtils.isEmpty(service_et.getText().toString().trim())) {
            Tips.showShort(getActivity(), getResources().getString(R.string.input_demand), true);
            return;
        }

        // The submitting tip appears before the request is sent, whatever the outcome.
        Tips.showShort(getActivity(), activity.getResources().getString(R.string.application_submission));

        Map<String, Object> data = new HashMap<>();
        // position indexes the provider's services list, so it must lie within 0 to
        // services.size() - 1.
        data.put("service_id", serviceProviderModel.services.get(position).id);
        data.put("service_provider_id", serviceProviderModel.id);
        data.put("wechat", serviceWeiXin.getText().toString().trim());
        // paid_price is sent only when list_price is non-empty; for example, a list_price of ""
        // leaves the key out entirely.
        if (TextUtils.isEmpty(serviceProviderModel.services.get(position).list_price) == false) {
            data.put("paid_price", serviceProviderModel.services.get(position).list_price);
        }
        data.put("notes", service_et.getText().toString().trim());
        data.put("phone_num", service_tel.getText().toString().trim());
        // organization_name is sent, trimmed, only when the user has an organization with a
        // non-empty full name.
        if (user.organization != null) {
            if (TextUtils.isEmpty(user.organization.full_name) == false) {
                data.put("organization_name", user.organization.full_name.trim());
            }
        }
        data.put("contact_type","yunxin");
        Log.i(TAG, "Apply for service:   " + data);


        ApiClient.createRxService(ApiService.class).createServiceRequest(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<OrderModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "Apply for service:  " + e);
                    }

                    @Override
                    public void onNext(OrderModel taskModel) {
                        // A null result ends the flow silently.
                        if (taskModel != null) {
                            EventBus.getDefault().post(new RefreshEvent(false, true));
                            // The RefreshEvent above goes out even if the fragment is detached;
                            // navigation happens only while it is attached.
                            if (getActivity() == null) {
                                return;
                            }
                            Bundle bundle = new Bundle();
                            // Passes the new request's id as service_id to ServiceDetailsFragment,
                            // then finishes so Back does not return to this form.
                            bundle.putString("service_id", taskModel.id);
                            FragmentContainerActivity.startFragment(getActivity(), ServiceDetailsFragment.class, bundle);
                            getActivity().finish();
                        }

                    }
                });

    }

}
