/*
 * Shows a paged list of received notifications inside a sticky scroll view and keeps an unread
 * count in step with the server and with other screens. The lazy view setup builds a header
 * holding the title, the unread subtitle and the empty-state views. It then attaches the adapter,
 * wires pull-to-refresh and load-more, and fetches page one. getReceived fills the shared
 * messageNotificationsModels list and unread_count. The menu, item taps and pushed channel events
 * edit that same list and count locally, post a CountEvent, send the matching API call without
 * using its result, and redraw through the handler.
 */
package io.talvilia.client.module.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import io.talvilia.client.R;
import io.talvilia.client.base.CustomerApplication;
import io.talvilia.client.base.ImageConfig;
import io.talvilia.client.base.LazyFragment;
import io.talvilia.client.bean.CircleTransform;
import io.talvilia.client.event.ChannelEvent;
import io.talvilia.client.event.CountEvent;
import io.talvilia.client.event.MessageEvent;
import io.talvilia.client.fragment.TaskDetailFragment;
import io.talvilia.client.helper.DateUtils2;
import io.talvilia.client.helper.ResourceUtil;
import io.talvilia.client.model.ListMessageActivitiesModel;
import io.talvilia.client.model.MessageActivitiesModel;
import io.talvilia.client.model.Results;
import io.talvilia.client.module.Util.activity.FragmentContainerActivity;
import io.talvilia.client.navigation.Navigator;
import io.talvilia.client.util.ScreenUtil;
import io.talvilia.client.util.TextUtilTalvilia;
import io.talvilia.client.util.Tips;
import io.talvilia.client.util.UrlConnectionUtil;
import io.talvilia.client.view.StickyScrollView;
import io.talvilia.client.view.menu.MoreMenuPopup;
import io.talvilia.client.view.refreshlayout.RefreshLayout;
import io.talvilia.client.view.wraprecyclerview.WrapRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MessageNotificationsFragment extends LazyFragment implements AppBarLayout.OnOffsetChangedListener, StickyScrollView.OnScrollChangedListener {

    @BindView(R.id.recyclerview)
    WrapRecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.load)
    TextView load;
    @BindView(R.id.scrollView)
    StickyScrollView mScrollView;
    @BindView(R.id.title_space_name)
    TextView titleSpaceName;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.placeholder_layout)
    LinearLayout placeholderLayout;
    /**
     * Backing list for the adapter. getReceived replaces or appends to it, and the menu, item taps
     * and channel events edit it in place.
     */
    List<MessageActivitiesModel> messageNotificationsModels = new ArrayList<>();
    /**
     * subtitle lives in the header and is assigned in HeaderView, so it stays null until
     * onCreateViewLazy has run. The event subscribers use that null as their sign that the views
     * do not exist yet.
     */
    TextView subtitle;
    private TextView tvNoData;
    private RelativeLayout rlNoData;
    private ImageView ivNoData;
    private TextView title;

    /**
     * One-based index of the next page to fetch. A refresh resets it to 1, load-more increments it
     * before fetching, and a failed load-more decrements it back.
     */
    int page = 1;
    MessageNotificationsAdapter messageNotificationsAdapter;
    /**
     * Taken from the server's meta on each successful fetch, then adjusted locally: mark-all sets
     * it to 0, tapping an unread item decrements it, and each new channel message increments it.
     */
    int unread_count = 0;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.message_notifications_frament);
        ButterKnife.bind(this, getContentView());
        mScrollView.setOnScrollListener(this);
        mScrollView.fullScroll(ScrollView.FOCUS_UP);
        recyclerview.setHasFixedSize(true);
        recyclerview.setNestedScrollingEnabled(false);
        refrshLocationAdapter();
        initToolbar();
        getReceived(true);
        // getReceived only enqueues the request, so these two lines run before any response. Both
        // callbacks hide the loading label again.
        load.setVisibility(View.VISIBLE);
        rlNoData.setVisibility(View.GONE);
    }

    /**
     * The lazy-load flag goes into the arguments bundle so it is still there when the fragment is
     * recreated from its arguments.
     */
    public static MessageNotificationsFragment newInstance(boolean isLazyLoad) {
        Bundle args = new Bundle();
        args.putBoolean("intent_boolean_lazyLoad", isLazyLoad);
        MessageNotificationsFragment fragment = new MessageNotificationsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration happens in onCreate, before any view exists, so events can arrive while
        // subtitle is still null. It is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        setStatusBar(getActivity(), false, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    private void refrshLocationAdapter() {
        // The header is added before the adapter is set. The subtitle starts at 0 unread until the
        // first response replaces it.
        recyclerview.setLayoutManager(new LinearLayoutManager(getContext(), OrientationHelper.VERTICAL, false));
        recyclerview.addHeaderView(HeaderView());
        messageNotificationsAdapter = new MessageNotificationsAdapter();
        recyclerview.setAdapter(messageNotificationsAdapter);
        subtitle.setText(ResourceUtil.getFormattedString(R.string.information_center_subtitle, 0));
        titleSpaceName.setText(CustomerApplication.getString2(R.string.information_center));
        // The toolbar's own title starts hidden. onScrollChanged shows it once the page scrolls
        // past half of mHeight.
        titleSpaceName.setVisibility(View.GONE);
        title.setText(CustomerApplication.getString2(R.string.information_center));
    }

    LinearLayout mRlTitle;
    /**
     * Inflates the list header and caches its child views in fields, which stay null until this
     * runs. The returned layout becomes the recycler's header view.
     */
    private View HeaderView() {
        LayoutInflater layoutInflater = getLayoutInflater(null);
        LinearLayout layout = (LinearLayout) layoutInflater.inflate(R.layout.message_notifications_header1, null, true);
        mRlTitle = (LinearLayout) layout.findViewById(R.id.rl_title);
        title = (TextView) layout.findViewById(R.id.space_name);
        subtitle = (TextView) layout.findViewById(R.id.subtitle);
        rlNoData = (RelativeLayout) layout.findViewById(R.id.no_data);
        tvNoData = (TextView) layout.findViewById(R.id.tv_no_data);
        ivNoData = (ImageView) layout.findViewById(R.id.iv_no_data);
        // The cast holds only if no_data sits directly in a RelativeLayout in the header layout.
        // The empty-state block is pushed down by dp_60 from the top.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rlNoData.getLayoutParams();
        layoutParams.setMargins(0, (int) getResources().getDimension(R.dimen.dp_60), 0,0);
        rlNoData.setLayoutParams(layoutParams);
        return layout;
    }

    @Override
    public void initToolbar() {
        // Enables both gestures. A refresh resets page to 1 and replaces the list, then restores
        // the load-more labels for the new first page. Load-more increments page and appends to
        // the list.
        refreshLayout.setNeedLoadMore(true);
        refreshLayout.setNeedRefreshing(true);
        refreshLayout.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getReceived(true);
                refreshLayout.setLoadMoreText(CustomerApplication.getString2(R.string.load_more), CustomerApplication.getString2(R.string.load));
            }

            @Override
            public void onLoadmore() {
                page++;
                getReceived(false);
            }
        });

        // Initial scroll threshold is two thirds of the screen width, dividing first as integers.
        // For example, 1080 px gives 1080/3 = 360, and 360*2 = 720.
        mHeight = ScreenUtil.getScreenWidth(getContext()) / 3 * 2;
        mRlTitle.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // On the first layout the title bar height is subtracted, for example 720 - 120 =
                // 600. The sticky offset becomes that height plus the status bar. The listener
                // removes itself so the subtraction happens once, not on every layout pass.
                mHeight = mHeight - mRlTitle.getHeight();
                mScrollView.setStickTop(mRlTitle.getHeight() + ScreenUtil.getStatusBarHeight(getContext()));
                mRlTitle.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
    }

    @OnClick(R.id.more)
    public void onMoreClick(View view) {
        // Menu labels map to the codes "0" (mark all read) and "1" (delete read). The popup
        // reports the chosen label as value, and the code is looked up from it.
        Map<String, String> map = new HashMap<>();
        map.put(CustomerApplication.getString2(R.string.mark_all_as_read), "0");
        map.put(CustomerApplication.getString2(R.string.delete_all_read), "1");
        MoreMenuPopup scanMenu = new MoreMenuPopup(getActivity(), map);
        scanMenu.showAt(view);
        scanMenu.setOnMenuItemSelectedListener(new MoreMenuPopup.OnMenuItemSelectedListener() {
            @Override
            public void onClick(int position, String value) {
                if (map.get(value).equalsIgnoreCase("0")) {
                    // Local state is updated first: every entry is marked read, the count becomes
                    // 0 and is broadcast. Only then does the server call go out, and its result is
                    // not used.
                    for (MessageActivitiesModel model : messageNotificationsModels) {
                        model.read = true;
                    }
                    unread_count = 0;
                    subtitle.setText(ResourceUtil.getFormattedString(R.string.information_center_subtitle, unread_count));
                    EventBus.getDefault().post(new CountEvent(unread_count));
                    putMarkAllAsRead();
                } else if (map.get(value).equalsIgnoreCase("1")) {
                    // Read entries are removed through the iterator, because removing inside a
                    // for-each loop would throw ConcurrentModificationException.
                    Iterator<MessageActivitiesModel> iterator = messageNotificationsModels.iterator();
                    while (iterator.hasNext()) {
                        MessageActivitiesModel n = iterator.next();
                        if (n.read) {
                            iterator.remove();
                        }
                    }
                    if (messageNotificationsModels.size() == 0) {
                        noData(false);
                    }
                    deleteAllRead();
                }
                // Both menu branches end with one redraw of the whole list.
                handler.sendEmptyMessage(1);
            }
        });
    }
    // Refreshes the list on the main thread
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            messageNotificationsAdapter.notifyDataSetChanged();
        }
    };

    /**
     * Fetches 20 notifications for the current page. clear true replaces the list (first load,
     * refresh, scanEvent), while false appends (load-more).
     */
    final void getReceived(final boolean clear) {
        Map<String, String> map = new HashMap<>();
        map.put("per_page", String.valueOf(20));
        map.put("page", String.valueOf(page));
        getTalviliaApi().getReceivedNotifications(map).enqueue(new Callback<ListMessageActivitiesModel>() {
            @Override
            public void onResponse(Call<ListMessageActivitiesModel> call, Response<ListMessageActivitiesModel> response) {
                ListMessageActivitiesModel listMessageActivitiesModel = response.body();
                if (load != null) {
                    load.setVisibility(View.GONE);
                }
                // Retrofit returns a null body for non-success responses. In that case the list is
                // left as it was, and the empty state appears only when nothing is loaded.
                if (listMessageActivitiesModel == null) {
                    if ((messageNotificationsModels == null || messageNotificationsModels.size() == 0)) {
                        noData(false);
                    }
                    return;
                }
                // The old entries are cleared only once a body has arrived, so a failed refresh
                // keeps the previous entries on screen.
                if (clear && messageNotificationsModels != null) {
                    messageNotificationsModels.clear();
                }
                if (listMessageActivitiesModel.items != null) {
                    messageNotificationsModels.addAll(listMessageActivitiesModel.items);
                    rlNoData.setVisibility(View.GONE);
                }
                // Detects the last page. With per_page 20 and total_count 45, page 2 gives 40 <
                // 45, so loading stays available. Page 3 gives 60 >= 45, so "no more data" is
                // shown.
                if (page * listMessageActivitiesModel.meta.per_page >= listMessageActivitiesModel.meta.total_count) {
                    if (refreshLayout != null) {
                        refreshLayout.showNoMoreData();
                        refreshLayout.finishRefresh();
                    }
                } else {
                    refreshLayout.finishLoad();
                }
                // The server's unread count overrides any local adjustments made since the last
                // fetch.
                unread_count = listMessageActivitiesModel.meta.unread_count;
                subtitle.setText(ResourceUtil.getFormattedString(R.string.information_center_subtitle, unread_count));
                EventBus.getDefault().post(new CountEvent(unread_count));

                if ((messageNotificationsModels == null || messageNotificationsModels.size() == 0)) {
                    noData(false);
                } else {
                    noData(true);
                }
                handler.sendEmptyMessage(1);
            }

            @Override
            public void onFailure(Call<ListMessageActivitiesModel> call, Throwable error) {
                if (load != null) {
                    load.setVisibility(View.GONE);
                }
                // Only a load-more raised page before fetching, so only that case is undone. The
                // next load-more then asks for the same page again.
                if (!clear) {
                    page--;
                }
                // Either indicator may be running, depending on which gesture started the fetch,
                // so both are stopped.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoad();
                }
                if ((messageNotificationsModels == null || messageNotificationsModels.size() == 0)) {
                    noData(false);
                }
            }
        });
    }

    /**
     * haveData true hides the empty state. false shows it with the no-message text and image and
     * resets the subtitle to 0 unread. The null checks cover calls made before HeaderView has run.
     */
    final void noData(boolean haveData) {
        if (rlNoData != null) {
            if (haveData) {
                rlNoData.setVisibility(View.GONE);
            } else {
                if (subtitle != null) {
                    subtitle.setText(ResourceUtil.getFormattedString(R.string.information_center_subtitle, 0));
                }
                rlNoData.setVisibility(View.VISIBLE);
                if (tvNoData != null) {
                    tvNoData.setText(R.string.no_message);
                }
                if (ivNoData != null) {
                    ivNoData.setImageResource(R.drawable.no_message);
                }
            }
        }
    }

    private void putMarkAsRead(String id) {
        // Scans for the entry with this id. The count drops only if that entry was unread, so
        // tapping an already read item leaves the count unchanged. The loop stops only after
        // marking an unread match.
        for (int i = 0; i < messageNotificationsModels.size(); i++) {
            MessageActivitiesModel model = messageNotificationsModels.get(i);
            if (model.id.equals(id)) {
                if (!model.read) {
                    model.read = true;
                    unread_count--;
                    break;
                }
            }
        }
        messageNotificationsAdapter.notifyDataSetChanged();
        EventBus.getDefault().post(new CountEvent(unread_count));
        // A count of 0 or below is shown as 0.
        if (unread_count > 0) {
            subtitle.setText(ResourceUtil.getFormattedString(R.string.information_center_subtitle, unread_count));
        } else {
            subtitle.setText(ResourceUtil.getFormattedString(R.string.information_center_subtitle, 0));
        }
        // The list and count have already changed locally, and this server response is not used
        // either way.
        getTalviliaApi().markNotificationAsRead(id).enqueue(new Callback<Results>() {
            @Override
            public void onResponse(Call<Results> call, Response<Results> response) {
            }

            @Override
            public void onFailure(Call<Results> call, Throwable error) {
            }
        });
    }

    /**
     * Called after the menu has marked every local entry read. The response is not used.
     */
    final void putMarkAllAsRead() {
        getTalviliaApi().markAllNotificationsAsRead().enqueue(new Callback<Results>() {
            @Override
            public void onResponse(Call<Results> call, Response<Results> response) {
            }

            @Override
            public void onFailure(Call<Results> call, Throwable error) {
            }
        });
    }

    /**
     * Called after the menu has removed the read entries locally. The response is not used.
     */
    final void deleteAllRead() {
        getTalviliaApi().deleteAllReadNotifications().enqueue(new Callback<Results>() {
            @Override
            public void onResponse(Call<Results> call, Response<Results> response) {
            }

            @Override
            public void onFailure(Call<Results> call, Throwable error) {
            }
        });
    }
    /**
     * Records whether the header title is currently hidden, so visibility flips only on a change
     * of state rather than on every offset.
     */
    private boolean isHideToolbarView = false;
    int mHeight = 0;
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        int scrollRange = appBarLayout.getTotalScrollRange();
        float alpha = Math.abs(i) / (float) scrollRange;
        if (alpha == 1 && isHideToolbarView) {
            title.setVisibility(View.VISIBLE);
            isHideToolbarView = !isHideToolbarView;
        } else if (alpha < 1 && !isHideToolbarView) {
            title.setVisibility(View.GONE);
            isHideToolbarView = !isHideToolbarView;
        }
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        if (t > mHeight / 2) {
            titleSpaceName.setVisibility(View.VISIBLE);
            llTitle.setBackgroundColor(getResources().getColor(R.color.white));
        } else {
            titleSpaceName.setVisibility(View.GONE);
            llTitle.setBackgroundColor(getResources().getColor(R.color.transparent_background));
        }
    }

    @Subscribe
    public void onEventMainThread(ChannelEvent channelEvent) {
        if (channelEvent.getChannel().equalsIgnoreCase("channel")) {
            MessageActivitiesModel model = new Gson().fromJson(channelEvent.getType().getData(), MessageActivitiesModel.class);
            if (messageNotificationsModels == null){
                messageNotificationsModels = new ArrayList<>();
            }
            if(model!=null) {
                // Skip messages that are already in the list
                for (MessageActivitiesModel item : messageNotificationsModels) {
                    if (item.id.equals(model.id)) {
                        return;
                    }
                }
                // Until the tab is first shown its views don't exist; it loads the list when shown.
                if (subtitle == null) return;
                // A pushed message counts as unread and is inserted at the top of the list.
                unread_count++;
                subtitle.setText(ResourceUtil.getFormattedString(R.string.information_center_subtitle, unread_count));
                EventBus.getDefault().post(new CountEvent(unread_count));
                messageNotificationsModels.add(0, model);
                noData(true);
                handler.sendEmptyMessage(1);
            }
        }
    }

    @Subscribe
    public void scanEvent(MessageEvent messageEvent) {
        // Until the tab is first shown its views don't exist; it loads the list when shown.
        if (subtitle == null) return;
        page = 1;
        getReceived(true);
    }

    class MessageNotificationsAdapter extends RecyclerView.Adapter<MessageNotificationsViewHolder> {
        @Override
        public MessageNotificationsViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // Each row is inflated without a parent, so its root layout params from XML are not
            // applied.
            View root = LayoutInflater.from(getContext()).inflate(R.layout.message_notifications_item, null, false);
            return new MessageNotificationsViewHolder(root);
        }

        @Override
        public void onBindViewHolder(MessageNotificationsViewHolder viewHolder, int i) {
            // The model is set on the holder before updateView, and onClick later reads the same
            // field.
            viewHolder.messageActivitiesModel = messageNotificationsModels.get(i);
            viewHolder.updateView(i);
        }

        @Override
        public int getItemCount() {
            return messageNotificationsModels == null ? 0 : messageNotificationsModels.size();
        }
    }

    class MessageNotificationsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * The whole row is the click target, handled by onClick below.
         */
        MessageNotificationsViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            ButterKnife.bind(this, itemView);
        }

        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.content)
        TextView content;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.type)
        TextView type;
        @BindView(R.id.image_icon)
        ImageView imageIcon;
        @BindView(R.id.read)
        TextView read;
        @BindView(R.id.view)
        View view;

        public MessageActivitiesModel messageActivitiesModel;

        /**
         * Fills one row. The unread marker shows only for unread entries. A time from today is
         * shown through formatMorningAfternoon, and any other day as "yyyy-MM-dd HH:mm".
         */
        public void updateView(int i) {
            if (messageActivitiesModel != null) {
                TextUtilTalvilia.setText(title, messageActivitiesModel.title);
                TextUtilTalvilia.setText(content, messageActivitiesModel.summary);
                if (messageActivitiesModel.read) {
                    read.setVisibility(View.GONE);
                } else {
                    read.setVisibility(View.VISIBLE);
                }
                if (DateUtils2.isToday(messageActivitiesModel.getCreated_at())) {
                    TextUtilTalvilia.setText(time, DateUtils2.formatMorningAfternoon(messageActivitiesModel.getCreated_at()));
                } else {
                    TextUtilTalvilia.setText(time, DateUtils2.formatDate(messageActivitiesModel.getCreated_at(), "yyyy-MM-dd HH:mm"));
                }
                TextUtilTalvilia.setText(type, ResourceUtil.getFormattedString(R.string.information_center_type, messageActivitiesModel.key_t));
                view.setVisibility(View.GONE);
                if ((messageNotificationsModels.size() == 4 && i == 4) || (messageNotificationsModels.size() == 5 && i == 5)) {
                    view.setVisibility(View.VISIBLE);
                }
                MessageActivitiesModel.OwnerBean ownerBean = messageActivitiesModel.trackable;
                // A default icon is set first, so a recycled holder never keeps the previous row's
                // icon. The trackable type, compared case-insensitively, then picks a fixed
                // drawable.
                imageIcon.setImageResource(R.drawable.img_icon_quehsng);
                if (ownerBean != null) {
                    if (ownerBean.type.equalsIgnoreCase("visitor")) {
                        imageIcon.setImageResource(R.drawable.img_icon_message_visitor);
                    } else if (ownerBean.type.equalsIgnoreCase("Reservation")) {
                        imageIcon.setImageResource(R.drawable.img_icon_message_reservation);
                    } else if (ownerBean.type.equalsIgnoreCase("ActivityOrder") || ownerBean.type.equalsIgnoreCase("activity")) {
                        imageIcon.setImageResource(R.drawable.img_icon_message_activity_order);
                    } else if (ownerBean.type.equalsIgnoreCase("DeskReservationsDesk")) {
                        imageIcon.setImageResource(R.drawable.img_icon_message_gongw);
                    } else if (ownerBean.type.equalsIgnoreCase("Post")) {
                        // Post entries and unmatched types load the owner's thumbnail avatar as a
                        // circle through Glide. When there is no owner, a circled fallback
                        // drawable is loaded instead.
                        if (messageActivitiesModel.owner != null) {
                            Glide.with(getActivity().getApplicationContext())
                                    .load(messageActivitiesModel.owner.getAvatar(ImageConfig.ImageSize.THUMBNAIL))
                                    .placeholder(R.drawable.img_icon_message_visitor)
                                    .error(R.drawable.img_icon_message_visitor)
                                    .transform(new CircleTransform(getContext()))
                                    .into(imageIcon);
                        } else {
                            Glide.with(getActivity().getApplicationContext())
                                    .load(Integer.valueOf(R.drawable.img_icon_message_visitor))
                                    .transform(new CircleTransform(getContext()))
                                    .into(imageIcon);
                        }
                    } else if (ownerBean.type.equalsIgnoreCase("Task")) {
                        imageIcon.setImageResource(R.drawable.img_icon_message_task);
                    }else if (ownerBean.type.equalsIgnoreCase("invoice")) {
                        imageIcon.setImageResource(R.drawable.img_icon_message_invoice);
                    }else {
                        if (messageActivitiesModel.owner != null) {
                            Glide.with(getActivity().getApplicationContext())
                                    .load(messageActivitiesModel.owner.getAvatar(ImageConfig.ImageSize.THUMBNAIL))
                                    .placeholder(R.drawable.img_icon_quehsng)
                                    .error(R.drawable.img_icon_quehsng)
                                    .transform(new CircleTransform(getContext()))
                                    .into(imageIcon);
                        } else {
                            Glide.with(getActivity().getApplicationContext())
                                    .load(Integer.valueOf(R.drawable.img_icon_quehsng))
                                    .transform(new CircleTransform(getContext()))
                                    .into(imageIcon);
                        }
                    }
                } else {
                    // Entries without a trackable use the same avatar-or-default logic with the
                    // default icon.
                    if (messageActivitiesModel.owner != null) {
                        Glide.with(getActivity().getApplicationContext())
                                .load(messageActivitiesModel.owner.getAvatar(ImageConfig.ImageSize.THUMBNAIL))
                                .placeholder(R.drawable.img_icon_quehsng)
                                .error(R.drawable.img_icon_quehsng)
                                .transform(new CircleTransform(getContext()))
                                .into(imageIcon);
                    } else {
                        Glide.with(getActivity().getApplicationContext())
                                .load(Integer.valueOf(R.drawable.img_icon_quehsng))
                                .transform(new CircleTransform(getContext()))
                                .into(imageIcon);
                    }
                }
            }
        }

        @Override
        public void onClick(View v) {
            if (messageActivitiesModel != null) {
                MessageActivitiesModel.OwnerBean model = messageActivitiesModel.trackable;
                MessageActivitiesModel.ParametersBean parametersBean = messageActivitiesModel.parameters;
                if (model != null) {
                    if (model.type.equalsIgnoreCase("visitor")) {
                        Navigator.openAppointmentSuccess(getActivity(), model.id);
                    } else if (model.type.equalsIgnoreCase("Reservation")) {
                        Navigator.openMyMeetingRoomReservationDetails(getActivity(), model.id);
                    } else if (parametersBean != null && model.type.equalsIgnoreCase("ActivityOrder")) {
                        // The activity page URL is built from activity_id and passed through
                        // getJavaScriptUrl before it is opened in the web view.
                        Navigator.openJavaScriptWeb(getActivity(), new Intent(),"",
                                UrlConnectionUtil.getJavaScriptUrl(new StringBuffer("https://web.workspace.example/user/activities/" + parametersBean.activity_id + "?")), "", "");
                    } else if (parametersBean != null && model.type.equalsIgnoreCase("DeskReservationsDesk")) {
                        Navigator.openStationReservationDetails(getActivity(), parametersBean.desk_reservation_id);
                    } else if (parametersBean != null && model.type.equalsIgnoreCase("Post")) {
                        if ("demand".equals(parametersBean.post_category)) {
                            Navigator.openDemandPostsDetails(getActivity(), model.id);
                        } else if ("normal".equals(parametersBean.post_category)) {
                            Navigator.openNormalPostsDetails(getActivity(), model.id);
                        }
                    }else if (parametersBean != null && model.type.equalsIgnoreCase("Task")) {
                        Bundle bundle = new Bundle();
                        bundle.putString("TAG_TASK_MODEL", model.id);
                        FragmentContainerActivity.startFragment(getActivity(), TaskDetailFragment.class, bundle);
                    }else if (parametersBean != null && model.type.equalsIgnoreCase("SalesInvoice")) {
                        Navigator.openBillDetails(getActivity(), model.id);
                    }
                } else {
                    // A missing trackable means the linked item is gone, so a short tip is shown
                    // instead of navigating.
                    Tips.showShort(getActivity(), CustomerApplication.getString2(R.string.message_has_deleted));
                }
                // The entry is marked read after every tap, whether or not any screen was opened.
                putMarkAsRead(messageActivitiesModel.id);
            }
        }
    }
}
