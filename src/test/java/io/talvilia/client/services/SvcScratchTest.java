package io.talvilia.client.services;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import org.junit.Test;

import io.talvilia.client.AppTestBase;
import io.talvilia.client.R;
import io.talvilia.client.RunApp;
import io.talvilia.client.module.main.activity.MainNewActivity;
import io.talvilia.client.module.main.activity.MoreFunctionsActivity;
import io.talvilia.client.module.serviceProvider.activity.ServiceProviderNewActivity;

public class SvcScratchTest extends ServicesTestBase {
    static void dump(Activity a) {
        System.out.println("=== " + a.getClass().getSimpleName());
        RunApp.printTexts(a.getWindow().getDecorView());
    }

    @Test
    public void explore() {
        MainNewActivity main = signIn("13800000002");
        waitFor(() -> shows(main.getWindow().getDecorView(), "More"));
        GridView grid = main.findViewById(R.id.member_apps);
        for (int i = 0; i < grid.getChildCount(); i++) System.out.println("cell " + i);
        View more = grid.getChildAt(grid.getChildCount() - 1);
        more.performClick();
        MoreFunctionsActivity mf = next(MoreFunctionsActivity.class);
        dump(mf);
        GridView g2 = mf.findViewById(R.id.member_apps);
        shadowOf(Looper.getMainLooper()).idle();
        int pos = 7;
        g2.performItemClick(g2.getChildAt(pos), pos, pos);
        ServiceProviderNewActivity sp = next(ServiceProviderNewActivity.class);
        waitFor(() -> shows(sp.getWindow().getDecorView(), "Lakitalo"));
        dump(sp);
        android.support.v7.widget.RecyclerView rv = sp.findViewById(R.id.recommend_list);
        rv.getChildAt(0).findViewById(R.id.ll_item).performClick();
        Activity det = next(io.talvilia.client.module.Util.activity.FragmentContainerActivity.class);
        waitFor(() -> shows(det.getWindow().getDecorView(), "Register a company"));
        dump(det);
        det.findViewById(R.id.apply_service).performClick();
        Activity list = next(io.talvilia.client.module.Util.activity.FragmentContainerActivity.class);
        dump(list);
        android.widget.ListView lv = list.findViewById(R.id.apply_service_list);
        shadowOf(Looper.getMainLooper()).idle();
        lv.getChildAt(0).findViewById(R.id.apply_for_service).performClick();
        Activity form = next(io.talvilia.client.module.Util.activity.FragmentContainerActivity.class);
        dump(form);
        ((android.widget.EditText) form.findViewById(R.id.service_et)).setText("We need a company");
        form.findViewById(R.id.confirm_apply).performClick();
        Activity done = next(io.talvilia.client.module.Util.activity.FragmentContainerActivity.class);
        waitFor(() -> shows(done.getWindow().getDecorView(), "We need a company"));
        dump(done);
    }

    @Test
    public void tabs() {
        MainNewActivity main = signIn("13800000001");
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.common_tab_layout)).getChildAt(0);
        tabs.getChildAt(3).performClick();
        waitFor(() -> shows(main.getWindow().getDecorView(), "Welcome to"));
        dump(main);
        tabs.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        dump(main);
    }

    Activity more(MainNewActivity main, String title) {
        waitFor(() -> shows(main.getWindow().getDecorView(), "More"));
        GridView grid = main.findViewById(R.id.member_apps);
        grid.getChildAt(grid.getChildCount() - 1).performClick();
        MoreFunctionsActivity mf = next(MoreFunctionsActivity.class);
        GridView g2 = mf.findViewById(R.id.member_apps);
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < g2.getChildCount(); i++) {
            if (shows(g2.getChildAt(i), title)) { g2.performItemClick(g2.getChildAt(i), i, i); break; }
        }
        return null;
    }

    @Test
    public void custom() {
        MainNewActivity main = signIn("13800000002");
        more(main, "Custom services");
        Activity list = next(io.talvilia.client.module.serviceProvider.activity.ValueAddedServicesListActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        waitFor(() -> true);
        dump(list);
        list.findViewById(R.id.btn_add_task).performClick();
        Activity add = next(io.talvilia.client.module.Util.activity.FragmentContainerActivity.class);
        waitFor(() -> shows(add.getWindow().getDecorView(), "Cleaning"));
        dump(add);
        ((android.widget.EditText) add.findViewById(R.id.describing_requirements)).setText("Windows need washing");
        add.findViewById(R.id.submit_pplication).performClick();
        waitFor(() -> add.isFinishing());
        waitFor(() -> shows(list.getWindow().getDecorView(), "Windows need washing"));
        dump(list);
        android.support.v7.widget.RecyclerView rv = list.findViewById(R.id.recyclerview);
        rv.getChildAt(0).performClick();
        Activity det = next(io.talvilia.client.module.Util.activity.FragmentContainerActivity.class);
        waitFor(() -> shows(det.getWindow().getDecorView(), "Windows need washing"));
        dump(det);
    }

    @Test
    public void repair() {
        MainNewActivity main = signIn("13800000002");
        waitFor(() -> shows(main.getWindow().getDecorView(), "Repairs"));
        GridView grid = main.findViewById(R.id.member_apps);
        grid.getChildAt(5).performClick();
        Activity list = next(io.talvilia.client.module.repair.TaskListActivity.class);
        waitFor(() -> true);
        dump(list);
        list.findViewById(R.id.btn_add_task).performClick();
        Activity add = next(io.talvilia.client.module.Util.activity.FragmentContainerActivity.class);
        waitFor(() -> true);
        dump(add);
        ((android.widget.EditText) add.findViewById(R.id.et_subject)).setText("Lamp broken");
        add.findViewById(R.id.title_right_text).performClick();
        waitFor(() -> add.isFinishing());
        waitFor(() -> shows(list.getWindow().getDecorView(), "Lamp broken"));
        dump(list);
        android.support.v7.widget.RecyclerView rv = list.findViewById(R.id.recyclerview);
        rv.getChildAt(0).performClick();
        Activity det = next(io.talvilia.client.module.Util.activity.FragmentContainerActivity.class);
        waitFor(() -> shows(det.getWindow().getDecorView(), "Lamp broken"));
        dump(det);
    }
}
