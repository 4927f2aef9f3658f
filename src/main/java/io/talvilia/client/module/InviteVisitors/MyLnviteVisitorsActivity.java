/*
 * Shows a paged list of visits, either ones the user invited or ones the user requested, depending
 * on the intent's "type" extra. onCreate sets the title and add button for that type and loads
 * page 1. Pull-to-refresh, a RefreshEvent and load-more all go through getVisitors, which picks
 * the API call for the type and fills the shared list field. The inner adapter reads that same
 * list to draw each row, and tapping a row opens the appointment screen for that visit's id. With
 * type "invite", an empty list after a successful load sends the user to the invite screen and
 * closes this one.
 */
package io.talvilia.client.module.InviteVisitors;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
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
import io.talvilia.client.base.ImageConfig;
import io.talvilia.client.base.sliding.app.SwipeBackActivity;
import io.talvilia.client.bean.CircleTransform;
import io.talvilia.client.bean.LocationModel;
import io.talvilia.client.event.RefreshEvent;
import io.talvilia.client.helper.DateUtils2;
import io.talvilia.client.model.visitor.VisitsModel;
import io.talvilia.client.navigation.Navigator;
import io.talvilia.client.util.ErrorUtil;
import io.talvilia.client.util.TextUtilTalvilia;
import io.talvilia.client.view.refreshlayout.RefreshLayout;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class MyLnviteVisitorsActivity extends SwipeBackActivity {

    @BindView(R.id.toolbar)
    RelativeLayout mToolBar;

    @BindView(R.id.list_view)
    ListView listView;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.btn_add_task)
    Button btnAddTask;
    @BindView(R.id.rl_no_data)
    RelativeLayout rlNoDate;


    /**
     * Adapter over the list field below, so it only shows new rows after notifyDataSetChanged is
     * called.
     */
    MyLnviteVisitorsAdapter membersAdapter;
    /**
     * Owned by the activity and changed only in the response callback. The adapter and the item
     * click handler both index into it directly.
     */
    List<VisitsModel> list = new ArrayList<>();

    /**
     * Page number of the last page asked for, starting at 1. Refresh resets it, and load-more
     * raises it before the request.
     */
    int currentPage = 1;
    private LocationModel locationModel;
    String type;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_lnvite_visitors_activity);
        ButterKnife.bind(this);
        membersAdapter = new MyLnviteVisitorsAdapter();
        locationModel = CustomerApplication.getCurrentLocation();

        // Only "invite" and "request" get a title and a specific endpoint. Any other value leaves
        // the title unset and uses getInviteVisits without a location filter.
        type = getIntent().getStringExtra("type");
        listView.setAdapter(membersAdapter);
        initListener();
        rlNoDate.setVisibility(View.GONE);
        // Hidden by default so that only the "invite" branch below can show it.
        btnAddTask.setVisibility(View.GONE);
        if ("invite".equals(type)) {
            initTitleAndBack(mToolBar, CustomerApplication.getString2(R.string.my_lnvite_visitors));
            btnAddTask.setVisibility(View.VISIBLE);
        }
        if ("request".equals(type)) {
            initTitleAndBack(mToolBar, CustomerApplication.getString2(R.string.my_appointment));
        }
        // Only the first load shows the dialog. Every response path dismisses it, so later
        // refreshes dismissing an unshown dialog is harmless to the flow here.
        showProgressDialog();
        getVisitors(currentPage, true);
    }

    private void initListener() {
        // Both gestures are enabled here. Without these flags the listener below would never
        // receive refresh or load-more calls.
        refreshLayout.setNeedLoadMore(true);
        refreshLayout.setNeedRefreshing(true);
        refreshLayout.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override public void onRefresh() {
                currentPage = 1;
                getVisitors(currentPage, true);
            }

            @Override public void onLoadmore() {
                currentPage++;
                getVisitors(currentPage, false);
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position maps straight to the list index because the adapter reports items in
                // list order.
                Navigator.openAppointmentSuccess(MyLnviteVisitorsActivity.this, list.get(position).id);
            }
        });
    }

    /**
     * Any RefreshEvent with isRefresh() true reloads from page 1 and replaces the list. Events
     * with false are ignored.
     */
    @Subscribe public void onEventMainThread(RefreshEvent event) {
        if (event.isRefresh()) {
            currentPage = 1;
            getVisitors(currentPage, true);
        }
    }

    /**
     * Has no id of its own. The binding class attaches this to the add-task button.
     */
    @OnClick public void onClick() {
        Navigator.openLnviteVisitors((Context) this);
    }

    /**
     * Asks for one page of 20 visits and merges it into the list on success. With isClear true the
     * page replaces the list; with false it is appended. UI state such as the empty view and the
     * refresh spinners is updated in the callback, not here.
     */
    final void getVisitors(final int page, final boolean isClear) {
        final Map<String, String> map = new HashMap<>();
        map.put("page", page + "");
        map.put("per_page", "20");
        Call<List<VisitsModel>> mCall = getTalviliaApi().getInviteVisits(map);

        if ("invite".equals(type)) {
            // The current location filter applies only to invited visits, and only when a location
            // with a non-empty id is known.
            if (locationModel != null && !TextUtils.isEmpty(locationModel.id)) {
                map.put("location_id", locationModel.id);
            }
            mCall = getTalviliaApi().getInviteVisits(map);
        }
        if ("request".equals(type)) {
            // For "request", the same page parameters go to the visiting-visitors endpoint
            // instead.
            mCall = getTalviliaApi().getVisitingVisitors(map);
        }
        mCall.enqueue(new Callback<List<VisitsModel>>() {
            @Override public void onResponse(Call<List<VisitsModel>> call, Response<List<VisitsModel>> response) {
                if (response.isSuccessful()) {
                    // isClear is true for a first load or a refresh, so those replace the list,
                    // while load-more appends to it. Load-more increments currentPage before the
                    // call, and a failed call steps it back.
                    if (isClear) list.clear();
                    // A page shorter than 20, or an empty one, is still appended. Nothing here
                    // stops further load-more calls when the server runs out of rows.
                    list.addAll(response.body());
                    if ("invite".equals(type)) {
                        // For "invite", an empty list means nothing has been invited yet, so the
                        // user is sent straight to the invite screen. The return skips the spinner
                        // and dialog cleanup, since the activity is finishing anyway.
                        if (list.size() <= 0) {
                            Navigator.openLnviteVisitors((Context) MyLnviteVisitorsActivity.this);
                            finish();
                            return;
                        }
                    }
                    // For "request", an empty list swaps the list view for the no-data panel
                    // instead.
                    if (list.size() <= 0) {
                        rlNoDate.setVisibility(View.VISIBLE);
                        listView.setVisibility(View.GONE);
                    } else {
                        membersAdapter.notifyDataSetChanged();
                        rlNoDate.setVisibility(View.GONE);
                        listView.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Stepping back means the next load-more asks for the same page again rather
                    // than skipping it.
                    if (!isClear) currentPage--;
                    ErrorUtil.handleError(MyLnviteVisitorsActivity.this, response);
                }
                // Both spinners are cleared whichever gesture started the load, on success and on
                // error alike.
                refreshLayout.setRefreshing(false);
                refreshLayout.setLoadMoreing(false);
                dismissProgressDialog();
            }

            @Override public void onFailure(Call<List<VisitsModel>> call, Throwable t) {
                if (!isClear) currentPage--;
                dismissProgressDialog();
                refreshLayout.setRefreshing(false);
                refreshLayout.setLoadMoreing(false);
                ErrorUtil.handleError(MyLnviteVisitorsActivity.this, t);

            }
        });
    }

    class MyLnviteVisitorsAdapter extends BaseAdapter {

        /**
         * Shared across getView calls and reassigned on every call, so it holds only the row
         * currently being bound.
         */
        private ViewHolder viewHolder;

        @Override public int getCount() {
            // Treats a null list as empty.
            return list == null ? 0 : list.size();
        }

        @Override public VisitsModel getItem(int i) {
            return list.get(i);
        }

        @Override public long getItemId(int i) {
            // The row position doubles as the id, so ids are not stable across refreshes.
            return i;
        }

        @Override public View getView(int i, View view, ViewGroup viewGroup) {
            if (view == null) {
                viewHolder = new ViewHolder();
                view = LayoutInflater.from(MyLnviteVisitorsActivity.this).inflate(R.layout.item_lnvite_visitors, viewGroup, false);
                viewHolder.name = (TextView) view.findViewById(R.id.name);
                viewHolder.state = (TextView) view.findViewById(R.id.state);
                viewHolder.time = (TextView) view.findViewById(R.id.time);
                viewHolder.place = (TextView) view.findViewById(R.id.place);
                viewHolder.icon = (ImageView) view.findViewById(R.id.icon);
                viewHolder.rlBackground = (RelativeLayout) view.findViewById(R.id.rl_background);
                // The holder is stored on the row so a recycled view skips the findViewById calls.
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            VisitsModel item = getItem(i);
            // A null item leaves the recycled row showing whatever it showed before.
            if (item != null) {
                TextUtilTalvilia.setText(viewHolder.name, item.name);
                if (item.state != null) {
                    TextUtilTalvilia.setText(viewHolder.state, item.state.name);
                    // The state supplies both its label and its background drawable, so rows are
                    // coloured by state.
                    viewHolder.rlBackground.setBackgroundResource(item.state.bgRes);
                }
                if (item.location != null) {
                    TextUtilTalvilia.setText(viewHolder.place, item.location.name);
                }
                String timeStr = "";
                // A time of zero or less means no time, and the row shows the date followed by a
                // trailing space.
                if (item.expect_arrival_time > 0) {
                    timeStr = toTimeStr(item.expect_arrival_time);
                }
                try {
                    // Reformats a dash-separated year-month-day into a dot-separated one and
                    // appends the time. If the date fails to parse, the time view keeps its
                    // previous text.
                    viewHolder.time.setText(DateUtils2.formatDate(DateUtils2.parseDate(item.expect_arrival_date, "yyyy-MM-dd"), "yyyy.MM.dd") + " " + timeStr);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // Avatar priority is the visitor's small image, then the host's, then the default
                // mail icon. All of them are cropped to a circle.
                if (item.visitor != null && !TextUtils.isEmpty(item.visitor.getAvatar(ImageConfig.ImageSize.SMALL))) {
                    Glide.with(CustomerApplication.getContext())
                            .load(item.visitor.getAvatar(ImageConfig.ImageSize.SMALL))
                            .error(R.drawable.img_icon_mail)
                            .placeholder(R.drawable.img_icon_mail)
                            .transform(new CircleTransform(CustomerApplication.getContext()))
                            .into(viewHolder.icon);
                } else if (item.host != null && !TextUtils.isEmpty(item.host.getAvatar(ImageConfig.ImageSize.SMALL))) {
                    Glide.with(CustomerApplication.getContext())
                            .load(item.host.getAvatar(ImageConfig.ImageSize.SMALL))
                            .error(R.drawable.img_icon_mail)
                            .placeholder(R.drawable.img_icon_mail)
                            .transform(new CircleTransform(CustomerApplication.getContext()))
                            .into(viewHolder.icon);
                } else {
                    Glide.with(CustomerApplication.getContext())
                            .load(R.drawable.img_icon_mail)
                            .transform(new CircleTransform(CustomerApplication.getContext()))
                            .into(viewHolder.icon);
                }
            }
            return view;
        }

        // Turns a minute count into "hours:30" or "hours:00"
        private String toTimeStr(long mills) {
            // The input is split at 60 and the remainder rounds down to the half hour. For
            // example, 545 gives 9 with remainder 5, shown as "9:00", and 570 gives 9 with
            // remainder 30, shown as "9:30".
            long min = mills / 60;
            return mills % 60 >= 30 ? min + ":30" : min + ":00";
        }
    }

    class ViewHolder {
        ImageView icon;
        TextView name;
        TextView place;
        TextView time;
        TextView state;
        RelativeLayout rlBackground;
    }

}
