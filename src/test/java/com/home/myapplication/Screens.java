package com.home.myapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.internal.DebouncingOnClickListener;

import com.blankj.utilcode.util.SPUtils;
import com.home.myapplication.app.App;
import com.home.myapplication.constants.Constant;
import com.home.myapplication.ui.activity.MainActivity;
import com.home.myapplication.ui.activity.WebViewActivity;
import com.home.myapplication.ui.read.FileUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's screens for tests: starts them as the system would, follows the screens the app starts, finds, reads, taps
 * and touches what they show, reads the latest toast, and resets before each test what outlives a test.
 */
public final class Screens {

    private Screens() {
    }

    /**
     * A new phone without a session, before each test (AppTestRunner calls it): utilcode's SPUtils keeps its
     * SharedPreferences across tests and the app's statics outlive the Application, so both are reset here.
     */
    public static void reset() {
        SPUtils.getInstance().clear();
        Constant.TOKEN = "";
        Constant.THEMETYPE = 0;
        Constant.MIMEI = "device-" + System.nanoTime();
        App.mSplasBean = null;
        FileUtils.deleteFile(Constant.BOOK_CACHE_PATH);
        Wire.reset();
    }

    /** Starts a screen with this intent (a plain one for null), as the system would, and lets its requests finish. */
    public static <A extends Activity> ActivityController<A> start(Class<A> cls, Intent intent) {
        ActivityController<A> c = Robolectric.buildActivity(cls,
                intent != null ? intent : new Intent(RuntimeEnvironment.getApplication(), cls)).setup();
        Net.settle();
        return c;
    }

    /** The launcher screen after its start-up requests (a guest login without a token), with this tab tapped (0: none). */
    public static ActivityController<MainActivity> main(int tab) {
        ActivityController<MainActivity> c = start(MainActivity.class, null);
        settle();
        if (tab != 0) {
            tap(c.get(), tab);
        }
        return c;
    }

    /** Lets the requests finish and the screen draw (the tests run on tall screens, so every row is laid out). */
    public static void settle() {
        Net.settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Lets a second of animations run (a drawer sliding), drawing the screen as the phone would. */
    public static void frames(Activity a) {
        View decor = a.getWindow().getDecorView();
        Canvas frame = new Canvas(Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()),
                Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            decor.draw(frame);
        }
        Net.settle();
    }

    /** The next screen the app started, or null. */
    public static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The next screen the app started, which must be of this class. */
    public static Intent next(Class<?> cls) {
        Intent i = next();
        assertNotNull("nothing started, expected " + cls.getSimpleName(), i);
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return i;
    }

    /** The address of the web page the app opened next. */
    public static String web() {
        return next(WebViewActivity.class).getStringExtra(WebViewActivity.URL);
    }

    /** Starts the next screen the app started, which must be of this class. */
    public static <A extends Activity> ActivityController<A> follow(Class<A> cls) {
        return start(cls, next(cls));
    }

    /** Empties the record of started screens. */
    public static void forgetStarted() {
        while (next() != null) {
            // drained
        }
    }

    /** The first shown TextView under root showing exactly this text, or null. */
    public static TextView withText(View root, String text) {
        List<View> out = new ArrayList<>();
        collect(root, View.NO_ID, text, out);
        return out.isEmpty() ? null : (TextView) out.get(0);
    }

    /** The shown views under root with this id, in tree order. */
    public static List<View> all(View root, int id) {
        List<View> out = new ArrayList<>();
        collect(root, id, null, out);
        return out;
    }

    /** The texts of the shown TextViews under root with this id (none: the tab titles and tags), in tree order. */
    public static List<String> texts(View root, int id) {
        List<String> out = new ArrayList<>();
        for (View v : all(root, id)) {
            if (v instanceof TextView) {
                out.add(((TextView) v).getText().toString());
            }
        }
        return out;
    }

    private static void collect(View v, int id, String text, List<View> out) {
        if (!v.isShown()) {
            return;
        }
        if (text == null ? v.getId() == id : v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            out.add(v);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            collect(((ViewGroup) v).getChildAt(i), id, text, out);
        }
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** A list's empty view (R.id.tv_empty) shows under root. */
    public static boolean showsEmpty(View root) {
        return !all(root, R.id.tv_empty).isEmpty();
    }

    /** The error page shows under root. */
    public static boolean showsError(View root) {
        return withText(root, "加载失败，点击重试") != null;
    }

    /** Taps the error page shown under root (which retries). */
    public static void retry(View root) {
        tap((View) withText(root, "加载失败，点击重试").getParent());
    }

    /** What the LoadSir layout around this content shows: success, empty, error or loading. */
    public static String state(View content) {
        ViewGroup load = (ViewGroup) content.getParent();
        if (content.getVisibility() == View.VISIBLE) {
            return "success";
        }
        View page = load.getChildAt(load.getChildCount() - 1);
        if (page.findViewById(R.id.tv_empty) != null) {
            return "empty";
        }
        return page instanceof ViewGroup && ((ViewGroup) page).getChildAt(0) instanceof TextView
                && ((TextView) ((ViewGroup) page).getChildAt(0)).getText().toString().startsWith("加载失败") ? "error" : "loading";
    }

    /** The view of page i of the ViewPager of fragments (R.id.viewPager) under root. */
    public static View page(View root, int i) {
        ViewPager pager = root.findViewById(R.id.viewPager);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView();
    }

    /** The shown row at adapter position pos of the list with this id. */
    public static View row(View root, int listId, int pos) {
        RecyclerView list = root.findViewById(listId);
        list.scrollToPosition(pos);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(pos).itemView;
    }

    public static int rows(View root, int listId) {
        return ((RecyclerView) root.findViewById(listId)).getAdapter().getItemCount();
    }

    /**
     * Taps a view and lets the requests finish. ButterKnife takes one click per frame and re-arms itself by a post
     * to the main looper; a click that came before that post would be dropped, so it is re-armed first.
     */
    public static void tap(View v) {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        assertTrue(v.performClick());
        Net.settle();
    }

    public static void tap(Activity a, int id) {
        tap(a.findViewById(id));
    }

    /** A finger on v through the points x0, y0, x1, y1, … (down at the first, up at the last), 20 ms apart. */
    public static void touch(View v, float... xy) {
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < xy.length; i += 2) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == xy.length - 2 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent e = MotionEvent.obtain(t, t + i * 10, action, xy[i], xy[i + 1], 0);
            v.dispatchTouchEvent(e);
            e.recycle();
        }
        Net.settle();
    }

    /** Lays v out again at its size, as the next frame does, before anything else (a reply) can come. */
    public static void relayout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(v.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(v.getHeight(), View.MeasureSpec.EXACTLY));
        v.layout(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
    }

    /** Drags a finger over a pull layout: dy > 0 pulls down (refresh), dy < 0 pulls up (load more). */
    public static void pull(View layout, float dy) {
        touch(layout, 50, 400, 50, 400 + dy / 2, 50, 400 + dy, 50, 400 + dy);
    }

    /** The text of the latest toast (utilcode's ToastUtils shows it in a view of its own), then forgotten; null if none. */
    public static String toast() {
        shadowOf(Looper.getMainLooper()).idle();
        Toast t = ShadowToast.getLatestToast();
        String text = t == null || ShadowToast.getTextOfLatestToast() != null ? ShadowToast.getTextOfLatestToast()
                : ((TextView) t.getView().findViewById(android.R.id.message)).getText().toString();
        ShadowToast.reset();
        return text;
    }
}
