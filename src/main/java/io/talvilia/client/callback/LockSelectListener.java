/*
 * Same shape as LockChooseListener: one call that carries the selected LocksModel.
 */
package io.talvilia.client.callback;

import io.talvilia.client.model.LocksModel;

/**
 *  门禁设备选择列表 被点击以后广播
 */
public interface LockSelectListener {
    void onLockSelected(LocksModel lock);
}
