package io.talvilia.client.wallet;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;

import io.talvilia.client.R;
import io.talvilia.client.module.main.activity.MainNewActivity;

public class ExploreTest extends WalletTestBase {
    static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }
    static void click(View v) {
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
    }
    Activity nextAny() {
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        return start(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void desks() {
        MainNewActivity main = signIn("13800000002");
        waitFor(() -> find(root(main), "Hot desks") != null);
        RunDump.dump(root(main));
        click(find(root(main), "Hot desks"));
        Activity st = nextAny();
        waitFor(() -> shows(root(st), "A-01"));
        RunDump.dump(root(st));
        click(find(root(st), "A-01"));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        RunDump.dump(root(st));
        st.findViewById(R.id.bt_online_booking).performClick();
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        RunDump.dump(d.getWindow().getDecorView());
    }

    @Test
    public void mall() {
        MainNewActivity main = signIn("13800000002");
        waitFor(() -> find(root(main), "Hot desks") != null);
        View cafe = find(root(main), "Cafe");
        if (cafe == null) { click(find(root(main), "More")); Activity more = nextAny(); waitFor(() -> find(root(more), "Cafe") != null); cafe = find(root(more), "Cafe"); }
        click(cafe);
        Activity mall = nextAny();
        waitFor(() -> shows(root(mall), "Coffee"));
        RunDump.dump(root(mall));
    }
}
