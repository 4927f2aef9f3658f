/*
 * Shows one visit or invitation, fetched by the id in the "visits_id" intent extra. onCreate binds
 * the views, shows the load text and requests the record. Each response is stored in visitsModel
 * and drawn by updateUI, which sets the title, subtitle, background, share and cancel controls
 * from request_type and state, then fills in the name, company, place, date and avatar. The cancel
 * control sends a cancel request and redraws from the model the server returns. The share control
 * builds its popup from the stored model.
 */
package io.talvilia.client.module.communityIntroduced;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import io.talvilia.client.R;
import io.talvilia.client.base.BaseCompatActivity;
import io.talvilia.client.base.CustomerApplication;
import io.talvilia.client.base.ImageConfig;
import io.talvilia.client.bean.CircleTransform;
import io.talvilia.client.helper.DateUtils2;
import io.talvilia.client.helper.ResourceUtil;
import io.talvilia.client.model.ShareModel;
import io.talvilia.client.model.visitor.VisitsModel;
import io.talvilia.client.navigation.SessionStore;
import io.talvilia.client.util.ErrorUtil;
import io.talvilia.client.util.Tips;
import io.talvilia.client.view.share.SharePopupWindow;

import java.text.ParseException;

public class AppointmentSuccessActivity extends BaseCompatActivity {

    @BindView(R.id.load) TextView load;
    @BindView(R.id.title) TextView title;
    @BindView(R.id.instructions) TextView instructions;
    @BindView(R.id.reason) TextView reason;
    @BindView(R.id.name) TextView name;
    @BindView(R.id.company) TextView company;
    @BindView(R.id.places_name) TextView placesName;
    @BindView(R.id.visiting_time) TextView visitingTime;
    @BindView(R.id.places) LinearLayout places;
    @BindView(R.id.ll_background) LinearLayout llBackground;
    @BindView(R.id.ll_visit_at) LinearLayout llVisitAt;
    @BindView(R.id.ll_cancel) LinearLayout llCancel;
    @BindView(R.id.cancel) TextView cancel;
    @BindView(R.id.invite_share) ImageView inviteShare;
    @BindView(R.id.icon) ImageView icon;

    private String visitsId;
    /**
     * Holds the latest model from either request. It stays null until a successful response
     * arrives with a body.
     */
    VisitsModel visitsModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.appointment_success_activity);
        ButterKnife.bind(this);
        // The id is passed to both requests exactly as read, even when the extra is absent.
        visitsId = getIntent().getStringExtra("visits_id");
        load.setVisibility(View.VISIBLE);
        getVisitors();
    }

    @OnClick({R.id.shut_down, R.id.invite_share, R.id.ll_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.shut_down:
                finish();
                break;
            case R.id.invite_share: //分享连接
                // Sharing needs an invite URL. The message combines the signed-in user's name with
                // the visit location name.
                if (TextUtils.isEmpty(visitsModel.invite_url)) {
                    Tips.showShort(this, CustomerApplication.getString2(R.string.share_failure), true);
                } else {
                    String content = ResourceUtil.getFormattedString(R.string.invitation_share1, SessionStore.getUserModel().user.name, visitsModel.location.name);
                    SharePopupWindow sharePopupWindow = new SharePopupWindow(this, CustomerApplication.getString2(R.string.invitation_share),content, visitsModel.invite_url, visitsModel.phone_num);
                    ShareModel share = new ShareModel();
                    sharePopupWindow.showShareMenu();
                    // The popup is anchored to the share icon and placed at the bottom center.
                    sharePopupWindow.showAtLocation((View) findViewById(R.id.invite_share), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }

                break;
            case R.id.ll_cancel: //取消邀请
                getVisitorsCancel();
                break;
        }
    }

    /**
     * Share and cancel are hidden first, so each call starts from a hidden state and only the
     * states listed below show them again. For example, an accepted invite shows both, and an
     * ended invite shows neither. If the state is not in the lists, the previous title and
     * subtitle stay as they were.
     */
    final void updateUI(final VisitsModel model) {

        inviteShare.setVisibility(View.GONE);
        llCancel.setVisibility(View.GONE);
        if (model.state != null) {
            String state = model.state.toString();
            // Request types are compared ignoring case. A type other than request or invite still
            // gets a background below, but its text is not changed.
            if (model.request_type.equalsIgnoreCase("request")) {
                if ("waiting_for_approval".equals(state)||"waiting_for_acceptance".equals(state)) {
                    title.setText(R.string.visit_submitted);
                    instructions.setText(R.string.visit_submitted_subtitle);
                } else if ("approved".equals(state) || "accepted".equals(state)) {
                    title.setText(R.string.visit_through);
                    cancel.setText(R.string.cancel_visit);
                    llCancel.setVisibility(View.VISIBLE);
                    instructions.setText(R.string.visit_through_subtitle);
                } else if ("rejected".equals(state)||"disapproved".equals(state)) {
                    title.setText(R.string.visit_refused);
                    instructions.setText(R.string.visit_refused_subtitle);
                } else if ("upcoming".equals(state)) {
                    title.setText(R.string.visit_upcoming);
                    instructions.setText(R.string.visit_upcoming_subtitle);
                } else if ("ended".equals(state)) {
                    title.setText(R.string.visit_end_the);
                    instructions.setText(R.string.visit_end_the_subtitle);
                } else if ("cancelled".equals(state)) {
                    title.setText(R.string.visit_cancel_the);
                    instructions.setText(R.string.visit_cancel_the_subtitle);
                }
            } else if (model.state != null && model.request_type.equalsIgnoreCase("invite")) {
                if ("waiting_for_approval".equals(state)||"waiting_for_acceptance".equals(state)) {
                    title.setText(R.string.invitation_submitted);
                    inviteShare.setVisibility(View.VISIBLE);
                    instructions.setText(R.string.invitation_submitted_subtitle);
                } else if ("approved".equals(state) || "accepted".equals(state)) {
                    title.setText(R.string.invitation_through);
                    cancel.setText(R.string.cancel_invitation);
                    llCancel.setVisibility(View.VISIBLE);
                    inviteShare.setVisibility(View.VISIBLE);
                    instructions.setText(R.string.invitation_through_subtitle);
                } else if ("rejected".equals(state)|| "disapproved".equals(state)) {
                    title.setText(R.string.invitation_refused);
                    inviteShare.setVisibility(View.VISIBLE);
                    instructions.setText(R.string.invitation_refused_subtitle);
                } else if ("upcoming".equals(state)) {
                    title.setText(R.string.invitation_upcoming);
                    inviteShare.setVisibility(View.VISIBLE);
                    instructions.setText(R.string.invitation_upcoming_subtitle);
                } else if ("ended".equals(state)) {
                    title.setText(R.string.invitation_end_the);
                    instructions.setText(R.string.invitation_end_the_subtitle);
                } else if ("cancelled".equals(state)) {
                    title.setText(R.string.invitation_cancel_the);
                    instructions.setText(R.string.invitation_cancel_the_subtitle);
                }
            }

            // The background depends on state alone. Pending states get one image, approved,
            // accepted and upcoming share another, rejected or disapproved get a third, and ended
            // or cancelled get the failure image.
            if ("waiting_for_approval".equals(state)||"waiting_for_acceptance".equals(state)) {
                llBackground.setBackgroundResource(R.drawable.img_back_yifachu);
            } else if ("approved".equals(state)||"accepted".equals(state)) {
                llBackground.setBackgroundResource(R.drawable.img_back_invite_zhengchang);
            } else if ("rejected".equals(state)||"disapproved".equals(state)) {
                llBackground.setBackgroundResource(R.drawable.img_back_beiju);
            }   else if ("upcoming".equals(state)) {
                llBackground.setBackgroundResource(R.drawable.img_back_invite_zhengchang);
            } else if ("ended".equals(state)||"cancelled".equals(state)) {
                llBackground.setBackgroundResource(R.drawable.img_back_fail);
            }
        }
        // Visitor types are matched ignoring case, including the leading underscore. Any other
        // value leaves the reason view as it was.
        if (!TextUtils.isEmpty(model.visitor_type)) {
            if ("_tour".equalsIgnoreCase(model.visitor_type)) {
                reason.setVisibility(View.VISIBLE);
                reason.setText(R.string.tour);
            } else if ("_visitor".equalsIgnoreCase(model.visitor_type)) {
                reason.setVisibility(View.VISIBLE);
                reason.setText(R.string.visitors);
            }
        }
        // An empty value leaves whatever text the view already shows.
        if (!TextUtils.isEmpty(model.name)) {
            name.setText(model.name);
        }
        if (!TextUtils.isEmpty(model.company)) {
            company.setText(model.company);
        }
        if (model.location != null && !TextUtils.isEmpty(model.location.name)) {
            places.setVisibility(View.VISIBLE);
            placesName.setText(model.location.name);
        }
        // The row is made visible before parsing. If the date fails to parse as yyyy-MM-dd, the
        // row still shows its previous text.
        if (!TextUtils.isEmpty(model.expect_arrival_date)) {
            llVisitAt.setVisibility(View.VISIBLE);
            String timeStr = "";
            // The value is treated as minutes of the day. A value of zero or less leaves the time
            // empty, so the date is followed only by a trailing space.
            if (model.expect_arrival_time > 0) {
                timeStr = toTimeStr(model.expect_arrival_time);
            }
            try {
                visitingTime.setText(DateUtils2.formatDate(DateUtils2.parseDate(model.expect_arrival_date, "yyyy-MM-dd"),  "yyyy.MM.dd") + " " + timeStr);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // The avatar is taken from the visitor first, then the host, then the mail icon. Every
        // version is cropped to a circle.
        if (model.visitor != null && !TextUtils.isEmpty(model.visitor.getAvatar(ImageConfig.ImageSize.SMALL))) {
            Glide.with(CustomerApplication.getContext()).load(model.visitor.getAvatar(ImageConfig.ImageSize.SMALL))
                    .error(R.drawable.img_icon_mail)
                    .placeholder(R.drawable.img_icon_mail)
                    .transform(new CircleTransform(CustomerApplication.getContext()))
                    .into(icon);
        } else if (model.host != null && !TextUtils.isEmpty(model.host.getAvatar(ImageConfig.ImageSize.SMALL))){
            Glide.with(CustomerApplication.getContext()).load(model.host.getAvatar(ImageConfig.ImageSize.SMALL))
                    .error(R.drawable.img_icon_mail)
                    .placeholder(R.drawable.img_icon_mail)
                    .transform(new CircleTransform(CustomerApplication.getContext()))
                    .into(icon);
        } else {
            Glide.with(CustomerApplication.getContext()).load(Integer.valueOf(R.drawable.img_icon_mail))
                    .transform(new CircleTransform(CustomerApplication.getContext()))
                    .into(icon);
        }
    }


    /**
     * The minutes are split into hours and then rounded down to the half hour. For example, 545 is
     * 9 h 5 min and gives "9:00", while 575 is 9 h 35 min and gives "9:30". Hours are not
     * zero-padded or wrapped, so 1500 gives "25:00".
     */
    private String toTimeStr(long time) {
        long hours = time/60;
        long minutes = time%60;
        if (minutes >= 30) {
            return hours + ":" + "30";
        }
        return hours + ":" + "00";
    }


    /**
     * A success with an empty body leaves the screen unchanged. A failed status goes to ErrorUtil.
     * On every path the load text is hidden and the progress dialog is dismissed.
     */
    private void getVisitors() {
        getTalviliaApi().getVisitor(visitsId).enqueue(new Callback<VisitsModel>() {
            @Override
            public void onResponse(Call<VisitsModel> call, Response<VisitsModel> response) {
                if (response.isSuccessful()) {
                    visitsModel = response.body();
                    if (visitsModel != null) {
                        updateUI(visitsModel);
                    }
                } else {
                    ErrorUtil.handleError(AppointmentSuccessActivity.this, response);
                }
                load.setVisibility(View.GONE);
                dismissProgressDialog();
            }

            @Override
            public void onFailure(Call<VisitsModel> call, Throwable t) {
                dismissProgressDialog();
                load.setVisibility(View.GONE);
                ErrorUtil.handleError(AppointmentSuccessActivity.this, t);
            }
        });
    }

    /**
     * The cancel request is handled the same way as the fetch. Redrawing from the returned model
     * updates the controls for the new state, for example hiding cancel once the state is
     * cancelled.
     */
    private void getVisitorsCancel() {
        getTalviliaApi().cancelVisitor(visitsId).enqueue(new Callback<VisitsModel>() {
            @Override
            public void onResponse(Call<VisitsModel> call, Response<VisitsModel> response) {
                if (response.isSuccessful()) {
                    visitsModel = response.body();
                    if (visitsModel != null) {
                        updateUI(visitsModel);
                    }
                } else {
                    ErrorUtil.handleError(AppointmentSuccessActivity.this, response);
                }
                load.setVisibility(View.GONE);
                dismissProgressDialog();
            }

            @Override
            public void onFailure(Call<VisitsModel> call, Throwable t) {
                dismissProgressDialog();
                load.setVisibility(View.GONE);
                ErrorUtil.handleError(AppointmentSuccessActivity.this, t);
            }
        });
    }




}
