/*
 * Covers the rating screen reached from a book's details and the chapter list reached through the
 * catalogue button. The rating test checks that a failed save leaves both screens as they were. It
 * then checks that a successful save closes the rating screen and updates the server and the
 * details screen. The chapter tests check the bought and VIP badges and the order toggle, and that
 * a row opens the reader. A direct-start helper reaches the empty and error states.
 */
package com.home.myapplication.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.home.myapplication.R;
import com.home.myapplication.Screens;
import com.home.myapplication.Session;
import com.home.myapplication.Wire;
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
        DetailsActivity details = Details.open(2).get();
        Screens.tap(details, R.id.ll_srb);
        EvaluateBookActivity a = Screens.follow(EvaluateBookActivity.class).get();

        assertEquals("都市小神医", Screens.text(a, R.id.tv_book_name));
        assertEquals("完结", Screens.text(a, R.id.tv_cover_label));
        // The average from the server is shown with the "分" suffix.
        assertEquals(Details.info(2, token).get("average_score").getAsDouble() + "分", Screens.text(a, R.id.tv_score));
        // The user's own pick starts at zero.
        assertEquals("0分", Screens.text(a, R.id.tv_start_max_num));

        BaseRatingBar bar = a.findViewById(R.id.srb_start_max);
        // One star is taken as 20 dp converted to pixels. x falls 30% into the fourth star, so at
        // density 1 that is 20 px per star and x is 66.
        float star = 20 * bar.getResources().getDisplayMetrics().density;
        float x = 3 * star + 0.3f * star;
        Screens.touch(bar, x, 5, x, 5);
        // A touch at 3.3 star widths reads back as 3.5.
        assertEquals("3.5分", Screens.text(a, R.id.tv_start_max_num));

        // The save fails on the wire, so the screen stays open, its dialog closes, and the details
        // bar keeps 0.
        Wire.fail("book/score");
        Screens.tap(a, R.id.btn_save);
        Wire.mend();
        assertFalse(a.isFinishing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0f, ((BaseRatingBar) details.findViewById(R.id.srb_pingfe_start)).getRating(), 0);

        Screens.tap(a, R.id.btn_save);
        assertEquals("评分成功", Screens.toast());
        assertTrue(a.isFinishing());
        // The server keeps a score of 3, while the details bar shows the 3.5 that was picked.
        assertEquals(3, Details.info(2, token).get("score").getAsInt());
        assertEquals(3.5f, ((BaseRatingBar) details.findViewById(R.id.srb_pingfe_start)).getRating(), 0);
    }

    @Test
    public void chaptersShowVipAndBoughtMarksToggleOrderAndOpenTheReader() {
        String token = Session.login(Session.newMobile());
        // Buys chapter 103 with a ticket (code 1), so chapter 3 must carry the bought badge.
        assertEquals(1, Session.post("book/long/expend", "bookid=1&chapterid=103&use_ticket=1", token).get("code").getAsInt());
        DetailsActivity details = Details.open(1).get();
        Screens.tap(details, R.id.rl_catalog);
        ChapterListActivity a = Screens.follow(ChapterListActivity.class).get();
        RecyclerView list = a.findViewById(R.id.recyclerView);

        assertEquals("success", Screens.state(list));
        assertEquals("倒序", Screens.text(a, R.id.title_sign));
        assertEquals("[第1章 山村少年, 第2章 剑中老人, 第3章 宗门来人 已订阅, 第4章 夜半剑鸣 VIP]", rows(list));

        // Each tap reverses the list and switches the button's label between the two values.
        Screens.tap(a, R.id.title_sign);
        assertEquals("正序", Screens.text(a, R.id.title_sign));
        assertEquals("[第4章 夜半剑鸣 VIP, 第3章 宗门来人 已订阅, 第2章 剑中老人, 第1章 山村少年]", rows(list));
        Screens.tap(a, R.id.title_sign);
        assertEquals("倒序", Screens.text(a, R.id.title_sign));
        assertTrue(rows(list).startsWith("[第1章"));

        // In the restored order, child 2 is chapter 3, so the reader must get chapter id 103.
        list.getChildAt(2).performClick();
        Intent read = Screens.next(ReadActivity.class);
        assertEquals(1, read.getIntExtra(ReadActivity.BOOKID, 0));
        assertEquals(103, read.getIntExtra(ReadActivity.CHAPTERID, 0));
    }

    @Test
    public void chapterListOfAnOffSaleBookIsEmptyAndAFailedCallShowsTheError() {
        assertEquals("empty", Screens.state(chapters(7).findViewById(R.id.recyclerView)));

        Wire.fail("book/chapter/list");
        assertEquals("error", Screens.state(chapters(3).findViewById(R.id.recyclerView)));
    }

    private static ChapterListActivity chapters(int bookId) {
        // Uses the same "bookid" extra as the details screen, so the list can be opened without
        // going through details.
        return Screens.start(ChapterListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChapterListActivity.class).putExtra("bookid", bookId)).get();
    }

    /** Each row's title, then its badge when shown. */
    private static String rows(RecyclerView list) {
        StringBuilder s = new StringBuilder("[");
        for (int i = 0; i < list.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) list.getChildAt(i);
            TextView badge = row.findViewById(R.id.tv_item_chapter_vip);
            s.append(i == 0 ? "" : ", ").append(((TextView) row.findViewById(R.id.tv_item_chapter_name)).getText());
            // The badge is appended only when it is visible, so plain chapters show just their
            // title.
            if (badge.getVisibility() == View.VISIBLE) {
                s.append(' ').append(badge.getText());
            }
        }
        return s.append(']').toString();
    }
}
