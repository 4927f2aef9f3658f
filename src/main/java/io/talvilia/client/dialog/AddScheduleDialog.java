/*
 * Bottom-anchored menu dialog that opens one of several booking or invitation screens. The
 * constructor keeps the Activity and the current location, then inflates the layout and binds the
 * views and click handling with ButterKnife. onClick picks a Navigator destination by view id and
 * then always dismisses the dialog. show() stretches the window across the bottom of the screen.
 */
package io.talvilia.client.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import io.talvilia.client.R;
import io.talvilia.client.base.CustomerApplication;
import io.talvilia.client.bean.LocationModel;
import io.talvilia.client.navigation.Navigator;
import io.talvilia.client.util.UrlConnectionUtil;

public class AddScheduleDialog extends Dialog {
    private LocationModel location;
    private Activity activity;

    public AddScheduleDialog(Activity context) {
        super(context, R.style.common_dialog);
        activity=context;
        // The location is captured once here. The meeting-room and visit entries use this value
        // even if the current location changes while the dialog is open.
        location=CustomerApplication.getCurrentLocation();
        initView();
    }
    @BindView(R.id.bg_fuzzy) ImageView bgFuzzy;

    private void initView() {
        setCancelable(true);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.add_schedule_popwindow, null);
        ButterKnife.bind(this,view);
        super.setContentView(view);
    }

    @OnClick({R.id.immediately_visit,R.id.menu_doing,R.id.lnvite_visitors,R.id.reservation_site, R.id.reservation_meeting_room,
            R.id.reservation_station ,R.id.reservation_exit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.reservation_site://周边店面
                // Unlike the meeting-room entry, this reads the current location again at click
                // time instead of using the value stored in the constructor.
                Navigator.openMeetingList(activity,CustomerApplication.getCurrentLocation(),"other_area");
                break;
            case R.id.reservation_meeting_room://会议室
                Navigator.openMeetingList(activity,location,"meeting_room");
                break;
            case R.id.reservation_station://工位
                Navigator.openStationReservation(activity);
                break;
            case R.id.lnvite_visitors://邀请记录
                Navigator.openMyLnviteVisitors((Context) activity,"invite");
                break;
            case R.id.immediately_visit: //预约拜访
                Navigator.openMakeAppointmentVisit(activity,location);
                break;
            case R.id.menu_doing://邀请活动
                Navigator.openJavaScriptWeb(activity,new Intent(),"", UrlConnectionUtil.getJavaScriptUrl(new StringBuffer("https://web.app.example/user/activities/?")),"","");
                break;
            // Exit opens nothing; it only reaches the dismiss below.
            case R.id.reservation_exit://退出
                break;
        }
        // This runs for every id in the list, so each choice closes the menu after starting
        // navigation.
        dismiss();
    }

    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Bottom gravity, full width, content height and zero decor padding together turn the
        // dialog into an edge-to-edge strip at the bottom of the screen.
        lp.gravity = Gravity.BOTTOM;
        lp.width=ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height=ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        window.setAttributes(lp);
    }
}
