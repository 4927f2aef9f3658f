/*
 * Abstract Entity that carries a numeric code; NO_CODE holds the value -1.
 */
package cn.velsalin.model;

import cn.velsalin.callback.Entity;

public abstract class BaseResult implements Entity {
    public static final Integer NO_CODE = -1;
    protected Integer code;
    public Integer getCode() {
        return code;
    }
}
