/*
 * Holds a list of schedule entries. Each entry has a title, progress, resource, location name and
 * start and end longs, which getStart_at and getEnd_at turn into Date through
 * DateUtils2.secondsToDate.
 */
package io.talvilia.client.model;

import io.talvilia.client.helper.DateUtils2;

import java.util.Date;
import java.util.List;

public class SchedulesModel extends BaseModel {

    public List<SchedulesBean> schedules;

    public class Params {
        public String reservation_id;
    }

    public static class SchedulesBean extends BaseModel {
        public String progress;
        public String title;
        public int resource_id;
        public String resource_type;

        public String location_name;
        public long start_at;
        public long end_at;

        /**
         * Extra parameters of the entry; here these are only a reservation id.
         */
        public Params params;


        public Date getStart_at() {

            return DateUtils2.secondsToDate(start_at);
        }

        public Date getEnd_at() {

            return DateUtils2.secondsToDate(end_at);
        }
    }
}
