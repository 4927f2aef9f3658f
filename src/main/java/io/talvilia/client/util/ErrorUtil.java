package io.talvilia.client.util;

import android.app.Activity;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import java.io.IOException;

import io.talvilia.client.R;
import io.talvilia.client.base.CustomerApplication;
import retrofit2.Response;

/**
 * Shows what went wrong with a request. A failed response's message is the "message" of its JSON
 * body ({"message": "..."}); a 401 ends the session instead (BaseCompatActivity logs out).
 */
public class ErrorUtil {

    public static class HttpUnauthorizedEvent {
        public final String message;

        HttpUnauthorizedEvent(String message) {
            this.message = message;
        }
    }

    public static void handleError(Activity activity, Response<?> response) {
        String message = null;
        try {
            // The error body can be read only once. A null body, a non-JSON body or a missing
            // "message" all leave message null.
            message = new JSONObject(response.errorBody().string()).optString("message", null);
        } catch (Exception e) {
            // not JSON: the generic text below is shown
        }
        // Checked after parsing so the event carries the server's message; a 401 shows no tip.
        if (response.code() == 401) {
            EventBus.getDefault().post(new HttpUnauthorizedEvent(message));
            return;
        }
        show(activity, message != null ? message : CustomerApplication.getString2(R.string.send_error_try_again_later));
    }

    public static void handleError(Activity activity, Throwable t) {
        // IOExceptions count as network trouble; every other failure is shown as a data error.
        show(activity, CustomerApplication.getString2(t instanceof IOException ? R.string.abnormal_network_connection : R.string.data_error));
    }

    private static void show(Activity activity, String message) {
        // A tip is skipped for a missing or finishing activity.
        if (activity != null && !activity.isFinishing()) {
            Tips.showShort(activity, message, true);
        }
    }
}
