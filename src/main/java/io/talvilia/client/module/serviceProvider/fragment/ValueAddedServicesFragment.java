/*
 * Shows the details of one task, loaded by the id passed in the fragment's extras, with a header
 * and a list of its notes. onCreateView binds the views, gives the ListView an adapter that
 * reports no rows while task is null, and starts loadData. When the request succeeds, the task
 * field is set, initToolbar fills the header from it, and notifyDataSetChanged makes the list show
 * the notes. The header and the adapter both read the shared task field. Rows are styled by
 * position, and attachment and media thumbnails open an image viewer when tapped.
 */
package io.talvilia.client.module.serviceProvider.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.talvilia.client.R;
import io.talvilia.client.base.CustomerApplication;
import io.talvilia.client.base.CustomerBaseFragment;
import io.talvilia.client.helper.DateUtils2;
import io.talvilia.client.helper.DensityUtil;
import io.talvilia.client.helper.ResourceUtil;
import io.talvilia.client.model.AttachmentModel;
import io.talvilia.client.model.NoteModel;
import io.talvilia.client.model.TaskModel;
import io.talvilia.client.navigation.Navigator;
import io.talvilia.client.util.ErrorUtil;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * @ Vas服务详情_value  added services
 */
public class ValueAddedServicesFragment extends CustomerBaseFragment {
    /**
     * Extra key for the task id. onCreateView casts the value to String, so a value of any other
     * type stored under this key throws ClassCastException there.
     */
    public static final String TAG_TASK_MODEL = "TAG_TASK_MODEL";
    /**
     * Log tag taken from the runtime class's simple name.
     */
    final String TAG = getClass().getSimpleName();

    @BindView(R.id.state)
    TextView state;
    @BindView(R.id.tv_first_note)
    TextView tv_first_note;
    @BindView(R.id.tv_created_at)
    TextView tv_created_at;
    @BindView(R.id.title_text_details)
    TextView title_details;
    @BindView(R.id.custom_services)
    TextView customServices;
    @BindView(R.id.toolbar)
    RelativeLayout mToolbar;
    @BindView(R.id.ll_attachment_container)
    LinearLayout llAttachmentContainer;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.list_details)
    ListView list_details;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.value_added_services_details, null);
        ButterKnife.bind(this, view);

        String taskModel = (String) optExtra(TAG_TASK_MODEL);

        // The adapter is set before loadData so that the callback's notifyDataSetChanged has a
        // list to refresh. Until then getCount returns 0 and the list is empty.
        adapter = new TaskNoteListAdapter();
        list_details.setAdapter(adapter);

        loadData(taskModel);
        return view;

    }

    /**
     * Sets the title and back button on every call, and fills the header only once task is
     * non-null. It runs again from onResponse after the task arrives.
     */
    @Override
    public void initToolbar() {
        initTitleAndBack(mToolbar, CustomerApplication.getString2(R.string.service_detail));

        if (task != null) {
            if (task.state != null) {
                state.setText(task.state.name);
                // The state supplies both the colour resource for the label and the image resource
                // for the header.
                state.setTextColor(getResources().getColor(task.state.colorRes));
                image.setImageResource(task.state.bgRes);
            }

            // Only the first custom service is shown, formatted into a string resource. With an
            // empty or null list the label keeps its previous text.
            if (task.custom_services != null && task.custom_services.size() > 0) {
                customServices.setText(ResourceUtil.getFormattedString(R.string.information_center_type, task.custom_services.get(0)));
            }

            tv_created_at.setText(DateUtils2.timeAgo(task.getCreated_at()));
            title_details.setText(task.subject);
            tv_first_note.setText(task.location.name);

            // Each call appends one tapable thumbnail per attachment to the container and does not
            // clear it first.
            if (task.hasAttachments()) {
                for (AttachmentModel ad : task.attachments) {
                    ImageView iv = getImageView(ad, llAttachmentContainer);
                    llAttachmentContainer.addView(iv);
                }
            }
        }
    }

    /**
     * Null until a successful response. initToolbar and every adapter method read it.
     */
    public TaskModel task;
    public TaskNoteListAdapter adapter;


    private void loadData(String id) {
        // Both callbacks run after the request ends, possibly after the fragment has left its
        // activity, so getActivity() here can be null; a response then changes nothing.
        getTalviliaApi().getTask(id).enqueue(new Callback<TaskModel>() {

            @Override
            public void onResponse(Call<TaskModel> call, Response<TaskModel> response) {
                if (!isAdded()) return;
                if (response.isSuccessful()) {

                    // task is assigned before initToolbar and notifyDataSetChanged because both
                    // read it.
                    task = response.body();

                    initToolbar();
                    // This makes the ListView ask getCount again, which now returns the note count
                    // instead of 0.
                    adapter.notifyDataSetChanged();

                } else {
                    // Unsuccessful HTTP responses go to ErrorUtil. task stays as it was, so the
                    // list and header are unchanged.
                    ErrorUtil.handleError(getActivity(), response);
                }
            }

            @Override
            public void onFailure(Call<TaskModel> call, Throwable t) {
                Log.e(TAG, "load task notes failed: " + t);
                ErrorUtil.handleError(getActivity(), t);
            }
        });
    }

    /**
     * Rows map one to one to task.notes in list order. The position also serves as the item id.
     */
    class TaskNoteListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return task == null ? 0 : task.notes.size();
        }

        @Override
        public Object getItem(int i) {
            return task.notes.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder viewHolder;
            // A new row gets a holder stored in its tag. A recycled row reuses its holder, so its
            // views still show whatever the previous position set.
            if (view == null) {
                view = LayoutInflater.from(getActivity()).inflate(R.layout.task_details_item, null, false);
                viewHolder = new ViewHolder(view);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }

            NoteModel note = task.notes.get(i);

            // Both connector lines are reset to visible on each bind, because a recycled row may
            // have had one hidden for a different position.
            viewHolder.line.setVisibility(View.VISIBLE);
            viewHolder.line1.setVisibility(View.VISIBLE);

            // With 3 notes, row 0 hides its top line and shows the green complete icon, row 1
            // shows the blue ongoing icon, and row 2 shows item_icon1 instead and hides its bottom
            // line because 2 equals size - 1.
            if (i == 0) {
                viewHolder.item_icon.setVisibility(View.VISIBLE);
                viewHolder.item_icon1.setVisibility(View.GONE);

                viewHolder.line.setVisibility(View.GONE);
                viewHolder.item_icon.setBackgroundResource(R.drawable.icon_complete);
                viewHolder.space_title.setTextColor(getResources().getColor(R.color.color_green));

                if (note != null) {
                    // The container is emptied first so a recycled row does not keep the previous
                    // note's thumbnails.
                    viewHolder.llAttachmentContainer1.removeAllViews();
                    for (NoteModel.Media ad : note.media) {
                        ImageView iv = getImageView(ad, viewHolder.llAttachmentContainer1);
                        viewHolder.llAttachmentContainer1.addView(iv);
                    }
                }

                // With a single note, row 0 hides both lines.
                if (task.notes.size() == 1) {
                    viewHolder.line1.setVisibility(View.GONE);
                }
            } else if (i == 1) {
                viewHolder.item_icon.setVisibility(View.VISIBLE);
                viewHolder.item_icon1.setVisibility(View.GONE);
                viewHolder.item_icon.setBackgroundResource(R.drawable.icon_ongoing_blue);
                viewHolder.space_title.setTextColor(getResources().getColor(R.color.color_blue));

                if (note != null) {
                    viewHolder.llAttachmentContainer1.removeAllViews();
                    for (NoteModel.Media ad : note.media) {
                        ImageView iv = getImageView(ad, viewHolder.llAttachmentContainer1);
                        viewHolder.llAttachmentContainer1.addView(iv);
                    }
                }
            } else {
                viewHolder.item_icon.setVisibility(View.GONE);
                viewHolder.item_icon1.setVisibility(View.VISIBLE);

                if (i == task.notes.size() - 1) {
                    viewHolder.line1.setVisibility(View.GONE);
                }

                if (note != null) {
                    viewHolder.llAttachmentContainer1.removeAllViews();
                    for (NoteModel.Media ad : note.media) {
                        ImageView iv = getImageView(ad, viewHolder.llAttachmentContainer1);
                        viewHolder.llAttachmentContainer1.addView(iv);
                    }
                }
            }

            // Every row gets the same title. Only the icon and colour vary by position.
            viewHolder.space_title.setText(R.string.repair_status_updates);

            // TextUtils.isEmpty treats null and "" alike, so a body in either state hides the text
            // view.
            if (TextUtils.isEmpty(note.body)) {
                viewHolder.space_body.setVisibility(View.GONE);
            } else {
                viewHolder.space_body.setVisibility(View.VISIBLE);
                viewHolder.space_body.setText(note.body);
            }

            // The date pattern comes from a string resource, so it can differ by locale.
            viewHolder.created_at.setText(DateUtils2.formatDate(note.getCreated_at(), CustomerApplication.getString2(R.string.yyyy_MM_dd)));

            return view;
        }

        /**
         * Holds one row's views. ButterKnife.bind fills the fields through the generated row
         * binding.
         */
        class ViewHolder {

            @BindView(R.id.item_line)
            View line;
            @BindView(R.id.item_line1)
            View line1;
            @BindView(R.id.item_icon)
            ImageView item_icon;
            @BindView(R.id.item_icon1)
            ImageView item_icon1;
            @BindView(R.id.space_title)
            TextView space_title;
            @BindView(R.id.space_body)
            TextView space_body;
            @BindView(R.id.created_at)
            TextView created_at;
            @BindView(R.id.ll_attachment_container1)
            LinearLayout llAttachmentContainer1;

            public ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * Builds one thumbnail for a task attachment. It is inflated with the container as parent but
     * not attached, so the caller adds it. Tapping it opens the image viewer with the attachment
     * URL.
     */
    private ImageView getImageView(final AttachmentModel ad, LinearLayout llAttachmentContainer) {
        ImageView iv = (ImageView) LayoutInflater.from(getActivity()).inflate(R.layout.item_task_image, llAttachmentContainer, false);
        loadingPictures(ad.url, iv);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, DensityUtil.dpToPx(getActivity(), 12.0F), 0, 0);
        iv.setLayoutParams(lp);
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Navigator.openImageViewer(getActivity(), ad.url);
            }
        });
        // This is the params object set just above, and setMargins rewrites all four sides. The
        // result is a 0 top margin and a 10dp right margin: the earlier 12dp top margin does not
        // survive.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) iv.getLayoutParams();
        params.setMargins(0, 0, DensityUtil.dpToPx(getActivity(), 10.0F), 0);
        iv.setLayoutParams(params);
        return iv;
    }

    /**
     * Same steps as the attachment version, but for a note's media item. It also ends with only a
     * 10dp right margin.
     */
    private ImageView getImageView(final NoteModel.Media ad, LinearLayout llAttachmentContainer) {
        ImageView iv = (ImageView) LayoutInflater.from(getActivity()).inflate(R.layout.item_task_image, llAttachmentContainer, false);
        loadingPictures(ad.url, iv);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, DensityUtil.dpToPx(getActivity(), 12.0F), 0, 0);
        iv.setLayoutParams(lp);
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Navigator.openImageViewer(getActivity(), ad.url);
            }
        });
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) iv.getLayoutParams();
        params.setMargins(0, 0, DensityUtil.dpToPx(getActivity(), 10.0F), 0);
        iv.setLayoutParams(params);
        return iv;
    }
}
