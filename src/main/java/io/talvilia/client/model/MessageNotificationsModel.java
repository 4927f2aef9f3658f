/*
 * Unread notification count together with the list of activities.
 */
package io.talvilia.client.model;

import java.util.List;

public class MessageNotificationsModel extends BaseModel{

    public int unread_count;
    public List<MessageActivitiesModel> activities;
}
