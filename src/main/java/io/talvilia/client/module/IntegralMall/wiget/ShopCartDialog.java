/*
 * Shows the cart in a dialog: a row per dish with name, price, image, count and +/- buttons, a
 * total, and a clear button. The constructor wires the buttons and the dismiss listener, then
 * calls refresh, which copies the cart's dishes into the list CartAdapter reads and rewrites the
 * total. Row buttons change the shared ShopCart and call refresh; the clear button empties it and
 * reports this through ShopCartImp. Every dismiss is passed on to ShopCartDialogImp once one is
 * set.
 */
package io.talvilia.client.module.IntegralMall.wiget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import io.talvilia.client.R;
import io.talvilia.client.helper.PriceFormatter;
import io.talvilia.client.helper.ResourceUtil;
import io.talvilia.client.helper.SystemUtils;
import io.talvilia.client.model.DishModel;
import io.talvilia.client.model.ShopCart;
import io.talvilia.client.model.ShopDetailsModel;
import io.talvilia.client.module.IntegralMall.adapter.RightDishAdapter;
import io.talvilia.client.module.IntegralMall.imp.ShopCartImp;

import java.util.ArrayList;
import java.util.List;

/**
 * The cart: each dish in it with its count (+/-), the total, and a button that empties it.
 */
public class ShopCartDialog extends Dialog {
    private final ShopCart shopCart;
    private final ShopCartImp shopCartImp;
    private final ShopDetailsModel shop;
    private ShopCartDialogImp shopCartDialogImp;
    /**
     * Copy of the cart's dish keys that CartAdapter indexes; refresh rebuilds it on every change.
     */
    private final List<DishModel> dishes = new ArrayList<>();
    private final CartAdapter adapter = new CartAdapter();
    private final TextView total;

    public interface ShopCartDialogImp {
        void dialogDismiss();
    }

    public ShopCartDialog(Context context, ShopCart shopCart, int themeResId, ShopCartImp shopCartImp, ShopDetailsModel shop) {
        super(context, themeResId);
        this.shopCart = shopCart;
        this.shopCartImp = shopCartImp;
        this.shop = shop;
        setContentView(R.layout.shop_cart_dialog);
        total = (TextView) findViewById(R.id.shop_cart_total);
        ((ListView) findViewById(R.id.shop_cart_list)).setAdapter(adapter);
        // The cart is emptied before ShopCartImp hears of it, and dismiss comes last, which also
        // fires the dismiss listener.
        findViewById(R.id.shop_cart_clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShopCartDialog.this.shopCart.clear();
                if (ShopCartDialog.this.shopCartImp != null) ShopCartDialog.this.shopCartImp.clear(v);
                dismiss();
            }
        });
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (shopCartDialogImp != null) shopCartDialogImp.dialogDismiss();
            }
        });
        refresh();
    }

    public void setShopCartDialogImp(ShopCartDialogImp shopCartDialogImp) {
        this.shopCartDialogImp = shopCartDialogImp;
    }

    private void refresh() {
        // When the cart's count is zero or less, the dialog closes instead of showing an empty
        // list.
        if (shopCart.getShoppingAccount() <= 0) {
            dismiss();
            return;
        }
        dishes.clear();
        dishes.addAll(shopCart.getShoppingSingleMap().keySet());
        adapter.notifyDataSetChanged();
        // Points mode needs a shop whose payment_type is exactly "point"; then the integral total
        // is shown with the virtual currency name. A null shop or any other type uses the price
        // total and the yuan string.
        boolean point = shop != null && "point".equals(shop.payment_type);
        total.setText(ResourceUtil.getFormattedString(R.string.number_points1,
                SystemUtils.formatNumber(point ? shopCart.getShoppingTotalIntegral() : shopCart.getShoppingTotalPrice()),
                point ? PriceFormatter.getVirtualCurrencyName() : getContext().getString(R.string.yuan)));
    }

    class CartAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return dishes.size();
        }

        @Override
        public Object getItem(int position) {
            return dishes.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            // Rows are recycled, so every text, the image and both click listeners are set again
            // to match the dish now at this position.
            if (view == null) {
                view = LayoutInflater.from(getContext()).inflate(R.layout.right_dish_item, parent, false);
            }
            final DishModel dish = dishes.get(position);
            // A dish missing from the map shows 0 instead of failing on unboxing null.
            Integer count = shopCart.getShoppingSingleMap().get(dish);
            ((TextView) view.findViewById(R.id.right_dish_name)).setText(dish.getDishName());
            ((TextView) view.findViewById(R.id.right_dish_price)).setText(RightDishAdapter.priceText(getContext(), dish, shop));
            ((TextView) view.findViewById(R.id.right_dish_account)).setText(String.valueOf(count == null ? 0 : count));
            // The first image of the dish, or the placeholder drawable when images is null or
            // empty.
            Object image = dish.images != null && dish.images.size() > 0 ? dish.images.get(0) : R.drawable.placeholder_img;
            Glide.with(getContext()).load(image).placeholder(R.drawable.placeholder_img).into((ImageView) view.findViewById(R.id.right_dish_img));
            view.findViewById(R.id.right_dish_add).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only a true result from the cart triggers refresh, which redraws all rows
                    // and the total.
                    if (shopCart.addShoppingSingle(dish)) refresh();
                }
            });
            view.findViewById(R.id.right_dish_remove).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (shopCart.subShoppingSingle(dish)) refresh();
                }
            });
            return view;
        }
    }
}
