/*
 * Shows one task's details: a header with subject, state, location, age, latest note and
 * attachment thumbnails, above a timeline list with one row per note. onCreateView reads the task
 * id from the "TAG_TASK_MODEL" extra, attaches an empty note adapter and requests the task through
 * TaskDetailCallback. While task is null the adapter reports no rows. initToolbar fills the header
 * from task, so the header shows data only when it runs after task is set. Thumbnails for
 * attachments and for note media are built the same way and differ only in the click listener they
 * get.
 */
package io.talvilia.client.fragment;

import android.os.Bundle;
import android.text.TextUtils;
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
import io.talvilia.client.model.AttachmentModel;
import io.talvilia.client.model.NoteModel;
import io.talvilia.client.model.TaskModel;
import io.talvilia.client.util.TimeUtils;

public class TaskDetailFragment extends CustomerBaseFragment {
    @BindView(R.id.toolbar)
    RelativeLayout mToolbar;
    @BindView(R.id.title_details)
    TextView title_details;
    @BindView(R.id.location_name)
    TextView location_name;
    @BindView(R.id.state)
    TextView state;
    @BindView(R.id.tv_created_at)
    TextView tv_created_at;
    @BindView(R.id.tv_first_note)
    TextView tv_first_note;
    @BindView(R.id.list_details)
    ListView list_details;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.ll_attachment_container)
    LinearLayout llAttachmentContainer;
    /**
     * Null until the task is assigned, and the adapter and initToolbar both check it before
     * reading.
     */
    public TaskModel task;
    public TaskNoteListAdapter noteAdapter;
    final String tag = this.getClass().getSimpleName();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated with a null parent, so the root's layout params from XML are not applied.
        View view = inflater.inflate(R.layout.fragment_task_details, null);
        ButterKnife.bind(this, view);
        String taskId = (String)optExtra("TAG_TASK_MODEL");
        // The adapter starts empty because task is still null, and its count grows once task is
        // set and the list is refreshed.
        noteAdapter = new TaskNoteListAdapter();
        list_details.setAdapter(noteAdapter);
        loadTask(taskId);
        return view;
    }


    @Override
    public void initToolbar() {
        initTitleAndBack(mToolbar, CustomerApplication.getString2(R.string.report_details));
        // With task null only the title is set.
        if(task != null){
            if (task.state != null) {
                state.setText(task.state.name);
                // Both the text colour and the badge image come from the state's resource ids.
                state.setTextColor(getResources().getColor(task.state.colorRes));
                image.setImageResource(task.state.bgRes);
            }
            // Shows how long ago the task was created, using DateUtils2.timeAgo.
            tv_created_at.setText(DateUtils2.timeAgo(task.getCreated_at()));
            title_details.setText(task.subject);
            if (task.location != null && !TextUtils.isEmpty(task.location.name)) {
                location_name.setText(task.location.name);
            }
            // The latest note line shows only when its text is non-empty, as "date: note".
            // Otherwise the line is hidden.
            if (task.latest_note != null && !TextUtils.isEmpty(task.latest_note.generate_operation_notes)) {
                tv_first_note.setVisibility(View.VISIBLE);
                String date = TimeUtils.getDateWeekString1(task.latest_note.getCreated_at());
                tv_first_note.setText(date + ": " + task.latest_note.generate_operation_notes);
            } else {
                tv_first_note.setVisibility(View.GONE);
            }
            // Each call adds the thumbnails again without clearing the container first.
            if(task.hasAttachments()){

                for (AttachmentModel attachmentModel : task.attachments) {
                    ImageView imageView = createAttachmentView(attachmentModel, llAttachmentContainer);
                    llAttachmentContainer.addView(imageView);
                }
            }
        }
    }

    private void loadTask(String id) {
        getTalviliaApi().getTask(id).enqueue(new TaskDetailCallback(this));
    }



    /**
     * Builds one attachment thumbnail. The first params give a 12dp top margin, but the margins
     * are then reset to 0, 0, 10dp, 0, so only the 10dp right margin remains.
     */
    private ImageView createAttachmentView(AttachmentModel attachment, LinearLayout llAttachmentContainer) {
        ImageView imageView = (ImageView) LayoutInflater.from(getActivity()).inflate(R.layout.item_task_image, llAttachmentContainer, false);
        loadingPictures(attachment.url, imageView);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // This top margin is overwritten a few lines below.
        params.setMargins(0, DensityUtil.dpToPx(getActivity(), 12.0F), 0, 0);
        imageView.setLayoutParams(params);
        imageView.setOnClickListener(new AttachmentClickListener(this,attachment));
        ViewGroup.MarginLayoutParams marginLayoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        marginLayoutParams.setMargins(0, 0, DensityUtil.dpToPx(getActivity(), 10.0F), 0);
        imageView.setLayoutParams(marginLayoutParams);
        return imageView;

    }

    /**
     * Same construction as createAttachmentView but for note media, with NoteMediaClickListener on
     * click. Its final margins are also 0, 0, 10dp, 0.
     */
    private ImageView createMediaView(NoteModel.Media media, LinearLayout llAttachmentContainer) {
        ImageView imageView = (ImageView) LayoutInflater.from(getActivity()).inflate(R.layout.item_task_image, llAttachmentContainer, false);
        loadingPictures(media.url, imageView);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, DensityUtil.dpToPx(getActivity(), 12.0F), 0, 0);
        imageView.setLayoutParams(params);
        imageView.setOnClickListener(new NoteMediaClickListener(this,media));
        ViewGroup.MarginLayoutParams marginLayoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        marginLayoutParams.setMargins(0, 0, DensityUtil.dpToPx(getActivity(), 10.0F), 0);
        imageView.setLayoutParams(marginLayoutParams);
        return imageView;

    }

    /**
     * Draws the notes as a vertical timeline. In each row, line is the segment above the icon and
     * line1 the segment below.
     */
    class TaskNoteListAdapter extends BaseAdapter{

        /**
         * Holds the row's views. It is stored in the row tag so recycled rows skip the Butter
         * Knife lookup.
         */
        class ViewHolder {
            @BindView(R.id.space_title)
            TextView space_title;
            @BindView(R.id.space_body)
            TextView space_body;
            @BindView(R.id.created_at)
            TextView created_at;
            @BindView(R.id.line)
            View line;
            @BindView(R.id.item_icon)
            ImageView item_icon;
            @BindView(R.id.item_icon1)
            ImageView item_icon1;
            @BindView(R.id.line1)
            View line1;
            @BindView(R.id.ll_attachment_container)
            LinearLayout llAttachmentContainer1;

            public ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }

        @Override
        public int getCount() {
            // Zero while task is null, so getView and getItem, which read task without a check,
            // are not reached before the task loads.
            return task == null ? 0 : task.notes.size();
        }

        @Override
        public Object getItem(int position) {
            return task.notes.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if (convertView == null) {
                // A null parent means the row's layout params from XML are not applied.
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.task_details_item, null, false);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            NoteModel noteModel = task.notes.get(position);
            // Both segments are reset to visible on every bind, because recycled rows may have had
            // them hidden.
            viewHolder.line.setVisibility(View.VISIBLE);
            viewHolder.line1.setVisibility(View.VISIBLE);
            // Row 0 gets the green complete icon and no top segment. Row 1 gets the blue ongoing
            // icon. Later rows use the plain item_icon1. For example, with three notes row 2 hides
            // its bottom segment, and with one note row 0 hides both segments.
            if (position == 0) {
                viewHolder.item_icon.setVisibility(View.VISIBLE);
                viewHolder.item_icon1.setVisibility(View.GONE);
                viewHolder.line.setVisibility(View.GONE);
                viewHolder.item_icon.setBackgroundResource(R.drawable.icon_complete);
                viewHolder.space_title.setTextColor(getResources().getColor(R.color.color_green));
                if(noteModel != null){
                    // The media container is cleared before the thumbnails are added, so a
                    // recycled row does not keep another note's images.
                    viewHolder.llAttachmentContainer1.removeAllViews();
                    for (NoteModel.Media media : noteModel.media) {
                        ImageView imageView = createMediaView(media, viewHolder.llAttachmentContainer1);
                        viewHolder.llAttachmentContainer1.addView(imageView);
                    }
                }
                if (task.notes.size() == 1) {
                    viewHolder.line1.setVisibility(View.GONE);
                }
            } else if (position == 1) {
                viewHolder.item_icon.setVisibility(View.VISIBLE);
                viewHolder.item_icon1.setVisibility(View.GONE);
                viewHolder.item_icon.setBackgroundResource(R.drawable.icon_ongoing_blue);
                viewHolder.space_title.setTextColor(getResources().getColor(R.color.color_blue));
                if(noteModel != null){
                    viewHolder.llAttachmentContainer1.removeAllViews();
                    for (NoteModel.Media media : noteModel.media) {
                        ImageView imageView = createMediaView(media, viewHolder.llAttachmentContainer1);
                        viewHolder.llAttachmentContainer1.addView(imageView);
                    }
                }
            } else {
                viewHolder.item_icon.setVisibility(View.GONE);
                viewHolder.item_icon1.setVisibility(View.VISIBLE);
                // Only the last row hides the segment below its icon, which ends the timeline.
                if (position == task.notes.size() - 1) {
                    viewHolder.line1.setVisibility(View.GONE);
                }
                if(noteModel != null){
                    viewHolder.llAttachmentContainer1.removeAllViews();
                    for (NoteModel.Media media : noteModel.media) {
                        ImageView imageView = createMediaView(media, viewHolder.llAttachmentContainer1);
                        viewHolder.llAttachmentContainer1.addView(imageView);
                    }
                }
            }
            viewHolder.space_title.setText(noteModel.generate_operation_notes);
            // An empty body hides the body view, so the row shrinks to the title and the date.
            if (TextUtils.isEmpty(noteModel.body)) {
                viewHolder.space_body.setVisibility(View.GONE);
            } else {
                viewHolder.space_body.setVisibility(View.VISIBLE);
                viewHolder.space_body.setText(noteModel.body);
            }
            // The date pattern comes from a string resource and is passed to
            // DateUtils2.formatDate.
            viewHolder.created_at.setText(DateUtils2.formatDate(noteModel.getCreated_at(), CustomerApplication.getString2(R.string.yyyy_MM_dd)));
            return convertView;
        }


    }
}
