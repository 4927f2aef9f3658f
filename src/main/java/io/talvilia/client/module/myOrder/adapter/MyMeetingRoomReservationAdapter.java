/*
 * Shows the line items of one invoice in a ListView, one row per item with a product image, name
 * and price. getView reuses a row view when given one, fills it from the item, and formats the
 * price by the invoice's payment_type. The invoice's invoice_type decides the rest: product
 * reservations also show a unit count, while meeting-room and desk reservations show an extra
 * image and open a details screen on tap. Every row shares the same InvoiceModel and Activity.
 */
package io.talvilia.client.module.myOrder.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import io.talvilia.client.R;
import io.talvilia.client.base.CustomerApplication;
import io.talvilia.client.helper.InvoiceViewHelper;
import io.talvilia.client.helper.PriceFormatter;
import io.talvilia.client.helper.ResourceUtil;
import io.talvilia.client.helper.SystemUtils;
import io.talvilia.client.model.InvoiceModel;
import io.talvilia.client.navigation.Navigator;
import io.talvilia.client.util.TextUtilTalvilia;

import java.util.List;

public class MyMeetingRoomReservationAdapter extends BaseAdapter {
    Activity activity;
    InvoiceModel invoiceModel;
    private List<InvoiceModel.LineItemModel> lineItemModels;
    private InvoiceViewHelper orderUtil;
    private LayoutInflater layoutInflater;

    public MyMeetingRoomReservationAdapter(Activity activity, List<InvoiceModel.LineItemModel> lineItemModels, InvoiceModel invoiceModel) {
        this.activity = activity;
        this.invoiceModel = invoiceModel;
        this.lineItemModels = lineItemModels;
        orderUtil = InvoiceViewHelper.getInstance();
        layoutInflater = LayoutInflater.from(activity);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView shows no rows.
        return lineItemModels == null ? 0 : lineItemModels.size();
    }

    @Override
    public Object getItem(int position) {
        // Unlike getCount, this expects a non-null list and a position within it.
        return lineItemModels.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are positions, so they do not follow an item once the list changes.
        return position;
    }

    @Override
    public View getView(int position, View v, ViewGroup vg) {
        final InvoiceModel.LineItemModel model = lineItemModels.get(position);
        if (v == null) {
            // Inflating with a null parent leaves the row without parent layout params.
            v = layoutInflater.inflate(R.layout.meeting_rom_reservation_item, null);
        }
        ImageView goodsImg = (ImageView) v.findViewById(R.id.goods_img);
        ImageView image = (ImageView) v.findViewById(R.id.image);
        TextView dishName = (TextView) v.findViewById(R.id.right_dish_name);
        TextView units = (TextView) v.findViewById(R.id.units);
        TextView price = (TextView) v.findViewById(R.id.right_dish_price);
        Glide.with(CustomerApplication.getContext()).load(model.image)//加载图片
                .placeholder(R.drawable.placeholder)//占位图
                .error(R.drawable.placeholder).into(goodsImg);//错误展示图片
        TextUtilTalvilia.setText(dishName, model.product_name);
        // Hidden first on every bind, because a reused row may still show the count from an
        // earlier product reservation row.
        units.setVisibility(View.INVISIBLE);

        // An empty payment_type and "money" both show the money total through the price_2 string;
        // "point" shows total_points instead. Any other value leaves the price text as it was.
        if (TextUtils.isEmpty(invoiceModel.payment_type)) {
            TextUtilTalvilia.setText(price, ResourceUtil.getFormattedString(R.string.price_2, PriceFormatter.formatPriceIfPositive(model.total_amount)));
        } else if (invoiceModel.payment_type.equals("point")) {
            TextUtilTalvilia.setText(price, PriceFormatter.formatPointsIfPositive(model.total_points));
        } else if (invoiceModel.payment_type.equals("money")) {
            TextUtilTalvilia.setText(price, ResourceUtil.getFormattedString(R.string.price_2, PriceFormatter.formatPriceIfPositive(model.total_amount)));
        }
        if (invoiceModel != null) {
            // Only product reservations show a quantity, such as "x" followed by the formatted
            // units.
            if ("product_reservation".equalsIgnoreCase(invoiceModel.invoice_type)) {//积分商城
                units.setVisibility(View.VISIBLE);
                TextUtilTalvilia.setText(units, "x" + SystemUtils.formatNumber(model.units));
            }
            // Meeting-room and desk reservations make the whole row tappable and show the extra
            // image; the tap handler compares invoice_type again to pick the screen.
            if ("reservation".equalsIgnoreCase(invoiceModel.invoice_type) || "desk_reservation".equalsIgnoreCase(invoiceModel.invoice_type)) {
                image.setVisibility(View.VISIBLE);
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (invoiceModel.invoice_type.equals("reservation")) {//预约会议室
                            // Meeting-room reservations open their details by the line item's
                            // resource id.
                            Navigator.openMyMeetingRoomReservationDetails(activity, model.resource.resource_id);
                        } else if (invoiceModel.invoice_type.equals("product_reservation")) {
                            Navigator.openMyMallOrderDetails(activity, invoiceModel);
                        } else if (invoiceModel.invoice_type.equals("desk_reservation")) {
                            // Desk reservations open their own details screen, again keyed by the
                            // resource id.
                            Navigator.openStationReservationDetails(activity, model.resource.resource_id);//工位预约
                        }
                    }
                });
            } else {
                // Kept invisible rather than gone, so the row keeps the same layout for every
                // invoice type.
                image.setVisibility(View.INVISIBLE);
            }
        }
        return v;
    }
}
