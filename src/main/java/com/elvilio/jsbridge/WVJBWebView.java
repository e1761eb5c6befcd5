package com.elvilio.jsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * WebView with a JavaScript bridge: the app and the page call each other's named handlers and
 * pass JSON, each side optionally answering through a response callback.
 *
 * <p>Protocol (all data travels as JSON text):
 * <ul>
 * <li>The app adds the JavaScript interface object {@code window.WVJBInterface} (class
 * {@link JavascriptBridge}) with three methods:
 * {@code call(handlerName, dataJson, callbackId)} (page to app; callbackId is "" when the page
 * wants no answer), {@code respond(callbackId, dataJson)} (the page's answer to an app call) and
 * {@code ready()} (the page side of the bridge is set up).</li>
 * <li>When a page has loaded, {@link WVJBWebViewClient} injects {@link #BRIDGE_JS}, which defines
 * {@code window.WVJBBridge} with {@code registerHandler(name, function(data, respond))} and
 * {@code callHandler(name[, data][, function(response)])} for the page's own script, fires the
 * document event {@code WVJBBridgeReady} and calls {@code WVJBInterface.ready()}.</li>
 * <li>Page to app: {@code WVJBInterface.call(name, dataJson, callbackId)} runs the handler
 * registered with {@link #registerHandler} on the main thread. Its {@code data} is a
 * {@link JSONObject} (or JSONArray) for JSON objects (arrays), a String for a JSON string, null
 * for null, and the text as sent for anything else (numbers, booleans, text that is not JSON).
 * Each {@code callback(data)} of the handler evaluates
 * {@code WVJBBridge._respond(callbackId, <data as JSON>)} in the page (nothing when callbackId is
 * empty); the page side runs its response function for the first answer only. No handler of
 * that name: the call is dropped.</li>
 * <li>App to page: {@link #callHandler} evaluates
 * {@code WVJBBridge._handle(name, <data as JSON>, callbackId)}; callbackId is "" without a
 * response callback. Calls made before the page is ready (before loadUrl, or while a new page
 * loads) wait in order and are sent on {@code ready()}. The page answers with
 * {@code WVJBInterface.respond(callbackId, dataJson)}.</li>
 * </ul>
 * A test plays the page by calling the {@link JavascriptBridge} methods directly (Robolectric:
 * {@code shadowOf(webView).getJavascriptInterface("WVJBInterface")}) and reads the app's answers
 * from the evaluated JavaScript.
 */
public class WVJBWebView extends WebView {
    private static final String TAG = "WVJBWebView";
    /** Name of the JavaScript interface object in the page. */
    public static final String INTERFACE_NAME = "WVJBInterface";

    /** Page side of the bridge, injected after each page load. */
    public static final String BRIDGE_JS = "(function() {\n"
            + "  if (window.WVJBBridge) { WVJBInterface.ready(); return; }\n"
            + "  var handlers = {}, callbacks = {}, waiting = [], uid = 0;\n"
            + "  function deliver(name, data, callbackId) {\n"
            + "    var handler = handlers[name];\n"
            + "    if (!handler) { waiting.push([name, data, callbackId]); return; }\n"
            + "    handler(data, function(response) {\n"
            + "      if (callbackId) { WVJBInterface.respond(callbackId, JSON.stringify(response === undefined ? null : response)); }\n"
            + "    });\n"
            + "  }\n"
            + "  window.WVJBBridge = {\n"
            + "    registerHandler: function(name, handler) {\n"
            + "      handlers[name] = handler;\n"
            + "      var queued = waiting; waiting = [];\n"
            + "      for (var i = 0; i < queued.length; i++) { deliver(queued[i][0], queued[i][1], queued[i][2]); }\n"
            + "    },\n"
            + "    callHandler: function(name, data, responseCallback) {\n"
            + "      if (typeof data === 'function') { responseCallback = data; data = null; }\n"
            + "      var callbackId = '';\n"
            + "      if (responseCallback) { callbackId = 'js_cb_' + (++uid); callbacks[callbackId] = responseCallback; }\n"
            + "      WVJBInterface.call(name, JSON.stringify(data === undefined ? null : data), callbackId);\n"
            + "    },\n"
            + "    _handle: deliver,\n"
            + "    _respond: function(callbackId, data) {\n"
            + "      var callback = callbacks[callbackId];\n"
            + "      if (callback) { delete callbacks[callbackId]; callback(data); }\n"
            + "    }\n"
            + "  };\n"
            + "  var event = document.createEvent('Events');\n"
            + "  event.initEvent('WVJBBridgeReady', false, false);\n"
            + "  document.dispatchEvent(event);\n"
            + "  WVJBInterface.ready();\n"
            + "})();";

    /**
     * A handler the page calls by name.
     */
    public interface WVJBHandler {
        void request(Object data, WVJBResponseCallback callback);
    }

    /**
     * Answers a call: data is sent to the other side as JSON.
     */
    public interface WVJBResponseCallback {
        void callback(Object data);
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, WVJBHandler> handlers = new HashMap<>();
    private final Map<String, WVJBResponseCallback> responseCallbacks = new HashMap<>();
    /** App-to-page calls waiting for the page's ready() */
    private final List<String> waitingScripts = new ArrayList<>();
    private boolean pageReady = false;
    private long uniqueId = 0;

    public WVJBWebView(Context context) {
        super(context);
        init();
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void init() {
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new JavascriptBridge(), INTERFACE_NAME);
        setWebViewClient(new WVJBWebViewClient(this));
    }

    /**
     * Registers the app handler the page calls by this name; a later one replaces it.
     */
    public void registerHandler(String handlerName, WVJBHandler handler) {
        handlers.put(handlerName, handler);
    }

    public void callHandler(String handlerName) {
        callHandler(handlerName, null, null);
    }

    public void callHandler(String handlerName, Object data) {
        callHandler(handlerName, data, null);
    }

    /**
     * Calls the page's handler; the page's answer, if any, goes to responseCallback.
     */
    public void callHandler(final String handlerName, final Object data, final WVJBResponseCallback responseCallback) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                String callbackId = "";
                if (responseCallback != null) {
                    callbackId = "app_cb_" + (++uniqueId);
                    responseCallbacks.put(callbackId, responseCallback);
                }
                String script = "WVJBBridge._handle(" + JSONObject.quote(handlerName) + "," + toJson(data) + ","
                        + JSONObject.quote(callbackId) + ")";
                if (pageReady) {
                    evaluate(script);
                } else {
                    waitingScripts.add(script);
                }
            }
        });
    }

    /**
     * A page started loading: its bridge is not there yet, so app calls wait again.
     */
    void onPageStarted() {
        pageReady = false;
    }

    /**
     * A page finished loading: the page side of the bridge is injected; it answers with ready().
     */
    void injectBridge() {
        evaluate(BRIDGE_JS);
    }

    private void onPageReady() {
        pageReady = true;
        List<String> scripts = new ArrayList<>(waitingScripts);
        waitingScripts.clear();
        for (String script : scripts) {
            evaluate(script);
        }
    }

    private void evaluate(String script) {
        // U+2028/U+2029 are valid in JSON but end a line in JavaScript source.
        evaluateJavascript(script.replace("\u2028", "\\u2028").replace("\u2029", "\\u2029"), null);
    }

    private void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    /** Any value as a JSON text (a JavaScript literal). */
    private static String toJson(Object data) {
        Object value = JSONObject.wrap(data);
        if (value == null || value == JSONObject.NULL) {
            return "null";
        }
        if (value instanceof String) {
            return JSONObject.quote((String) value);
        }
        if (value instanceof Number || value instanceof Boolean) {
            return String.valueOf(value);
        }
        return value.toString();
    }

    /**
     * A JSON text from the page: an object or array as JSONObject / JSONArray, a JSON string as
     * that String, null as null; anything else (numbers, booleans, text that is not JSON) stays
     * the text as sent.
     */
    private static Object fromJson(String json) {
        if (json == null) {
            return null;
        }
        String text = json.trim();
        try {
            if (text.startsWith("{")) {
                return new JSONObject(text);
            } else if (text.startsWith("[")) {
                return new JSONArray(text);
            } else if (text.startsWith("\"")) {
                return new JSONTokener(text).nextValue();
            } else if (text.equals("null")) {
                return null;
            }
        } catch (JSONException e) {
            Log.w(TAG, "not JSON: " + json);
        }
        return json;
    }

    /**
     * The object the page reaches as window.WVJBInterface. Its methods may run on the page's
     * thread; the work is moved to the main thread.
     */
    public class JavascriptBridge {

        /**
         * Page to app: runs the app handler; callbackId empty means no answer is wanted.
         */
        @JavascriptInterface
        public void call(final String handlerName, final String dataJson, final String callbackId) {
            runOnMain(new Runnable() {
                @Override
                public void run() {
                    WVJBHandler handler = handlers.get(handlerName);
                    if (handler == null) {
                        Log.w(TAG, "no handler for " + handlerName);
                        return;
                    }
                    handler.request(fromJson(dataJson), new WVJBResponseCallback() {
                        @Override
                        public void callback(final Object data) {
                            if (callbackId == null || callbackId.isEmpty()) {
                                return;
                            }
                            runOnMain(new Runnable() {
                                @Override
                                public void run() {
                                    evaluate("window.WVJBBridge && WVJBBridge._respond(" + JSONObject.quote(callbackId) + ","
                                            + toJson(data) + ")");
                                }
                            });
                        }
                    });
                }
            });
        }

        /**
         * The page answers an app call made with a response callback.
         */
        @JavascriptInterface
        public void respond(final String callbackId, final String dataJson) {
            runOnMain(new Runnable() {
                @Override
                public void run() {
                    WVJBResponseCallback callback = responseCallbacks.remove(callbackId);
                    if (callback != null) {
                        callback.callback(fromJson(dataJson));
                    }
                }
            });
        }

        /**
         * The page side of the bridge is set up: waiting app calls are sent now.
         */
        @JavascriptInterface
        public void ready() {
            runOnMain(new Runnable() {
                @Override
                public void run() {
                    onPageReady();
                }
            });
        }
    }

    /**
     * WebViewClient that keeps the bridge working: clients set on a WVJBWebView extend it and
     * call super in onPageStarted and onPageFinished.
     */
    public static class WVJBWebViewClient extends WebViewClient {
        private final WVJBWebView webView;

        public WVJBWebViewClient(WVJBWebView webView) {
            this.webView = webView;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            webView.onPageStarted();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            webView.injectBridge();
        }
    }
}
