/*
 * Full-screen image viewer activity that pages through image URLs passed in an Intent. onCreate
 * reads the URLs, the start index and the source, shows the title bar only when a source is given,
 * sets the counter and opens the pager at the start index. The delete and save buttons then act on
 * currentIndex and currentUrl.
 */
package io.talvilia.client.fragment;

import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import io.talvilia.client.R;
import io.talvilia.client.base.BaseCompatActivity;
import io.talvilia.client.helper.ImageDownloader;
import io.talvilia.client.view.img.HackyViewPager;
import io.talvilia.client.view.img.ImageViewPagerAdapter;

import java.util.List;

public class ImageListFragment extends BaseCompatActivity {

    @BindView(R.id.pager)
    HackyViewPager pager;
    @BindView(R.id.title)
    RelativeLayout title;
    @BindView(R.id.position)
    TextView positionText;

    private final String tag = getClass().getSimpleName();
    List<String> imageUrls;
    private int currentIndex;
    private ImageViewPagerAdapter pagerAdapter;
    String currentUrl;
    private String source;
    /**
     * Static, so whoever opens this screen must set it before delete is pressed. It receives the
     * index that is current at that moment.
     */
    public static OnDeleteListener deleteListener;

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_list_fragment);
        ButterKnife.bind(this);
        Bundle bundle = this.getIntent().getBundleExtra("bundle");
        // The extras sit in a nested Bundle under the key bundle, which must be present, and
        // image_index must fall inside image_urls.
        imageUrls = bundle.getStringArrayList("image_urls");
        currentIndex = bundle.getInt("image_index");
        source = bundle.getString("source");

        if (!TextUtils.isEmpty(source)) {
            title.setVisibility(View.VISIBLE);
            Log.i(tag, "source: " + source);
        }

        if(imageUrls != null && imageUrls.size() > 0) {
            positionText.setVisibility(View.VISIBLE);
            currentUrl = imageUrls.get(currentIndex);
            // The counter is one-based: index 2 out of five URLs shows 3/5.
            positionText.setText((currentIndex + 1) + "/" + imageUrls.size());
        }else{
            if(positionText.getVisibility() == View.VISIBLE){
                positionText.setVisibility(View.GONE);
            }
        }

        pagerAdapter = new ImageViewPagerAdapter(getSupportFragmentManager(), imageUrls);
        pager.setAdapter(pagerAdapter);
        pager.setCurrentItem(currentIndex);
        pager.setOnPageChangeListener(new ImagePageChangeListener(this));
    }

    @OnClick({R.id.title_delete, R.id.save})
    public void myClick(View view){
        switch (view.getId()) {
            case R.id.title_delete:
                deleteListener.onDelete(currentIndex);
                ActivityCompat.finishAfterTransition(this);
                break;
            case R.id.save:
                // Nothing happens when no URL is current, for example when the list was empty.
                // Otherwise a progress dialog appears before the download starts.
                if(!TextUtils.isEmpty(currentUrl)){
                    showProgressDialog();
                    ImageDownloader.getInstance().downloadImage(this, currentUrl, new ImageSaveCallback(this));
                }
                break;
        }
    }

    public interface OnDeleteListener{
        void onDelete(int index);
    }
}
