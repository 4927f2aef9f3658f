/*
 * Describes a service order with requester, organization, service details, paid price and status.
 * created_at and updated_at are longs read as Date through DateUtils2.secondsToDate. Status holds,
 * for each order state, its label text, a background drawable and a text color.
 */
package io.talvilia.client.model;

import io.talvilia.client.R;
import io.talvilia.client.base.CustomerApplication;
import io.talvilia.client.helper.DateUtils2;

import java.io.Serializable;
import java.util.Date;

/**
 * 订单
 */
public class OrderModel extends BaseModel {

    public String  notes;
    public String  organization_name;
    public int     service_id;
    public UserModel user;
    public long   created_at;
    public String user_name;
    public int    organization_id;
    public String phone_num;
    public int    paid_price;
    public long updated_at;
    public Status status;
    public ServiceProviderModel.ServicesModel.ServiceCategory service_parent_category;
    public String  wechat;
    public String  service_name;
    public ServiceProviderModel.ServicesModel.ServiceCategory service;
    public int     service_provider_id;
    public ServiceProviderModel.ServicesModel service_provider ;


    public Date getCreated_at() {
        return DateUtils2.secondsToDate(created_at);
    }

    public Date getUpdated_at() {
        return DateUtils2.secondsToDate(updated_at);
    }

    /**
     * Unlike InvoiceModel.Status, name holds resolved text. CustomerApplication.getString2 runs
     * once, when this enum class is first initialized, and that text is kept for the life of the
     * process. Two constants reuse the same string resources as other screens.
     */
    public static enum Status implements Serializable {
        requested(CustomerApplication.getString2(R.string.apply_for),R.drawable.border_bg_blue,R.color.text_color_orange_f9),
        request_accepted(CustomerApplication.getString2(R.string.accept_order),R.drawable.border_bg_orange, R.color.text_color_blue_4a),
        completed(CustomerApplication.getString2(R.string.has_been_completed), R.drawable.border_bg_grey, R.color.main_green),
        canceled(CustomerApplication.getString2(R.string.has_been_cancle), R.drawable.border_bg_gray,R.color.member_text_color_gray_72),
        rejected(CustomerApplication.getString2(R.string.reject),R.drawable.border_bg_red,R.color.radioButtonChecked_ff);

        /**
         * This String field is separate from Enum.name(), which still returns identifiers such as
         * request_accepted.
         */
        public String name;
        public int    bgRes;
        public int    textColor;

        private Status(String name, int bgRes, int textColor) {
            this.name = name;
            this.bgRes = bgRes;
            this.textColor = textColor;
        }
    }
}
