package com.home.myapplication.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.blankj.utilcode.util.SPUtils;
import com.home.myapplication.Net;
import com.home.myapplication.R;
import com.home.myapplication.Session;
import com.home.myapplication.api.URLConstans;
import com.home.myapplication.testing.AppTestRunner;
import com.home.myapplication.ui.activity.MainActivity;
import com.home.myapplication.ui.activity.WebViewActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.util.List;

/** J57 the ads of a limited-free book (bottom banner, the ad page after a chapter), J58 the rewarded video. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AdTest {

    @After
    public void tearDown() {
        Reader.reset();
    }

    @Test
    public void aLimitedFreeBookShowsTheBannerAndAnAdPageThatOnlyGoesOnce() {
        Reader r = openBook4();
        assertTrue(Reader.visible(r.activity.findViewById(R.id.rl_ad)));
        List<String> lastTextPage = toAdPage(r);
        assertTrue(Reader.visible(r.activity.findViewById(R.id.fl_ad_chapter)));
        r.tap(r.loader.bitAdPayRectF);
        Intent web = shadowOf(r.activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(URLConstans.RECHARGEMEMBER + "?bookId=4", web.getStringExtra(WebViewActivity.URL));

        // a turn back that is let go redraws the ad page; the chapter keeps its text pages
        int x = 20;
        int y = r.view.getHeight() / 2;
        long t = SystemClock.uptimeMillis();
        r.view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        r.view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x + 200, y, 0));
        r.view.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, x + 2, y, 0));
        assertTrue(r.onAdPage());
        r.tapLeft();
        assertEquals(lastTextPage, r.lines());

    }

    @Test
    public void theRewardedVideoGivesVipMinutesAndSkipsToTheNextChapter() {
        Reader r = openBook4();
        String token = com.home.myapplication.constants.Constant.TOKEN;
        toAdPage(r);
        r.tap(r.loader.bitAdVideoRectF);
        assertEquals(1, SPUtils.getInstance().getInt("read_three_show1"));
        assertEquals("获得30分钟会员", Reader.toast());
        assertEquals(2, r.loader.getChapterPos());
        assertTrue(Session.post("user/index", "", token).getAsJsonObject("data").getAsJsonObject("user")
                .get("user_vip").getAsBoolean());
    }

    /** A new account reaches the reader through the app's start (home/init gives the ad options). */
    private static Reader openBook4() {
        Session.login(Session.newMobile());
        Robolectric.buildActivity(MainActivity.class).setup();
        Net.settle();
        return Reader.open(4, 401);
    }

    /** Reads on into the second chapter up to its ad page; returns the last text page before it. */
    private static List<String> toAdPage(Reader r) {
        r.readToNextChapter();
        List<String> before = r.lines();
        while (!r.onAdPage()) {
            before = r.lines();
            r.tapRight();
        }
        assertEquals(1, r.loader.getChapterPos());
        assertFalse(before.isEmpty());
        return before;
    }
}
