// Stand-in for the VelsaLin payment SDK entry (billing, not served): answers unpaid (cancelled) unless a test calls setAnswerPaid(true).
package cn.velsalin;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import cn.velsalin.callback.DoneCallback;
import cn.velsalin.model.PaymentInfo;
import cn.velsalin.model.Result;

public class VelsaLin {
    private static boolean answerPaid;
    private static PaymentInfo lastPayment;

    /** For tests only: make the next payments succeed (true) or be cancelled (false, the default). */
    public static void setAnswerPaid(boolean paid) {
        answerPaid = paid;
    }

    /** The last payment asked for, or null. */
    public static PaymentInfo getLastPayment() {
        return lastPayment;
    }

    public static void pay(Activity activity, PaymentInfo info, final DoneCallback callback) {
        lastPayment = info;
        final Result result = Result.parseJson(answerPaid
                ? "{\"code\":0,\"response\":{\"success\":true}}"
                : "{\"code\":" + Result.NO_CODE + ",\"response\":{\"success\":false}}");
        new Handler(Looper.getMainLooper()).post(() -> callback.done(result));
    }
}
