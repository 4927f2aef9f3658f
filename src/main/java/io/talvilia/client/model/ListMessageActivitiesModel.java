package io.talvilia.client.model;

import java.io.Serializable;
import java.util.List;

/**
 * One page of message activities with its paging and unread counts.
 */
public class ListMessageActivitiesModel extends BaseModel {
    public List<MessageActivitiesModel> items;
    public Meta meta;

    public static class Meta implements Serializable {
        public int per_page;
        /**
         * A total across all pages. items holds only this page, with at most per_page entries.
         */
        public int total_count;
        public int unread_count;
    }
}
