/* Plain stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk): no network; a request delivers one plain ad built from the slot. */
package com.bytedance.sdk.openadsdk;

import android.view.View;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.List;

/**
 * 自渲染广告：素材交给 app 自己摆，点击区域由 registerViewForInteraction 登记
 */
public class TTNativeAd {

    private final PlainAd ad;

    TTNativeAd(PlainAd ad) {
        this.ad = ad;
    }

    public String getTitle() {
        return ad.title;
    }

    public String getDescription() {
        return ad.description;
    }

    public List<TTImage> getImageList() {
        return Collections.singletonList(ad.image);
    }

    /** 点击 creativeViews 里的 view 报 onAdCreativeClick，其余 clickViews 报 onAdClicked；登记后报一次展示 */
    public void registerViewForInteraction(ViewGroup container, final List<View> clickViews, final List<View> creativeViews,
                                           final AdInteractionListener listener) {
        View.OnClickListener onClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (creativeViews != null && creativeViews.contains(v)) {
                    listener.onAdCreativeClick(v, TTNativeAd.this);
                } else {
                    listener.onAdClicked(v, TTNativeAd.this);
                }
            }
        };
        if (clickViews != null) {
            for (View view : clickViews) {
                view.setOnClickListener(onClick);
            }
        }
        if (creativeViews != null) {
            for (View view : creativeViews) {
                view.setOnClickListener(onClick);
            }
        }
        // This stub reports the show once, posted straight after registration whether or not the
        // views are on screen; the Pangle SDK reports onAdShow when the ad is actually exposed.
        PlainAd.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdShow(TTNativeAd.this);
            }
        });
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, TTNativeAd ad);

        void onAdCreativeClick(View view, TTNativeAd ad);

        void onAdShow(TTNativeAd ad);
    }
}
