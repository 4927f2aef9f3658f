/*
 * Describes a payment outcome through a success flag set only at construction, plus a PayState and
 * order number that setters fill in afterward. toString shows the state and order number but not
 * the success flag. The no-argument constructor leaves success false and the other two fields
 * null.
 */
package io.talvilia.client.event;

public class PayEvent {

    public enum PayState {
        SUCCESS, FAIL, CANCLE;
    }

    private boolean success;
    private PayState payState;
    private String orderNumber;

    public PayEvent() {
    }

    public PayEvent(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }

    public PayState getPayState() {
        return payState;
    }

    public void setPayState(PayState payState) {
        this.payState = payState;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    @Override
    public String toString() {
        return "PayEvent{" +
                "payState=" + payState +
                ", orderNumber='" + orderNumber + '\'' +
                '}';
    }
}
