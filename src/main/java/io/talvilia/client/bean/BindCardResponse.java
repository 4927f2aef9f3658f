/*
 * Response model carrying only a message string beyond its base model's fields.
 */
package io.talvilia.client.bean;

import io.talvilia.client.model.BaseModel;

public class BindCardResponse extends BaseModel {
    public String message;

}
