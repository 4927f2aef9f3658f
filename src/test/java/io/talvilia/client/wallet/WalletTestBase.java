package io.talvilia.client.wallet;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import io.talvilia.client.AppTestBase;
import io.talvilia.client.R;
import io.talvilia.client.module.main.activity.MainNewActivity;

/** Sign-in and Mine-tab steps shared by the wallet tests. */
abstract class WalletTestBase extends AppTestBase {

    /** Signs the user in and opens the Mine tab, returning the main screen. */
    MainNewActivity mine(String phone) {
        MainNewActivity main = signIn(phone);
        ((ViewGroup) ((ViewGroup) main.findViewById(R.id.common_tab_layout)).getChildAt(0)).getChildAt(4).performClick();
        waitFor(() -> main.findViewById(R.id.rl_wealth) != null);
        return main;
    }

    static View root(Activity a) {
        return a.getWindow().getDecorView();
    }
}
