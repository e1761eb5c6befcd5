/*
 * Each test logs in a fresh account and shapes its server state with direct calls under that
 * account's token. It then opens the Me tab's history, deal, ticket and subscription screens,
 * either from their Me tab row or started directly. The tests check the rows those screens draw,
 * and what tapping or pulling a list then does. Chapter titles are fetched from the server so that
 * rows can be compared with them. A chapter id carries its book id in its hundreds.
 */
package com.home.myapplication.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.home.myapplication.Net;
import com.home.myapplication.R;
import com.home.myapplication.Screens;
import com.home.myapplication.Session;
import com.home.myapplication.Wire;
import com.home.myapplication.server.Credit;
import com.home.myapplication.testing.AppTestRunner;
import com.home.myapplication.ui.activity.BookRollActivity;
import com.home.myapplication.ui.activity.BookRollNoActivity;
import com.home.myapplication.ui.activity.DealHistoryActivity;
import com.home.myapplication.ui.activity.DetailsActivity;
import com.home.myapplication.ui.activity.MainActivity;
import com.home.myapplication.ui.activity.ReadHistoryActivity;
import com.home.myapplication.ui.activity.ReadSubscriptActivity;
import com.home.myapplication.ui.read.ReadActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.Arrays;

/** J66–J69: reading history, deal records, book tickets and subscriptions, reached from the Me tab. */
@RunWith(AppTestRunner.class)
public class AccountListsTest {

    /**
     * Token of the account made for the current test; the direct server calls that read books, buy
     * chapters or subscribe use it, so they change only that account.
     */
    private String token;

    @Before
    public void newAccount() {
        // newMobile yields a number with no account yet, so every test starts from a new account;
        // login also stores the token where the app reads it, so the screens act as this user.
        token = Session.login(Session.newMobile());
    }

    /** Opens the Me tab row and starts the screen it asks for. */
    private static <A extends Activity> A fromMeTab(int row, Class<A> cls) {
        // Opens the main screen via the Me tab item and taps the row; follow then gives the
        // activity of class cls that the tap asked to start.
        Screens.tap(Screens.main(R.id.item_more).get(), row);
        return Screens.follow(cls).get();
    }

    /**
     * Chapter ids are the book id times 100 plus a number, so chapterId / 100 is the book: 102 is
     * book 1, 301 is book 3. The query goes out without a token.
     */
    private static String title(int chapterId) {
        return Session.data("book/chapter/info", "bookid=" + chapterId / 100 + "&chapterid=" + chapterId, null)
                .getAsJsonObject("chapterInfo").get("title").getAsString();
    }

    /**
     * Buys the chapter with book tickets (use_ticket=1) and ignores the reply; the tests below
     * show one purchase costing 15 of the new account's 30-ticket ticket.
     */
    private void buy(int chapterId) {
        Session.post("book/long/expend", "bookid=" + chapterId / 100 + "&chapterid=" + chapterId + "&use_ticket=1", token);
    }

    /** The list of one DealHistoryActivity tab, after bringing it to the front. */
    private static View tab(DealHistoryActivity deals, int index) {
        ((ViewPager) deals.findViewById(R.id.viewPager)).setCurrentItem(index);
        // Settles after the page switch so the tab shown has finished loading before its view is
        // read.
        Net.settle();
        return Screens.page(deals.getWindow().getDecorView(), index);
    }

    /** A tap on the book row opens its details; its "go read" button opens the reader at that chapter. */
    private static void assertOpensBook(View row, int bookId, int chapterId) {
        // Screens.next yields the intent the click started; the row must open DetailsActivity for
        // this book.
        row.performClick();
        assertEquals(bookId, Screens.next(DetailsActivity.class).getIntExtra("bookid", 0));
        // The go-read button inside the row must open the reader at the given chapter: the chapter
        // read (102) in the history test, 201 in the subscription test.
        row.findViewById(R.id.tv_item_go_read).performClick();
        Intent read = Screens.next(ReadActivity.class);
        assertEquals(bookId, read.getIntExtra("bookid", 0));
        assertEquals(chapterId, read.getIntExtra("chpaterid", 0));
    }

    @Test
    public void readingHistoryListsReadBooksNewestFirstAndOpensThem() {
        // Book 3 is read before book 1, so a newest-first list puts book 1 in row 0.
        for (String read : new String[]{"bookid=3&chapterid=301", "bookid=1&chapterid=102"}) {
            Session.post("book/chapter/read", read, token);
        }
        ReadHistoryActivity history = fromMeTab(R.id.rl_zjyd, ReadHistoryActivity.class);
        View root = history.getWindow().getDecorView();
        // Two books read gives exactly two rows.
        assertEquals(2, Screens.rows(root, R.id.recyclerView));
        View first = Screens.row(root, R.id.recyclerView, 0);
        assertEquals("青云剑歌", Screens.text(first, R.id.tv_item_title));
        // The row shows the chapter read (102) and the book's latest chapter (104), both titles
        // taken from the server.
        assertEquals("读到：" + title(102), Screens.text(first, R.id.tv_item_update_chapter));
        assertEquals("最新：" + title(104), Screens.text(first, R.id.tv_item_new_chapter));
        // The second row is book 3, the older read.
        assertEquals("长安月下", Screens.text(Screens.row(root, R.id.recyclerView, 1), R.id.tv_item_title));
        assertOpensBook(first, 1, 102);
    }

    @Test
    public void readingHistoryLoadsItsNextPage() {
        // One read is enough to fill the first page.
        Session.post("book/chapter/read", "bookid=1&chapterid=102", token);
        // Started directly rather than from the Me tab.
        ReadHistoryActivity history = Screens.start(ReadHistoryActivity.class, null).get();
        // Pulling up by 400 asks for the next page; the wire log must show the page field of each
        // history request as 1 on opening, then 2.
        Screens.pull(history.findViewById(R.id.refreshLayout), -400);
        assertEquals(Arrays.asList("1", "2"), Wire.fields("user/readhistory", "page"));
    }

    @Test
    public void dealRecordsShowRechargesAndPurchasesInTheirTabs() throws Exception {
        // A new account has no recharges, so buying chapter 103 makes its only deal record.
        buy(103);
        DealHistoryActivity deals = fromMeTab(R.id.rl_jyjl, DealHistoryActivity.class);
        // Tab 0 holds recharges, tab 1 purchases.
        assertEquals("暂无充值记录", Screens.text(tab(deals, 0), R.id.tv_empty));
        View expenses = tab(deals, 1);
        assertEquals(1, Screens.rows(expenses, R.id.recyclerView));
        View row = Screens.row(expenses, R.id.recyclerView, 0);
        // The amount is the ticket cost of the chapter, shown as a negative.
        assertEquals("-15", Screens.text(row, R.id.tv_item_moeny));
        // Book title in 《》 directly followed by the chapter title.
        assertEquals("《青云剑歌》" + title(103), Screens.text(row, R.id.tv_item_book_title));
        // Loading more after the only record must not repeat it.
        Screens.pull(expenses.findViewById(R.id.refreshLayout), -300);
        assertEquals(1, Screens.rows(expenses, R.id.recyclerView));

        // Switches the app to the seeded account, which holds an unpaid recharge, and adds a paid
        // one of 2 yuan for 200 coins so both states show.
        Credit.paidRecharge(Session.login(Session.SEEDED_MOBILE), 2, 200);    // the seed holds only an unpaid one
        View recharges = tab(Screens.start(DealHistoryActivity.class, null).get(), 0);
        // The row count is read, not fixed, so the later pull check holds whatever the seed
        // contains.
        int n = Screens.rows(recharges, R.id.recyclerView);
        TextView paid = (TextView) Screens.withText(recharges, "成功");
        // The status text's parent is the row, which holds the coins and the money.
        assertEquals("200", Screens.text((View) paid.getParent(), R.id.tv_item_bi));
        assertEquals("2元", Screens.text((View) paid.getParent(), R.id.tv_item_moeny));
        TextView unpaid = (TextView) Screens.withText(recharges, "未支付");
        // Only requires paid and unpaid statuses to be drawn in different colours.
        assertTrue(paid.getCurrentTextColor() != unpaid.getCurrentTextColor());
        Screens.pull(recharges.findViewById(R.id.refreshLayout), -300);
        // Pulling up must add no rows to the full list.
        assertEquals(n, Screens.rows(recharges, R.id.recyclerView));
    }

    @Test
    public void ticketsShowWhatIsLeftAndUsedUpOnesMoveToTheExpiredList() {
        // A new account holds exactly one ticket: the 30-ticket new-user ticket, unused.
        BookRollActivity tickets = fromMeTab(R.id.rl_wdsq, BookRollActivity.class);
        View root = tickets.getWindow().getDecorView();
        assertEquals(1, Screens.rows(root, R.id.recyclerView));
        View row = Screens.row(root, R.id.recyclerView, 0);
        assertEquals("30", Screens.text(row, R.id.tv_item_number));
        assertEquals("新人书券", Screens.text(row, R.id.tv_item_msg));
        assertEquals("面值：30", Screens.text(row, R.id.tv_item_roll));
        assertEquals("未使用", Screens.text(row, R.id.tv_item_roll_state));
        // Pulling up keeps the single row.
        Screens.pull(root.findViewById(R.id.refreshLayout), -300);
        assertEquals(1, Screens.rows(root, R.id.recyclerView));

        // One purchase takes 15, leaving 15 and the ticket in use; the screen is started again to
        // read the new state.
        buy(103);
        root = Screens.start(BookRollActivity.class, null).get().getWindow().getDecorView();
        assertEquals("15", Screens.text(Screens.row(root, R.id.recyclerView, 0), R.id.tv_item_number));
        assertEquals("使用中", Screens.text(Screens.row(root, R.id.recyclerView, 0), R.id.tv_item_roll_state));

        // A second purchase uses up the last 15, so the ticket leaves this list and the empty text
        // shows.
        buy(104);
        tickets = Screens.start(BookRollActivity.class, null).get();
        assertEquals("暂无书券", Screens.text(tickets, R.id.tv_empty));
        // tv_gowho leads to the expired list, where tv_gobookroll_no stays gone while a row is
        // shown.
        Screens.tap(tickets, R.id.tv_gowho);
        View expired = Screens.follow(BookRollNoActivity.class).get().getWindow().getDecorView();
        assertEquals(View.GONE, expired.findViewById(R.id.tv_gobookroll_no).getVisibility());
        row = Screens.row(expired, R.id.recyclerView, 0);
        assertEquals("新人书券", Screens.text(row, R.id.tv_item_msg));
        assertEquals("0", Screens.text(row, R.id.tv_item_number));
        assertEquals("已过期", Screens.text(row, R.id.tv_item_roll_state));
        // The used-up ticket shows 0 left, 已过期, and the iv_item_lose mark.
        assertEquals(View.VISIBLE, row.findViewById(R.id.iv_item_lose).getVisibility());
    }

    @Test
    public void subscriptionsListAutoSubscribedBooksAndOpenThem() {
        // Subscribes to book 5, then book 2; row 0 must be book 2, so the later subscription comes
        // first.
        Session.post("user/autosub/add", "bookid=5", token);
        Session.post("user/autosub/add", "bookid=2", token);
        ReadSubscriptActivity subs = fromMeTab(R.id.rl_wddy, ReadSubscriptActivity.class);
        View root = subs.getWindow().getDecorView();
        assertEquals("我的订阅", Screens.text(root, R.id.title_txt));
        // Pulling up must keep both rows.
        Screens.pull(root.findViewById(R.id.refreshLayout), -300);
        assertEquals(2, Screens.rows(root, R.id.recyclerView));
        View first = Screens.row(root, R.id.recyclerView, 0);
        assertEquals("都市小神医", Screens.text(first, R.id.tv_item_title));
        // Latest chapter 203 comes from the server; go read opens chapter 201, because nothing of
        // book 2 was read.
        assertEquals("最新：" + title(203), Screens.text(first, R.id.tv_item_new_chapter));
        assertOpensBook(first, 2, 201);
    }

    @Test
    public void emptyHistoryAndSubscriptionsOfferTheBookstore() {
        // A new account has no history and no subscriptions, so both screens show tv_gowho, and
        // tapping it must start MainActivity.
        for (Class<? extends Activity> cls : new Class[]{ReadHistoryActivity.class, ReadSubscriptActivity.class}) {
            Activity screen = Screens.start(cls, null).get();
            assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_gowho).getVisibility());
            Screens.tap(screen, R.id.tv_gowho);
            Screens.next(MainActivity.class);
        }
    }
}
