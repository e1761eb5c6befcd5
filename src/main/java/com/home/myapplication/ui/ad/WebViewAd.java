/*
 * Loads a banner for a placement id supplied by the caller, through either of two ad SDKs.
 * initAdSdk uses the id as the openadsdk code id, and initAdTxSdk uses it as the UnifiedBannerView
 * position id, so one class can serve several placements. Click handlers on both paths log
 * turntable_adv_click only when the id equals one fixed string; other ids log nothing. In both
 * paths rlAd is revealed once an ad is ready, and flAd holds the ad view.
 */
package com.home.myapplication.ui.ad;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.ScreenUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.home.myapplication.constants.TDStatistics;
import com.home.myapplication.utils.TTAdManagerHolder;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;

import java.util.List;

public class WebViewAd {

    /**
     * id must be non-null. It becomes the code id here and later calls equals in the click
     * handler, which would throw a NullPointerException on null.
     */
    public static void initAdSdk(Context context, String id, RelativeLayout rlAd, FrameLayout flAd){

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(id)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(600, 90)
                .setExpressViewAcceptedSize(ScreenUtils.getScreenWidth(), 59)
                .setNativeAdType(1)
                .setAdCount(1)
                .build();

        TTAdNative ttAdNative = TTAdManagerHolder.get().createAdNative(context);
        ttAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // An empty or null result, like onError, leaves rlAd and flAd unchanged.
                if (ads == null || ads.size() == 0) {
                    return;
                }

                TTNativeExpressAd mTTAd = ads.get(0);

                // The id is forwarded so the click handler can tell which placement was clicked.
                bindAdListener(context,id,mTTAd,rlAd,flAd);
                mTTAd.render();
            }
        });

    }

    private static void bindAdListener(Context context,String id, TTNativeExpressAd ad,RelativeLayout rlAd, FrameLayout flAd) {

        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                // For example, an id of "1050880130311235" logs the event, while any other id
                // skips it.
                if (id.equals("1050880130311235")){
                    TDStatistics.onEvent(context,"turntable_adv_click");
                }
            }

            @Override
            public void onAdShow(View view, int type) {
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                // Old content is removed before adding, so a second render replaces the banner
                // rather than stacking it.
                rlAd.setVisibility(View.VISIBLE);
                flAd.removeAllViews();
                flAd.addView(view);
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
            }
        });
        if (ad.getInteractionType() != 4) {
            return;
        }

    }

    public static void initAdTxSdk(Activity activity, String id, RelativeLayout rlAd, FrameLayout flAd){
        // Unlike the express path, the banner is added to flAd before loading, so the frame holds
        // it even if onNoAD fires.
        UnifiedBannerView bv = new UnifiedBannerView(activity, "YOUR_GDT_APP_ID", id, new UnifiedBannerADListener() {
            @Override
            public void onNoAD(AdError adError) {}

            @Override
            public void onADReceive() {
                if (rlAd ==null) return;
                rlAd.setVisibility(View.VISIBLE);
            }

            @Override
            public void onADExposure() {
                // An exposure only prints a line to standard output; nothing else is recorded.
                System.out.println("onADExposure");
            }

            @Override
            public void onADClosed() {
                // The frame is emptied first, so the banner goes even when rlAd is null and the
                // wrapper cannot be hidden.
                flAd.removeAllViews();
                if (rlAd ==null) return;
                rlAd.setVisibility(View.GONE);
            }

            @Override
            public void onADLeftApplication() {}

            @Override
            public void onADOpenOverlay() {}

            @Override
            public void onADCloseOverlay() {}

            @Override
            public void onADClicked() {
                if (id.equals("1050880130311235")){
                    TDStatistics.onEvent(activity,"turntable_adv_click");
                }
            }
        });
        flAd.addView(bv);
        bv.loadAD();
    }
}
