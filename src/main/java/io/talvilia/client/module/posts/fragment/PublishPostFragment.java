/*
 * Builds a screen for composing a post from text and up to maxCount picked images, then uploads
 * the images to Qiniu storage and creates the post through the app's API. pathList is the one list
 * shared with the grid adapter: it holds the picked paths plus an optional trailing ADD_IMAGES
 * entry, so changing it and calling notifyDataSetChanged redraws the grid. Tapping a grid cell
 * opens MultiImageSelector1, and onActivityResult rebuilds pathList from the returned mSelectPath.
 * The apply button runs getUploadToken, then uploadImage, which fills qiniu_url, then send, which
 * finishes the activity and posts an EmptyEvent. A size listener on frame compares the visible
 * window height with a first-seen baseline to show or hide rl, alongside the emoticon panel
 * toggles.
 */
package io.talvilia.client.module.posts.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.qiniu.android.common.Zone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import io.talvilia.client.R;
import io.talvilia.client.base.CustomerApplication;
import io.talvilia.client.base.CustomerBaseFragment;
import io.talvilia.client.event.EmptyEvent;
import io.talvilia.client.fragment.ImageListFragment;
import io.talvilia.client.helper.ActivityStateUtil;
import io.talvilia.client.helper.DensityUtil;
import io.talvilia.client.helper.SystemUtils;
import io.talvilia.client.model.CommonResult;
import io.talvilia.client.model.PostModel;
import io.talvilia.client.util.ErrorUtil;
import io.talvilia.client.util.MultiImageSelector1;
import io.talvilia.client.util.TimeFormattingUtil;
import io.talvilia.client.util.Tips;
import io.talvilia.client.view.CustomFrameLayout;
import io.talvilia.client.view.NoScrollGridView;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PublishPostFragment extends CustomerBaseFragment implements ImageListFragment.OnDeleteListener {
    /**
     * Entry that marks the add-photo tile in pathList; real entries are file paths, and the two
     * kinds are told apart by equals.
     */
    private final String ADD_IMAGES = "add_images";
    /**
     * Request code given to selector.start and checked again in onActivityResult.
     */
    private static final int REQUEST_IMAGE = 2;
    /**
     * Last list returned by the picker, stored in onActivityResult and null until then; the delete
     * button edits it, and the next picker launch gets it through origin.
     */
    ArrayList<String> mSelectPath;
    @BindView(R.id.release_title)
    TextView releaseTitle;
    @BindView(R.id.img_list)
    NoScrollGridView imgList;
    @BindView(R.id.content)
    EditText content;
    @BindView(R.id.frame)
    CustomFrameLayout frame;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.emoticon_picker)
    LinearLayout emoticon_picker;
    @BindView(R.id.emotion)
    ImageView emotion;
    @BindView(R.id.emotion1)
    ImageView emotion1;
    private int count = 0;
    /**
     * Built over pathList itself, so edits to pathList show up after notifyDataSetChanged.
     */
    PublishPostAdapter adapter;
    ArrayList<String> pathList;
    /**
     * Image limit given to the picker and used in every sentinel rule below.
     */
    int maxCount = 9;
    /**
     * Replaced from the fragment arguments in onCreateView and sent as the post's category.
     */
    private String category = "normal";

    MultiImageSelector1 selector;
    /**
     * Full URLs (domain + key) of images uploaded in the current batch; cleared before each batch
     * and read by send.
     */
    ArrayList<String> qiniu_url;
    /**
     * Set once a shrunken visible height is seen or emotion1 is tapped; hiding rl when the height
     * returns to the baseline requires it.
     */
    boolean isKeyboard = false;
    /**
     * Visible window height captured on the first size callback, used as the no-keyboard baseline.
     */
    int screen;
    Rect r = new Rect();
    /**
     * Counts size callbacks; only its first value, 0, changes behaviour by taking the baseline.
     */
    int flag = 0;
    protected Handler uiHandler;


    /**
     * Draws each pathList entry as a 120dp centre-cropped cell; the add-photo tile has no delete
     * button, while photo cells show one that removes the photo from the selection.
     */
    class PublishPostAdapter extends BaseAdapter {
        private List<String> list;
        private Context context = null;


        public PublishPostAdapter(Context mContext, List<String> list) {
            this.list = list;
            this.context = mContext;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Kept final so the delete listener below removes the path this cell was drawn for.
            final String path = list.get(position);
            ViewHolder holder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.community_img_view_item_delete, null);
                holder = new ViewHolder();
                holder.img_icon = (ImageView) convertView.findViewById(R.id.img_icon);
                holder.common_delete = (ImageView) convertView.findViewById(R.id.common_delete);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Reset on every call because a recycled convertView may still show the delete button
            // from another cell.
            holder.common_delete.setVisibility(View.GONE);
            // A single entry is drawn as the add-photo tile whatever its value; onCreateView
            // starts pathList this way with only ADD_IMAGES.
            if (list.size() == 1) {
                Glide.with(getActivity().getApplicationContext())
                        .load(R.drawable.icon_add_photo)
                        .centerCrop()
                        .override(DensityUtil.dp2px(context, 120.0F), DensityUtil.dp2px(context, 120.0F))
                        .into(holder.img_icon);
            } else {
                // With at most maxCount entries, only a last entry equal to ADD_IMAGES is the
                // tile; e.g. 3 photos plus the marker give size 4, so position 3 shows the add
                // icon and positions 0–2 show photos with delete buttons.
                if (list.size() <= maxCount) {
                    if (position == (list.size() - 1) && path.equals(ADD_IMAGES)) {
                        Glide.with(getActivity().getApplicationContext())
                                .load(R.drawable.icon_add_photo)
                                .centerCrop()
                                .override(DensityUtil.dp2px(context, 120.0F), DensityUtil.dp2px(context, 120.0F))
                                .into(holder.img_icon);
                    } else {
                        holder.common_delete.setVisibility(View.VISIBLE);
                        Glide.with(getActivity().getApplicationContext())
                                .load(path)
                                .error(R.drawable.placeholder)
                                .centerCrop()
                                .override(DensityUtil.dp2px(context, 120.0F), DensityUtil.dp2px(context, 120.0F))
                                .into(holder.img_icon);
                    }
                } else {
                    // Above maxCount entries every position is loaded as a photo path with a
                    // delete button and no error placeholder.
                    holder.common_delete.setVisibility(View.VISIBLE);
                    Glide.with(getActivity().getApplicationContext())
                            .load(path)
                            .centerCrop()
                            .override(DensityUtil.dp2px(context, 120.0F), DensityUtil.dp2px(context, 120.0F))
                            .into(holder.img_icon);
                }
            }
            holder.common_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes every copy of this path from mSelectPath, so that list and the next
                    // picker launch agree with the grid.
                    Iterator<String> iterator = mSelectPath.iterator();
                    while (iterator.hasNext()) {
                        String i = iterator.next();
                        if (path.equals(i)) {
                            iterator.remove();
                        }
                    }
                    // Rebuilds the grid from mSelectPath: maxCount + 1 entries drop the marker,
                    // otherwise it is appended if absent; e.g. deleting one of 9 photos leaves 8,
                    // and the marker makes 9 cells with the tile last.
                    pathList.clear();
                    pathList.addAll(0, mSelectPath);
                    if (pathList.size() == maxCount + 1) {
                        pathList.remove(ADD_IMAGES);
                    } else if (!pathList.contains(ADD_IMAGES)) {
                        pathList.add(ADD_IMAGES);
                    }
                    adapter.notifyDataSetChanged();
                }
            });
            return convertView;
        }

        class ViewHolder {
            ImageView img_icon, common_delete;
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        View v = inflater.inflate(R.layout.publish_post_fragment, null);
        ButterKnife.bind(this, v);

        setStatusBar(getActivity(), false, false);
        uiHandler = new Handler();
        // Starts with just the marker, so the grid opens as a single add-photo tile.
        pathList = new ArrayList<String>();
        qiniu_url = new ArrayList<String>();
        pathList.add(ADD_IMAGES);
        count = maxCount;
        adapter = new PublishPostAdapter(getContext(), pathList);
        imgList.setAdapter(adapter);
        // Any cell opens the picker, photo cells included, not only the add tile.
        imgList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (ActivityStateUtil.isActive(getActivity())) {
                    String path = pathList.get(position);
                    selector = MultiImageSelector1.create(getActivity());
                    selector.showCamera(true);
                    selector.count(maxCount);
                    selector.multi();
                    // Hands back the previous selection, which is still null before the first
                    // picker result.
                    selector.origin(mSelectPath);
                    // The chosen paths come back to onActivityResult under REQUEST_IMAGE.
                    selector.start(getActivity(), PublishPostFragment.this, REQUEST_IMAGE);
                }
            }
        });
        // Arguments must exist and carry "category"; if either is missing, category.equals throws
        // a NullPointerException.
        Bundle bundle = getArguments();
        category = bundle.getString("category");
        // Only the exact value "normal" gets the ordinary title; any other category gets the
        // demand title.
        if (category.equals("normal")) {
            releaseTitle.setText(R.string.ordinary);
        } else {
            releaseTitle.setText(R.string.demand);
        }
        initToolbar();

        return v;

    }

    @Override
    public void initToolbar() {
        // Each size change of frame re-reads the visible window area and positions and shows or
        // hides rl according to how far it shrank from the baseline.
        frame.setOnSizeChangedListener(new CustomFrameLayout.OnSizeChangedListener() {
            @Override
            public void onSizeChanged(int w, int h, int oldw, int oldh) {
               // On the first callback the current visible height becomes the baseline in screen.
               if(flag==0){
                   frame.getWindowVisibleDisplayFrame(r);
                   //应用可以显示的区域。此处包括应用占用的区域，
                   //包括标题栏不包括状态栏.
                   screen = (r.height());
               }
                frame.getWindowVisibleDisplayFrame(r);
                //应用可以显示的区域。此处包括应用占用的区域，
                //包括标题栏不包括状态栏.
                int height = r.height();
                // rl sits at the bottom with a top margin equal to the lost height; e.g. baseline
                // 1800 and current 1100 give a margin of 700, and a restored height gives 0.
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT);
                lp.gravity = Gravity.BOTTOM;
                lp.topMargin = screen - height;
                rl.setLayoutParams(lp);

                // A height below the baseline is taken as the soft keyboard being up.
                if (height < screen) {
                    //键盘弹起
                    isKeyboard = true;
                    rl.setVisibility(View.VISIBLE);
                }

                //键盘回收
                if (height == screen && isKeyboard) {
                    // Equal height after a keyboard was seen hides rl; isKeyboard is not reset
                    // here, so later equal heights hide it again.
                    rl.setVisibility(View.GONE);
                }
               flag++;
            }
        });
        // Tapping the text field closes the emoticon panel so it does not stay open under the
        // keyboard.
        content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (emoticon_picker.getVisibility() == View.VISIBLE) {
                    emoticon_picker.setVisibility(View.GONE);
                }
            }
        });
        emotion1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks the keyboard as up before it opens, so the next return to baseline height
                // hides rl.
                isKeyboard = true;
                SystemUtils.showKeyboardSoon(content);
                if (emoticon_picker.getVisibility() == View.VISIBLE) {
                    emoticon_picker.setVisibility(View.GONE);
                }
            }
        });

        emotion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (isKeyboard) {
                    isKeyboard = false;
                    SystemUtils.showKeyboardSoon(content);
                }
                // Toggles the emoticon panel; when opening, it focuses the text and sets the panel
                // visible both at once and again through showEmojiRunnable 200 ms later.
                if (emoticon_picker.getVisibility() == View.VISIBLE) {
                    emoticon_picker.setVisibility(View.GONE);
                } else {
                    content.requestFocus();
                    uiHandler.postDelayed(showEmojiRunnable, 200);
                    emoticon_picker.setVisibility(View.VISIBLE);
                }
            }
        });

        content.addTextChangedListener(new TextWatcher() {

            private int start;
            private int count;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                this.start = start;
                this.count = count;

            }

            @Override
            public void afterTextChanged(Editable s) {
                int cursorPos;
                // 取得当前EditText光标所在位置
                cursorPos = content.getSelectionEnd();
                // 将此TextChangedListener暂时从EditText中删除
                content.removeTextChangedListener(this);
                // 设置EditText的光标位置
                content.setSelection(cursorPos);
                // 重新标册一个TextChangedListener
                content.addTextChangedListener(this);
            }
        });

    }

    /**
     * Posted on uiHandler by the emotion button to make the panel visible again after its delay.
     */
    Runnable showEmojiRunnable = new Runnable() {
        @Override
        public void run() {
            emoticon_picker.setVisibility(View.VISIBLE);
        }
    };

    /**
     * One handler for both buttons, reached through the debounced listeners set up in the
     * generated binding.
     */
    @OnClick({R.id.cancel, R.id.apply_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                getActivity().finish();
                break;
            case R.id.apply_button:
                SystemUtils.hideKeyboard(getActivity());
                // Posting needs at least one photo or non-empty text; pathList size above 1 means
                // there is more than the lone marker, e.g. 1 photo plus marker is size 2, while
                // only the marker with blank text shows the tip.
                if (pathList.size() > 1 || !TextUtils.isEmpty(content.getText().toString())) {
                    showProgressDialog();
                    // The token is fetched even when no images are selected; the text-only case is
                    // handled in the callback.
                    getUploadToken();
                } else {
                    Tips.showShort(getActivity(), CustomerApplication.getString2(R.string.please_input_content));
                }
                break;
        }
    }

    /**
     * Asks the API for an upload token; on success it clears qiniu_url and strips the marker, then
     * uploads if photos remain or sends with an empty URL list. Both error paths close the
     * progress dialog and report the error.
     */
    private void getUploadToken() {
        Call<CommonResult> getUploadToken = getTalviliaApi().getUploadToken();
        getUploadToken.enqueue(new Callback<CommonResult>() {
            @Override
            public void onResponse(Call<CommonResult> call, Response<CommonResult> response) {
                if (response.isSuccessful()) {
                    CommonResult result = response.body();
                    qiniu_url.clear();
                    // Leaves only real paths in pathList, which then goes to uploadImage as files;
                    // the grid is not notified of this change.
                    pathList.remove(ADD_IMAGES);
                    if (pathList.size() > 0) {
                        uploadImage(result, pathList);
                    } else {
                        send(qiniu_url);
                    }
                } else {
                    dismissProgressDialog();
                    ErrorUtil.handleError(getActivity(), response);
                }

            }

            @Override
            public void onFailure(Call<CommonResult> call, Throwable t) {
                dismissProgressDialog();
                ErrorUtil.handleError(getActivity(), t);
            }
        });
    }


    /**
     * Uploads each file with a time-based key plus its index so keys stay distinct within one
     * batch. The post is sent once qiniu_url has as many entries as files; URLs arrive in
     * completion order, not selection order, and a failed upload stops the post from being sent.
     */
    final void uploadImage(final CommonResult result, final List<String> files) {
        // One UploadManager is built per batch and shared by every put in the loop below.
        Configuration config = new Configuration.Builder()
                .zone(Zone.zone1)
                .build();
        Log.i(TAG, "七牛选择华北机房");
        UploadManager uploadManager = new UploadManager(config);
        for (int i = 0; i < files.size(); i++) {
            // Index suffix keeps keys apart within a batch; e.g. files 0 and 1 get the generated
            // name followed by "0" and "1".
            String key = TimeFormattingUtil.generateFileName() + i;
            String path = files.get(i);
            uploadManager.put(path, key, result.token,
                    new UpCompletionHandler() {
                        @Override
                        public void complete(String key, ResponseInfo info, JSONObject response) {
                            // A failed file closes the dialog and returns without adding a URL,
                            // while the other puts in the batch keep running.
                            if (!info.isOK()) {
                                Log.e(TAG, "upload error: " + info.error);
                                dismissProgressDialog();
                                return;
                            }
                            // Domain and key are joined as they stand, with no separator added
                            // between them.
                            qiniu_url.add(result.domain + key);
                            // files is the live pathList, so the count check compares URLs with
                            // the paths left after the marker was removed.
                            if (files.size() == qiniu_url.size()) {
                                for (String url : qiniu_url) {
                                    Log.i(TAG, "URL: - " + url);
                                }
                                send(qiniu_url);
                            }

                        }
                    }, null);
        }
    }

    /**
     * Builds the form fields for createPost: an empty create_address, comma-joined image URLs, the
     * category and the current text.
     */
    final void send(List<String> qiniu_url) {
        Map<String, String> params = new HashMap<>();
        String create_address = "";
        params.put("create_address", create_address);
        // The images field is left out when no URLs exist; when present it keeps a trailing comma,
        // e.g. "a,b,".
        if (qiniu_url.size() > 0) {
            StringBuilder builder = new StringBuilder();
            for (String url : qiniu_url) {
                builder.append(url).append(",");
            }
            params.put("images", builder.toString());
        }
        params.put("category", category);
        params.put("content", content.getText().toString());
        Call<PostModel> post = getTalviliaApi().createPost(params);
        post.enqueue(new Callback<PostModel>() {
            @Override
            public void onResponse(Call<PostModel> call, Response<PostModel> response) {
                dismissProgressDialog();
                if (response.isSuccessful()) {
                    PostModel model = response.body();
                    // A successful response with a body finishes the screen and broadcasts
                    // EmptyEvent; a null body only closes the dialog.
                    if (model != null) {
                        getActivity().finish();
                        EventBus.getDefault().post(new EmptyEvent());
                    }
                } else {
                    ErrorUtil.handleError(getActivity(), response);
                }

            }

            @Override
            public void onFailure(Call<PostModel> call, Throwable t) {
                dismissProgressDialog();
                ErrorUtil.handleError(getActivity(), t);
            }
        });
    }

    /**
     * Delete callback from ImageListFragment: removes the entry at position, adds the marker back
     * if it is gone, and redraws; mSelectPath is not touched here.
     */
    @Override
    public void onDelete(int position) {
        count++;
        pathList.remove(position);
        if (!pathList.contains(ADD_IMAGES)) {
            pathList.add(ADD_IMAGES);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only picker results for REQUEST_IMAGE that ended with RESULT_OK and carry data are
        // handled; any other result leaves the grid as it was.
        if (requestCode == REQUEST_IMAGE && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                // The result must carry a "select_result" string list; addAll below needs it to be
                // non-null.
                mSelectPath = data.getStringArrayListExtra("select_result");
                pathList.clear();
                pathList.addAll(0, mSelectPath);
                // At maxCount or more photos the add tile is dropped, otherwise it is appended;
                // e.g. 4 photos give 5 entries with the tile last, and 9 give 9 photos with no
                // tile and the limit tip.
                if (pathList.size() >= maxCount) {
                    pathList.remove(ADD_IMAGES);
                } else if (!pathList.contains(ADD_IMAGES)) {
                    pathList.add(ADD_IMAGES);
                }
                // maxCount entries means the picker returned a full set, so no slots remain.
                if (pathList.size() >= maxCount) {
                    count = 0;
                    if (pathList.size() >= maxCount) {
                        Tips.showShort(getActivity(), CustomerApplication.getString2(R.string.max_nine_images));
                    }
                } else {
                    // Counts real photos to set count: with 4 photos the last entry is the marker,
                    // so size is 4 and count becomes 5; only the marker gives size 0 and count 9.
                    int size = 0;
                    if (pathList.size() == 1||pathList.size()>maxCount+1) {
                        size = 0;
                    } else {
                        if (pathList.get(pathList.size() - 1).equals(ADD_IMAGES)) {
                            size = pathList.size() - 1;
                        } else {
                            size = maxCount;
                        }
                    }
                    count = maxCount - size;
                }
                adapter.notifyDataSetChanged();
            }
        }
    }
}
