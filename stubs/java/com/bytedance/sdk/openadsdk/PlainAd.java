/* Plain stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk): no network; a request delivers one plain ad built from the slot. */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 各类广告共用的一条素材：标题、描述、一张纯色图，都从广告位生成
 */
class PlainAd {

    final String title;
    final String description;
    final TTImage image;

    PlainAd(Context context, AdSlot slot) {
        // The title is fixed and the description is built from the code id. A real Pangle ad gets
        // both from the served material.
        title = "广告";
        description = "广告位 " + slot.getCodeId();
        image = new TTImage(imageFile(context, slot.getImgAcceptedWidth(), slot.getImgAcceptedHeight()).getAbsolutePath());
    }

    /** 按尺寸生成一张纯色 PNG，放在缓存目录 */
    private static File imageFile(Context context, int width, int height) {
        File file = new File(context.getCacheDir(), "plain_ad_" + width + "x" + height + ".png");
        if (file.exists()) return file;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.LTGRAY);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
        bitmap.recycle();
        return file;
    }

    /** 回调都在主线程 */
    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
