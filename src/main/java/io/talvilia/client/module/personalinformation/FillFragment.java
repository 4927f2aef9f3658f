/*
 * Shows one page of a personal-profile editor, chosen by fillType (avatar, nickname, gender,
 * birthday, position, skills, interests or introduction), and writes edits straight into the
 * shared PersonalInformationShowActivity.user.user model. onCreateView binds the views, loads the
 * skill and interest tags with their current choices, wires the text, tag and click listeners, and
 * then calls refreshTitle, which hides every input and shows only the one for the current type.
 * One TextWatcher and one tag listener serve all pages and route each change by fillType. Avatar
 * picks come back through an EventBus ActivityResultEvent and are redrawn by refreshUI. The
 * birthday page takes its value from a date picker.
 */
package io.talvilia.client.module.personalinformation;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.bumptech.glide.Glide;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;

import io.talvilia.client.R;
import io.talvilia.client.base.CustomerApplication;
import io.talvilia.client.base.ImageConfig;
import io.talvilia.client.bean.CircleTransform;
import io.talvilia.client.bean.TagBean;
import io.talvilia.client.dialog.PhotoMenuPopup;
import io.talvilia.client.event.ActivityResultEvent;
import io.talvilia.client.helper.ActivityStateUtil;
import io.talvilia.client.helper.DateUtils2;
import io.talvilia.client.helper.ResourceUtil;
import io.talvilia.client.model.UserModel;
import io.talvilia.client.module.Util.activity.PhotoMenuActivity;
import io.talvilia.client.module.myTeam.adapter.TagAdapter;
import io.talvilia.client.util.ImageUrlUtil;
import io.talvilia.client.view.flowTag.FlowTagLayout;
import io.talvilia.client.view.flowTag.OnTagSelectListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 资料填写和编辑的片段
 */
public class FillFragment extends Fragment {
    private static final int REQUEST_CODE_SETTING = 300;

    /**
     * Shared limit for the skills page and the interests page; updateNumber subtracts the current
     * count from it.
     */
    private int chooseNumber = 10;//最多能选择技能和爱好的个数

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.subtitle)
    TextView subtitle;
    @BindView(R.id.rl_head)
    RelativeLayout rlHead;
    @BindView(R.id.edit_text)
    EditText editText;
    @BindView(R.id.ll_sex)
    LinearLayout llSex;
    @BindView(R.id.cb_male)
    CheckBox cbMale;
    @BindView(R.id.cb_female)
    CheckBox cbFemale;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.personal_iintroduction)
    EditText personalIintroduction;
    @BindView(R.id.interest_tag)
    FlowTagLayout interestTag;
    @BindView(R.id.skills_tag)
    FlowTagLayout skillsTag;
    @BindView(R.id.interest_sv)
    ScrollView interestSv;
    @BindView(R.id.skills_hs)
    HorizontalScrollView skillsHs;

    /**
     * Remaining picks left on the tag page, recomputed by updateNumber and used as the tag
     * layout's select limit.
     */
    private int number;
    /**
     * 图片
     */
    private Uri userfile;

    /**
     * 填写类型
     * 0->图片
     * 1->昵称
     * 2->性别
     * 3->生日
     * 4->职位
     * 5->技能
     * 6->兴趣
     * 7->个人介绍
     */
    int fillType;

    /**
     * Points at the same object as PersonalInformationShowActivity.user.user, so assignments here
     * change the activity's user data directly.
     */
    UserModel userModel;

    private TagAdapter tagAdapter;

    /**
     * One TagBean per entry of the interest resource array, in array order; the tag listener's
     * selected indices index into this list.
     */
    List<TagBean> interestTags;
    /**
     * One TagBean per entry of the skills resource array; the indices work the same way as for
     * interestTags.
     */
    List<TagBean> skillsTags;
    private List<String> interests;
    private List<String> skillss;

    private TimePickerView pvTime;

    @BindView(R.id.birthday)
    TextView txBirthday;

    /**
     * Window attributes of the host activity, reused to dim the window while the photo menu is
     * open and to restore it afterwards.
     */
    WindowManager.LayoutParams params;

    public FillFragment() {
    }

    /**
     * Switches an existing fragment to another page. Views must already be bound, because
     * refreshTitle touches them. Missing user data gives a toast instead of a refresh.
     */
    public void setFillType(int fillType) {
        this.fillType = fillType;
        if (PersonalInformationShowActivity.user == null || PersonalInformationShowActivity.user.user == null) {
            Toast.makeText(getContext(), CustomerApplication.getResString(R.string.user_data_error), Toast.LENGTH_SHORT).show();
        } else {
            refreshTitle(fillType);
        }
    }

    public static final String SEX_MALE_STR = "male";
    public static final String SEX_FEMAL_STR = "female";

    /**
     * When the system recreates the fragment it uses the no-argument constructor, so fillType then
     * stays 0 unless setFillType is called.
     */
    @SuppressLint("ValidFragment")
    public FillFragment(int fillType) {
        this.fillType = fillType;
    }

    /**
     * Counts of chosen interests and skills. initData seeds them, and the tag listener recounts
     * them on each change.
     */
    int interestNumber = 0;
    int skillsNumber = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fill_fragment, container, false);
        ButterKnife.bind(this, view);
        // Registration is needed for activityResult to receive avatar picks; onDestroy undoes it.
        EventBus.getDefault().register(this);
        interests = Arrays.asList(getContext().getResources().getStringArray(R.array.interest));
        skillss = Arrays.asList(getContext().getResources().getStringArray(R.array.skills));
        interestTags = new ArrayList<>();
        skillsTags = new ArrayList<>();
        // initData must run before refreshTitle, which hands interestTags or skillsTags to the
        // adapter.
        initData();
        refreshUI();
        initTimePicker();
        // Listeners are attached before refreshTitle, so the setText calls it makes also pass
        // through textWatcher.
        setListener();
        // Starting value only; refreshTitle below recomputes it through updateNumber on the skills
        // and interests pages.
        number = chooseNumber;
        // A single adapter serves both tag layouts; refreshTitle fills it with the list for the
        // current page.
        tagAdapter = new TagAdapter<>(getContext());
        interestTag.setTagCheckedMode(2);
        interestTag.setAdapter(tagAdapter);
        skillsTag.setTagCheckedMode(2);
        skillsTag.setAdapter(tagAdapter);
        refreshTitle(fillType);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Copies whatever the birthday field shows back into the model on the birthday page.
        if (fillType == 3) {
            userModel.birthday = txBirthday.getText().toString().trim();
        }
    }

    /**
     * Draws the avatar as a circle, in this order of preference: a freshly picked file (userfile),
     * then avatarFile on the model, then the remote avatar URL at SMALL size. Any load error shows
     * the default head image.
     */
    private void refreshUI() {
        if (PersonalInformationShowActivity.user.user != null) {
            if (userfile != null) {
                Glide.with(CustomerApplication.getContext())
                        .load(userfile)
                        .transform(new CircleTransform(CustomerApplication.getContext()))
                        .error(R.mipmap.ic_default_head)
                        .into(ivHead);
            } else {
                if (PersonalInformationShowActivity.user.user.avatarFile != null) {
                    Glide.with(CustomerApplication.getContext())
                            .load(PersonalInformationShowActivity.user.user.avatarFile)
                            .transform(new CircleTransform(CustomerApplication.getContext()))
                            .error(R.mipmap.ic_default_head)
                            .into(ivHead);
                } else {
                    Glide.with(CustomerApplication.getContext())
                            .load(ImageUrlUtil.formatImageUrl2Qiniu(PersonalInformationShowActivity.user.user.avatar, ImageConfig.ImageSize.SMALL))
                            .transform(new CircleTransform(CustomerApplication.getContext()))
                            .error(R.mipmap.ic_default_head)
                            .into(ivHead);
                }
            }
        }

    }

    /**
     * Hides all inputs, then shows and fills the one for the given type and sets the title and
     * subtitle. Types outside 0 to 7 leave every input hidden and both titles empty.
     */
    private void refreshTitle(int fillType) {
        String title1 = "";
        String subtitle1 = "";
        initVisibility();
        userModel = PersonalInformationShowActivity.user.user;
        switch (fillType) {
            case 0:
                rlHead.setVisibility(View.VISIBLE);
                title1 = CustomerApplication.getResString(R.string.add_picture);
                subtitle1 = CustomerApplication.getResString(R.string.add_picture_subtitle);
                break;
            case 1:
                title1 = CustomerApplication.getResString(R.string.add_nickname);
                subtitle1 = CustomerApplication.getResString(R.string.add_nickname_subtitle);
                setEditText(editText, userModel.nickname, CustomerApplication.getResString(R.string.add_nickname_hint));
                break;
            case 2:
                llSex.setVisibility(View.VISIBLE);
                title1 = CustomerApplication.getResString(R.string.selected_sex);
                subtitle1 = CustomerApplication.getResString(R.string.selected_sex_subtitle);
                // Any gender other than "male" selects the female box.
                if (userModel.gender.equals(SEX_MALE_STR)) {
                    cbFemale.setSelected(false);
                    cbMale.setSelected(true);
                } else {
                    cbMale.setSelected(false);
                    cbFemale.setSelected(true);
                }
                break;
            case 3:
                txBirthday.setVisibility(View.VISIBLE);
                title1 = CustomerApplication.getResString(R.string.add_birthday);
                subtitle1 = CustomerApplication.getResString(R.string.add_birthday_subtitle);
                // Shows the hint only when birthday is empty and at least one of year, month or
                // day is empty. Otherwise a stored birthday wins, else the parts are joined, e.g.
                // 1990, 5, 3 gives "1990-5-3".
                if (TextUtils.isEmpty(userModel.birthday) && (
                        TextUtils.isEmpty(userModel.birth_year) ||
                                TextUtils.isEmpty(userModel.birth_month) ||
                                TextUtils.isEmpty(userModel.birth_day))) {
                    txBirthday.setHint(CustomerApplication.getResString(R.string.add_birthday_hint));
                } else {
                    if (!TextUtils.isEmpty(userModel.birthday)) {
                        txBirthday.setText(userModel.birthday);
                    } else {
                        txBirthday.setText(userModel.birth_year + "-" + userModel.birth_month + "-" + userModel.birth_day);
                    }
                }
                break;
            case 4:
                title1 = CustomerApplication.getResString(R.string.add_position);
                subtitle1 = CustomerApplication.getResString(R.string.add_position_hint);
                setEditText(editText, userModel.title, CustomerApplication.getResString(R.string.add_position_hint));
                break;
            case 5:
                skillsHs.setVisibility(View.VISIBLE);
                title1 = CustomerApplication.getResString(R.string.selected_skills);
                // updateNumber must run first, since it sets number, which the next line uses as
                // the selection limit.
                subtitle1 = updateNumber();
                skillsTag.setMaxSelectNumber(number);
                tagAdapter.clearAndAddAll(skillsTags);
                break;
            case 6:
                interestSv.setVisibility(View.VISIBLE);
                title1 = CustomerApplication.getResString(R.string.selected_interest);
                subtitle1 = updateNumber();
                interestTag.setMaxSelectNumber(number);
                tagAdapter.clearAndAddAll(interestTags);
                break;
            case 7:
                // Limits the introduction to 100 characters as the user types.
                personalIintroduction.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100) {
                }});
                setEditText(personalIintroduction, userModel.description, CustomerApplication.getResString(R.string.say_something));
                title1 = CustomerApplication.getResString(R.string.add_personal_introduction);
                subtitle1 = CustomerApplication.getResString(R.string.add_personal_introduction_subtitle);
                break;
        }
        title.setText(title1);
        subtitle.setText(subtitle1);
    }

    /**
     * An empty or null value clears the field and shows the hint. Because textWatcher is attached,
     * clearing also writes "" into the model field for the current page.
     */
    private void setEditText(EditText editText, String s, String hint) {
        editText.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(s)) {
            editText.setText(s);
        } else {
            editText.setText("");
            editText.setHint(hint);
        }
    }

    private void initVisibility() {
        txBirthday.setVisibility(View.GONE);
        rlHead.setVisibility(View.GONE);
        editText.setVisibility(View.GONE);
        llSex.setVisibility(View.GONE);
        personalIintroduction.setVisibility(View.GONE);
        interestSv.setVisibility(View.GONE);
        skillsHs.setVisibility(View.GONE);
    }

    /**
     * Handles the avatar row, both gender rows and boxes, and the birthday label. Gender choices
     * are saved to the model at once.
     */
    @OnClick({R.id.rl_head, R.id.ll_male, R.id.cb_male, R.id.ll_female, R.id.cb_female, R.id.birthday})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_head:
                // Skips the popup when the activity is no longer active.
                if (ActivityStateUtil.isActive(getActivity())) {
                    PhotoMenuPopup photoMenuPopup = new PhotoMenuPopup(getActivity());
                    photoMenuPopup.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    params = getActivity().getWindow().getAttributes();
                    // Dims the window to 70% while the photo menu is open; the dismiss listener
                    // below restores full opacity.
                    params.alpha = 0.7f;
                    getActivity().getWindow().setAttributes(params);
                    photoMenuPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            params = getActivity().getWindow().getAttributes();
                            params.alpha = 1f;
                            getActivity().getWindow().setAttributes(params);
                        }
                    });
                }
                break;
            case R.id.ll_male:
            case R.id.cb_male:
                cbFemale.setSelected(false);
                cbMale.setSelected(true);
                PersonalInformationShowActivity.user.user.gender = SEX_MALE_STR;
                break;
            case R.id.ll_female:
            case R.id.cb_female:
                cbMale.setSelected(false);
                cbFemale.setSelected(true);
                PersonalInformationShowActivity.user.user.gender = SEX_FEMAL_STR;
                break;
            case R.id.birthday:
                // pvTime is built in onCreateView, so it is only null before the view exists.
                if (pvTime != null) {
                    pvTime.e();
                }
                break;
        }

    }

    /**
     * Shared by the nickname/position field and the introduction field. fillType picks the model
     * field that gets the trimmed text, so nickname (1) and position (4) can share one EditText.
     * Other types ignore edits.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (fillType == 1) {
                userModel.nickname = s.toString().trim();
            } else if (fillType == 7) {
                userModel.description = s.toString().trim();
            } else if (fillType == 4) {
                userModel.title = s.toString().trim();
            }
        }
    };

    private void setListener() {
        personalIintroduction.addTextChangedListener(textWatcher);
        editText.addTextChangedListener(textWatcher);
        interestTag.setOnTagSelectListener(onTagSelectListener);
        skillsTag.setOnTagSelectListener(onTagSelectListener);
    }

    /**
     * Rebuilds the chosen skill or interest list from scratch on every change, so order follows
     * selectedList. An empty selection clears the list and resets the count.
     */
    private OnTagSelectListener onTagSelectListener = new OnTagSelectListener() {
        @Override
        public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {
            if (selectedList != null) {
                StringBuilder sb = new StringBuilder();
                // The size check skips the update if the tag lists have not been loaded.
                if (fillType == 5 && skillsTags.size() > 0) {
                    skillsNumber = 0;
                    if (userModel.skill_list == null) {
                        userModel.skill_list = new ArrayList<>();
                    } else {
                        userModel.skill_list.clear();
                    }
                    for (int i : selectedList) {
                        skillsNumber++;
                        userModel.skill_list.add(skillsTags.get(i).getContent().trim());
                    }
                } else if (fillType == 6 && interestTags.size() > 0) {
                    interestNumber = 0;
                    if (userModel.interest_list == null) {
                        userModel.interest_list = new ArrayList<>();
                    } else {
                        userModel.interest_list.clear();
                    }
                    for (int i : selectedList) {
                        interestNumber++;
                        userModel.interest_list.add(interestTags.get(i).getContent().trim());
                    }
                }
                // Refreshes the "chosen / remaining" subtitle after every change, including an
                // empty selection.
                subtitle.setText(updateNumber());
            }
        }
    };

    /**
     * Builds a TagBean for each resource entry and marks it chosen when the user's list holds an
     * equal string. A value listed twice in the user's list counts twice, and values not in the
     * resource array are neither shown nor counted.
     */
    public void initData() {
        userModel = PersonalInformationShowActivity.user.user;

        for (String interest : interests) {
            TagBean tag = new TagBean();
            tag.setContent(interest);
            if (userModel.interest_list != null && userModel.interest_list.size() > 0) {
                for (String choose : userModel.interest_list) {
                    if (choose.equals(interest)) {
                        tag.setChoose(true);
                        interestNumber++;
                    }
                }
            }
            interestTags.add(tag);
        }

        for (String skills : skillss) {
            TagBean tag = new TagBean();
            tag.setContent(skills);
            if (userModel.skill_list != null && userModel.skill_list.size() > 0) {
                for (String choose : userModel.skill_list) {
                    if (choose.equals(skills)) {
                        tag.setChoose(true);
                        skillsNumber++;
                    }
                }
            }
            skillsTags.add(tag);
        }
    }

    /**
     * Sets number to the picks left, floored at 0, and returns the formatted subtitle. Example: 10
     * allowed and 3 chosen gives number 7; 12 chosen gives 0. Other page types return "" and leave
     * number unchanged.
     */
    final String updateNumber() {
        String number1 = "";
        if (fillType == 5) {
            number = chooseNumber - skillsNumber;
            if (number <= 0) {
                number = 0;
            }
            number1 = ResourceUtil.getFormattedString(R.string.selected_skills_subtitle, skillsNumber, number);
        } else if (fillType == 6) {
            number = chooseNumber - interestNumber;
            if (number <= 0) {
                number = 0;
            }
            // The interests page uses the same format string as the skills page.
            number1 = ResourceUtil.getFormattedString(R.string.selected_skills_subtitle, interestNumber, number);
        }
        return number1;
    }


    /**
     * EventBus 订阅者 负责人UserModel 处理
     */
    @Subscribe
    public void activityResult(ActivityResultEvent event) {
        int resultCode = event.resultCode;
        Activity act = getActivity();
        if (resultCode == act.RESULT_OK) {
            switch (event.requestCode) {
                case 16:
                    Intent intent16 = event.data;
                    String imagePath16 = intent16.getStringExtra(PhotoMenuActivity.ACTION_PATH);
                    // The picked image is kept both as a Uri, which refreshUI loads first, and as
                    // a File on the model.
                    userfile = Uri.fromFile(new File(imagePath16));
                    PersonalInformationShowActivity.user.user.avatarFile = new File(imagePath16);
                    refreshUI();
                    break;
            }
        }
    }

    /**
     * Opens the photo menu with request code 16 once the request with code 100 is granted. If
     * permissions are denied for good, it offers the settings dialog under REQUEST_CODE_SETTING.
     */
    private PermissionListener listener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, List<String> grantPermissions) {
            if (requestCode == 100) {
                PhotoMenuActivity.startActivity(getActivity(), 1, 16);
            }
        }

        @Override
        public void onFailed(int requestCode, List<String> deniedPermissions) {
            if (AndPermission.hasAlwaysDeniedPermission(getActivity(), deniedPermissions)) {
                AndPermission.defaultSettingDialog(getActivity(), REQUEST_CODE_SETTING).show();
            }
        }
    };


    /**
     * Builds the birthday picker. Its callback saves the chosen date as yyyy-MM-dd, e.g. 3 May
     * 1990 becomes "1990-05-03", into the model and the label.
     */
    private void initTimePicker() {
        pvTime = new TimePickerView.Builder(getContext(), new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                userModel.birthday = DateUtils2.formatDate(date, "yyyy-MM-dd");
                txBirthday.setText(userModel.birthday);
            }
        })
                .a(new boolean[]{true, true, true, false, false, false})
                .a(false)
                .g(Color.DKGRAY)
                .f(21)
                .a(Calendar.getInstance())
                .h(0x00FFFFFF)
                .a((ViewGroup) null)
                .a();
    }

}
