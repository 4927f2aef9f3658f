/*
 * Turns numeric amounts into display strings made of a number followed by a unit. The unit is the
 * virtual currency name, a price unit or the credits label. The number is rounded half-up to two
 * places before SystemUtils.formatNumber, and the IfPositive variants return a bare "0" with no
 * unit for results that are zero or below. The class also reads whether money payment is allowed
 * from the current location's settings, and fills the shop cart total widgets.
 */
package io.talvilia.client.helper;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import io.talvilia.client.R;
import io.talvilia.client.base.CustomerApplication;
import io.talvilia.client.bean.LocationModel;
import io.talvilia.client.model.HomeModel;
import io.talvilia.client.model.ShopCart;
import io.talvilia.client.navigation.SessionStore;

import java.math.BigDecimal;

/**
 * 处理不同场景下的金钱相关字符串格式的公共类
 */
public class PriceFormatter {
    /**
     * Cached once resolved. Nothing in this class resets it, so a later change to the home model's
     * currency name is not picked up.
     */
    private static String currencyName = null;

    public static String getVirtualCurrencyName() {
        if (currencyName != null) {
            return currencyName;
        }
        HomeModel homeModel = SessionStore.getHomeModel();
        if (homeModel != null
                && homeModel.settings != null
                && homeModel.settings.virtual_currency != null
                && !TextUtils.isEmpty(homeModel.settings.virtual_currency.name)) {
            currencyName = homeModel.settings.virtual_currency.name;
        }

        // Reached when the home model, or any link down to a non-empty name, is missing. The
        // resource fallback is then cached as well.
        if (currencyName == null) {
            currencyName = CustomerApplication.getString2(R.string.shopcart_integral_text);
        }

        return currencyName;
    }

    /**
     * Returns false when the location, its settings or its payment block is null. In
     * PayResultCallback that leaves the method at POINTS.
     */
    public static boolean isMoneyPaymentAllowed() {
        LocationModel locationModel = CustomerApplication.getCurrentLocation();
        return locationModel != null
                && locationModel.settings != null
                && locationModel.settings.payment != null
                && locationModel.settings.payment.allow_money_payment;
    }

    /**
     * 取2位小数 + 积分(消费券/..)余额
     */
    public static String formatPoints(double margin) {
        // new BigDecimal(double) uses the exact binary value, so 2.345, which is stored just below
        // 2.345, rounds to 2.34.
        double newMargin = new BigDecimal(margin).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        return CustomerApplication.getContext().getResources().getString(R.string.number_points1, SystemUtils.formatNumber(newMargin), getVirtualCurrencyName());
    }

    /**
     * 取2位小数 + 积分(消费券/..)余额, 不大于0时返回"0"
     */
    public static String formatPointsIfPositive(double margin) {
        double newMargin = new BigDecimal(margin).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        Resources resources = CustomerApplication.getContext().getResources();
        String number = SystemUtils.formatNumber(newMargin);
        // The formatted text is parsed back for the sign test, so both -3 and 0.004 (which rounds
        // to 0.00) return "0".
        return Double.parseDouble(number) > 0 ? resources.getString(R.string.number_points1, number, getVirtualCurrencyName()) : "0";
    }

    public static String formatPriceIfPositive(double margin) {
        double newMargin = new BigDecimal(margin).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        Resources resources = CustomerApplication.getContext().getResources();
        String number = SystemUtils.formatNumber(newMargin);
        // Same rule as formatPointsIfPositive, with the price unit string in place of the currency
        // name.
        return Double.parseDouble(number) > 0 ? resources.getString(R.string.number_points1, number, CustomerApplication.getString2(R.string.shopcart_price_text1)) : "0";
    }

    public static String formatCreditsIfPositive(double margin) {
        double newMargin = new BigDecimal(margin).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        Resources resources = CustomerApplication.getContext().getResources();
        String number = SystemUtils.formatNumber(newMargin);
        // Same rule again, labelled with the credits string.
        return Double.parseDouble(number) > 0 ? resources.getString(R.string.number_points1, number, CustomerApplication.getString2(R.string.credits)) : "0";
    }

    public static void bindShopCartTotal(Context context, String fromType, ShopCart shopCart, TextView tvTotal, TextView tvCount, ImageView ivCart, RelativeLayout rlNone) {
        String unit = context.getResources().getString(R.string.yuan);
        // A null cart, or a price total of zero or less, takes the empty branch: the cart icon is
        // disabled and rlNone is shown.
        if (shopCart != null && shopCart.getShoppingTotalPrice() > 0) {
            ivCart.setEnabled(true);
            double user_sum_num = shopCart.getShoppingTotalPrice();
            // fromType must be non-null. "point" switches both the amount, to the integral total,
            // and the unit, to the virtual currency name.
            if (fromType.equals("point")) {
                user_sum_num = shopCart.getShoppingTotalIntegral();
                unit = PriceFormatter.getVirtualCurrencyName();
            }
            tvTotal.setText(ResourceUtil.getFormattedString(R.string.number_points1, SystemUtils.formatNumber(user_sum_num), unit));
            rlNone.setVisibility(View.GONE);
            tvCount.setVisibility(View.VISIBLE);
            // Concatenating with "" turns the count into a String before it is set.
            tvCount.setText("" + shopCart.getShoppingAccount());
        } else {
            if (fromType.equals("point")) {
                unit = PriceFormatter.getVirtualCurrencyName();
            }
            ivCart.setEnabled(false);
            tvTotal.setText(ResourceUtil.getFormattedString(R.string.number_points1, "0", unit));
            tvCount.setVisibility(View.GONE);
            rlNone.setVisibility(View.VISIBLE);
        }
    }
}
