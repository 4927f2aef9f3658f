/*
 * Shows the signed-in user's schedule for the current day in a list under a collapsing header, and
 * opens the matching detail screen when a row is tapped. When the session has a user,
 * onCreateViewLazy binds the views and calls initToolbar, which builds the header and adapter,
 * fetches today's schedules, and hooks up pull-to-refresh and scroll tracking. getSchedules
 * refills the shared list that SchedulesAdapter and SchedulesViewHolder read, and it toggles the
 * empty-state panel through noData. Scroll and app-bar offsets decide whether the small title and
 * the header title are visible.
 */
package io.talvilia.client.module.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import io.talvilia.client.R;
import io.talvilia.client.base.CustomerApplication;
import io.talvilia.client.base.LazyFragment;
import io.talvilia.client.dialog.AddScheduleDialog;
import io.talvilia.client.event.MessageEvent;
import io.talvilia.client.helper.DateUtils2;
import io.talvilia.client.helper.ResourceUtil;
import io.talvilia.client.model.SchedulesModel;
import io.talvilia.client.model.UserModelInIf;
import io.talvilia.client.navigation.Navigator;
import io.talvilia.client.navigation.SessionStore;
import io.talvilia.client.util.ErrorUtil;
import io.talvilia.client.util.ScreenUtil;
import io.talvilia.client.util.TextUtilTalvilia;
import io.talvilia.client.util.Tips;
import io.talvilia.client.util.UrlConnectionUtil;
import io.talvilia.client.view.StickyScrollView;
import io.talvilia.client.view.refreshlayout.RefreshLayout;
import io.talvilia.client.view.wraprecyclerview.WrapRecyclerView;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Listens to both the app bar offset and the sticky scroll view's position; each callback only
 * toggles the visibility of a title.
 */
public class SchedulesFragment extends LazyFragment implements AppBarLayout.OnOffsetChangedListener, StickyScrollView.OnScrollChangedListener {

    @BindView(R.id.rvScheduleList)
    WrapRecyclerView rvScheduleList;
    @BindView(R.id.load)
    TextView load;

    @BindView(R.id.placeholder_layout)
    LinearLayout placeholderLayout;
    @BindView(R.id.btn_add_task)
    RelativeLayout btnAddTask;

    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.scrollView)
    StickyScrollView mScrollView;
    @BindView(R.id.title_space_name)
    TextView titleSpaceName;

    /**
     * Backing data shared with SchedulesAdapter. getSchedules clears and refills it in place, so
     * the adapter reads this same list and holds no copy of its own.
     */
    public List<SchedulesModel.SchedulesBean> list = new ArrayList<>();
    /**
     * These header views are created in HeaderView, not by binding, so they stay null until
     * initToolbar has run.
     */
    public LinearLayout mRlTitle;
    public RelativeLayout rlNoData;
    public TextView tvNoData;

    public ImageView ivNoData;
    public TextView clickRefresh;
    /**
     * True while onOffsetChanged has hidden title. It lets each visibility change happen once per
     * crossing instead of on every offset callback.
     */
    private boolean isHideToolbarView = false;
    public TextView title;
    public TextView subtitle;
    /**
     * Scroll distance threshold for showing titleSpaceName: two thirds of the screen width, minus
     * the header title height once that height is measured.
     */
    public int mHeight;

    /**
     * Today's date, captured once in initToolbar. Pull-to-refresh reuses these values rather than
     * reading the clock again.
     */
    public Calendar calendar;
    public int year;
    public int month;
    public int day;
    public SchedulesAdapter schedulesAdapter;
    public UserModelInIf userModelInIf;

    /**
     * Puts the lazy-load flag into the argument bundle, which Android keeps when it re-creates the
     * fragment.
     */
    public static SchedulesFragment newInstance(boolean lazyLoad) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("intent_boolean_lazyLoad", lazyLoad);
        SchedulesFragment fragment = new SchedulesFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Binds the layout's views, then builds the header, the adapter and the first request only
     * when the session has a user. Without a user, the add-task button is hidden and initToolbar
     * is skipped.
     */
    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.home_schedule_fragment);
        ButterKnife.bind(this, getContentView());
        userModelInIf = SessionStore.getUserModel();
        if (userModelInIf != null && userModelInIf.user != null) {
            initToolbar();
            btnAddTask.setVisibility(View.VISIBLE);
        } else {
            btnAddTask.setVisibility(View.GONE);
        }
        // The recycler sits inside the scroll view, so its own nested scrolling is turned off and
        // the outer view scrolls the list.
        rvScheduleList.setHasFixedSize(true);
        rvScheduleList.setNestedScrollingEnabled(false);
        load.setVisibility(View.VISIBLE);
        rlNoData.setVisibility(View.GONE);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy, so scanEvent receives events for the fragment's
        // whole life.
        EventBus.getDefault().register(this);
        setStatusBar(getActivity(), false, false);

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 初次加载
     */
    private void refrshLocationAdapter() {
        // The header must be added before setAdapter and before any response arrives, because
        // HeaderView creates title and the no-data views that later code uses.
        rvScheduleList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rvScheduleList.addHeaderView(HeaderView());
        schedulesAdapter = new SchedulesAdapter();
        rvScheduleList.setAdapter(schedulesAdapter);
        title.setText(CustomerApplication.getString2(R.string.today_schedule));
        titleSpaceName.setText(CustomerApplication.getString2(R.string.today_schedule));
        titleSpaceName.setVisibility(View.GONE);
    }

    @Override
    public void initToolbar() {
        // Calendar.MONTH is zero-based, hence month + 1 in the request date. The date is sent
        // without zero padding, so the fifth of March becomes year-3-5.
        calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);

        // refrshLocationAdapter runs first because the request callback and the layout listener
        // below both need the header views it creates.
        refrshLocationAdapter();
        getSchedules(year + "-" + (month + 1) + "-" + day);
        mScrollView.setOnScrollListener(this);
        mScrollView.fullScroll(View.FOCUS_UP);// 在初始的时候让Scrollview 滚动到顶部
        // Integer division comes first: a screen 1080 pixels wide gives 1080 / 3 * 2 = 720.
        mHeight = ScreenUtil.getScreenWidth(getContext()) / 3 * 2;
        ViewTreeObserver vto = mRlTitle.getViewTreeObserver();
        // The header height is only known after layout, so the threshold and the sticky offset are
        // set in a one-shot layout listener. With a threshold of 720 and a title 120 pixels high,
        // mHeight becomes 600, so titleSpaceName shows after 300 pixels of scroll.
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mHeight = mHeight - mRlTitle.getHeight();
                // 获取真实布局的高度
                mScrollView.setStickTop(mRlTitle.getHeight() + ScreenUtil.getStatusBarHeight(getContext()));// 设置头部的高度
                // Removing the listener keeps later layouts from subtracting the title height
                // again.
                mRlTitle.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
        title.setText(CustomerApplication.getString2(R.string.today_schedule));
        titleSpaceName.setText(CustomerApplication.getString2(R.string.today_schedule));
        titleSpaceName.setVisibility(View.GONE);
        refreshLayout.setNeedLoadMore(false);
        refreshLayout.setNeedRefreshing(true);
        refreshLayout.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getSchedules(year + "-" + (month + 1) + "-" + day);
            }

            @Override
            public void onLoadmore() {

            }
        });
    }

    /**
     * 初始化Header
     */
    private View HeaderView() {
        // Inflates the list header that holds the large title and the empty-state panel, and
        // stores its child views in fields for initToolbar, getSchedules and noData.
        LayoutInflater layoutInflater = getLayoutInflater(null);
        LinearLayout lay = (LinearLayout) layoutInflater.inflate(R.layout.message_notifications_header, null, true);
        mRlTitle = (LinearLayout) lay.findViewById(R.id.rl_title);
        title = (TextView) lay.findViewById(R.id.space_name);
        subtitle = (TextView) lay.findViewById(R.id.subtitle);
        rlNoData = (RelativeLayout) lay.findViewById(R.id.no_data);
        tvNoData = (TextView) lay.findViewById(R.id.tv_no_data);
        ivNoData = (ImageView) lay.findViewById(R.id.iv_no_data);
        clickRefresh = (TextView) lay.findViewById(R.id.click_refresh);
        // The header is not part of the bound layout, so its button is wired by hand to the same
        // handler as the bound clicks.
        clickRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onButtonClick(v);
            }

        });
        return lay;
    }

    /**
     * onclick 点击事件
     */
    @OnClick({R.id.btn_add_task, R.id.schedules_time})
    public void onButtonClick(View view) {
        // click_refresh shares the add-task branch, so tapping it in the empty state opens the
        // add-schedule dialog rather than reloading.
        switch (view.getId()) {
            case R.id.schedules_time:
                //我的日程
                Navigator.openMySchedule(getActivity());
                break;
            case R.id.btn_add_task:
            case R.id.click_refresh:
                //添加任务
                AddScheduleDialog addScheduleDialog = new AddScheduleDialog(getActivity());
                addScheduleDialog.getWindow().setGravity(Gravity.BOTTOM);
                addScheduleDialog.getWindow().setWindowAnimations(R.style.common_dialog);
                addScheduleDialog.show();
                break;
            default:
                break;
        }
    }

    /**
     * 我的 日程表
     */
    final void getSchedules(String day) {
        // Retrofit runs both callbacks on the main thread, so they can touch the views directly.
        // day is the unpadded year-month-day string.
        getTalviliaApi().getSchedules(day).enqueue(new Callback<SchedulesModel>() {
            @Override
            public void onResponse(Call<SchedulesModel> call, Response<SchedulesModel> response) {
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                    refreshLayout.setLoadMoreing(false);
                }
                dismissProgressDialog();
                load.setVisibility(View.GONE);
                // On success the list is cleared and refilled from the body, so a refresh replaces
                // the rows rather than appending to them. An empty result shows the no-schedule
                // panel.
                if (response.isSuccessful()) {
                    SchedulesModel schedulesModel = response.body();
                    list.clear();
                    list.addAll(schedulesModel.schedules);
                    if (list.size() > 0) {
                        noData(true);
                    } else {
                        noData(false);
                    }
                    // A single full notify redraws every row, which also updates the divider that
                    // is hidden on the last row.
                    schedulesAdapter.notifyDataSetChanged();
                } else {
                    // A failed HTTP status shows the empty panel but leaves the old list contents
                    // as they were, because list is only touched on success.
                    noData(false);
                    ErrorUtil.handleError(getActivity(), response);
                }
            }

            @Override
            public void onFailure(Call<SchedulesModel> call, Throwable t) {
                // A network or parsing failure ends the same way as an HTTP error: the spinners
                // stop, the loading text hides and the empty panel appears.
                dismissProgressDialog();
                ErrorUtil.handleError(getActivity(), t);
                load.setVisibility(View.GONE);
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                    refreshLayout.setLoadMoreing(false);
                }
                noData(false);
                Logger.v(TAG, "获取用户信息失败", t);
            }
        });
    }

    /**
     * nodata
     */
    final void noData(boolean hasDesk) {
        // hasDesk true means there are rows, so the panel is hidden; false shows it with the
        // no-schedule text and image.
        if (hasDesk) {
            rlNoData.setVisibility(View.GONE);
        } else {
            rlNoData.setVisibility(View.VISIBLE);
            tvNoData.setText(R.string.no_schedule);
            ivNoData.setImageResource(R.drawable.no_schedule);
        }
    }

    /**
     * stickyScrollView 滚动监听
     */
    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        // t is the vertical scroll position. The small title appears once t passes half of
        // mHeight, for example beyond 300 when mHeight is 600.
        if (t > mHeight / 2) {
            titleSpaceName.setVisibility(View.VISIBLE);
        } else {
            titleSpaceName.setVisibility(View.GONE);
        }
    }

    /**
     * 扫描事件，重新获取用户信息
     */
    @Subscribe
    public void scanEvent(MessageEvent messageEvent) {
        // Only the cached user is refreshed; the header, the adapter and the add-task button are
        // not rebuilt here.
        userModelInIf = SessionStore.getUserModel();
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // percentage is how far the app bar has collapsed, from 0 when expanded to 1 when fully
        // collapsed. For example, an offset of -150 in a range of 300 gives 0.5.
        int maxScroll = appBarLayout.getTotalScrollRange();
        float percentage = (float) Math.abs(verticalOffset) / (float) maxScroll;

        // title is shown only at exactly full collapse and hidden below it; the flag limits each
        // switch to one call.
        if (percentage == 1f && isHideToolbarView) {
            title.setVisibility(View.VISIBLE);
            isHideToolbarView = !isHideToolbarView;

        } else if (percentage < 1f && !isHideToolbarView) {
            title.setVisibility(View.GONE);
            isHideToolbarView = !isHideToolbarView;
        }
    }


    /**
     * 点击ViewHolder 跳转页面
     */
    public void onJump(SchedulesModel.SchedulesBean schedulesBean) {
        // A null bean shows the deleted-message tip instead of navigating.
        if (schedulesBean != null) {
            // Routing compares resource_type ignoring case. Desk bookings pass
            // params.reservation_id, and the other types pass resource_id as a string. Any type
            // not listed here, including activity, does nothing on tap.
            if (schedulesBean.resource_type.equalsIgnoreCase("DeskReservationsDesk")) {
                Navigator.openStationReservationDetails(getActivity(), "" + schedulesBean.params.reservation_id);
            } else if (schedulesBean.resource_type.equalsIgnoreCase("visitor")) {
                Navigator.openAppointmentSuccess(getActivity(), schedulesBean.resource_id + "");
            } else if (schedulesBean.resource_type.equalsIgnoreCase("Reservation")) {
                Navigator.openMyMeetingRoomReservationDetails(getActivity(), schedulesBean.resource_id + "");
            } else if (schedulesBean.resource_type.equalsIgnoreCase("ActivityOrder")) {
                //web端
                Navigator.openJavaScriptWeb(getActivity(), new Intent(), "", UrlConnectionUtil.getJavaScriptUrl(new StringBuffer("https://web.company.example/user/activities/" + schedulesBean.resource_id + "?")), "", "");
            }
        } else {
            Tips.showShort(getActivity(), CustomerApplication.getString2(R.string.message_has_deleted));
        }
    }

    /**
     * schedulesAdapter adapter
     */
    class SchedulesAdapter extends RecyclerView.Adapter<SchedulesViewHolder> {

        @Override
        public SchedulesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.home_schedules_adapter_item, null, false);
            return new SchedulesViewHolder(view);
        }

        @Override
        public void onBindViewHolder(SchedulesViewHolder holder, int position) {
            // The bean is stored on the holder before updateView, which reads it for the text, the
            // icon and the tap target.
            holder.schedulesBean = list.get(position);
            holder.updateView(position);
        }

        @Override
        public int getItemCount() {
            return list == null ? 0 : list.size();
        }

    }

    /**
     * schedulesAdapter ViewHolder
     */

    class SchedulesViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.relative)
        RelativeLayout relative;
        @BindView(R.id.line)
        View line;
        @BindView(R.id.image)
        ImageView image;
        @BindView(R.id.img_state)
        ImageView imgState;
        @BindView(R.id.text_time)
        TextView textTime;
        @BindView(R.id.type)
        TextView type;
        @BindView(R.id.title)
        TextView title;
        /**
         * Set by onBindViewHolder before each updateView call; the row's click listener reads it.
         */
        public SchedulesModel.SchedulesBean schedulesBean;
        /**
         * Current time in seconds, taken once when the holder is created. Recycled holders keep
         * that value, so row states reflect creation time, not bind time.
         */
        private long time;

        SchedulesViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            //获取当前时间，判断日程的状态
            try {
                // The current date is formatted and parsed back with the same pattern, which drops
                // the milliseconds. On ParseException, time stays 0 and every row counts as not
                // started.
                time = DateUtils2.parseToMillis(DateUtils2.formatDateTime(new Date()), "yyyy-MM-dd HH:mm:ss");
                time = time / 1000;
            } catch (ParseException e) {
                e.printStackTrace();
            }
            ButterKnife.bind(this, itemView);
        }

        /**
         * The whole-item listener does nothing; taps are handled by the listener that updateView
         * sets on relative.
         */
        @Override
        public void onClick(View v) {

        }

        public void updateView(int position) {
            TextUtilTalvilia.setText(title, schedulesBean.title);
            TextUtilTalvilia.setText(textTime, DateUtils2.formatDateSpan(schedulesBean.getStart_at(), schedulesBean.getEnd_at()));

            // start_at and end_at are compared against a time in seconds. Rows not yet started and
            // rows under way both get the green dot; every other row gets gray.
            if (time < schedulesBean.start_at) {
                //未开始
                imgState.setBackgroundResource(R.drawable.bg_green_round);
            } else if (time > schedulesBean.start_at && time < schedulesBean.end_at) {
                //已开始
                imgState.setBackgroundResource(R.drawable.bg_green_round);
            } else {

                //已完成
                imgState.setBackgroundResource(R.drawable.bg_gray_round);
            }

            // resource_type picks the label and the icon, matched ignoring case. Unknown types get
            // an empty label and the meeting-room icon.
            if ("Reservation".equalsIgnoreCase(schedulesBean.resource_type)) {
                //会议室预约
                TextUtilTalvilia.setText(type, ResourceUtil.getFormattedString(R.string.information_center_type, CustomerApplication.getString2(R.string.meeting)));
                image.setImageResource(R.drawable.img_icon_huiyishi);
            } else if ("activity".equalsIgnoreCase(schedulesBean.resource_type) || "ActivityOrder".equalsIgnoreCase(schedulesBean.resource_type)) {
                //活动
                TextUtilTalvilia.setText(type, ResourceUtil.getFormattedString(R.string.information_center_type, CustomerApplication.getString2(R.string.menu_doing)));
                image.setImageResource(R.drawable.img_icon_home_huodong);
            } else if ("visitor".equalsIgnoreCase(schedulesBean.resource_type)) {
                //访客预约
                TextUtilTalvilia.setText(type, ResourceUtil.getFormattedString(R.string.information_center_type, CustomerApplication.getString2(R.string.visit)));
                image.setImageResource(R.drawable.img_icon_home_yuyue);
            } else if ("DeskReservationsDesk".equalsIgnoreCase(schedulesBean.resource_type)) {
                //工位
                TextUtilTalvilia.setText(type, ResourceUtil.getFormattedString(R.string.information_center_type, CustomerApplication.getString2(R.string.working_place)));
                image.setImageResource(R.drawable.img_icon_gongw);
            } else {
                TextUtilTalvilia.setText(type, "");
                image.setImageResource(R.drawable.img_icon_huiyishi);
            }
            // The divider is hidden under the last row only; with 3 items, position 2 has none.
            if (position == list.size() - 1) {
                line.setVisibility(View.GONE);
            } else {
                line.setVisibility(View.VISIBLE);
            }
            // A new listener is set on each bind, so a tap always uses the bean bound last.
            relative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onJump(schedulesBean);
                }
            });
        }
    }
}
