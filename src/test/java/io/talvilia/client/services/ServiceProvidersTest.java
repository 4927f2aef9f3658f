/*
 * Browses the services module, applies for a provider's service and finds the order, and checks
 * that a category lists only the providers offering it. services() opens the module and waits
 * until both the recommended list and the category pager have loaded, so each test starts from a
 * filled home screen. The application test goes through the provider page, its service list and
 * the apply form, trying an empty demand first. It then checks the details screen, the single
 * stored service request and the order list under the fifth tab.
 */
package io.talvilia.client.services;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;

import io.talvilia.client.R;
import io.talvilia.client.module.Util.activity.FragmentContainerActivity;
import io.talvilia.client.module.main.activity.MainNewActivity;
import io.talvilia.client.module.serviceProvider.activity.ServiceOrderActivity;
import io.talvilia.client.module.serviceProvider.activity.ServiceProviderListActivity;
import io.talvilia.client.module.serviceProvider.activity.ServiceProviderNewActivity;

/** Browse providers, apply for a service, find the order under Mine. */
public class ServiceProvidersTest extends ServicesTestBase {

    ServiceProviderNewActivity services(MainNewActivity main) {
        module(main, "Services");
        ServiceProviderNewActivity home = next(ServiceProviderNewActivity.class);
        // Both lists load separately, so one wait covers both.
        waitFor(() -> shows(home.findViewById(R.id.recommend_list), "Lakitalo") && shows(home.findViewById(R.id.classification), "Legal"));
        return home;
    }

    @Test
    public void aMemberAppliesForAProvidersServiceAndFindsTheOrderUnderMine() {
        MainNewActivity main = signIn("13800000002");
        RecyclerView recommended = services(main).findViewById(R.id.recommend_list);
        child(recommended, "Lakitalo").findViewById(R.id.ll_item).performClick();
        Activity provider = next(FragmentContainerActivity.class);
        waitFor(() -> shows(root(provider), "Register a company"));
        provider.findViewById(R.id.apply_service).performClick();
        ListView offers = next(FragmentContainerActivity.class).findViewById(R.id.apply_service_list);
        // The service list's rows exist only after pending main-thread work runs, so the looper is
        // idled before the first row is read.
        shadowOf(getMainLooper()).idle();
        offers.getChildAt(0).findViewById(R.id.apply_for_service).performClick();
        Activity form = next(FragmentContainerActivity.class);
        // The phone field comes prefilled with the number used to sign in.
        assertEquals("13800000002", ((EditText) form.findViewById(R.id.service_tel)).getText().toString());

        form.findViewById(R.id.confirm_apply).performClick();
        // An empty demand is refused with the input prompt, and the form stays open.
        waitFor(() -> shows(root(form), app.getString(R.string.input_demand)));
        ((EditText) form.findViewById(R.id.service_et)).setText("Register our start-up");
        form.findViewById(R.id.confirm_apply).performClick();
        Activity details = next(FragmentContainerActivity.class);
        waitFor(() -> shows(root(details), "Register our start-up"));
        assertTrue(shows(root(details), app.getString(R.string.apply_for)));
        assertTrue(shows(root(details), "Company registration"));
        // Exactly one request on the server shows the refused empty submit stored nothing.
        JsonArray orders = api("GET", "service_requests", null).getAsJsonArray();
        assertEquals(1, orders.size());
        JsonObject order = orders.get(0).getAsJsonObject();
        assertEquals(11, order.get("service_id").getAsInt());
        assertEquals(500, order.get("paid_price").getAsInt());

        tab(main, 4);
        // This row on the fifth tab opens the user's service orders, where the new order must
        // appear.
        main.findViewById(R.id.rl_my_app_service).performClick();
        ServiceOrderActivity mine = next(ServiceOrderActivity.class);
        waitFor(() -> shows(mine.findViewById(R.id.view_pager), "Lakitalo"));
    }

    @Test
    public void aCategoryListsOnlyTheProvidersOfferingIt() {
        ServiceProviderNewActivity home = services(signIn("13800000002"));
        ViewPager pages = home.findViewById(R.id.classification);
        // The first page of the category pager is a GridView of categories.
        GridView categories = (GridView) pages.getChildAt(0);
        View it = child(categories, "IT");
        // The item is clicked at its child index in the grid; the id argument is not used by the
        // test.
        categories.performItemClick(it, categories.indexOfChild(it), 0);
        ServiceProviderListActivity list = next(ServiceProviderListActivity.class);
        View providers = list.findViewById(R.id.rl_org);
        waitFor(() -> shows(providers, "Koodipaja"));
        // A provider that does not offer this category must be missing from the list.
        assertFalse(shows(providers, "Lakitalo"));
    }
}
