/*
 * Initializes the ad SDK with the app ID and the app's label as its name, and afterwards hands out
 * the SDK's ad manager.
 */
package com.home.myapplication.utils;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * des: 穿山甲广告 SDK 的初始化和 TTAdManager 持有者
 *      Application 里先 init，之后各广告位用 get() 创建 TTAdNative
 */
public class TTAdManagerHolder {

    public static void init(Context context) {
        TTAdSdk.init(context, new TTAdConfig.Builder()
                .appId("YOUR_TT_APP_ID")
                .appName(context.getApplicationInfo().loadLabel(context.getPackageManager()).toString())
                .build());
    }

    /**
     * Call only after init; each ad slot uses this to create its TTAdNative.
     */
    public static TTAdManager get() {
        return TTAdSdk.getAdManager();
    }
}
