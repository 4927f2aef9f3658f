/*
 * Tag container whose selection lives in a sorted set of positions, not in the adapter. setAdapter
 * rebuilds every tag view and wires each one to onTagTapped with its own position. That method
 * updates the set, mirrors the result into the view's selected state and then notifies both
 * listeners.
 */
package io.talvilia.client.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import org.apmem.tools.layouts.FlowLayout;

import java.util.Set;
import java.util.TreeSet;

/**
 * Lays the views of a TagAdapter out in rows. A tap on a tag toggles its selection, gives the
 * OnSelectListener the selected positions and then tells the OnTagClickListener.
 */
public class TagFlowLayout extends FlowLayout {
    /**
     * A TreeSet keeps positions ascending, so listeners receive them in order.
     */
    private final Set<Integer> selected = new TreeSet<>();
    private OnTagClickListener onTagClickListener;
    private OnSelectListener onSelectListener;

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        this.onTagClickListener = onTagClickListener;
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    public void setAdapter(TagAdapter adapter) {
        removeAllViews();
        // Positions from an earlier adapter would point at the wrong tags, so the set is emptied.
        selected.clear();
        for (int i = 0; i < adapter.getCount(); i++) {
            // A final copy of i is needed for the anonymous listener to capture.
            final int position = i;
            View tag = adapter.getView(this, i, adapter.getItem(i));
            tag.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTagTapped(v, position);
                }
            });
            addView(tag);
        }
    }

    private void onTagTapped(View tag, int position) {
        // remove returns false when the position was not selected, so a single call toggles: an
        // absent position is added, a present one is dropped.
        if (!selected.remove(position)) {
            selected.add(position);
        }
        tag.setSelected(selected.contains(position));
        if (onSelectListener != null) {
            // A copy is passed, so the listener cannot change the internal set.
            onSelectListener.onSelected(new TreeSet<>(selected));
        }
        if (onTagClickListener != null) {
            onTagClickListener.onTagClick(tag, position, this);
        }
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }
}
