/*
 * Lists service orders for one status, taken from the "CitiesModel" extra, in a RecyclerView with
 * pull-to-refresh and load-more. Both gestures, onResume and the no-data retry all go through
 * http. http requests one page of 20 orders for that status. On success it clears list first when
 * isClear is true, then appends, and refreshAdapter redraws and toggles the no-data view. The page
 * field holds the last page requested and is rolled back when a load-more fails. Tapping a row
 * opens that order's details, and the contact view dials the provider.
 */
package io.talvilia.client.module.serviceProvider.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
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
import io.talvilia.client.base.CustomerBaseFragment;
import io.talvilia.client.helper.SystemUtils;
import io.talvilia.client.model.OrderModel;
import io.talvilia.client.model.ServiceOrderStatusModel;
import io.talvilia.client.module.Util.activity.FragmentContainerActivity;
import io.talvilia.client.view.img.RoundedImageView;
import io.talvilia.client.view.refreshlayout.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SerivceOrderFragment extends CustomerBaseFragment {
  @BindView(R.id.recycler_view) RecyclerView recyclerView;
  @BindView(R.id.refreshLayout) RefreshLayout refreshLayout;
  @BindView(R.id.rl_no_data) RelativeLayout rlNoData;
  /**
   * Orders shown by the adapter, collected across pages. A refresh clears it before adding the new
   * page.
   */
  List<OrderModel> list = new ArrayList<>();
  /**
   * Page number, starting at 1, of the last request. Refresh resets it to 1, and load-more raises
   * it before calling.
   */
  int page =1;
  private ServiceProviderAdapter adapter;
  ServiceOrderStatusModel model;
  /**
   * Static and public, so every instance shares it. onCreateView sets it, and the next onResume of
   * any instance consumes it and fetches.
   */
  public static boolean isRefresh =false;

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View v = inflater.inflate(R.layout.serivce_order_fragment, container, false);
    ButterKnife.bind(this,v);
    // Every call to http reads model.status, so this extra must be present before any fetch.
    model =(ServiceOrderStatusModel) optExtra("CitiesModel");
    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    // Attaches the adapter while list is still empty, so the no-data view shows until the first
    // page arrives.
    refreshAdapter();
    initListener();
    isRefresh =true;
    return v;
  }

  @Override public void initToolbar() {

  }
  private void initListener() {
    refreshLayout.setNeedLoadMore(true);
    refreshLayout.setNeedRefreshing(true);
    refreshLayout.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
      @Override
      public void onRefresh() {
        // Refresh restarts at page 1 and passes isClear true, so the existing rows are replaced.
        page =1;
        showProgressDialog();
        http(model.status,"" + page,true);
      }

      @Override
      public void onLoadmore() {
        showProgressDialog();
        // The page is raised before the request and lowered again in onError if it fails. For
        // example, 3 becomes 4 and then 3 again.
        page ++;
        http(model.status,"" + page,false);
      }
    });
  }

  /**
   * Sets the adapter on the first call and afterwards only notifies it. It then shows the no-data
   * view exactly when list is empty; one order is enough to hide it.
   */
  final void refreshAdapter() {
    if (adapter == null) {
      adapter = new ServiceProviderAdapter();
    }
    if (recyclerView.getAdapter() != adapter) {
      recyclerView.setAdapter(adapter);
    } else {
      adapter.notifyDataSetChanged();
    }
    if (list!=null&&list.size()>=1) {
      showNoData(rlNoData, false);
    } else {
      showNoData(rlNoData, true);
    }
  }
  /**
   * Retry from the no-data view requests the current page with isClear true. For example, with
   * page at 3, the list is replaced by page 3 alone.
   */
  @Override public void cliclNoResouresFrefresh() {
    http(model.status,"" + page,true);
  }
  @Override public void onResume() {
    super.onResume();
    // Clearing the flag first means only the resume after creation fetches; later resumes keep the
    // rows already loaded.
    if (isRefresh) {
      isRefresh = false;
      http(model.status,"" + page,true);
    }
  }
  /**
   * The page number travels as text and per_page is fixed at 20. The request runs on an IO thread,
   * and its callbacks run on the main thread, where views can be touched.
   */
  final void http(String status,String page,final boolean isClear){
    showProgressDialog();
    Map<String,String> map = new HashMap<>();
    map.put("status",status);
    map.put("page",page);
    map.put("per_page",String.valueOf(20));
    ApiClient.createRxService(ApiService.class).getServiceRequests(map)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Subscriber<List<OrderModel>>() {
          @Override public void onCompleted() {
        // Hides the list when it ends up empty; refreshAdapter has already shown the no-data view
        // in that case.
        if (list.size()>0) {
          recyclerView.setVisibility(View.VISIBLE);
        } else {
          recyclerView.setVisibility(View.GONE);
        }
        }
          @Override public void onError(Throwable e) {
            Log.e("------- e--",""+e);
            // Only load-more raised page before calling, so only that case is undone. A failed
            // refresh, resume or retry leaves page as it was.
            if (!isClear) SerivceOrderFragment.this.page--;
            dismissProgressDialog();
            refreshLayout.setRefreshing(false);
            refreshLayout.setLoadMoreing(false);
          }
          @Override public void onNext(List<OrderModel> t) {
            dismissProgressDialog();
            // Clearing waits until the new page arrives, so a failed refresh keeps the old rows on
            // screen.
            if (isClear) list.clear();
            list.addAll(t);
            refreshAdapter();
            refreshLayout.setRefreshing(false);
            refreshLayout.setLoadMoreing(false);
          }
        });
  }
  /**
   * Adapter over the fragment's list. Each bind gives the order to the holder, which fills its own
   * views.
   */
  class ServiceProviderAdapter extends RecyclerView.Adapter<ServiceProviderHolder> {
    @Override public ServiceProviderHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View view = LayoutInflater.from(getActivity()).inflate(R.layout.service_order_item, parent, false);
      return new ServiceProviderHolder(view);
    }
    @Override public void onBindViewHolder(ServiceProviderHolder holder, int position) {
      holder.mode = list.get(position);
      holder.updateView();
    }
    @Override public int getItemCount() {
      return list == null ? 0 : list.size();
    }
  }
  class ServiceProviderHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public View view;
    public OrderModel mode;
    @BindView(R.id.orfer_state) TextView orferState;
    @BindView(R.id.orfer_name) TextView orferName;
    @BindView(R.id.project_name) TextView projectName;
    @BindView(R.id.logo) RoundedImageView logo;
    public ServiceProviderHolder(View itemView) {
      super(itemView);
      view = itemView;
      ButterKnife.bind(this, itemView);
    }
    /**
     * Sets this holder as the row's click handler on each bind. Each part is filled only when its
     * source is present: the provider gives the logo and name, the status gives text and colour,
     * and the service gives the project name.
     */
    public void updateView() {
      view.setOnClickListener(this);
      if (mode != null) {
        if (mode.service_provider != null) {
          // Loads with the application context and shows the placeholder drawable if the image
          // fails to load.
          Glide.with(getActivity().getApplicationContext())
              .load(mode.service_provider.logo)
              .error(R.drawable.placeholder)
              .into(logo);
          orferName.setText(mode.service_provider.name);
        }
        if (mode.status !=null)
        {
          orferState.setText(mode.status.name);
          // status.textColor is treated as a colour resource id and resolved through the
          // fragment's resources.
          orferState.setTextColor(getResources().getColor(mode.status.textColor));
        }
        if (mode.service!=null) {
          projectName.setText(mode.service.name);
        }

      }
    }
    /**
     * A row tap opens the details fragment inside FragmentContainerActivity, with the order id
     * under "service_id".
     */
    @Override public void onClick(View view) {
      Bundle bundle = new Bundle();
      bundle.putString("service_id", mode.id);
      FragmentContainerActivity.startFragment(getActivity(), ServiceDetailsFragment.class, bundle);
    }
    /**
     * Bound to the contact view. It dials the provider's contact phone, so mode and its
     * service_provider must be set.
     */
    @OnClick(R.id.contact_merchant) public void onClick() {
      SystemUtils.getInstance().callPhone(getActivity(), mode.service_provider.contact_phone);
    }
  }
}
