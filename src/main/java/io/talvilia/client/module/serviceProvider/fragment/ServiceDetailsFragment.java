/*
 * Shows the details of one service request: on view creation it reads the "service_id" extra,
 * shows a progress dialog and fetches the request through the Talvilia API with an asynchronous
 * Retrofit call. The response callback dismisses the dialog, stores the body in models, and fills
 * the provider header, category labels, customer and order fields from it. models is the state
 * shared between that callback and the contact button handler, which dials the provider's contact
 * phone once a response has arrived.
 */
package io.talvilia.client.module.serviceProvider.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import io.talvilia.client.R;
import io.talvilia.client.base.CustomerApplication;
import io.talvilia.client.base.CustomerBaseFragment;
import io.talvilia.client.helper.DateUtils2;
import io.talvilia.client.helper.SystemUtils;
import io.talvilia.client.model.OrderModel;
import io.talvilia.client.model.ServiceProviderModel;
import io.talvilia.client.util.ErrorUtil;
import io.talvilia.client.view.img.RoundedImageView;

public class ServiceDetailsFragment extends CustomerBaseFragment {
    @BindView(R.id.toolbar)
    RelativeLayout toolbar;
    @BindView(R.id.logo)
    RoundedImageView logo;
    @BindView(R.id.service_oneliner)
    TextView serviceOneliner;
    @BindView(R.id.orfer_state)
    TextView orferState;
    @BindView(R.id.service_category_name)
    TextView serviceCategoryName;
    @BindView(R.id.service_parent_category_name)
    TextView serviceParentCategoryName;
    @BindView(R.id.service_providers)
    TextView serviceProviders;
    @BindView(R.id.subscription_service)
    TextView subscriptionService;
    @BindView(R.id.company_information)
    TextView companyInformation;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.phone_num)
    TextView phoneNum;
    @BindView(R.id.notes)
    TextView notes;
    @BindView(R.id.place_order_time)
    TextView placeOrderTime;

    /**
     * Request id taken from the "service_id" extra and passed to getServiceRequests.
     */
    private String id;
    /**
     * Last successful response body. It stays null until the response arrives, so onClick does
     * nothing before then.
     */
    OrderModel models;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.apply_service_details, container, false);
        // Binding must come before initToolbar, which reads the bound toolbar field.
        ButterKnife.bind(this, v);
        initToolbar();
        // Shown before the request starts; both onResponse and onFailure dismiss it.
        showProgressDialog();
        id = (String) optExtra("service_id");
        getServiceRequests(id);
        return v;
    }

    @Override
    public void initToolbar() {
       initTitleAndBack(toolbar, CustomerApplication.getString2(R.string.service_detail));
    }

    private void getServiceRequests(String id) {
        Call<OrderModel> call = getTalviliaApi().getServiceRequest(id);
        call.enqueue(new Callback<OrderModel>() {
            @Override
            public void onResponse(Call<OrderModel> call, Response<OrderModel> response) {
                dismissProgressDialog();
                // The dialog is dismissed first, then the callback stops if the fragment has left
                // its activity, because the code below needs getActivity() for Glide and for
                // resources.
                if (getActivity() == null) {
                    return;
                }
                if (response.isSuccessful()) {
                    models = response.body();
                    if (models != null) {
                        if (models.service_provider != null) {
                            serviceProviders.setText(models.service_provider.name);
                            serviceOneliner.setText(models.service_provider.oneliner);
                            Glide.with(getActivity().getApplicationContext()).load(models.service_provider.logo).error(R.drawable.placeholder).into(logo);
                        }

                        // Only the first entry of services drives the category labels: with three
                        // services, index 0 alone is shown. If the provider is null or the list is
                        // empty, the labels keep their layout visibility.
                        if (models.service_provider != null && models.service_provider.services != null && models.service_provider.services.size() > 0) {
                            ServiceProviderModel.ServicesModel servicesModel = models.service_provider.services.get(0);
                            if (servicesModel != null) {
                                if (servicesModel.service_category != null) {
                                    serviceCategoryName.setVisibility(View.VISIBLE);
                                    serviceCategoryName.setText(servicesModel.service_category.name);
                                    // The subscription field reuses the same category name.
                                    subscriptionService.setText(servicesModel.service_category.name);
                                } else {
                                    serviceCategoryName.setVisibility(View.GONE);
                                }
                                if (servicesModel.service_parent_category != null) {
                                    serviceParentCategoryName.setVisibility(View.VISIBLE);
                                    serviceParentCategoryName.setText(servicesModel.service_parent_category.name);
                                } else {
                                    serviceParentCategoryName.setVisibility(View.GONE);
                                }
                            }else {
                                // A null first entry hides both category labels.
                                serviceCategoryName.setVisibility(View.GONE);
                                serviceParentCategoryName.setVisibility(View.GONE);
                            }
                        }

                        companyInformation.setText(models.organization_name);
                        userName.setText(models.user.name);
                        phoneNum.setText(models.user.phone_num);

                        // Empty or null notes leave the layout's own text in place.
                        if (!TextUtils.isEmpty(models.notes)) {
                            notes.setText(models.notes);
                        }

                        orferState.setText(models.status.name);
                        // status.textColor is passed to getColor as a color resource id.
                        orferState.setTextColor(getResources().getColor(models.status.textColor));
                        // created_at is formatted with the date pattern held in a string resource.
                        placeOrderTime.setText(DateUtils2.formatDate(models.getCreated_at(), CustomerApplication.getString2(R.string.yyyy_MM_dd_HH_mm_ss)));
                    }
                } else {
                    // Unsuccessful HTTP responses are handed to ErrorUtil together with the
                    // activity.
                    ErrorUtil.handleError(getActivity(),response);
                }
            }
            @Override
            public void onFailure(Call<OrderModel> call, Throwable t) {
                dismissProgressDialog();
                ErrorUtil.handleError(getActivity(),t);
            }
        });
    }
    /**
     * Dials the provider's contact_phone through SystemUtils. Until a provider has loaded, the
     * click is ignored.
     */
    @OnClick(R.id.contact_merchant)
    public void onClick() {
        if (models != null && models.service_provider != null) {
            SystemUtils.getInstance().callPhone(getActivity(), models.service_provider.contact_phone);
        }
    }
}
