/*
 * Reports user actions to Umeng analytics. Every static method passes its Context and one fixed
 * event id to MobclickAgent.onEvent and returns nothing. The class holds no state, so the methods
 * can be called in any order and as often as an action happens, and each call counts as one event.
 * The Context goes through unchanged, so callers can supply whatever Context their screen has. The
 * event id strings are the only difference between the methods, and the counts appear under those
 * keys.
 */
package io.talvilia.client.bean;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

public class MobclickManager {
    /**
     * 查看门禁权限的设备列表
     * @param context
     */
    public static void doorAccess(Context context){
        // The id string is the key sent to MobclickAgent. Changing it reports under a new key, so
        // earlier counts no longer group with later ones.
        MobclickAgent.onEvent(context, "view_door_access_history");
    }

    /**
     * 摇一摇开门事件埋点
     * @param context
     */
    public static void shakeOpenDoor(Context context){
        MobclickAgent.onEvent(context, "shake_to_open_door");
    }

    /**
     * 点击 设置 / 重置 门禁密码
     * @param context
     */
    public static void setPasscode(Context context){
        MobclickAgent.onEvent(context, "set_passcode");
    }

    /**
     * 点击 忽略门禁密码
     * @param context
     */
    public static void ignorePasscode(Context context){
        MobclickAgent.onEvent(context, "ignore_passcode");
    }

    /**
     * 点击即时通讯界面发送消息的事件
     * @param context
     */
    public static void sendMessage(Context context){
        MobclickAgent.onEvent(context, "send_im_message");
    }

    /**
     * 点击报障，进入到报障落报告页面
     * @param context
     */
    public static void repairReport(Context context){
        MobclickAgent.onEvent(context, "repair_report");
    }

    /**
     * 甩动状态栏-客服电话
     * @param context
     */
    public static void moduleService(Context context){
        // The module_ methods share one id prefix, one per entry of the status-bar panel, so their
        // counts can be read side by side.
        MobclickAgent.onEvent(context, "module_service");
    }

    /**
     * 甩动状态栏-设备维修
     * @param context
     */
    public static void moduleRepair(Context context){
        MobclickAgent.onEvent(context, "module_repair");
    }

    /**
     * 甩动状态栏-其他事项
     * @param context
     */
    public static void moduleOthers(Context context){
        MobclickAgent.onEvent(context, "module_others");
    }

    /**
     * 甩动状态栏-预约会议室
     * @param context
     */
    public static void moduleMeetingRoom(Context context){
        MobclickAgent.onEvent(context, "module_meeting_room");
    }

    /**
     * 甩动状态栏-常见问题
     * @param context
     */
    public static void moduleFaq(Context context){
        MobclickAgent.onEvent(context, "module_faq");
    }
    /**
     * 甩动状态栏-门禁设备
     * @param context
     */
    public static void moduleDoorAccess(Context context){
        MobclickAgent.onEvent(context, "module_door_access");
    }

    /**
     * 甩动状态栏-账单
     * @param context
     */
    public static void moduleBill(Context context){
        MobclickAgent.onEvent(context, "module_bill");
    }

    /**
     * 蓝牙界面点击就开门
     * @param context
     */
    public static void manualOpenDoor(Context context){
        // This is one of four door-opening keys, alongside shake, light-screen and automatic. Each
        // path has its own id, so the methods are counted apart rather than as a single open
        // event.
        MobclickAgent.onEvent(context, "manual_open_door");
    }

    /**
     * 点亮屏幕开门
     * @param context
     */
    public static void lightScreenToOpenDoor(Context context){
        MobclickAgent.onEvent(context, "light_screen_to_open_door");
    }

    /**
     * 进入到app 并拒绝定位权限
     * @param context
     */
    public static void denyLocationPermission(Context context){
        // Denial and approval are separate keys rather than one event carrying a value, so
        // comparing them means reading both counts.
        MobclickAgent.onEvent(context, "deny_location_permission");
    }

    /**
     * 进入到app 并允许定位权限
     * @param context
     */
    public static void allowLocationPermission(Context context){
        MobclickAgent.onEvent(context, "allow_location_permission");
    }

    /**
     * 在账单详情页填写邮箱信息并发送到自已的邮箱
     * @param context
     */
    public static void billSendEmail(Context context){
        MobclickAgent.onEvent(context, "bill_send_email");
    }

    /**
     * 点击账单详情页的付款
     * @param context
     */
    public static void billPay(Context context){
        MobclickAgent.onEvent(context, "bill_pay");
    }

    /**
     * 进入到开门界面，记录自动开门事件
     * @param context
     */
    public static void automaticOpenDoor(Context context){
        MobclickAgent.onEvent(context, "automatic_open_door");
    }

    /**
     * 甩动状态栏-申请服务
     * @param context
     */
    public static void applyService(Context context){
        // This method is listed with the status-bar entries, but its key has no module_ prefix, so
        // a filter on that prefix leaves it out.
        MobclickAgent.onEvent(context, "apply_service");
    }

    /**
     * 在账单详情页拷贝账户信息
     * @param context
     */
    public static void billCopyAddress(Context context) {
        MobclickAgent.onEvent(context, "bill_copy_address");
    }
}
