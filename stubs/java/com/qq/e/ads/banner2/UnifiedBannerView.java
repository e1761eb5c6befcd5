/* Plain stand-in for the GDT ad SDK (com.qq.e): no network; loadAD() fills the banner with one plain ad. */
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 横幅广告：loadAD() 后在主线程放入一条广告并报 onADReceive、onADExposure；点击报 onADClicked，点右上角 × 报 onADClosed
 */
public class UnifiedBannerView extends FrameLayout {

    private final String posId;
    private final UnifiedBannerADListener listener;

    public UnifiedBannerView(Activity activity, String appId, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.posId = posId;
        this.listener = listener;
    }

    /**
     * Never calls onNoAD and ignores appId; the SDK fetches the ad over the network and reports
     * onNoAD when none comes.
     */
    public void loadAD() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                fill();
                listener.onADReceive();
                listener.onADExposure();
            }
        });
    }

    private void fill() {
        float density = getResources().getDisplayMetrics().density;
        removeAllViews();

        TextView ad = new TextView(getContext());
        ad.setText("广告  广告位 " + posId);
        ad.setGravity(Gravity.CENTER);
        ad.setBackgroundColor(Color.LTGRAY);
        ad.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onADClicked();
            }
        });
        addView(ad, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (50 * density)));

        TextView close = new TextView(getContext());
        close.setText("×");
        close.setPadding((int) (8 * density), 0, (int) (8 * density), 0);
        close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onADClosed();
            }
        });
        addView(close, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.TOP));
    }
}
