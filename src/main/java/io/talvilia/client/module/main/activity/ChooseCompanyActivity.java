/*
 * Lets the user pick one of the organizations stored in SessionStore, then opens the screen named
 * by the "jump_type" intent extra for that organization. onCreate copies the stored organizations
 * into companys. With exactly one entry it calls onJumpClic at once; otherwise it fills the list
 * and each tapped row calls onJumpClic with the organization at that row. onJumpClic looks up the
 * stored sales customer that belongs to the organization, picks the destination by jumpType
 * through Navigator, and then finishes this activity.
 */
package io.talvilia.client.module.main.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.talvilia.client.R;
import io.talvilia.client.base.BaseCompatActivity;
import io.talvilia.client.base.CustomerApplication;
import io.talvilia.client.navigation.Navigator;
import io.talvilia.client.navigation.SessionStore;
import io.talvilia.client.fragment.ParticipateUserList;
import io.talvilia.client.model.HomeModel;
import io.talvilia.client.model.OrganizationModel;
import io.talvilia.client.module.Util.activity.FragmentContainerActivity;
import io.talvilia.client.module.main.adapter.ChooseCompanyAdapter;
import io.talvilia.client.view.NoScrollListView;

import java.util.ArrayList;
import java.util.List;

/*************************************
 * 公司信息选择活动
 ************************************/
public class ChooseCompanyActivity extends BaseCompatActivity {

    @BindView(R.id.toolbar)
    RelativeLayout toolbar;

    //公司列表
    @BindView(R.id.members_spaces)
    NoScrollListView mMembersSpaces;

    //公司信息我适配器
    private ChooseCompanyAdapter membersAdapter;

    //组织信息
    private List<OrganizationModel> organizationModels;

    //组织信息集合
    List<OrganizationModel> companys;

    //跳转类型
    private String jumpType;


    /**
     * Set by onJumpClic to the stored sales customer whose foreign_id matches the chosen
     * organization; if none matches it keeps its earlier value, which starts as null.
     */
    private HomeModel.SalesCustomersModel salesCustomersModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.choose_company);
        ButterKnife.bind(this);
        // Read once at creation; a null result leaves companys empty.
        organizationModels = SessionStore.getOrganizations();
        // Picks the destination in onJumpClic by exact, case-sensitive string match; a value that
        // matches no branch opens nothing, but the activity still finishes.
        jumpType = getIntent().getStringExtra("jump_type");
        companys = new ArrayList<>();
        initTitleAndBack(toolbar, "");

        // Copying into companys gives the adapter and the click handler the same list, so row
        // position p in the list view maps to companys.get(p).
        if (organizationModels != null) {
            for (OrganizationModel model : organizationModels) {
                companys.add(model);
            }
        }

        // With a single organization there is nothing to choose, so the activity navigates and
        // finishes from inside onCreate. With zero organizations the else branch runs and an empty
        // list is shown.
        if (companys.size() == 1) {

            onJumpClic(companys.get(0));

        } else {
            membersAdapter = new ChooseCompanyAdapter(companys, this);
            mMembersSpaces.setAdapter(membersAdapter);
            mMembersSpaces.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    onJumpClic(companys.get(position));
                }
            });
        }

    }


    /************************************
     *  点击事件跳转
     ***********************************/
    final void onJumpClic(OrganizationModel model) {

        // Read fresh on every call, so the match uses whatever sales customers the session holds
        // at click time.
        List<HomeModel.SalesCustomersModel> salesCustomersModels =
                SessionStore.getSalesCustomers();


        if (model != null && salesCustomersModels != null) {


            for (HomeModel.SalesCustomersModel salesCustomersModel : salesCustomersModels) {

                // foreign_id is turned into its String.valueOf form and compared with model.id.
                // With several matches the last one wins: for id "7" and two entries with
                // foreign_id 7, the second one is kept.
                if (model.id.equals(String.valueOf(salesCustomersModel.foreign_id))) {

                    this.salesCustomersModel = salesCustomersModel;

                }


            }


        }

        // Only the branch whose name matches navigates. InvoiceListActivity and MyOrderActivity
        // open the same order screen, with type "contract" or "personal" and different titles.
        if (jumpType.equals("EmployeesActivity")) {
            Navigator.openEmployees(this, model.id);//员工列表

        } else if (jumpType.equals("InvoiceListActivity")) {
            Navigator.openMyOrder(this, "contract", CustomerApplication.getString2(R.string.bill_management));

        } else if (jumpType.equals("EnterpriseToolsActivity")) {
            Navigator.openEnterpriseTools(this, model);

        } else if (jumpType.equals("LeaseManagementActivity")) {
            // Passes the id of the sales customer found above, not the organization id.
            Navigator.openLeaseManagement(this, salesCustomersModel.id);

        } else if (jumpType.equals("MyOrderActivity")) {
            Navigator.openMyOrder(this, "personal", CustomerApplication.getString2(R.string.enterprise_payment_order));

        } else if (jumpType.equals("MyTeamActivity")) {
            Navigator.openMyTeam(this, model);//我的小组
        } else if (jumpType.equals("MyMeetingRoomReservationDetailsActivity")) {//可参与或发起会议
            // The organization id is passed in a Bundle under "organization_id" to the
            // ParticipateUserList fragment that FragmentContainerActivity hosts.
            Bundle bundle = new Bundle();
            bundle.putString("organization_id", model.id);
            FragmentContainerActivity.startFragment(this, ParticipateUserList.class, bundle);
        }

        // Removes the chooser once the target screen has been opened, so going back from that
        // screen skips past it.
        finish();
    }

}
