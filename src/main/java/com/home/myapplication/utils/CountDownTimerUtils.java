/*
 * Wraps Android's CountDownTimer so the duration, tick interval and callbacks can be set one by
 * one before start. Each start cancels any running timer and builds a new one from the current
 * values, so changed duration or interval take effect only on the next start. cancel stops the
 * timer without calling the finish delegate.
 */
package com.home.myapplication.utils;

import android.os.CountDownTimer;

//倒计时（获取验证码按钮）：设好时长、间隔和回调后 start()
public class CountDownTimerUtils {
    private long millisInFuture;
    private long countDownInterval;
    private TickDelegate tickDelegate;
    private FinishDelegate finishDelegate;
    private CountDownTimer timer;

    /**
     * Returns a new, separate instance on every call.
     */
    public static CountDownTimerUtils getCountDownTimer() {
        return new CountDownTimerUtils();
    }

    public void setMillisInFuture(long millisInFuture) {
        this.millisInFuture = millisInFuture;
    }

    public void setCountDownInterval(long countDownInterval) {
        this.countDownInterval = countDownInterval;
    }

    public void setTickDelegate(TickDelegate tickDelegate) {
        this.tickDelegate = tickDelegate;
    }

    public void setFinishDelegate(FinishDelegate finishDelegate) {
        this.finishDelegate = finishDelegate;
    }

    public void start() {
        // Cancels first, so a restart never leaves two timers feeding the same delegates.
        cancel();
        // Delegates are read at every tick, so swapping them takes effect at once. With 60000 and
        // 1000, onTick gets roughly 60000, 59000 and so on, and onFinish runs once after about 60
        // s.
        timer = new CountDownTimer(millisInFuture, countDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (tickDelegate != null) {
                    tickDelegate.onTick(millisUntilFinished);
                }
            }

            @Override
            public void onFinish() {
                if (finishDelegate != null) {
                    finishDelegate.onFinish();
                }
            }
        };
        timer.start();
    }

    public void cancel() {
        if (timer != null) {
            timer.cancel();
            // Cleared so a repeated cancel, or a start after cancel, finds no old timer.
            timer = null;
        }
    }

    public interface TickDelegate {
        void onTick(long millisUntilFinished);
    }

    public interface FinishDelegate {
        void onFinish();
    }
}
