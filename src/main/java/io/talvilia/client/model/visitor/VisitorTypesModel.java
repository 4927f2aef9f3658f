/*
 * Describes one visitor type: an enabled flag, a name, five nested option groups and a list of
 * form field definitions. The nested classes are static and, unlike the outer class, do not extend
 * BaseModel.
 */
package io.talvilia.client.model.visitor;

import io.talvilia.client.model.BaseModel;

import java.util.List;

public class VisitorTypesModel extends BaseModel {


    public boolean enabled;
    public String name;
    public NdaBean nda;
    public PhotoBean photo;
    public BadgeBean badge;
    public ArrivalBean arrival;
    public PlusOneBean plus_one;
    public List<FieldsBean> fields;

    /**
     * Its three flag fields are typed Object, so they may hold non-boolean values and need a type
     * check before use.
     */
    public static class NdaBean {
        public Object enabled;
        public Object allow_decline;
        public Object nda_text;
        /**
         * Primitive int, so an unset value reads as 0 rather than null.
         */
        public int resign_after;
    }

    public static class PhotoBean {
        public Object enabled;
    }

    public static class BadgeBean {
        public Object enabled;
        public Object auto_print;
        public int badge_template;
    }

    public static class ArrivalBean {
        public Object enabled;
        public String message_type; //wechat,  sms: 短信,   wechat: 微信公众号,  ding-ding: 钉钉
        public Object message_value;
    }

    public static class PlusOneBean {
        public Object enabled;
    }

    public static class FieldsBean {
        public boolean required;
        public String field_type; //Binary
        public boolean modifable;
        public String name;
        public boolean custom;
        public String field_name;
        public boolean deletable;
        public List<String> options;
    }
}
