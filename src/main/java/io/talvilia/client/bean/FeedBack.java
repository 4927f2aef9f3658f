/*
 * User feedback payload that bundles the message text with the same kind of device context a bug
 * report carries: user id, phone, chosen space, location and a scan flag. OS version, app version,
 * model and brand are taken when the object is built, through field initializers that need the
 * application context. Unlike in the bug report, each of them has a setter that can override it. A
 * fixed report type string marks the payload as feedback.
 */
package io.talvilia.client.bean;

import io.talvilia.client.base.CustomerApplication;
import io.talvilia.client.model.SpacesModel;
import io.talvilia.client.util.AppUtils;

public class FeedBack {

    /**
     * Public, yet also reachable through getSystem and setSystem.
     */
    public String system = "Android";//系统

    private String user_id;
    private String phone_num;


    private String os_version = AppUtils.getSystemVersion();//版本号
    private String client_version = AppUtils.getAppVersionName(CustomerApplication.getContext());//客户端版本
    private String systemModel = AppUtils.getSystemModel();//系统型号
    private String device_brand = AppUtils.getDeviceBrand();//手机品牌
    private boolean scanedDevice;//是否扫描到设备

    //当前选择的空间
    private SpacesModel currentSpace;
    //位置情况
    private LocationModel location;



    //报告生成时间
    private String generateReporttime;

    private String FeedbackContent;
    /**
     * Set only by its initializer, has no accessor, and is left out of toString.
     */
    private String reportType = "意见反馈";


    public FeedBack() {
    }

    /**
     * getContent and setContent map onto FeedbackContent, which toString prints under the content
     * label.
     */
    public String getContent() {
        return FeedbackContent;
    }

    public void setContent(String content) {
        this.FeedbackContent = content;
    }

    public String getSystem() {
        return system;
    }

    public void setSystem(String system) {
        this.system = system;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getPhone_num() {
        return phone_num;
    }

    public void setPhone_num(String phone_num) {
        this.phone_num = phone_num;
    }

    public String getOs_version() {
        return os_version;
    }

    public void setOs_version(String os_version) {
        this.os_version = os_version;
    }

    public String getClient_version() {
        return client_version;
    }

    public void setClient_version(String client_version) {
        this.client_version = client_version;
    }

    public String getSystemModel() {
        return systemModel;
    }

    public void setSystemModel(String systemModel) {
        this.systemModel = systemModel;
    }

    public String getDevice_brand() {
        return device_brand;
    }

    public void setDevice_brand(String device_brand) {
        this.device_brand = device_brand;
    }

    public boolean isScanedDevice() {
        return scanedDevice;
    }

    public void setScanedDevice(boolean scanedDevice) {
        this.scanedDevice = scanedDevice;
    }

    public SpacesModel getCurrentSpace() {
        return currentSpace;
    }

    public void setCurrentSpace(SpacesModel currentSpace) {
        this.currentSpace = currentSpace;
    }


    public LocationModel getLocation() {
        return location;
    }

    public void setLocation(LocationModel location) {
        this.location = location;
    }

    /**
     * Holds the time as a string; no format is enforced here.
     */
    public String getGenerateReporttime() {
        return generateReporttime;
    }

    public void setGenerateReporttime(String generateReporttime) {
        this.generateReporttime = generateReporttime;
    }

    @Override
    public String toString() {
        return "FeedBack{" +
                "system='" + system + '\'' +
                ", user_id='" + user_id + '\'' +
                ", phone_num='" + phone_num + '\'' +
                ", os_version='" + os_version + '\'' +
                ", client_version='" + client_version + '\'' +
                ", systemModel='" + systemModel + '\'' +
                ", device_brand='" + device_brand + '\'' +
                ", scanedDevice=" + scanedDevice +
                ", currentSpace=" + currentSpace +
                ", location=" + location +
                ", generateReporttime='" + generateReporttime + '\'' +
                ", content='" + FeedbackContent + '\'' +
                '}';
    }
}
