/*
 * Shows a banner at the bottom of the reading screen from either of two ad SDKs. readAdBtmAd loads
 * an openadsdk express banner; bindAdListener then puts the rendered view into flAd and reveals
 * the rlAd wrapper, and it must run before render() is called. initAdTxSdk attaches a
 * UnifiedBannerView to flAd and loads it, showing rlAd when an ad is received. Both paths log
 * read_bottomadv_click on a click.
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

public class ReadAD {

    public static void readAdBtmAd(Context context, RelativeLayout rlAd, FrameLayout flAd){

        // The request sets no native ad type or ad count, only the code id, deep link support and
        // sizes. Whatever comes back, only the first ad is used.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_TT_READ_CODE_ID")
                .setSupportDeepLink(true)
                .setImageAcceptedSize(600, 90)
                .setExpressViewAcceptedSize(ScreenUtils.getScreenWidth(), 59)
                .build();

        TTAdNative ttAdNative = TTAdManagerHolder.get().createAdNative(context);
        ttAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty list, like any load error, leaves the slot as it was.
                if (ads == null || ads.size() == 0) {
                    return;
                }

                TTNativeExpressAd mTTAd = ads.get(0);

                // Binding before render() matters because the render-success callback is the only
                // place the ad view gets added to flAd.
                bindAdListener(context,mTTAd,rlAd,flAd);
                mTTAd.render();
            }
        });

    }

    private static void bindAdListener(Context context, TTNativeExpressAd ad,RelativeLayout rlAd, FrameLayout flAd) {

        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                TDStatistics.onEvent(context,"read_bottomadv_click");
            }

            @Override
            public void onAdShow(View view, int type) {
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                // flAd is cleared before adding, so it never holds more than one rendered banner.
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

    public static void initAdTxSdk(Activity activity, RelativeLayout rlAd, FrameLayout flAd){
        // The banner is attached to flAd before loadAD(), so it occupies the frame whether or not
        // an ad is delivered.
        UnifiedBannerView bv = new UnifiedBannerView(activity, "YOUR_GDT_APP_ID", "YOUR_GDT_READ_POS_ID", new UnifiedBannerADListener() {
            @Override
            public void onNoAD(AdError adError) {}

            @Override
            public void onADReceive() {
                // rlAd may be null on this path. When it is, the wrapper's visibility is simply
                // left unchanged.
                if (rlAd ==null) return;
                rlAd.setVisibility(View.VISIBLE);
            }

            @Override
            public void onADExposure() {}

            @Override
            public void onADClosed() {
                // Closing removes the banner from flAd only; rlAd keeps its current visibility.
                flAd.removeAllViews();
            }

            @Override
            public void onADLeftApplication() {}

            @Override
            public void onADOpenOverlay() {}

            @Override
            public void onADCloseOverlay() {}

            @Override
            public void onADClicked() {
                TDStatistics.onEvent(activity,"read_bottomadv_click");
            }
        });
        flAd.addView(bv);
        bv.loadAD();
    }
}
