package com.home.myapplication.reader;

import android.content.Intent;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.home.myapplication.Net;
import com.home.myapplication.R;
import com.home.myapplication.constants.Constant;
import com.home.myapplication.ui.read.FileUtils;
import com.home.myapplication.ui.read.PageLoader;
import com.home.myapplication.ui.read.PageView;
import com.home.myapplication.ui.read.ReadActivity;
import com.lzy.okgo.OkGo;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.OkHttpClient;
import okio.Buffer;

/** The reader as a user drives it: opens ReadActivity, taps the page, reads what the page shows. */
final class Reader {

    final ActivityController<ReadActivity> controller;
    final ReadActivity activity;
    final PageView view;
    final PageLoader loader;

    private Reader(ActivityController<ReadActivity> controller) {
        this.controller = controller;
        this.activity = controller.get();
        view = activity.findViewById(R.id.pageview);
        loader = view.getPageLoader(activity, null);
    }

    /** Opens the reader as startReadActivity does, and lets the chapter list and text arrive. */
    static Reader open(int bookId, int chapterId) {
        Reader r = start(bookId, chapterId);
        Net.settle();
        return r;
    }

    static Reader start(int bookId, int chapterId) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ReadActivity.class)
                .putExtra("bookid", bookId).putExtra("chpaterid", chapterId);
        return new Reader(Robolectric.buildActivity(ReadActivity.class, i).setup());
    }

    /** Leaves the reader (back). */
    void close() {
        controller.pause().stop().destroy();
    }

    /** The lines of the page shown (title lines first); empty on the pay and ad pages. */
    List<String> lines() {
        return new ArrayList<>((List<String>) field(field(loader, "mCurPage"), "lines"));
    }

    /** The page shown is the ad page. */
    boolean onAdPage() {
        return (Boolean) field(field(loader, "mCurPage"), "isAd");
    }

    /** The page count of the footer. */
    int pageCount() {
        return ((List<?>) field(loader, "mCurPageList")).size();
    }

    String chapterTitle() {
        return lines().get(0);
    }

    /** Taps the right edge near the top (clear of the pay and ad buttons). */
    void tapRight() {
        tap(view.getWidth() - 20, view.getHeight() / 6);
    }

    void tapLeft() {
        tap(20, view.getHeight() / 6);
    }

    void tap(RectF r) {
        tap((int) r.centerX(), (int) r.centerY());
    }

    void tap(int x, int y) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        Net.settle();
    }

    void click(int id) {
        activity.findViewById(id).performClick();
        Net.settle();
    }

    /** Taps right until the chapter changes; returns the pages seen, in order. */
    List<List<String>> readToNextChapter() {
        List<List<String>> seen = new ArrayList<>();
        int chapter = loader.getChapterPos();
        while (loader.getChapterPos() == chapter && seen.size() < 50) {
            seen.add(lines());
            tapRight();
        }
        return seen;
    }

    /** The text of the latest toast (ToastUtils draws its own toast view). */
    static String toast() {
        try {
            Field f = ToastUtils.class.getDeclaredField("sWeakToast");
            f.setAccessible(true);
            WeakReference<?> ref = (WeakReference<?>) f.get(null);
            Object t = ref == null ? null : ref.get();
            return t == null ? null : ((TextView) ((View) field(t, "mToastView")).findViewById(android.R.id.message))
                    .getText().toString();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static Object field(Object o, String name) {
        for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(o);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("no field " + name);
    }

    /** Paths and forms of the app's requests since {@link #watch()}, e.g. "book/chapter/read bookid=1&chapterid=102". */
    static final List<String> SENT = new CopyOnWriteArrayList<>();
    /** While set, a request whose form contains this text fails as if the network were down. */
    static volatile String failing;
    private static OkHttpClient original;

    /** Puts a recording (and, with {@link #failing}, failing) interceptor in the app's OkHttp client. */
    static void watch() {
        original = OkGo.getInstance().getOkHttpClient();
        setClient(original.newBuilder().addInterceptor(chain -> {
            Buffer body = new Buffer();
            if (chain.request().body() != null) chain.request().body().writeTo(body);
            String sent = chain.request().url().encodedPath().replaceFirst("^/page/api/", "") + " " + body.readUtf8();
            SENT.add(sent);
            if (failing != null && sent.contains(failing)) throw new IOException("offline");
            return chain.proceed(chain.request());
        }).build());
    }

    /**
     * After each test: the app's own client again, no chapter cache left (as after leaving the reader),
     * and no reader settings or ad counters left for later tests (SPUtils keeps its values across tests).
     */
    static void reset() {
        if (original != null) setClient(original);
        original = null;
        failing = null;
        SENT.clear();
        FileUtils.deleteFile(Constant.BOOK_CACHE_PATH);
        SPUtils.getInstance().clear();
    }

    static boolean sent(String path, String formPart) {
        for (String s : SENT) if (s.startsWith(path + " ") && s.contains(formPart)) return true;
        return false;
    }

    private static void setClient(OkHttpClient client) {
        try {
            Field f = OkGo.class.getDeclaredField("okHttpClient");
            f.setAccessible(true);
            f.set(OkGo.getInstance(), client);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static boolean visible(View v) {
        return v.getVisibility() == View.VISIBLE;
    }
}
