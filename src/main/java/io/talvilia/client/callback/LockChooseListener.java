/*
 * Implementers receive the LocksModel of the chosen list entry, and no result is returned.
 */
package io.talvilia.client.callback;

import io.talvilia.client.model.LocksModel;

/**
 * 门禁选择列表被点击以后广播
 */

public interface LockChooseListener {
    void onLockChosen(LocksModel lock);
}
