/*
 * Lists invoices, fetched page by page from the invoices API, in a RecyclerView. The list object
 * is shared with the adapter, so each reply changes it in place and then notifies the adapter.
 * currentPage is advanced before a load-more request and stepped back if that request fails.
 * Refresh and a RefreshEvent reset it to 1, and the list is cleared only once such a reply
 * succeeds. The empty view follows the list after every successful reply.
 */
package io.talvilia.client.module.my.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import io.talvilia.client.R;
import io.talvilia.client.base.sliding.app.SwipeBackActivity;
import io.talvilia.client.event.RefreshEvent;
import io.talvilia.client.model.InvoiceModel;
import io.talvilia.client.model.InvoiceResult;
import io.talvilia.client.module.my.adapter.BillAdapter;
import io.talvilia.client.module.my.adapter.MyOrderAdapter;
import io.talvilia.client.util.ErrorUtil;
import io.talvilia.client.view.refreshlayout.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Orders of one invoice type ("invoice_type" extra, empty for all), optionally of one sales
 * customer ("sales_customers_id"), 20 per page with pull-to-refresh and load-more. Contract bills
 * are shown as bills, everything else as orders.
 */
public class MyOrderActivity extends SwipeBackActivity {
    /**
     * This list is owned here and handed to the adapter. It is cleared and filled but never
     * replaced, so the adapter always sees the same list.
     */
    private final ArrayList<InvoiceModel> invoices = new ArrayList<>();
    /**
     * The field is typed as a plain RecyclerView.Adapter because either of two adapter classes is
     * chosen in onCreate.
     */
    private RecyclerView.Adapter adapter;
    private RefreshLayout refreshLayout;
    private RelativeLayout rlNoData;
    private String invoiceType;
    private String salesCustomerId;
    /**
     * Number of the page last requested; the first request uses 1.
     */
    private int currentPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order);
        invoiceType = getIntent().getStringExtra("invoice_type");
        salesCustomerId = getIntent().getStringExtra("sales_customers_id");
        String title = getIntent().getStringExtra("title");
        // A missing title extra becomes an empty title rather than null.
        initTitleAndBack(findViewById(R.id.toolbar), title == null ? "" : title);
        rlNoData = (RelativeLayout) findViewById(R.id.rl_no_data);
        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        // The adapter is chosen once from the extra and kept for the activity's life. Only the
        // exact value contract picks BillAdapter.
        adapter = "contract".equals(invoiceType) ? new BillAdapter(this, invoices) : new MyOrderAdapter(this, invoices);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        refreshLayout.setNeedRefreshing(true);
        refreshLayout.setNeedLoadMore(true);
        refreshLayout.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                currentPage = 1;
                getInvoices(currentPage, true);
            }

            @Override
            public void onLoadmore() {
                // The counter is advanced before the request. For example, with pages 1 and 2
                // shown, load-more asks for page 3 and leaves currentPage at 3.
                getInvoices(++currentPage, false);
            }
        });
        // Only the first load shows the progress dialog; refresh and load-more rely on the
        // layout's own indicators.
        showProgressDialog();
        getInvoices(currentPage, true);
    }

    final void getInvoices(final int page, final boolean isClear) {
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        params.put("per_page", "20");
        // Empty or missing filters are left out of the query rather than sent blank.
        if (!TextUtils.isEmpty(invoiceType)) params.put("invoice_type", invoiceType);
        if (!TextUtils.isEmpty(salesCustomerId)) params.put("sales_customer_id", salesCustomerId);
        getTalviliaApi().getInvoices(params).enqueue(new Callback<InvoiceResult>() {
            @Override
            public void onResponse(Call<InvoiceResult> call, Response<InvoiceResult> response) {
                // This runs first on every outcome, so the dialog and both indicators stop whether
                // the reply succeeds or not.
                finishLoading();
                if (response.isSuccessful()) {
                    // The list is cleared only once a successful reply arrives, so a failed
                    // refresh keeps the old rows on screen.
                    if (isClear) invoices.clear();
                    // A null body or a null list adds nothing, but the empty view and the adapter
                    // are still updated.
                    if (response.body() != null && response.body().invoices != null) {
                        invoices.addAll(response.body().invoices);
                    }
                    showNoData(rlNoData, invoices.isEmpty());
                    adapter.notifyDataSetChanged();
                } else {
                    // The load-more increment is undone only if no later request has moved the
                    // counter. For example, a failed request for page 3 with currentPage still 3
                    // sets it back to 2, so the next load-more asks for page 3 again.
                    if (!isClear && currentPage == page) currentPage--;
                    ErrorUtil.handleError(MyOrderActivity.this, response);
                }
            }

            @Override
            public void onFailure(Call<InvoiceResult> call, Throwable t) {
                finishLoading();
                // A network failure rolls back the counter under the same condition as an error
                // reply.
                if (!isClear && currentPage == page) currentPage--;
                ErrorUtil.handleError(MyOrderActivity.this, t);
            }
        });
    }

    /**
     * All three indicators are stopped together because the reply does not say which one was
     * showing.
     */
    private void finishLoading() {
        dismissProgressDialog();
        refreshLayout.setRefreshing(false);
        refreshLayout.setLoadMoreing(false);
    }

    /** An order cancelled or paid elsewhere reloads the first page. */
    @Subscribe
    public void onRefreshEvent(RefreshEvent event) {
        // A RefreshEvent without the refresh flag is ignored.
        if (event.isRefresh()) {
            currentPage = 1;
            getInvoices(currentPage, true);
        }
    }
}
