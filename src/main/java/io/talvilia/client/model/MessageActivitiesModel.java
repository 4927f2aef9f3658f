/*
 * Describes one notification activity: read flag, keys, summary and title, plus owner, recipient
 * and trackable parties and a parameters block. Owner, recipient and trackable all use OwnerBean,
 * so each can build its own avatar URL. created_at is stored as a long and read as a Date through
 * DateUtils2.secondsToDate.
 */
package io.talvilia.client.model;

import io.talvilia.client.base.ImageConfig;
import io.talvilia.client.helper.DateUtils2;
import io.talvilia.client.util.ImageUrlUtil;

import java.util.Date;

public class MessageActivitiesModel extends BaseModel{

    public boolean        read;
    public String         subkey;
    public long           created_at;
    public String         key;
    public OwnerBean      owner;
    public OwnerBean      recipient;
    public ParametersBean parameters;
    public String         summary;
    public String         title;
    public String         key_t;
    public Object         deleted_at;
    public OwnerBean      trackable;

    public Date getCreated_at() {
        return DateUtils2.secondsToDate(created_at);
    }

    /**
     * Non-static inner classes, so Java code creating one needs an enclosing
     * MessageActivitiesModel.
     */
    public class OwnerBean extends BaseModel {

        public String name;
        public String type;
        public String avatar;

        public String  getAvatar(ImageConfig.ImageSize sizeConfig){
            // Passes sizeConfig.getSize() as both width and height, so the avatar URL always asks
            // for a square image.
            return ImageUrlUtil.getImageUrl(avatar,sizeConfig.getSize(),sizeConfig.getSize());
        }
    }

    public class ParametersBean extends BaseModel {

        public int    area_id;
        public String area_name;
        public String host;
        public String post_category;
        public String request_type;
        public String title;
        public String desk_reservation_id;
        public String desk_names;
        public int    start_at;
        public int    end_at;
        public String state;
        public Object anonymous;
        public String activity_id;
    }
}
