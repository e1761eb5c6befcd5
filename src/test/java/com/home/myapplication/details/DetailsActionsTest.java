/*
 * Drives the action buttons of the book details screen against the stub server. Each test checks
 * what the screen shows and, where it matters, what the server then holds. A test either logs in a
 * new mobile user or clears Constant.TOKEN, so shelf and subscription state starts empty. The
 * private toggle helper serves both the shelf test and the auto-subscribe test. It taps one button
 * twice on book 6, checks the locked buttons, the dialog, the toast and the label around each
 * call, and the test then reads the server to confirm the second tap undid the first.
 */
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
import com.home.myapplication.Screens;
import com.home.myapplication.Session;
import com.home.myapplication.Wire;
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
        DetailsActivity a = Details.open(3).get();
        // Fetches the same recommend request the screen makes for book 3 (limit 6, no token), so
        // the count and titles can be compared one for one.
        JsonArray books = Session.data("home/recommend/books", "limit=6&book_id=3", null).getAsJsonArray("books");

        RecyclerView grid = a.findViewById(R.id.recyclerView);
        assertEquals(books.size(), grid.getAdapter().getItemCount());
        assertEquals(books.get(1).getAsJsonObject().get("title").getAsString(), Screens.text(grid.getChildAt(1), R.id.tv_item_title));
        // Tapping the second card must open another details screen, which follow starts so its
        // title can be read.
        grid.getChildAt(1).performClick();
        DetailsActivity next = Screens.follow(DetailsActivity.class).get();
        assertEquals(books.get(1).getAsJsonObject().get("title").getAsString(), Screens.text(next, R.id.tv_bookName));
    }

    @Test
    public void readStartsAtTheChapterTheServerGivesAndCatalogueOpensTheChapterList() {
        String token = Session.login(Session.newMobile());
        // Records chapter 102 as read, so the read button must resume there and not at the book's
        // first chapter.
        Session.post("book/chapter/read", "bookid=1&chapterid=102", token);
        DetailsActivity a = Details.open(1).get();

        Screens.tap(a, R.id.tv_read);
        Intent read = Screens.next(ReadActivity.class);
        assertEquals(1, read.getIntExtra(ReadActivity.BOOKID, 0));
        assertEquals(102, read.getIntExtra(ReadActivity.CHAPTERID, 0));

        Screens.tap(a, R.id.rl_catalog);
        assertEquals(1, Screens.next(ChapterListActivity.class).getIntExtra(ChapterListActivity.BOOKID, 0));
    }

    @Test
    public void shelfToggleAddsThenRemoves() {
        String token = Session.login(Session.newMobile());
        toggle(R.id.tv_bookshelf_add, "加入书架", "已加入书架", "已在书架", "已移出书架");
        // The shelf listing's JSON text must no longer hold a book_id 6 entry after the second
        // tap.
        assertFalse(Session.post("user/bookshelf", "", token).toString().contains("\"book_id\":6"));
    }

    @Test
    public void autoSubscribeToggleTurnsOnThenOff() {
        String token = Session.login(Session.newMobile());
        toggle(R.id.tv_subscribe, "自动订阅", "已开启自动订阅", "已订阅", "已关闭自动订阅");
        // The second tap must return book 6's "sub" flag on the server to 0.
        assertEquals(0, Details.info(6, token).get("sub").getAsInt());
    }

    @Test
    public void aShelfAddLostOnTheNetworkEndsTheLoading() {
        Session.login(Session.newMobile());
        DetailsActivity a = Details.open(6).get();
        // With the add call failing, the loading dialog must still close, the button must be
        // enabled again, and the label must stay unchanged.
        Wire.fail("user/bookshelf/add");
        Screens.tap(a, R.id.tv_bookshelf_add);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(a.findViewById(R.id.tv_bookshelf_add).isEnabled());
        assertEquals("加入书架", Screens.text(a, R.id.tv_bookshelf_add));
    }

    /** Taps the button twice on book 6: each tap disables both buttons while the call runs, toasts the reply and flips the label. */
    private static void toggle(int button, String off, String addedMsg, String on, String removedMsg) {
        DetailsActivity a = Details.open(6).get();
        TextView b = a.findViewById(button);
        assertEquals(off, b.getText().toString());

        // Before Net.settle the request is still pending. Both buttons are disabled at that point,
        // so neither toggle can start a second call until the reply arrives.
        b.performClick();
        assertFalse(a.findViewById(R.id.tv_bookshelf_add).isEnabled());
        assertFalse(a.findViewById(R.id.tv_subscribe).isEnabled());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        Net.settle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(a.findViewById(R.id.tv_bookshelf_add).isEnabled());
        assertTrue(a.findViewById(R.id.tv_subscribe).isEnabled());
        assertEquals(addedMsg, Screens.toast());
        assertEquals(on, b.getText().toString());
        // The server field follows the button, "sub" for subscribe and "shelf" for the shelf.
        // Constant.TOKEN is read here because the caller's login is what set it.
        assertEquals(1, Details.info(6, Constant.TOKEN).get(button == R.id.tv_subscribe ? "sub" : "shelf").getAsInt());

        // The second tap removes the book again, and its toast and label are checked without
        // re-checking the locking.
        Screens.tap(a, button);
        assertEquals(removedMsg, Screens.toast());
        assertEquals(off, b.getText().toString());
    }

    @Test
    public void withoutATokenTheTogglesAndRatingOpenLogin() {
        // An empty token is how this screen sees a logged-out user.
        Constant.TOKEN = "";
        DetailsActivity a = Details.open(2).get();
        for (int id : new int[]{R.id.tv_bookshelf_add, R.id.tv_subscribe, R.id.ll_srb}) {
            Screens.tap(a, id);
            // Each of the three taps must launch LoginActivity, and each launch is consumed before
            // the next tap.
            Screens.next(LoginActivity.class);
        }
        // No toast means none of the three taps reached the server.
        assertNull(Screens.toast());
        assertEquals("加入书架", Screens.text(a, R.id.tv_bookshelf_add));
        assertEquals("自动订阅", Screens.text(a, R.id.tv_subscribe));
    }
}
