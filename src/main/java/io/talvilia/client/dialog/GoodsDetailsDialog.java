/*
 * Shows one dish in a dialog: its image, name, remaining count, description and a price, given
 * either in currency or, for shops that pay in points, in points with the virtual currency name.
 * The constructor stores its arguments and builds the whole view at once. The use button is wired
 * to GoodsUseClickListener, which passes the view, the dish and its index to the callback. The
 * public setContentView overloads are empty, so only the super call at the end of initView sets
 * the content.
 */
package io.talvilia.client.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import io.talvilia.client.R;
import io.talvilia.client.base.CustomerApplication;
import io.talvilia.client.helper.LanguageManager;
import io.talvilia.client.helper.LanguageType;
import io.talvilia.client.helper.PriceFormatter;
import io.talvilia.client.helper.ResourceUtil;
import io.talvilia.client.model.DishModel;
import io.talvilia.client.model.ShopDetailsModel;
import io.talvilia.client.view.img.RoundedImageView;

/**
 * @Description: 商品详情弹窗
 */
public class GoodsDetailsDialog extends Dialog {

    private Context context;
    private Button useButton;
    DishModel dish;
    /**
     * Handed back unchanged to the callback so the caller can locate the dish in its own list.
     */
    int dishIndex;
    GoodsDetailsCallback callback;
    private ShopDetailsModel shop;


    public GoodsDetailsDialog(Context context, DishModel dish, int dishIndex, GoodsDetailsCallback callback, ShopDetailsModel shop) {
        super(context, R.style.Dialog);
        this.context = context;
        this.dish = dish;
        this.dishIndex = dishIndex;
        this.callback = callback;
        this.shop = shop;
        // initView reads the fields, so they must all be assigned before this call.
        initView();
    }

    private void initView() {
        setCancelable(true);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.goods_details_popwindow, null);
        RoundedImageView goodsImg = (RoundedImageView) view.findViewById(R.id.goods_img);
        TextView name = (TextView) view.findViewById(R.id.name);
        TextView number = (TextView) view.findViewById(R.id.number);
        TextView content = (TextView) view.findViewById(R.id.content);
        TextView integral = (TextView) view.findViewById(R.id.integral);
        TextView integral_text = (TextView) view.findViewById(R.id.integral_text);
        useButton=(Button)view.findViewById(R.id.use_but);

        name.setText(dish.getDishName());
        String text = ResourceUtil.getFormattedString(R.string.remaining_1, dish.number);
        number.setText(text);
        // 人民币
        if(LanguageManager.getInstance().getLanguage() == LanguageType.LANGUAGE_CN.code){
            integral_text.setText(CustomerApplication.getResString(R.string.yuan));
            integral.setText(dish.getDishPrice() + "");
        }else{
            integral.setText(CustomerApplication.getResString(R.string.yuan) + " " + dish.getDishPrice());
        }
        if (shop != null && shop.payment_type != null) {
            // 积分
            if (shop.payment_type.equals("point")) {
                integral.setText(dish.getIntegral() + "");
                integral_text.setText(PriceFormatter.getVirtualCurrencyName());
            }
        }
        content.setText(dish.description);

        // Only the first image is loaded; a null or empty list falls back to the bundled
        // placeholder.
        if (dish.images != null && dish.images.size() > 0) {
            Glide.with(context).load(dish.images.get(0)).into(goodsImg);
        } else {
            Glide.with(context).load(Integer.valueOf(R.drawable.placeholder)).into(goodsImg);
        }

        // The button is only ever enabled here, so with zero or fewer remaining it keeps the state
        // the layout gives it.
        if (dish.number>0){
            useButton.setEnabled(true);
        }
        useButton.setOnClickListener(new GoodsUseClickListener(this));
        // The super call is needed because this class's own setContentView overloads discard their
        // argument.
        super.setContentView(view);
    }

    /**
     * Left empty, so outside calls cannot replace the view built in initView.
     */
    @Override
    public void setContentView(View view) {

    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {

    }

    @Override
    public void setContentView(int layoutResID) {

    }

    //使用按钮点击回调
    public interface GoodsDetailsCallback {
        /**
         * Called on each use-button click with the clicked view, the dish and its index.
         */
        void setOnPositiveListener(View view, DishModel dish, int dishIndex);
    }
}
