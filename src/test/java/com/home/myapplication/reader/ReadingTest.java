/*
 * Covers the reader's main path through ReadActivity, driven by Reader: opening a chapter, paging
 * within it and across chapters, the progress calls, a chapter that fails to load, the menu, and
 * the end page. Wire records the app's calls so that the book/chapter/tick and book/chapter/read
 * reports can be checked. Wire.fail and Wire.mend break and restore one endpoint. Page and chapter
 * positions come from the PageLoader and are zero-based: chapter 102 is position 1. Server state
 * is read back with Session.data, and local state through DaoDbHelper and the chapter cache files.
 */
package com.home.myapplication.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.home.myapplication.R;
import com.home.myapplication.Screens;
import com.home.myapplication.Session;
import com.home.myapplication.Wire;
import com.home.myapplication.api.URLConstans;
import com.home.myapplication.constants.Constant;
import com.home.myapplication.mode.db.DaoDbHelper;
import com.home.myapplication.testing.AppTestRunner;
import com.home.myapplication.ui.activity.DetailsActivity;
import com.home.myapplication.ui.activity.LastReadActivity;
import com.home.myapplication.ui.activity.MainActivity;
import com.home.myapplication.ui.read.PageLoader;
import com.home.myapplication.ui.read.StringUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.List;

/** J51 opening a book, J52 turning pages and chapters, J59 progress reports, J60 complaint, a failed chapter. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ReadingTest {

    @Test
    public void opensTheBookAtTheChapterAskedForAndReportsIt() {
        String token = Session.login(Session.newMobile());
        Reader r = Reader.open(1, 102);

        assertEquals("青云剑歌", Screens.text(r.activity, R.id.tv_book_name));
        assertEquals("加入书架", Screens.text(r.activity, R.id.tv_btm_bookshelf));
        // The local read record, keyed by the book id as a string, keeps the zero-based chapter
        // position: 1 for chapter 102.
        assertEquals(1, DaoDbHelper.getInstance().getSession().getBookRecordBeanDao().load("1").getChapter());
        assertEquals(PageLoader.STATUS_FINISH, r.loader.getPageStatus());
        assertEquals("第2章 剑中老人", r.chapterTitle());
        // A chapter is cached as "<chapter id>_<title>.txt" in a folder named after the book.
        assertTrue(new File(Constant.BOOK_CACHE_PATH + "1/102_第2章 剑中老人.txt").exists());
        // book/chapter/read: the server's history now starts with this chapter
        assertEquals(102, Session.data("user/readhistory", "page=1", token)
                .getAsJsonArray("userRead").get(0).getAsJsonObject().get("chapter_id").getAsInt());

        r.close();
        // Closing the reader removes the whole cache folder, not just this book's files.
        assertFalse(new File(Constant.BOOK_CACHE_PATH).exists());
    }

    @Test
    public void aLongChapterIsLaidOutOnPagesInOrderAndTurned() {
        String token = Session.login(Session.newMobile());
        // The raw chapter text is fetched directly from the server, so the pages can be checked
        // against it.
        String content = Session.data("book/chapter/info", "bookid=1&chapterid=101", token)
                .getAsJsonObject("chapterInfo").get("content").getAsString();
        Reader r = Reader.open(1, 101);
        r.tapLeft();
        assertEquals("已经没有上一章了", Screens.toast());

        // readToNextChapter stops after 50 pages at most, so a chapter that never advances cannot
        // loop forever.
        List<List<String>> pages = r.readToNextChapter();
        assertTrue(pages.size() > 2);
        StringBuilder shown = new StringBuilder();
        for (List<String> page : pages) for (String line : page) shown.append(line);
        // every paragraph once, in order, whitespace dropped, after the title
        assertEquals("第1章 山村少年" + StringUtils.halfToFull(content.replaceAll("\\s", "")),
                shown.toString().replace("\n", "").replace("\u3000", ""));
        // Leaving chapter 101 reports a tick for it and a read for 102; the two calls name the
        // parameter differently.
        assertTrue(Wire.calls("book/chapter/tick").toString().contains("chapter_id=101"));
        assertTrue(Wire.calls("book/chapter/read").toString().contains("chapterid=102"));
        assertEquals("第2章 剑中老人", r.chapterTitle());
        assertEquals(0, r.loader.getPagePos());

        // One turn back from page 0 of the second chapter lands on the last page of the first
        // chapter, the same page seen just before the chapter changed.
        r.tapLeft();
        assertEquals(0, r.loader.getChapterPos());
        assertEquals(pages.get(pages.size() - 1), r.lines());
    }

    @Test
    public void aTurnLetGoOnTheLastPageAfterGoingBackAChapterStaysInThatChapter() {
        Session.login(Session.newMobile());
        Reader r = Reader.open(1, 102);
        r.tapLeft();
        r.tapLeft();
        List<String> shown = r.lines();
        int x = r.view.getWidth() - 20;
        int y = r.view.getHeight() / 2;
        // The drag starts as a forward turn, goes 200 px to the left, then comes back to 2 px from
        // where it started. The turn is let go, so both chapter and page stay.
        Screens.touch(r.view, x, y, x - 200, y, x - 2, y);
        assertEquals(0, r.loader.getChapterPos());
        assertEquals(shown, r.lines());
    }

    @Test
    public void aTallerPageWithFewerPagesKeepsTheReaderOnTheLastOne() {
        Session.login(Session.newMobile());
        Reader r = Reader.open(1, 101);
        int pages = r.pageCount();
        while (r.loader.getPagePos() < pages - 1) r.tapRight();
        // Laying the view out four times as tall gives fewer pages. The page position must then be
        // clamped to the new last page instead of pointing past it.
        r.view.layout(0, 0, r.view.getWidth(), r.view.getHeight() * 4);
        assertTrue(r.pageCount() < pages);
        assertEquals(r.pageCount() - 1, r.loader.getPagePos());
    }

    @Test
    public void aChapterThatFailedToLoadShowsTheErrorAndAnEdgeTapRetries() {
        Session.login(Session.newMobile());
        // Only the chapter info call for 102 fails, so chapter 101 loads and reading on reaches
        // position 1 with STATUS_ERROR.
        Wire.fail("book/chapter/info?chapterid=102");
        Reader r = Reader.open(1, 101);
        r.readToNextChapter();
        assertEquals(1, r.loader.getChapterPos());
        assertEquals(PageLoader.STATUS_ERROR, r.loader.getPageStatus());

        Wire.mend();
        // With the wire mended, an edge tap on the error page retries the load instead of turning
        // the page.
        r.tapRight();
        assertEquals(PageLoader.STATUS_FINISH, r.loader.getPageStatus());
        assertEquals("第2章 剑中老人", r.chapterTitle());
    }

    @Test
    public void theMenuMovesBetweenChaptersAndPastTheLastOneTheEndPageOpens() {
        Session.login(Session.newMobile());
        Reader r = Reader.open(3, 301);
        // A tap in the middle of the page opens the menu rather than turning the page.
        r.tap(r.view.getWidth() / 2, r.view.getHeight() / 2);
        assertEquals(View.VISIBLE, r.activity.findViewById(R.id.ll_toolbar).getVisibility());
        r.click(R.id.tv_toolbar_tousu);
        assertEquals(URLConstans.COMPLAINTS, Screens.web());

        // Moving to the next chapter from the menu also closes the menu.
        r.click(R.id.tv_next);
        assertEquals("第2章 月下相逢", r.chapterTitle());
        assertNotEquals(View.VISIBLE, r.activity.findViewById(R.id.ll_toolbar).getVisibility());
        r.click(R.id.tv_pre);
        assertEquals(0, r.loader.getChapterPos());

        r.click(R.id.tv_btm_mulu);
        RecyclerView catalogue = r.activity.findViewById(R.id.recyclerView);
        Screens.tap(catalogue.findViewHolderForAdapterPosition(2).itemView);
        assertEquals(2, r.loader.getChapterPos());
        assertEquals("第3章 一醉经年", r.chapterTitle());

        // Book 3 is read past its third chapter, and LastReadActivity starts with the limit flag,
        // the book id and the book name as extras.
        r.readToNextChapter();
        Intent end = Screens.next(LastReadActivity.class);
        assertEquals(1, end.getIntExtra("limit", -1));
        assertEquals(3, end.getIntExtra("book_id", 0));
        assertEquals("长安月下", end.getStringExtra("book_name"));
    }

    @Test
    public void theEndPageTellsTheBookGoesOnAndRecommendsBooks() {
        // The end page is started directly here, with limit 0, the case the end message belongs
        // to.
        Intent end = new Intent(RuntimeEnvironment.getApplication(), LastReadActivity.class)
                .putExtra("limit", 0).putExtra("book_id", 1).putExtra("book_name", "青云剑歌");
        LastReadActivity a = Screens.start(LastReadActivity.class, end).get();
        assertEquals("青云剑歌", Screens.text(a, com.hwly.cwgpro.R.id.title_txt));
        assertEquals("未完待续哦，作者努力码字中…", Screens.text(a, R.id.tv_bg_msg));
        RecyclerView books = a.findViewById(com.hwly.cwgpro.R.id.recyclerView);
        assertEquals(3, books.getAdapter().getItemCount());
        // The list is laid out at a fixed size so the first row's view holder exists before its
        // click.
        books.measure(0, 0);
        books.layout(0, 0, 720, 600);
        books.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The first recommended book is a different book from the one just finished.
        assertTrue(Screens.next(DetailsActivity.class).getIntExtra("bookid", 0) != 1);

        a.findViewById(R.id.tv_shujia).performClick();
        Screens.next(MainActivity.class);
    }
}
