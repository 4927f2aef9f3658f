/*
 * Carries one immutable toggled flag, set at construction and read through isToggled.
 */
package io.talvilia.client.event;

public class ToggleEvent {
    private boolean toggled;

    public ToggleEvent(boolean toggled) {
        this.toggled = toggled;
    }

    public boolean isToggled() {
        return toggled;
    }
}
