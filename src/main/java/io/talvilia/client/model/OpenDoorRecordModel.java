/*
 * One lock-opening record naming the area, lock and location, with the action and user.
 * getCreatedAtFormatString builds on getCreated_at and keeps only the time.
 */
package io.talvilia.client.model;

import io.talvilia.client.helper.DateUtils2;

import java.text.SimpleDateFormat;
import java.util.Date;

public class OpenDoorRecordModel extends BaseModel {
    public String      area_name;
    public int         space_id;
    public int         organization_id;
    public int         area_id;
    public int         location_id;
    public String      lock_name;
    public LocksModel  lock;
    public int         lock_id;
    public boolean     is_gate;
    public String      location_name;
    public String      action;
    public int         user_id;
    public long        created_at;

    public Date getCreated_at() {
        return DateUtils2.secondsToDate(created_at);
    }

    public String getCreatedAtFormatString() {
        // Keeps hours and minutes in the default time zone, so a record from any day shows as text
        // like "14:05".
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        return sdf.format(getCreated_at());
    }
}
