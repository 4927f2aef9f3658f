package io.talvilia.client.model.js_web_model;

/**
 * Payload of a web page message: the activity ticket to sign up for, a phone number or map point
 * to open, a print job, or (sent back) the device ip.
 */
public class Activitie {
    private int act_id;
    private int ticket_id;
    private int ticket_count;
    private String phone;
    /**
     * The coordinates are strings here, not numbers.
     */
    private String latitude;
    private String longitude;
    private String ip;
    public String location_id;
    public String job_ids;
    public String printer_id;

    public int getAct_id() {
        return act_id;
    }

    public int getTicket_id() {
        return ticket_id;
    }

    public int getTicket_count() {
        return ticket_count;
    }

    public String getPhone() {
        return phone;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    /**
     * The only setter; the app fills in the device ip before sending this back to the page.
     */
    public void setIp(String ip) {
        this.ip = ip;
    }
}
