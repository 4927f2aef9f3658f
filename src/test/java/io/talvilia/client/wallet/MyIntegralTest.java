/*
 * Pays for a cafe order through the API rather than the screens, then checks that the spend shows
 * in the points history with the bill's serial number.
 */
package io.talvilia.client.wallet;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

import io.talvilia.client.R;
import io.talvilia.client.model.ProductReservationsModel;
import io.talvilia.client.module.integral.Activity.MyIntegralActivity;
import io.talvilia.client.module.main.activity.MainNewActivity;

public class MyIntegralTest extends WalletTestBase {

    /** Points spent this month on a cafe order show in the points history with the bill's number. */
    @Test
    public void pointsSpentShowInTheHistory() {
        // The main screen is opened first, but the history is opened only after the payment, so it
        // loads with the new entry.
        MainNewActivity main = mine("13800000001");
        String serial = payCoffeeWithPoints();
        main.findViewById(R.id.rl_integral_history).performClick();
        MyIntegralActivity history = next(MyIntegralActivity.class);
        waitFor(() -> shows(root(history), "-3"));
        assertTrue(shows(root(history), serial));
    }

    /** Orders one coffee from the cafe and pays it with the user's own points, as the pay screen does. */
    static String payCoffeeWithPoints() {
        Map<String, String> order = new HashMap<>();
        // products_info is a JSON array string: product 1, quantity 1.
        order.put("products_info", "[{\"product_id\":\"1\",\"quantity\":\"1\"}]");
        order.put("sales_customer_id", "1");
        ProductReservationsModel made = call(api().createProductReservation(order));
        call(api().payInvoiceByPoint(made.invoices.get(0).id, java.util.Collections.singletonMap("sales_customer_id", "1")));
        // The first invoice's serial is returned so the caller can match the history row.
        return made.invoices.get(0).serial_number;
    }
}
