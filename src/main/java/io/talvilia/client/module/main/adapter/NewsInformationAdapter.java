/*
 * Backs an AdapterView with a list of NewsModel items. getView reuses or inflates a row, loads the
 * image through Glide with a placeholder, fills the title and summary, and formats the update time
 * as year-month-day. Each row also gets a click listener that turns the item's detail URL through
 * UrlConnectionUtil.getJavaScriptUrl and opens it through Navigator.openJavaScriptWeb.
 */
package io.talvilia.client.module.main.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import io.talvilia.client.R;
import io.talvilia.client.base.CustomerApplication;
import io.talvilia.client.helper.DateUtils2;
import io.talvilia.client.model.NewsModel;
import io.talvilia.client.navigation.Navigator;
import io.talvilia.client.util.UrlConnectionUtil;

import java.util.List;

/**
 * News rows of the home page: image, title, summary and date; a tap opens the article's page.
 */
public class NewsInformationAdapter extends BaseAdapter {
    private final Activity activity;
    private final List<NewsModel> list;

    public NewsInformationAdapter(Activity activity, List<NewsModel> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty; an AdapterView asks only for positions below getCount, so a
        // null list never reaches getItem or getView.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is; every text, the image and the click listener are set
        // again below, so nothing from the row's earlier item remains.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_news_information, parent, false);
        }
        final NewsModel news = list.get(position);
        // Glide is bound to the application context rather than the activity, so the load is not
        // tied to this screen's lifecycle.
        Glide.with(CustomerApplication.getContext()).load(news.image_url).placeholder(R.drawable.placeholder)
                .into((ImageView) convertView.findViewById(R.id.image));
        ((TextView) convertView.findViewById(R.id.title)).setText(news.title);
        ((TextView) convertView.findViewById(R.id.summary)).setText(news.summary);
        ((TextView) convertView.findViewById(R.id.time)).setText(DateUtils2.formatDate(news.getUpdated_at(), "yyyy-MM-dd"));
        // The listener captures this position's news item; setting it on every bind replaces the
        // one left from the row's previous position.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap passes a fresh empty Intent, with the news-details string as the title.
                Navigator.openJavaScriptWeb(activity, new Intent(), CustomerApplication.getString2(R.string.new_details),
                        UrlConnectionUtil.getJavaScriptUrl(news.detail_url), "", "newsGoToPage");
            }
        });
        return convertView;
    }
}
