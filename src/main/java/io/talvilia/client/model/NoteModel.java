/*
 * One note on an order, with an operator, body, changed value and attached media. created_at is a
 * long read through DateUtils2.secondsToDate. In Media, updated_at is already a Date, while
 * created_at is a long converted the same way.
 */
package io.talvilia.client.model;

import io.talvilia.client.helper.DateUtils2;

import java.util.Date;
import java.util.List;

/**
 * 订单的备注列表
 *
 */
public class NoteModel extends BaseModel {
    public int operator;
    public String new_value;
    public long created_at;
    public String body;
    public List<Media> media;
    public String task_field;
    public String generate_operation_notes;

    public Date getCreated_at() {
        return DateUtils2.secondsToDate(created_at);
    }

    public class Media extends BaseModel{
        public Date updated_at;
        public String url;
        public String medium_type;
        public String source_id;
        public String source_type;
        public long created_at;
        public Date getCreated_at() {
            return DateUtils2.secondsToDate(created_at);
        }


    }
}
