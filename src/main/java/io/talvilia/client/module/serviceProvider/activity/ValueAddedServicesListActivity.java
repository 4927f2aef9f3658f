/*
 * Shows tasks of type custom_service in a RecyclerView, fetched 20 per page, with pull-to-refresh
 * and load-more. Refresh and RefreshEvent both reset page to 1 and reload with isClear true, while
 * load-more advances page and appends with isClear false. loadData's callback fills the shared
 * mTasks list that the adapter reads by position, then switches between the list and the empty
 * placeholder through noData. Each row shows a status, the latest note, the first custom service,
 * the location and attachment thumbnails. Tapping a row opens a detail fragment, and tapping a
 * thumbnail opens an image viewer.
 */
package io.talvilia.client.module.serviceProvider.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;

import io.talvilia.client.R;
import io.talvilia.client.event.RefreshEvent;
import io.talvilia.client.base.CustomerApplication;
import io.talvilia.client.base.BaseViewHolder;
import io.talvilia.client.base.ImageConfig;
import io.talvilia.client.base.sliding.app.SwipeBackActivity;
import io.talvilia.client.helper.ResourceUtil;
import io.talvilia.client.helper.DensityUtil;
import io.talvilia.client.model.AttachmentModel;
import io.talvilia.client.model.TaskModel;
import io.talvilia.client.module.Util.activity.FragmentContainerActivity;
import io.talvilia.client.module.serviceProvider.fragment.AddValueAddedServicesFragment;
import io.talvilia.client.module.serviceProvider.fragment.ValueAddedServicesFragment;
import io.talvilia.client.navigation.Navigator;
import io.talvilia.client.util.ErrorUtil;
import io.talvilia.client.util.ImageUrlUtil;
import io.talvilia.client.util.TimeUtils;
import io.talvilia.client.view.refreshlayout.RefreshLayout;

import android.util.Log;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class ValueAddedServicesListActivity extends SwipeBackActivity {

    @BindView(R.id.recyclerview)
    RecyclerView mRecylerView;
    ValueAddedServicesAdapter mMyAdapter;
    @BindView(R.id.toolbar)
    RelativeLayout mToolBar;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.rl_no_data)
    RelativeLayout rlNoData;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    @BindView(R.id.iv_no_data)
    ImageView ivNoData;
    /**
     * Backing list for the adapter. loadData clears or appends to it in the Retrofit callback, and
     * onBindViewHolder and getItemCount read it.
     */
    List<TaskModel> mTasks = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.value_added_services_list);
        // Binding must follow setContentView because Butter Knife looks up the annotated views in
        // the inflated layout, and initRecylerView and loadData use those fields.
        ButterKnife.bind(this);
        initTitleAndBack(mToolBar, CustomerApplication.getString2(R.string.my_serve));
        initRecylerView();
        loadData(true);
    }

    /**
     * A RefreshEvent restarts paging: page goes back to 1 and the list is replaced, not appended.
     */
    @Subscribe
    public void onEventMainThread(RefreshEvent event) {
        page = 1;
        loadData(true);
    }

    private void initRecylerView() {
        refreshLayout.setNeedLoadMore(true);
        refreshLayout.setNeedRefreshing(true);
        refreshLayout.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // isClear true makes the callback clear mTasks before adding page 1 again.
                page = 1;
                loadData(true);
            }

            @Override
            public void onLoadmore() {
                // The page is advanced before the request and is rolled back if it fails, so a
                // failed load-more asks for the same page on the next try.
                page++;
                loadData(false);
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecylerView.setLayoutManager(manager);
        mMyAdapter = new ValueAddedServicesAdapter();
        mRecylerView.setAdapter(mMyAdapter);
    }

    @OnClick(R.id.btn_add_task)
    public void onAddTaskClicked(View view) {
        FragmentContainerActivity.startFragment(this, AddValueAddedServicesFragment.class);
    }

    class TaskViewHolder extends BaseViewHolder<TaskModel> implements View.OnClickListener {
        @BindView(R.id.ll_attachment_container)
        LinearLayout llAttachmentContainer;
        @BindView(R.id.tv_first_note)
        TextView tvFirstNote;
        @BindView(R.id.custom_services)
        TextView customServices;
        @BindView(R.id.tv_created_at)
        TextView tvCreatedAt;
        @BindView(R.id.location_name)
        TextView location_name;
        @BindView(R.id.title_text)
        TextView title_text;
        @BindView(R.id.state)
        TextView state;
        @BindView(R.id.image)
        ImageView image;

        TaskModel model;

        TaskViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            Bundle bundle = new Bundle();
            // Only the task id is passed, under the key TAG_TASK_MODEL, so the detail fragment
            // gets an id string, not the model.
            bundle.putString("TAG_TASK_MODEL", model.id);
            FragmentContainerActivity.startFragment(ValueAddedServicesListActivity.this, ValueAddedServicesFragment.class, bundle);
        }


    }

    public class ValueAddedServicesAdapter extends RecyclerView.Adapter<TaskViewHolder> {


        @Override
        public TaskViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // With attachToRoot false the RecyclerView adds the row itself, but the row still gets
            // layout params from parent.
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_value_added_services, parent, false);
            return new TaskViewHolder(v);
        }

        @Override
        public void onBindViewHolder(TaskViewHolder holder, int position) {
            TaskModel taskModel = mTasks.get(position);
            holder.model = taskModel;
            // Holders are recycled, so the note visibility, status text, colour and icon are reset
            // to the submitted defaults before this task's data overrides them. Otherwise a row
            // could keep a previous task's completed state.
            holder.tvFirstNote.setVisibility(View.GONE);
            holder.state.setText(R.string.has_been_submitted);
            holder.state.setTextColor(getResources().getColor(R.color.text_color_orange_ff));
            holder.image.setImageResource(R.drawable.img_icon_has_been_submitted);
            // With a latest note, its time and generated text are shown only when that text is
            // non-empty. With no note, the row shows the task's update time followed by the
            // repair_update string.
            if (taskModel.latest_note != null) {
                if (!TextUtils.isEmpty(taskModel.latest_note.generate_operation_notes)) {
                    holder.tvFirstNote.setText(TimeUtils.format(taskModel.latest_note.getCreated_at()) + ": " + taskModel.latest_note.generate_operation_notes);
                    holder.tvFirstNote.setVisibility(View.VISIBLE);
                }
                // The status becomes completed only when the latest note sets task_field state to
                // new_value completed, compared case-insensitively. For example, field STATE with
                // value Completed qualifies, but field priority with value completed stays
                // submitted.
                if (!TextUtils.isEmpty(taskModel.latest_note.new_value) && !TextUtils.isEmpty(taskModel.latest_note.task_field) && "state".equalsIgnoreCase(taskModel.latest_note.task_field) && "completed".equalsIgnoreCase(taskModel.latest_note.new_value)) {
                    holder.state.setText(R.string.has_been_completed);
                    holder.state.setTextColor(getResources().getColor(R.color.main_green));
                    holder.image.setImageResource(R.drawable.img_icon_has_been_completed);

                }
            } else {
                holder.tvFirstNote.setVisibility(View.VISIBLE);
                holder.tvFirstNote.setText(TimeUtils.format(taskModel.getUpdated_at()) + CustomerApplication.getString2(R.string.repair_update));
            }
            // Only the first entry of custom_services is formatted into the label.
            if (taskModel.custom_services != null && taskModel.custom_services.size() > 0) {
                holder.customServices.setText(ResourceUtil.getFormattedString(R.string.information_center_type, taskModel.custom_services.get(0)));
            }
            holder.tvCreatedAt.setText(TimeUtils.format(taskModel.getCreated_at()));
            holder.title_text.setText(taskModel.subject);
            if (taskModel.location != null) {
                holder.location_name.setText(taskModel.location.name);
            }
            if (taskModel.hasAttachments()) {
                // The container may still hold thumbnails from a previous bind, so they are
                // removed before one view is added per attachment.
                holder.llAttachmentContainer.removeAllViews();
                if (taskModel.attachments.size() > 0) {
                    holder.llAttachmentContainer.setVisibility(View.VISIBLE);
                    for (final AttachmentModel model : taskModel.attachments) {
                        ImageView imageView = getImageView(model, holder.llAttachmentContainer);
                        holder.llAttachmentContainer.addView(imageView);
                    }
                }
            } else {
                holder.llAttachmentContainer.setVisibility(View.GONE);
            }
        }

        private ImageView getImageView(final AttachmentModel model, LinearLayout root) {
            // Inflating against root with attachToRoot false gives the view
            // LinearLayout.LayoutParams, which the cast below depends on.
            ImageView imageView = (ImageView) LayoutInflater.from(ValueAddedServicesListActivity.this).inflate(R.layout.item_task_image, root, false);
            // Thumbnails request the SMALL size for both width and height and are center-cropped,
            // with a placeholder while loading and default_error on failure.
            Glide.with(CustomerApplication.getContext()).load(ImageUrlUtil.getImageUrl(model.url, ImageConfig.ImageSize.SMALL.getSize(), ImageConfig.ImageSize.SMALL.getSize())).centerCrop().error(R.drawable.default_error).placeholder(R.drawable.placeholder).into(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The viewer gets the attachment's original url, not the resized thumbnail
                    // URL.
                    Navigator.openImageViewer(ValueAddedServicesListActivity.this, model.url);
                }
            });
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageView.getLayoutParams();
            // Adds a 10 dp right margin, converted to pixels, after each thumbnail.
            params.setMargins(0, 0, DensityUtil.dip2px(ValueAddedServicesListActivity.this, 10.0F), 0);
            imageView.setLayoutParams(params);
            return imageView;
        }

        @Override
        public int getItemCount() {
            return mTasks.size();
        }


    }

    /**
     * Current page number, shared by refresh, load-more and the rollback in loadData's callback.
     */
    int page = 1;

    /**
     * Requests one page of custom_service tasks at the current page, showing a progress dialog
     * until the callback runs, and isClear picks replace or append. After a failed load-more, page
     * is decremented, so a failed request for page 3 leaves page at 2 and the next load-more asks
     * for page 3 again.
     */
    final void loadData(final boolean isClear) {
        showProgressDialog();
        Map<String, String> params = new HashMap<>();
        params.put("per_page", String.valueOf(20));
        params.put("page", String.valueOf(page));
        params.put("task_type", "custom_service");
        getTalviliaApi().getTasks(params).enqueue(new Callback<List<TaskModel>>() {


            @Override
            public void onResponse(Call<List<TaskModel>> call, Response<List<TaskModel>> response) {
                dismissProgressDialog();
                if (response.isSuccessful()) {
                    List<TaskModel> list = response.body();
                    if (list != null) {
                        if (isClear) {
                            mTasks.clear();
                        }
                        mTasks.addAll(list);
                        // A non-empty list refreshes the adapter and shows it, and an empty one
                        // shows the placeholder. noData's argument is true when there is data.
                        if (mTasks.size() > 0) {
                            mMyAdapter.notifyDataSetChanged();
                            noData(true);
                        } else {
                            noData(false);
                        }
                        refreshLayout.setRefreshing(false);
                        refreshLayout.setLoadMoreing(false);
                    }
                } else {
                    // Only a load-more rolls page back, and a refresh leaves it at 1.
                    if (!isClear) {
                        page--;
                    }
                    refreshLayout.setRefreshing(false);
                    refreshLayout.setLoadMoreing(false);
                    // Items already loaded stay visible after an error, and the placeholder
                    // appears only when mTasks is empty.
                    noData(mTasks.size() > 0);
                    ErrorUtil.handleError(ValueAddedServicesListActivity.this, response);
                }
            }

            @Override
            public void onFailure(Call<List<TaskModel>> call, Throwable t) {
                dismissProgressDialog();
                if (!isClear) {
                    page--;
                }
                refreshLayout.setRefreshing(false);
                refreshLayout.setLoadMoreing(false);
                ErrorUtil.handleError(ValueAddedServicesListActivity.this, t);
                noData(mTasks.size() > 0);
                Log.e("==============    ", "  " + t);
            }
        });
    }

    /**
     * true shows the RecyclerView and hides the placeholder. false hides the list and shows the
     * no_schedule text and image.
     */
    final void noData(boolean isData) {
        if (isData) {
            mRecylerView.setVisibility(View.VISIBLE);
            rlNoData.setVisibility(View.GONE);
        } else {
            mRecylerView.setVisibility(View.GONE);
            rlNoData.setVisibility(View.VISIBLE);
            tvNoData.setText(R.string.no_schedule);
            ivNoData.setImageResource(R.drawable.no_schedule);

        }
    }


}
