/*
 * Three flags telling whether the user is an organization, space or membership member.
 */
package io.talvilia.client.model;

public class MembershipModel extends BaseModel {
    public boolean org_member;
    public boolean space_member;
    public boolean membership_member;
}
