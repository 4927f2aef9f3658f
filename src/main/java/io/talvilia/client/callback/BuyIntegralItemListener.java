/*
 * Single-method callback that hands the clicked Price item to the implementer.
 */
package io.talvilia.client.callback;

import io.talvilia.client.bean.Price;

/**
 * 用于处理积分材料包列表点击立即购买广播
 */
public interface BuyIntegralItemListener {
    void onClickBuyIntegralItem(Price item);
}
