/*
 * Model that exposes a nullable Boolean success flag and is nested inside Result.
 */
package cn.velsalin.model;

public class Response extends BaseModel {

    private Boolean success;

    public Boolean getSuccess() {
        return success;
    }

}
