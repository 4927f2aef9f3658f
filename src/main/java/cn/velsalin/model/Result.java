/*
 * Result that adds a nested Response and is built from JSON through Gson, using ResultTypeToken
 * for the target type.
 */
package cn.velsalin.model;

import com.google.gson.Gson;

public class Result extends BaseResult{

    Response response;

    public Response getResponse() {
        return response;
    }

    public static Result parseJson(String json) {
        Gson gson = new Gson();
        return gson.fromJson(json,new ResultTypeToken().getType());
    }
}
