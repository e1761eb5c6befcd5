package com.home.myapplication.shelf;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.internal.DebouncingOnClickListener;

import com.blankj.utilcode.util.SPUtils;
import com.home.myapplication.Net;
import com.home.myapplication.constants.Constant;
import com.home.myapplication.ui.activity.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

/** Small helpers of this package's tests: start the launcher screen, tap, read what it shows and started. */
final class Screens {

    private Screens() {
    }

    /** A start of the installed app that has launched before (no first-launch redirect, update check on). */
    static ActivityController<MainActivity> start() {
        SPUtils.getInstance().put(Constant.EB_FIRSTAPP, true);
        SPUtils.getInstance().put("first_app", true);
        SPUtils.getInstance().remove("info_seven_today");
        return launch();
    }

    /** Starts the launcher screen and lets its start-up requests finish. */
    static ActivityController<MainActivity> launch() {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        return c;
    }

    /** Lets the requests finish and the screen draw (the tests run on a tall screen, so every row is laid out). */
    static void settle() {
        Net.settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Drains the started activities and returns the last one of this class (any class for null), or null. */
    static Intent started(Class<?> cls) {
        Intent found = null;
        Intent i;
        while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (cls == null || i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) {
                found = i;
            }
        }
        return found;
    }

    /** The shown view with exactly this text, or null. */
    static TextView text(View v, String text) {
        if (v.getVisibility() == View.VISIBLE && v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup && v.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = text(((ViewGroup) v).getChildAt(i), text);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** The text of the latest toast (utilcode's ToastUtils shows it in its own view). */
    static String toast() {
        shadowOf(Looper.getMainLooper()).idle();
        Toast t = ShadowToast.getLatestToast();
        if (t == null || ShadowToast.getTextOfLatestToast() != null) {
            return ShadowToast.getTextOfLatestToast();
        }
        return firstText(t.getView());
    }

    private static String firstText(View v) {
        if (v instanceof TextView) {
            return ((TextView) v).getText().toString();
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            String s = firstText(((ViewGroup) v).getChildAt(i));
            if (s != null) {
                return s;
            }
        }
        return null;
    }

    static boolean hasText(View root, String text) {
        return text(root, text) != null;
    }

    /**
     * Taps a view and lets the frame end. ButterKnife takes one click per frame and re-arms itself by a
     * post to the main looper; a test that ended before that post ran leaves it disarmed, so it is re-armed first.
     */
    static void tap(View v) {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        assertTrue(v.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(View root, String text) {
        TextView t = text(root, text);
        assertNotNull("no " + text, t);
        tap(t);
    }
}
