/*
 * One ledger entry: an event, normal and gift amounts in and out, a balance, an invoice serial
 * number, a note and a creation time held as a long. Most fields have plain accessors. The
 * creation time can only be read, and is converted to a Date on each call.
 */
package io.talvilia.client.bean;

import io.talvilia.client.helper.DateUtils2;

import java.util.Date;

public class Integral {
    private String event;
    private double gift_incomings;
    private double gift_outgoings;
    private String id;
    /**
     * balnce is the field behind getBalnce and setBalnce, and it is the balance that toString
     * prints.
     */
    private double balnce;
    private String invoice_serial_number;
    private double incomings;
    private double balance;
    private double outgoings;
    private String note;
    private long created_at;

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    /**
     * The gift accessors use camel-case names over the snake-case fields.
     */
    public double getGiftIncomings() {
        return gift_incomings;
    }

    public void setGiftIncomings(double gifted_incomings) {
        this.gift_incomings = gifted_incomings;
    }

    public double getGiftOutgoings() {
        return gift_outgoings;
    }

    public void setGiftOutgoings(double gifted_outgoings) {
        this.gift_outgoings = gifted_outgoings;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public double getBalnce() {
        return balnce;
    }

    public void setBalnce(double balnce) {
        this.balnce = balnce;
    }

    public double getIncomings() {
        return incomings;
    }

    public void setIncomings(double incomings) {
        this.incomings = incomings;
    }

    public double getOutgoings() {
        return outgoings;
    }

    public void setOutgoings(double outgoings) {
        this.outgoings = outgoings;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getInvoice_serial_number() {
        return invoice_serial_number;
    }

    public void setInvoice_serial_number(String invoice_serial_number) {
        this.invoice_serial_number = invoice_serial_number;
    }

    /**
     * Passes created_at to DateUtils2.secondsToDate on each call; this class has no setter for the
     * field.
     */
    public Date getCreated_at() {
        return DateUtils2.secondsToDate(created_at);
    }

    /**
     * Prints only id, balnce, the plain incomings and outgoings, the note and the invoice number;
     * event, gift amounts and creation time are left out.
     */
    @Override
    public String toString() {
        return "Integral{" +
                "id='" + id + '\'' +
                ", balnce=" + balnce +
                ", incomings=" + incomings +
                ", outgoings=" + outgoings +
                ", note='" + note + '\'' +
                ", invoice_serial_numbre='" + invoice_serial_number + '\'' +
                '}';
    }
}
