/*
 * Describes a shop by its type, name and payment type, along with the space and location it
 * belongs to.
 */
package io.talvilia.client.model;

import io.talvilia.client.bean.LocationModel;

public class ShopDetailsModel extends BaseModel {

    public String shop_type;

    public SpacesModel space;
    public String name;

    public LocationModel location;
    public String payment_type;

}
