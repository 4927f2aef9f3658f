/*
 * Counts of allowed and entered users, plus each user registration's name, phone number and
 * status.
 */
package io.talvilia.client.model;

import java.util.List;

public class RequisitionsModel extends BaseModel {

    public int allow_enterd_count;

    public int entered_count;
    public List<UserRegistrationsBean> user_registrations;


    public static class UserRegistrationsBean extends BaseModel{

        public String name;
        public String phone_num;
        public String status;


    }
}
