package io.talvilia.client.view.webViewJSBridge;

/**
 * Receives the answer to a bridge message.
 */
public interface JsCallback {
    /**
     * data from the page is never null: the script turns a null answer into an empty string.
     */
    void onCallBack(String data);
}
