/*
 * One news item with view count, links, title and summary. updated_at is an int and is read as a
 * Date through DateUtils2.secondsToDate.
 */
package io.talvilia.client.model;

import io.talvilia.client.helper.DateUtils2;

import java.util.Date;

public class NewsModel extends BaseModel {

    public int view_count;
    public String image_url;
    public String detail_url;
    public String title;
    public int updated_at;
    public String url;
    public String summary;

    public Date getUpdated_at() {
        return DateUtils2.secondsToDate(updated_at);
    }
}
