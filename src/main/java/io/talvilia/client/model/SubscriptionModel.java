/*
 * Describes a subscription: its customer, status, start, end and deposit due dates, unit counts
 * and amounts, location and space, the sales areas it covers, and the provider's contact and bank
 * account details. Status pairs each status value with a label read from string resources and with
 * background and text color resources for display.
 */
package io.talvilia.client.model;

import io.talvilia.client.R;
import io.talvilia.client.base.CustomerApplication;
import io.talvilia.client.bean.LocationModel;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class SubscriptionModel extends BaseModel {

    public Status status;

    public OrganizationModel sales_customer;

    /**
     * These dates are held as Date objects, unlike the long timestamps used by the reservation and
     * task models.
     */
    public Date start_date;
    public Date end_date;
    public Date deposit_due_date;

    /**
     * remain_units and units are stored separately; this class does not derive one from the other.
     */
    public int remain_units;
    public double deposit;
    public String deposit_cycles;
    public double total_amount;
    public int units;
    public String serial;
    public LocationModel location;
    public SpacesModel space;

    public List<SalesAreas> sales_areas;

    public Provider provider;

    public class Provider extends BaseModel {
        public String contact_email;
        public String contact_name;
        public String contact_phone;
        public String info;
        public String physical_address;

        public String account_name;
        public String account_bank;
        public String account_number;
    }

    /**
     * Each label is fetched by CustomerApplication.getString2 once, when the enum class is first
     * initialized, so a later change of language does not reach it. approving, waiting_approving
     * and already_approving share one label, drawable and color, so the display cannot tell them
     * apart.
     */
    public enum Status implements Serializable {
        active(CustomerApplication.getString2(R.string.signed), R.drawable.green_round, R.color.main_green),
        expiring(CustomerApplication.getString2(R.string.expiring), R.drawable.orange_round, R.color.text_color_orange_ff),
        cancelled(CustomerApplication.getString2(R.string.has_been_cancle), R.drawable.gray_round, R.color.color_black_999999),
        ended(CustomerApplication.getString2(R.string.ended_str), R.drawable.gray_round, R.color.color_black_999999),
        draft(CustomerApplication.getString2(R.string.draft), R.drawable.blue_round, R.color.text_color_blue_475),
        rejected(CustomerApplication.getString2(R.string.rejected), R.drawable.red_ff57_round, R.color.radioButtonChecked_ff57),
        approving(CustomerApplication.getString2(R.string.approving), R.drawable.blue_47_round, R.color.text_color_blue_47),
        waiting_approving(CustomerApplication.getString2(R.string.approving), R.drawable.blue_47_round, R.color.text_color_blue_47),
        already_approving(CustomerApplication.getString2(R.string.approving), R.drawable.blue_47_round, R.color.text_color_blue_47);

        public String name;
        public int bgRes;
        public int textColor;

        Status(String name, int bgRes, int textColor) {
            this.name = name;
            this.bgRes = bgRes;
            this.textColor = textColor;
        }
    }

    public class SalesAreas extends BaseModel {
        public String area_id;
        public int units;
        public String sales_subscription_id;
        public String area_name;
        public double price;
        public double unit_price;
        /**
         * desk_ids is one string, not a list.
         */
        public String desk_ids;
        public String area_type;
        public String state;
        public String charge_type;
    }
}
