package io.talvilia.client.model;

import io.talvilia.client.base.ImageConfig;
import io.talvilia.client.util.ImageUrlUtil;

import java.io.File;
import java.util.List;

/**
 * A user (member) as the server returns it. avatarFile (a picked avatar not yet uploaded) and
 * isSelected are client state.
 */
public class UserModel extends BaseModel {
    public String name;
    public String nickname;
    public String title;
    public String avatar;
    public String app_background_image;
    public String phone_num;
    public String gender;
    public String birthday;
    public String birth_year;
    public String birth_month;
    public String birth_day;
    public String description;
    public List<String> interest_list;
    public List<String> skill_list;
    public String org_name;
    public String organization_title;
    public String space_title;
    public String print_account_name;
    public String identity_number;
    public String identity_front_url;
    public String identity_back_url;
    public int join_days;
    public String jwt_token;
    public YunXinModel yunxin;
    /**
     * transient, so it is left out when the model is serialized and never travels in Intents or
     * caches.
     */
    public transient File avatarFile;
    public boolean isSelected;

    /**
     * Square avatar url at the given size.
     */
    public String getAvatar(ImageConfig.ImageSize sizeConfig) {
        // Passing the same size for width and height gives a square image.
        return ImageUrlUtil.getImageUrl(avatar, sizeConfig.getSize(), sizeConfig.getSize());
    }
}
