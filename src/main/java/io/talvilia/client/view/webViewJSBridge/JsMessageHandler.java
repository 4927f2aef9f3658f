package io.talvilia.client.view.webViewJSBridge;

/**
 * Handles a message the page sends to the app; the answer, if any, goes back through jsCallback.
 */
public interface JsMessageHandler {
    /**
     * data is the page's string as sent, or the JSON of a non-string value.
     */
    void handler(String data, JsCallback jsCallback);
}
