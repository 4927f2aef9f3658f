/*
 * Lists the dishes of one order in a ListView, showing per row the first image, the title, the
 * quantity and a price. getView reuses a given row view or inflates a new one, then fills it from
 * the DishModel at that position. The price comes from the invoice handed to the constructor,
 * through the shared InvoiceViewHelper instance, so it does not depend on the dish.
 */
package io.talvilia.client.module.myOrder.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import io.talvilia.client.R;
import io.talvilia.client.helper.InvoiceViewHelper;
import io.talvilia.client.model.DishModel;
import io.talvilia.client.model.InvoiceModel;
import io.talvilia.client.model.SpacesModel;

import java.util.List;

public class MyOrderDetailsAdapter extends BaseAdapter {
    private List<DishModel> dishModels;
    private InvoiceViewHelper orderUtil;
    private LayoutInflater layoutInflater;
    private Context mContext;
    private SpacesModel spacesModel;
    private InvoiceModel invoiceModel;

    public MyOrderDetailsAdapter(Context mContext, List<DishModel> dishModels, SpacesModel spacesModel,
                                 InvoiceModel invoiceModel) {
        this.mContext = mContext;
        this.invoiceModel = invoiceModel;
        this.dishModels = dishModels;
        this.spacesModel = spacesModel;
        orderUtil = InvoiceViewHelper.getInstance();
        layoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        // The dish list must be non-null; no null check is made here.
        return dishModels.size();
    }

    @Override
    public Object getItem(int position) {
        return dishModels.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they are not stable across changes to the list.
        return position;
    }

    @Override
    public View getView(int position, View v, ViewGroup vg) {
        DishModel dishModel = dishModels.get(position);
        int quantity = dishModel.quantity; //总共数量
        if (v == null) {
            v = layoutInflater.inflate(R.layout.integral_mall_item, null);
        }
        ImageView goodsImg = (ImageView) v.findViewById(R.id.goods_img);
        TextView dishName = (TextView) v.findViewById(R.id.right_dish_name);
        TextView totalNumber = (TextView) v.findViewById(R.id.total_number);
        TextView price = (TextView) v.findViewById(R.id.right_dish_price);
        // Only the first image is shown; a null or empty image list falls to the branch below.
        if (dishModel.images != null && dishModel.images.size() > 0) {
            Glide.with(mContext).load(dishModel.images.get(0)).placeholder(R.drawable.placeholder_img).error(R.drawable.load_failed).into(goodsImg);
        } else {
            // Without images the placeholder drawable itself is loaded, with placeholder_img while
            // loading and load_failed on error.
            Glide.with(mContext).load(R.drawable.placeholder).placeholder(R.drawable.placeholder_img).error(R.drawable.load_failed).into(goodsImg);
        }

        dishName.setText(dishModel.title);
        // A quantity of 3 shows as "X3".
        totalNumber.setText("X" + quantity);

        // Every row binds its price from the same invoice, with null as the third argument.
        orderUtil.bindPayment(invoiceModel, price, null);
        return v;
    }


}
