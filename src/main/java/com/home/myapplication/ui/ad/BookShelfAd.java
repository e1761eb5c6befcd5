/*
 * Loads one native ad from the openadsdk SDK and shows it in a caller-supplied FrameLayout as an
 * inflated adapter_bookshelf layout. initAd builds the request and loads it asynchronously. The
 * load callback stores the ad and its view in the static fields, replaces the container's children
 * with the new view, and passes both to setAdData, which registers the whole view for click and
 * creative interaction. The fields are static, so each successful load replaces the stored ad and
 * view for every caller.
 */
package com.home.myapplication.ui.ad;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.home.myapplication.R;
import com.home.myapplication.utils.TTAdManagerHolder;

import java.util.ArrayList;
import java.util.List;

public class BookShelfAd {

    /**
     * Holds the most recently inflated ad view. It is assigned only in the load callback, so it
     * stays null until the first ad arrives.
     */
    public static View inflateAd;
    public static TTNativeAd ttNativeAd;

    public static void initAd(Context context, FrameLayout viewAd){
        // Requests a single native ad with images of about 600x300 and deep links allowed. Load
        // errors are ignored, so the container keeps whatever it already showed.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_TT_BOOKSHELF_CODE_ID")
                .setSupportDeepLink(true)
                .setImageAcceptedSize(600, 300)
                .setNativeAdType(1)
                .setAdCount(1)
                .build();

        TTAdNative ttAdNative = TTAdManagerHolder.get().createAdNative(context);
        ttAdNative.loadNativeAd(adSlot, new TTAdNative.NativeAdListener() {
            @Override
            public void onError(int code, String message) {}

            @Override
            public void onNativeAdLoad(List<TTNativeAd> ads) {
                if (ads.get(0) == null) return;
                ttNativeAd = ads.get(0);

                // Inflating with attachToRoot false lets the addView call below attach the view
                // exactly once, while still using viewAd's layout parameters.
                inflateAd = LayoutInflater.from(context).inflate(R.layout.adapter_bookshelf,  viewAd, false);
                inflateAd.setVisibility(View.GONE);

                if (inflateAd == null) return;

                // Clearing the container first means repeated loads leave only one ad view in it.
                viewAd.removeAllViews();
                viewAd.addView(inflateAd);
                viewAd.setVisibility(View.VISIBLE);

                setAdData(context,inflateAd,ttNativeAd);

            }
        });

    }

    /**
     * The root view is the only clickable view and the only creative view, so a tap anywhere on it
     * counts for both. All three interaction callbacks are empty.
     */
    private static void setAdData(Context context,View adView, TTNativeAd ttNativeAd){
        List<View> clickViewList = new ArrayList<>();
        clickViewList.add(adView);
        List<View> creativeViewList = new ArrayList<>();
        creativeViewList.add(adView);

        //注册广告交互事件
        ttNativeAd.registerViewForInteraction((ViewGroup) adView, clickViewList, creativeViewList, new TTNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, TTNativeAd ad) {
            }

            @Override
            public void onAdCreativeClick(View view, TTNativeAd ad) {

            }

            @Override
            public void onAdShow(TTNativeAd ad) {
            }
        });


    }
}
