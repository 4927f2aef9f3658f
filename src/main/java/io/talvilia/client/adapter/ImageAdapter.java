/*
 * Shows remote images, one row per URL string in the list passed to the constructor. Each row
 * reuses an ImageHolder kept as the view tag. getView asks ImageUrlUtil for a medium-size variant
 * of the URL and passes it to Glide with a placeholder and a one-second cross-fade.
 */
package io.talvilia.client.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import io.talvilia.client.R;
import io.talvilia.client.base.ImageConfig;
import io.talvilia.client.util.ImageUrlUtil;

import java.util.List;

public class ImageAdapter extends BaseAdapter {
    /**
     * Held by reference; a null list makes getCount report zero rows.
     */
    private List<String> urls;
    private Context context;

    public ImageAdapter(Context context, List<String> urls) {
        this.urls = urls;
        this.context = context;
    }

    @Override
    public int getCount() {
        return urls == null ? 0 : urls.size();
    }

    @Override
    public Object getItem(int i) {
        return urls.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        String url = urls.get(i);
        ImageHolder holder;
        // A new row finds its ImageView once and stores the holder as the tag, so later reuse
        // skips the lookup.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.community_img_view_item, null);
            holder = new ImageHolder();
            holder.image = (ImageView) convertView.findViewById(R.id.img_icon);
            convertView.setTag(holder);
        } else {
            holder = (ImageHolder) convertView.getTag();
        }

        // The MEDIUM size is passed for both width and height, and the placeholder is also shown
        // when loading fails.
        Glide.with(context)
                .load(ImageUrlUtil.getImageUrl(url, ImageConfig.ImageSize.MEDIUM.getSize(), ImageConfig.ImageSize.MEDIUM.getSize()))
                .placeholder(R.drawable.placeholder)
                .crossFade(1000)
                .error(R.drawable.placeholder)
                .into(holder.image);
        return convertView;
    }

    class ImageHolder {
        ImageView image;
    }
}
