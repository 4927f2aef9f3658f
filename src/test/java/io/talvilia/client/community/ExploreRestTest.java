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
import io.talvilia.client.navigation.Navigator;

public class ExploreRestTest extends AppTestBase {

    static Fragment tab(MainNewActivity main, Class<?> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return f;
        throw new AssertionError("no " + type);
    }

    Intent last;
    Activity follow(String label) {
        waitFor(() -> true);
        Intent i = shadowOf(app).getNextStartedActivity();
        last = i;
        System.out.println(label + " -> " + i);
        if (i == null) return null;
        try {
            Activity a = start(i);
            waitFor(() -> true);
            try { Thread.sleep(300); } catch (Exception e) {}
            waitFor(() -> true);
            ExploreVisitorsTest.dump(a.getWindow().getDecorView(), "");
            return a;
        } catch (Throwable t) { t.printStackTrace(System.out); return null; }
    }

    @Test
    public void explore() {
        MainNewActivity main = signIn("13800000001");
        waitFor(() -> shows(main.getWindow().getDecorView(), "Kamppi"));
        Navigator.openCommunityIntroduced(main, "61");
        Activity intro = follow("INTRO");
        intro.findViewById(R.id.ll_in_team).performClick();
        Activity teams = follow("TEAMS");
        if (teams != null) {
            android.support.v7.widget.RecyclerView r2 = teams.findViewById(R.id.rl_org);
            System.out.println("orgs " + r2.getAdapter().getItemCount() + " children " + r2.getChildCount());
            if (r2.getChildCount() > 0) r2.getChildAt(0).findViewById(R.id.ll_item).performClick();
            Activity d = follow("TEAMDETAIL");
            if (d != null) { d.findViewById(R.id.ll_community).performClick(); follow("BACKTOCOMMUNITY"); }
        }
        ((android.view.ViewGroup) ((android.view.ViewGroup) main.findViewById(R.id.common_tab_layout)).getChildAt(0)).getChildAt(4).performClick();
        waitFor(() -> true);
        Fragment mine = tab(main, PersonalCenterFragment.class);
        ExploreVisitorsTest.dump(mine.getView().findViewById(R.id.ll_enterprise_tools), "T ");
        android.view.ViewGroup tools = mine.getView().findViewById(R.id.ll_enterprise_tools);
        if (tools.getChildCount() > 0) {
            android.support.v4.view.ViewPager vp = tools.getChildAt(0).findViewById(R.id.vp_enterprise_tools);
            GridView g = (GridView) ((android.view.ViewGroup) vp).getChildAt(0);
            System.out.println("grid " + g.getAdapter().getCount());
            g.performItemClick(null, 0, 0);
            Activity emp = follow("EMPLOYEES");
        }
        Navigator.openChooseCompany(main, "EnterpriseToolsActivity");
        Activity cc = follow("CHOOSE");
        Activity et = follow("ETOOLS");
        if (et != null) {
            et.findViewById(R.id.rl_lease_management).performClick();
            Activity lm = follow("LEASE");
            if (lm != null) {
                android.support.v7.widget.RecyclerView rv = lm.findViewById(R.id.recycler_view);
                if (rv != null && rv.getChildCount() > 0) rv.getChildAt(0).findViewById(R.id.linear_layout).performClick();
                follow("CONTRACT");
            }
        }
    }
}
