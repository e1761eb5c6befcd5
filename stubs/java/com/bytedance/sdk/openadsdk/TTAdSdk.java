/* Plain stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk): no network; a request delivers one plain ad built from the slot. */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

/**
 * SDK 入口：init 之后 getAdManager 才有值
 */
public class TTAdSdk {

    private static TTAdManager adManager;

    public static TTAdManager init(Context context, TTAdConfig config) {
        adManager = new TTAdManager();
        return adManager;
    }

    public static TTAdManager getAdManager() {
        return adManager;
    }
}
