/*
 * Describes a community post with its author, tags, images, votes, comments and counters.
 * created_at and updated_at are longs read as Date through DateUtils2.secondsToDate, and Comment
 * and Vote convert their own updated_at the same way. Avatar helpers build square image URLs
 * through ImageUrlUtil at the size given by an ImageConfig.ImageSize. The counts post_votes_count,
 * post_comments_count and post_collects_count are stored fields; nothing here derives them from
 * the votes or comments lists.
 */
package io.talvilia.client.model;

import io.talvilia.client.base.ImageConfig;
import io.talvilia.client.helper.DateUtils2;
import io.talvilia.client.util.ImageUrlUtil;

import java.util.Date;
import java.util.List;

public class PostModel extends BaseModel {
    public String location_name;
    public String organization_id;
    public String space_id;
    public long   updated_at;
    public long   created_at;
    public boolean          is_voted;
    public List<String>     tags;
    public List<String>     images;
    public List<Vote>       votes;
    public String           notes;
    public String           user_avatar;
    public String           rank;
    public String           space_name;
    public int post_collects_count ;
    public List<Comment>    comments;
    public String           title;
    public int post_comments_count ;
    public String           category;
    public String location_id;
    public int  post_votes_count ;
    public String           user_id;
    public UserModel user;
    public YunXinModel yunxin;
    public String           user_name;
    public String           organization_name;
    public String           status;
    public boolean prioritized ;
    public String           create_address;
    public String           solved_at;
    public String           content;

    public Date getCreated_at() {
        return DateUtils2.secondsToDate(created_at);
    }

    public Date getUpdated_at() {
        return DateUtils2.secondsToDate(updated_at);
    }

    /**
     * Reads the avatar from the nested user, not from user_avatar, and returns an empty string
     * when user is null; width and height both use sizeConfig.getSize().
     */
    public String getAvatar(ImageConfig.ImageSize sizeConfig){
        return user != null ? ImageUrlUtil.getImageUrl(user.avatar,sizeConfig.getSize(),sizeConfig.getSize()) : "";
    }

    public static class Comment extends BaseModel {
        public String  post_comment_id;
        public String parent_user_avatar;
        public long updated_at;
        public String user_avatar;
        public String user_name;
        public String  post_id;
        public UserModel user;
        public String  content;
        public String  user_id;
        public String  parent_user_id;
        public String parent_user_name;
        /**
         * A comment can hold the comment it replies to, which may hold its own parent in turn.
         */
        public Comment parent;
        public String  parent_content;

        public Date getUpdated_at() {
            return DateUtils2.secondsToDate(updated_at);
        }
    }

    public static class Vote extends BaseModel{
        public String user_id;
        public UserModel user;
        public String  post_id;
        public String  user_avatar;
        public long updated_at;
        public String user_name;

        public Date getUpdated_at() {
            return DateUtils2.secondsToDate(updated_at);
        }

        /**
         * Unlike PostModel.getAvatar, this reads the user_avatar string directly and does not look
         * at user.
         */
        public String getAvatar(ImageConfig.ImageSize sizeConfig){
            return ImageUrlUtil.getImageUrl(user_avatar,sizeConfig.getSize(),sizeConfig.getSize());
        }
    }




}
