/*
 * Backs a folder-picker list whose row 0 is an added "all images" entry and whose rows 1 to n map
 * to folders 0 to n-1 of the list given to setFolders. getView fills each row through a ViewHolder
 * and loads covers from local files with Picasso, cropped to a square whose size is read once from
 * the folder_cover_size dimension. It shows the indicator only on the row equal to
 * selectedPosition. setFolders and setSelectedPosition both call notifyDataSetChanged so the list
 * redraws after either change.
 */
package io.talvilia.client.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import io.talvilia.client.R;
import io.talvilia.client.base.CustomerApplication;
import io.talvilia.client.bean.Folder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FolderAdapter extends BaseAdapter {

    /**
     * Starts empty rather than null, so getCount and countImages work before setFolders is ever
     * called.
     */
    private List<Folder> folders = new ArrayList<>();

    private LayoutInflater inflater;
    private Context context;
    /**
     * Counted in adapter positions, so 0 means the all-images row, not the first folder.
     */
    int selectedPosition = 0;//选中的位置
    /**
     * Pixel edge of the square cover, used for both width and height in resize.
     */
    int coverSize;

    public Object getItem(int i) {
        return getFolder(i);
    }

    public FolderAdapter(Context context) {
        this.context = context;
        this.inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        coverSize = this.context.getResources().getDimensionPixelOffset(R.dimen.folder_cover_size);
    }

    /**
     * A non-empty list is kept by reference; null or empty clears the current list instead, which
     * leaves only the all-images row.
     */
    public void setFolders(List<Folder> folders) {
        if (folders != null && folders.size() > 0) {
            this.folders = folders;
        } else {
            this.folders.clear();
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // One extra row for the all-images entry; with three folders this returns 4.
        return folders.size() + 1;
    }

    /**
     * Maps an adapter position to a folder by shifting down one; position 0 has no folder and
     * yields null, so callers must check before using the result.
     */
    public Folder getFolder(int i) {
        if (i == 0)
            return null;
        return folders.get(i - 1);

    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A new row creates its holder, whose constructor stores itself as the view tag; recycled
        // rows read it back from there.
        if (view == null) {
            view = inflater.inflate(R.layout.list_item_folder, viewGroup, false);
            holder = new ViewHolder(view);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        if (holder != null) {
            if (i == 0) {
                holder.name.setText(CustomerApplication.getString2(R.string.all_image));
                holder.size.setText(countImages() + CustomerApplication.getString2(R.string.piece));
                // The all-images row shows the first folder's cover; with no folders the cover
                // view keeps whatever image it already had.
                if (folders.size() > 0) {
                    Folder f = folders.get(0);
                    Picasso.with(context)
                            .load(new File(f.cover.path))
                            .error(R.drawable.default_error)
                            .resize(coverSize, coverSize)
                            .centerCrop()
                            .into(holder.cover);
                }

            } else {
                holder.bind(getFolder(i));
            }
            // Every bound row sets its indicator either way, since a recycled view may still show
            // the mark from another position.
            if (selectedPosition == i) {
                holder.indicator.setVisibility(View.VISIBLE);
            } else {
                holder.indicator.setVisibility(View.INVISIBLE);
            }
        }
        return view;
    }

    /**
     * Sums image counts across all folders; for example, folders of 3 and 5 images give 8, which
     * row 0 shows.
     */
    private int countImages() {
        int imagesCount = 0;
        if (folders != null && folders.size() > 0) {
            for (Folder f : folders) {
                imagesCount += f.images.size();
            }
        }
        return imagesCount;
    }

    class ViewHolder {
        ImageView cover;
        TextView name;
        TextView size;
        ImageView indicator;

        ViewHolder(View view) {
            cover = (ImageView) view.findViewById(R.id.cover);
            name = (TextView) view.findViewById(R.id.name);
            size = (TextView) view.findViewById(R.id.size);
            indicator = (ImageView) view.findViewById(R.id.indicator);
            view.setTag(this);
        }

        void bind(Folder folder) {
            name.setText(folder.name);
            size.setText(folder.images.size() + CustomerApplication.getString2(R.string.piece));
            Picasso.with(context)
                    .load(new File(folder.cover.path))
                    .placeholder(R.drawable.default_error)
                    .resize(coverSize, coverSize)
                    .centerCrop()
                    .into(cover);
        }
    }

    /**
     * Redraws only when the position actually changes.
     */
    public void setSelectedPosition(int i) {
        if (selectedPosition != i) {
            selectedPosition = i;
            notifyDataSetChanged();
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }
}
