/*
 * Lists purchasable price options for one sales customer and starts an invoice for the chosen one.
 * onCreateView reads the customer from the arguments and adds a header row that opens a custom
 * top-up screen. It then fetches prices asynchronously and shows an empty list until they arrive.
 * The response replaces integralList, preselects its first entry and enables the pay button. Row
 * clicks come back through onClickBuyIntegralItem, which moves the selection, and mIntegral holds
 * the chosen price that onClick turns into an invoice.
 */
package io.talvilia.client.module.myWealth;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import io.talvilia.client.R;
import io.talvilia.client.base.CustomerApplication;
import io.talvilia.client.base.CustomerBaseFragment;
import io.talvilia.client.bean.Price;
import io.talvilia.client.callback.BuyIntegralItemListener;
import io.talvilia.client.helper.SystemUtils;
import io.talvilia.client.helper.InvoiceBillManager;
import io.talvilia.client.model.HomeModel;
import io.talvilia.client.navigation.Navigator;
import io.talvilia.client.util.ErrorUtil;
import io.talvilia.client.util.Tips;
import io.talvilia.client.view.wraprecyclerview.WrapRecyclerView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WealthTopUpFragment extends CustomerBaseFragment implements BuyIntegralItemListener {
    @BindView(R.id.rlv_integral)
    WrapRecyclerView rlvIntegral;
    @BindView(R.id.payment_total_amount)
    TextView paymentTotalAmount;
    @BindView(R.id.choice_payment)
    Button choicePayment;
    /**
     * The selected price. It is null until the list loads or a row is picked, and while it is null
     * onClick shows a hint instead of paying.
     */
    Price mIntegral;
    /**
     * Starts empty so the adapter can be created before the request returns; the response replaces
     * this list object with the server's list instead of filling it.
     */
    List<Price> integralList = new ArrayList<>();
    public HomeModel.SalesCustomersModel model;
    private BuyIntergralAdapter adapter;
    private LinearLayout topUp;
    private TextView topUpTitle;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.wealth_top_up_fragment, viewGroup, false);
        ButterKnife.bind(this, inflate);
        // The activity's adapter sets this argument, and the header title below reads model.name
        // directly, so the argument must be present.
        model = (HomeModel.SalesCustomersModel)optExtra("sales_customers_model");
        rlvIntegral.setLayoutManager(new LinearLayoutManager(getContext(), OrientationHelper.VERTICAL, false));
        //添加头布局
        View top_up = LayoutInflater.from(getContext()).inflate(R.layout.custom_top_up, null, false);
        topUp = (LinearLayout) top_up.findViewById(R.id.top_up);
        topUpTitle = (TextView) top_up.findViewById(R.id.top_up_title);
        topUpTitle.setText(SystemUtils.getFormattedString(R.string.top_up_title, model.name));
        rlvIntegral.addHeaderView(top_up);
        // Stays disabled until a price is selected, either as the first result or by a row click.
        choicePayment.setEnabled(false);
        initToolbar();
        // Only starts the request. The refreshAdapter call right after shows the still-empty list,
        // and the callback calls it again with the results.
        getIntegralList();
        refreshAdapter();
        return inflate;
    }

    @Override
    public void initToolbar() {
        // topUp comes from the header inflated in onCreateView, so this must run after that. The
        // click passes model on to the custom top-up screen.
        if (topUp != null) {
            topUp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Navigator.openCustomTopUp(getActivity(), model);
                }
            });
        }
    }

    /**
     * Creates the adapter once and attaches it to the recycler view if none is set. It pushes
     * integralList on every call, because the response may have replaced that field with a new
     * list object.
     */
    final void refreshAdapter() {
        if (adapter == null) {
            adapter = new BuyIntergralAdapter(getActivity(), integralList, this);
        }
        // A page view rebuilt by the pager gets the adapter that was kept.
        if (rlvIntegral.getAdapter() == null) {
            rlvIntegral.setAdapter(adapter);
        }
        adapter.setData(integralList);
    }

    private void getIntegralList() {
        showProgressDialog();
        // Passes "1" and Integer.MAX_VALUE as string arguments to getPrices. The callback runs
        // when the call completes, and the progress dialog is dismissed on every path.
        getTalviliaApi().getPrices( "1", String.valueOf(Integer.MAX_VALUE)).enqueue(new Callback<List<Price>>() {
            @Override
            public void onResponse(Call<List<Price>> call, Response<List<Price>> response) {
                dismissProgressDialog();
                if (response.isSuccessful()) {
                    List<Price> list = response.body();
                    // A null or empty body keeps the old list and selection, but the adapter is
                    // still refreshed.
                    if (list != null && list.size() > 0) {
                        integralList = list;
                        if (integralList.size()>0){
                            // The first price becomes the default choice: it is flagged as
                            // selected for the adapter, the pay button is enabled, and the total
                            // shows the currency symbol followed by its formatted total_amount.
                            mIntegral = integralList.get(0);
                            mIntegral.setSelected(true);
                            choicePayment.setEnabled(true);
                            paymentTotalAmount.setText(CustomerApplication.getString2(R.string.currency_symbol_rmb) + SystemUtils.formatNumber(mIntegral.total_amount));
                        }
                    }
                    refreshAdapter();
                } else {
                    ErrorUtil.handleError(getActivity(), response);
                }
            }

            @Override
            public void onFailure(Call<List<Price>> call, Throwable t) {
                dismissProgressDialog();
                ErrorUtil.handleError(getActivity(), t);
            }
        });
    }

    @Override
    public void onClickBuyIntegralItem(Price integral) {
        choicePayment.setEnabled(true);
        if (integralList != null && integralList.size() > 0) {
            if (integral != null) {
                // Every entry whose id equals the clicked one is marked as selected and all others
                // are cleared, which leaves a single selection when ids are unique.
                for (Price integral1 : integralList) {
                    if (integral1.id == integral.id) {
                        integral1.setSelected(true);
                    } else {
                        integral1.setSelected(false);
                    }
                }
                mIntegral = integral;
                refreshAdapter();
            }
        }
        // The total follows the clicked price; for example, a total_amount of 30 shows the
        // currency symbol followed by 30 as formatted by SystemUtils.
        paymentTotalAmount.setText(CustomerApplication.getString2(R.string.currency_symbol_rmb) + SystemUtils.formatNumber(integral.total_amount));
    }

    /**
     * The binding class attaches this handler to the pay button.
     */
    @OnClick
    public void onClick() {
        if (mIntegral != null) {
            // The invoice is built from the chosen price's number, sent as a string, together with
            // the customer model.
            InvoiceBillManager.getInstance().createSalesInvoice(getActivity(), String.valueOf(mIntegral.number), model);
        } else {
            Tips.showShort(getActivity(), CustomerApplication.getString2(R.string.hint_integral));
        }
    }
}
