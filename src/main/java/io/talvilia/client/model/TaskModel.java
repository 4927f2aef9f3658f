/*
 * Describes a task with its subject, type, priority, state, the users involved, notes and
 * attachments. created_at and updated_at are stored as longs and turned into Date by
 * DateUtils2.secondsToDate; getCreatedAtFormatString formats the converted creation time. State
 * pairs each state with a label read from string resources, a drawable and a color resource.
 */
package io.talvilia.client.model;

import io.talvilia.client.R;
import io.talvilia.client.base.CustomerApplication;
import io.talvilia.client.bean.LocationModel;
import io.talvilia.client.helper.DateUtils2;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class TaskModel extends BaseModel {

    /**
     * due_date, object_type, obj_id and completed_at are typed Object, so callers must check their
     * runtime type before use.
     */
    public Object due_date;
    public String source;
    public Object object_type;
    public Object obj_id;
    public String subject;
    public LocationModel location;
    public String location_id;
    public List<UserModel> users;
    public Object completed_at;
    public String task_type;
    public NoteModel latest_note;
    public UserModel posted_by;
    public List<AttachmentModel> attachments;
    public long updated_at;
    public List<NoteModel> notes;
    public UserModel assigned_to;

    public long created_at;
    public List<UserModel> followers;
    public State state;

    public String subtype;
    public String priority;

    public List<String> custom_services;

    /**
     * Labels are fetched by CustomerApplication.getString2 once, when the enum class is first
     * initialized. submit_task and in_progress share the same drawable and color and differ only
     * in their labels.
     */
    public enum State {
        submit_task(CustomerApplication.getString2(R.string.has_been_submitted), R.drawable.img_icon_in_dealing_with, R.color.text_color_blue_47),
        completed(CustomerApplication.getString2(R.string.has_been_completed), R.drawable.img_icon_has_been_completed, R.color.main_green),
        in_progress(CustomerApplication.getString2(R.string.in_dealing_with), R.drawable.img_icon_in_dealing_with, R.color.text_color_blue_47),
        reopen(CustomerApplication.getString2(R.string.has_reopen), R.drawable.img_icon_has_been_submitted, R.color.text_color_orange_ff),
        overdue(CustomerApplication.getString2(R.string.expired), R.drawable.img_icon_expired, R.color.radioButtonChecked_ff57);

        public String name;
        public int bgRes;
        public int colorRes;

        State(String name, int bgRes, int colorRes) {
            this.name = name;
            this.bgRes = bgRes;
            this.colorRes = colorRes;
        }
    }

    public Date getCreated_at() {
        return DateUtils2.secondsToDate(created_at);
    }

    public Date getUpdated_at() {
        return DateUtils2.secondsToDate(updated_at);
    }

    /**
     * True only when attachments is non-null and holds at least one element.
     */
    public boolean hasAttachments() {
        return !(attachments == null || attachments.size() == 0);
    }

    /**
     * 获取notes中的第一个note，没有则返回null
     */
    public NoteModel getFirstNote() {
        if (notes != null && notes.size() > 0) {
            return notes.get(0);
        }
        return null;
    }

    /**
     * Formats the creation time as yyyy-MM-dd HH:mm:ss, using a new formatter on each call and the
     * default time zone.
     */
    public String getCreatedAtFormatString() {

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String timeString = formatter.format(getCreated_at());

        return timeString;
    }
}
