/*
 * Shows a paged list of repair or feedback tasks, chosen by the intent's "type" extra, which picks
 * both the title and the task_type sent to the server. onCreate binds the views, sets up the
 * adapter and the refresh and load-more listeners, then loads page 1. Each load fetches 20 tasks
 * for the current page: a clearing load replaces mTasks, a load-more appends to it, and the
 * adapter reads its rows only from mTasks. The page field is shared by the refresh, load-more and
 * refresh-event paths, and tapping a row opens that task's detail screen by id.
 */
package io.talvilia.client.module.repair;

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

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import io.talvilia.client.R;
import io.talvilia.client.base.BaseViewHolder;
import io.talvilia.client.base.CustomerApplication;
import io.talvilia.client.base.ImageConfig;
import io.talvilia.client.base.sliding.app.SwipeBackActivity;
import io.talvilia.client.event.RefreshEvent;
import io.talvilia.client.event.TaskEvent;
import io.talvilia.client.fragment.TaskCreateFragment;
import io.talvilia.client.fragment.TaskDetailFragment;
import io.talvilia.client.helper.DensityUtil;
import io.talvilia.client.model.AttachmentModel;
import io.talvilia.client.model.TaskModel;
import io.talvilia.client.module.Util.activity.FragmentContainerActivity;
import io.talvilia.client.navigation.Navigator;
import io.talvilia.client.util.ErrorUtil;
import io.talvilia.client.util.ImageUrlUtil;
import io.talvilia.client.util.TimeUtils;
import io.talvilia.client.view.refreshlayout.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class TaskListActivity extends SwipeBackActivity {


    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView mRecylerView;
    @BindView(R.id.toolbar)
    RelativeLayout mToolBar;
    @BindView(R.id.rl_no_data)
    RelativeLayout rlNoData;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    @BindView(R.id.iv_no_data)
    ImageView ivNoData;

    /**
     * mTasks holds every loaded row in display order and is the adapter's only data; page is the
     * last page requested, starting at 1.
     */
    TaskAdapter mMyAdapter;
    List<TaskModel> mTasks = new ArrayList<>();
    /**
     * Only the exact value "/feedback" selects feedback; anything else, null included, means
     * repair.
     */
    private String type;

    int page = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_task_list);
        // Binding has to come before initRecylerView and loadData, because both use the bound
        // views.
        ButterKnife.bind(this);

        type = getIntent().getStringExtra("type");
        if("/feedback".equals(type)){
            initTitleAndBack(mToolBar, CustomerApplication.getString2(R.string.feedback));
        }else{
            initTitleAndBack(mToolBar, CustomerApplication.getString2(R.string.repair));
        }

        initRecylerView();

        loadData(true);

    }
    /**
     * A RefreshEvent reloads from page 1 and replaces the current rows, the same as pulling to
     * refresh.
     */
    @Subscribe
    public void onEventMainThread(RefreshEvent refreshEvent) {
        page = 1;
        loadData(true);
    }

    private void initRecylerView() {
        refreshLayout.setNeedLoadMore(true);
        refreshLayout.setNeedRefreshing(true);
        refreshLayout.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                loadData(true);
            }

            @Override
            public void onLoadmore() {
                // page is advanced before the request; a failed load-more steps it back,
                // so the next attempt asks for the same page again.
                page++;
                loadData(false);
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecylerView.setLayoutManager(layoutManager);
        mMyAdapter = new TaskAdapter();

        mRecylerView.setAdapter(mMyAdapter);
    }

    /**
     * true shows the list and hides the empty view; false does the reverse and also sets the
     * empty-view image.
     */
    final void noData(boolean hasData) {
        if (hasData) {
            mRecylerView.setVisibility(View.VISIBLE);
            rlNoData.setVisibility(View.GONE);
        } else {
            mRecylerView.setVisibility(View.GONE);
            rlNoData.setVisibility(View.VISIBLE);
            ivNoData.setImageResource(R.drawable.no_schedule);
        }
    }

    @OnClick(R.id.btn_add_task)
    public void onAddTaskClicked(View view){
        // The screen's type is passed on under the same "type" key it arrived with.
        Bundle bundle = new Bundle();
        bundle.putSerializable("type", type);
        FragmentContainerActivity.startFragment(this, TaskCreateFragment.class, bundle);
    }

    /**
     * isClear true replaces mTasks with the response, and false appends to it. For a repair list
     * on page 2 the options are per_page=20, page=2, task_type=repair.
     */
    final void loadData(final boolean isClear) {
        // The progress dialog is dismissed at the top of both callbacks.
        showProgressDialog();

        Map<String, String> options = new HashMap<>();
        options.put("per_page", String.valueOf(20));
        options.put("page", String.valueOf(page));
        if("/feedback".equals(type)){
            options.put("task_type", "feedback");

        }else{
            options.put("task_type", "repair");

        }
        getTalviliaApi().getTasks(options).enqueue(new Callback<List<TaskModel>>() {
            @Override
            public void onResponse(Call<List<TaskModel>> call, Response<List<TaskModel>> response) {
                dismissProgressDialog();
                if (response.isSuccessful()) {
                    List<TaskModel> taskModelList = response.body();
                    // A null body changes neither the list nor which of the list and the empty
                    // view is visible.
                    if (taskModelList != null) {
                        if (isClear) {
                            mTasks.clear();
                        }
                        mTasks.addAll(taskModelList);

                        // The size is checked after the add, so the empty view shows only when no
                        // rows are loaded at all, and the adapter is notified only when there are
                        // rows.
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
                    // An unsuccessful response shows the empty view whatever was loaded before,
                    // unlike onFailure below.
                    noData(false);
                    // Only a load-more had advanced page, so only it steps back; every clearing
                    // load already runs with page set to 1.
                    if (!isClear) {
                        page--;
                    }
                    refreshLayout.setRefreshing(false);
                    refreshLayout.setLoadMoreing(false);
                    ErrorUtil.handleError(TaskListActivity.this, response);

                }
            }

            @Override
            public void onFailure(Call<List<TaskModel>> call, Throwable t) {
                dismissProgressDialog();
                // A network failure keeps any rows already loaded.
                noData(mTasks.size() > 0);
                if (!isClear) {
                    page--;
                }
                refreshLayout.setRefreshing(false);
                refreshLayout.setLoadMoreing(false);
                ErrorUtil.handleError(TaskListActivity.this, t);
            }
        });
    }

    /**
     * Appends the event's task at the end and redraws the whole list.
     */
    public void onCreateTask(TaskEvent taskEvent){
        mTasks.add(taskEvent.task);
        mMyAdapter.notifyDataSetChanged();
    }


    /**
     * Renders the rows of mTasks. Holders are reused for other positions, so each bind sets every
     * view it touches.
     */
    public class TaskAdapter extends RecyclerView.Adapter<TaskViewHolder> {

        @Override
        public TaskViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_task, parent, false);
            TaskViewHolder viewHolder = new TaskViewHolder(layout);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(TaskViewHolder holder, int position) {
            TaskModel model = mTasks.get(position);
            // The holder keeps its model so that a tap can open that task.
            holder.model = model;
            // Show the "submitted" look until the task's own state says otherwise
            holder.tvFirstNote.setVisibility(View.GONE);
            holder.state.setText(R.string.has_been_submitted);
            holder.state.setTextColor(getResources().getColor(R.color.text_color_orange_ff));
            holder.image.setImageResource(R.drawable.img_icon_has_been_submitted);
            if (null != model.state) {
                // The state is matched by its toString value: "submit_task" keeps the submitted
                // look, and any other state supplies its own name, colour and image.
                if("submit_task".equals(model.state.toString())){
                    holder.state.setText(R.string.has_been_submitted);
                    holder.state.setTextColor(getResources().getColor(R.color.text_color_orange_ff));
                    holder.image.setImageResource(R.drawable.img_icon_has_been_submitted);

                }else{

                    holder.state.setText(model.state.name);
                    holder.state.setTextColor(getResources().getColor(model.state.colorRes));
                    holder.image.setImageResource(model.state.bgRes);
                }
            }
            // With a latest note, the note line shows only when the note text is non-empty, as
            // "<date>: <text>". With no latest note, it shows the update date followed by the
            // repair-update string.
            if(model.latest_note != null){
                if(!TextUtils.isEmpty(model.latest_note.generate_operation_notes)){
                    holder.tvFirstNote.setText(TimeUtils.getDateWeekString1(model.latest_note.getCreated_at()) + ": " + model.latest_note.generate_operation_notes);
                    holder.tvFirstNote.setVisibility(View.VISIBLE);

                }
            }else{
                holder.tvFirstNote.setVisibility(View.VISIBLE);
                holder.tvFirstNote.setText(TimeUtils.getDateWeekString1(model.getUpdated_at()) + CustomerApplication.getString2(R.string.repair_update));

            }
            holder.tvCreatedAt.setText(TimeUtils.format(model.getCreated_at()));
            holder.title_text.setText(model.subject);
            // A null location clears the location text.
            if (model.location != null) {
                holder.location_name.setText(model.location.name);
            } else {
                holder.location_name.setText("");
            }

            if (model.hasAttachments()) {
                // Thumbnails left over from the holder's previous row are removed before the new
                // ones are added.
                holder.llAttachmentContainer.removeAllViews();
                if (model.attachments.size() > 0) {
                    holder.llAttachmentContainer.setVisibility(View.VISIBLE);
                    for (AttachmentModel attachment : model.attachments) {
                        ImageView imageView = getImageView(attachment, holder.llAttachmentContainer);
                        holder.llAttachmentContainer.addView(imageView);
                    }
                }
            } else {
                holder.llAttachmentContainer.setVisibility(View.GONE);
            }
        }

        /**
         * Inflating against the container without attaching gives the view LinearLayout params,
         * which the cast below relies on.
         */
        private ImageView getImageView(final AttachmentModel attachment, LinearLayout layout) {
            ImageView imageView = (ImageView) LayoutInflater.from(TaskListActivity.this)
                    .inflate(R.layout.item_task_image, layout, false);

            // Loads a small, centre-cropped version of the image and shows the placeholder while
            // it loads and on error.
            Glide
                    .with(CustomerApplication.getContext())
                    .load(ImageUrlUtil.getImageUrl(attachment.url, ImageConfig.ImageSize.SMALL.getSize(), ImageConfig.ImageSize.SMALL.getSize()))
                    .centerCrop()
                    .error(R.drawable.placeholder)
                    .placeholder(R.drawable.placeholder)
                    .into(imageView);

            // A tap opens the full attachment URL, not the small version loaded above.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Navigator.openImageViewer(TaskListActivity.this, attachment.url);
                }
            });

            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageView.getLayoutParams();
            // A right margin of 10dp, converted to pixels for this screen, spaces each thumbnail
            // from the next.
            params.setMargins(0, 0, DensityUtil.dip2px(TaskListActivity.this, 10.0F), 0);
            imageView.setLayoutParams(params);
            return imageView;
        }

        @Override
        public int getItemCount() {
            return mTasks.size();
        }
    }


    /**
     * Binds one row's views and, when the row is tapped, opens the task's detail screen with the
     * task id under "TAG_TASK_MODEL".
     */
    class TaskViewHolder extends BaseViewHolder<TaskModel> implements View.OnClickListener{

        @BindView(R.id.ll_attachment_container)
        LinearLayout llAttachmentContainer;
        @BindView(R.id.tv_first_note)
        TextView tvFirstNote;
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
            // The holder is its own click listener, and onClick reads the model that
            // onBindViewHolder set.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            Bundle bundle = new Bundle();
            bundle.putString("TAG_TASK_MODEL", model.id);
            FragmentContainerActivity.startFragment(TaskListActivity.this, TaskDetailFragment.class, bundle);
        }
    }
}
