package com.home.myapplication.web;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.elvilio.jsbridge.WVJBWebView;
import com.home.myapplication.Net;

import org.robolectric.shadows.ShadowWebView;

/**
 * Plays the page side of an H5 screen: finishes loading the URL the app loaded (the web view client's callbacks, then
 * the injected bridge's ready()), sends ToApp messages through window.WVJBInterface as the page's script does, and
 * reads the app's answers from the evaluated JavaScript.
 */
final class H5Page {
    final WVJBWebView view;
    final ShadowWebView shadow;
    private final WVJBWebView.JavascriptBridge bridge;
    private int callbacks;

    private H5Page(WVJBWebView view) {
        this.view = view;
        this.shadow = shadowOf(view);
        this.bridge = (WVJBWebView.JavascriptBridge) shadow.getJavascriptInterface(WVJBWebView.INTERFACE_NAME);
    }

    /** The screen's web view, with its last URL loaded and the bridge ready. */
    static H5Page load(Activity a) {
        H5Page page = new H5Page(find(a.getWindow().getDecorView()));
        page.finishLoading();
        return page;
    }

    void finishLoading() {
        String url = shadow.getLastLoadedUrl();
        shadow.getWebViewClient().onPageStarted(view, url, null);
        shadow.getWebViewClient().onPageFinished(view, url);
        bridge.ready();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Sends a ToApp message that wants an answer; returns the last script the app evaluated once the app settled. */
    String ask(String message) {
        bridge.call("ToApp", message, "js_cb_" + (++callbacks));
        Net.settle();
        return js();
    }

    /** Sends a ToApp message without a response callback. */
    void tell(String message) {
        bridge.call("ToApp", message, "");
        Net.settle();
    }

    /** A notification message with these param fields (a JSON object body without braces). */
    static String note(String route, String fields) {
        return "{\"type\":\"notification\",\"param\":{\"route\":\"" + route + "\"" + (fields.isEmpty() ? "" : "," + fields) + "}}";
    }

    String js() {
        return shadow.getLastEvaluatedJavascript();
    }

    private static WVJBWebView find(View v) {
        if (v instanceof WVJBWebView) {
            return (WVJBWebView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                WVJBWebView w = find(((ViewGroup) v).getChildAt(i));
                if (w != null) {
                    return w;
                }
            }
        }
        return null;
    }
}
