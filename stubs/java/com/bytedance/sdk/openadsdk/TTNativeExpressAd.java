/* Plain stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk): no network; a request delivers one plain ad built from the slot. */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.FileInputStream;
import java.io.IOException;

/**
 * 模板广告：render() 后在 onRenderSuccess 里交出一个做好的 View（图 + 标题 + 描述），点击报 onAdClicked
 */
public class TTNativeExpressAd {

    /** 落地页类型（4 才是下载类） */
    private static final int INTERACTION_TYPE_LANDING_PAGE = 3;

    private final Context context;
    private final AdSlot slot;
    private final PlainAd ad;
    private ExpressAdInteractionListener listener;

    TTNativeExpressAd(Context context, AdSlot slot, PlainAd ad) {
        this.context = context;
        this.slot = slot;
        this.ad = ad;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * This is always the landing-page type here, never the download type, whatever the slot asked
     * for.
     */
    public int getInteractionType() {
        return INTERACTION_TYPE_LANDING_PAGE;
    }

    /**
     * This stub never calls onRenderFail. onAdShow follows onRenderSuccess in the same posted run,
     * whether or not the view is attached.
     */
    public void render() {
        PlainAd.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) return;
                final View view = buildView();
                listener.onRenderSuccess(view, slot.getExpressViewAcceptedWidth(), slot.getExpressViewAcceptedHeight());
                listener.onAdShow(view, getInteractionType());
            }
        });
    }

    /**
     * The accepted width is ignored and the row fills its parent. For example, an accepted height
     * of 50 at density 2 gives a 100 px row and a 200 px image.
     */
    private View buildView() {
        float density = context.getResources().getDisplayMetrics().density;
        int height = (int) (slot.getExpressViewAcceptedHeight() * density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                height > 0 ? height : ViewGroup.LayoutParams.WRAP_CONTENT));

        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        try (FileInputStream in = new FileInputStream(ad.image.getImageUrl())) {
            image.setImageBitmap(BitmapFactory.decodeStream(in));
        } catch (IOException e) {
            // no image: the ad shows its text alone
        }
        layout.addView(image, new LinearLayout.LayoutParams(height > 0 ? height * 2 : ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        TextView text = new TextView(context);
        text.setText(ad.title + "\n" + ad.description);
        text.setPadding((int) (8 * density), 0, 0, 0);
        layout.addView(text, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdClicked(v, getInteractionType());
            }
        });
        return layout;
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderSuccess(View view, float width, float height);

        void onRenderFail(View view, String msg, int code);
    }
}
