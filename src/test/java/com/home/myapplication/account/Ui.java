package com.home.myapplication.account;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;
import android.support.v7.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.home.myapplication.Net;
import com.home.myapplication.R;
import com.home.myapplication.constants.Constant;
import com.home.myapplication.ui.activity.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.UUID;

/** Small view helpers for this package's tests: start screens, click, read texts, pull up a list. */
final class Ui {

    private Ui() {
    }

    /** Starts an activity from the intent the app built (or a plain one) and lets its requests finish. */
    static <A extends Activity> A start(Class<A> cls, Intent intent) {
        A a = Robolectric.buildActivity(cls, intent == null ? new Intent() : intent).setup().get();
        Net.settle();
        return a;
    }

    /** MainActivity after its start-up requests, on the Me tab; without a token it logs in a new device's guest. */
    static MainActivity meTab() {
        Constant.MIMEI = UUID.randomUUID().toString();
        MainActivity main = start(MainActivity.class, null);
        main.findViewById(R.id.item_more).performClick();
        Net.settle();
        return main;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        Net.settle();
    }

    static void type(Activity a, int id, String s) {
        ((TextView) a.findViewById(id)).setText(s);
    }

    /** The first shown view under root whose text is s, or null. */
    static View withText(View root, String s) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && s.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = withText(((ViewGroup) root).getChildAt(i), s);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /** The text of the last toast (ToastUtils shows it in its own view), which is then forgotten. */
    /** The shown row at adapter position pos of the list with this id. */
    static View row(View root, int listId, int pos) {
        RecyclerView list = root.findViewById(listId);
        list.scrollToPosition(pos);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(pos).itemView;
    }

    static int rows(View root, int listId) {
        return ((RecyclerView) root.findViewById(listId)).getAdapter().getItemCount();
    }

    static String toast() {
        shadowOf(Looper.getMainLooper()).idle();
        Toast t = ShadowToast.getLatestToast();
        ShadowToast.reset();
        if (t == null) {
            return null;
        }
        return ((TextView) t.getView().findViewById(android.R.id.message)).getText().toString();
    }

    /**
     * Logged out with default settings: utilcode's SPUtils keeps its SharedPreferences across tests
     * of one sandbox, so the last test's token and switches would otherwise still be there.
     */
    static void loggedOut() {
        SPUtils.getInstance().clear();
        Constant.TOKEN = "";
    }

    static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    /** A finger pulling the list up by 300 px, as when asking for the next page at the end of a list. */
    static void pullUp(View refreshLayout) {
        long t = SystemClock.uptimeMillis();
        float[] ys = {400, 380, 250, 100};
        for (int i = 0; i < ys.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, action, 100, ys[i], 0));
        }
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 100, 100, 0));
        Net.settle();
    }
}
