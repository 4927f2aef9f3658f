/*
 * Data holder for a diagnostic report: user and phone, Bluetooth and GPS flags, chosen space,
 * location, scanned devices and user lock entries, and facts about the phone. OS version, app
 * version, model and brand are filled in by field initializers when the object is built, so
 * construction needs the application context from CustomerApplication to be ready. Everything else
 * is set through setters before the report is read or printed.
 */
package io.talvilia.client.bean;

import io.talvilia.client.base.CustomerApplication;
import io.talvilia.client.model.SpacesModel;
import io.talvilia.client.util.AppUtils;

import java.util.List;

public class BugReport {

    public String system = "Android";//系统
    private String user_id;
    private String phone_num;
    private boolean open_bluetooth;

    /**
     * These four values are read once per instance and have no setters, so a report keeps the
     * values from the moment it was constructed.
     */
    private String os_version = AppUtils.getSystemVersion();//版本号
    private String client_version = AppUtils.getAppVersionName(CustomerApplication.getContext());//客户端版本
    private String systemModel = AppUtils.getSystemModel();//系统型号
    private String device_brand = AppUtils.getDeviceBrand();//手机品牌
    private boolean scanedDevice;//是否扫描到设备

    //当前选择的空间
    private SpacesModel currentSpace;
    //位置情况
    private LocationModel location;
    //扫描设备列表
    private List<ReportLeDeivce> scan_devices;
    //设备列表
    private List<LocaModelBug> user_locks;
    //不限制扫描到的设备
    private List<ReportLeDeivce> scanedDeviceListUnlimited;

    //GPS 是否开启
    private boolean GPS;

    //报告生成时间
    private String generateReportTime;

    public BugReport() {
    }


    /**
     * The send_email_time accessors read and write generateReportTime, and toString also prints it
     * under the send_email_time label.
     */
    public String getSend_email_time() {
        return generateReportTime;
    }

    public void setSend_email_time(String send_email_time) {
        this.generateReportTime = send_email_time;
    }


    public boolean isGPS() {
        return GPS;
    }

    public void setGPS(boolean GPS) {
        this.GPS = GPS;
    }

    public List<ReportLeDeivce> getScanedDeviceListUnlimited() {
        return scanedDeviceListUnlimited;
    }

    public void setScanedDeviceListUnlimited(List<ReportLeDeivce> scanedDeviceListUnlimited) {
        this.scanedDeviceListUnlimited = scanedDeviceListUnlimited;
    }


    public boolean isScanedDevice() {
        return scanedDevice;
    }

    public void setScanedDevice(boolean scanedDevice) {
        this.scanedDevice = scanedDevice;
    }

    /**
     * currentSpace has a setter but no getter; here only toString reads it.
     */
    public void setCurrentSpace(SpacesModel currentSpace) {
        this.currentSpace = currentSpace;
    }

    public List<ReportLeDeivce> getScan_devices() {
        return scan_devices;
    }

    public void setScan_devices(List<ReportLeDeivce> scanDevices) {
        this.scan_devices = scanDevices;
    }

    public List<LocaModelBug> getUser_locks() {
        return user_locks;
    }

    public void setUser_locks(List<LocaModelBug> userLocks) {
        this.user_locks = userLocks;
    }

    public LocationModel getLocation() {
        return location;
    }

    public void setLocation(LocationModel location) {
        this.location = location;
    }

    /**
     * getUserid and setUserid map onto the user_id field.
     */
    public String getUserid() {
        return user_id;
    }

    public void setUserid(String userid) {
        this.user_id = userid;
    }

    public String getPhone_num() {
        return phone_num;
    }

    public void setPhone_num(String phone_num) {
        this.phone_num = phone_num;
    }

    public boolean isOpen_bluetooth() {
        return open_bluetooth;
    }

    public void setOpen_bluetooth(boolean open_bluetooth) {
        this.open_bluetooth = open_bluetooth;
    }

    /**
     * Prints every field, including the device lists and nested models through their own toString
     * methods.
     */
    @Override
    public String toString() {
        return "BugReport{" +
                "system='" + system + '\'' +
                ", user_id='" + user_id + '\'' +
                ", phone_num='" + phone_num + '\'' +
                ", open_bluetooth=" + open_bluetooth +
                ", os_version='" + os_version + '\'' +
                ", client_version='" + client_version + '\'' +
                ", systemModel='" + systemModel + '\'' +
                ", device_brand='" + device_brand + '\'' +
                ", scanedDevice=" + scanedDevice +
                ", currentSpace=" + currentSpace +
                ", location=" + location +
                ", scan_devices=" + scan_devices +
                ", user_locks=" + user_locks +
                ", scanedDeviceListUnlimited=" + scanedDeviceListUnlimited +
                ", GPS=" + GPS +
                ", send_email_time='" + generateReportTime + '\'' +
                '}';
    }
}
