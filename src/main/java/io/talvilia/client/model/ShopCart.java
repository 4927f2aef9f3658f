package io.talvilia.client.model;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Shopping cart of the points mall: count per product, item count and totals in money and points.
 * Adding takes one from the product's stock (number), removing gives it back.
 */
public class ShopCart implements Serializable {
    /**
     * The number of units in the cart, counting every unit of every product.
     */
    private int shoppingAccount;
    private double shoppingTotalPrice;
    private double shoppingTotalIntegral;
    /**
     * A LinkedHashMap keeps products in the order they were first added. DishModel does not
     * override equals, so keys match by identity and the same object must be passed back.
     */
    private final Map<DishModel, Integer> shoppingSingleMap = new LinkedHashMap<>();

    /**
     * Returns false when the product is out of stock.
     */
    public boolean addShoppingSingle(DishModel dish) {
        // Zero or negative stock refuses the add and changes nothing.
        if (dish.number <= 0) {
            return false;
        }
        // Stock is taken at once, so while the product is in the cart its number shows what is
        // left.
        dish.number--;
        Integer count = shoppingSingleMap.get(dish);
        shoppingSingleMap.put(dish, count == null ? 1 : count + 1);
        shoppingAccount++;
        shoppingTotalPrice += dish.unit_price;
        shoppingTotalIntegral += dish.point;
        return true;
    }

    /**
     * Returns false when the product is not in the cart.
     */
    public boolean subShoppingSingle(DishModel dish) {
        Integer count = shoppingSingleMap.get(dish);
        if (count == null || count <= 0) {
            return false;
        }
        // Removing the last unit drops the key, so the map never holds a zero count.
        if (count == 1) {
            shoppingSingleMap.remove(dish);
        } else {
            shoppingSingleMap.put(dish, count - 1);
        }
        dish.number++;
        shoppingAccount--;
        shoppingTotalPrice -= dish.unit_price;
        shoppingTotalIntegral -= dish.point;
        return true;
    }

    /**
     * Empties the cart; the caller restores the products' stock.
     */
    public void clear() {
        shoppingSingleMap.clear();
        shoppingAccount = 0;
        shoppingTotalPrice = 0;
        shoppingTotalIntegral = 0;
    }

    public int getShoppingAccount() {
        return shoppingAccount;
    }

    public double getShoppingTotalPrice() {
        return shoppingTotalPrice;
    }

    public double getShoppingTotalIntegral() {
        return shoppingTotalIntegral;
    }

    /**
     * Returns the live map; changing it directly bypasses the counts and totals.
     */
    public Map<DishModel, Integer> getShoppingSingleMap() {
        return shoppingSingleMap;
    }
}
