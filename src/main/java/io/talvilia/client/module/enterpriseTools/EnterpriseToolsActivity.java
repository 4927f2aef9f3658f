/*
 * Shows the enterprise tools menu for the organization passed in the intent, and shows or hides
 * entries by that organization's role. onCreate finds the session's sales-customer entry whose
 * foreign_id matches the organization id. It also sets a flag for each optional entry, and those
 * flags decide which rows become visible. A click on any row first needs that matching entry. It
 * then starts the order list in one of two modes, lease management for the matched customer, or
 * the employee list for the organization.
 */
package io.talvilia.client.module.enterpriseTools;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import io.talvilia.client.R;
import io.talvilia.client.base.CustomerApplication;
import io.talvilia.client.base.sliding.app.SwipeBackActivity;
import io.talvilia.client.navigation.Navigator;
import io.talvilia.client.navigation.SessionStore;
import io.talvilia.client.model.HomeModel;
import io.talvilia.client.model.OrganizationModel;
import io.talvilia.client.util.Tips;

import java.util.List;

public class EnterpriseToolsActivity extends SwipeBackActivity {
    @BindView(R.id.toolbar)
    RelativeLayout toolbar;
    @BindView(R.id.rl_enterprise_payment_order)
    LinearLayout rlEnterprisePaymentOrder;
    @BindView(R.id.rl_lease_management)
    LinearLayout rlLeaseManagement;
    @BindView(R.id.rl_bill_management)
    LinearLayout rlBillManagement;
    @BindView(R.id.rl_employees_management)
    LinearLayout rlEmployeesManagement;
    /**
     * Read from the "organization_model" extra and may be null, in which case no optional entries
     * are shown.
     */
    private OrganizationModel organizationModel;
    /**
     * Set to false here and never changed in this class; the payment order row is always visible.
     */
    private boolean isEnterprise = false;
    private boolean isLease = false;
    private boolean isBill = false;
    private boolean isEmployees = false;
    /**
     * The matched sales-customer entry. It stays null when no session entry matches, and onClick
     * then refuses every click.
     */
    private HomeModel.SalesCustomersModel salesCustomersModel;//当前id


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.enterprise_tools_activity);
        ButterKnife.bind(this);
        organizationModel = (OrganizationModel) getIntent().getSerializableExtra("organization_model");
        List<HomeModel.SalesCustomersModel> salesCustomers = SessionStore.getSalesCustomers();
        // The three optional rows start hidden and are shown only by the flags below; the payment
        // order row is left as laid out.
        rlBillManagement.setVisibility(View.GONE);
        rlEmployeesManagement.setVisibility(View.GONE);
        rlLeaseManagement.setVisibility(View.GONE);
        if (organizationModel != null && salesCustomers != null) {

            for (HomeModel.SalesCustomersModel salesCustomersModel : salesCustomers) {
                // The organization id is a string, so foreign_id is turned into a string before
                // the comparison. The loop does not stop at a match, so if several entries match,
                // the last one is kept.
                if (organizationModel.id.equals(String.valueOf(salesCustomersModel.foreign_id))) {
                    this.salesCustomersModel = salesCustomersModel;//获取当id前所对应salesCustomersModel对象
                    // Finance or employer roles unlock lease and bill management; only the
                    // employer role also unlocks employee management.
                    if (organizationModel.isFinance() || organizationModel.isEmployer()) {
                        isLease = true;
                        isBill = true;
                    }
                    if (organizationModel.isEmployer()) {
                        isEmployees = true;
                    }
                }
            }
        }
        if (isLease) {
            rlLeaseManagement.setVisibility(View.VISIBLE);
        }
        if (isBill) {
            rlBillManagement.setVisibility(View.VISIBLE);
        }
        if (isEmployees) {
            rlEmployeesManagement.setVisibility(View.VISIBLE);
        }

        // An empty title is set, so the toolbar shows only the back control.
        initTitleAndBack(toolbar, "");
    }


    /**
     * Bound to all four rows; the clicked view's id chooses what to open.
     */
    @OnClick({R.id.rl_enterprise_payment_order, R.id.rl_lease_management,
            R.id.rl_bill_management, R.id.rl_employees_management})
    public void onClick(View view) {
        // Every row, including payment order, needs a matched sales customer, even though only
        // lease management uses its id.
        if (salesCustomersModel == null) {
            Tips.showShort(this, CustomerApplication.getString2(R.string.not_find_enterprise));
            return;
        }

        switch (view.getId()) {
            case R.id.rl_enterprise_payment_order:
                // Payment order and bill management both open the same order list, with different
                // mode strings ("personal" or "contract") and titles.
                Navigator.openMyOrder(this, "personal",
                        CustomerApplication.getString2(R.string.enterprise_payment_order));
                break;
            case R.id.rl_lease_management:
                // Lease management uses the sales customer's own id, while employees below uses
                // the organization id.
                Navigator.openLeaseManagement(this, salesCustomersModel.id);
                break;
            case R.id.rl_bill_management:
                Navigator.openMyOrder(this, "contract",
                        CustomerApplication.getString2(R.string.bill_management));
                break;
            case R.id.rl_employees_management:
                Navigator.openEmployees(this, organizationModel.id);
                break;
        }
    }

}
