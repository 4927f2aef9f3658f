/*
 * Displays the profile draft held in PersonalInformationShowActivity.user and counts how many
 * fields are filled in. refreshUI reads the static draft on every view creation and resume, so the
 * rows reflect the shared model rather than a copy. When the draft is null only the count, 0, is
 * shown. Tapping a row opens the edit screen for that field through Navigator with a numeric field
 * code.
 */
package io.talvilia.client.module.personalinformation;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;

import io.talvilia.client.R;
import io.talvilia.client.base.CustomerApplication;
import io.talvilia.client.base.ImageConfig;
import io.talvilia.client.bean.CircleTransform;
import io.talvilia.client.helper.ResourceUtil;
import io.talvilia.client.model.UserModel;
import io.talvilia.client.navigation.Navigator;
import io.talvilia.client.util.ImageUrlUtil;

public class ShowFragment extends Fragment {

    @BindView(R.id.iv_head) ImageView ivHead;
    @BindView(R.id.nickname) TextView nickname;
    @BindView(R.id.sex) TextView sex;
    @BindView(R.id.company) TextView company;
    @BindView(R.id.position) TextView position;
    @BindView(R.id.birthday) TextView birthday;
    @BindView(R.id.skills) TextView skills;
    @BindView(R.id.interest) TextView interest;
    @BindView(R.id.personal_introduction) TextView personalIntroduction;
    @BindView(R.id.fill_item) TextView fillItem;
    /**
     * Reset at the start of refreshUI so repeated refreshes do not accumulate; counts nickname,
     * title, birthday, description, interests, skills, gender and company, so it ranges 0 to 8,
     * and the avatar is not counted.
     */
    private int number = 0;

    @Override public void onResume() {
        super.onResume();
        // Refreshing on resume picks up changes made to the shared draft while another screen was
        // on top.
        refreshUI();
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view  = inflater.inflate(R.layout.show_fragment, container, false);
        ButterKnife.bind(this, view);
        refreshUI();
        return view;
    }

    @Override public void onDestroy() {
        super.onDestroy();
    }

    public void refreshUI() {
        number = 0;

        UserModel userModel = null;
        if (PersonalInformationShowActivity.user != null) {
            userModel = PersonalInformationShowActivity.user.user;
        }
        if (userModel != null) {
            // A newly picked local file takes precedence over the stored avatar URL, which is
            // sized SMALL through formatImageUrl2Qiniu; both are drawn circular with the default
            // head as placeholder.
            if (userModel.avatarFile != null) {
                Glide.with(CustomerApplication.getContext()).load(userModel.avatarFile)
                        .transform(new CircleTransform(CustomerApplication.getContext())).placeholder(R.mipmap.ic_default_head).
                        into(ivHead);
            } else {
                Glide.with(CustomerApplication.getContext()).load(ImageUrlUtil.formatImageUrl2Qiniu(PersonalInformationShowActivity.user.user.avatar, ImageConfig.ImageSize.SMALL))
                        .transform(new CircleTransform(CustomerApplication.getContext())).placeholder(R.mipmap.ic_default_head).
                        into(ivHead);
            }
            if (!TextUtils.isEmpty(userModel.nickname)) {
                nickname.setText(userModel.nickname);
                number++;
            }
            if (!TextUtils.isEmpty(userModel.title)) {
                position.setText(userModel.title);
                number++;
            }
            // Counts if the combined birthday string is set or all three parts are; year 1990,
            // month 5, day 12 with no combined string shows "1990-5-12".
            if (!TextUtils.isEmpty(userModel.birthday) ||
                    (!TextUtils.isEmpty(userModel.birth_year) && !TextUtils.isEmpty(userModel.birth_month)
                    && !TextUtils.isEmpty(userModel.birth_day))) {
                if (TextUtils.isEmpty(userModel.birthday)) {
                    birthday.setText(userModel.birth_year + "-" + userModel.birth_month + "-" + userModel.birth_day);
                } else {
                    birthday.setText(userModel.birthday);
                }
                number++;
            }
            if (!TextUtils.isEmpty(userModel.description)) {
                personalIntroduction.setText(userModel.description);
                number++;
            } else {
                // Cleared explicitly so an empty description does not leave earlier text in the
                // view.
                personalIntroduction.setText("");
            }
            if (userModel.interest_list != null && userModel.interest_list.size() > 0) {
                // Elements are joined with nothing between them: ["a", "b"] shows "ab".
                StringBuffer buffer = new StringBuffer();
                for (String info : userModel.interest_list) {
                    buffer.append(info);
                    buffer.append("");
                }
                interest.setText(buffer.toString());
                number++;
            }
            if (userModel.skill_list != null && userModel.skill_list.size() > 0) {
                StringBuffer buffer = new StringBuffer();
                for (String info : userModel.skill_list) {
                    buffer.append(info);
                    buffer.append("");
                }
                skills.setText(buffer.toString());
                number++;
            }
            // A gender other than male or female leaves the text unchanged but is still counted.
            // An empty gender is written into the shared model as "male", so the next refresh
            // counts it and a save sends it.
            if (!TextUtils.isEmpty(userModel.gender)) {
                switch (userModel.gender) {
                    case "male":
                        sex.setText(CustomerApplication.getString2(R.string.male));
                        break;
                    case "female":
                        sex.setText(CustomerApplication.getString2(R.string.female));
                        break;
                }
                number++;
            } else {
                userModel.gender = "male";
                sex.setText(CustomerApplication.getString2(R.string.male));
            }
        }
        // Company comes from the draft's organization, not from userModel, so it is checked even
        // when user.user is null.
        if (PersonalInformationShowActivity.user != null && PersonalInformationShowActivity.user.organization != null && !TextUtils.isEmpty(PersonalInformationShowActivity.user.organization.name)) {
            company.setText(PersonalInformationShowActivity.user.organization.name);
            number++;
        }
        // With only nickname and gender set, the count text is formatted with 2.
        fillItem.setText(ResourceUtil.getFormattedString(R.string.fill_item, number));
    }

    // Opens the edit page for the tapped item; the number selects which field is edited.
    @OnClick({R.id.ll_head, R.id.ll_nickname, R.id.ll_position, R.id.ll_sex,
            R.id.ll_birthday, R.id.ll_skills, R.id.ll_interest, R.id.ll_personal_introduction})
    public void onClick(View view) {
        // Field codes: head 0, nickname 1, sex 2, birthday 3, position 4, skills 5, interest 6,
        // introduction 7; the company row has no click handler here.
        switch (view.getId()) {
            case R.id.ll_head:
                Navigator.openFillPersonalInformation(getActivity(), 0);
                break;
            case R.id.ll_nickname:
                Navigator.openFillPersonalInformation(getActivity(), 1);
                break;
            case R.id.ll_sex:
                Navigator.openFillPersonalInformation(getActivity(), 2);
                break;
            case R.id.ll_position:
                Navigator.openFillPersonalInformation(getActivity(), 4);
                break;
            case R.id.ll_birthday:
                Navigator.openFillPersonalInformation(getActivity(), 3);
                break;
            case R.id.ll_personal_introduction:
                Navigator.openFillPersonalInformation(getActivity(), 7);
                break;
            case R.id.ll_skills:
                Navigator.openFillPersonalInformation(getActivity(), 5);
                break;
            case R.id.ll_interest:
                Navigator.openFillPersonalInformation(getActivity(), 6);
                break;
        }
    }
}
