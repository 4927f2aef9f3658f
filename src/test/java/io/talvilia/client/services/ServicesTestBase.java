package io.talvilia.client.services;

import org.junit.Before;

import java.lang.reflect.Field;

import io.talvilia.client.AppTestBase;
import io.talvilia.client.base.CustomerApplication;
import io.talvilia.client.navigation.SessionStore;
import io.talvilia.client.util.file.ACache;

/** Each test starts as a fresh install: the sandbox keeps the app's statics from the last test. */
abstract class ServicesTestBase extends AppTestBase {
    @Before
    public void freshInstall() throws Exception {
        clear(ACache.class, "instance");
        clear(SessionStore.class, "instance", "cache", "homeModel");
        clear(CustomerApplication.class, "currentSpace", "currentLocation");
        SessionStore.init(app);
    }

    private static void clear(Class<?> type, String... names) throws Exception {
        for (String name : names) {
            Field f = type.getDeclaredField(name);
            f.setAccessible(true);
            f.set(null, null);
        }
    }
}
