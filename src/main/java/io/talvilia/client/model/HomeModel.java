package io.talvilia.client.model;

import io.talvilia.client.bean.Credit;
import io.talvilia.client.bean.LocationModel;
import io.talvilia.client.bean.SpaceSetting;

import java.io.Serializable;
import java.util.List;

/**
 * Home data of the signed-in user for the current space.
 */
public class HomeModel extends BaseModel {
    public UserModel user;
    public SpacesModel space;
    public SpaceSetting settings;
    public MembershipModel membership;
    public List<LocationModel> locations;
    public List<LocationModel> home_locations;
    public List<OrganizationModel> organizations;
    /**
     * The parties that can pay for the user's orders; the pay flow takes one of them.
     */
    public List<SalesCustomersModel> sales_customers;
    public List<CustomerMembershipsModel> customer_memberships;
    public List<InvoiceModel> invoices;
    public List<LockPermissions> lock_permissions;
    public List<ActivityModel> activities;
    public List<AnnouncementsModel> announcements;
    public List<AppModulesModel> apps;
    public List<NewsModel> news;
    public int unread_count;

    /**
     * A lock the user may open between start_at and end_at (epoch seconds).
     */
    public static class LockPermissions implements Serializable {
        public LocksModel lock;
        /**
         * Epoch seconds. The lock may be opened only between start_at and end_at.
         */
        public long start_at;
        public long end_at;
    }

    public static class PointsModel implements Serializable {
        /**
         * The points balance is a double, so it can hold fractions.
         */
        public double balance;

        public double getBalance() {
            return balance;
        }
    }

    /**
     * A paying party: the user himself (foreign_type "user") or an organization ("org", foreign_id
     * is its id). isSelected is client state.
     */
    public static class SalesCustomersModel extends BaseModel {
        public String name;
        public String full_name;
        public String foreign_type;
        /**
         * An int, whereas the inherited BaseModel id is a String.
         */
        public int foreign_id;
        /**
         * The credits held by this paying party.
         */
        public List<Credit> credits;
        public PointsModel points;
        public boolean isSelected;
    }
}
