/*
 * Shows the signed-in user's points records for one chosen month as a paged list with
 * pull-to-refresh and load-more. onCreate fixes the customer id and the month, then initIntegral
 * resets page to 1 and getIntegral fetches 20 records per page from getTalviliaApi into
 * integralList. refreshAdapter hands that same list to MyIntegralAdapter and toggles the no-data
 * view. Refresh, the month picker and cliclNoResouresFrefresh all restart at page 1 and replace
 * the list, while load-more advances page and appends, stepping page back if that request fails.
 */
package io.talvilia.client.module.integral.Activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import io.talvilia.client.R;
import io.talvilia.client.base.CustomerApplication;
import io.talvilia.client.base.sliding.app.SwipeBackActivity;
import io.talvilia.client.bean.Integral;
import io.talvilia.client.helper.DateUtils2;
import io.talvilia.client.helper.PickerFactory;
import io.talvilia.client.model.SpacesModel;
import io.talvilia.client.module.integral.adapter.MyIntegralAdapter;
import io.talvilia.client.navigation.SessionStore;
import io.talvilia.client.util.ErrorUtil;
import io.talvilia.client.view.refreshlayout.RefreshLayout;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyIntegralActivity extends SwipeBackActivity {

    @BindView(R.id.toolbar)
    RelativeLayout toolbar;
    @BindView(R.id.rx_my_integral)
    RecyclerView rxMyIntegral;
    @BindView(R.id.rl_no_data)
    RelativeLayout rlNoDate;
    @BindView(R.id.tx_choose_time)
    TextView txChooseTime;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    //分页页数
    int page = 1;
    /**
     * Month whose records are requested; set in onCreate before the first load and replaced by the
     * picker.
     */
    Date selectedDate;
    private TimePickerView chooseDateTimePicker;
    private String salesCustomerId;

    /**
     * Shared by reference with the adapter, so clearing or filling it here changes what the
     * adapter shows once refreshAdapter notifies it.
     */
    List<Integral> integralList = new ArrayList<>();
    private MyIntegralAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_integral);
        ButterKnife.bind(this);

        // Read before initIntegral because every request sends it as sales_customer_id.
        salesCustomerId = SessionStore.getUserCustomerId();
        // Falls back to the my_integral string unless the current space has a non-empty virtual
        // currency name.
        String title = CustomerApplication.getString2(R.string.my_integral);
        SpacesModel model = CustomerApplication.getCurrentSpace();
        if (model != null && model.settings != null && !TextUtils.isEmpty(model.settings.getVirtual_currency_name())) {
            title = model.settings.getVirtual_currency_name();
        }
        initTitleAndBack(toolbar, title);

        // Must be set before initIntegral, since getIntegral formats it into the from and to
        // dates.
        selectedDate = new Date();

        initIntegral();

        initListener();

        PickerFactory factory = PickerFactory.getInstance();
        txChooseTime.setText(DateUtils2.formatDate(selectedDate, "yyyy-MM"));

        // Picking a date replaces selectedDate, updates the yyyy-MM label and reloads from page 1,
        // dropping any pages loaded for the previous month.
        chooseDateTimePicker = factory.createTimePicker(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                selectedDate = date;
                txChooseTime.setText(DateUtils2.formatDate(selectedDate, "yyyy-MM"));
                initIntegral();
            }
        }, true, true, false, false, false, false);

    }

    /**
     * 获取我的积分
     */
    final void getIntegral(final boolean isClear) {
        // isClear true means a fresh first page that replaces integralList; false means a next
        // page that is appended to it.
        showProgressDialog();

        Map<String, String> options = new HashMap<>();

        options.put("per_page", String.valueOf(20));
        options.put("customer_type", "user");
        options.put("sales_customer_id", salesCustomerId);
        options.put("page", String.valueOf(page));
        // Both bounds come from selectedDate, using day arguments 1 and 31, in yyyy-MM-dd form.
        options.put("from", DateUtils2.formatMonthShifted(selectedDate, 0, 1, "yyyy-MM-dd"));
        options.put("to", DateUtils2.formatMonthShifted(selectedDate, 0, 31, "yyyy-MM-dd"));

        getTalviliaApi().getIntegrals(options).enqueue(new Callback<List<Integral>>() {
            @Override
            public void onResponse(Call<List<Integral>> call, Response<List<Integral>> response) {
                // Both indicators are stopped whatever started the request, since the callback
                // does not know whether it came from a refresh or a load-more.
                refreshLayout.setRefreshing(false);
                refreshLayout.setLoadMoreing(false);

                dismissProgressDialog();
                if (response.isSuccessful()) {
                    List<Integral> list = response.body();
                    // Cleared only after a successful response, so a failed refresh keeps the rows
                    // already shown.
                    if(isClear){
                        integralList.clear();
                    }
                    // An empty body on a fresh load still reaches refreshAdapter, which then shows
                    // the no-data view.
                    if(list != null && list.size()>0){
                        integralList.addAll(list);
                    }
                    refreshAdapter();
                } else {
                    // Rolls back the increment from onLoadmore, e.g. page 3 failing returns page
                    // to 2, so the next load-more asks for 3 again; a fresh load already sits at
                    // page 1 and is left alone.
                    if (!isClear && page > 1) {
                        page--;
                    }
                    ErrorUtil.handleError(MyIntegralActivity.this, response);

                }

            }

            @Override
            public void onFailure(Call<List<Integral>> call, Throwable t) {
                refreshLayout.setRefreshing(false);
                refreshLayout.setLoadMoreing(false);

                dismissProgressDialog();
                // Same rollback as for an unsuccessful response.
                if (!isClear && page > 1) {
                    page--;
                }
                ErrorUtil.handleError(MyIntegralActivity.this, t);
            }
        });
    }

    final void refreshAdapter() {
        // Created on the first response so the layout manager and adapter are attached once; later
        // calls pass the list to setDate, which notifies the adapter.
        if (adapter == null) {
            adapter = new MyIntegralAdapter(this, integralList);
            rxMyIntegral.setLayoutManager(new LinearLayoutManager(this));
            rxMyIntegral.setAdapter(adapter);
        } else {
            adapter.setDate(integralList);
        }

        // Decides the placeholder from the list after the update, e.g. a month with no records
        // shows rlNoDate.
        if (integralList != null && integralList.size() >= 1) {
            showNoData(rlNoDate, false);
        } else {
            showNoData(rlNoDate, true);
        }
    }

    /**
     * Restarts loading from page 1 through initIntegral.
     */
    @Override
    public void cliclNoResouresFrefresh() {
        initIntegral();
    }

    private void initListener(){
        // Enables both gestures: refresh restarts at page 1, load-more fetches the next page.
        refreshLayout.setNeedLoadMore(true);
        refreshLayout.setNeedRefreshing(true);
        refreshLayout.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initIntegral();
            }

            @Override
            public void onLoadmore() {
                // Incremented before the request and decremented only if it fails, so repeated
                // load-more past the last page keeps requesting higher pages.
                page++;
                getIntegral(false);
            }
        });
    }

    /**
     * Bound to the choose_time view by the view binding; it hands off to chooseDateTimePicker,
     * whose selection callback set in onCreate reloads the list.
     */
    @OnClick(R.id.choose_time)
    public void onClick() {
        chooseDateTimePicker.e();
    }

    /**
     * 重置页码,重新加载数据
     */
    final void initIntegral() {
        // Reset before the request so the page parameter is 1 and a failure needs no rollback.
        page = 1;
        getIntegral(true);
    }
}
