/*
 * Settings model whose only own field is a payment setting object.
 */
package io.talvilia.client.bean;

import io.talvilia.client.model.BaseModel;

public class LocationsSettingsModel extends BaseModel {


    public PaySetting payment;
}
