package io.talvilia.client.view.flowTag;

import java.util.List;

/**
 * Told the selected positions of a FlowTagLayout, in ascending order, after each change.
 */
public interface OnTagSelectListener {
    /**
     * A new list on each call, so the listener may keep or change it.
     */
    void onItemSelect(FlowTagLayout parent, List<Integer> selectedList);
}
