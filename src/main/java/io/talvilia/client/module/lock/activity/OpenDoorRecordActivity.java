/*
 * Shows a month/week calendar and, for the chosen day, a list of door-open events fetched from the
 * server. onCreate binds the views, starts at today and loads today's events; tapping a day
 * (onClickDate) updates the title and loads that day, and the before/after buttons move the month
 * and highlight its first day. getLockEventsList(int,int,int) turns a 1-based month into a date
 * string, and getLockEventsList(String) requests that whole day and refills mOpenDoorRecord.
 * OpenDoorRecordAdapter reads mOpenDoorRecord directly to build each row.
 */
package io.talvilia.client.module.lock.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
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
import io.talvilia.client.base.sliding.app.SwipeBackActivity;
import io.talvilia.client.model.OpenDoorRecordModel;
import io.talvilia.client.util.ErrorUtil;
import io.talvilia.client.view.calendar.OnCalendarClickListener;
import io.talvilia.client.view.calendar.schedule.ListScheduleLayout;
import io.talvilia.client.view.calendar.schedule.SchedulelistView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * FileName: OpenDoorRecordActivity.java
 * Description: 开门记录
 */

public class OpenDoorRecordActivity extends SwipeBackActivity implements OnCalendarClickListener {

    @BindView(R.id.iv_calendar_title)
    View title;
    @BindView(R.id.iv_calendar_before)
    TextView txMonth;
    @BindView(R.id.schedule_layout)
    ListScheduleLayout slSchedule;
    @BindView(R.id.rv_schedule_list)
    SchedulelistView rvScheduleList;
    @BindView(R.id.rl_no_data)
    RelativeLayout rlNoData;
    @BindView(R.id.title_view)
    RelativeLayout titleView;
    @BindView(R.id.image)
    ImageView imgTitle;
    @BindView(R.id.tv_nodata)
    TextView tvNoData;

    /**
     * Calendar set to now in onCreate and reused by the before/after buttons to normalize year,
     * month and day combinations.
     */
    public Calendar calendar;
    /**
     * The current selection; month is 0-based as in Calendar.MONTH, so 1 is added wherever it is
     * shown or sent to the server.
     */
    public int year, month, day;

    OpenDoorRecordAdapter mAdapter;
    /**
     * Backing list shared with mAdapter; the network callback clears and refills it in place and
     * then notifies the adapter.
     */
    public List<OpenDoorRecordModel> mOpenDoorRecord = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.open_door_record_activity);
        ButterKnife.bind(this);
        setStatusTextColor1(this, false, title);
        calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
        // The title shows the 1-based month, e.g. month index 4 is shown as 5, followed by the
        // month string resource.
        txMonth.setText(year + CustomerApplication.getString2(R.string.year) + "" + (month + 1) + CustomerApplication.getString2(R.string.nouth));
        slSchedule.setOnCalendarClickListener(this);
        mAdapter = new OpenDoorRecordAdapter();
        rvScheduleList.setAdapter(mAdapter);
        // The initial load for today converts the 0-based month into the 1-based value that
        // getLockEventsList expects.
        getLockEventsList(year, month + 1, day);
    }

    /**
     * One handler for the back, previous-month and next-month buttons, told apart by view id.
     */
    @OnClick({R.id.title_back, R.id.before, R.id.after})
    public void onButtonClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.before:
                // month may leave the 0–11 range here, e.g. 0 becomes -1; calendar.set is lenient
                // by default, so the get calls below read -1 as December of the previous year.
                month = month - 1;
                day = 1;
                slSchedule.showPreviousMonth(year, month, day);
                calendar.set(year, month, day);
                // selectDate expects a 1-based month, hence the +1 after normalization; these
                // buttons update the title and highlight but do not request events themselves.
                selectDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH)+1, calendar.get(Calendar.DAY_OF_MONTH));
                break;
            case R.id.after:
                // Mirrors the previous-month case, e.g. month 11 becomes 12, which the Calendar
                // reads as January of the next year.
                month = month + 1;
                day = 1;
                calendar.set(year, month, day);
                slSchedule.showNextMonth(year, month, day);
                selectDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH)+1, calendar.get(Calendar.DAY_OF_MONTH));
                break;
        }
    }

    /**
     * 更新月份标题并在日历中选中日期
     */
    public void selectDate(final int year, final int month, final int day) {
        // month arrives 1-based here, so it is shown as is and converted back to 0-based for
        // selectDay.
        txMonth.setText(year + CustomerApplication.getString2(R.string.year) + "" + month + CustomerApplication.getString2(R.string.nouth));
        // The selection is posted 100 ms later on slSchedule's queue, so it runs after the
        // showPreviousMonth or showNextMonth call made just before; the month view and the week
        // view both get the same day selected.
        slSchedule.postDelayed(new Runnable() {
            @Override
            public void run() {
                slSchedule.getMonthCalendar().getCurrentMonthView().selectDay(year, month -1,day);
                slSchedule.getWeekCalendar().getCurrentWeekView().selectDay(year, month -1, day);
             }
        },100);
    }

    /**
     * 日历点击回调
     */
    @Override
    public void onClickDate(int y, int m, int d) {

        // The calendar callback supplies a 0-based month, which is stored as is; the title and the
        // query add 1.
        year = y;
        month = m;
        day = d;

        txMonth.setText(year + CustomerApplication.getString2(R.string.year) + "" + (month + 1) + CustomerApplication.getString2(R.string.nouth));
        //通过时间 查询服务器
        getLockEventsList(year, month + 1, day);
    }

    /**
     * 根据时间联网查询
     */
    private void getLockEventsList(int year, int month, int day) {

        // Expects a 1-based month. Values above 12 are clamped to December and values of 0 or
        // below to January, keeping the day: (y, 13, 5) sends y-12-5 and (y, 0, 5) sends y-1-5.
        // Neither month nor day is zero-padded.
        String dataStr;
        if (month > 0) {
            if (month <= 12) {
                dataStr = year + "-" + month + "-" + day;
                getLockEventsList(dataStr);
            } else {
                //不允许
                dataStr = year + "-12-" + day;
                getLockEventsList(dataStr);
            }
        } else {
            //不允许
            dataStr = year + "-1-" + day;
            getLockEventsList(dataStr);
        }
    }


    /**
     * Queries one calendar day from 00:00 to 23:59 of dateStr, asking for the first page of up to
     * 100 events; the progress dialog opened here is dismissed in both callback paths.
     */
    private void getLockEventsList(String dateStr) {
        showProgressDialog();
        Map<String, String> map = new HashMap<>();
        map.put("from", dateStr + " 00:00");
        map.put("to", dateStr + " 23:59");
        map.put("page", "1");
        map.put("per_page", "100");

        // enqueue runs the request asynchronously, and Retrofit on Android delivers these
        // callbacks on the main thread, so views are updated directly inside them.
        getTalviliaApi().getLockEvents(map).enqueue(new Callback<List<OpenDoorRecordModel>>() {
            @Override
            public void onResponse(Call<List<OpenDoorRecordModel>> call, Response<List<OpenDoorRecordModel>> response) {
                dismissProgressDialog();
                // Non-2xx responses go to ErrorUtil and leave the current list and views
                // unchanged.
                if (!response.isSuccessful()) {
                    ErrorUtil.handleError(OpenDoorRecordActivity.this, response);
                } else {
                    List<OpenDoorRecordModel> openDoorModel = response.body();
                    // Clearing and then calling addAll keeps the same list object the adapter
                    // reads; an empty result switches to the no-data view with the no_trip_data
                    // text.
                    mOpenDoorRecord.clear();
                    mOpenDoorRecord.addAll(openDoorModel);
                    if (mOpenDoorRecord != null && mOpenDoorRecord.size() > 0) {
                        rvScheduleList.setVisibility(View.VISIBLE);
                        rlNoData.setVisibility(View.GONE);
                    } else {
                        rvScheduleList.setVisibility(View.GONE);
                        rlNoData.setVisibility(View.VISIBLE);
                        tvNoData.setText(CustomerApplication.getString2(R.string.no_trip_data));
                    }
                    // Makes the list re-read mOpenDoorRecord after it was refilled in place.
                    mAdapter.notifyDataSetChanged();
                    // showNoData receives the same empty/non-empty decision as the visibility
                    // switch above.
                    if(mOpenDoorRecord != null && mOpenDoorRecord.size() >= 1) {
                        showNoData(rlNoData,false);
                    } else {
                        showNoData(rlNoData,true);
                    }
                }
            }

            @Override
            public void onFailure(Call<List<OpenDoorRecordModel>> call, Throwable t) {
                // Network or conversion failures are logged and reported through ErrorUtil, and
                // the list keeps its previous contents.
                dismissProgressDialog();
                Log.e(TAG, "" + t);
                ErrorUtil.handleError(OpenDoorRecordActivity.this, t);
            }
        });
    }


    /**
     * Adapter over the activity's mOpenDoorRecord; it holds no copy, so its count and rows follow
     * the list's current content.
     */
    class OpenDoorRecordAdapter extends BaseAdapter {

        private OpenDoorRecordAdapter.ViewHolder viewHolder;

        public OpenDoorRecordAdapter() {
        }

        @Override
        public int getCount() {
            // An empty list yields 0 rows.
            return mOpenDoorRecord == null ? 0 : mOpenDoorRecord.size();
        }

        @Override
        public Object getItem(int position) {
            return mOpenDoorRecord.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are positions, so they do not follow an event across reloads.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            OpenDoorRecordModel model = mOpenDoorRecord.get(position);
            // View recycling: a new row is inflated and its ViewHolder stored as the tag, while a
            // recycled row reuses the holder from its tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.open_door_record_item, parent, false);
                viewHolder = new OpenDoorRecordAdapter.ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (OpenDoorRecordAdapter.ViewHolder) convertView.getTag();
            }


            // Name and icon are set only when the event carries a lock; is_gate picks the door
            // icon, otherwise the meeting-room icon, loaded through Glide with the application
            // context.
            if (model.lock != null) {
                viewHolder.odr_name.setText(model.lock.name);

                if (model.lock.is_gate) {
                    Glide.with(CustomerApplication.getContext()).load(Integer.valueOf(R.drawable.img_icon_door)).into(viewHolder.odr_img);
                } else {
                    Glide.with(CustomerApplication.getContext()).load(Integer.valueOf(R.drawable.img_icon_meetingroom)).into(viewHolder.odr_img);
                }
            }
            // The time text is set only when created_at is present, using the model's formatted
            // string.
            if (model.getCreated_at() != null) {
                viewHolder.odr_time.setText("" + model.getCreatedAtFormatString());
            }

            return convertView;
        }


        /**
         * Holder for one row; its three fields are filled by ButterKnife.bind(this, v) in the
         * constructor.
         */
        public class ViewHolder {

            @BindView(R.id.odr_img)
            public ImageView odr_img;
            @BindView(R.id.odr_name)
            public TextView odr_name;
            @BindView(R.id.odr_time)
            public TextView odr_time;

            public ViewHolder(View v) {
                ButterKnife.bind(this, v);
            }

        }


    }

}
