/*
 * Blocks the test thread until OkGo's client has no running calls and the main looper has stayed
 * idle for 300 ms, running queued main-thread work in the meantime.
 */
package com.home.myapplication;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lzy.okgo.OkGo;

import org.robolectric.shadows.ShadowLooper;

/** Lets the app's requests to the stub server finish and their results reach the main thread. */
public final class Net {

    private Net() {
    }

    public static void settle() {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        long quietSince = System.currentTimeMillis();
        while (System.currentTimeMillis() - quietSince < 300) {
            // busy is read before idle() runs the queue, so work posted by an Rx result restarts
            // the quiet window on the next pass. Polling runs every 10 ms and does not end while
            // requests keep arriving.
            boolean busy = !main.isIdle()
                    || OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() > 0;
            main.idle();
            if (busy) {
                quietSince = System.currentTimeMillis();
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
