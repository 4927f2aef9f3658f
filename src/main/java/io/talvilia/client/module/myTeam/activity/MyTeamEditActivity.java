/*
 * Lets the user edit a team's company record (logo, name, full name, introduction, detail notes,
 * industry and tags) and save it back to the server. The Company arrives as the "company" intent
 * extra, and refreshUI copies it into the views. Each row click opens another screen, and
 * onActivityResult writes that screen's result into both the view and the company object, keyed by
 * request code. The title bar's right button saves. With a newly picked logo it first fetches an
 * upload token, uploads the file to Qiniu storage and then calls saveCompany with the resulting
 * URL; otherwise it saves directly. On success the server's Company is handed back through
 * setResult and the screen closes.
 */
package io.talvilia.client.module.myTeam.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.logging.core.Logger;
import com.bumptech.glide.Glide;
import com.qiniu.android.common.Zone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import io.talvilia.client.R;
import io.talvilia.client.base.BaseCompatActivity;
import io.talvilia.client.base.CustomerApplication;
import io.talvilia.client.base.ImageConfig;
import io.talvilia.client.bean.Company;
import io.talvilia.client.bean.Industry;
import io.talvilia.client.bean.TagBean;
import io.talvilia.client.callback.TagItemClickListener;
import io.talvilia.client.model.CommonResult;
import io.talvilia.client.model.UserModelInIf;
import io.talvilia.client.module.Util.activity.PhotoMenuActivity;
import io.talvilia.client.navigation.Navigator;
import io.talvilia.client.navigation.SessionStore;
import io.talvilia.client.util.ErrorUtil;
import io.talvilia.client.util.ImageUrlUtil;
import io.talvilia.client.util.TextUtilTalvilia;
import io.talvilia.client.util.TimeFormattingUtil;
import io.talvilia.client.util.Tips;

import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements TagItemClickListener so that tapping a single tag opens the same label picker as
 * tapping the tag row.
 */
public class MyTeamEditActivity extends BaseCompatActivity implements TagItemClickListener{

    @BindView(R.id.toolbar)
    RelativeLayout toolBar;

    @BindView(R.id.iv_head)
    ImageView ivLOGO;

    @BindView(R.id.tv_team_name)
    TextView tvTeamName;

    @BindView(R.id.tv_team_full_name)
    TextView tvTeamFullName;

    @BindView(R.id.tv_introduction)
    TextView tvIntroduction;

    @BindView(R.id.tv_detail)
    TextView tvDetail;

    @BindView(R.id.tv_industry)
    TextView tvIndustry;

    @BindView(R.id.ftl_tag)
    TextView ftlTag;

    /**
     * Working copy of the tags: built from the company's tag strings by initTagBeanList, replaced
     * whole by the label picker's result, and read by getTags when saving.
     */
    private List<TagBean> tagBeanList;
    /**
     * The record being edited. The setters in onActivityResult keep it in step with the views, so
     * a later refreshUI (after a photo pick) re-renders the edited values instead of the ones that
     * came in.
     */
    Company company;

    /**
     * Set together with logoFile only after a photo is picked; a non-null value is what sends the
     * save down the upload path.
     */
    private Uri logoUri;
    private File logoFile;
    /**
     * Industry sent on save; it starts as the company's own and is replaced by the industry
     * picker's result.
     */
    private Industry industry;

    /**
     * Edit types passed to the input screen and returned as the "edit_content_type" extra, which
     * the request code 3 branch of onActivityResult switches on.
     */
    public static final int EDIT_CONTENT_NAME = 1;
    public static final int EDIT_CONTENT_FULL_NAME = 2;
    public static final int EDOT_CONTENT_INTRODUCTION = 3;
    public static final int EDIT_CONTENT_DETAIL = 4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_team_edit);
        // Binding must come before initTitleAndBack, which uses the bound toolBar.
        ButterKnife.bind(this);

        initTitleAndBack(toolBar, "", CustomerApplication.getString2(R.string.my_team), CustomerApplication.getString2(R.string.save));
        // getIntentData may call finish() when no company was passed, but onCreate still goes on
        // to refreshUI, which is why refreshUI checks company for null.
        getIntentData();
        refreshUI();

    }

    private void getIntentData() {
        company = (Company)getIntent().getSerializableExtra("company");
        if(company != null) {
            industry = company.getIndustry();
        }
        else {
            finish();
        }

    }

    @Override
    public void onTitleTitleRightClick(View view) {
        super.onTitleTitleRightClick(view);
        // logoUri and logoFile are set together, so checking the Uri is enough to know the file is
        // there. With no new photo, saveCompany(company.id) sends no "logo" key.
        if (logoUri != null) {
            upLoadToken(logoFile);
        } else {
            saveCompany(company.id);
        }
    }

    private void refreshUI() {
        if(company != null) {
            // A picked local image takes precedence over the stored logo URL, which is loaded at
            // the small size through ImageUrlUtil.
            if (logoUri != null) {
                Glide.with(getApplicationContext()).load(logoUri).error(R.drawable.head).into(ivLOGO);
            } else {
                Glide.with(getApplicationContext()).load(ImageUrlUtil.formatImageUrl2Qiniu(company.getLogo(), ImageConfig.ImageSize.SMALL)).error(R.mipmap.ic_default_head).into(ivLOGO);
            }
            TextUtilTalvilia.setText(tvTeamName, company.getName());
            TextUtilTalvilia.setText(tvTeamFullName, company.getFull_name());
            TextUtilTalvilia.setText(tvIntroduction, company.getDescription());
            TextUtilTalvilia.setText(tvDetail, company.getNotes());
            Industry industry = company.getIndustry();
            if (industry != null)
                TextUtilTalvilia.setText(tvIndustry, industry.getName());
            // Rebuilds tagBeanList from the company's tag strings, so company must already hold
            // any tags chosen earlier or they would be lost here.
            initTagBeanList(company.getTag_list());
            refreshTagAdapter();
        }
    }

    @OnClick(R.id.rl_team_head)
    public void OnClickTeamHead() {
        // Opens the photo menu at once when the camera is already granted; otherwise it asks
        // first, and the listener opens the menu on success.
        if (!AndPermission.hasPermission(this, new String[]{Manifest.permission.CAMERA})) {
            requestCameraPermistion();
        } else {
            PhotoMenuActivity.startActivity(this, 1, 6);
        }
    }

    //请求相机权限
    private void requestCameraPermistion() {
        // Request code 100 must match the check in listener.onSucceed, or a grant would not open
        // the photo menu.
        AndPermission.with(this)
                .requestCode(100)
                .permission(Manifest.permission.CAMERA)
                .callback(listener).send();
    }

    private static final int REQUEST_CODE_SETTING = 300;

    /**
     * Shared callback for the camera request. A plain denial does nothing; only a permanent denial
     * leads to the settings dialog.
     */
    private PermissionListener listener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, List<String> grantPermissions) {
            // 回调方法：访问成功后的回调。
            if (requestCode == 100) {
                Logger.debug("permission registered: " + grantPermissions);
                PhotoMenuActivity.startActivity(MyTeamEditActivity.this, 1, 6);
            }
        }

        @Override
        public void onFailed(int requestCode, List<String> deniedPermissions) {
            // 回调方法：访问失败后的回调。

            // 是否有不再提示并拒绝的权限。
            if (AndPermission.hasAlwaysDeniedPermission(MyTeamEditActivity.this, deniedPermissions)) {
                // 打开权限设置页。
                AndPermission.defaultSettingDialog(MyTeamEditActivity.this, REQUEST_CODE_SETTING).show();
            }
        }
    };

    //名称
    @OnClick(R.id.rl_team_name)
    public void OnClickTeamName() {
        String teamName = tvTeamName.getText().toString().trim();
        // Seeds the input screen with the current trimmed text; the new value comes back in
        // onActivityResult under request code 3.
        Navigator.openInput(this, CustomerApplication.getString2(R.string.my_t_name), 1, EDIT_CONTENT_NAME, teamName);
    }

    //全称
    @OnClick(R.id.rl_team_full_name)
    public void OnClickTeamFullName() {
        String teamFullName = tvTeamFullName.getText().toString().trim();
        Navigator.openInput(this, CustomerApplication.getString2(R.string.my_t_full_name), 1, EDIT_CONTENT_FULL_NAME, teamFullName);
    }

    //介绍
    @OnClick(R.id.rl_introduction)
    public void OnClickIntroduction() {
        String teamName = tvIntroduction.getText().toString().trim();
        Navigator.openInput(this, CustomerApplication.getString2(R.string.my_t_introduction), 5, EDOT_CONTENT_INTRODUCTION, teamName);
    }

    //详细
    @OnClick(R.id.rl_detail)
    public void OnClickDetail() {
        String teamName = tvDetail.getText().toString().trim();
        Navigator.openInput(this, CustomerApplication.getString2(R.string.my_t_detail), 5, EDIT_CONTENT_DETAIL, teamName);
    }

    //行业
    @OnClick(R.id.rl_industry)
    public void OnClickIndustory() {
        // Passes the current industry to the chooser; its result arrives under request code 5.
        Navigator.openChooseIndustry(this, industry);
    }

    @Override
    public void onTagItemClicked(TagBean tagBean) {
        Navigator.openSelectLabel(this, tagBeanList);

    }

    //标签
    @OnClick(R.id.rl_tag)
    public void OnClickFtlTag() {
        Navigator.openSelectLabel(this, tagBeanList);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results that are not RESULT_OK are ignored entirely, leaving views and company
        // unchanged.
        if(resultCode == RESULT_OK) {
            if (requestCode == 3) {
                int editContentType = data.getIntExtra("edit_content_type", 0);
                String contentStr = data.getStringExtra("content");
                // A missing type extra reads as 0 and falls to default, so nothing changes.
                switch (editContentType) {
                    case EDIT_CONTENT_NAME:
                        TextUtilTalvilia.setText(tvTeamName, contentStr);
                        company.setName(contentStr);
                        break;
                    case EDIT_CONTENT_FULL_NAME:
                        TextUtilTalvilia.setText(tvTeamFullName, contentStr);
                        company.setFull_name(contentStr);
                        break;
                    case EDOT_CONTENT_INTRODUCTION:
                        TextUtilTalvilia.setText(tvIntroduction, contentStr);
                        company.setDescription(contentStr);
                        break;
                    case EDIT_CONTENT_DETAIL:
                        TextUtilTalvilia.setText(tvDetail, contentStr);
                        company.setNotes(contentStr);
                        break;
                    default:
                        break;
                }
            }
            else if (requestCode == 4) {
                // The picker returns the whole list, replacing the old one. It is written back
                // into company so that a later refreshUI rebuilds the same tags.
                tagBeanList = (List<TagBean>)data.getSerializableExtra("tags");
                company.setTag_list(getTagsArray());
                refreshTagAdapter();
            }
            else if (requestCode == 6) {
                if (data != null) {
                    String path = data.getStringExtra(PhotoMenuActivity.ACTION_PATH);
                    // The Uri for display and the File for upload point to the same path;
                    // refreshUI then re-renders every view from company.
                    logoUri = Uri.fromFile(new File(path));
                    logoFile = new File(path);
                    refreshUI();

                }
            } else if (requestCode == 5) {
                // Only the field and its label change here; company's own industry is untouched,
                // but saveCompany sends this field's id.
                industry = (Industry) data.getSerializableExtra("industry");
                TextUtilTalvilia.setText(tvIndustry, industry.getName());
            }
        }


    }

    /**
     * Gets an upload token first. A null body or empty token closes the dialog and stops without a
     * message, while a network failure shows a retry tip.
     */
    private void upLoadToken(final File file) {
        showProgressDialog();
        getTalviliaApi().getUploadToken()
                .enqueue(new Callback<CommonResult>() {
                    @Override
                    public void onResponse(Call<CommonResult> call, Response<CommonResult> response) {
                        dismissProgressDialog();
                        final CommonResult result = response.body();
                        if (result == null || TextUtils.isEmpty(result.token)) {
                            return;
                        }

                        // The token result also carries the storage domain that uploadLogo puts in
                        // front of the key.
                        UserModelInIf user = SessionStore.getUserModel();
                        uploadLogo(user, result, file);
                    }

                    @Override
                    public void onFailure(Call<CommonResult> call, Throwable t) {
                        dismissProgressDialog();

                        Tips.showLong(MyTeamEditActivity.this, getResources().getString(R.string.send_error_try_again_later));
                    }
                });
    }

    final void uploadLogo(final UserModelInIf user, final CommonResult result, final File file) {
        showProgressDialog();
        Log.i(TAG, "");

        // Upload manager built for one fixed Qiniu zone.
        Configuration config = new Configuration.Builder().zone(Zone.zone1).build();

        UploadManager uploadManager = new UploadManager(config);
        // The object key is the user's id followed by a generated file name; for example, id "42"
        // and name "X" give key "42X" and URL domain + "42X".
        uploadManager.put(file, user.user.id + TimeFormattingUtil.generateFileName(), result.token,
                new UpCompletionHandler() {
                    public void complete(String key, ResponseInfo info, JSONObject res) {
                        dismissProgressDialog();
                        Log.i(TAG, "Upload: " + result.domain + key);
                        String logoUrl = result.domain + key;
                        // Only a successful upload goes on to save the company with the new logo
                        // URL; any error shows the retry tip and nothing is saved.
                        if (info != null && info.isOK()) {
                            saveCompany(company.id, logoUrl);
                        } else {
                            Tips.showLong(MyTeamEditActivity.this, getResources().getString(R.string.send_error_try_again_later));
                        }
                    }
                }, null);
    }

    /**
     * Reuses the existing list instance by clearing it; a null or empty input leaves an empty
     * list.
     */
    private void initTagBeanList(List<String> content_list) {
        if (tagBeanList == null) {
            tagBeanList = new ArrayList<>();
        } else {
            tagBeanList.clear();
        }
        if(content_list != null && content_list.size() > 0) {
            for (String object : content_list) {
                TagBean tagBean = new TagBean(object);
                tagBeanList.add(tagBean);
            }
        }

    }

    /**
     * Hides the tag row when there are no tags; otherwise it shows the content of at most the
     * first six, so eight tags give count 6.
     */
    private void refreshTagAdapter() {
        if (tagBeanList == null || tagBeanList.size() < 1) {
            ftlTag.setVisibility(View.GONE);
        } else {
            ftlTag.setVisibility(View.VISIBLE);
            int count = tagBeanList.size() >= 6 ? 6 : tagBeanList.size();
            StringBuffer buffer = new StringBuffer();
            for (int i = 0; i < count; i++) {
                buffer.append(tagBeanList.get(i).getContent());
                if (i != count - 1) {
                    buffer.append("");
                }
            }
            ftlTag.setText(buffer.toString());
        }
    }

    /**
     * Passing an empty URL makes saveCompany leave the "logo" key out.
     */
    private void saveCompany(final String companyId) {
        saveCompany(companyId, "");
    }

    /**
     * Builds the request from what the views show, not from company; fields that are blank after
     * trimming are left out of the map.
     */
    final void saveCompany(final String companyId, String logoUrl) {
        showProgressDialog();

        Map<String, String> param = new HashMap<String, String>();

        String name = tvTeamName.getText().toString().trim();
        if(!TextUtils.isEmpty(name))
            param.put("name", name);

        String fName = tvTeamFullName.getText().toString().trim();
        if(!TextUtils.isEmpty(fName))
            param.put("full_name", fName);

        String description = tvIntroduction.getText().toString().trim();
        if(!TextUtils.isEmpty(description))
            param.put("description", description);

        if(!TextUtils.isEmpty(logoUrl))
            param.put("logo", logoUrl);

        // tag_list is always put in, as an empty string when there are no tags, so a cleared tag
        // list still goes into the request.
        param.put("tag_list", getTags());


        if(industry != null)
            param.put("industry_id", industry.id);

        String notes = tvDetail.getText().toString().trim();
        if(!TextUtils.isEmpty(notes))
            param.put("notes", notes);

        getTalviliaApi().updateOrganization(companyId, param).
                enqueue(new Callback<Company>() {
                    @Override
                    public void onResponse(Call<Company> call, Response<Company> response) {
                        dismissProgressDialog();

                        // On success the returned Company goes back to the caller as the "company"
                        // extra before the screen closes; an HTTP error goes to ErrorUtil and the
                        // screen stays open.
                        if (response.isSuccessful()) {
                            Company company = response.body();

                            Intent intent = new Intent();
                            intent.putExtra("company", company);
                            setResult(RESULT_OK, intent);
                            finish();
                        } else {
                            ErrorUtil.handleError(MyTeamEditActivity.this, response);
                        }
                    }

                    @Override
                    public void onFailure(Call<Company> call, Throwable t) {
                        dismissProgressDialog();
                        Log.e(TAG, "" + t);
                        ErrorUtil.handleError(MyTeamEditActivity.this, t);
                    }
                });
    }

    /**
     * Joins tag contents with commas: ["a","b","c"] gives "a,b,c", and no tags give "".
     */
    private String getTags() {
        StringBuilder stringBuilder = new StringBuilder();
        if (tagBeanList != null && tagBeanList.size() > 0) {
            for (TagBean tagBean : tagBeanList) {
                if (stringBuilder.length() < 1) {
                    stringBuilder.append(tagBean.getContent());

                } else {
                    stringBuilder.append(",");
                    stringBuilder.append(tagBean.getContent());
                }
            }
        }
        return stringBuilder.toString();
    }

    /**
     * Plain list of tag strings, used to write the picker's result back into company.
     */
    private List<String> getTagsArray() {
        List<String> tagsArray = new ArrayList<>();
        if (tagBeanList != null && tagBeanList.size() > 0) {
            for (TagBean tagBean : tagBeanList) {
                tagsArray.add(tagBean.getContent());
            }
        }
        return tagsArray;
    }
}
