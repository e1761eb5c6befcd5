package com.home.myapplication.reader;

import android.content.Intent;
import android.graphics.RectF;

import com.home.myapplication.R;
import com.home.myapplication.Screens;
import com.home.myapplication.ui.read.PageLoader;
import com.home.myapplication.ui.read.PageView;
import com.home.myapplication.ui.read.ReadActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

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
        return new Reader(Screens.start(ReadActivity.class, new Intent(RuntimeEnvironment.getApplication(), ReadActivity.class)
                .putExtra("bookid", bookId).putExtra("chpaterid", chapterId)));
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
        Screens.touch(view, x, y, x, y);
    }

    void click(int id) {
        Screens.tap(activity, id);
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
}
