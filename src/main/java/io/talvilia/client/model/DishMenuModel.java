package io.talvilia.client.model;

import java.util.ArrayList;

/**
 * Product category of a shop; dishList is filled on the client with the category's products.
 */
public class DishMenuModel extends BaseModel {
    public String name;
    public ArrayList<DishModel> dishList;

    public String getMenuName() {
        return name;
    }

    /**
     * Returns the field itself, so changes the caller makes affect this menu.
     */
    public ArrayList<DishModel> getDishList() {
        return dishList;
    }
}
