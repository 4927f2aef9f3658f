/*
 * Adapts Android's CountDownTimer to a listener interface. Each tick's remaining milliseconds and
 * the final finish call are forwarded unchanged, so callers supply behaviour without subclassing.
 */
package io.talvilia.client.helper;

import android.os.CountDownTimer;

public class CallbackCountDownTimer extends CountDownTimer {
    /**
     * Must be non-null, because neither callback checks it before calling.
     */
    private CountDownListener listener;
    public CallbackCountDownTimer(long millisInFuture, long countDownInterval, CountDownListener listener) {
        super(millisInFuture, countDownInterval);
        this.listener = listener;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        listener.onTick(millisUntilFinished);
    }

    @Override
    public void onFinish() {
        listener.onFinish();
    }

    public interface CountDownListener {
        void onTick(long msUntilFinished);
        void onFinish();
    }
}
