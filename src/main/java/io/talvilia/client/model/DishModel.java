package io.talvilia.client.model;

import java.util.List;

/**
 * Shop product: number is the stock left, unit_price the money price, point the points price;
 * quantity is the count in an order. recordnNumber keeps the stock as loaded.
 */
public class DishModel extends BaseModel {
    public String title;
    public String description;
    public List<String> images;
    /**
     * The stock left. ShopCart lowers it on add and raises it on remove.
     */
    public int number;
    public double unit_price;
    public double point;
    public int quantity;
    public DishMenuModel product_category;
    /**
     * The stock as loaded, kept apart from number, which the cart changes.
     */
    public int recordnNumber;

    public String getDishName() {
        return title;
    }

    public double getDishPrice() {
        return unit_price;
    }

    public double getIntegral() {
        return point;
    }
}
