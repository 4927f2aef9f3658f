package io.talvilia.client.view.flowTag;

/**
 * Implemented by an adapter of a FlowTagLayout that knows which tags start selected.
 */
public interface SelectablePositions {
    /**
     * Asked on every rebuild for positions 0 to getCount() - 1; ignored in checked mode 0.
     */
    boolean isSelectedPosition(int position);
}
