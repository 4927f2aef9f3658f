/*
 * Exposes a result code and a message through read-only getters, and toString prints only the
 * code.
 */
package io.talvilia.client.event;

public class ResultEvent {

    private int resultCode;
    private String resultMessage;

    public String getMessage() {
        return resultMessage;
    }

    public int getResultCode() {
        return resultCode;
    }

    @Override
    public String toString() {
        return "DaHaoStutusEvent{" +
                "resultCode=" + resultCode +
                '}';
    }
}
