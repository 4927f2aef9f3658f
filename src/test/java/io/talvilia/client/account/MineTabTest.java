/*
 * Signs in, switches to the Mine tab (index 4) and checks the member's name and introduction, then
 * opens the orders screen from the first tool of the grid.
 */
package io.talvilia.client.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.GridView;

import org.junit.Test;

import io.talvilia.client.R;
import io.talvilia.client.module.main.activity.MainNewActivity;
import io.talvilia.client.module.my.activity.MyOrderActivity;

/** The Mine tab shows the signed-in member and opens their orders from the tool grid. */
public class MineTabTest extends AccountTestBase {

    @Test
    public void mineTabShowsTheMemberAndOpensTheirOrders() {
        MainNewActivity main = signIn("13800000001");
        tab(main, 4);
        assertTrue(shows(main.findViewById(R.id.user_name), "Aino"));
        assertTrue(shows(main.findViewById(R.id.introduction), "Nordlight | Product lead"));
        // The Mine tab for a signed-in member carries no booking prompt.
        assertFalse(shows(main.getWindow().getDecorView(), "Book now"));
        // The tool grid is the first page of the classification pager, so child 0 of the pager is
        // that page's GridView.
        GridView tools = (GridView) ((android.support.v4.view.ViewPager) main.findViewById(R.id.classification)).getChildAt(0);
        // Position 0 is the first tool; it must open the orders list filtered to reservations.
        tools.performItemClick(tools.getChildAt(0), 0, 0);
        MyOrderActivity orders = next(MyOrderActivity.class);
        assertEquals("reservation", orders.getIntent().getStringExtra("invoice_type"));
    }
}
