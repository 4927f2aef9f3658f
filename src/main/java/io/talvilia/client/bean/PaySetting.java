package io.talvilia.client.bean;

import io.talvilia.client.model.BaseModel;

/**
 * Payment settings of a space or location.
 */
public class PaySetting extends BaseModel {
    /**
     * Defaults to false, so a reply without this field leaves money payment disallowed.
     */
    public boolean allow_money_payment;
}
