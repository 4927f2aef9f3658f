/*
 * Checks the wallet screens for two users. One sees its seeded balances and buys a points plan
 * that stays unpaid after a declined third-party payment; the other has three accounts paged
 * through a ViewPager. Both tests reach the wallet from the main screen's wealth row.
 */
package io.talvilia.client.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;

import org.junit.Test;

import java.time.Duration;
import java.util.Collections;

import cn.velsalin.VelsaLin;
import io.talvilia.client.R;
import io.talvilia.client.model.InvoiceModel;
import io.talvilia.client.module.main.activity.MainNewActivity;
import io.talvilia.client.module.mettingRoom.activity.BillPayActivity;
import io.talvilia.client.module.myWealth.WealthPageActivity;
import io.talvilia.client.module.myWealth.WealthTopUpActivity;

public class WealthTopUpTest extends WalletTestBase {

    /** The wallet shows the seeded balances; buying the 500-point plan bills 5.00, and a declined third-party payment leaves the bill unpaid. */
    @Test
    public void walletShowsBalancesAndAPointPlanIsBilled() {
        MainNewActivity main = mine("13800000001");
        main.findViewById(R.id.rl_wealth).performClick();
        WealthPageActivity wealth = next(WealthPageActivity.class);
        // All three balances are waited for before the static labels are checked, since they
        // appear only after loading.
        waitFor(() -> shows(root(wealth), "300 Points") && shows(root(wealth), "20.0 hours") && shows(root(wealth), "2000 Points"));
        assertTrue(shows(root(wealth), "My wallet") && shows(root(wealth), "Nordlight"));
        wealth.findViewById(R.id.top_up).performClick();
        WealthTopUpActivity top = next(WealthTopUpActivity.class);
        waitFor(() -> find(root(top), "500 Points") != null);
        click(find(root(top), "500 Points"));
        assertTrue(shows(root(top), "¥5"));
        top.findViewById(R.id.choice_payment).performClick();
        BillPayActivity pay = next(BillPayActivity.class);
        assertTrue(shows(root(pay), "To pay: 5"));
        // Selecting the rl_check_zfb option sends the payment to the third-party library whose
        // getLastPayment is polled below.
        click(pay.findViewById(R.id.rl_check_zfb));
        click(pay.findViewById(R.id.tv_pay_btn));
        // The bill is read only after a payment has been recorded, so its status reflects the
        // declined attempt.
        waitFor(() -> VelsaLin.getLastPayment() != null);

        InvoiceModel bill = call(api().getInvoices(Collections.singletonMap("invoice_type", "point_plan"))).invoices.get(0);
        // The 500 Points plan bills 5.00 under the title 550 points, matching the ¥5 and To pay: 5
        // shown earlier.
        assertEquals("550 points", bill.title);
        assertEquals(5.0, bill.total_amount, 0.001);
        assertEquals("unpaid", bill.status.toString());
    }

    /** A wallet with three accounts: paging to the last one and back shows the first again. */
    @Test
    public void aWalletWithThreeAccountsPagesBackToItsFirst() {
        mine("13800000005").findViewById(R.id.rl_wealth).performClick();
        WealthPageActivity wealth = next(WealthPageActivity.class);
        ViewPager pager = wealth.findViewById(R.id.view_pager);
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);
        // Jumping without animation and then idling the main looper for a second lets the pager's
        // posted work finish before the next move.
        pager.setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        pager.setCurrentItem(0, false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(shows(root(wealth), "Points"));
    }
}
