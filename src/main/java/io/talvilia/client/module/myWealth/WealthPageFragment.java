/*
 * Displays one customer's balances: points, plus booking hours, desk count and printing units from
 * its credits, with a top-up entry that opens the top-up screen. onCreateView binds the views,
 * registers with EventBus and reads the customer passed by WealthPageActivity. It then sets every
 * label to zero and calls initToolbar to fill in real values. On a successful PayEvent the
 * fragment finds the same customer by id in the session's list and runs initToolbar again. Edition
 * and payment checks decide whether the top-up entry and the three credit rows are shown.
 */
package io.talvilia.client.module.myWealth;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import io.talvilia.client.R;
import io.talvilia.client.base.CustomerBaseFragment;
import io.talvilia.client.bean.Credit;
import io.talvilia.client.event.PayEvent;
import io.talvilia.client.helper.AppEditionChecks;
import io.talvilia.client.helper.PriceFormatter;
import io.talvilia.client.helper.SystemUtils;
import io.talvilia.client.model.HomeModel;
import io.talvilia.client.navigation.Navigator;
import io.talvilia.client.navigation.SessionStore;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class WealthPageFragment extends CustomerBaseFragment {
    @BindView(R.id.placeholder_points)
    TextView placeholderPoints;
    @BindView(R.id.placeholder_minutes)
    TextView placeholderMinutes;
    @BindView(R.id.placeholder_number)
    TextView placeholderNumber;
    @BindView(R.id.placeholder_unit)
    TextView placeholderUnit;
    @BindView(R.id.top_up)
    LinearLayout topUp;
    @BindView(R.id.l_placeholder_minutes)
    LinearLayout lPlaceholderMinutes;
    @BindView(R.id.ll_placeholder_number)
    LinearLayout llPlaceholderNumber;
    @BindView(R.id.ll_placeholder_unit)
    LinearLayout llPlaceholderUnit;

    /**
     * Null when the argument is missing; initToolbar is then skipped and the zeros stay.
     */
    public HomeModel.SalesCustomersModel model;

    public WealthPageFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.wealth_page_fragment, container, false);
        ButterKnife.bind(this, view);
        // Registered here but unregistered in onDestroy, so a view recreated without destroying
        // the fragment finds it already registered and skips registering.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        model = (HomeModel.SalesCustomersModel) optExtra("sales_customers_model");

        // Zeros go in first, so any balance initToolbar finds no data for still shows a value.
        placeholderPoints.setText(SystemUtils.getFormattedString(R.string.placeholder_points, 0));
        placeholderMinutes.setText(SystemUtils.getFormattedString(R.string.placeholder_hours, 0));
        placeholderNumber.setText(SystemUtils.getFormattedString(R.string.placeholder_number, 0));
        placeholderUnit.setText(SystemUtils.getFormattedString(R.string.placeholder_unit, 0));
        if(model!=null){
            initToolbar();
        }

        // The top-up entry appears only when money payment is allowed.
        if(PriceFormatter.isMoneyPaymentAllowed()){
            topUp.setVisibility(View.VISIBLE);
        }else{
            topUp.setVisibility(View.GONE);
        }

        // In this edition only points are shown; the three credit rows are hidden.
        if(AppEditionChecks.isFunWorkEdition()){
            lPlaceholderMinutes.setVisibility(View.GONE);
            llPlaceholderNumber.setVisibility(View.GONE);
            llPlaceholderUnit.setVisibility(View.GONE);
        }


        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);//反注册EventBus
    }

    @Override
    public void initToolbar() {
        if("user".equals(model.foreign_type)){  //个人
            if(model.points!=null){
                placeholderPoints.setText(SystemUtils.getFormattedString(R.string.placeholder_points, PriceFormatter.formatPoints(model.points.balance)));
            }else{
                placeholderPoints.setText(SystemUtils.getFormattedString(R.string.placeholder_points,PriceFormatter.formatPoints(0.0)));
            }
        }else if("org".equals(model.foreign_type)){ //企业
            if(model.points!=null){
                placeholderPoints.setText(SystemUtils.getFormattedString(R.string.placeholder_points,PriceFormatter.formatPoints(model.points.balance)));
            }else{
                placeholderPoints.setText(SystemUtils.getFormattedString(R.string.placeholder_points,PriceFormatter.formatPoints(0.0)));
            }
        }

        // Only credits whose customer type matches the customer's own type are shown, so a user
        // customer ignores org credits. Booking sets hours, desk sets the number and printing sets
        // units, and other resource types are skipped. A later credit of the same type overwrites
        // an earlier one.
        if(model.credits!=null){
            for (Credit credit : model.credits) {
                if(credit!=null){
                    if(model.foreign_type.equals( "user")){
                        if("user".equals(credit.getCustomer_type())){
                            switch(credit.getResource_type()){
                                case "booking":
                                    placeholderMinutes.setText(SystemUtils.getFormattedString(R.string.placeholder_hours,credit.getBalance()));
                                    break;
                                case "desk":
                                    placeholderNumber.setText(SystemUtils.getFormattedString(R.string.placeholder_number,credit.getBalance()));
                                    break;
                                case "printing":
                                    placeholderUnit.setText(SystemUtils.getFormattedString(R.string.placeholder_unit,credit.getBalance()));
                                    break;
                            }
                        }
                    }else if(model.foreign_type.equals("org")){
                        if("org".equals(credit.getCustomer_type())){
                            switch(credit.getResource_type()){
                                case "booking":
                                    placeholderMinutes.setText(SystemUtils.getFormattedString(R.string.placeholder_hours,credit.getBalance()));
                                    break;
                                case "desk":
                                    placeholderNumber.setText(SystemUtils.getFormattedString(R.string.placeholder_number,credit.getBalance()));
                                    break;
                                case "printing":
                                    placeholderUnit.setText(SystemUtils.getFormattedString(R.string.placeholder_unit,credit.getBalance()));
                                    break;
                            }
                        }
                    }
                }
            }
        }

    }

    @OnClick
    public void onClick() {
        // Opens the top-up screen from the hosting activity.
        Navigator.openWealthTopUp(getActivity());
    }


    /**
     * Runs on the posting thread, since no thread mode is given.
     */
    @Subscribe
    public void payEvent(PayEvent event) {
        if(event!=null){
            if(event.isSuccess()){
                // Matching is by id, so the held customer is replaced by the session's current
                // copy of it.
                List<HomeModel.SalesCustomersModel> models = SessionStore.getSalesCustomerList();
                for (HomeModel.SalesCustomersModel mo : models) {
                    if(mo!=null&&model!=null&&mo.id.equals(model.id)){
                        model=mo;
                        // initToolbar writes only the labels it finds data for, so a value from
                        // the old model stays if the new one lacks that credit.
                        initToolbar();
                        break;
                    }
                }
            }
        }
    }
}
