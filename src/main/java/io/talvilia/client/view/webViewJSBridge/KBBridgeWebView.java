package io.talvilia.client.view.webViewJSBridge;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * WebView bridging its pages and the app. Each loaded page gets window.KBBridge:
 * KBBridge.callHandler(name, data, callback) sends a message to the handler the app registered
 * under name (else to the default handler), and the handler's answer reaches callback;
 * KBBridge.registerHandler(name, fn) lets the app's callHandler reach fn(data, respond). The script
 * is added when a page finishes loading and then fires the document event "KBBridgeReady".
 * Messages travel through the KBBridgeNative interface and are handled on the main thread, and
 * only while the page shown is on the host of the page the app itself loaded.
 */
public class KBBridgeWebView extends WebView {
    private static final String BRIDGE_JS = "(function(){if(window.KBBridge)return;var cbs={},hs={},n=0;"
            + "window.KBBridge={callHandler:function(name,data,cb){var id='';if(cb){id='js_'+(++n);cbs[id]=cb;}"
            + "KBBridgeNative.send(name,typeof data==='string'?data:JSON.stringify(data),id);},"
            + "registerHandler:function(name,fn){hs[name]=fn;},"
            + "_response:function(id,data){var f=cbs[id];delete cbs[id];if(f)f(data);},"
            + "_message:function(name,data,id){var r=function(d){KBBridgeNative.response(id,d==null?'':String(d));};"
            + "if(hs[name])hs[name](data,r);else r('');}};"
            + "document.dispatchEvent(new Event('KBBridgeReady'));})();";

    private final Map<String, JsMessageHandler> handlers = new HashMap<>();
    private final Map<String, JsCallback> callbacks = new HashMap<>();
    private JsMessageHandler defaultHandler;
    private int nextId;
    private String appHost;
    private String pageUrl;

    public KBBridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new NativeSide(), "KBBridgeNative");
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                pageUrl = url;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                evaluateJavascript(BRIDGE_JS, null);
            }
        });
    }

    /** A page the app loads sets the host whose pages may use the bridge; a javascript: call keeps it. */
    @Override
    public void loadUrl(String url) {
        if (url != null && !url.startsWith("javascript:")) {
            appHost = Uri.parse(url).getHost();
            pageUrl = url;
        }
        super.loadUrl(url);
    }

    private boolean showsAppPage() {
        return appHost != null && pageUrl != null && appHost.equalsIgnoreCase(Uri.parse(pageUrl).getHost());
    }

    public void registerHandler(String name, JsMessageHandler handler) {
        handlers.put(name, handler);
    }

    public void setDefaultHandler(JsMessageHandler handler) {
        defaultHandler = handler;
    }

    /**
     * Sends data to the page's handler registered under name; its answer reaches callback.
     */
    public void callHandler(String name, String data, JsCallback callback) {
        String id = "";
        if (callback != null) {
            id = "native_" + (++nextId);
            callbacks.put(id, callback);
        }
        evaluateJavascript("window.KBBridge&&KBBridge._message(" + JSONObject.quote(name) + ","
                + JSONObject.quote(data) + "," + JSONObject.quote(id) + ")", null);
    }

    /**
     * Called by the page's script on a binder thread; the work is posted to the main thread.
     */
    private class NativeSide {

        @JavascriptInterface
        public void send(final String name, final String data, final String id) {
            post(new Runnable() {
                @Override
                public void run() {
                    JsMessageHandler handler = handlers.containsKey(name) ? handlers.get(name) : defaultHandler;
                    if (handler == null || !showsAppPage()) {
                        return;
                    }
                    handler.handler(data, new JsCallback() {
                        @Override
                        public void onCallBack(String answer) {
                            if (id != null && !id.isEmpty()) {
                                evaluateJavascript("KBBridge._response(" + JSONObject.quote(id) + ","
                                        + JSONObject.quote(answer) + ")", null);
                            }
                        }
                    });
                }
            });
        }

        @JavascriptInterface
        public void response(final String id, final String data) {
            post(new Runnable() {
                @Override
                public void run() {
                    JsCallback callback = callbacks.remove(id);
                    if (callback != null && showsAppPage()) {
                        callback.onCallBack(data);
                    }
                }
            });
        }
    }
}
