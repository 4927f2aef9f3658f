/*
 * Drives a company admin's employee-management screen through the UI and checks each action
 * against the server's records. openEmployees signs the admin in and clicks the
 * employee-management tile in the company tools on tab index 4. list finds one page's list view,
 * confirm presses the affirmative button of the latest dialog, and employees reads the company's
 * employee list back from the server. The tests move between the employee page and the
 * join-request page through the indicator's children and use waitFor wherever data arrives
 * asynchronously.
 */
package io.talvilia.client.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import io.talvilia.client.R;
import io.talvilia.client.module.employees.EmployeesActivity;
import io.talvilia.client.module.employees.EmployeesListFragment;
import io.talvilia.client.module.employees.RequisitionsListFragment;
import io.talvilia.client.module.main.activity.ChooseCompanyActivity;
import io.talvilia.client.module.main.activity.MainNewActivity;
import io.talvilia.client.navigation.Navigator;

/** A company admin's employees and join requests, from the company tools on the mine tab. */
public class EmployeesTest extends CommunityTestBase {

    /**
     * The tools pager's first child is taken as the tile grid. The click goes to the row whose
     * text matches the employees-management string, so the returned activity is whatever that
     * click started.
     */
    EmployeesActivity openEmployees() {
        MainNewActivity main = signIn(AINO);
        ViewGroup tools = tab(main, 4).findViewById(R.id.ll_enterprise_tools);
        assertTrue(shows(tools, "Nordlight"));
        GridView grid = (GridView) ((ViewGroup) tools.findViewById(R.id.vp_enterprise_tools)).getChildAt(0);
        clickRow(grid, app.getString(R.string.employees_management));
        return next(EmployeesActivity.class);
    }

    /**
     * Both page fragments use the same list id, so only the fragment class tells them apart. The
     * first attached instance wins. A missing page throws AssertionError here instead of failing
     * later on a null.
     */
    static ListView list(EmployeesActivity screen, Class<?> page) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f)) return f.getView().findViewById(R.id.country_lvcountry);
        }
        throw new AssertionError("no " + page.getSimpleName());
    }

    /**
     * Acts on whichever dialog was shown last, so it must follow directly after the click that
     * opened the confirmation.
     */
    static void confirm() {
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_determine).performClick();
    }

    /**
     * Returns company 1's whole JSON answer as text. Callers only test whether a name is
     * contained, so field order and formatting do not matter.
     */
    static String employees() {
        return call("GET", "organizations/1/employees", null).toString();
    }

    @Test
    public void anAdminApprovesAJoinRequestAndRemovesAnEmployee() {
        EmployeesActivity screen = openEmployees();
        ListView staff = list(screen, EmployeesListFragment.class);
        // Waiting on the adapter count keeps the checks below from reading the list before the
        // server's answer fills it.
        waitFor(() -> staff.getAdapter().getCount() == 2);
        assertTrue(shows(screen(screen), "Liisa Nieminen") && shows(screen(screen), "Members: 2"));
        waitFor(() -> shows(screen.findViewById(R.id.indicator), "1"));

        ((ViewGroup) screen.findViewById(R.id.indicator)).getChildAt(1).performClick();
        // The request fragment is looked up only after child 1 of the indicator has been clicked
        // and its page brought up.
        ListView requests = list(screen, RequisitionsListFragment.class);
        row(requests, "Ville Laine").findViewById(R.id.agreed).performClick();
        // The list's parent being hidden is taken to mean no requests remain, so this single
        // approval must empty the list.
        waitFor(() -> ((View) requests.getParent()).getVisibility() == View.GONE);
        // Approval is also checked on the server: the applicant now appears among the employees.
        assertTrue(employees().contains("Ville Laine"));

        ((ViewGroup) screen.findViewById(R.id.indicator)).getChildAt(0).performClick();
        // Removing an employee asks for confirmation first; without confirm the row would stay.
        row(staff, "Liisa Nieminen").findViewById(R.id.delete_but).performClick();
        confirm();
        // The wait matches the first name alone, so any row still containing it keeps waiting.
        waitFor(() -> find(staff, "Liisa") == null);
        assertTrue(find(staff, "Ville Laine") != null);
        assertFalse(employees().contains("Liisa"));

        // A rotation rebuilds both pages, for the same company.
        EmployeesActivity turned = recreate(screen);
        // The list is looked up again on the recreated activity, because the old list belongs to
        // the destroyed one.
        ListView again = list(turned, EmployeesListFragment.class);
        waitFor(() -> find(again, "Ville Laine") != null);
    }

    @Test
    public void aMemberWhoIsNotAdminIsRefusedTheJoinRequests() {
        MainNewActivity main = signIn(LIISA);
        // A member without admin rights gets an empty tools panel, so the screen is reached
        // through the company chooser instead.
        assertEquals(0, ((ViewGroup) tab(main, 4).findViewById(R.id.ll_enterprise_tools)).getChildCount());
        Navigator.openChooseCompany(main, "EmployeesActivity");
        next(ChooseCompanyActivity.class);
        EmployeesActivity screen;
        // The refusal is a tip that goes after two seconds of the looper's clock, which showing
        // the screen can run through; the server answers once the screen is up.
        synchronized (server) {
            screen = next(EmployeesActivity.class);
        }
        waitFor(() -> shows(screen(screen), "Only the organization's admins may do this"));
    }

    @Test
    public void aRejectedJoinRequestAddsNoEmployee() {
        EmployeesActivity screen = openEmployees();
        ListView staff = list(screen, EmployeesListFragment.class);
        waitFor(() -> staff.getAdapter().getCount() == 2);
        // A removal cancelled with the back key leaves no trace on the next confirmation.
        row(staff, "Liisa Nieminen").findViewById(R.id.delete_but).performClick();
        // The back key dismisses the removal dialog unconfirmed, so the later confirm acts only on
        // the rejection dialog, which is then the latest.
        ShadowDialog.getLatestDialog().onBackPressed();
        ((ViewGroup) screen.findViewById(R.id.indicator)).getChildAt(1).performClick();
        ListView requests = list(screen, RequisitionsListFragment.class);
        // On the request page the delete button rejects the applicant and, unlike approval, waits
        // for a confirmation.
        row(requests, "Ville Laine").findViewById(R.id.delete_but).performClick();
        confirm();
        waitFor(() -> ((View) requests.getParent()).getVisibility() == View.GONE);
        // The pending list's user_registrations array must now be empty, compared as the literal
        // JSON text.
        assertEquals("[]", call("GET", "organizations/1/employee_requisitions", null).getAsJsonObject().get("user_registrations").toString());
        assertFalse(employees().contains("Ville"));
        // The cancelled removal must have left the existing employee in place.
        assertTrue(employees().contains("Liisa"));
    }
}
