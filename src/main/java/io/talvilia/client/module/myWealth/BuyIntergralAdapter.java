/*
 * Feeds a RecyclerView with rows of point packages, each row showing the package's points, its
 * bonus points and a selected or unselected icon. The caller supplies the activity, the first list
 * and a listener, and setData swaps in a new list and redraws every row. Tapping a row passes that
 * row's Price to the listener. The adapter never changes selection itself, so a new icon appears
 * only after the rows are bound again.
 */
package io.talvilia.client.module.myWealth;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import io.talvilia.client.R;
import io.talvilia.client.bean.Price;
import io.talvilia.client.callback.BuyIntegralItemListener;
import io.talvilia.client.helper.PriceFormatter;
import io.talvilia.client.helper.SystemUtils;
import io.talvilia.client.util.TextUtilTalvilia;

import java.util.ArrayList;
import java.util.List;

public class BuyIntergralAdapter extends RecyclerView.Adapter<BuyIntergralAdapter.ViewHolder> {
    /**
     * Replaced by the constructor and by setData; it may be null, which getItemCount treats as
     * empty.
     */
    private List<Price> integralList=new ArrayList<>();
    private Activity activity;
    BuyIntegralItemListener buyIntegralInterface;

    public BuyIntergralAdapter(Activity activity,List<Price> integralList,BuyIntegralItemListener buyIntegralInterface) {
        this.activity = activity;
        this.integralList = integralList;
        this.buyIntegralInterface=buyIntegralInterface;
    }

    @Override
    public BuyIntergralAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(activity).inflate(R.layout.item_buy_integral, parent, false);
        return new ViewHolder(v);
    }


    /**
     * Keeps the caller's list reference and rebinds every row, which is how a changed selection
     * becomes visible.
     */
    public void setData(List<Price> integralList) {
        this.integralList = integralList;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Price price = integralList.get(position);
        // Null entries get no text, icon or click listener.
        if(price!=null) {
            TextUtilTalvilia.setText(holder.tvIntegral, SystemUtils.getFormattedString(R.string.placeholder_points, PriceFormatter.formatPoints(price.number)));
            TextUtilTalvilia.setText(holder.tvIntegralContent, SystemUtils.getFormattedString(R.string.points_back, PriceFormatter.formatPoints(price.gift_number)));

            if(price.isSelected()){ //选择购买
                holder.image.setBackgroundResource(R.drawable.img_icon_yes);
            }else{  //非选择
                holder.image.setBackgroundResource(R.drawable.img_icon_kong);
            }
            // A fresh listener is set on each bind so a recycled row reports the Price it now
            // shows, not an earlier one.
            holder.rlBuyIntegral.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(buyIntegralInterface!=null){
                        buyIntegralInterface.onClickBuyIntegralItem(price);
                    }
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of failing.
        return integralList == null ? 0 : integralList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvIntegral,tvIntegralContent;
        private RelativeLayout rlBuyIntegral;
        private ImageView image;
        /**
         * Looks up the four row views once per holder so each bind reuses them.
         */
        public ViewHolder(View view) {
            super(view);
            rlBuyIntegral= (RelativeLayout) view.findViewById(R.id.rl_buy_integral);
            tvIntegral= (TextView) view.findViewById(R.id.tv_integral);
            tvIntegralContent= (TextView) view.findViewById(R.id.tv_integral_conteng);
            image= (ImageView) view.findViewById(R.id.image);
        }

    }
}
