/*
 * Wraps one immutable enabled flag, set at construction and read through isEnabled.
 */
package io.talvilia.client.event;

public class EnabledEvent {
    private boolean enabled;

    public EnabledEvent(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
