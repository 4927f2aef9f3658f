/*
 * Shows one status tab of a customer's leases as a paged list with pull-to-refresh and load-more.
 * onCreateView reads the status filter from the arguments and then calls initToolbar, which sets
 * up the adapter and the refresh listener and sends the first request. getHttp fetches 20
 * subscriptions per page into the shared subscriptionModels list, and the inner adapter reads that
 * list directly. A pull-down refresh or a RefreshEvent from the event bus resets currentPage to 1
 * and replaces the list, while load-more appends to it. The fragment registers with the event bus
 * in onCreate and unregisters in onDestroy.
 */
package io.talvilia.client.module.enterpriseTools;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.talvilia.client.R;
import io.talvilia.client.base.CustomerApplication;
import io.talvilia.client.base.CustomerBaseFragment;
import io.talvilia.client.event.RefreshEvent;
import io.talvilia.client.helper.DateUtils2;
import io.talvilia.client.helper.ResourceUtil;
import io.talvilia.client.model.SubscriptionModel;
import io.talvilia.client.navigation.Navigator;
import io.talvilia.client.util.ErrorUtil;
import io.talvilia.client.view.refreshlayout.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LeaseFragment extends CustomerBaseFragment {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * A new adapter is made in refreshAdaptr each time the view is built; it holds no rows of its
     * own and reads subscriptionModels by position.
     */
    MyOrderAdapter adapter;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.rl_no_data)
    RelativeLayout rlNoData;

    /**
     * Holds every page loaded since the last clearing reload; getHttp changes it and then calls
     * notifyDataSetChanged so the adapter sees the new contents.
     */
    ArrayList<SubscriptionModel> subscriptionModels = new ArrayList<>();
    /**
     * The page the next plain request asks for; it starts at 1, so the first load fetches page 1.
     */
    int currentPage = 1;

    private String status = ""; // 空为全部
    /**
     * Sent as the sales_customer_id query value; it is set by the constructor or, after
     * re-creation, restored from the saved state.
     */
    private String salesCustomerId = "";

    /**
     * The customer id arrives through the constructor rather than arguments, and is kept across
     * re-creation through the saved instance state.
     */
    public LeaseFragment(String salesCustomerId) {
        this.salesCustomerId = salesCustomerId;
    }

    /**
     * Used when the system re-creates the fragment; salesCustomerId then stays empty until
     * onCreate restores it from the saved bundle.
     */
    public LeaseFragment() {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the same key that onCreate reads back.
        outState.putString("sales_customer_id", salesCustomerId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // The current value is passed as the default, so a bundle without the key leaves the
            // field unchanged.
            salesCustomerId = savedInstanceState.getString("sales_customer_id", salesCustomerId);
        }
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.lease_fragment, container, false);
        ButterKnife.bind(this, view);
        // Must be read before initToolbar starts the first request; the hosting screen passes an
        // empty string, "in_progress" or "ended".
        status = getArguments().getString("type");
        initToolbar();
        return view;
    }

    @Override
    public void initToolbar() {
        // The empty-data view stays up until a successful response leaves the list with at least
        // one row.
        rlNoData.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        refreshAdaptr();
        initListener();
        // Requests the current page without clearing; on first creation this asks for page 1 and
        // appends it to an empty list.
        getHttp(currentPage, false);
    }

    private void refreshAdaptr() {
        adapter = new MyOrderAdapter(getActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
    }

    private void initListener() {
        refreshLayout.setNeedLoadMore(true);
        refreshLayout.setNeedRefreshing(true);
        refreshLayout.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh always restarts from page 1, and the list is cleared only once that
                // response succeeds, so a failed refresh keeps the old rows.
                currentPage = 1;
                getHttp(currentPage, true);
            }

            @Override
            public void onLoadmore() {
                // The page counter advances before the request and steps back if it fails, so a
                // later load-more asks for the same page again.
                getHttp(++currentPage, false);
            }
        });
    }

    // Loads one page of leases; isClear replaces the list loaded so far.
    final void getHttp(final int page, final boolean isClear) {
        // Every value is sent as a string, the page number included; an empty status asks for all
        // leases.
        Map<String, String> args = new HashMap<>();
        args.put("status", status);
        args.put("sales_customer_id", salesCustomerId);
        args.put("page", page + "");
        args.put("per_page", String.valueOf(20));
        getTalviliaApi().getSubscriptions(args).enqueue(new Callback<List<SubscriptionModel>>() {
            @Override
            public void onResponse(Call<List<SubscriptionModel>> call, Response<List<SubscriptionModel>> response) {
                dismissProgressDialog();
                if (response.isSuccessful()) {
                    // Clearing waits for a successful response, so the old rows stay visible while
                    // a refresh is in flight.
                    if (isClear)
                        subscriptionModels.clear();
                    subscriptionModels.addAll(response.body());
                    // Visibility depends on the whole list, not on this page: an empty load-more
                    // page leaves the list showing as long as earlier rows exist.
                    if (subscriptionModels.size() > 0) {
                        rlNoData.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                    } else {
                        rlNoData.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    }
                    adapter.notifyDataSetChanged();
                } else if (!isClear) {
                    currentPage--;
                }
                // Both indicators are stopped, whichever gesture started the request.
                refreshLayout.setRefreshing(false);
                refreshLayout.setLoadMoreing(false);
            }

            @Override
            public void onFailure(Call<List<SubscriptionModel>> call, Throwable t) {
                dismissProgressDialog();
                // This is the same rollback as for an unsuccessful response; the error is then
                // reported against the hosting activity.
                if (!isClear) {
                    currentPage--;
                }
                ErrorUtil.handleError(getActivity(), t);
                refreshLayout.setRefreshing(false);
                refreshLayout.setLoadMoreing(false);
            }
        });
    }

    @Subscribe
    public void onEventMainThread(RefreshEvent event) {
        // Only events flagged as a refresh reload the list, and they reset it to page 1 and
        // replace it just as a pull-down does.
        if (event.isRefresh()) {
            currentPage = 1;
            getHttp(currentPage, true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate, so the destroyed fragment stops receiving refresh
        // events.
        EventBus.getDefault().unregister(this);
    }

    /**
     * The item count and rows come from the enclosing fragment's list, so they change only when
     * getHttp updates it.
     */
    class MyOrderAdapter extends RecyclerView.Adapter<ReservationViewHolder> {

        private static final String TAG = "MyOrderAdapter";
        private LayoutInflater inflater;
        Activity activity;

        public MyOrderAdapter(Activity activity) {
            this.activity = activity;
            inflater = LayoutInflater.from(activity);
        }

        @Override
        public ReservationViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View itemView = inflater.inflate(R.layout.lease_item, viewGroup, false);
            return new ReservationViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(ReservationViewHolder holder, int i) {
            final SubscriptionModel bean = subscriptionModels.get(i);
            if (bean != null) {
                // The row's status object supplies the icon background, the label and the text
                // colour resource.
                holder.statusIcon.setBackgroundResource(bean.status.bgRes);
                holder.statusName.setText(bean.status.name);
                holder.statusName.setTextColor(getResources().getColor(bean.status.textColor));
                holder.serialNumber.setText(ResourceUtil.getFormattedString(R.string.contract_serial_number, bean.serial));
                // A row without a location clears any text left from a recycled row.
                if (bean.location != null) {
                    holder.location.setText(bean.location.name);
                } else {
                    holder.location.setText("");
                }
                // Both dates are formatted with the same pattern string resource.
                holder.startText.setText(DateUtils2.formatDate(bean.start_date, CustomerApplication.getString2(R.string.yyyy_MM_dd)));
                holder.endText.setText(DateUtils2.formatDate(bean.end_date, CustomerApplication.getString2(R.string.yyyy_MM_dd)));

                // A fresh listener is set on every bind, so a recycled row opens the contract of
                // the item it now shows, by its id.
                holder.linearLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Navigator.openContractDetails(activity, bean.id);
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            return subscriptionModels != null ? subscriptionModels.size() : 0;
        }
    }

    /**
     * Looks up the seven child views once per inflated row, so binding does not search the layout
     * again.
     */
    public class ReservationViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout linearLayout;
        private ImageView statusIcon;
        private TextView statusName;
        private TextView serialNumber;
        private TextView location;
        private TextView startText;
        private TextView endText;


        public ReservationViewHolder(View itemView) {
            super(itemView);
            linearLayout = (LinearLayout) itemView.findViewById(R.id.linear_layout);
            statusIcon = (ImageView) itemView.findViewById(R.id.status_icon);
            statusName = (TextView) itemView.findViewById(R.id.status_name);
            serialNumber = (TextView) itemView.findViewById(R.id.serial_number);
            location = (TextView) itemView.findViewById(R.id.location);
            startText = (TextView) itemView.findViewById(R.id.start_text);
            endText = (TextView) itemView.findViewById(R.id.end_text);
        }
    }
}
