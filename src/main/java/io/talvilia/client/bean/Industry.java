package io.talvilia.client.bean;

import io.talvilia.client.model.BaseModel;

/**
 * Industry an organization belongs to.
 */
public class Industry extends BaseModel {
    /**
     * The only field read here. The id comes from BaseModel.
     */
    private String name;

    public String getName() {
        return name;
    }
}
