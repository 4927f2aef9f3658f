/*
 * Serializable balance record for one space: which space, which resource kind the balance pays
 * for, whether it belongs to a user or an organisation, and the amount. Constants name the string
 * values for the customer and resource type fields, and static getters expose the three resource
 * values.
 */
package io.talvilia.client.bean;

/**
 * 用户余额
 */
public class Credit implements java.io.Serializable {

    /**
     * Values for customer_type: a personal balance or an organisation's.
     */
    public final static String CREDIT_CUSTOMER_USER = "user";
    public final static String CREDIT_CUSTOMER_ORG = "org";
    /**
     * Values for resource_type, one per kind of resource the credit covers.
     */
    public final static String CREDIT_TYPE_PRINT = "printing";
    public final static String CREDIT_TYPE_DESK = "desk";
    public final static String CREDIT_TYPE_BOOKING = "booking";


    private String space_id;
    private String space_name;
    private String resource_type;
    private String customer_type;
    private double balance;
    private String organization_name;

    /**
     * Static accessors that return the constants unchanged; there are none for the customer types.
     */
    public static String getCreditTypeDesk(){
        return CREDIT_TYPE_DESK;
    }
    public static String getCreditTypeBooking(){return CREDIT_TYPE_BOOKING;}
    public static String getCreditTypePrint(){return CREDIT_TYPE_PRINT;}

    public String getSpace_id() {
        return space_id;
    }

    public void setSpace_id(String space_id) {
        this.space_id = space_id;
    }

    public String getSpace_name() {
        return space_name;
    }

    public void setSpace_name(String space_name) {
        this.space_name = space_name;
    }

    public String getResource_type() {
        return resource_type;
    }

    public void setResource_type(String resource_type) {
        this.resource_type = resource_type;
    }

    public String getCustomer_type() {
        return customer_type;
    }

    public void setCustomer_type(String customer_type) {
        this.customer_type = customer_type;
    }

    public double getBalance() {
        return balance;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }

    public String getOrganization_name() {
        return organization_name;
    }

    public void setOrganization_name(String organization_name) {
        this.organization_name = organization_name;
    }

    /**
     * Prints all six fields; balance shows as a double, for example 12.0.
     */
    @Override
    public String toString() {
        return "Credit{" +
                "space_id='" + space_id + '\'' +
                ", space_name='" + space_name + '\'' +
                ", resource_type='" + resource_type + '\'' +
                ", customer_type='" + customer_type + '\'' +
                ", balance=" + balance +
                ", organization_name='" + organization_name + '\'' +
                '}';
    }

}
