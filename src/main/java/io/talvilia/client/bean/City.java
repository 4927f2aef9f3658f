/*
 * A city model that holds only a name.
 */
package io.talvilia.client.bean;

import io.talvilia.client.model.BaseModel;

/**
 * City of a location.
 */
public class City extends BaseModel {
    private String name;

    public String getName() {
        return name;
    }
}
