package com.home.myapplication.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.blankj.utilcode.util.SPUtils;
import com.home.myapplication.R;
import com.home.myapplication.Screens;
import com.home.myapplication.Session;
import com.home.myapplication.api.URLConstans;
import com.home.myapplication.constants.Constant;
import com.home.myapplication.testing.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import java.util.List;

/** J57 the ads of a limited-free book (bottom banner, the ad page after a chapter), J58 the rewarded video. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AdTest {

    @Test
    public void aLimitedFreeBookShowsTheBannerAndAnAdPageThatOnlyGoesOnce() {
        Reader r = openBook4();
        assertEquals(View.VISIBLE, r.activity.findViewById(R.id.rl_ad).getVisibility());
        List<String> lastTextPage = toAdPage(r);
        assertEquals(View.VISIBLE, r.activity.findViewById(R.id.fl_ad_chapter).getVisibility());
        r.tap(r.loader.bitAdPayRectF);
        assertEquals(URLConstans.RECHARGEMEMBER + "?bookId=4", Screens.web());

        // a turn back that is let go redraws the ad page; the chapter keeps its text pages
        int x = 20;
        int y = r.view.getHeight() / 2;
        Screens.touch(r.view, x, y, x + 200, y, x + 2, y);
        assertTrue(r.onAdPage());
        r.tapLeft();
        assertEquals(lastTextPage, r.lines());

    }

    @Test
    public void theRewardedVideoGivesVipMinutesAndSkipsToTheNextChapter() {
        Reader r = openBook4();
        String token = Constant.TOKEN;
        toAdPage(r);
        r.tap(r.loader.bitAdVideoRectF);
        assertEquals(1, SPUtils.getInstance().getInt("read_three_show1"));
        assertEquals("获得30分钟会员", Screens.toast());
        assertEquals(2, r.loader.getChapterPos());
        assertTrue(Session.data("user/index", "", token).getAsJsonObject("user")
                .get("user_vip").getAsBoolean());
    }

    /** A new account reaches the reader through the app's start (home/init gives the ad options). */
    private static Reader openBook4() {
        Session.login(Session.newMobile());
        Screens.main(0);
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
