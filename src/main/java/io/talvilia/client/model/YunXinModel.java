/*
 * Holds a token and accid pair; toString prints both values, including the token.
 */
package io.talvilia.client.model;

public class YunXinModel extends BaseModel {

    public String token;
    public String accid;

    @Override
    public String toString() {
        return "YunXinModel{" +
                "token='" + token + '\'' +
                ", accid='" + accid + '\'' +
                '}';
    }
}
