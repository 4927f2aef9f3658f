package io.talvilia.client.view.custom_bar;

/**
 * Told when the action icon of a CustomTipBar is tapped.
 */
public interface OnTipClickListener {
    /**
     * Called after the bar has already been removed.
     */
    void onClick();
}
