/*
 * Carries one refreshing flag, read through isRefreshing; it is false when built with no argument.
 */
package io.talvilia.client.event;

public class RefreshEvent2 {
    private boolean refreshing = false;

    public RefreshEvent2(boolean refreshing) {
        this.refreshing = refreshing;
    }

    public RefreshEvent2() {
    }

    public boolean isRefreshing() {
        return refreshing;
    }
}
