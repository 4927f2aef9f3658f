/*
 * Result of an SMS request; Gson maps the JSON key sms_code to smsCode.
 */
package io.talvilia.client.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RequestSMSResultModel implements Serializable {
    @SerializedName("sms_code")
    public String smsCode;
}
