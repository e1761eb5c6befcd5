package com.home.myapplication.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.home.myapplication.Net;
import com.home.myapplication.R;
import com.home.myapplication.Session;
import com.home.myapplication.constants.Constant;
import com.home.myapplication.testing.AppTestRunner;
import com.home.myapplication.ui.activity.ChapterListActivity;
import com.home.myapplication.ui.activity.DetailsActivity;
import com.home.myapplication.ui.activity.LoginActivity;
import com.home.myapplication.ui.read.ReadActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

/** J44–J48: recommendations, start reading, catalogue, and the shelf and auto-subscribe toggles on the details screen. */
@RunWith(AppTestRunner.class)
public class DetailsActionsTest {

    @Test
    public void recommendationsShowOtherBooksAndOpenTheirDetails() {
        DetailsActivity a = Ui.details(3).get();
        JsonArray books = Session.post("home/recommend/books", "limit=6&book_id=3", null)
                .getAsJsonObject("data").getAsJsonArray("books");

        RecyclerView grid = a.findViewById(R.id.recyclerView);
        assertEquals(books.size(), grid.getAdapter().getItemCount());
        assertEquals(books.get(1).getAsJsonObject().get("title").getAsString(),
                ((TextView) grid.getChildAt(1).findViewById(R.id.tv_item_title)).getText().toString());
        grid.getChildAt(1).performClick();
        DetailsActivity next = Ui.follow(a, DetailsActivity.class).get();
        assertEquals(books.get(1).getAsJsonObject().get("title").getAsString(), Ui.text(next, R.id.tv_bookName));
    }

    @Test
    public void readStartsAtTheChapterTheServerGivesAndCatalogueOpensTheChapterList() {
        String token = Session.login(Session.newMobile());
        Session.post("book/chapter/read", "bookid=1&chapterid=102", token);
        DetailsActivity a = Ui.details(1).get();

        Ui.click(a, R.id.tv_read);
        Intent read = Ui.next(a);
        assertEquals(ReadActivity.class.getName(), read.getComponent().getClassName());
        assertEquals(1, read.getIntExtra(ReadActivity.BOOKID, 0));
        assertEquals(102, read.getIntExtra(ReadActivity.CHAPTERID, 0));

        Ui.click(a, R.id.rl_catalog);
        Intent catalog = Ui.next(a);
        assertEquals(ChapterListActivity.class.getName(), catalog.getComponent().getClassName());
        assertEquals(1, catalog.getIntExtra(ChapterListActivity.BOOKID, 0));
    }

    @Test
    public void shelfToggleAddsThenRemoves() {
        String token = Session.login(Session.newMobile());
        toggle(R.id.tv_bookshelf_add, "加入书架", "已加入书架", "已在书架", "已移出书架");
        assertFalse(Session.post("user/bookshelf", "", token).toString().contains("\"book_id\":6"));
    }

    @Test
    public void autoSubscribeToggleTurnsOnThenOff() {
        String token = Session.login(Session.newMobile());
        toggle(R.id.tv_subscribe, "自动订阅", "已开启自动订阅", "已订阅", "已关闭自动订阅");
        assertEquals(0, Ui.bookInfo(6, token).get("sub").getAsInt());
    }

    /** Taps the button twice on book 6: each tap disables both buttons while the call runs, toasts the reply and flips the label. */
    private static void toggle(int button, String off, String addedMsg, String on, String removedMsg) {
        DetailsActivity a = Ui.details(6).get();
        TextView b = a.findViewById(button);
        assertEquals(off, b.getText().toString());

        b.performClick();
        assertFalse(a.findViewById(R.id.tv_bookshelf_add).isEnabled());
        assertFalse(a.findViewById(R.id.tv_subscribe).isEnabled());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        Net.settle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(a.findViewById(R.id.tv_bookshelf_add).isEnabled());
        assertTrue(a.findViewById(R.id.tv_subscribe).isEnabled());
        assertEquals(addedMsg, Ui.toast());
        assertEquals(on, b.getText().toString());
        assertEquals(1, Ui.bookInfo(6, Constant.TOKEN).get(button == R.id.tv_subscribe ? "sub" : "shelf").getAsInt());

        Ui.click(a, button);
        assertEquals(removedMsg, Ui.toast());
        assertEquals(off, b.getText().toString());
    }

    @Test
    public void withoutATokenTheTogglesAndRatingOpenLogin() {
        Constant.TOKEN = "";
        DetailsActivity a = Ui.details(2).get();
        for (int id : new int[]{R.id.tv_bookshelf_add, R.id.tv_subscribe, R.id.ll_srb}) {
            Ui.click(a, id);
            assertEquals(LoginActivity.class.getName(), Ui.next(a).getComponent().getClassName());
        }
        assertNull(Ui.toast());
        assertEquals("加入书架", Ui.text(a, R.id.tv_bookshelf_add));
        assertEquals("自动订阅", Ui.text(a, R.id.tv_subscribe));
    }
}
