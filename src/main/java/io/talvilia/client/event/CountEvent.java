/*
 * Carries one integer count as a public, mutable field.
 */
package io.talvilia.client.event;

public class CountEvent {
    public int count;

    public CountEvent(int count) {
        this.count = count;
    }
}
