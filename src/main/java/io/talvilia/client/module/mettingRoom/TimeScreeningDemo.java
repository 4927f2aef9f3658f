package io.talvilia.client.module.mettingRoom;

import io.talvilia.client.model.UserModel;

/**
 * One row of the time picker, either a morning/afternoon header or a selectable slot.
 */
public class TimeScreeningDemo {


    /**
     * timeMS : 毫秒值
     * time : 小时：分钟
     * timeInterval : 上午/下午
     * isSelected : 是否选择
     */
    // 时间戳
    public long timeMS;
    // 时分
    public String time;
    // 时间段
    public String timeInterval;
    // 是否可用
    public boolean isEnabled;
    // 是否选中
    public boolean isSelected;

    /**
     * Set by refreshTime when a reservation covers the slot; name then holds that reservation's
     * user.
     */
    public boolean isBooking;
    public long start_at;
    public long end_at;
    public UserModel name;
    public String reservationId;
    public String contacts_name;
    public String company_name;
    public String organization_name;
}
