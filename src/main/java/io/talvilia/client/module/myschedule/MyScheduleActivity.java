/*
 * Loads one day's schedule entries from the API into a two-line list. It starts with today and
 * reloads whenever the calendar's selected day changes. The schedules list backs the ArrayAdapter
 * directly: getSchedules refills it in place and notifies the adapter, and the click listener
 * indexes the same list. A tap is routed by resource_type to the matching detail screen or web
 * page. An empty or unsuccessful response shows the no-data text, while a network failure leaves
 * the previous list as it was.
 */
package io.talvilia.client.module.myschedule;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CalendarView;
import android.widget.ListView;
import android.widget.TextView;

import io.talvilia.client.R;
import io.talvilia.client.base.CustomerApplication;
import io.talvilia.client.base.sliding.app.SwipeBackActivity;
import io.talvilia.client.helper.DateUtils2;
import io.talvilia.client.model.SchedulesModel;
import io.talvilia.client.navigation.Navigator;
import io.talvilia.client.util.ErrorUtil;
import io.talvilia.client.util.UrlConnectionUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * My schedule: a month calendar; picking a day lists that day's reservations, visits and
 * activities, and a tap opens the entry as the schedule tab does.
 */
public class MyScheduleActivity extends SwipeBackActivity {
    /**
     * The adapter's backing list. It is changed in place and never replaced, so the adapter always
     * sees the current entries.
     */
    private final List<SchedulesModel.SchedulesBean> schedules = new ArrayList<>();
    private ArrayAdapter<SchedulesModel.SchedulesBean> adapter;
    private TextView tvNoData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_schedule);
        initTitleAndBack(findViewById(R.id.toolbar), CustomerApplication.getString2(R.string.schedule));
        tvNoData = (TextView) findViewById(R.id.tv_no_data);
        ListView listView = (ListView) findViewById(R.id.list_view);
        // Built on simple_list_item_2 with text1 as the resource id. super.getView handles
        // inflation and recycling, and the override then fills both lines itself.
        adapter = new ArrayAdapter<SchedulesModel.SchedulesBean>(this, android.R.layout.simple_list_item_2, android.R.id.text1, schedules) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                SchedulesModel.SchedulesBean bean = getItem(position);
                ((TextView) view.findViewById(android.R.id.text1)).setText(bean.title);
                ((TextView) view.findViewById(android.R.id.text2)).setText(DateUtils2.formatDateSpan(bean.getStart_at(), bean.getEnd_at())
                        + (bean.location_name == null ? "" : "  " + bean.location_name));
                return view;
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                open(schedules.get(position));
            }
        });
        ((CalendarView) findViewById(R.id.calendar_view)).setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
            @Override
            public void onSelectedDayChange(CalendarView view, int year, int month, int dayOfMonth) {
                // CalendarView months count from 0, so 1 is added. The fields are not zero-padded,
                // so month index 2 with day 5 gives a string ending in -3-5.
                getSchedules(year + "-" + (month + 1) + "-" + dayOfMonth);
            }
        });
        Calendar today = Calendar.getInstance();
        // Uses the same unpadded year-month-day form as the calendar listener, so the first load
        // asks for today.
        getSchedules(today.get(Calendar.YEAR) + "-" + (today.get(Calendar.MONTH) + 1) + "-" + today.get(Calendar.DAY_OF_MONTH));
    }

    private void getSchedules(String day) {
        showProgressDialog();
        getTalviliaApi().getSchedules(day).enqueue(new Callback<SchedulesModel>() {
            @Override
            public void onResponse(Call<SchedulesModel> call, Response<SchedulesModel> response) {
                dismissProgressDialog();
                // The list is cleared on every response, including errors, so entries from another
                // day never remain. onFailure does not clear it.
                schedules.clear();
                if (response.isSuccessful()) {
                    if (response.body() != null && response.body().schedules != null) {
                        schedules.addAll(response.body().schedules);
                    }
                } else {
                    ErrorUtil.handleError(MyScheduleActivity.this, response);
                }
                adapter.notifyDataSetChanged();
                tvNoData.setVisibility(schedules.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(Call<SchedulesModel> call, Throwable t) {
                dismissProgressDialog();
                ErrorUtil.handleError(MyScheduleActivity.this, t);
            }
        });
    }

    private void open(SchedulesModel.SchedulesBean bean) {
        // A null resource_type becomes empty text, which matches no branch, so the tap does
        // nothing.
        String type = bean.resource_type == null ? "" : bean.resource_type;
        if (type.equalsIgnoreCase("DeskReservationsDesk")) {
            // Desk reservations are opened by the reservation id in params, not by resource_id.
            Navigator.openStationReservationDetails(this, "" + bean.params.reservation_id);
        } else if (type.equalsIgnoreCase("visitor")) {
            Navigator.openAppointmentSuccess(this, bean.resource_id + "");
        } else if (type.equalsIgnoreCase("Reservation")) {
            Navigator.openMyMeetingRoomReservationDetails(this, bean.resource_id + "");
        } else if (type.equalsIgnoreCase("ActivityOrder")) {
            // Activity orders open a web page. The URL ends with the resource id and a trailing
            // "?", and getJavaScriptUrl receives it to build the final link.
            Navigator.openJavaScriptWeb(this, new Intent(), "", UrlConnectionUtil.getJavaScriptUrl(
                    new StringBuffer("https://web.company.example/user/activities/" + bean.resource_id + "?")), "", "");
        }
    }
}
