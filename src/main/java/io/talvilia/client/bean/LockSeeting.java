/*
 * Lock settings for a location: flags for card binding, touch passwords and showing the Bluetooth
 * lock, plus a lock server address and a permission overdue time, both kept as strings. Booleans
 * use is-prefixed getters, and every field has a setter.
 */
package io.talvilia.client.bean;

import io.talvilia.client.model.BaseModel;

public class LockSeeting extends BaseModel{

    private boolean can_binding_card;
    private boolean can_set_touch_password;
    private boolean display_bluetooth_lock;
    /**
     * Stored as received; nothing here checks its form.
     */
    private String lock_server_ip;
    /**
     * Kept as a string and not parsed into a time by this class.
     */
    private String lock_permission_overdue_time;


    public boolean isCan_binding_card() {
        return can_binding_card;
    }


    public void setCan_binding_card(boolean can_binding_card) {
        this.can_binding_card = can_binding_card;
    }

    public boolean isCan_set_touch_password() {
        return can_set_touch_password;
    }

    public void setCan_set_touch_password(boolean can_set_touch_password) {
        this.can_set_touch_password = can_set_touch_password;
    }

    public boolean isDisplay_bluetooth_lock() {
        return display_bluetooth_lock;
    }

    public void setDisplay_bluetooth_lock(boolean display_bluetooth_lock) {
        this.display_bluetooth_lock = display_bluetooth_lock;
    }

    public String getLock_server_ip() {
        return lock_server_ip;
    }

    public void setLock_server_ip(String lock_server_ip) {
        this.lock_server_ip = lock_server_ip;
    }

    public String getLock_permission_overdue_time() {
        return lock_permission_overdue_time;
    }

    public void setLock_permission_overdue_time(String lock_permission_overdue_time) {
        this.lock_permission_overdue_time = lock_permission_overdue_time;
    }

    /**
     * Prints all five fields, quoting the two strings.
     */
    @Override
    public String toString() {
        return "LockSeeting{" +
                "can_binding_card=" + can_binding_card +
                ", can_set_touch_password=" + can_set_touch_password +
                ", display_bluetooth_lock=" + display_bluetooth_lock +
                ", lock_server_ip='" + lock_server_ip + '\'' +
                ", lock_permission_overdue_time='" + lock_permission_overdue_time + '\'' +
                '}';
    }
}
