/*
 * Lets the user pick device pictures from a grid and reports each pick to the host activity
 * through Callback. loadImages queries MediaStore once, filling all (every path, newest first) and
 * folders (paths grouped by parent directory). The list images is what the grid shows; the folder
 * popup resets it either to all or to one folder's paths. GridAdapter shifts positions by one when
 * the camera cell is shown, and a tap goes to the camera, to the single-pick callback, or to the
 * multi-pick toggle that edits selected. The camera path keeps its target in tmpFile for
 * onActivityResult.
 */
package io.talvilia.client.module.Util.fragment;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import io.talvilia.client.R;
import io.talvilia.client.adapter.FolderAdapter;
import io.talvilia.client.bean.Folder;
import io.talvilia.client.filter.AppStorage;
import io.talvilia.client.module.Util.activity.ImageSelectorActivity;
import io.talvilia.client.util.Tips;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Grid of the device's pictures, newest first, with an optional camera cell in front; the folder
 * button narrows it to one folder. Single mode returns the tapped picture; multi mode toggles
 * pictures up to the maximum count.
 */
public class MultiImageSelectorFragment extends Fragment {
    private static final int REQUEST_CAMERA = 100;

    public interface Callback {
        void onSingleImageSelected(String path);

        void onImageSelected(String path);

        void onImageUnselected(String path);

        void onCameraShot(File imageFile);
    }

    private Callback callback;
    private final List<String> all = new ArrayList<>();
    private final List<String> images = new ArrayList<>();
    /**
     * Keyed by directory path; insertion order keeps folders in the order their newest picture was
     * met, so the folder holding the most recent picture comes first.
     */
    private final Map<String, Folder> folders = new LinkedHashMap<>();
    private FolderAdapter folderAdapter;
    private ListPopupWindow folderPopup;
    /**
     * Paths ticked in multi mode; this may be replaced by the caller's default_result list, which
     * the grid then edits in place.
     */
    private ArrayList<String> selected = new ArrayList<>();
    private int maxCount;
    private int mode;
    private boolean showCamera;
    private File tmpFile;
    private final GridAdapter adapter = new GridAdapter();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement Callback; any other host fails here with
        // ClassCastException.
        callback = (Callback) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_multi_image_selector, container, false);
        Bundle args = getArguments();
        // Defaults when the arguments lack a key: 9 pictures, single mode, no camera cell.
        // Arguments must be set, or getArguments returns null and this throws.
        maxCount = args.getInt(ImageSelectorActivity.EXTRA_SELECT_COUNT, 9);
        mode = args.getInt(ImageSelectorActivity.EXTRA_SELECT_MODE, ImageSelectorActivity.MODE_SINGLE);
        showCamera = args.getBoolean(ImageSelectorActivity.EXTRA_SHOW_CAMERA, false);
        if (args.getStringArrayList("default_result") != null) {
            selected = args.getStringArrayList("default_result");
        }
        GridView grid = (GridView) view.findViewById(R.id.grid);
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                String path = (String) adapter.getItem(position);
                // Only the camera cell yields a null item. In multi mode a tapped path that is
                // already selected is removed first, so unselecting works even at the limit; e.g.
                // with maxCount 9 and 9 picked, a new path shows the limit tip and is not added.
                if (path == null) {
                    openCamera();
                } else if (mode == ImageSelectorActivity.MODE_SINGLE) {
                    callback.onSingleImageSelected(path);
                } else if (selected.remove(path)) {
                    callback.onImageUnselected(path);
                    adapter.notifyDataSetChanged();
                } else if (selected.size() >= maxCount) {
                    Tips.showShort(getActivity(), R.string.max_nine_images);
                } else {
                    selected.add(path);
                    callback.onImageSelected(path);
                    adapter.notifyDataSetChanged();
                }
            }
        });
        folderAdapter = new FolderAdapter(getActivity());
        final TextView category = (TextView) view.findViewById(R.id.category_btn);
        category.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFolders(category);
            }
        });
        loadImages();
        return view;
    }

    private void showFolders(final TextView category) {
        // The popup is built once, on the first tap, and reused; its anchor and listener keep the
        // category view passed that first time.
        if (folderPopup == null) {
            folderPopup = new ListPopupWindow(getActivity());
            folderPopup.setAnchorView(category);
            folderPopup.setAdapter(folderAdapter);
            folderPopup.setModal(true);
            folderPopup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    folderAdapter.setSelectedPosition(position);
                    Folder folder = folderAdapter.getFolder(position);
                    images.clear();
                    // A null folder from the adapter is treated as the all-pictures entry.
                    if (folder == null) {
                        images.addAll(all);
                        category.setText(R.string.all_image);
                    } else {
                        for (Folder.Image image : folder.images) images.add(image.path);
                        category.setText(folder.name);
                    }
                    adapter.notifyDataSetChanged();
                    folderPopup.dismiss();
                }
            });
        }
        folderPopup.show();
    }

    private void loadImages() {
        // Only the file path column is requested, rows with size 0 are skipped, and DATE_ADDED
        // DESC puts the newest first. A null cursor leaves the grid and the folder list empty.
        Cursor cursor = getActivity().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, MediaStore.Images.Media.SIZE + ">0", null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor == null) return;
        while (cursor.moveToNext()) {
            String path = cursor.getString(0);
            // Paths whose file no longer exists are dropped, so each entry in all and in folders
            // points to a file present at load time.
            if (path == null || !new File(path).exists()) continue;
            all.add(path);
            Folder.Image image = new Folder.Image();
            image.path = path;
            // E.g. /sdcard/DCIM/Camera/a.jpg goes to the folder keyed /sdcard/DCIM/Camera and
            // named Camera; the first picture met, which is the newest, becomes its cover.
            String dir = new File(path).getParent();
            Folder folder = folders.get(dir);
            if (folder == null) {
                folder = new Folder();
                folder.name = new File(dir).getName();
                folder.cover = image;
                folder.images = new ArrayList<>();
                folders.put(dir, folder);
            }
            folder.images.add(image);
        }
        cursor.close();
        // The grid starts on all pictures; the folder adapter gets a copy of the folders in their
        // map order.
        images.addAll(all);
        folderAdapter.setFolders(new ArrayList<>(folders.values()));
        adapter.notifyDataSetChanged();
    }

    private void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (intent.resolveActivity(getActivity().getPackageManager()) == null) {
            Tips.showShort(getActivity(), R.string.msg_no_camera);
            return;
        }
        // The file name is the current time in milliseconds; tmpFile is kept so onActivityResult
        // can report or delete it.
        tmpFile = new File(AppStorage.getPhotoDir(getActivity()).getPath(), System.currentTimeMillis() + ".jpg");
        Uri uri;
        if (Build.VERSION.SDK_INT >= 24) {
            ContentValues values = new ContentValues(1);
            values.put(MediaStore.Images.Media.DATA, tmpFile.getAbsolutePath());
            uri = getActivity().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } else {
            uri = Uri.fromFile(tmpFile);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other requests, or with no pending file, are ignored. A cancelled or failed
        // shot deletes the file if the camera created it.
        if (requestCode != REQUEST_CAMERA || tmpFile == null) return;
        if (resultCode == Activity.RESULT_OK) {
            callback.onCameraShot(tmpFile);
        } else if (tmpFile.exists()) {
            tmpFile.delete();
        }
    }

    /** Camera cell (item null) first when shown, then the pictures. */
    class GridAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return images.size() + (showCamera ? 1 : 0);
        }

        @Override
        public Object getItem(int position) {
            // E.g. with the camera cell shown, position 0 is null and position 3 is images.get(2);
            // without it, positions map straight onto images.
            return showCamera ? (position == 0 ? null : images.get(position - 1)) : images.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            if (view == null) {
                view = LayoutInflater.from(getActivity()).inflate(R.layout.list_item_image, parent, false);
            }
            ImageView image = (ImageView) view.findViewById(R.id.image);
            String path = (String) getItem(position);
            if (path == null) {
                image.setImageResource(R.drawable.icon_add_photo);
            } else {
                Glide.with(MultiImageSelectorFragment.this).load(new File(path)).placeholder(R.drawable.default_error).centerCrop().into(image);
            }
            // The tick shows only in multi mode and only for paths in selected; recycled cells are
            // set back to GONE otherwise.
            view.findViewById(R.id.checkmark).setVisibility(mode == ImageSelectorActivity.MODE_MULTI && selected.contains(path) ? View.VISIBLE : View.GONE);
            return view;
        }
    }
}
