/*
 * Wraps the reservation_usage object, which holds the remaining and total amounts for today and
 * for this month, plus flags saying whether a daily or a monthly limit applies.
 */
package io.talvilia.client.model;

public class ReservationUsageModel extends BaseModel {

    public ReservationUsageBean reservation_usage;


    public static class ReservationUsageBean extends BaseModel {

        public double this_month_remain;
        public boolean daily_limit;
        public boolean monthly_limit;
        public double today_remain;
        public double monthly_total;
        public int daily_total;

    }
}
