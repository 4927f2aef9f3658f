/*
 * Shows a service provider's profile. It reads the "service_provider_id" extra, shows a progress
 * dialog and fetches the provider through an RxJava Observable from ApiClient, subscribed on the
 * io scheduler and observed on the main thread. onNext stores the result in serviceProvider, and
 * onCompleted fills the screen through initToolbar and dismisses the dialog. The click handler
 * reads the same field to open the website, the apply-service list or a phone call, and it opens
 * WeChat independently of the loaded data.
 */
package io.talvilia.client.module.serviceProvider.fragment;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import io.talvilia.client.R;
import io.talvilia.client.api.ApiClient;
import io.talvilia.client.api.ApiService;
import io.talvilia.client.base.CustomerApplication;
import io.talvilia.client.base.CustomerBaseFragment;
import io.talvilia.client.bean.CircleTransform;
import io.talvilia.client.helper.SystemUtils;
import io.talvilia.client.model.ServiceProviderModel;
import io.talvilia.client.navigation.Navigator;
import io.talvilia.client.util.Tips;
import io.talvilia.client.view.TagAdapter;
import io.talvilia.client.view.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import org.apmem.tools.layouts.FlowLayout;

public class ServiceProviderDetailFragment extends CustomerBaseFragment {
    @BindView(R.id.spaces_img)
    ImageView spacesImg;
    @BindView(R.id.image_logo)
    ImageView imageLogo;
    @BindView(R.id.spaces_name)
    TextView spacesName;
    @BindView(R.id.spaces_introduce)
    TextView spacesIntroduce;
    /**
     * Set by onNext and read by initToolbar and the click handler. It stays null until the request
     * delivers a value, so those clicks are ignored before then.
     */
    ServiceProviderModel serviceProvider;
    @BindView(R.id.company_name)
    TextView companyName;
    @BindView(R.id.contact)
    TextView contact;
    @BindView(R.id.mobile_phone)
    TextView mobilePhone;
    @BindView(R.id.wechat)
    TextView wechat;
    @BindView(R.id.description)
    TextView description;
    @BindView(R.id.id_flowlayout)
    TagFlowLayout idFlowlayout;
    /**
     * Distinct non-empty service names shown as tags; rebuilt on each initToolbar call.
     */
    List<String> listStr;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.service_provider_detail_fragment, container, false);
        ButterKnife.bind(this, v);
        String serviceProviderId = (String) optExtra("service_provider_id");
        showProgressDialog();
        // The request starts after the dialog is shown, and both terminal callbacks dismiss it.
        http(serviceProviderId);
        return v;
    }

    private void http(String serviceProviderId) {
        ApiClient.createRxService(ApiService.class)
                .getServiceProvider(serviceProviderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ServiceProviderModel>() {
                    @Override
                    public void onCompleted() {
                        // The screen is filled only here, after the stream ends, and only when a
                        // value arrived and the fragment is still attached; initToolbar
                        // dereferences serviceProvider directly.
                        if (serviceProvider != null && getActivity() != null) {
                            initToolbar();
                        }
                        dismissProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error the failure is logged and the dialog closed, but onCompleted
                        // does not follow, so the views keep their layout defaults.
                        Log.e("------------", "onError" + e);
                        dismissProgressDialog();
                    }

                    @Override
                    public void onNext(ServiceProviderModel vo) {
                        serviceProvider = vo;
                    }
                });
    }

    @OnClick({R.id.title_back, R.id.contact, R.id.apply_service, R.id.call, R.id.open_wechat})
    public void onButtonClick(View view) {
        switch (view.getId()) {
            case R.id.title_back: {
                // 返回
                getActivity().finish();
                break;
            }

            case R.id.contact: {
                // The website row opens an in-app web page titled with the provider name. An empty
                // website leaves the click without effect.
                if (serviceProvider != null && !TextUtils.isEmpty(serviceProvider.website)) {
                    Navigator.openWeb(getActivity(), serviceProvider.website, serviceProvider.name);
                }
                break;
            }
            case R.id.apply_service: {
                if (serviceProvider != null) {
                    // Passes the whole loaded provider to the apply-service list screen.
                    Navigator.openApplyServiceList(getActivity(), serviceProvider);
                }
                break;
            }

            case R.id.call: {
                if (serviceProvider != null) {
                    SystemUtils.getInstance().callPhone(getActivity(),serviceProvider.contact_phone);
                }
                break;
            }

            case R.id.open_wechat: {
                // The install check runs before the explicit launch. If the check passes but the
                // launcher activity cannot be resolved, the ActivityNotFoundException branch shows
                // the same no_wechat tip.
                if (SystemUtils.isWeChatInstalled(getContext())) {
                    try {
                        Intent intent = new Intent();
                        // Explicit component aimed at WeChat's launcher activity, started as a
                        // MAIN/LAUNCHER intent like a home-screen tap.
                        ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                        intent.setAction(Intent.ACTION_MAIN);
                        intent.addCategory(Intent.CATEGORY_LAUNCHER);
                        // NEW_TASK starts it in its own task instead of on this app's back stack.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setComponent(cmp);
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Tips.showShort(getActivity(), CustomerApplication.getString2(R.string.no_wechat));
                    }
                } else {
                    Tips.showShort(getActivity(), CustomerApplication.getString2(R.string.no_wechat));
                }
                break;
            }
        }
    }

    /**
     * Fills the whole profile, not just a toolbar: the header image and round logo via Glide with
     * placeholders, the text rows, and the service tag cloud. It must run on the main thread after
     * serviceProvider is set.
     */
    @Override
    public void initToolbar() {
        Glide.with(CustomerApplication.getContext()).load(serviceProvider.logo).placeholder(R.drawable.img_placeholder).into(spacesImg);
        // The same logo is loaded a second time, with CircleTransform and a round placeholder, for
        // the small logo view.
        Glide.with(CustomerApplication.getContext()).load(serviceProvider.logo).transform(new CircleTransform(CustomerApplication.getContext())).placeholder(R.drawable.placeholder_round).into(imageLogo);
        spacesName.setText(serviceProvider.name);
        companyName.setText(serviceProvider.full_name);
        contact.setText(serviceProvider.website);
        mobilePhone.setText(serviceProvider.contact_phone);
        wechat.setText(serviceProvider.contact_wechat);
        description.setText(serviceProvider.description);
        spacesIntroduce.setText(serviceProvider.oneliner);

        listStr = new ArrayList<>();

        List<ServiceProviderModel.ServicesModel> servicesModels = serviceProvider.services;
        if (servicesModels != null) {
            for (int i = 0; i < servicesModels.size(); i++) {
                if (!TextUtils.isEmpty(servicesModels.get(i).name)) {
                    // Names are added in first-seen order, dropping duplicates and empty names:
                    // services named A, "", A, B give tags [A, B]. contains is a linear scan, so
                    // the loop is quadratic in the number of services.
                    if (!listStr.contains(servicesModels.get(i).name)) {
                        listStr.add(servicesModels.get(i).name);
                    }
                }
            }
        }
        // getView reads the listStr field by position rather than the adapter's own item argument.
        idFlowlayout.setAdapter(new TagAdapter(listStr) {
            @Override
            public View getView(FlowLayout parent, int position, Object o) {
                // Each tag is a TextView inflated from flow_item with attachToRoot false, leaving
                // the flow layout to add it itself.
                TextView tv = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.flow_item, idFlowlayout, false);
                tv.setText(listStr.get(position));
                return tv;
            }
        });
    }
}
