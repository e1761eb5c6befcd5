/*
 * Fills a detail-screen banner slot from either of two ad SDKs, using the same pair of views: rlAd
 * is the wrapper made visible once an ad is ready, and flAd is the frame that holds the ad view.
 * initAdSdk requests an openadsdk express banner; on load, bindAdListener attaches the handlers
 * before render() is called, so the rendered view reaches the screen only through onRenderSuccess.
 * initAdTxSdk instead adds a UnifiedBannerView to flAd immediately and lets its listener show or
 * hide rlAd. Clicks on either path log the same statistics event.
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

public class DetailsAd {

    public static void initAdSdk(Context context, RelativeLayout rlAd, FrameLayout flAd){

        // The express size is the full screen width by a fixed height of 59. The ad count is 1,
        // and only ads.get(0) is ever used.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_TT_DETAILS_CODE_ID")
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
                // A null or empty result leaves both views untouched, and so does onError.
                if (ads == null || ads.size() == 0) {
                    return;
                }

                TTNativeExpressAd mTTAd = ads.get(0);

                // The listener must be set before render(), because it receives the render result
                // and is what puts the view on screen.
                bindAdListener(context,mTTAd,rlAd,flAd);
                mTTAd.render();
            }
        });

    }

    private static void bindAdListener(Context context, TTNativeExpressAd ad,RelativeLayout rlAd, FrameLayout flAd) {

        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                TDStatistics.onEvent(context,"bookdeatil_adv_click");
            }

            @Override
            public void onAdShow(View view, int type) {
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                // Removing the old children first means each successful render leaves exactly one
                // banner in flAd.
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
        // Unlike the express path, the banner view is attached before loading, so flAd holds it
        // even when no ad arrives. onNoAD does nothing.
        UnifiedBannerView bv = new UnifiedBannerView(activity, "YOUR_GDT_APP_ID", "YOUR_GDT_DETAILS_POS_ID", new UnifiedBannerADListener() {
            @Override
            public void onNoAD(AdError adError) {}

            @Override
            public void onADReceive() {
                // Only rlAd is null-checked. flAd must be non-null because the addView call below
                // uses it unconditionally.
                if (rlAd ==null) return;
                rlAd.setVisibility(View.VISIBLE);
            }

            @Override
            public void onADExposure() {}

            @Override
            public void onADClosed() {
                // flAd is emptied before the null check, so the banner is removed even when there
                // is no wrapper to hide.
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
                TDStatistics.onEvent(activity,"bookdeatil_adv_click");
            }
        });
        flAd.addView(bv);
        bv.loadAD();
    }
}
