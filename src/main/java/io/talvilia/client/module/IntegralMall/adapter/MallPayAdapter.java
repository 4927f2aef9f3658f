/*
 * Shows the dishes of a shopping map as list rows, each with an image, a name, a per-item price
 * and a quantity. The constructor copies the map's keys into a list, so row positions follow the
 * map's key iteration order. The map still supplies each row's quantity. Only the first myPosition
 * rows are reported until allShow widens the count to every dish. Prices appear in currency or in
 * points, depending on the shop's payment type.
 */
package io.talvilia.client.module.IntegralMall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import io.talvilia.client.R;
import io.talvilia.client.base.CustomerApplication;
import io.talvilia.client.helper.PriceFormatter;
import io.talvilia.client.helper.ResourceUtil;
import io.talvilia.client.helper.SystemUtils;
import io.talvilia.client.model.DishModel;
import io.talvilia.client.model.ShopDetailsModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MallPayAdapter extends BaseAdapter{
    private LayoutInflater layoutInflater;
    private Map<DishModel, Integer> shoppingSingle;
    // number of items currently shown, capped at the number of dishes
    private int myPosition;
    private Context mContext;
    private List<DishModel> dishModels;
    private ShopDetailsModel shopDetailsModel;

    /**
     * Clamps the requested number of visible rows to the dish count. For example, 5 requested with
     * 3 dishes gives 3, while 2 requested with 3 dishes stays 2.
     */
    public MallPayAdapter(Context mContext, Map<DishModel, Integer> shoppingSingle, ShopDetailsModel shopDetailsModel, int myPosition) {
        this.mContext = mContext;
        this.shopDetailsModel = shopDetailsModel;
        this.shoppingSingle = shoppingSingle;
        dishModels=new ArrayList<DishModel>(shoppingSingle.keySet());
        layoutInflater=LayoutInflater.from(mContext);

        if(dishModels==null){
            this.myPosition = 0;
        }else{
            if(myPosition<dishModels.size()){
                this.myPosition = myPosition;
            }else{
                this.myPosition = dishModels.size();
            }
        }
    }

    /**
     * Expands the list to every dish and asks the attached list view to redraw.
     */
    public void allShow(){
        this.myPosition = dishModels.size();
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return myPosition;
    }

    @Override
    public Object getItem(int position) {
        return dishModels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        final DishModel dishModel=dishModels.get(position);
        // The dish comes from the map's own key set, so the lookup finds its quantity, which is
        // then unboxed to int.
        int count=shoppingSingle.get(dishModel);
        View inflate=view;
        // Reuses a recycled row when the list supplies one and inflates a new row only otherwise.
        if(inflate==null){
            inflate=layoutInflater.inflate(R.layout.integral_mall_order_item,null);
        }
        ImageView goodsImg=(ImageView)inflate.findViewById(R.id.goods_img);
        TextView totalNumber=(TextView)inflate.findViewById(R.id.total_number);
        TextView name=(TextView)inflate.findViewById(R.id.right_dish_name);
        TextView dishPrice=(TextView)inflate.findViewById(R.id.right_dish_price);
        // Loads the dish's first image; when there are no images, the placeholder drawable itself
        // is loaded.
        if (dishModel.images != null && dishModel.images.size() > 0){
            Glide.with(CustomerApplication.getContext())
                    .load(dishModel.images.get(0))
                    .placeholder(R.drawable.placeholder_img)
                    .error(R.drawable.load_failed)
                    .into(goodsImg);
        }else{
            Glide.with(CustomerApplication.getContext())
                    .load(Integer.valueOf(R.drawable.placeholder_img))
                    .placeholder(R.drawable.placeholder_img)
                    .error(R.drawable.load_failed)
                    .into(goodsImg);
        }

        name.setText(dishModel.getDishName());
        String unit=mContext.getResources().getString(R.string.yuan);
        double total_price=dishModel.unit_price*count;
        double price=dishModel.unit_price;
        // For shops that take points, the unit switches to the virtual currency name and the price
        // to the dish's point value. For example, point 50 with quantity 3 shows 50 per item and
        // "x3".
        if(shopDetailsModel.payment_type.equals("point")){
            unit=PriceFormatter.getVirtualCurrencyName();
            total_price=dishModel.point*count;
            price=dishModel.point;
        }
        dishPrice.setText(ResourceUtil.getFormattedString(R.string.number_points1, SystemUtils.formatNumber(price),unit));
        totalNumber.setText("x"+count);
        return inflate;
    }
}
