/*
 * Shows the services of one provider, passed as the "service_provider" extra, in a list where each
 * row has an apply action. onCreateView binds the views, registers with EventBus and copies the
 * provider's services into the list the inner adapter reads. onDestroy unregisters. Tapping a
 * row's apply view opens the apply screen with the provider and the row's index. A RefreshEvent
 * whose isFinish is true closes the hosting activity.
 */
package io.talvilia.client.module.serviceProvider.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.talvilia.client.R;
import io.talvilia.client.base.CustomerBaseFragment;
import io.talvilia.client.event.RefreshEvent;
import io.talvilia.client.model.ServiceProviderModel;
import io.talvilia.client.model.ServiceProviderModel.ServicesModel;
import io.talvilia.client.navigation.Navigator;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ApplyServiceListFragment extends CustomerBaseFragment {
  @BindView(R.id.apply_service_list) ListView applyServiceList;
  /**
   * Backing data for the adapter, filled from the provider's services in onCreateView.
   */
  public List<ServicesModel> services = new ArrayList<>();
  ServiceProviderModel serviceProviderModel;
  @BindView(R.id.toolbar) RelativeLayout toolbar;

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.apply_service_list_fragment, container, false);
    ButterKnife.bind(this, view);
    // Registration is paired with unregister in onDestroy, so events keep arriving until the
    // fragment itself is destroyed, not just its view.
    EventBus.getDefault().register(this);
    serviceProviderModel = (ServiceProviderModel) optExtra("service_provider");

    // With no extra, or a provider with an empty services list, no adapter is set and the list
    // shows nothing.
    if (serviceProviderModel != null && serviceProviderModel.services.size() > 0) {
      services.addAll(serviceProviderModel.services);
      applyServiceList.setAdapter(new ServiceProviderHolder());
    }

    initToolbar();
    return view;
  }

  @Override public void initToolbar() {
    initTitleAndBack(toolbar, "");
  }

  @Override public void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  /**
   * EventBus delivers each posted RefreshEvent here while the fragment is registered. Only an
   * event flagged as finish closes the activity; any other is ignored.
   */
  @Subscribe public void onEventMainThread(RefreshEvent event) {
    if (event.isFinish()) {
      getActivity().finish();
    }
  }

  /**
   * Adapter over the fragment's services list. Each row's id is simply its position.
   */
  class ServiceProviderHolder extends BaseAdapter {

    @Override public int getCount() {
      return services.size();
    }

    @Override public Object getItem(int position) {
      return services.get(position);
    }

    @Override public long getItemId(int position) {
      return position;
    }

    @Override public View getView(int position, View convertView, ViewGroup parent) {
      ViewHolder holder;
      // A new row inflates the layout and stores its ViewHolder as the tag. A reused row gets the
      // holder back from the tag, so view lookups happen once per row view.
      if (convertView == null) {
        convertView = LayoutInflater.from(getActivity()).inflate(R.layout.service_provide_item, null, false);
        holder = new ViewHolder(convertView);
        convertView.setTag(holder);
      } else {
        holder = (ViewHolder) convertView.getTag();
      }
      final ServicesModel servicesModel = services.get(position);

      // The text fields are set only for a non-null model, and the name only when service_category
      // is present.
      if (servicesModel != null) {
        if(servicesModel.service_category!=null)holder.service_name.setText(servicesModel.service_category.name);
        holder.description.setText(servicesModel.description);
        holder.conditions.setText(servicesModel.conditions);
        holder.list_price.setText(servicesModel.list_price);
        holder.member_price.setText(servicesModel.member_price);
      }
      // A new listener is made on each bind and captures this row's position. For example, tapping
      // the third row passes index 2 along with the provider.
      holder.apply_for_service.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          Navigator.openApplyForService(getActivity(), serviceProviderModel, position);
        }
      });

      return convertView;
    }
  }

  /**
   * Holds one row's views, bound by ButterKnife from the row view in the constructor.
   */
  class ViewHolder {
    @BindView(R.id.service_name) TextView service_name;
    @BindView(R.id.apply_for_service) TextView apply_for_service;
    @BindView(R.id.description) TextView description;
    @BindView(R.id.conditions) TextView conditions;
    @BindView(R.id.list_price) TextView list_price;
    @BindView(R.id.member_price) TextView member_price;
    View convertView;
    public ViewHolder(View convertView) {
      this.convertView = convertView;
      ButterKnife.bind(this, convertView);
    }
  }
}
