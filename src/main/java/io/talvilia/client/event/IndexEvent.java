/*
 * Pairs a position with whether it is selected, both held as public fields.
 */
package io.talvilia.client.event;

public class IndexEvent {
    public int index;//位置
    public boolean selected;

    public IndexEvent(int index, boolean selected) {
        this.index = index;
        this.selected = selected;
    }

}
