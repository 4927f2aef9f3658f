/*
 * Organization model with a name, a logo and an industry; getId returns the id inherited from
 * BaseModel.
 */
package io.talvilia.client.bean;

import io.talvilia.client.model.BaseModel;

/**
 * Organization entry of the team list.
 */
public class Organization extends BaseModel {
    private String name;
    private String logo;
    /**
     * Public and read directly, unlike name and logo.
     */
    public Industry industry;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }
}
