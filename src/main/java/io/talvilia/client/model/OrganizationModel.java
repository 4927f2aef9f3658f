/*
 * An organization's names, logo, description and the current user's roles in it. The three role
 * checks scan roles the same way and report whether a given role string is present.
 */
package io.talvilia.client.model;

import java.util.List;

public class OrganizationModel extends BaseModel {
    public String name;
    public String name_pinyin;
    public String full_name;
    public String full_name_pinyin;
    public String logo;
    public String foreign_type;
    public String description;
    public List<String> roles;
    //判断是否是财务角色
    public boolean isFinance() {
        // A null or empty roles list returns false. Matching is exact and case-sensitive, so
        // "Finance" does not count. A duplicate entry changes nothing, since the scan stops at the
        // first hit.
        if(roles!=null){
            for (String role : roles) {
                if("finance".equals(role)){
                    return true;
                }
            }
        }
        return false;
    }
    //判断是否是员工的角色
    public boolean isEmployee() {
        if(roles!=null){
            for (String role : roles) {
                if("employee".equals(role)){
                    return true;
                }
            }
        }
        return false;
    }

    //判断是否是雇主的角色
    public boolean isEmployer() {
        if(roles!=null){
            for (String role : roles) {
                if("employer".equals(role)){
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public String toString() {
        return "OrganizationModel{" +
                "name='" + name + '\'' +
                ", name_pinyin='" + name_pinyin + '\'' +
                ", full_name='" + full_name + '\'' +
                ", full_name_pinyin='" + full_name_pinyin + '\'' +
                ", logo2='" + logo + '\'' +
                '}';
    }
}
