/*
 * Holds one chat session's name, icon, accid, time, content and unread count; getIcon passes the
 * icon to ImageUrlUtil.getImageUrl with 128 by 128.
 */
package io.talvilia.client.model;

import io.talvilia.client.util.ImageUrlUtil;

public class UserYunxinSessionModel extends BaseModel {
    public String name;
    public String icon;
    public String accid;
    public long time;

    public String content;
    public int unreadCount;

    public String getIcon() {
        return ImageUrlUtil.getImageUrl(icon,128,128);
    }
}
