/*
 * Runs a step-by-step profile form in which one FillFragment stays on screen and its fill type
 * moves forward each time tx_save is tapped. The first step comes from the intent, and at the
 * self-introduction step the button turns into save. Saving reads the user stored statically on
 * PersonalInformationShowActivity. If an avatar file is set, an upload token is requested and its
 * callback gets the file; otherwise the profile fields go straight to updateUserInfo. Camera and
 * gallery results go to a crop screen, and crop results become this activity's result and are also
 * posted on EventBus.
 */
package io.talvilia.client.module.personalinformation;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qiniu.android.common.Zone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;

import io.talvilia.client.R;
import io.talvilia.client.event.ActivityResultEvent;
import io.talvilia.client.base.BaseCompatActivity;
import io.talvilia.client.base.CustomerApplication;
import io.talvilia.client.dialog.PhotoMenuPopup;
import io.talvilia.client.model.CommonResult;
import io.talvilia.client.model.UserModel;
import io.talvilia.client.model.UserModelInIf;
import io.talvilia.client.module.Util.activity.ClipBgImagesActivity;
import io.talvilia.client.module.Util.activity.ClipHeadImagesActivity;
import io.talvilia.client.module.Util.activity.PhotoMenuActivity;
import io.talvilia.client.util.TimeFormattingUtil;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 完善用户资料
 */


public class FillPersonalInformationActivity extends BaseCompatActivity {
    private FragmentManager manager;
    /**
     * Begun once in onCreate and committed by replace; a FragmentTransaction can be committed only
     * once, so replace is meant to run once per activity instance.
     */
    private FragmentTransaction transaction;
    /**
     * The same fragment serves every step; later steps change its fill type in place instead of
     * swapping fragments.
     */
    private FillFragment showFragment;
    /**
     * Current step, from 0 (HEAD) up to 7 (PERSONAL_INTRODUCTION), advanced by one per tap of
     * tx_save.
     */
    private int fillType;
    /**
     * True once the last step is reached; it switches tx_save from advancing the step to
     * uploading.
     */
    private boolean isSave = false;//是否保存

    public final static String FILL_TYPE = "type";
    public final static int HEAD = 0;//头像
    public final static int NICKNAME = 1;//昵称
    public final static int SEX = 2;//性别
    public final static int BIRTHDAY = 3;//出生日期
    public final static int POSITION = 4;//身份
    public final static int SKILLS = 5;//技能
    public final static int INTEREST = 6;//感兴趣的标签
    public final static int PERSONAL_INTRODUCTION = 7;//自我介绍
    /**
     * Request code shared by both crop screens; its value 3 also appears as BIRTHDAY, but step
     * numbers and request codes are never compared with each other.
     */
    public final static int REQUEST_CROP = 3;
    /**
     * Values of clipRequest's type argument, choosing which crop screen opens.
     */
    public final static int TYPE_BG = 0;
    public final static int TYPE_HEAD = 1;

    @BindView(R.id.tx_save)
    TextView txSave;

    /**
     * Extra key that carries the image path into the crop activities.
     */
    public static String ACTION_PATH = "path";
    /**
     * Joins list fields in uploadUserInfo; it is appended after every item, including the last
     * one.
     */
    public final String SEPARATOR = ",";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fill_personal_lnformation_activity);
        ButterKnife.bind(this);
        isSave = false;
        // A missing extra starts the form at the avatar step.
        fillType = getIntent().getIntExtra(FILL_TYPE, HEAD);
        // The label starts as next step, and isSave replaces it with save when the starting step
        // is already the last one.
        txSave.setText(CustomerApplication.getResString(R.string.next_step));
        isSave();
        manager = getSupportFragmentManager();
        transaction = manager.beginTransaction();
        showFragment = new FillFragment(fillType);
        replace(showFragment);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // captureFile is a static shared with PhotoMenuPopup; clearing it stops a later screen
        // from picking up this screen's capture.
        PhotoMenuPopup.captureFile = null;
    }

    public void replace(Fragment fragment) {
        transaction.replace(R.id.frame_layout, fragment);
        transaction.commit();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            // Camera result: on success the captured file goes to the head crop; on cancel the
            // capture file is deleted if it exists and the screen closes; any other result code
            // does nothing.
            case 1: {//拍照
                if (resultCode == RESULT_OK) {
                    setResult(RESULT_OK);
                    if (PhotoMenuPopup.captureFile != null) {
                        clipRequest(FillPersonalInformationActivity.TYPE_HEAD, PhotoMenuPopup.captureFile.getAbsolutePath());
                    }
                } else if (resultCode == RESULT_CANCELED) {
                    if (PhotoMenuPopup.captureFile != null && PhotoMenuPopup.captureFile.exists()) {
                        PhotoMenuPopup.captureFile.delete();
                    }
                    setResult(RESULT_CANCELED);
                    finish();
                }
                break;
            }
            case 2: {//相册选择
                if (resultCode == RESULT_OK) {
                    // The gallery returns the chosen paths under select_result; only the first
                    // path is cropped, and an empty list sets RESULT_CANCELED.
                    List<String> result = data.getStringArrayListExtra("select_result");
                    if (result.size() > 0) {
                        clipRequest(TYPE_HEAD, result.get(0));
                    } else {
                        setResult(RESULT_CANCELED);
                    }
                } else {
                    setResult(RESULT_CANCELED);
                }
                break;
            }
            case REQUEST_CROP: {
                // Only a successful crop with non-null data becomes the result; success with null
                // data sets no result here.
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        data.getStringExtra(PhotoMenuActivity.ACTION_PATH);
                        setResult(RESULT_OK, data);
                    }
                } else {
                    setResult(RESULT_CANCELED);
                }
                // Posted for every crop outcome, success or not, carrying the raw result code and
                // data, so subscribers must check resultCode themselves.
                EventBus.getDefault().post(new ActivityResultEvent(16, resultCode, data));
                break;
            }
        }
    }

    /**
     * @param type 传递裁剪背景图片或者头像
     * @param path 图片路径
     */
    public void clipRequest(int type, String path) {
        Intent intent = new Intent();
        // Both branches request REQUEST_CROP, so either crop ends in the REQUEST_CROP case above;
        // a type other than TYPE_BG or TYPE_HEAD starts nothing.
        switch (type) {
            case TYPE_BG:
                intent.setClass(this, ClipBgImagesActivity.class);
                intent.putExtra(ACTION_PATH, path);
                startActivityForResult(intent, REQUEST_CROP);
                break;
            case TYPE_HEAD:
                intent.setClass(this, ClipHeadImagesActivity.class);
                intent.putExtra(ACTION_PATH, path);
                startActivityForResult(intent, REQUEST_CROP);
                break;
        }
    }

    /**
     * 判断下 当前是否是最后一页的fragment
     */
    public void isSave() {
        // Only the last step sets the flag, and this method never sets it back to false, so the
        // button stays in save mode from then on.
        if (fillType == PERSONAL_INTRODUCTION) {
            txSave.setText(CustomerApplication.getResString(R.string.save));
            isSave = true;

        }
    }

    @OnClick({R.id.title_left_img_icon, R.id.tx_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_left_img_icon:
                finish();
                break;
            case R.id.tx_save:
                if (!isSave) {
                    // Example: at step 6 (INTEREST) a tap makes fillType 7, the fragment switches
                    // to the introduction step and isSave turns the button into save; the next tap
                    // uploads.
                    fillType = fillType + 1;
                    // Keeps the fragment from ever receiving a step past 7.
                    if (fillType <= PERSONAL_INTRODUCTION) {

                        showFragment.setFillType(fillType);
                    }
                    isSave();
                }else {
                    // A chosen avatar file needs an upload token first; without one, only the text
                    // fields are sent with no avatar entry.
                    if (PersonalInformationShowActivity.user.user.avatarFile != null){
                        upLoadToken(PersonalInformationShowActivity.user.user.avatarFile);
                    }else {
                        uploadUserInfo(null);
                    }
                }
                break;
        }
    }

    /**
     * 获取有权限的token
     */

    private void upLoadToken(File file) {
        // The request runs asynchronously, and its callback receives this activity and the file,
        // so the upload carries on from there.
        getTalviliaApi().getUploadToken().enqueue(new AvatarUploadTokenCallback(this, file));
    }

    /**
     * 上传头像到七牛
     */
    final void uploadAvatar(final UserModelInIf user, final CommonResult cr, File file) {
        showProgressDialog();
        Log.i(TAG, "七牛选择华北机房");
        // Every upload uses the fixed region Zone.zone1.
        Zone z = com.qiniu.android.common.Zone.zone1;
        Configuration config = new Configuration.Builder().zone(z).build();
        UploadManager uploadManager = new UploadManager(config);
        // The storage key joins the user id and a generated file name with no separator between
        // them.
        String key = user.user.id + TimeFormattingUtil.generateFileName();

        // cr supplies the upload token and is also handed to the completion handler; the null
        // argument passes no upload options.
        uploadManager.put(file, key, cr.token,
                new AvatarUploadCompletionHandler(this, cr), null);
    }

    /**
     * 修改用户信息
     */

    final void uploadUserInfo(String path) {
        showProgressDialog();
        // Form fields for updateUserInfo; empty or missing values are left out, except
        // description.
        Map<String, String> user = new HashMap<>();
        if (!TextUtils.isEmpty(path))
            user.put("avatar", path);
        // If the static user holds no UserModel, only the avatar, if there is one, is sent.
        UserModel u = PersonalInformationShowActivity.user.user;
        if (u != null) {
            if (!TextUtils.isEmpty(u.nickname))
                user.put("nickname", u.nickname);
            if (!TextUtils.isEmpty(u.title))
                user.put("title", u.title);
            if (!TextUtils.isEmpty(u.gender))
                user.put("gender", u.gender);
            if (!TextUtils.isEmpty(u.birthday)) {
                // The birthday is expected in three dash-separated parts: 1990-05-12 gives
                // birth_year 1990, birth_month 05 and birth_day 12; any other part count sends no
                // birth fields.
                String[] b = u.birthday.split("-");
                if (b != null && b.length == 3) {
                    user.put("birth_year", b[0]);
                    user.put("birth_month", b[1]);
                    user.put("birth_day", b[2]);
                }
            }
            if (u.skill_list != null && u.skill_list.size() > 0) {
                StringBuffer stringBuffer = new StringBuffer();
                for (String skill : u.skill_list) {
                    // The list ["a","b"] becomes "a,b," with a trailing separator.
                    stringBuffer.append(skill).append(SEPARATOR);
                }
                user.put("skill_list", stringBuffer.toString());
            }
            if (u.interest_list != null && u.interest_list.size() > 0) {
                StringBuffer stringBuffer = new StringBuffer();
                for (String s : u.interest_list) {
                    stringBuffer.append(s).append(SEPARATOR);
                }
                user.put("interest_list", stringBuffer.toString());
            }
            // Added even when null or empty, unlike the other fields.
            user.put("description", u.description);
        }
        getTalviliaApi().updateUserInfo(user).enqueue(new ProfileUpdateCallback(this));
    }
}
