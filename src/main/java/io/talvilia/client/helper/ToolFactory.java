/*
 * Builds lists of tool entries, each a ToolModel with a string id, a drawable icon and a localized
 * name. getDefaultTools returns entries in a fixed order, two of which appear only when
 * AppEditionChecks.isNotFunWorkMode is true. getOrganizationTools derives its entries from the
 * organization's finance and employer roles.
 */
package io.talvilia.client.helper;

import io.talvilia.client.R;
import io.talvilia.client.base.CustomerApplication;
import io.talvilia.client.model.OrganizationModel;
import io.talvilia.client.model.ToolModel;

import java.util.ArrayList;
import java.util.List;

public class ToolFactory {

    /**
     * Produces ids 1, 9, 12, 3, 11 in that order when the check passes, and otherwise 1, 3, 11.
     */
    public static List<ToolModel> getDefaultTools() {
        List<ToolModel> tools = new ArrayList<>();
        ToolModel model = new ToolModel();
        model.id = "1";
        model.icon = R.drawable.icon_meet_order;
        model.name = CustomerApplication.getString2(R.string.meeting_order);
        tools.add(model);

        if (AppEditionChecks.isNotFunWorkMode()) {
            // A fresh ToolModel is created for every entry, so the list never holds the same
            // object twice.
            model = new ToolModel();
            model.id = "9";
            model.icon = R.drawable.img_icon_place_reservation_order;
            model.name = CustomerApplication.getString2(R.string.place_reservation_order);
            tools.add(model);
        }

        if (AppEditionChecks.isNotFunWorkMode()) {
            model = new ToolModel();
            model.id = "12";
            model.icon = R.drawable.img_icon_print_reservation;
            model.name = CustomerApplication.getString2(R.string.print_order);
            tools.add(model);
        }

        model = new ToolModel();
        model.id = "3";
        model.icon = R.drawable.icon_activity_order;
        model.name = CustomerApplication.getString2(R.string.active_orders);
        tools.add(model);

        model = new ToolModel();
        model.id = "11";
        model.icon = R.drawable.img_icon_all_orders;
        model.name = CustomerApplication.getString2(R.string.all_orders);
        tools.add(model);
        return tools;
    }

    public static List<ToolModel> getOrganizationTools(OrganizationModel organization) {
        List<ToolModel> tools = new ArrayList<>();
        boolean hasBill = false;
        boolean hasSpace = false;
        boolean hasEmployees = false;
        // A null organization leaves all three flags false and yields an empty list. This is also
        // why organization.id below is read only when a flag is set.
        if (organization != null) {
            // Finance or employer each grants bill and space, and only employer adds employees.
            // For example, a finance-only member gets ids 6, 7, 8, while an employer gets 5, 6, 7,
            // 8.
            if (organization.isFinance() || organization.isEmployer()) {
                hasBill = true;
                hasSpace = true;
            }
            if (organization.isEmployer()) {
                hasEmployees = true;
            }
        }

        if (hasEmployees) {
            ToolModel model = new ToolModel();
            model.id = "5";
            model.orgId = organization.id;
            model.icon = R.drawable.img_icon_employees_management;
            model.name = CustomerApplication.getString2(R.string.employees_management);
            tools.add(model);
        }

        if (hasBill) {
            ToolModel model = new ToolModel();
            model.id = "6";
            model.orgId = organization.id;
            model.icon = R.drawable.img_icon_bill_management;
            model.name = CustomerApplication.getString2(R.string.bill_management);
            tools.add(model);
        }

        if (hasSpace) {
            ToolModel model = new ToolModel();
            model.id = "7";
            model.orgId = organization.id;
            model.icon = R.drawable.img_icon_lease_management;
            model.name = CustomerApplication.getString2(R.string.lease_management);
            tools.add(model);
        }

        // The enterprise order entry is added last whenever any other entry was added.
        if (hasEmployees || hasBill || hasSpace) {
            ToolModel model = new ToolModel();
            model.id = "8";
            model.orgId = organization.id;
            model.icon = R.drawable.img_icon_enterprise_order;
            model.name = CustomerApplication.getString2(R.string.enterprise_order);
            tools.add(model);
        }

        return tools;
    }
}
