/*
 * Holds either a name and status pair or a sales customer, depending on which constructor built
 * it. The fields the chosen constructor does not set stay null.
 */
package io.talvilia.client.model;

public class ServiceOrderStatusModel extends BaseModel {

    public String name;
    public String status;
    public HomeModel.SalesCustomersModel salesCustomersModel;

    public ServiceOrderStatusModel(String name, String status) {
        this.status = status;
        this.name = name;
    }

    public ServiceOrderStatusModel(HomeModel.SalesCustomersModel salesCustomersModel) {

        this.salesCustomersModel = salesCustomersModel;
    }
}
