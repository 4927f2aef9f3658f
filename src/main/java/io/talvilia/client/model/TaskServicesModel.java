/*
 * Holds a list of services as plain strings.
 */
package io.talvilia.client.model;

import java.util.List;

public class TaskServicesModel extends BaseModel {

    public List<String> services;
}
