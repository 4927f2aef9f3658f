/*
 * Plain holder of general settings: booleans, strings, an int and untyped Object slots, with no
 * methods or defaults beyond Java's false, 0 and null.
 */
package io.talvilia.client.model.visitor;

import io.talvilia.client.model.BaseModel;

import java.util.List;

public class GeneralModel extends BaseModel {

    public String area_renting_type;
    public String language;//zh_CN:中文简体; en_US:English; zh_Hant_CN:中文繁体
    public boolean auto_sign_out;//访客是否自动签退
    public String finance_number_format;
    public boolean device_account_binding_setting;
    public boolean enable_fallback;
    /**
     * Typed Object, so readers must check the runtime type before casting.
     */
    public Object fallback_user;
    public boolean email;
    public boolean wechat;
    public boolean sms;
    public boolean enable_host;
    public boolean allow_sign_out;
    public Object logo;
    public Object image_url;
    public Object accent_color;
    public int service_request_follow_up_cycle;
    public boolean dingding;
    public boolean hide_logo;
    /**
     * Wildcard list: elements can be read only as Object.
     */
    public List<?> slide_urls;
}
