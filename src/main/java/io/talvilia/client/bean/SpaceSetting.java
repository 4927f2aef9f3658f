/*
 * Space-level settings model that extends BaseModel. It holds a virtual currency with a name and
 * rate, a list of capability strings, the currency display name, the point display-rate setting
 * and a rule document address.
 */
package io.talvilia.client.bean;

import io.talvilia.client.model.BaseModel;

import java.util.List;

public class SpaceSetting extends BaseModel {

    /**
     * name : 比特币
     * rate : 7
     */

    public VirtualCurrency virtual_currency;
    public List<String> capabilities;
    /**
     * virtual_currency_name : 明星币
     * point_show_rate_setting : 3:1
     */

    private String virtual_currency_name;
    private String point_show_rate_setting;

    // 积分规则文档
    private String point_rule_doc_url;

    public String getVirtual_currency_name() {
        return virtual_currency_name;
    }

    public void setVirtual_currency_name(String virtual_currency_name) {
        this.virtual_currency_name = virtual_currency_name;
    }

    public String getPoint_show_rate_setting() {
        return point_show_rate_setting;
    }

    public void setPoint_show_rate_setting(String point_show_rate_setting) {
        this.point_show_rate_setting = point_show_rate_setting;
    }

    @Override
    public String toString() {
       // Only the two private string fields are printed; virtual_currency, capabilities and the
       // rule document address are left out.
       return "SpaceSetting{" +
                "virtual_currency_name='" + virtual_currency_name + '\'' +
                ", point_show_rate_setting='" + point_show_rate_setting + '\'' +
                '}';
    }

    /**
     * This is a non-static inner class, so creating one in code needs an enclosing SpaceSetting
     * instance.
     */
    public class VirtualCurrency {
        public String name;
        public double rate;
    }
}
