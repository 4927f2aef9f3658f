/*
 * Lets the user pick one membership type from a list. It then either sends the choice back to the
 * calling registration screen or opens the login screen with it. The list comes from a cache under
 * the key "list"; only when that cache is empty or missing does getMemberships fetch it, and the
 * reply replaces the list contents. Either way, the first entry starts out selected.
 * selectorMemberships and each model's isSelector flag hold the choice, and the adapter's row
 * click handler keeps them in step. An agreement checkbox enables or disables the login button,
 * and EventBus events can finish the screen.
 */
package io.talvilia.client.module.memberships;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import io.talvilia.client.R;
import io.talvilia.client.base.BaseCompatActivity;
import io.talvilia.client.base.CustomerApplication;
import io.talvilia.client.event.MessageEvent;
import io.talvilia.client.event.ToggleEvent;
import io.talvilia.client.helper.DateUtils2;
import io.talvilia.client.helper.ResourceUtil;
import io.talvilia.client.helper.SystemUtils;
import io.talvilia.client.model.MembershipsModel;
import io.talvilia.client.navigation.Navigator;
import io.talvilia.client.util.ErrorUtil;
import io.talvilia.client.util.Tips;
import io.talvilia.client.view.NoScrollListView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.orhanobut.logger.Logger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 *选择会员类型页
 */

public class MembershipsListActivity extends BaseCompatActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.toolbar)
    RelativeLayout toolbar;
    @BindView(R.id.list_view)
    NoScrollListView ListView;
    @BindView(R.id.checkBox)
    CheckBox checkBox;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.placeholder_layout)
    LinearLayout placeholderLayout;
    @BindView(R.id.login_button)
    Button loginButton;

    /**
     * Shared by the activity, the network callback and the adapter. The adapter reads this list
     * directly, so after the adapter exists the list must be changed in place, not replaced.
     */
    List<MembershipsModel> membershipsModels;
    MembershipsListAdapter adapter;
    /**
     * The current choice. The row click clears the old model's isSelector before it sets the new
     * one, so that only one row shows as selected.
     */
    MembershipsModel selectorMemberships;
    private String strTitle;
    /**
     * Cleared only when the result goes back to the registration screen, which stops onDestroy
     * from posting the ToggleEvent.
     */
    private boolean isDestroy = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.memberships_list_activity);
        ButterKnife.bind(this);
        initTitleAndBack(toolbar, "");
        // With a non-empty title extra, the title text is set and the toolbar is made INVISIBLE,
        // which hides it but keeps its space.
        strTitle = this.getIntent().getStringExtra("title");
        membershipsModels = cache.getAsList(CustomerApplication.getContext(),"list");
        if (!TextUtils.isEmpty(strTitle)) {
            title.setText(strTitle);
            toolbar.setVisibility(View.INVISIBLE);
        }
        // Preselecting the first cached entry lets the user continue without tapping a row.
        // Example: a cached list of 3 selects index 0.
        if (null != membershipsModels && membershipsModels.size() > 0) {
            selectorMemberships = membershipsModels.get(0);
            selectorMemberships.isSelector = true;
        }

        // Only an empty or missing cache triggers the request. A null list is first replaced by an
        // empty one, because the callback fills the list only when it is non-null.
        if (null == membershipsModels || membershipsModels.size() == 0) {
            if (membershipsModels == null) {
                membershipsModels = new ArrayList<>();
            }
            getMemberships();
        }

        // Created once the list is known to be non-null. A later network reply refreshes it
        // through notifyDataSetChanged.
        adapter = new MembershipsListAdapter(this);
        ListView.setAdapter(adapter);
        scrollView.smoothScrollTo(0, 20);
        // isAgreed starts true, so the box starts checked and the button enabled until the user
        // unchecks the box.
        loginButton.setEnabled(isAgreed);
        checkBox.setChecked(isAgreed);
        checkBox.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isAgreed = isChecked;
                loginButton.setEnabled(isAgreed);
            }
        });
    }

    /**
     * Each handler finishes the screen only when its event carries true. The two overloads are
     * told apart by their parameter type.
     */
    @Subscribe
    public void scanEvent(MessageEvent event){
        if (event.isFlag()) {
            finish();
        }
    }

    @Subscribe
    public void scanEvent(ToggleEvent event){
        if (event.isToggled()) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isDestroy) {
            EventBus.getDefault().post(new ToggleEvent(true));
        }
    }

    /**
     * Field initialisers run before onCreate, so this value is already set when onCreate reads it.
     */
    boolean isAgreed = true;

    @OnClick({R.id.login_button,R.id.membership_agreement})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.membership_agreement:
                Intent intent = new Intent();
                // Passes the agreement page address to Navigator.openJavaScriptWeb, with the other
                // string arguments left empty.
                Navigator.openJavaScriptWeb(this, intent,"","https://media.example/static/membership_agreement/index.html","","");
                break;
            case R.id.login_button:
                // Reached when the list is still empty and no row was ever chosen. It shows an
                // error tip and the screen stays open.
                if (null == selectorMemberships) {
                    Tips.showErrorShort(this, CustomerApplication.getString2(R.string.select_member_type1));
                    return;
                }
                Intent currentIntent = getIntent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("selector_memberships", selectorMemberships);
                bundle.putString("login_source","registered");
                // When the screen was launched from RegisteredActivity, the choice travels back as
                // the result. Otherwise the same bundle goes to the login screen.
                if (currentIntent != null && "RegisteredActivity".equals(currentIntent.getStringExtra("source"))) {
                    // setResult keeps a reference to this same Intent, so the extras added on the
                    // next line still go back with the result.
                    setResult(RESULT_OK,currentIntent);
                    currentIntent.putExtras(bundle);
                    // Stops onDestroy from posting the ToggleEvent on this path.
                    isDestroy = false;
                    finish();
                } else {
                    Navigator.openUserLogin(this, bundle);
                }
                break;
        }
    }

    /**
     * 获取会员类型列表
     */
    private void getMemberships() {
        // The call is asynchronous. On Android, Retrofit delivers the callback on the main thread,
        // so the callback can touch views directly.
        getTalviliaApi().getMemberships("6")
                .enqueue(new Callback<List<MembershipsModel>>() {
                    @Override
                    public void onResponse(Call<List<MembershipsModel>> call, Response<List<MembershipsModel>> response) {
                        if (response.isSuccessful()) {
                            scrollView.smoothScrollTo(0, 20);
                            if (null != membershipsModels) {
                                membershipsModels.clear();
                                // The reply replaces the list contents, and the first item becomes
                                // the choice again, as it does for a cached list.
                                membershipsModels.addAll(response.body());
                                if (membershipsModels.size() > 0) {
                                    selectorMemberships = membershipsModels.get(0);
                                    selectorMemberships.isSelector = true;
                                }
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            ErrorUtil.handleError(MembershipsListActivity.this, response);
                        }
                        // Runs after both successful and failed responses.
                        dismissProgressDialog();
                    }

                    @Override
                    public void onFailure(Call<List<MembershipsModel>> call, Throwable t) {
                        Logger.d("登录失败", t);
                        dismissProgressDialog();
                        ErrorUtil.handleError(MembershipsListActivity.this, t);
                    }
                });
    }

    /**
     * Reads the activity's membershipsModels and selectorMemberships directly rather than keeping
     * its own copy.
     */
    class MembershipsListAdapter extends BaseAdapter {
        private Activity activity;

        public MembershipsListAdapter(Activity activity) {
            this.activity = activity;
        }

        @Override
        public int getCount() {
            return null == membershipsModels ? 0 : membershipsModels.size();
        }

        @Override
        public MembershipsModel getItem(int position) {
            return membershipsModels.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Holder of the last row bound, shared across calls; each getView assigns it before using
         * it.
         */
        private ViewHolder viewHolder;

        class ViewHolder {
            TextView title;
            TextView description;
            TextView price;
            TextView time;
            ImageView imgSelector;
            RelativeLayout relativeLayout;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            MembershipsModel item = membershipsModels.get(position);
            // Recycled rows reuse the holder stored in their tag, so findViewById runs only when a
            // row is first inflated.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(activity).inflate(R.layout.memberships_item, parent, false);
                viewHolder.relativeLayout = (RelativeLayout) convertView.findViewById(R.id.relativeLayout);
                viewHolder.title = (TextView) convertView.findViewById(R.id.title);
                viewHolder.description = (TextView) convertView.findViewById(R.id.description);
                viewHolder.price = (TextView) convertView.findViewById(R.id.price);
                viewHolder.time = (TextView) convertView.findViewById(R.id.time);
                viewHolder.imgSelector = (ImageView) convertView.findViewById(R.id.img_selector);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            if (null != item) {
                viewHolder.title.setText(item.title);
                viewHolder.description.setText(item.description);
                viewHolder.price.setText(ResourceUtil.getFormattedString(R.string.price_min, SystemUtils.formatNumber(item.price)));
                // The period text runs from today to the date that DateUtils2.formatMonthEndOffset
                // gives for offset 1, both in yyyy.MM.dd format, and it is the same for every row.
                viewHolder.time.setText(ResourceUtil.getFormattedString(R.string.price_min1, DateUtils2.formatDate(new Date(), "yyyy.MM.dd"), DateUtils2.formatMonthEndOffset(new Date(), 1, "yyyy.MM.dd")));
                // A new listener is set on every bind, so the captured position matches the row's
                // current item even on a recycled view.
                viewHolder.relativeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != selectorMemberships) {
                            selectorMemberships.isSelector = false;
                        }
                        // Example: with row 0 selected, tapping row 2 clears row 0's flag and sets
                        // row 2's, and the redraw moves the selected state.
                        selectorMemberships = membershipsModels.get(position);
                        selectorMemberships.isSelector = true;
                        notifyDataSetChanged();
                    }
                });
                // Set on every bind, so a recycled row never keeps another item's selected state.
                viewHolder.imgSelector.setSelected(item.isSelector);
            }
            return convertView;
        }
    }
}
