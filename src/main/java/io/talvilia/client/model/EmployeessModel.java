/*
 * Server reply carrying the employee list, one EmployeesBean per person.
 */
package io.talvilia.client.model;

import java.util.List;

/**
 * Employee list reply.
 */
public class EmployeessModel extends BaseModel {
    public List<EmployeesBean> employees;
}
