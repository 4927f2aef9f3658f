/*
 * Opens the enterprise tools for a chosen company and checks what an admin and a plain member get.
 * The lease screen holds one fragment per status tab, told apart by their "type" argument. page
 * uses that argument to reach a tab's list, and tab taps the indicator to switch. The tests check
 * one lease and its contract details, the status filters, and that non-admins see only payment
 * orders.
 */
package io.talvilia.client.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;

import io.talvilia.client.R;
import io.talvilia.client.module.enterpriseTools.ContractDetailsActivity;
import io.talvilia.client.module.enterpriseTools.EnterpriseToolsActivity;
import io.talvilia.client.module.enterpriseTools.LeaseManagementActivity;
import io.talvilia.client.module.main.activity.ChooseCompanyActivity;

/** Mine -> enterprise tools -> the company -> leases, contracts and bills. */
public class EnterpriseToolsTest extends CommunityTestBase {

    /**
     * Enterprise tools always pass through the company chooser, whose next start is the tools
     * screen.
     */
    EnterpriseToolsActivity openTools(String phone) {
        tab(signIn(phone), 4).findViewById(R.id.rl_enterprise_tools).performClick();
        next(ChooseCompanyActivity.class);
        return next(EnterpriseToolsActivity.class);
    }

    /** The lease page whose tab filters by the status ("" all, "in_progress", "ended"). */
    static View page(LeaseManagementActivity leases, String status) {
        for (Fragment f : leases.getSupportFragmentManager().getFragments()) {
            if (status.equals(f.getArguments().getString("type"))) return f.getView();
        }
        throw new AssertionError("no page " + status);
    }

    static void tab(LeaseManagementActivity leases, int index) {
        ((ViewGroup) ((ViewGroup) leases.findViewById(R.id.indicator)).getChildAt(0)).getChildAt(index).performClick();
        // Lets the tab switch and its load start before a page is looked up.
        waitFor(() -> true);
    }

    @Test
    public void anAdminOpensALeaseAndItsContract() {
        EnterpriseToolsActivity tools = openTools(AINO);
        tools.findViewById(R.id.rl_lease_management).performClick();
        LeaseManagementActivity leases = next(LeaseManagementActivity.class);
        RecyclerView all = page(leases, "").findViewById(R.id.recycler_view);
        // The list of all leases loads asynchronously and must hold one lease.
        waitFor(() -> all.getChildCount() == 1);
        assertTrue(shows(all, "Contract no. SUB-0001") && shows(all, "Kamppi") && shows(all, "Signed"));
        all.getChildAt(0).findViewById(R.id.linear_layout).performClick();

        ContractDetailsActivity contract = next(ContractDetailsActivity.class);
        waitFor(() -> shows(screen(contract), "Nordlight Oy"));
        assertTrue(shows(screen(contract), "Amount due: 28000") && shows(screen(contract), "Nordic Bank")
                && shows(screen(contract), "Private Office 2F"));
        // The contract total is shown with a ¥ prefix, apart from the amount due checked above.
        assertEquals("¥24000", ((TextView) contract.findViewById(R.id.total_amount_contract)).getText().toString());
    }

    @Test
    public void theLeaseTabsFilterByStatus() {
        EnterpriseToolsActivity tools = openTools(AINO);
        tools.findViewById(R.id.rl_lease_management).performClick();
        LeaseManagementActivity leases = next(LeaseManagementActivity.class);
        tab(leases, 1);
        RecyclerView ongoing = page(leases, "in_progress").findViewById(R.id.recycler_view);
        // Page views exist only for tabs that have been opened, so each tab is tapped before its
        // page is read.
        waitFor(() -> ongoing.getChildCount() == 1);
        tab(leases, 2);
        View ended = page(leases, "ended");
        // The ended tab has no leases, so its empty-state view shows and the list is hidden.
        waitFor(() -> ended.findViewById(R.id.rl_no_data).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, ended.findViewById(R.id.recycler_view).getVisibility());
    }

    @Test
    public void aMemberWhoIsNotAdminGetsOnlyThePaymentOrders() {
        EnterpriseToolsActivity tools = openTools(LIISA);
        assertEquals(View.VISIBLE, tools.findViewById(R.id.rl_enterprise_payment_order).getVisibility());
        // Each admin-only entry must be gone for a plain member.
        for (int id : new int[]{R.id.rl_lease_management, R.id.rl_bill_management, R.id.rl_employees_management}) {
            assertEquals(View.GONE, tools.findViewById(id).getVisibility());
        }
    }
}
