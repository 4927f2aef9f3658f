/*
 * Holds the data for one payment request: a name, an Integer amount, a channel, a return URL and
 * optional extra, remark and attach strings. All of these are set once through one of three
 * constructors, and no setters are shown. Only the name, the return URL and extra can be read back
 * through getters.
 */
package cn.velsalin.model;

import cn.velsalin.callback.Entity;

public class PaymentInfo implements Entity {
    private String name;
    private String extra;
    private Integer amount;
    private String channel;
    private String returnUrl;
    private String remark;
    private String attach;

    public PaymentInfo(String name, Integer amount, String channel, String returnUrl, String extra) {
        this.name = name;
        this.amount = amount;
        this.channel = channel;
        this.returnUrl = returnUrl;
        this.extra = extra;
    }

    /**
     * The four-argument form leaves extra, remark and attach null; the explicit null matches the
     * field default.
     */
    public PaymentInfo(String name, Integer amount, String channel, String returnUrl) {
        this.name = name;
        this.extra = null;
        this.amount = amount;
        this.channel = channel;
        this.returnUrl = returnUrl;
    }

    /**
     * The full form also sets remark and attach, which the five-argument form leaves null.
     */
    public PaymentInfo(String name, Integer amount, String channel, String returnUrl, String extra,String remark, String attach) {
        this.name = name;
        this.amount = amount;
        this.channel = channel;
        this.returnUrl = returnUrl;
        this.extra = extra;
        this.remark = remark;
        this.attach = attach;
    }

    public String getName() {
        return name;
    }

    public String getReturnUrl() {
        return returnUrl;
    }

    public String getExtra() {
        return extra;
    }
}
