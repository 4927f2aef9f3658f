/*
 * Starts an app payment through the payment library and answers on the EventBus. pay() builds a
 * PaymentInfo whose extra data is a JSON map holding the bill number, and its callback posts a
 * PayEvent with the outcome and that same bill number, so subscribers match results to orders.
 */
package io.talvilia.client.util;

import android.app.Activity;

import com.google.gson.Gson;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

import cn.velsalin.VelsaLin;
import cn.velsalin.callback.DoneCallback;
import cn.velsalin.callback.Entity;
import cn.velsalin.model.PaymentInfo;
import cn.velsalin.model.Result;
import io.talvilia.client.event.PayEvent;

/**
 * Bridge to the VelsaLin payment gateway: starts a WeChat (channel 1) or Alipay (channel 2)
 * payment of the bill and posts the outcome as a PayEvent carrying the bill number.
 */
public class VelsaLinUtil {

    /**
     * Registers the app id with the WeChat open SDK API created for this activity.
     */
    public static void initWeChatPay(Activity activity) {
        WXAPIFactory.createWXAPI(activity, null).registerApp("YOUR_WECHAT_APP_ID");
    }

    public static void pay(Activity activity, int totalFee, final String billNo, String title, int channel, Map<String, String> optional) {
        // Copies the caller's map so adding bill_no does not change it; bill_no is put last and
        // overrides any bill_no in optional.
        Map<String, String> extra = new HashMap<>();
        if (optional != null) extra.putAll(optional);
        extra.put("bill_no", billNo);
        // Channel 1 selects WX_APP; every other value, not just 2, selects ALI_APP. The extras
        // travel as one JSON string.
        PaymentInfo info = new PaymentInfo(title, totalFee, channel == 1 ? "WX_APP" : "ALI_APP", null, new Gson().toJson(extra));
        VelsaLin.pay(activity, info, new DoneCallback() {
            @Override
            public void done(Entity entity) {
                Result result = (Result) entity;
                // Counts as paid only when the result, its response and a TRUE success flag are
                // all present; a missing part or null flag gives FAIL.
                boolean paid = result != null && result.getResponse() != null && Boolean.TRUE.equals(result.getResponse().getSuccess());
                PayEvent event = new PayEvent(paid);
                event.setPayState(paid ? PayEvent.PayState.SUCCESS : PayEvent.PayState.FAIL);
                event.setOrderNumber(billNo);
                // Posted on the default bus; billNo is final so the callback can read it.
                EventBus.getDefault().post(event);
            }
        });
    }
}
