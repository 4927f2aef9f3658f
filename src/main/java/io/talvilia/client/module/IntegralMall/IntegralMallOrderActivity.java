/*
 * Shows the checkout screen for a mall order whose cart arrives serialized in the Intent, and
 * turns that cart into a reservation and a bill payment. onCreate reads the cart and shop details,
 * shows the total in money or points, and lists the items through MallPayAdapter. A footer on the
 * list can reveal items beyond the first three. Tapping pay opens PaymentOptionsDialog, and the
 * chosen customer drives createProductReservation; the first invoice it returns goes to
 * getVelsaLinPay and then to Navigator.openBillPay. A progress dialog spans both requests, and a
 * successful PayEvent closes the screen.
 */
package io.talvilia.client.module.IntegralMall;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import io.talvilia.client.R;
import io.talvilia.client.base.CustomerApplication;
import io.talvilia.client.base.sliding.app.SwipeBackActivity;
import io.talvilia.client.bean.VelsaLinPay;
import io.talvilia.client.dialog.PaymentOptionsDialog;
import io.talvilia.client.event.PayEvent;
import io.talvilia.client.helper.Countdown;
import io.talvilia.client.helper.PriceFormatter;
import io.talvilia.client.helper.ResourceUtil;
import io.talvilia.client.model.DishModel;
import io.talvilia.client.model.HomeModel;
import io.talvilia.client.model.InvoiceModel;
import io.talvilia.client.model.PaymentMethods;
import io.talvilia.client.model.ProductReservationsModel;
import io.talvilia.client.model.ShopCart;
import io.talvilia.client.model.ShopDetailsModel;
import io.talvilia.client.module.IntegralMall.adapter.MallPayAdapter;
import io.talvilia.client.navigation.Navigator;
import io.talvilia.client.navigation.SessionStore;
import io.talvilia.client.util.ErrorUtil;
import io.talvilia.client.util.Tips;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class IntegralMallOrderActivity extends SwipeBackActivity implements View.OnClickListener{

    @BindView(R.id.toolbar)
    RelativeLayout toolbar;
    @BindView(R.id.goods_number)
    TextView goodsNumber;
    @BindView(R.id.list)
    ListView list;
    @BindView(R.id.shopping_cart_total)
    TextView shoppingCartTotal;
    /**
     * Cart from the Intent extra "shop_cart"; its item-to-count map drives the list, the totals
     * and the reservation payload.
     */
    public ShopCart shopCart;
    private Map<DishModel, Integer> shoppingSingleMap;
    /**
     * Snapshot of the cart's items, taken once in onCreate; getProductReservationsModel iterates
     * it, so it must be set before paying.
     */
    private List<DishModel> dishModels;
    private MallPayAdapter adapter;
    /**
     * Number of items the adapter shows before the look-the-rest row is tapped; it is also used to
     * count the hidden items.
     */
    private int maxPosition = 3;
    public ShopDetailsModel shopDetailsModel;
    /**
     * Reused payload buffer, cleared and refilled on each reservation request so that repeated
     * taps don't duplicate items.
     */
    private List<ProductsInfo> productsInfos = new ArrayList<>();
    /**
     * Last reservation response, kept after a successful createProductReservation.
     */
    ProductReservationsModel prm;

    /**
     * Footer views assigned in addFooterView rather than bound, so they stay null until the footer
     * is inflated.
     */
    TextView textLookTheRest;
    LinearLayout llLookTheRest;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.integral_mall_order_activity);
        ButterKnife.bind(this);
        initTitleAndBack(toolbar, CustomerApplication.getString2(R.string.sure_order));

        shopCart = (ShopCart) getIntent().getSerializableExtra("shop_cart");

        shopDetailsModel = (ShopDetailsModel) getIntent().getSerializableExtra("shop_details_model");
        shoppingSingleMap = shopCart != null ? shopCart.getShoppingSingleMap() : null;
        if (shopCart != null) {
            String rateName = getResources().getString(R.string.yuan);
            double shoppingTotalPrice = shopCart.getShoppingTotalPrice();
            // A payment_type of "point" switches the label to the virtual-currency name and the
            // amount to the cart's integral total; any other value, or missing details, keeps the
            // money total with the yuan label.
            if (shopDetailsModel != null
                    && shopDetailsModel.payment_type != null
                    && shopDetailsModel.payment_type.equals("point")) {

                rateName = PriceFormatter.getVirtualCurrencyName();
                shoppingTotalPrice = shopCart.getShoppingTotalIntegral();

            }

            shoppingCartTotal.setText(ResourceUtil.getFormattedString(R.string.number_points1, shoppingTotalPrice, rateName));
        }

        // Without a cart nothing below runs, so dishModels stays null.
        if (shoppingSingleMap != null) {
            dishModels = new ArrayList<>(shopCart.getShoppingSingleMap().keySet());

            //设置适配器
            adapter = new MallPayAdapter(this, shoppingSingleMap,shopDetailsModel,maxPosition);
            // addFooterView also fills textLookTheRest and llLookTheRest, so it must run before
            // the size check below uses them.
            list.addFooterView(addFooterView());
            list.setAdapter(adapter);
            goodsNumber.setText(ResourceUtil.getFormattedString(R.string.goods_number_new, shoppingSingleMap.size()));

            //设置剩几个商品查看剩余部分
            if(shoppingSingleMap.size() > maxPosition){
                textLookTheRest.setText(ResourceUtil.getFormattedString(R.string.look_the_rest,shoppingSingleMap.size() - maxPosition));
                llLookTheRest.setVisibility(View.VISIBLE);
            }else{
                llLookTheRest.setVisibility(View.GONE);
            }
        }
    }

    //添加底部
    private View addFooterView(){
        View inflate = LayoutInflater.from(this).inflate(R.layout.integral_mall_order_footer, null, false);
        textLookTheRest = (TextView) inflate.findViewById(R.id.text_look_the_rest);
        llLookTheRest = (LinearLayout) inflate.findViewById(R.id.ll_look_the_rest);
        inflate.findViewById(R.id.ll_look_the_rest).setOnClickListener(this);
        inflate.findViewById(R.id.rl_coupons).setOnClickListener(this);
        ButterKnife.bind(inflate);
        return inflate;
    }
    @Override
    public void onClick(View v) {
        // Expanding is one-way: the adapter is told to show every item and the row is hidden for
        // good.
        switch (v.getId()){
            case R.id.ll_look_the_rest:
                adapter.allShow();
                llLookTheRest.setVisibility(View.GONE);
                break;
        }
    }

    @OnClick(R.id.shopping_cart_total_tv)
    public void onPayClick() {
        dialog();
    }

    /**
     * The dialog's positive callback hands over the chosen sales customer, which starts the
     * reservation request.
     */
    private void dialog() {
        PaymentOptionsDialog dialog = new PaymentOptionsDialog(this, new PaymentOptionsDialog.PositiveListener() {
            @Override
            public void setOnPositiveListener(HomeModel.SalesCustomersModel salesCustomersModel) {
                getProductReservationsModel(salesCustomersModel);
            }
        });
        dialog.show();
    }

    /**
     * Builds one ProductsInfo per cart item, serializes the list with Gson and posts it with the
     * sales customer id; on success the reservation's invoices go to onImmediatePayment.
     */
    final void getProductReservationsModel(final HomeModel.SalesCustomersModel salesCustomersModel) {
        showProgressDialog();
        productsInfos.clear();
        for (DishModel dm : dishModels) {
            // Quantity is sent as text, so a count of 2 becomes "2", giving entries like
            // {"product_id": ..., "quantity": "2"}.
            ProductsInfo productsInfo = new ProductsInfo(dm.id,
                    "" + shopCart.getShoppingSingleMap().get(dm));
            productsInfos.add(productsInfo);
        }
        // An empty cart sends an empty products_info string rather than a JSON array.
        String json = "";
        if (productsInfos != null && productsInfos.size() > 0) {
            Gson gson = new Gson();
            json = gson.toJson(productsInfos);
        }
        Map<String, String> map = new HashMap<>();
        map.put("source", "app");
        map.put("products_info", json);
        map.put("sales_customer_id", salesCustomersModel.id);
        getTalviliaApi().createProductReservation(map).enqueue(new Callback<ProductReservationsModel>() {
            @Override
            public void onResponse(Call<ProductReservationsModel> call, Response<ProductReservationsModel> response) {
                // The progress dialog stays up on success because the invoice fetch that follows
                // dismisses it; the error branch dismisses it here.
                if (response.isSuccessful()) {
                    prm = response.body();
                    onImmediatePayment(prm.invoices, salesCustomersModel);
                } else {
                    dismissProgressDialog();
                    ErrorUtil.handleError(IntegralMallOrderActivity.this, response);
                }
            }

            @Override
            public void onFailure(Call<ProductReservationsModel> call, Throwable throwable) {
                dismissProgressDialog();
                ErrorUtil.handleError(IntegralMallOrderActivity.this, throwable);
                Log.e(TAG, "   " + throwable);
            }
        });
    }

    /**
     * Only the first invoice is paid; with no invoices a short tip is shown and no payment request
     * is made.
     */
    public void onImmediatePayment(List<InvoiceModel> invoiceModels, final HomeModel.SalesCustomersModel salesCustomersModel) {
        if (invoiceModels != null && invoiceModels.size() > 0) {
            final InvoiceModel invoice = invoiceModels.get(0);
            getTalviliaApi().getVelsaLinPay(invoice.id).enqueue(new Callback<VelsaLinPay>() {
                @Override
                public void onResponse(Call<VelsaLinPay> call, Response<VelsaLinPay> response) {
                    // Dismissed first so that every outcome of this request closes the dialog
                    // opened before the reservation.
                    dismissProgressDialog();
                    if (response.isSuccessful()) {
                        VelsaLinPay velsaLinPay = response.body();
                        if (velsaLinPay != null) {
                            String organizationId = SessionStore.getOrganizationId();
                            // Seconds left to pay, computed from the invoice's creation time and
                            // passed on as the bill's countdown.
                            int countdown = Countdown.getSecondsRemaining(invoice.getCreated_at());
                            Bundle extra = new Bundle();
                            extra.putSerializable("sales_customers_model", salesCustomersModel);
                            extra.putString("source_type", "integral_mall");
                            extra.putSerializable("invoice_model", invoice);

                            // Maps the shop's payment_type to the allowed methods: "both" allows
                            // all of them and "money" only third-party payment; any other value,
                            // including "point", allows points only.
                            PaymentMethods methods = PaymentMethods.POINTS;
                            if ("both".equals(shopDetailsModel.payment_type)) {
                                methods = PaymentMethods.ALL;
                            } else if ("money".equals(shopDetailsModel.payment_type)) {
                                methods = PaymentMethods.THIRDPARTY;
                            }
                            Navigator.openBillPay(
                                    IntegralMallOrderActivity.this,
                                    invoice.serial_number,
                                    velsaLinPay.getTotal_fee(),
                                    velsaLinPay.getBill_no(),
                                    countdown,
                                    velsaLinPay.getTitle(),
                                    true,
                                    methods,
                                    invoice.total_credits,
                                    invoice.id,
                                    organizationId,
                                    invoice.total_points,
                                    extra);


                        }
                    } else {
                        ErrorUtil.handleError(IntegralMallOrderActivity.this, response);
                    }
                }

                @Override
                public void onFailure(Call<VelsaLinPay> call, Throwable throwable) {
                    dismissProgressDialog();
                    ErrorUtil.handleError(IntegralMallOrderActivity.this, throwable);
                }
            });
        } else {
            Tips.showShort(this, CustomerApplication.getString2(R.string.order_orders), true);
        }

    }

    /**
     * Closes the checkout once a payment reports success; a failed or null event leaves it open.
     */
    @Subscribe
    public void payEvent(PayEvent payEvent) {
        if (payEvent != null && payEvent.isSuccess()) {
            finish();
        }
    }


    /**
     * Field names become the JSON keys that Gson writes, so renaming them changes the request
     * body.
     */
    private class ProductsInfo {
        public String product_id;
        public String quantity;

        public ProductsInfo(String product_id, String quantity) {
            this.product_id = product_id;
            this.quantity = quantity;
        }

        public ProductsInfo() {
        }
    }
}
