/*
 * Lays the mall's categories out as one flat list: each category takes a header row followed by
 * one row per dish, so a row is found by walking the categories and subtracting each block's size.
 * Dish rows show the price, the image and the count held in the shared ShopCart. Plus, minus and
 * the details dialog's confirm change the cart, rebind the row and then report the change to the
 * optional ShopCartImp.
 */
package io.talvilia.client.module.IntegralMall.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import io.talvilia.client.R;
import io.talvilia.client.dialog.GoodsDetailsDialog;
import io.talvilia.client.helper.PriceFormatter;
import io.talvilia.client.helper.ResourceUtil;
import io.talvilia.client.helper.SystemUtils;
import io.talvilia.client.model.DishMenuModel;
import io.talvilia.client.model.DishModel;
import io.talvilia.client.model.ShopCart;
import io.talvilia.client.model.ShopDetailsModel;
import io.talvilia.client.module.IntegralMall.imp.ShopCartImp;

import java.util.List;

/**
 * Products grouped by category: each category is a header row followed by its dishes. Only header
 * rows carry a content description (their position), which the mall screen reads while scrolling.
 */
public class RightDishAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements GoodsDetailsDialog.GoodsDetailsCallback {
    /**
     * View types for category header rows and dish rows.
     */
    private static final int MENU = 0;
    private static final int DISH = 1;
    private final Context context;
    private final List<DishMenuModel> menuList;
    private final ShopCart shopCart;
    private final ShopDetailsModel shop;
    /**
     * Optional; when it is null, cart changes still happen but nothing else is told.
     */
    private ShopCartImp shopCartImp;
    /**
     * The dialog last opened from a dish row, kept so that its confirm can close it.
     */
    private GoodsDetailsDialog detailsDialog;

    public RightDishAdapter(Context context, List<DishMenuModel> menuList, ShopCart shopCart, ShopDetailsModel shop) {
        this.context = context;
        this.menuList = menuList;
        this.shopCart = shopCart;
        this.shop = shop;
    }

    public void setShopCartImp(ShopCartImp shopCartImp) {
        this.shopCartImp = shopCartImp;
    }

    /** The category the adapter position belongs to (its header or one of its dishes). */
    public DishMenuModel getMenuOfMenuByPosition(int position) {
        // E.g. categories A (2 dishes), B (none) and C (1) take rows 0-2, 3 and 4-5; for position
        // 4 the loop subtracts 3 for A and 1 for B, leaving 0, which falls in C.
        for (DishMenuModel menu : menuList) {
            int size = menu.dishList == null ? 0 : menu.dishList.size();
            if (position <= size) return menu;
            position -= size + 1;
        }
        // Past the last row no category matches.
        return null;
    }

    private DishModel getDishByPosition(int position) {
        for (DishMenuModel menu : menuList) {
            int size = menu.dishList == null ? 0 : menu.dishList.size();
            // A remaining position of 0 is the current category's header, not a dish.
            if (position == 0) return null;
            // Position k within the block is the dish at index k-1, since the block starts with
            // its header; in the example above, row 5 reaches C with 1 left and gives C's first
            // dish.
            if (position <= size) return menu.dishList.get(position - 1);
            position -= size + 1;
        }
        return null;
    }

    /** Unit price of a dish in the shop's currency: points for point shops, otherwise yuan. */
    public static String priceText(Context context, DishModel dish, ShopDetailsModel shop) {
        // Both branches share one format string; only the number and the currency name differ.
        if (shop != null && "point".equals(shop.payment_type)) {
            return ResourceUtil.getFormattedString(R.string.number_points1, SystemUtils.formatNumber(dish.point), PriceFormatter.getVirtualCurrencyName());
        }
        return ResourceUtil.getFormattedString(R.string.number_points1, SystemUtils.formatNumber(dish.unit_price), context.getString(R.string.yuan));
    }

    @Override
    public int getItemViewType(int position) {
        // Any row that does not resolve to a dish is treated as a header.
        return getDishByPosition(position) == null ? MENU : DISH;
    }

    @Override
    public int getItemCount() {
        int count = 0;
        if (menuList != null) {
            for (DishMenuModel menu : menuList) {
                // Each category adds its dishes plus one header row, even when it has no dishes.
                count += (menu.dishList == null ? 0 : menu.dishList.size()) + 1;
            }
        }
        return count;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == MENU) {
            return new MenuHolder(inflater.inflate(R.layout.right_menu_item, parent, false));
        }
        return new DishHolder(inflater.inflate(R.layout.right_dish_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MenuHolder) {
            holder.itemView.setContentDescription(String.valueOf(position));
            ((MenuHolder) holder).name.setText(getMenuOfMenuByPosition(position).getMenuName());
            return;
        }
        final DishModel dish = getDishByPosition(position);
        final DishHolder h = (DishHolder) holder;
        // Cleared on dish rows so that a recycled header view does not keep its old position.
        h.itemView.setContentDescription(null);
        h.name.setText(dish.getDishName());
        h.price.setText(priceText(context, dish, shop));
        if (dish.images != null && dish.images.size() > 0) {
            Glide.with(context).load(dish.images.get(0)).placeholder(R.drawable.placeholder_img).into(h.image);
        } else {
            Glide.with(context).load(R.drawable.placeholder_img).into(h.image);
        }
        // The cart map relies on DishModel's default equality, so only the same instance held in
        // dishList finds its count.
        Integer count = shopCart.getShoppingSingleMap().get(dish);
        int num = count == null ? 0 : count;
        h.account.setText(String.valueOf(num));
        // At zero the count and the minus button are hidden, leaving only plus.
        h.account.setVisibility(num > 0 ? View.VISIBLE : View.GONE);
        h.remove.setVisibility(num > 0 ? View.VISIBLE : View.GONE);
        h.add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position from this bind, which is also what notifyItemChanged and
                // ShopCartImp receive.
                addDish(v, dish, position);
            }
        });
        h.remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns false when the dish is not in the cart; the row and ShopCartImp are then
                // left alone.
                if (shopCart.subShoppingSingle(dish)) {
                    notifyItemChanged(position);
                    if (shopCartImp != null) shopCartImp.remove(v, position);
                }
            }
        });
        h.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog is made on each tap; it calls setOnPositiveListener back with this
                // row's position.
                detailsDialog = new GoodsDetailsDialog(context, dish, position, RightDishAdapter.this, shop);
                detailsDialog.show();
            }
        });
    }

    private void addDish(View v, DishModel dish, int position) {
        // Returns false when stock is zero, and then nothing is refreshed or reported; on success
        // the cart has already taken one from dish.number.
        if (shopCart.addShoppingSingle(dish)) {
            notifyItemChanged(position);
            if (shopCartImp != null) shopCartImp.add(v, position);
        }
    }

    /** "Use" in the product details dialog puts one of the dish in the cart. */
    @Override
    public void setOnPositiveListener(View view, DishModel dish, int dishIndex) {
        // dishIndex is the adapter position given to the dialog, so the same row is refreshed.
        addDish(view, dish, dishIndex);
        if (detailsDialog != null) detailsDialog.dismiss();
    }

    static class MenuHolder extends RecyclerView.ViewHolder {
        TextView name;

        MenuHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.right_menu_tv);
        }
    }

    static class DishHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView name;
        TextView price;
        TextView account;
        View add;
        View remove;

        DishHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.right_dish_img);
            name = (TextView) itemView.findViewById(R.id.right_dish_name);
            price = (TextView) itemView.findViewById(R.id.right_dish_price);
            account = (TextView) itemView.findViewById(R.id.right_dish_account);
            add = itemView.findViewById(R.id.right_dish_add);
            remove = itemView.findViewById(R.id.right_dish_remove);
        }
    }
}
