/*
 * Tag container that keeps selection only in the child views' selected flags. getSelectedList
 * rebuilds the positions by scanning the children in order each time it is called. reload is the
 * single path that builds views, run both by setAdapter and by the data observer on each change.
 * It also records how many tags start selected, which toggle uses as the base for the
 * maxSelectNumber limit.
 */
package io.talvilia.client.view.flowTag;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;

import org.apmem.tools.layouts.FlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays the views of a ListAdapter out in rows and rebuilds them when the adapter's data changes.
 * Checked mode 0 only shows the tags, 1 lets one tag be selected, 2 several. Tags an adapter
 * implementing SelectablePositions reports start selected.
 */
public class FlowTagLayout extends FlowLayout {
    public static final int FLOW_TAG_CHECKED_NONE = 0;
    public static final int FLOW_TAG_CHECKED_SINGLE = 1;
    public static final int FLOW_TAG_CHECKED_MULTI = 2;

    private ListAdapter adapter;
    private int checkedMode = FLOW_TAG_CHECKED_NONE;
    /**
     * Integer.MAX_VALUE, the default, puts no limit on picks.
     */
    private int maxSelectNumber = Integer.MAX_VALUE;
    /**
     * Tags selected when the views were built; maxSelectNumber counts picks beyond these.
     */
    private int initialSelected;
    private OnTagSelectListener onTagSelectListener;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            reload();
        }
    };

    public FlowTagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTagCheckedMode(int checkedMode) {
        this.checkedMode = checkedMode;
    }

    public void setMaxSelectNumber(int maxSelectNumber) {
        this.maxSelectNumber = maxSelectNumber;
    }

    public void setOnTagSelectListener(OnTagSelectListener onTagSelectListener) {
        this.onTagSelectListener = onTagSelectListener;
    }

    public void setAdapter(ListAdapter adapter) {
        // Unregisters from the old adapter so its changes no longer rebuild this layout. The new
        // adapter must be non-null, since it is used at once.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        adapter.registerDataSetObserver(observer);
        reload();
    }

    private void reload() {
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final View tag = adapter.getView(i, null, this);
            // Only an adapter that knows the selection sets it; others style their views themselves.
            if (adapter instanceof SelectablePositions) {
                // In mode NONE every tag is drawn unselected, even where the adapter marks it.
                tag.setSelected(checkedMode != FLOW_TAG_CHECKED_NONE && ((SelectablePositions) adapter).isSelectedPosition(i));
            }
            // Tags get click handlers only when some selection is allowed.
            if (checkedMode != FLOW_TAG_CHECKED_NONE) {
                tag.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toggle(tag);
                    }
                });
            }
            addView(tag);
        }
        // Counted after all tags are added, from their selected flags.
        initialSelected = getSelectedList().size();
    }

    private void toggle(View tag) {
        if (tag.isSelected()) {
            tag.setSelected(false);
        } else if (checkedMode == FLOW_TAG_CHECKED_SINGLE) {
            // Single mode: selecting one tag clears every other, so at most one stays selected.
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).setSelected(getChildAt(i) == tag);
            }
        } else if ((long) getSelectedList().size() < (long) initialSelected + maxSelectNumber) {
            tag.setSelected(true);
        } else {
            // A refused pick changes nothing, so the listener is not told.
            return;
        }
        if (onTagSelectListener != null) {
            onTagSelectListener.onItemSelect(this, getSelectedList());
        }
    }

    private List<Integer> getSelectedList() {
        List<Integer> list = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            // Positions are child indexes, which match adapter positions because reload adds one
            // child per item in order.
            if (getChildAt(i).isSelected()) {
                list.add(i);
            }
        }
        return list;
    }
}
