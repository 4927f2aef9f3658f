package io.talvilia.client.community;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.GridView;

import org.junit.Test;

import io.talvilia.client.AppTestBase;
import io.talvilia.client.R;
import io.talvilia.client.module.main.activity.MainNewActivity;
import io.talvilia.client.module.main.fragment.HomePageFragment;
import io.talvilia.client.module.main.fragment.PersonalCenterFragment;

public class ExploreVisitorsTest extends AppTestBase {

    static Fragment tab(MainNewActivity main, Class<?> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return f;
        throw new AssertionError("no " + type);
    }

    @Test
    public void explore() {
        MainNewActivity main = signIn("13800000001");
        waitFor(() -> shows(main.getWindow().getDecorView(), "Kamppi"));
        ((android.view.ViewGroup) ((android.view.ViewGroup) main.findViewById(R.id.common_tab_layout)).getChildAt(0)).getChildAt(4).performClick();
        waitFor(() -> true);
        Fragment mine = tab(main, PersonalCenterFragment.class);
        mine.getView().findViewById(R.id.rl_my_appointment).performClick();
        Intent i = shadowOf(app).getNextStartedActivity();
        System.out.println("MINE -> " + i);
        Activity list = start(i);
        waitFor(() -> true);
        dump(list.getWindow().getDecorView(), "");
        ((android.view.ViewGroup) ((android.view.ViewGroup) main.findViewById(R.id.common_tab_layout)).getChildAt(0)).getChildAt(0).performClick();
        Fragment home = tab(main, HomePageFragment.class);
        GridView grid = home.getView().findViewById(R.id.member_apps);
        waitFor(() -> grid.getAdapter().getCount() > 0);
        for (int k = 0; k < grid.getAdapter().getCount(); k++) System.out.println("APP " + ((android.widget.TextView) grid.getAdapter().getView(k, null, grid).findViewById(R.id.item_text1)).getText());
        grid.getAdapter().getView(4, null, grid).performClick();
        Intent j = shadowOf(app).getNextStartedActivity();
        System.out.println("HOME -> " + j);
        Activity inv = start(j);
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent k = shadowOf(app).getNextStartedActivity();
        System.out.println("INVITE -> " + k);
        try { start(k); } catch (Throwable t) { t.printStackTrace(System.out); }
    }

    static void dump(View v, String ind) {
        String t = v instanceof android.widget.TextView ? " '" + ((android.widget.TextView) v).getText() + "'" : "";
        String id = "";
        try { id = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : ""; } catch (Exception e) { id = "?"; }
        if (v.getVisibility() != View.VISIBLE) return;
        System.out.println(ind + v.getClass().getSimpleName() + " " + id + t);
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) dump(((android.view.ViewGroup) v).getChildAt(i), ind + " ");
    }
}
