// Stand-in for the banner widget cn.dalmelin.widget.banner.Banner: pages in a snapping RecyclerView, auto-play, loop, dot indicator.
package cn.dalmelin.widget.banner;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.dalmelin.banner.R;
import cn.dalmelin.widget.banner.a.a_2;
import cn.dalmelin.widget.banner.a.b_2;
import cn.dalmelin.widget.banner.a.c_2;

import java.util.ArrayList;
import java.util.List;

public class Banner extends FrameLayout {
    private final PageView pageView;
    private final LinearLayoutManager layoutManager;
    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private final LinearLayout indicator;
    private final int interval, dotWidth, dotHeight, dotMargin, selectedColor, unselectedColor, dotShape;
    private final boolean loop;
    private boolean autoPlay;
    private b_2 creator;
    private a_2 binder;
    private c_2 clicker;
    private List<?> data = new ArrayList<>();
    private int current;
    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            int next = current + 1;
            pageView.smoothScrollToPosition(next < pageView.getAdapter().getItemCount() ? next : 0);
            postDelayed(this, interval);
        }
    };

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.Banner);
        interval = a.getInt(R.styleable.Banner_banner_interval, 3000);
        autoPlay = a.getBoolean(R.styleable.Banner_banner_auto_play, false);
        loop = a.getBoolean(R.styleable.Banner_banner_loop, true);
        int orientation = a.getInt(R.styleable.Banner_banner_orientation, RecyclerView.HORIZONTAL);
        a.recycle();
        float dp = getResources().getDisplayMetrics().density;
        a = context.obtainStyledAttributes(attrs, R.styleable.IndicatorLayout);
        dotWidth = a.getDimensionPixelSize(R.styleable.IndicatorLayout_indicator_width, (int) (6 * dp));
        dotHeight = a.getDimensionPixelSize(R.styleable.IndicatorLayout_indicator_height, (int) (6 * dp));
        dotMargin = a.getDimensionPixelSize(R.styleable.IndicatorLayout_indicator_margin, (int) (4 * dp));
        selectedColor = a.getColor(R.styleable.IndicatorLayout_indicator_selected, 0xFFFFFFFF);
        unselectedColor = a.getColor(R.styleable.IndicatorLayout_indicator_unselected, 0x88FFFFFF);
        dotShape = a.getInt(R.styleable.IndicatorLayout_indicator_shape, GradientDrawable.OVAL);
        a.recycle();
        pageView = new PageView(context);
        layoutManager = new LinearLayoutManager(context, orientation, false);
        pageView.setLayoutManager(layoutManager);
        pageView.setAdapter(new Pages());
        snapHelper.attachToRecyclerView(pageView);
        pageView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView view, int state) {
                View page = snapHelper.findSnapView(layoutManager);
                if (state == RecyclerView.SCROLL_STATE_IDLE && page != null) {
                    current = layoutManager.getPosition(page);
                    showIndicator();
                }
            }
        });
        addView(pageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = (int) (8 * dp);
        addView(indicator, lp);
    }

    /** Sets the factory of page views; without one each page is an image view. */
    public Banner a(b_2 creator) {
        this.creator = creator;
        return this;
    }

    /** Sets what fills a page view with its item. */
    public <V extends View, T> Banner a(a_2<V, T> binder) {
        this.binder = binder;
        return this;
    }

    /** Sets what a click on a page does. */
    public <V extends View, T> Banner a(c_2<V, T> clicker) {
        this.clicker = clicker;
        return this;
    }

    /** Turns auto-play on or off. */
    public Banner a(boolean autoPlay) {
        this.autoPlay = autoPlay;
        restart();
        return this;
    }

    /** Shows these items from the first one on. */
    public void a(List<?> items) {
        data = items;
        pageView.getAdapter().notifyDataSetChanged();
        int n = data.size();
        current = loop && n > 1 ? Integer.MAX_VALUE / 2 - Integer.MAX_VALUE / 2 % n : 0;
        layoutManager.scrollToPosition(current);
        indicator.removeAllViews();
        for (int i = 0; n > 1 && i < n; i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dotWidth, dotHeight);
            lp.setMargins(dotMargin, 0, dotMargin, 0);
            indicator.addView(dot, lp);
        }
        showIndicator();
        restart();
    }

    public PageView getPageView() {
        return pageView;
    }

    /** The page shown, as an index into the items. */
    private int shown() {
        return data.isEmpty() ? 0 : current % data.size();
    }

    private void showIndicator() {
        for (int i = 0; i < indicator.getChildCount(); i++) {
            GradientDrawable d = new GradientDrawable();
            d.setShape(dotShape);
            d.setColor(i == shown() ? selectedColor : unselectedColor);
            indicator.getChildAt(i).setBackground(d);
        }
    }

    private void restart() {
        removeCallbacks(turn);
        if (autoPlay && data.size() > 1 && isAttachedToWindow()) {
            postDelayed(turn, interval);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        restart();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(turn);
        super.onDetachedFromWindow();
    }

    private class Pages extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemCount() {
            return loop && data.size() > 1 ? Integer.MAX_VALUE : data.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
            View page;
            if (creator != null) {
                page = creator.createView(parent.getContext(), parent, type);
            } else {
                page = new AppCompatImageView(parent.getContext());
                ((ImageView) page).setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
            page.setLayoutParams(new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            return new RecyclerView.ViewHolder(page) {
            };
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            final int pos = position % data.size();
            if (binder != null) {
                binder.bindView(holder.itemView, data.get(pos), pos);
            }
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clicker != null) {
                        clicker.onClickBanner(v, data.get(pos), pos);
                    }
                }
            });
        }
    }

    /** The pages' RecyclerView; the page margin is the gap between two pages. */
    public static class PageView extends RecyclerView {
        private int pageMargin;

        PageView(Context context) {
            super(context);
            addItemDecoration(new ItemDecoration() {
                @Override
                public void getItemOffsets(Rect out, View view, RecyclerView parent, State state) {
                    boolean across = ((LinearLayoutManager) getLayoutManager()).getOrientation() == HORIZONTAL;
                    out.set(across ? pageMargin / 2 : 0, across ? 0 : pageMargin / 2, across ? pageMargin / 2 : 0, across ? 0 : pageMargin / 2);
                }
            });
        }

        public void setPageMargin(int margin) {
            pageMargin = margin;
            invalidateItemDecorations();
        }
    }
}
