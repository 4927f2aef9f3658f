/*
 * Payment bill model with channel, total fee, bill number, title, timeout, state, result code and
 * message, and timestamps, all as plain fields with accessors. The optional field keeps a raw JSON
 * string. getOptional parses it into a map on every call through json2map, so changes to a
 * returned map are not written back.
 */
package io.talvilia.client.bean;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import io.talvilia.client.model.BaseModel;

import java.lang.reflect.Type;
import java.util.Map;

public class VelsaLinPay extends BaseModel {

    private String channel;
    private int total_fee;
    // Json
    private String optional;
    private String bill_no;
    private String title;
    private int bill_timeout;
    private String state;
    String result_code;
    private String result_message;
    private String created_at;
    private String updated_at;

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public int getTotal_fee() {
        return total_fee;
    }

    public Map<String, String> getOptional() {
        return json2map(optional);
    }

    /**
     * Parses a JSON object of string values with Gson; for {"a":"1"} it returns a map holding a
     * mapped to 1. Malformed JSON raises JsonSyntaxException, which is swallowed, so the caller
     * gets null, and a null input also yields null. Callers must check the result for null.
     */
    public static Map<String, String> json2map(String str_json)
    {
        Map<String, String> tempMap = null;
        try{
            Gson gson = new Gson();
            // The anonymous TypeToken subclass keeps the generic Map<String, String> type, which a
            // plain class literal would lose to erasure.
            Type type = new TypeToken<Map<String, String>>() {}.getType();
            tempMap = gson.fromJson(str_json, type);
        }catch (JsonSyntaxException e){

        }
        return tempMap;
    }

    public void setOptional(String optional) {
        this.optional = optional;
    }

    public void setTotal_fee(int total_fee) {
        this.total_fee = total_fee;
    }

    public String getBill_no() {
        return bill_no;
    }

    public void setBill_no(String bill_no) {
        this.bill_no = bill_no;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getBill_timeout() {
        return bill_timeout;
    }

    public void setBill_timeout(int bill_timeout) {
        this.bill_timeout = bill_timeout;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getResult_code() {
        return result_code;
    }

    public void setResult_code(String result_code) {
        this.result_code = result_code;
    }

    public String getResult_message() {
        return result_message;
    }

    public void setResult_message(String result_message) {
        this.result_message = result_message;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    /**
     * optional is left out of the printed form.
     */
    @Override
    public String toString() {
        return "VelsaLinPay{" +
                "channel='" + channel + '\'' +
                ", total_fee=" + total_fee +
                ", bill_no='" + bill_no + '\'' +
                ", title='" + title + '\'' +
                ", bill_timeout=" + bill_timeout +
                ", state='" + state + '\'' +
                ", result_code='" + result_code + '\'' +
                ", result_message='" + result_message + '\'' +
                ", created_at='" + created_at + '\'' +
                ", updated_at='" + updated_at + '\'' +
                '}';
    }

}
