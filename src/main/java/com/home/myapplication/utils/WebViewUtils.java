/*
 * Serves the H5 page's request for a rewarded video. It loads an ad for the given slot, shows it
 * in the Activity, and replies to the page through the bridge callback with a small JSON object
 * built by result.
 */
package com.home.myapplication.utils;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.elvilio.jsbridge.WVJBWebView;
import com.home.myapplication.constants.Constant;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * H5 页面用到的 App 功能
 */
public class WebViewUtils {

    /**
     * H5 的 ad_video_show：加载并播放激励视频（广告位 codeId），结果通过 callback 回给页面：
     * {"route":"ad_video_show","status":1} 奖励已验证；{"route":"ad_video_show","status":0,"msg":…} 加载失败或奖励未验证。
     */
    public static void initWebVideo(final Activity activity, final WVJBWebView.WVJBResponseCallback callback, String codeId) {
        // TTAdManagerHolder.init must have run before this.
        TTAdNative ttAdNative = TTAdManagerHolder.get().createAdNative(activity);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId) //广告位id
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setUserID(Constant.TOKEN)//用户id
                .setOrientation(1)
                .build();
        // The page is answered only from onError or onRewardVerify; closing, skipping or a video
        // error sends nothing back.
        ttAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // A load failure replies with status 0 and the SDK's message.
                callback.callback(result(0, message));
            }

            @Override
            public void onRewardVideoCached() {
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                    }

                    @Override
                    public void onAdVideoBarClick() {
                    }

                    @Override
                    public void onAdClose() {
                    }

                    @Override
                    public void onVideoComplete() {
                    }

                    @Override
                    public void onVideoError() {
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                        // A verified reward gives status 1 with no msg; an unverified one gives
                        // status 0 with a fixed message.
                        callback.callback(result(rewardVerify ? 1 : 0, rewardVerify ? "" : "reward not verified"));
                    }

                    @Override
                    public void onSkippedVideo() {
                    }
                });
                // A finishing Activity skips showing the ad, and the page then gets no reply.
                if (!activity.isFinishing()) {
                    ad.showRewardVideoAd(activity);
                }
            }
        });
    }

    /**
     * Builds the reply JSON, adding msg only when status is 0. Example: result(0, "timeout") gives
     * route ad_video_show, status 0, msg timeout. A JSONException is only logged, and the object
     * holds whatever was put before it.
     */
    private static JSONObject result(int status, String msg) {
        JSONObject object = new JSONObject();
        try {
            object.put("route", "ad_video_show");
            object.put("status", status);
            if (status == 0) {
                object.put("msg", msg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }
}
