package com.home.myapplication.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.home.myapplication.Net;
import com.home.myapplication.R;
import com.home.myapplication.Session;
import com.home.myapplication.ui.activity.MainActivity;
import com.home.myapplication.ui.activity.WebViewActivity;
import com.home.myapplication.ui.adapter.MyPagerAdapter;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Screen helpers for this package's tests: open screens, read what is shown, tap and pull. */
final class Ui {

    private Ui() {
    }

    /** Launches the app's main screen (guest login and start-up requests done) and taps a bottom tab. */
    static ActivityController<MainActivity> main(int tabItemId) {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        Net.settle();
        tap(c.get().findViewById(tabItemId));
        return c;
    }

    /** Starts an activity as the system would and lets its requests finish. */
    static <T extends Activity> T open(Class<T> cls, Intent intent) {
        T a = Robolectric.buildActivity(cls, intent).setup().get();
        Net.settle();
        return a;
    }

    static <T extends Activity> T open(Class<T> cls) {
        return open(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    /** The next screen the app started, which must be of this class. */
    static Intent next(Class<?> expected) {
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("nothing started, expected " + expected.getSimpleName(), i);
        assertEquals(expected.getName(), i.getComponent().getClassName());
        return i;
    }

    /** The address of the web page the app opened next. */
    static String web() {
        return next(WebViewActivity.class).getStringExtra(WebViewActivity.URL);
    }

    /** The view of page i of the tab fragment with this tag (a ViewPager of fragments). */
    static View page(MainActivity main, String tab, int i) {
        ViewPager pager = main.getSupportFragmentManager().findFragmentByTag(tab).getView().findViewById(R.id.viewPager);
        return ((MyPagerAdapter) pager.getAdapter()).getItem(i).getView();
    }

    /** Empties the record of started screens. */
    static void forgetStarted() {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // drained
        }
    }

    /** The shown views with this id, in tree order. */
    static List<View> all(View root, int id) {
        List<View> out = new ArrayList<>();
        collect(root, id, null, out);
        return out;
    }

    /** The texts of the shown TextViews with this id, in tree order. */
    static List<String> texts(View root, int id) {
        List<String> out = new ArrayList<>();
        for (View v : all(root, id)) {
            out.add(((TextView) v).getText().toString());
        }
        return out;
    }

    /** The texts of the shown TextViews without an id (tab titles, tags), in tree order. */
    static List<String> labels(View root) {
        List<String> out = new ArrayList<>();
        for (View v : all(root, View.NO_ID)) {
            if (v instanceof TextView) {
                out.add(((TextView) v).getText().toString());
            }
        }
        return out;
    }

    /** The data of the stub server's reply to a form posted to page/api/PATH without a token. */
    static JsonObject data(String path, String form) {
        return Session.post(path, form, null).getAsJsonObject("data");
    }

    /** One field of each object of a server list as text (the elements themselves when key is null). */
    static List<String> strings(JsonArray list, String key) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : list) {
            JsonElement v = key == null ? e : e.getAsJsonObject().get(key);
            out.add("average_score".equals(key) ? String.valueOf(v.getAsDouble()) : v.getAsString());
        }
        return out;
    }

    /** The first shown TextView showing exactly this text. */
    static TextView withText(View root, String text) {
        List<View> out = new ArrayList<>();
        collect(root, View.NO_ID, text, out);
        if (out.isEmpty()) {
            fail("no view shows \"" + text + "\"");
        }
        return (TextView) out.get(0);
    }

    static boolean showsEmpty(View root) {
        return !all(root, R.id.tv_empty).isEmpty();
    }

    static boolean showsError(View root) {
        List<View> out = new ArrayList<>();
        collect(root, View.NO_ID, "加载失败，点击重试", out);
        return !out.isEmpty();
    }

    /** The text of the latest toast (utilcode's ToastUtils puts it in a view of its own), or null. */
    static String toast() {
        List<String> out = new ArrayList<>();
        texts(ShadowToast.getLatestToast().getView(), out);
        return out.isEmpty() ? null : out.get(0);
    }

    private static void texts(View v, List<String> out) {
        if (v instanceof TextView && ((TextView) v).length() > 0) {
            out.add(((TextView) v).getText().toString());
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** Taps the error page shown under root (which retries). */
    static void retry(View root) {
        tap((View) withText(root, "加载失败，点击重试").getParent());
    }

    private static void collect(View v, int id, String text, List<View> out) {
        if (!v.isShown()) {
            return;
        }
        if (text == null ? v.getId() == id : v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            out.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), id, text, out);
            }
        }
    }

    static void tap(View v) {
        v.performClick();
        Net.settle();
    }

    /** Lets a second of animations run (a drawer sliding in), drawing the screen as the phone would. */
    static void later(Activity a) {
        View decor = a.getWindow().getDecorView();
        Bitmap frame = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            decor.draw(new Canvas(frame));
        }
        Net.settle();
    }

    /** Drags a finger over a pull layout: dy > 0 pulls down (refresh), dy < 0 pulls up (load more). */
    static void pull(View layout, float dy) {
        long t = SystemClock.uptimeMillis();
        float x = 50;
        float y = 400;
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        float[] ys = {y, y + dy / 2, y + dy, y + dy};
        for (int i = 0; i < actions.length; i++) {
            MotionEvent e = MotionEvent.obtain(t, t + i * 20, actions[i], x, ys[i], 0);
            layout.dispatchTouchEvent(e);
            e.recycle();
        }
        Net.settle();
    }
}
