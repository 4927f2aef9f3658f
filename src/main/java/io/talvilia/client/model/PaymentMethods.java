/*
 * Payment method choices, each tied to an int id, with lookup from an id back to a constant.
 */
package io.talvilia.client.model;

public enum PaymentMethods {
    NONE(0),
    POINTS(1),
    THIRDPARTY(2),
    ALL(99);

    int id;

    private PaymentMethods(int id) {
        this.id = id;
    }

    public int getID(){
        return id;
    }

    public boolean isEmpty(){
        return this.equals(PaymentMethods.NONE);
    }
    public boolean Compare(int id){
        return this.id==id;
    }

    /**
     * Linear scan over values(): getValue(99) gives ALL, and an unknown id such as 5 falls back to
     * NONE.
     */
    public static PaymentMethods getValue(int i) {
        for (PaymentMethods paymentMethods : PaymentMethods.values()) {
            if(paymentMethods.Compare(i)){
                return paymentMethods;
            }
        }
        return PaymentMethods.NONE;
    }
}
