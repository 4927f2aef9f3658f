package io.talvilia.client.manager;

import io.talvilia.client.model.UserModelInIf;
import io.talvilia.client.navigation.SessionStore;

/**
 * The signed-in user, as SessionStore keeps it.
 */
public class UserManager {
    /**
     * Reads SessionStore on every call; nothing is cached here.
     */
    public static UserModelInIf getUserInfo() {
        return SessionStore.getUserModel();
    }
}
