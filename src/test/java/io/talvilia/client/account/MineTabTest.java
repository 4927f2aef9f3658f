package io.talvilia.client.account;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;

import io.talvilia.client.AppTestBase;
import io.talvilia.client.R;
import io.talvilia.client.module.main.activity.MainNewActivity;

public class MineTabTest extends AppTestBase {

    @Test
    public void mineTab() {
        MainNewActivity main = signIn("13800000001");
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.common_tab_layout)).getChildAt(0);
        tabs.getChildAt(4).performClick();
        waitFor(() -> true);
        System.out.println("TEXTS " + RegisterTest.dump(main.getWindow().getDecorView()));
        main.findViewById(R.id.rl_my_set).performClick();
        android.app.Activity set = next(io.talvilia.client.module.main.activity.PersonalSettingsActivity.class);
        System.out.println("TEXTS2 " + RegisterTest.dump(set.getWindow().getDecorView()));
    }
}
