package io.talvilia.client.helper;

import java.util.Date;

/**
 * The payment window of an order: it may be paid for 15 minutes after it was created.
 */
public class Countdown {
    public static final int PAY_WINDOW_SECONDS = 15 * 60;

    /** Seconds left to pay, never below 0. */
    public static int getSecondsRemaining(Date createdAt) {
        // Truncated to whole seconds. A createdAt in the future makes this negative, so more than
        // 900 seconds remain.
        long elapsed = (System.currentTimeMillis() - createdAt.getTime()) / 1000;
        return (int) Math.max(0, PAY_WINDOW_SECONDS - elapsed);
    }
}
