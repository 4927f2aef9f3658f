package io.talvilia.client.wallet;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;

import io.talvilia.client.AppTestBase;
import io.talvilia.client.R;
import io.talvilia.client.api.ApiClient;
import io.talvilia.client.api.ApiService;
import io.talvilia.client.module.main.activity.MainNewActivity;
import io.talvilia.client.module.main.activity.MoreFunctionsActivity;
import retrofit2.Call;

/** Steps shared by the wallet tests: the Mine tab, home modules, clicks by text, server reads. */
abstract class WalletTestBase extends AppTestBase {

    /** Signs the user in and opens the Mine tab. */
    MainNewActivity mine(String phone) {
        return mineTab(signIn(phone));
    }

    static MainNewActivity mineTab(MainNewActivity main) {
        ((ViewGroup) ((ViewGroup) main.findViewById(R.id.common_tab_layout)).getChildAt(0)).getChildAt(4).performClick();
        // The tab counts as open once its wealth row exists, which callers click next.
        waitFor(() -> main.findViewById(R.id.rl_wealth) != null);
        return main;
    }

    /** Signs the user in and taps a module on the home tab. */
    MainNewActivity module(String phone, String title) {
        return module(signIn(phone), title);
    }

    /** Taps a module on the home tab (through "More" when it is not shown there). */
    MainNewActivity module(MainNewActivity main, String title) {
        ((ViewGroup) ((ViewGroup) main.findViewById(R.id.common_tab_layout)).getChildAt(0)).getChildAt(0).performClick();
        // Child 0 of the tab strip, clicked above, is the home tab.
        View home = main.findViewById(R.id.member_apps);
        // Waiting for "More" first keeps the check below from running before the modules have
        // loaded.
        waitFor(() -> find(home, "More") != null);
        if (find(home, title) == null) {
            click(find(home, "More"));
            MoreFunctionsActivity more = next(MoreFunctionsActivity.class);
            // The title is looked for in the new screen, so wait again there.
            waitFor(() -> find(root(more), title) != null);
            click(find(root(more), title));
        } else {
            click(find(home, title));
        }
        return main;
    }

    /** Taps a tool in one of the Mine tab's tool pagers (cells of grids) under the container. */
    static void tool(View container, String name) {
        waitFor(() -> find(container, name) != null);
        // Climb from the text to its grid cell so that the grid's item listener fires; a click on
        // the text alone would not reach it.
        View cell = find(container, name);
        while (!(cell.getParent() instanceof GridView)) cell = (View) cell.getParent();
        GridView grid = (GridView) cell.getParent();
        int position = grid.getPositionForView(cell);
        // The position is passed as the item id as well.
        grid.performItemClick(cell, position, position);
    }

    /** Taps the confirm button of the account chooser (first account preselected). */
    static void useFirstAccount() {
        // The chooser must be the last dialog shown.
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.use_but).performClick();
    }

    /** A call of the app's own API as the signed-in user, run now. */
    static <T> T call(Call<T> c) {
        try {
            // Runs on this thread; body() is null when the server answers with an error status.
            return c.execute().body();
        } catch (IOException e) {
            // A network failure fails the test.
            throw new AssertionError(e);
        }
    }

    static ApiService api() {
        return ApiClient.createService(ApiService.class);
    }

    static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    static View find(View v, String text) {
        // A view that is not VISIBLE hides its whole subtree. The match is on the whole text with
        // exact case, and the first hit wins, depth-first in child order.
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** Clicks the view or the nearest parent that listens for clicks. */
    static void click(View v) {
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
        // Runs what the click posted to the main looper, such as starting an activity, before the
        // next step.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
