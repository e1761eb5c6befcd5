package com.home.myapplication.details;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.home.myapplication.Net;
import com.home.myapplication.Session;
import com.home.myapplication.ui.activity.DetailsActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Small screen helpers for this package's tests: start a screen, follow the app to the next one, read what is shown. */
final class Ui {

    private Ui() {
    }

    /** Starts the screen with this intent, as the system would, and lets its requests finish. */
    static <A extends Activity> ActivityController<A> start(Class<A> cls, Intent intent) {
        ActivityController<A> c = Robolectric.buildActivity(cls, intent).setup();
        Net.settle();
        return c;
    }

    /** The details screen of a book, opened as BaseActivtiy.startDetailsActivity opens it. */
    static ActivityController<DetailsActivity> details(int bookId) {
        return start(DetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DetailsActivity.class).putExtra("bookid", bookId));
    }

    /** The screen the app asked to open next from this one (fails if none). */
    static Intent next(Activity from) {
        Intent i = shadowOf(from).getNextStartedActivity();
        if (i == null) {
            throw new AssertionError("no screen was opened");
        }
        return i;
    }

    /** Starts the screen the app asked to open next. */
    static <A extends Activity> ActivityController<A> follow(Activity from, Class<A> cls) {
        Intent i = next(from);
        if (!cls.getName().equals(i.getComponent().getClassName())) {
            throw new AssertionError("opened " + i.getComponent().getClassName());
        }
        return start(cls, i);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        Net.settle();
    }

    /** The text of the latest toast (the app's toasts put it in android.R.id.message). */
    static String toast() {
        if (ShadowToast.getLatestToast() == null) {
            return null;
        }
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString();
    }

    /** What the LoadSir layout around this content shows: success, empty, error or loading. */
    static String state(View content) {
        ViewGroup load = (ViewGroup) content.getParent();
        if (content.getVisibility() == View.VISIBLE) {
            return "success";
        }
        View page = load.getChildAt(load.getChildCount() - 1);
        if (page.findViewById(com.home.myapplication.R.id.tv_empty) != null) {
            return "empty";
        }
        return page instanceof ViewGroup && ((ViewGroup) page).getChildAt(0) instanceof TextView
                && ((TextView) ((ViewGroup) page).getChildAt(0)).getText().toString().startsWith("加载失败") ? "error" : "loading";
    }

    /** The stub server's book/info reply for this user. */
    static JsonObject bookInfo(int bookId, String token) {
        return Session.post("book/info", "bookid=" + bookId, token).getAsJsonObject("data").getAsJsonObject("bookInfo");
    }
}
