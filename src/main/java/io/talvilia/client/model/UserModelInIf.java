/*
 * Bundles a user's profile with their organizations, spaces, locks, home locations, memberships
 * and related account data. equalsUser compares the profile fields of two such bundles through the
 * two isSame overloads, and toString prints only a subset of the fields.
 */
package io.talvilia.client.model;

import android.text.TextUtils;

import io.talvilia.client.bean.LocationModel;

import java.util.List;

public class UserModelInIf extends BaseModel {

    public LocationModel home_location;

    public UserModel user;
    public OrganizationModel organization;
    public List<SpacesModel> spaces;
    public List<SpacesModel> member_spaces;
    public List<LocksModel> locks; // 所加锁
    public List<UserModel> organization_members;
    public List<String> has_operator_authority_in;
    public List<Integer> location_shop_ids;

    public List<LocationModel> home_locations;
    public String home_location_id;

    public List<CustomerMembershipsModel> customer_memberships;

    public TalviliaBean talvilia;
    public String phone_num;
    public String status;

    public List<OrganizationModel> organizations;
    public boolean space_admin;

    /**
     * Returns true for the same reference. It returns false when obj is null or of another class,
     * when either side lacks a user, or when the other user's avatarFile is non-null. Only after
     * those checks does it compare avatar, nickname, birthday, description, gender and the
     * interest and skill lists, so two bundles can count as equal even when their other fields
     * differ.
     */
    public boolean equalsUser(Object obj) {
        if (this != obj) {
            if (obj != null && getClass() == obj.getClass()) {
                UserModelInIf userModelInIf = (UserModelInIf) obj;
                if (user != null && userModelInIf.user != null) {
                    if (userModelInIf.user.avatarFile != null) {
                        return false;
                    }
                    if (!(isSame(user.avatar, userModelInIf.user.avatar)
                            && isSame(user.nickname, userModelInIf.user.nickname)
                            && isSame(user.birthday, userModelInIf.user.birthday)
                            && isSame(user.description, userModelInIf.user.description)
                            && isSame(user.gender, userModelInIf.user.gender)
                            && isSame(user.interest_list, userModelInIf.user.interest_list)
                            && isSame(user.skill_list, userModelInIf.user.skill_list)
                    )) {
                        return false;
                    }
                } else {
                    return false;
                }
            } else {
                return false;
            }
        }

        return true;
    }


    /**
     * Treats null and "" as equal to each other; otherwise both values must be non-empty and
     * equal, so "a" against "" is false.
     */
    public boolean isSame(String a, String b) {
        return (TextUtils.isEmpty(a) && TextUtils.isEmpty(b)) ||
                (!TextUtils.isEmpty(a) && !TextUtils.isEmpty(b) && a.equals(b));
    }

    /**
     * Two null lists are equal; otherwise lists match when their toString output matches, so
     * element order matters and a null list never equals an empty one.
     */
    public boolean isSame(List<String> a, List<String> b) {

        return (a == null && b == null) ||
                (a != null && b != null && a.toString().equals(b.toString()));

    }



    public static class TalviliaBean extends BaseModel {
        public String name;
        public String avatar;
        public String title;
        public String yunxin_id;

    }


    /**
     * Prints only some fields and leaves out home locations, memberships and the rest.
     */
    @Override
    public String toString() {
        return "UserModelInIf{" +
                "user=" + user +
                ", organization=" + organization +
                ", spaces=" + spaces +
                ", locks=" + locks +
                ", organization_members=" + organization_members +
                ", phone_num=" + phone_num +
                ", status=" + status +
                '}';
    }
}
