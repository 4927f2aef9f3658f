package io.talvilia.client.model;

/**
 * Organization employee entry; it carries the user fields (id, name, nickname, avatar, phone_num,
 * org_name, title).
 */
public class EmployeesBean extends UserModel {
}
