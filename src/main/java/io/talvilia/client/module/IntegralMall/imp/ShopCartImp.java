package io.talvilia.client.module.IntegralMall.imp;

import android.view.View;

/**
 * Cart changes made in the product list or the cart dialog, reported to the mall screen.
 */
public interface ShopCartImp {
    /**
     * view is the tapped control; position is the dish row's adapter position.
     */
    void add(View view, int position);

    void remove(View view, int position);

    void clear(View view);
}
