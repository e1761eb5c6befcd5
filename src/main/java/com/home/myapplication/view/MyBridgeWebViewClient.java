/*
 * Switches the LoadSir layout around an H5 page between content and error as the page loads, and
 * copies the page title into an optional title bar. Each callback calls the bridge's parent client
 * first. A per-load error flag ties the callbacks together: onPageStarted clears it and
 * onReceivedError sets it. onPageFinished, which also fires after a failed load, shows the content
 * only while the flag is clear.
 */
package com.home.myapplication.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.elvilio.jsbridge.WVJBWebView;
import com.home.myapplication.mode.callback.ErrorCallback;
import com.home.myapplication.mode.callback.LoadingCallback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.Transport;

/**
 * H5 页面的 WebViewClient：页面加载完成显示网页（标题栏换成网页标题），加载失败显示错误页。
 * 继承桥的 WVJBWebViewClient，页面加载完成时由它注入 JS 桥。
 */
public class MyBridgeWebViewClient extends WVJBWebView.WVJBWebViewClient {
    private final Activity mActivity;
    private final LoadService mLoadService;
    /**标题栏，可以为空*/
    private final TextView mTitleView;
    /**本次加载是否失败*/
    private boolean mError = false;

    public MyBridgeWebViewClient(Activity activity, WVJBWebView webView, LoadService loadService, TextView titleView) {
        super(webView);
        mActivity = activity;
        mLoadService = loadService;
        mTitleView = titleView;
    }

    public MyBridgeWebViewClient(Activity activity, WVJBWebView webView, LoadService loadService) {
        // Without a title bar, page titles are never shown.
        this(activity, webView, loadService, null);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        mError = false;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // A finishing Activity is left alone, and an error earlier in this load keeps the error
        // page instead of replacing it with success.
        if (mActivity.isFinishing() || mError) {
            return;
        }
        mLoadService.showSuccess();
        if (mTitleView != null) {
            // 没有 <title> 时 WebView 给的是网址，不显示
            String title = view.getTitle();
            if (!TextUtils.isEmpty(title) && (url == null || !url.contains(title))) {
                mTitleView.setText(title);
            }
        }
    }

    /**
     * 主页面加载失败（网络错误等）：显示错误页，点击重试时重新加载这个网址
     * （页面的 initData 是空的，错误页默认的重试只会一直显示加载中）
     */
    @Override
    public void onReceivedError(final WebView view, int errorCode, String description, final String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        mError = true;
        if (!mActivity.isFinishing()) {
            // The retry listener is installed on the error view on every failure and captures this
            // WebView and the failing URL. A click shows the loading page and reloads that URL,
            // and the next onPageStarted clears the error flag.
            mLoadService.setCallBack(ErrorCallback.class, new Transport() {
                @Override
                public void order(Context context, View errorView) {
                    errorView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mLoadService.showCallback(LoadingCallback.class);
                            view.loadUrl(failingUrl);
                        }
                    });
                }
            });
            mLoadService.showCallback(ErrorCallback.class);
        }
    }
}
