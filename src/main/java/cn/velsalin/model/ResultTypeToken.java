/*
 * Gson TypeToken that captures the Result type for Result.parseJson.
 */
package cn.velsalin.model;

import com.google.gson.reflect.TypeToken;

final class ResultTypeToken extends TypeToken<Result> { };
