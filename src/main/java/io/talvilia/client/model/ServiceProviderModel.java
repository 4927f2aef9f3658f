/*
 * Describes a service provider with its contact details, the services it offers and the cities it
 * serves. ServicesModel describes one service: its prices kept as strings, its category and parent
 * category, and a nested services list of its own type, so one service can contain further
 * services.
 */
package io.talvilia.client.model;

import java.util.List;

public class ServiceProviderModel extends BaseModel {

    public String logo;
    public String full_name;
    public String contact_wechat;
    public String contact_phone;
    public String contact_email;
    public String address;
    public String website;
    public String notes;
    public String description;
    public String oneliner;
    public String contact_name;
    public String contact_qq;
    public String name;
    public int created_by;
    public String city;

    public List<ServicesModel> services;

    public List<CitiesModel> cities;

    public static class ServicesModel extends BaseModel {
        /**
         * accid is typed Object, so callers must check its runtime type before use.
         */
        public Object accid;
        public String description;
        public String name;
        /**
         * list_price and member_price are strings, so they have to be parsed before any
         * arithmetic.
         */
        public String list_price;
        public int service_provider_id;
        public int service_category_id;
        public String oneliner;
        public String member_price;
        public String conditions;
        public String category_name;
        public String parent_category_name;
        public String contact_phone;
        public int created_by;
        public String logo;
        public boolean is_enabled;
        public List<ServicesModel> services;

        public ServiceCategory service_category;
        public ServiceCategory service_parent_category;

        public class ServiceCategory extends BaseModel {
            public String name;
        }
    }

    public static class CitiesModel extends BaseModel {
        public String name;
    }
}
