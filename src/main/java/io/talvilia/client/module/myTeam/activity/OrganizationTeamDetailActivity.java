/*
 * Shows one organization's details. onCreate reads the organization id from the launching intent
 * and requests that organization. On success the response becomes the company field, which both
 * refreshUI and onClick read. refreshUI fills the logo, names, description, a location line,
 * notes, website, phone and a tag flow layout, rebuilding the tag strings into TagBean objects
 * before refreshing the tag adapter. Taps on the community, website and phone rows do nothing
 * until company is set; after that they open the first location's community page, the website or
 * the dialer.
 */
package io.talvilia.client.module.myTeam.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import io.talvilia.client.R;
import io.talvilia.client.base.CustomerApplication;
import io.talvilia.client.base.ImageConfig;
import io.talvilia.client.base.sliding.app.SwipeBackActivity;
import io.talvilia.client.bean.Company;
import io.talvilia.client.bean.LocationModel;
import io.talvilia.client.bean.TagBean;
import io.talvilia.client.event.RefreshEvent;
import io.talvilia.client.helper.SystemUtils;
import io.talvilia.client.module.myTeam.adapter.OrgTeamTagAdapter;
import io.talvilia.client.navigation.Navigator;
import io.talvilia.client.util.ErrorUtil;
import io.talvilia.client.util.ImageUrlUtil;
import io.talvilia.client.util.TextUtilTalvilia;
import io.talvilia.client.view.flowTag.FlowTagLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class OrganizationTeamDetailActivity extends SwipeBackActivity {


    @BindView(R.id.toolbar)
    RelativeLayout toolbar;
    @BindView(R.id.iv_team_logo)
    ImageView ivTeamLogo;
    @BindView(R.id.tv_team_name)
    TextView tvTeamName;
    @BindView(R.id.tv_full_name)
    TextView tvFullName;
    @BindView(R.id.tv_description)
    TextView tvDescription;
    @BindView(R.id.ftl_tag)
    FlowTagLayout ftlTag;
    /**
     * Created on the first refreshUI and cleared rather than replaced on later ones, so the same
     * list instance is kept across refreshes.
     */
    private List<TagBean> tagBeanList;
    private OrgTeamTagAdapter tagAdapter;


    @BindView(R.id.tv_location)
    TextView tvLocation;
    /**
     * Holds the website text; refreshUI writes it and turns it green only when a website is
     * present, so an empty website keeps the layout's default text and color.
     */
    @BindView(R.id.tv_website)
    TextView textView;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_introduction)
    TextView tvIntroduction;
    /**
     * Null until getCompanyData succeeds; after a failed request it stays null, so refreshUI draws
     * nothing and onClick returns before handling any row.
     */
    Company company;
    private String orgId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_organization_team_detail);
        ButterKnife.bind(this);
        // Null when the intent lacks the extra; it is passed to the request unchanged.
        orgId = getIntent().getStringExtra("organization_id");
        initTitleAndBack(toolbar, CustomerApplication.getString2(R.string.org_team_details));
        getCompanyData(orgId);
    }


    private void getCompanyData(String id) {
        showProgressDialog();
        getTalviliaApi().getOrganization(id).enqueue(new Callback<Company>() {
            @Override
            public void onResponse(Call<Company> call, Response<Company> response) {
                dismissProgressDialog();
                // A non-2xx response goes to ErrorUtil and leaves company and the views unchanged.
                if (response.isSuccessful()) {
                    company = response.body();
                    refreshUI();
                } else {
                    ErrorUtil.handleError(OrganizationTeamDetailActivity.this, response);
                }
            }

            @Override
            public void onFailure(Call<Company> call, Throwable t) {
                dismissProgressDialog();
                ErrorUtil.handleError(OrganizationTeamDetailActivity.this, t);
            }
        });
    }

    void refreshUI() {
        if (company != null) {
            // The logo URL is formatted for the small image size, and a failed load shows the
            // placeholder drawable.
            Glide.with(getApplicationContext()).load(ImageUrlUtil.formatImageUrl2Qiniu(company.getLogo(), ImageConfig.ImageSize.SMALL)).error(R.drawable.placeholder).into(ivTeamLogo);

            TextUtilTalvilia.setText(tvDescription, company.getDescription());
            TextUtilTalvilia.setText(tvTeamName, company.getName());
            TextUtilTalvilia.setText(tvFullName, company.getFull_name());

            // Only the first location is shown and later used for navigation; a null or empty list
            // leaves tvLocation untouched.
            if (company.locations != null && company.locations.size() > 0) {

                LocationModel locationModel = company.locations.get(0);
                if (locationModel != null) {
                    // The city and the location name are joined with a bullet only when both are
                    // non-empty. City Berlin with name Tower A gives "Berlin • Tower A", no city
                    // gives "Tower A", and neither gives an empty string.
                    StringBuffer stringBuffer = new StringBuffer();
                    if (locationModel.city != null && !TextUtils.isEmpty(locationModel.city.getName())) {
                        stringBuffer.append(locationModel.city.getName());
                    }
                    if (!TextUtils.isEmpty(locationModel.name)) {
                        if (!TextUtils.isEmpty(stringBuffer.toString())) {
                            stringBuffer.append(" • ");
                        }
                        stringBuffer.append(locationModel.name);
                    }
                    TextUtilTalvilia.setText(tvLocation, stringBuffer.toString());

                }
            }
            // Notes, website and phone are written only when non-empty; otherwise the view keeps
            // its layout default.
            if (!TextUtils.isEmpty(company.getNotes())) {
                TextUtilTalvilia.setText(tvIntroduction, company.getNotes());
            }

            if (!TextUtils.isEmpty(company.getWebsite())) {
                TextUtilTalvilia.setText(textView, company.getWebsite());
                textView.setTextColor(getResources().getColor(R.color.main_green));
            }
            if (!TextUtils.isEmpty(company.getContacts_phone())) {
                TextUtilTalvilia.setText(tvPhone, company.getContacts_phone());
            }
            // A null or empty tag list produces an empty tagBeanList rather than null, so
            // refreshTagAdapter is always given a list.
            initTagBeanList(company.getTag_list());
            refreshTagAdapter();
        }

    }

    private void initTagBeanList(List<String> tagList) {
        if (tagBeanList == null) {
            tagBeanList = new ArrayList<>();
        } else {
            tagBeanList.clear();
        }
        if (tagList != null && tagList.size() > 0) {
            for (String tag : tagList) {
                TagBean tagBean = new TagBean(tag);
                tagBeanList.add(tagBean);
            }
        }

    }

    /**
     * The first call creates the adapter, sets checked mode 0, attaches the adapter to ftlTag and
     * adds the tags. Later calls replace the adapter's contents and hide the flow layout when no
     * tags remain.
     */
    private void refreshTagAdapter() {
        if (tagAdapter == null) {
            tagAdapter = new OrgTeamTagAdapter(this, false);
            ftlTag.setTagCheckedMode(0);
            ftlTag.setAdapter(tagAdapter);
            tagAdapter.onlyAddAll(tagBeanList);
        } else {
            tagAdapter.clearAndAddAll(tagBeanList);
            if (tagBeanList != null && tagBeanList.size() >= 1) {
                ftlTag.setVisibility(View.VISIBLE);
            } else {
                ftlTag.setVisibility(View.GONE);
            }
        }
    }

    @OnClick({R.id.ll_community, R.id.ll_website, R.id.ll_phone})
    public void onClick(View view) {
        // company stays null until the detail request succeeds
        if (company == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.ll_community:
                // The event is posted before the location check, so it goes out even when there is
                // no location and the activity stays open.
                EventBus.getDefault().post(new RefreshEvent(false, true));
                if (company.locations != null && company.locations.size() > 0) {
                    LocationModel locationModel = company.locations.get(0);
                    if (locationModel != null) {
                        Navigator.openCommunityIntroduced(this, locationModel.id);
                        finish();
                    }
                }
                break;
            case R.id.ll_website:
                if (!TextUtils.isEmpty(company.getWebsite())) {
                    // A fresh Intent is passed, and the website is the only non-empty string
                    // argument.
                    Navigator.openJavaScriptWeb(this, new Intent(), "", company.getWebsite(), "", "");
                }
                break;
            case R.id.ll_phone:
                if (!TextUtils.isEmpty(company.getContacts_phone())) {
                    SystemUtils.getInstance().callPhone(this, company.getContacts_phone());
                }
                break;
        }
    }
}
