/*
 * Carries one immutable visible flag, set at construction and read through isVisible.
 */
package io.talvilia.client.event;

public class VisibilityEvent {
    private boolean visible;

    public VisibilityEvent(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }
}
