/*
 * Carries a single boolean in a public field that can be changed.
 */
package io.talvilia.client.event;

public class FlagEvent {
    public boolean flag;

    public FlagEvent(boolean flag) {
        this.flag = flag;
    }
}
