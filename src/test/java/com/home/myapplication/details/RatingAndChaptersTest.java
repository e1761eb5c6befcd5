package com.home.myapplication.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.home.myapplication.Net;
import com.home.myapplication.R;
import com.home.myapplication.Session;
import com.home.myapplication.api.URLConstans;
import com.home.myapplication.testing.AppTestRunner;
import com.home.myapplication.ui.activity.ChapterListActivity;
import com.home.myapplication.ui.activity.DetailsActivity;
import com.home.myapplication.ui.activity.EvaluateBookActivity;
import com.home.myapplication.ui.read.ReadActivity;
import com.willy.ratingbar.BaseRatingBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** J49 rating a book from its details, J50 the chapter list opened by the catalogue button. */
@RunWith(AppTestRunner.class)
public class RatingAndChaptersTest {

    @Test
    public void ratingIsSavedAndShownOnTheDetails() {
        String token = Session.login(Session.newMobile());
        DetailsActivity details = Ui.details(2).get();
        Ui.click(details, R.id.ll_srb);
        EvaluateBookActivity a = Ui.follow(details, EvaluateBookActivity.class).get();

        assertEquals("都市小神医", Ui.text(a, R.id.tv_book_name));
        assertEquals("完结", Ui.text(a, R.id.tv_cover_label));
        assertEquals(Ui.bookInfo(2, token).get("average_score").getAsDouble() + "分", Ui.text(a, R.id.tv_score));
        assertEquals("0分", Ui.text(a, R.id.tv_start_max_num));

        BaseRatingBar bar = a.findViewById(R.id.srb_start_max);
        float star = 20 * bar.getResources().getDisplayMetrics().density;
        touch(bar, 3 * star + 0.3f * star);
        assertEquals("3.5分", Ui.text(a, R.id.tv_start_max_num));

        String url = URLConstans.BOOKSCORE;
        URLConstans.BOOKSCORE = AppTestRunner.SERVER.baseUrl() + "no/such/page";
        try {
            Ui.click(a, R.id.btn_save);
        } finally {
            URLConstans.BOOKSCORE = url;
        }
        assertFalse(a.isFinishing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0f, ((BaseRatingBar) details.findViewById(R.id.srb_pingfe_start)).getRating(), 0);

        Ui.click(a, R.id.btn_save);
        assertEquals("评分成功", Ui.toast());
        assertTrue(a.isFinishing());
        assertEquals(3, Ui.bookInfo(2, token).get("score").getAsInt());
        assertEquals(3.5f, ((BaseRatingBar) details.findViewById(R.id.srb_pingfe_start)).getRating(), 0);
    }

    @Test
    public void chaptersShowVipAndBoughtMarksToggleOrderAndOpenTheReader() {
        String token = Session.login(Session.newMobile());
        assertEquals(1, Session.post("book/long/expend", "bookid=1&chapterid=103&use_ticket=1", token).get("code").getAsInt());
        DetailsActivity details = Ui.details(1).get();
        Ui.click(details, R.id.rl_catalog);
        ChapterListActivity a = Ui.follow(details, ChapterListActivity.class).get();
        RecyclerView list = a.findViewById(R.id.recyclerView);

        assertEquals("success", Ui.state(list));
        assertEquals("倒序", Ui.text(a, R.id.title_sign));
        assertEquals("[第1章 山村少年, 第2章 剑中老人, 第3章 宗门来人 已订阅, 第4章 夜半剑鸣 VIP]", rows(list));

        Ui.click(a, R.id.title_sign);
        assertEquals("正序", Ui.text(a, R.id.title_sign));
        assertEquals("[第4章 夜半剑鸣 VIP, 第3章 宗门来人 已订阅, 第2章 剑中老人, 第1章 山村少年]", rows(list));
        Ui.click(a, R.id.title_sign);
        assertEquals("倒序", Ui.text(a, R.id.title_sign));
        assertTrue(rows(list).startsWith("[第1章"));

        list.getChildAt(2).performClick();
        Intent read = Ui.next(a);
        assertEquals(ReadActivity.class.getName(), read.getComponent().getClassName());
        assertEquals(1, read.getIntExtra(ReadActivity.BOOKID, 0));
        assertEquals(103, read.getIntExtra(ReadActivity.CHAPTERID, 0));
    }

    @Test
    public void chapterListOfAnOffSaleBookIsEmptyAndAFailedCallShowsTheError() {
        assertEquals("empty", Ui.state(chapters(7).findViewById(R.id.recyclerView)));

        String url = URLConstans.CHAPTERLIST;
        URLConstans.CHAPTERLIST = AppTestRunner.SERVER.baseUrl() + "no/such/page";
        try {
            assertEquals("error", Ui.state(chapters(3).findViewById(R.id.recyclerView)));
        } finally {
            URLConstans.CHAPTERLIST = url;
        }
    }

    private static ChapterListActivity chapters(int bookId) {
        return Ui.start(ChapterListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChapterListActivity.class).putExtra("bookid", bookId)).get();
    }

    /** Each row's title, then its badge when shown. */
    private static String rows(RecyclerView list) {
        StringBuilder s = new StringBuilder("[");
        for (int i = 0; i < list.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) list.getChildAt(i);
            TextView badge = row.findViewById(R.id.tv_item_chapter_vip);
            s.append(i == 0 ? "" : ", ").append(((TextView) row.findViewById(R.id.tv_item_chapter_name)).getText());
            if (badge.getVisibility() == View.VISIBLE) {
                s.append(' ').append(badge.getText());
            }
        }
        return s.append(']').toString();
    }

    private static void touch(View v, float x) {
        long t = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 5, 0);
        MotionEvent up = MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, 5, 0);
        v.dispatchTouchEvent(down);
        v.dispatchTouchEvent(up);
        Net.settle();
    }
}
