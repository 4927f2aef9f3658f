package io.talvilia.client.feed;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import io.talvilia.client.AppTestBase;
import io.talvilia.client.R;
import io.talvilia.client.RunApp;
import io.talvilia.client.module.main.activity.MainNewActivity;
import io.talvilia.client.module.main.fragment.HomePostsListFragment;
import io.talvilia.client.module.posts.activity.DemandPostsDetailsActivity;
import io.talvilia.client.module.posts.activity.VotesCommentsDetailsActivity;
import io.talvilia.client.module.posts.fragment.DemandPostsListFragment;

public class ScratchFeedTest extends AppTestBase {
    static View popup() {
        java.util.ArrayList<View> v = WindowManagerGlobal.getInstance().getWindowViews();
        return v.get(v.size() - 1);
    }
    static void idle(int n) throws Exception { for (int i = 0; i < n; i++) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20); } }
    static <T extends Fragment> T frag(MainNewActivity main, Class<T> c) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (c.isInstance(f)) return c.cast(f);
        return null;
    }
    static TextView find(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return (TextView) v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) { TextView t = find(((ViewGroup) v).getChildAt(i), text); if (t != null) return t; }
        return null;
    }
    @Test
    public void explore() throws Exception {
        MainNewActivity main = signIn("13800000003");
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.common_tab_layout)).getChildAt(0);
        tabs.getChildAt(1).performClick();
        idle(20);
        View community = frag(main, HomePostsListFragment.class).getView();
        View tab = find(community, "Quantity");
        System.out.println("tab " + tab);
        tab.performClick();
        idle(50);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View page = frag(main, DemandPostsListFragment.class).getView();
        RunApp.printTexts(page);
        RecyclerView list = page.findViewById(R.id.recycler_view);
        list.getChildAt(0).performClick();
        DemandPostsDetailsActivity d = next(DemandPostsDetailsActivity.class);
        idle(50);
        RunApp.printTexts(d.getWindow().getDecorView());
        d.findViewById(R.id.operation).performClick();
        idle(50);
        System.out.println("--- after solve");
        RunApp.printTexts(d.getWindow().getDecorView());
        d.findViewById(R.id.more).performClick();
        idle(5);
        RunApp.printTexts(popup());
        find(popup(), "Delete").performClick();
        idle(5);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_determine).performClick();
        idle(50);
        System.out.println("finishing " + d.isFinishing() + " toast " + ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        RunApp.printTexts(page);
    }
}
