/*
 * Token record with user id and a timestamp kept as a string.
 */
package io.talvilia.client.model;

public class RealtimeToKenModel extends BaseModel {
    public String timestamp;
    public String token;
    public String user_id;
}
