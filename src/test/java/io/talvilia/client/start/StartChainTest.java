package io.talvilia.client.start;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

import io.talvilia.client.AppTestBase;
import io.talvilia.client.module.main.activity.MainNewActivity;

public class StartChainTest extends AppTestBase {

    @Test
    public void newUserGoesFromTheLauncherToTheMainTabs() {
        MainNewActivity main = signIn("13800000001");
        waitFor(() -> shows(main.getWindow().getDecorView(), "Kamppi"));
        assertTrue(shows(main.getWindow().getDecorView(), "Messages"));
    }
}
