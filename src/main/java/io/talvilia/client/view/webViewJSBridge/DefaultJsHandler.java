package io.talvilia.client.view.webViewJSBridge;

import android.util.Log;

/**
 * Handles page messages sent to no registered handler: logs them and answers with an empty
 * string, so the page's callback does not wait forever.
 */
public class DefaultJsHandler implements JsMessageHandler {

    @Override
    public void handler(String data, JsCallback jsCallback) {
        Log.w("KBBridgeWebView", "no handler for message: " + data);
        // An empty answer still runs the page's callback. A message sent without a callback gets
        // nothing back.
        jsCallback.onCallBack("");
    }
}
