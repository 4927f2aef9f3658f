/*
 * Shows fixed header views above an adapter's rows by wrapping that adapter. Outer positions below
 * the header count map to headers, and the rest are shifted down by that count and passed to the
 * inner adapter. The wrapper reads the header list live, so headers added before or after
 * setAdapter both appear. Change notices from the inner adapter are forwarded with the same shift.
 */
package io.talvilia.client.view.wraprecyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView that shows header views above the rows of its adapter. The adapter set by the
 * caller keeps its own positions; it is wrapped in one that puts the headers first.
 */
public class WrapRecyclerView extends RecyclerView {
    /**
     * Read on every count, type and bind call, so its current size is always the offset between
     * outer and inner positions.
     */
    private final List<View> headerViews = new ArrayList<>();
    private HeaderAdapter wrapper;

    public WrapRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addHeaderView(View view) {
        headerViews.add(view);
        if (wrapper != null) {
            // A full refresh is needed because one more header moves every inner row down by one,
            // so no single ranged notice covers it.
            wrapper.notifyDataSetChanged();
        }
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // Each call builds a new wrapper that registers its observer on the given adapter. A null
        // adapter also clears the wrapper, so later addHeaderView calls notify nothing.
        wrapper = adapter == null ? null : new HeaderAdapter(adapter);
        super.setAdapter(wrapper);
    }

    /**
     * Header i has view type HEADER_TYPE + i; the inner adapter's types must stay below that.
     */
    private class HeaderAdapter extends Adapter<ViewHolder> {
        private static final int HEADER_TYPE = Integer.MAX_VALUE / 2;
        private final Adapter<ViewHolder> inner;

        @SuppressWarnings("unchecked")
        HeaderAdapter(Adapter adapter) {
            inner = adapter;
            inner.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    // With two headers, a change at inner position 3 is reported at outer position
                    // 5.
                    notifyItemRangeChanged(positionStart + headerViews.size(), itemCount);
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    notifyItemRangeInserted(positionStart + headerViews.size(), itemCount);
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    notifyItemRangeRemoved(positionStart + headerViews.size(), itemCount);
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    // A move is reported as a full refresh rather than as shifted from and to
                    // positions.
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return headerViews.size() + inner.getItemCount();
        }

        @Override
        public int getItemViewType(int position) {
            // With two headers, position 1 gets HEADER_TYPE + 1, and position 4 takes the inner
            // adapter's type for its row 2.
            return position < headerViews.size() ? HEADER_TYPE + position : inner.getItemViewType(position - headerViews.size());
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each header has its own type, so the type alone tells which header view to wrap. The
            // same view object is placed in a holder with no extra state.
            if (viewType >= HEADER_TYPE) {
                View header = headerViews.get(viewType - HEADER_TYPE);
                // Only set when missing, so a header keeps its own layout params; otherwise it
                // fills the list's width and wraps its height.
                if (header.getLayoutParams() == null) {
                    header.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                }
                return new ViewHolder(header) {
                };
            }
            return inner.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Header holders get no binding, because their views already hold their content.
            if (position >= headerViews.size()) {
                inner.onBindViewHolder(holder, position - headerViews.size());
            }
        }
    }
}
