/*
 * Walks a cafe order from the shop screen through checkout to payment by points, then checks the
 * order details screen and the server. Each screen is reached with next after the click that opens
 * it, so the steps must stay in this order.
 */
package io.talvilia.client.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;

import java.util.Collections;

import io.talvilia.client.R;
import io.talvilia.client.model.InvoiceModel;
import io.talvilia.client.module.IntegralMall.IntegralMallActivity;
import io.talvilia.client.module.IntegralMall.IntegralMallOrderActivity;
import io.talvilia.client.module.mettingRoom.activity.BillPayActivity;
import io.talvilia.client.module.mettingRoom.activity.ReserveSuccessActivity;
import io.talvilia.client.module.myOrder.activity.MyMallOrderDetailsActivity;

public class IntegralMallTest extends WalletTestBase {

    /** Two coffees from the cafe, paid with the user's points, are a paid order the server delivered from stock. */
    @Test
    public void cafeOrderPaidWithPoints() {
        module("13800000001", "Cafe");
        IntegralMallActivity mall = next(IntegralMallActivity.class);
        waitFor(() -> find(root(mall), "Coffee") != null);
        // The add button sits in the row two parents above the Coffee label, and two clicks put
        // two coffees in the cart.
        View add = ((View) find(root(mall), "Coffee").getParent().getParent()).findViewById(R.id.right_dish_add);
        add.performClick();
        add.performClick();
        mall.findViewById(R.id.shopping_cart_total_tv).performClick();
        IntegralMallOrderActivity order = next(IntegralMallOrderActivity.class);
        assertTrue(shows(root(order), "Coffee"));
        order.findViewById(R.id.shopping_cart_total_tv).performClick();
        useFirstAccount();
        BillPayActivity pay = next(BillPayActivity.class);
        // The points option is waited for because it becomes visible only after the pay screen has
        // loaded.
        waitFor(() -> pay.findViewById(R.id.rl_user_integral).getVisibility() == View.VISIBLE);
        pay.findViewById(R.id.rl_user_integral).performClick();
        pay.findViewById(R.id.tv_pay_btn).performClick();
        ReserveSuccessActivity done = next(ReserveSuccessActivity.class);
        done.findViewById(R.id.check_reservation_details).performClick();
        MyMallOrderDetailsActivity details = next(MyMallOrderDetailsActivity.class);
        waitFor(() -> shows(root(details), "Coffee"));

        InvoiceModel bill = call(api().getInvoices(Collections.singletonMap("invoice_type", "product_reservation"))).invoices.get(0);
        assertEquals("paid", bill.status.toString());
        // 6 points for two coffees is 3 each, the same -3 that MyIntegralTest expects for one
        // coffee.
        assertEquals(6.0, bill.total_points, 0.001);
        // The first on-sale product on page 1, with a page size of 10, must have 28 left after
        // this order.
        assertEquals(28, call(api().getShopSalesProducts("1", "on_sale", "1", "10")).get(0).number);
    }
}
