/*
 * Holds a tool's name, an int icon and an orgId.
 */
package io.talvilia.client.model;

public class ToolModel extends BaseModel {
    public String name;
    public int icon;
    public String orgId;
}
