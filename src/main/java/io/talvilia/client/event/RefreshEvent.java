/*
 * Immutable event carrying two flags; the no-argument form asks for refresh only, without finish.
 */
package io.talvilia.client.event;

/**
 * Asks open screens to reload their data and/or to close.
 */
public class RefreshEvent {
    private final boolean refresh;
    private final boolean finish;

    public RefreshEvent() {
        this(true, false);
    }

    public RefreshEvent(boolean refresh, boolean finish) {
        this.refresh = refresh;
        this.finish = finish;
    }

    public boolean isRefresh() {
        return refresh;
    }

    public boolean isFinish() {
        return finish;
    }

    /**
     * Returns the same value as isRefresh, just as shouldFinish matches isFinish.
     */
    public boolean shouldRefresh() {
        return refresh;
    }

    public boolean shouldFinish() {
        return finish;
    }
}
