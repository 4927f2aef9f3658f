/*
 * Describes a space: its names, logos and carousel images, city, address and coordinates, its
 * locations, and its payment, general, lock and meeting room settings.
 */
package io.talvilia.client.model;

import io.talvilia.client.bean.LocationModel;
import io.talvilia.client.bean.LockSeeting;
import io.talvilia.client.bean.PaySetting;
import io.talvilia.client.bean.SpaceSetting;

import java.util.List;

/**
 * 空间的model
 */
public class SpacesModel extends BaseModel {

    public String space_id;
    public String full_name;
    public String name;
    public String name_pinyin;//拼音
    public String logo;
    public String logo2;
    public String image;
    public String big_logo;// 大尺寸logo
    public String[] images; // 空间轮播图
    public String city_name;//城市名称
    public CitiesModel city;//城市
    public String physical_address;
    /**
     * Coordinates are primitive doubles, so a value never set reads as 0 rather than null.
     */
    public double longitude;
    public double latitude;
    public String description;
    public String one_liner;
    public boolean is_public;
    public List<LocationModel> locations;
    public PaySetting pay_setting;
    public SpaceSetting settings;

    /**
     * locks_disabled and lock_setting are separate fields; nothing in this class links one to the
     * other.
     */
    public boolean locks_disabled;
    public LockSeeting lock_setting;
    public MeetingRoomSetting meeting_room_setting;

    public String velsalin;

    public String home_location_id;


}
