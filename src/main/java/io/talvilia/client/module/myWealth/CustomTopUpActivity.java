/*
 * Lets the user type a number of points to buy, shows the price and total points for that amount,
 * and starts an invoice for it. Each edit cancels any pending lookup and schedules a new one 500
 * ms later, so only the text left once typing pauses is sent to getItemCountsPrice. Clearing the
 * field empties both labels instead. The button sends the typed text and the intent's customer
 * model to InvoiceBillManager, and a successful PayEvent closes the screen.
 */
package io.talvilia.client.module.myWealth;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import io.talvilia.client.R;
import io.talvilia.client.base.CustomerApplication;
import io.talvilia.client.base.sliding.app.SwipeBackActivity;
import io.talvilia.client.bean.Price;
import io.talvilia.client.event.PayEvent;
import io.talvilia.client.helper.InvoiceBillManager;
import io.talvilia.client.helper.PriceFormatter;
import io.talvilia.client.helper.SystemUtils;
import io.talvilia.client.model.CitiesModel;
import io.talvilia.client.model.HomeModel;
import io.talvilia.client.navigation.SessionStore;
import io.talvilia.client.util.Tips;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class CustomTopUpActivity extends SwipeBackActivity {
    public static final String TAG = CitiesModel.class.getSimpleName();
    @BindView(R.id.total_price)
    TextView totalPrice;
    @BindView(R.id.edit_integral)
    EditText editIntegral;
    @BindView(R.id.actual_account)
    TextView actualAccount;
    @BindView(R.id.toolbar)
    RelativeLayout toolbar;
    private String orgId;
    private HomeModel.SalesCustomersModel model;

    public CustomTopUpActivity() {
        this.orgId =  SessionStore.getOrganizationId();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custom_top_up_activity);
        ButterKnife.bind(this);
        // The customer model comes from the intent extra and goes unchanged into the invoice; it
        // is null if the extra is absent.
        model = (HomeModel.SalesCustomersModel) getIntent().getSerializableExtra("sales_customers_model");
        initTitleAndBack(toolbar, "");
        actualAccount.setText("");
        totalPrice.setText("");
        setListener();
    }


    private void setListener(){
        editIntegral.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // handler and delayRun are field initializers, so both are set before onCreate
                // adds this watcher.
                if(delayRun!=null){
                    //每次editText有变化的时候，则移除上次发出的延迟线程
                    handler.removeCallbacks(delayRun);
                    if(s.length()>0) {
                        handler.postDelayed(delayRun, 500);
                    }else{
                        actualAccount.setText("");
                        totalPrice.setText("");
                    }
                }
            }
        });
    }
    /**
     * Created while the activity is constructed on the main thread, so delayed runnables run there
     * and may touch views.
     */
    Handler handler=new Handler();

    Runnable delayRun = new Runnable() {
        @Override
        public void run() {
            // Reads the field when the delay expires, not when it was scheduled, so the latest
            // text is used.
            String mString = editIntegral.getText().toString();
            getPrice(mString);
        }
    };

    final void getPrice(final String itemCounts) {
        showProgressDialog();
        getTalviliaApi().getItemCountsPrice(itemCounts).enqueue(new Callback<List<Price>>() {
            @Override
            public void onResponse(Call<List<Price>> call, Response<List<Price>> response) {
                List<Price> prices = response.body();
                // An empty or missing body leaves the labels unchanged, but the progress dialog is
                // still dismissed.
                if (prices != null && prices.size()>0) {
                    Price price = prices.get(0);
                    // Example: typing 1000 with a gift_count of 100 shows an actual amount
                    // formatted from 1100 and a total price of 10.0.
                    update(Double.valueOf(itemCounts), price.gift_count);
                }
                dismissProgressDialog();
            }

            @Override
            public void onFailure(Call<List<Price>> call, Throwable t) {
                dismissProgressDialog();
            }
        });
    }

    /**
     * orderCount / 100 is a double division joined straight onto the currency symbol, so 1000
     * points prints 10.0 and 250 prints 2.5.
     */
    final void update(double orderCount, double gift_count) {
        actualAccount.setText(SystemUtils.getFormattedString(R.string.actual_account, PriceFormatter.formatPoints(orderCount + gift_count)));
        totalPrice.setText(CustomerApplication.getString2(R.string.currency_symbol_rmb)+(orderCount / 100));
    }


    @OnClick
    public void onClick() {
        String mString = editIntegral.getText().toString();
        // An empty field shows a hint instead of creating an invoice.
        if(!TextUtils.isEmpty(mString)){
            InvoiceBillManager.getInstance().createSalesInvoice(this,mString,model);
        }else{
            Tips.showShort(this, CustomerApplication.getString2(R.string.hint_integral));
        }
    }

    @Subscribe
    public void payEvent(PayEvent event) {
        if(event!=null){
            if(event.isSuccess()){
                finish();
            }
        }
    }

}
