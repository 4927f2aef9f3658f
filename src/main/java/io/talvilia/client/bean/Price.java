package io.talvilia.client.bean;

/**
 * Points plan: number points (plus gift_number as gift) for total_amount yuan; gift_count is the
 * gift for a custom amount. selected is client state.
 */
public class Price {
    public int id;
    public int number;
    public int gift_number;
    public int gift_count;
    /**
     * Held as a double, so amounts such as 99.9 may carry rounding error.
     */
    public double total_amount;
    /**
     * Client state. Starts false until the screen marks the plan as picked.
     */
    private boolean selected;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
