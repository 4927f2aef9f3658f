/*
 * Public-field model of a space location: names, address, phones, coordinates, images, activities,
 * pricing strings, managers, devices, and nested city, payment, lock and settings objects. It
 * implements a_2 and supplies name as the picker text.
 */
package io.talvilia.client.bean;

import com.bigkoo.pickerview.c.a_2;

import io.talvilia.client.model.ActivityModel;
import io.talvilia.client.model.BaseModel;
import io.talvilia.client.model.DeviceModel;
import io.talvilia.client.model.SpacesModel;
import io.talvilia.client.model.UserModel;

import java.util.List;

public class LocationModel extends BaseModel implements a_2 {

    public String space_id; // 空间id

    public String space_name; // 空间名字
    public String name; // 空间名字
    public String name_pinyin;

    public String description;// 描述

    public String physical_address; // 地址
    public String telephone;
    public String space_telephone;

    public String city_name;// 城市

    public double latitude ;// 纬度
    public double longitude; // 经度

    public String image;

    public List<String> images; // 图片数组

    public List<ActivityModel> activities; // 活动数组

    public boolean is_public; // 是否公开
    public String lowest_desk_price; // 最低桌位价

    public String desk_listing_price; // 桌位标价

    public SpacesModel space;
    public String price_range;

    public List<UserModel> managers;// 管理员列表

    public List<DeviceModel> devices;// 设备列表
    public City city;
    public PaySetting payment;
    public PaySetting pay_setting;
    public LockSeeting lock_setting;
    public LocationsSettingsModel settings;
    public List<UserModel> location_managers;// 管理员列表


    /**
     * Builds an entry that has only name set, which is the value getPickerViewText returns.
     */
    public LocationModel(String name) {
        this.name = name;
    }

    public LocationModel() {
    }

    /**
     * Returns name, not space_name, so a location with only space_name set yields null.
     */
    @Override
    public String getPickerViewText() {
        return name;
    }
}
