/*
 * Shows two tabbed post lists, normal posts on page 0 and demand posts on page 1, in a ViewPager
 * driven by a fixed indicator bar. It also offers a publish menu, opened from the head image, that
 * starts PublishPostFragment with a category. The content view is built lazily in
 * onCreateViewLazy, which binds the views, builds the pager, and shows the head image only when a
 * session user exists. The fragment is registered with EventBus for its whole lifetime. A
 * ChannelEvent on the "point" channel is handed to a Handler, which parses the event's JSON and
 * shows its message as a short tip.
 */
package io.talvilia.client.module.main.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.slidebar.ColorBar;

import io.talvilia.client.R;
import io.talvilia.client.base.LazyFragment;
import io.talvilia.client.event.ChannelEvent;
import io.talvilia.client.event.MessageEvent;
import io.talvilia.client.helper.AnimationUtil;
import io.talvilia.client.model.UserModelInIf;
import io.talvilia.client.module.Util.activity.FragmentContainerActivity;
import io.talvilia.client.module.posts.fragment.DemandPostsListFragment;
import io.talvilia.client.module.posts.fragment.NormalPostsListFragment;
import io.talvilia.client.module.posts.fragment.PublishPostFragment;
import io.talvilia.client.navigation.SessionStore;
import io.talvilia.client.util.Tips;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HomePostsListFragment extends LazyFragment {

    @BindView(R.id.mIndicator)
    FixedIndicatorView mIndicator;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    @BindView(R.id.dynamic)
    LinearLayout dynamic;
    @BindView(R.id.demand)
    LinearLayout demand;
    @BindView(R.id.head_bg)
    RelativeLayout headBg;
    @BindView(R.id.rl_release)
    RelativeLayout rlRelease;
    @BindView(R.id.head_img)
    ImageView headImg;
    @BindView(R.id.placeholder_layout)
    LinearLayout placeholderLayout;

    /**
     * Created in initView each time the content view is built; it links mIndicator to mViewPager
     * and owns the adapter.
     */
    private IndicatorViewPager mIndicatorViewPager;

    /**
     * The flag travels in the arguments Bundle rather than a constructor, because Android restores
     * arguments when it re-creates a fragment.
     */
    public static HomePostsListFragment newInstance(boolean lazyLoad) {
        Bundle args = new Bundle();
        args.putBoolean("intent_boolean_lazyLoad", lazyLoad);
        HomePostsListFragment fragment = new HomePostsListFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void initToolbar() {
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);

        // setContentView must run before ButterKnife.bind, which looks up the @BindView ids in
        // getContentView(); initView then relies on the bound mIndicator and mViewPager.
        setContentView(R.layout.community_fragment);
        ButterKnife.bind(this, getContentView());

        initView();
        // The publish entry (headImg) is shown only when there is a user model and its user is
        // non-null; otherwise it is GONE and takes no layout space.
        final UserModelInIf u = SessionStore.getUserModel();
        if (u != null && u.user != null) {
            headImg.setVisibility(View.VISIBLE);
        } else {
            headImg.setVisibility(View.GONE);
        }

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering in onCreate and unregistering in onDestroy keeps events flowing even while
        // the lazy view is not yet built; the two calls must stay paired.
        EventBus.getDefault().register(this);
        setStatusBar(getActivity(), false, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void initView() {
        // Pages come from the activity's support FragmentManager, and the pager adapter creates
        // each page fragment through getFragmentForPage.
        IndicatorViewPager.IndicatorFragmentPagerAdapter adapter =
                new IndicatorViewPager.IndicatorFragmentPagerAdapter(getActivity().getSupportFragmentManager()) {
                    @Override
                    public int getCount() {
                        // The fixed count of 2 must match the position branches in getViewForTab
                        // and getFragmentForPage.
                        return 2;
                    }

                    @Override
                    public View getViewForTab(int position, View convertView, ViewGroup container) {
                        TextView textView =
                                (TextView)
                                        getActivity()
                                                .getLayoutInflater()
                                                .inflate(R.layout.tab_top1, container, false);
                        // Each tab is a TextView inflated from tab_top1; a position other than 0
                        // or 1 would keep the layout's own text.
                        if (position == 0) {
                            textView.setText(getResources().getString(R.string.all_dynamic));
                        } else if (position == 1) {
                            textView.setText(getResources().getString(R.string.quantity));
                        }

                        return textView;
                    }

                    @Override
                    public Fragment getFragmentForPage(int position) {
                        // Any position other than 0 gives DemandPostsListFragment; with a count of
                        // 2, that happens only for position 1.
                        if (position == 0) {
                            return NormalPostsListFragment.newInstance(true);
                        } else {
                            return DemandPostsListFragment.newInstance(true);
                        }

                    }
                };

        // The tab underline is a ColorBar in the main_green colour.
        mIndicator.setScrollBar(new ColorBar(getContext(), getResources().getColor(R.color.main_green), 4));
        mIndicator.setSplitMethod(1);
        mIndicatorViewPager = new IndicatorViewPager(mIndicator, mViewPager);
        mIndicatorViewPager.a(1);
        // The adapter is set last, after the indicator is configured and linked to the pager.
        mIndicatorViewPager.setAdapter(adapter);
    }

    /**
     * One method handles four ids and dispatches on the id of the clicked view.
     */
    @OnClick({R.id.dynamic, R.id.demand, R.id.shut_down, R.id.head_img})
    public void releaseOnClick(View view) {
        switch (view.getId()) {
            case R.id.head_img:
                // Opening the menu: rlRelease is made visible without a fade, headImg is hidden
                // while the menu is open, and the other three views fade in.
                rlRelease.setVisibility(View.VISIBLE);
                headImg.setVisibility(View.GONE);
                dynamic.setVisibility(View.VISIBLE);
                demand.setVisibility(View.VISIBLE);
                headBg.setVisibility(View.VISIBLE);
                AnimationUtil.showViewsWithFade(getContext(), dynamic, demand, headBg);
                break;

            case R.id.shut_down:
                // Closing fades out all the menu views; headImg is also in the list passed to
                // hideViewsWithFade.
                AnimationUtil.hideViewsWithFade(dynamic, demand, headBg, rlRelease, headImg);
                break;

            case R.id.dynamic:
                // Closes the menu, then opens PublishPostFragment in a container activity with
                // category "normal"; the demand case below does the same with "demand".
                AnimationUtil.hideViewsWithFade(dynamic, demand, headBg, rlRelease, headImg);
                Bundle dynamicArgs = new Bundle();
                dynamicArgs.putString("category","normal");
                FragmentContainerActivity.startFragment(getActivity(), PublishPostFragment.class, dynamicArgs);
                break;

            case R.id.demand:
                AnimationUtil.hideViewsWithFade(dynamic, demand, headBg, rlRelease, headImg);
                Bundle demandArgs = new Bundle();
                demandArgs.putString("category","demand");
                FragmentContainerActivity.startFragment(getActivity(), PublishPostFragment.class, demandArgs);
                break;
        }

    }

    @Subscribe
    public void scanEvent(MessageEvent event) {

    }

    @Subscribe
    public void onEventMainThread(ChannelEvent event) {
        if (event.getChannel().equalsIgnoreCase("point")) {

            // what = 1 is the only code the handler acts on; the event itself rides in obj.
            Message message = new Message();
            message.what = 1;
            message.obj = event;
            handler.sendMessage(message);
        }
    }


    /**
     * A Handler built without a Looper binds to the thread that constructs the fragment, and
     * handleMessage runs on that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // The instanceof check skips any message with what 1 whose obj is not a
                    // ChannelEvent.
                    if (msg.obj instanceof ChannelEvent) {
                        ChannelEvent channelEvent = (ChannelEvent) msg.obj;
                        Gson gson = new Gson();
                        // Parses the event type's JSON into mMessage and shows only its message
                        // field; for example, {"message":"Saved","point":"5"} shows "Saved".
                        mMessage message = gson.fromJson(channelEvent.getType().getJson(), mMessage.class);
                        Tips.showShort(getActivity(), message.message);
                    }

                    break;
            }
        }
    };

    /**
     * Gson fills these fields by matching JSON keys to field names; point and action are parsed
     * but not read in this fragment.
     */
    class mMessage {
        public String message;
        public String point;
        public String action;

        private mMessage() {
        }
    }


}
