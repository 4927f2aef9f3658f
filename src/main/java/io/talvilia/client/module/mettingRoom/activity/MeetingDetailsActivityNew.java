/*
 * Shows one meeting room's details and lets the user pick a day and a run of half-hour slots to
 * book. On create, the slot grid and a four-cell day strip are built, and then the room is
 * fetched. The room response triggers the reserved-time load for the selected day and fills the
 * header. Each day change rebuilds the slot list from the room's opening hours for that weekday,
 * marks slots as passed, then overlays the server's reservations. The adapter reports a chosen
 * range through onScreening, which computes hours and price and enables the booking button; that
 * button opens the order screen or the login screen.
 */
package io.talvilia.client.module.mettingRoom.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;

import io.talvilia.client.R;
import io.talvilia.client.api.ApiClient;
import io.talvilia.client.api.ApiService;
import io.talvilia.client.base.CustomerApplication;
import io.talvilia.client.base.ImageConfig;
import io.talvilia.client.base.sliding.app.SwipeBackActivity;
import io.talvilia.client.bean.SearchParams;
import io.talvilia.client.event.MessageEvent;
import io.talvilia.client.event.PayEvent;
import io.talvilia.client.helper.DateUtils2;
import io.talvilia.client.helper.ResourceUtil;
import io.talvilia.client.helper.StickyScrollHelper;
import io.talvilia.client.helper.SystemUtils;
import io.talvilia.client.model.MeetingReservedTime;
import io.talvilia.client.model.MeetingRoomModel;
import io.talvilia.client.model.TimeRangeModel;
import io.talvilia.client.model.UserModelInIf;
import io.talvilia.client.module.mettingRoom.MeetingDetailsUtil;
import io.talvilia.client.module.mettingRoom.TimeScreeningDemo;
import io.talvilia.client.module.mettingRoom.adapter.TimeScreeningAdapter;
import io.talvilia.client.module.mettingRoom.adapter.TimeScreeningInterface;
import io.talvilia.client.module.mettingRoom.adapter.ViewpageAdapter;
import io.talvilia.client.navigation.Navigator;
import io.talvilia.client.navigation.SessionStore;
import io.talvilia.client.util.ErrorUtil;
import io.talvilia.client.util.ImageUrlUtil;
import io.talvilia.client.util.ImageUtil;
import io.talvilia.client.util.TextUtilTalvilia;
import io.talvilia.client.view.DateSelectionPopWindow;
import io.talvilia.client.view.StickyScrollView;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import rx.Subscriber;

import org.joda.time.DateTime;
import org.greenrobot.eventbus.Subscribe;

import com.orhanobut.logger.Logger;

public class MeetingDetailsActivityNew extends SwipeBackActivity implements TimeScreeningInterface, StickyScrollView.OnScrollChangedListener {

    @BindView(R.id.spaces_name)
    TextView spacesName;
    @BindView(R.id.title_spaces_name)
    TextView titleSpacesName;
    @BindView(R.id.spaces_address)
    TextView spacesAddress;
    @BindView(R.id.listing_price)
    TextView listingPrice;
    @BindView(R.id.scrollView)
    StickyScrollView scrollView;
    @BindView(R.id.payment_total_amount)
    TextView paymentTotalAmount;
    @BindView(R.id.bt_online_booking)
    Button btOnlineBooking;
    @BindView(R.id.spaces_img)
    ImageView spacesImg;
    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_view)
    RelativeLayout titleView;
    @BindView(R.id.title)
    View title;
    @BindView(R.id.rl_spaces_img)
    RelativeLayout rlSpacesImg;
    @BindView(R.id.text_prompt)
    TextView textPrompt;
    @BindView(R.id.using_length)
    TextView usingLength;
    @BindView(R.id.is_closed)
    TextView isClosed;
    @BindView(R.id.linearLayout)
    LinearLayout linearLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * 初始默认时间
     */
    private long initialStart = 28800000;

    /**
     * 开始时间点
     */
    private long start = initialStart;

    /**
     * 结束时间点
     */
    private int end = 72000000;

    /**
     * 时间间隔
     */
    private int span = 30 * 60 * 1000;

    /**
     * 高度
     */
    private int mHeight;

    /**
     * One hour in milliseconds (3,600,000); onScreening divides a range length by it to get
     * fractional hours, so 5,400,000 ms gives 1.5.
     */
    private double anHour = 1000 * 60 * 60;
    /**
     * Twelve hours in milliseconds, passed to initTime together with the start, end and span of
     * the slot window.
     */
    private int boundary = 12 * 60 * 60 * 1000;

    /**
     * Day cell currently highlighted; a click clears it before selecting the clicked cell, so only
     * one cell stays selected.
     */
    View selectedView;

    private String locId;
    String meetingId;
    TimeScreeningAdapter timeScreeningAdapter;
    private List<View> list_view;
    private String unitName;
    MeetingDetailsUtil meetingDetailsUtil;
    private DateSelectionPopWindow dateSelectionPopwindow;
    MeetingRoomModel meetingRoomModel;
    private UserModelInIf user;
    /**
     * Bounds of the chosen range in milliseconds; they stay 0 until onScreening receives a
     * positive range, and postMeetingReservation refuses to book while either is 0.
     */
    private long start_at = 0;
    private long end_at = 0;
    /**
     * Length of the chosen range in hours and its price, both computed in onScreening and copied
     * into the booking parameters.
     */
    private double hours = 0.00;
    private double total = 0.00;
    /**
     * Hourly price copied from the room in refreshUI; a value of 0 or below makes onScreening show
     * the free label instead of a total.
     */
    private double showActualPoint = 0.00;
    /**
     * Current slot list, shared with the adapter and read by the grid's span lookup; each reload
     * replaces it and passes it to the adapter again.
     */
    List<TimeScreeningDemo> list;
    private String startingHours;
    private String startingMinutes;
    /**
     * Selected date with a 1-based month; it is read when building the request strings, the
     * refreshTime key and the booking parameters.
     */
    int mYear;
    int mMonth;
    int mDay;
    /**
     * Date label of the custom-picker cell; it shows the picked month and day, or the select-date
     * text after a fixed day is chosen.
     */
    TextView selectDateView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.meeting_details_activity_new);
        // Views must be bound before any of the field accesses below.
        ButterKnife.bind(this);
        setStatusTextColor1(this, false, title);
        meetingDetailsUtil = MeetingDetailsUtil.getInstance();
        list_view = new ArrayList<>();
        user = SessionStore.getUserModel();
        ImageUtil.setImageRelativeLayout(this, rlSpacesImg);
        // Booking stays disabled until the adapter reports a valid range through onScreening.
        btOnlineBooking.setEnabled(false);
        locId = getIntent().getStringExtra("location_id");
        meetingId = getIntent().getStringExtra("meetings_id");
        /**
         * 初始化时间；
         * */
        initDate();
        /**
         * 添加周历
         * */
        addWeekCalendar();
        titleSpacesName.setVisibility(View.GONE);
        // This has to run after initDate, because its callback reloads reserved times through
        // timeScreeningAdapter, which initDate creates.
        getMeetingDetails(locId, meetingId);
        // The returned header height is kept as mHeight; onScrollChanged uses half of it as the
        // point where the title bar switches style.
        mHeight = StickyScrollHelper.getInstance().setupStickyScroll(this, scrollView, rlSpacesImg, this);
        scrollView.smoothScrollTo(0, 20);

    }

    /**
     * The image loads only when the room has at least one image; with an empty or null list, the
     * image view is left as it is.
     */
    final void refreshUI(MeetingRoomModel object) {
        if (object.images != null && object.images.size() > 0) {
            Glide.with(getApplicationContext())
                    .load(ImageUrlUtil.getImageUrl(object.images.get(0),
                            ImageConfig.ImageSize.LARGE.getSize(), ImageConfig.ImageSize.LARGE.getSize()))
                    .centerCrop()
                    .placeholder(R.drawable.img_meeting_room_placeholder)
                    .error(R.drawable.img_meeting_room_placeholder)
                    .into(spacesImg);
        }
        // Reads the meetingRoomModel field rather than the parameter; the only caller passes that
        // same field.
        TextUtilTalvilia.setText(spacesName, meetingRoomModel.name);
        titleSpacesName.setText(meetingRoomModel.name);
        TextUtilTalvilia.setText(spacesAddress, meetingRoomModel.address);
        unitName = CustomerApplication.getString2(R.string.yuan);
        // Stored for onScreening, which multiplies it by the selected hours.
        showActualPoint = meetingRoomModel.actual_listing_price;
        if (showActualPoint > 0) {
            listingPrice.setText(ResourceUtil.getFormattedString(
                    R.string.listing_price,
                    SystemUtils.formatNumber(showActualPoint),
                    unitName));
        } else {
            listingPrice.setText(CustomerApplication.getString2(R.string.free));
        }
    }

    private void initDate() {
        Calendar calendar = Calendar.getInstance();
        mYear = calendar.get(Calendar.YEAR);
        // Calendar months are 0-based, so 1 is added to match the 1-based months from DateTime and
        // the date picker.
        mMonth = calendar.get(Calendar.MONTH) + 1;
        mDay = calendar.get(Calendar.DAY_OF_MONTH);
        // Takes the current time rounded down to the half hour as a time-of-day value, then raises
        // it to initialStart (28,800,000 ms, which is 8 hours) when earlier, so today's grid never
        // starts before the opening time.
        start = DateUtils2.parseTime(DateUtils2.roundDownToHalfHour(new DateTime()).toString("HH:mm"), "HH:mm");
        if (start < initialStart) {
            start = initialStart;
        }
         // Builds the slot list from start to end in 30-minute steps, then marks already passed
         // slots.
         list = meetingDetailsUtil.initTime(start, end, span, boundary);
        list = meetingDetailsUtil.hasPassedTime(list);
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        // Headers whose text is the morning or afternoon label span all 3 columns; every other
        // item, including one with an empty label, takes 1 column.
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                TimeScreeningDemo timeScreeningDemo = list.get(position);
                return (TextUtils.isEmpty(timeScreeningDemo.timeInterval)
                        || !timeScreeningDemo.timeInterval.equals(CustomerApplication.getString2(R.string.in_morning))
                        && !timeScreeningDemo.timeInterval.equals(CustomerApplication.getString2(R.string.in_afternoon))) ? 1 : 3;
            }
        });
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(manager);
        timeScreeningAdapter = new TimeScreeningAdapter(this, list);
        timeScreeningAdapter.setTimeScreeningInterface(this);
        recyclerView.setAdapter(timeScreeningAdapter);
        // Starts with the range summary hidden and booking disabled.
        stateUI(false);
    }

    /**
     * 周历view
     */
    private void addWeekCalendar() {
        // The time is rounded up only to detect whether it lands on 00:00.
        DateTime roundUpToHalfHour = DateUtils2.roundUpToHalfHour(nowTime);
        /*时*/
        startingHours = roundUpToHalfHour.toString("HH");
        /*分*/
        startingMinutes = roundUpToHalfHour.toString("mm");
        boolean isFirstItem = true;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1);
        // 取整后为零点时，日期从明天开始
        int subsequentCount = 0;
        // When rounding up reaches midnight, the strip starts from tomorrow, so the first cell is
        // no longer today.
        if (Integer.parseInt(startingHours) == 0 && Integer.parseInt(startingMinutes) == 0) {
            subsequentCount = 1;
        }
        // Runs once, so the pager holds a single page of day cells.
        for (int i = 0; i < 1; i++) {
            View pagerItemView = LayoutInflater.from(this).inflate(R.layout.pager_meeting_details_item, null);
            LinearLayout ll = (LinearLayout) pagerItemView.findViewById(R.id.ll_week);
            // Four cells per page; their labels follow subsequentCount, while their click
            // behaviour follows the position j.
            for (int j = 0; j < 4; j++) {
                View inflate = LayoutInflater.from(this).inflate(R.layout.meeting_details_item, null);
                final LinearLayout linearLayout = (LinearLayout) inflate.findViewById(R.id.ll_week_1);
                TextView weekTv = (TextView) inflate.findViewById(R.id.te_week);
                TextView dateTv = (TextView) inflate.findViewById(R.id.tv_date);
                // Each cell captures its own date, offset from now by subsequentCount days.
                final DateTime dateTime = nowTime.plusDays(subsequentCount);
                if (subsequentCount == 0) {
                    weekTv.setText(CustomerApplication.getString2(R.string.today_str));
                    if (linearLayout != null) {
                        linearLayout.setSelected(true);
                        selectedView = linearLayout;
                    }
                    dateTv.setText(dateTime.toString(CustomerApplication.getString2(R.string.mm_dd)));
                } else if (subsequentCount == 1) {
                    dateTv.setText(dateTime.toString(CustomerApplication.getString2(R.string.mm_dd)));
                    weekTv.setText(CustomerApplication.getString2(R.string.tomorrow));
                } else if (subsequentCount == 2) {
                    dateTv.setText(dateTime.toString(CustomerApplication.getString2(R.string.mm_dd)));
                    weekTv.setText(CustomerApplication.getString2(R.string.day_after_tomorrow));
                } else {
                    selectDateView = dateTv;
                    selectDateView.setText(CustomerApplication.getString2(R.string.custom));
                    weekTv.setText(CustomerApplication.getString2(R.string.select_date));
                }
                // The first cell is selected whether or not it is today, which covers the case
                // where the strip starts from tomorrow.
                if (isFirstItem) {
                    isFirstItem = false;
                    linearLayout.setSelected(true);
                    selectedView = linearLayout;
                }

                // The captured index tells selectedDay which cell was clicked; index 3 opens the
                // date picker instead of loading a fixed day.
                final int p = j;
                linearLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (selectedView != null) {
                            selectedView.setSelected(false);
                        }
                        selectedDay(dateTime,p);
                        linearLayout.setSelected(true);
                        selectedView = linearLayout;
                    }
                });
                inflate.setLayoutParams(params);
                ll.addView(inflate);
                subsequentCount++;
            }
            list_view.add(pagerItemView);
        }
        ViewpageAdapter viewpageAdapter = new ViewpageAdapter(list_view);
        viewPager.setAdapter(viewpageAdapter);
    }

    /**
     * Index 3 shows the month picker anchored at the bottom of the title view, and the date is set
     * later by the listener. Any other index copies year, month and day from the cell's DateTime,
     * resets the custom cell's label, and reloads reserved times.
     */
    final void selectedDay(final DateTime dateTime,int p) {
        if (p == 3) {
            dateSelectionPopwindow = new DateSelectionPopWindow(this, mMonthCalendarSelectionListener);
            dateSelectionPopwindow.showAtLocation(titleView, Gravity.BOTTOM, 0, 0);
        } else {
            selectDateView.setText(CustomerApplication.getString2(R.string.select_date));
            mYear = Integer.parseInt(dateTime.toString("yyyy"));
            mMonth = Integer.parseInt(dateTime.toString("MM"));
            mDay = Integer.parseInt(dateTime.toString("dd"));
            getMeetingReservedTimeList(meetingId);
        }
    }

    /**
     * Takes the picked date as the selection, shows it as month/day on the custom cell, and
     * reloads the slots for that date.
     */
    private DateSelectionPopWindow.OnDateClickListener mMonthCalendarSelectionListener = new DateSelectionPopWindow.OnDateClickListener() {
        @Override
        public void onClickDate(int year, int month, int day) {
            mYear = year;
            mMonth = month;
            mDay = day;
            selectDateView.setText(ResourceUtil.getFormattedString(
                    R.string.placeholder_mm_dd,
                    mMonth, mDay));
            getMeetingReservedTimeList(meetingId);
        }
    };

    /**
     * 立即预定
     */
    private void postMeetingReservation() {
        // Both bounds must already be set by onScreening; otherwise a toast asks the user to
        // choose a time.
        if (start_at > 0 && end_at > 0) {
            SearchParams searchParams = new SearchParams();
            searchParams.year = mYear;
            searchParams.month = mMonth;
            searchParams.day = mDay;
            String startTime = DateUtils2.formatTime(start_at);
            String endTime = DateUtils2.formatTime(end_at);
            searchParams.startTime = startTime;
            searchParams.endTime = endTime;
            searchParams.hours = hours;
            searchParams.total = total;
            // While the room has not loaded, nothing happens and no toast is shown.
            if (meetingRoomModel != null){
                Navigator.openOrderDetail(this, searchParams, meetingRoomModel);
            }
        } else {
            Toast.makeText(this, CustomerApplication.getString2(R.string.choose_meeting_time), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 获取会议室已预订时间
     */
    final void getMeetingReservedTimeList(final String locationId) {
        // Month and day are appended without zero padding, so month 3 becomes "3" rather than
        // "03"; these strings cover the whole selected day for the request and for the day-offset
        // parse.
        StringBuffer startBuffer = new StringBuffer();
        startBuffer.append(mYear)
                .append("-")
                .append(mMonth)
                .append("-")
                .append(mDay)
                .append(" ")
                .append("00:00");
        StringBuffer endBuffer = new StringBuffer();
        endBuffer.append(mYear)
                .append("-")
                .append(mMonth)
                .append("-")
                .append(mDay)
                .append(" ")
                .append("23:59");
        // Hides the summary and disables booking during the reload, so a range from the previous
        // day can't be booked before a new one is chosen.
        stateUI(false);
        int daysFromToday = 0;
        try {
            // When parsing fails, daysFromToday stays 0 and the day is handled as today.
            daysFromToday = DateUtils2.daysFromToday(DateUtils2.parseDate(startBuffer.toString(), "yyyy-MM-dd HH:mm"));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        /* 初始化时间***************** */
        start = initialStart;
        // Restores the default end; start was just reset to initialStart, which keeps the value of
        // the last matched range from an earlier call.
        end = 72000000;
        recyclerView.setVisibility(View.VISIBLE);
        isClosed.setVisibility(View.GONE);
        if (meetingRoomModel != null) {
            if (meetingRoomModel.reservation_time_range != null) {
                // Stays -1 when the date can't be parsed, which makes only ranges with a negative
                // day eligible.
                int day = -1;
                try {
                    String s = mYear + "-" + mMonth + "-" + mDay;
                    day = DateUtils2.getIntValueOrMinusOne(DateUtils2.parseToDateTime(s, "yyyy-MM-dd"));
                    // A weekday value of 7 is folded to 0, so it can match a range stored with day
                    // 0.
                    if (day == 7) {
                        day = 0;
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                // The first range in list order wins: a range with a non-negative day applies only
                // when it equals the selected weekday, and a range with a negative day applies to
                // any weekday. Its begin and end are in minutes.
                for (TimeRangeModel x : meetingRoomModel.reservation_time_range) {
                    if (x.day >= 0 && day >= 0) {
                        if (x.day == day) {
                            initialStart = x.begin * 60 * 1000;
                            start = initialStart;
                            // The end is moved back 30 minutes, so the last slot starts half an
                            // hour before closing; begin 540 and end 1080 give a start of
                            // 32,400,000 ms and an end of 63,000,000 ms.
                            end = (x.end - 30) * 60 * 1000;
                            // On a closed day, the grid is swapped for the closed notice.
                            if (x.nowork) {
                                recyclerView.setVisibility(View.GONE);
                                isClosed.setVisibility(View.VISIBLE);
                            }
                            break;
                        }
                    } else if (x.day < 0){
                        initialStart = x.begin * 60 * 1000;
                        start = initialStart;
                        end = (x.end - 30) * 60 * 1000;
                        if (x.nowork) {
                            recyclerView.setVisibility(View.GONE);
                            isClosed.setVisibility(View.VISIBLE);
                        }
                        break;
                    }
                }
                // The maximum duration is passed to the adapter only when the room has time
                // ranges.
                timeScreeningAdapter.setMaxSpan(meetingRoomModel.settings.max_duration);
            }
        }
        // For today, the grid starts at the current half hour, and the clamp below keeps it at or
        // after the opening time.
        if (daysFromToday == 0) {
            start = DateUtils2.parseTime(DateUtils2.roundDownToHalfHour(new DateTime()).toString("HH:mm"), "HH:mm");
        }
        if (start < initialStart) {
            start = initialStart;
        }
        list = meetingDetailsUtil.initTime(start, end, span, boundary);
        // Today marks slots before now as passed, a past date goes through hasPassedTime1, and
        // future dates are left as built.
        if (daysFromToday == 0) {
            list = meetingDetailsUtil.hasPassedTime(list);
        } else if (daysFromToday < 0) {
            list = meetingDetailsUtil.hasPassedTime1(list);
        }
        // The rebuilt local grid is shown at once; reservations are overlaid when the request
        // returns.
        timeScreeningAdapter.setList(list);
        // The request runs on the IO scheduler, and its result is delivered on the Android main
        // thread, so onNext can update the adapter directly.
        ApiClient.createService(ApiService.class).getMeetingRoomReservedTime(locationId, startBuffer.toString(), endBuffer.toString())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .subscribe(new Subscriber<MeetingReservedTime>() {
                    @Override
                    public void onCompleted() {
                    }
                    @Override
                    public void onError(Throwable e) {
                        // Errors are only logged, and the grid stays as built, without
                        // reservations.
                        Logger.d("Failed to get meeting reserved time", e);
                    }
                    @Override
                    public void onNext(MeetingReservedTime meetingReservedTime) {
                        if (meetingReservedTime != null) {
                            if (meetingReservedTime.reservation_range_times != null) {
                                if (meetingReservedTime.reservation_range_times.size() > 0) {
                                    // The selected date is packed as year*10000 + month*100 + day,
                                    // so month 3 day 5 contributes 305, and the result overlays
                                    // booked ranges onto the current list.
                                    list = meetingDetailsUtil.refreshTime(mYear * 10000 + mMonth * 100 + mDay, meetingReservedTime.reservation_range_times, list);
                                    timeScreeningAdapter.setList(list);
                                }
                            }
                        }
                    }
                });
    }


    /**
     * 获取场地详情
     */
    private void getMeetingDetails(String locID, String meetingID) {
        // The progress dialog is dismissed in every branch of the callback.
        showProgressDialog();
        getTalviliaApi().getMeetingRoom(locID, meetingID).enqueue(new Callback<MeetingRoomModel>() {
            @Override
            public void onResponse(Call<MeetingRoomModel> call, Response<MeetingRoomModel> response) {
                if (response.isSuccessful()) {
                    meetingRoomModel = response.body();
                    // Loads reserved times before refreshUI sets showActualPoint; the price is
                    // only needed later, when the user picks a range.
                    getMeetingReservedTimeList(meetingId);
                    refreshUI(meetingRoomModel);
                } else {
                    // A non-success response goes to the shared error handler and leaves
                    // meetingRoomModel unchanged.
                    ErrorUtil.handleError(MeetingDetailsActivityNew.this, response);
                }
                dismissProgressDialog();
            }

            @Override
            public void onFailure(Call<MeetingRoomModel> call, Throwable t) {
                Logger.d("Failed to get space", t);
                ErrorUtil.handleError(MeetingDetailsActivityNew.this, t);
                dismissProgressDialog();
            }
        });
    }

    /**
     * 筛选时间
     */
    @Override
    public void onScreening(boolean isTrue, long start, long end) {
        // The parameters shadow the start field, which is not changed here. Only a range with both
        // bounds positive enables booking; otherwise the button is disabled, but the last summary
        // is not hidden.
        if (start > 0 && end > 0) {
            stateUI(true);
            // For start 32,400,000 and end 37,800,000, the hours come to 1.5, and at an hourly
            // price of 100 the total is 150.
            hours = (end - start) / anHour;
            usingLength.setText(ResourceUtil.getFormattedString(R.string.using_length,
                    SystemUtils.formatNumber(hours)));
            if (showActualPoint > 0) {
                total = showActualPoint * hours;
                paymentTotalAmount.setText(ResourceUtil.getFormattedString(R.string.listing_price,
                        SystemUtils.formatNumber(total),
                        unitName));
            } else {
                paymentTotalAmount.setText(CustomerApplication.getString2(R.string.free));
            }
            // Saved for postMeetingReservation, which formats both values as times.
            start_at = start;
            end_at = end;
        } else {
            btOnlineBooking.setEnabled(false);
        }
    }


    @OnClick(value = {R.id.title_back, R.id.bt_online_booking})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.bt_online_booking:
                // A session with a user object books directly; otherwise the login screen opens
                // with a source marker.
                if (user != null && user.user != null) {
                    postMeetingReservation();
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("login_source", "tourists");
                    Navigator.openEnterTheLoginWithBundle(this, bundle);
                }
                break;
        }
    }

    /**
     * usingLengthUI
     */
    public void stateUI(boolean isTrue) {
        // Shows the duration and price row with booking enabled, or the prompt text with booking
        // disabled.
        if (isTrue) {
            linearLayout.setVisibility(View.VISIBLE);
            textPrompt.setVisibility(View.GONE);
            btOnlineBooking.setEnabled(true);
        } else {
            btOnlineBooking.setEnabled(false);
            linearLayout.setVisibility(View.GONE);
            textPrompt.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe
    public void payEvent(PayEvent event) {
        // After a successful payment, reserved times are reloaded so the slots just booked show as
        // taken.
        if (event != null) {
            if (event.isSuccess()) {
                getMeetingReservedTimeList(meetingId);
            }
        }
    }

    @Subscribe
    public void scanEvent(MessageEvent event) {
        // The session user is refreshed on every event, so a login made elsewhere is seen before
        // the next booking tap; a set flag closes the screen.
        user = SessionStore.getUserModel();
        if (event.isFlag()) {
            finish();
        }
    }


    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Past half the header height, the title bar turns white and shows the room name with the
        // plain back icon; above it, the bar is transparent with the circled back icon.
        if (t > mHeight / 2) {
            titleView.setBackgroundColor(getResources().getColor(R.color.white));
            title.setBackgroundColor(getResources().getColor(R.color.white));
            setStatusTextColor1(this, true, title);
            titleSpacesName.setVisibility(View.VISIBLE);
            titleBack.setImageResource(R.drawable.icon_back);
        } else {
            titleSpacesName.setVisibility(View.GONE);
            setStatusTextColor1(this, false, title);
            titleView.setBackgroundColor(getResources().getColor(R.color.transparent_background));
            title.setBackgroundColor(getResources().getColor(R.color.transparent_background));
            titleBack.setImageResource(R.drawable.icon_circle_back);
        }
    }
}
