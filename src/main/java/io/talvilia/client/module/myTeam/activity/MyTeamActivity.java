/*
 * Loads the company for the organization id passed in and fills the logo, name, full name,
 * description, notes, industry and tag views from it. The fetched Company is kept in the company
 * field. refreshUI reads that field, and the toolbar's right button hands it to the team editor;
 * until the load succeeds, the button does nothing. A result under REQUEST_EDIT that carries a
 * company replaces the field and redraws without another request. Without an organization extra,
 * the screen closes at once.
 */
package io.talvilia.client.module.myTeam.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import io.talvilia.client.R;
import io.talvilia.client.base.CustomerApplication;
import io.talvilia.client.base.ImageConfig;
import io.talvilia.client.base.sliding.app.SwipeBackActivity;
import io.talvilia.client.bean.Company;
import io.talvilia.client.model.OrganizationModel;
import io.talvilia.client.navigation.Navigator;
import io.talvilia.client.util.ErrorUtil;
import io.talvilia.client.util.ImageUrlUtil;
import io.talvilia.client.util.TextUtilTalvilia;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The user's company ("organization_model" extra): logo, names, introduction, details, industry
 * and tags; "edit" opens the editor and shows what it saved.
 */
public class MyTeamActivity extends SwipeBackActivity {
    /**
     * The request code matched in onActivityResult; results with any other code leave the screen
     * unchanged.
     */
    private static final int REQUEST_EDIT = 7;
    private Company company;
    private ImageView ivLogo;
    private TextView tvName;
    private TextView tvFullName;
    private TextView tvIntroduction;
    private TextView tvDetail;
    private TextView tvIndustry;
    private TextView tvTags;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_team);
        initTitleAndBack(findViewById(R.id.toolbar), "", CustomerApplication.getString2(R.string.my_team), CustomerApplication.getString2(R.string.edit));
        ivLogo = (ImageView) findViewById(R.id.iv_head);
        tvName = (TextView) findViewById(R.id.tv_team_name);
        tvFullName = (TextView) findViewById(R.id.tv_team_full_name);
        tvIntroduction = (TextView) findViewById(R.id.tv_introduction);
        tvDetail = (TextView) findViewById(R.id.tv_detail);
        tvIndustry = (TextView) findViewById(R.id.tv_industry);
        tvTags = (TextView) findViewById(R.id.ftl_tag);
        OrganizationModel organization = (OrganizationModel) getIntent().getSerializableExtra("organization_model");
        if (organization == null) {
            finish();
            return;
        }
        // The organization extra only supplies the id; every field shown comes from the fetched
        // Company.
        getCompany(organization.id);
    }

    private void getCompany(String id) {
        showProgressDialog();
        getTalviliaApi().getOrganization(id).enqueue(new Callback<Company>() {
            @Override
            public void onResponse(Call<Company> call, Response<Company> response) {
                dismissProgressDialog();
                if (response.isSuccessful()) {
                    // A successful response with an empty body leaves company null, and refreshUI
                    // then changes nothing.
                    company = response.body();
                    refreshUI();
                } else {
                    ErrorUtil.handleError(MyTeamActivity.this, response);
                }
            }

            @Override
            public void onFailure(Call<Company> call, Throwable t) {
                dismissProgressDialog();
                ErrorUtil.handleError(MyTeamActivity.this, t);
            }
        });
    }

    private void refreshUI() {
        if (company == null) return;
        // The logo URL is reformatted for the small image size, and the default head image shows
        // while it loads.
        Glide.with(getApplicationContext()).load(ImageUrlUtil.formatImageUrl2Qiniu(company.getLogo(), ImageConfig.ImageSize.SMALL))
                .placeholder(R.mipmap.ic_default_head).into(ivLogo);
        TextUtilTalvilia.setText(tvName, company.getName());
        TextUtilTalvilia.setText(tvFullName, company.getFull_name());
        TextUtilTalvilia.setText(tvIntroduction, company.getDescription());
        TextUtilTalvilia.setText(tvDetail, company.getNotes());
        // A company without an industry shows empty text instead of calling getName on null.
        TextUtilTalvilia.setText(tvIndustry, company.getIndustry() == null ? "" : company.getIndustry().getName());
        // A null or empty tag list hides the tag view. Otherwise the tags are joined with two
        // spaces, so the tags design and AI show as "design  AI".
        boolean noTags = company.getTag_list() == null || company.getTag_list().isEmpty();
        tvTags.setVisibility(noTags ? View.GONE : View.VISIBLE);
        if (!noTags) tvTags.setText(TextUtils.join("  ", company.getTag_list()));
    }

    @Override
    public void onTitleTitleRightClick(View view) {
        // The tap is ignored until the company has loaded, because the editor is handed that
        // object.
        if (company != null) {
            Navigator.startMyTeamEdit(this, company);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each check guards a different case. A cancelled editor, another request code, a missing
        // intent, or a result without a company all keep the current data.
        if (requestCode == REQUEST_EDIT && resultCode == RESULT_OK && data != null && data.getSerializableExtra("company") != null) {
            company = (Company) data.getSerializableExtra("company");
            refreshUI();
        }
    }
}
