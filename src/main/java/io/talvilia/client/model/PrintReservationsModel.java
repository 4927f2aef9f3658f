/*
 * A print order with contacts, page and copy totals, amounts, linked invoices and print jobs.
 * created_at is an int with no Date getter here.
 */
package io.talvilia.client.model;

import io.talvilia.client.bean.LocationModel;

import java.util.List;

public class PrintReservationsModel extends BaseModel {
    public int created_at;
    public String source;
    public double total_amount;
    public int total_credits;
    public double total_points;
    public int    total_pages;
    public String contacts_name;
    public String state;
    public int    contacts_id;
    public int    total_copies;
    public String contacts_phone;
    public SpacesModel space;
    public List<InvoiceModel> invoices;
    public List<PrintJobsBean> print_jobs;
    public LocationModel location;

    /**
     * Does not extend BaseModel; it declares its own id, and created_at is again an int.
     */
    public static class PrintJobsBean{

        public int    id;
        public String color;
        public String print_style;
        public String page_type;
        public String file_name;
        public int    copies;
        public int total_pages;
        public String double_print;
        public String job_id;
        public int created_at;
        public String orientation;
        public String status;
    }
}
