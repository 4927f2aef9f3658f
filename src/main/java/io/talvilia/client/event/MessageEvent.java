/*
 * Carries a message string, a boolean flag, or both. Whichever one the chosen constructor omits
 * keeps its default: null for the message and false for the flag. Neither can change afterward.
 */
package io.talvilia.client.event;

public class MessageEvent {
    private String message;

    public boolean isFlag() {
        return flag;
    }

    private boolean flag;

    public MessageEvent(String message) {
        this.message = message;
    }

    public MessageEvent(boolean flag, String message) {
        this.message = message;
        this.flag = flag;
    }

    public MessageEvent(boolean flag) {
        this.flag = flag;
    }

    public String getMessage() {
        return message;
    }
}
