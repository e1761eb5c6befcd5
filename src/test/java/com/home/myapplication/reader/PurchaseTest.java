/*
 * Drives a locked VIP chapter of book 1 through the Reader helper and the stub server reached with
 * Session. Each test logs in a fresh account and sets up its funds before opening the reader:
 * spending the ticket with book/long/expend, or adding coins with Credit.paidRecharge. The test
 * then taps the rectangles the PageLoader exposes (rechargeRectF for the pay button, subRectF for
 * the auto-buy switch). What that tap does depends on loader.chapterBtn, which is set from the
 * price, balance and ticket. Results are checked in the toast, the page shown and the server's own
 * data.
 */
package com.home.myapplication.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.home.myapplication.R;
import com.home.myapplication.Screens;
import com.home.myapplication.Session;
import com.home.myapplication.api.URLConstans;
import com.home.myapplication.constants.Constant;
import com.home.myapplication.mode.bean.BookContentBean;
import com.home.myapplication.server.Credit;
import com.home.myapplication.testing.AppTestRunner;
import com.home.myapplication.ui.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

/** J55 a locked VIP chapter bought in the reader with a ticket or coins, or recharge / login instead; J56 the auto-buy switch. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PurchaseTest {

    @Test
    public void aLockedChapterIsBoughtWithTheTicketAndThenReadable() {
        String token = Session.login(Session.newMobile());
        Reader r = Reader.open(1, 103);
        // Reader.lines is empty on the pay page, so an empty list shows the chapter is locked
        // rather than laid out as text.
        assertTrue(r.lines().isEmpty());
        // The need_buy block of chapter 103 decides the button: a price of 15, no coins, and a
        // ticket with 30 left, which covers the price.
        BookContentBean.ChapterInfoBean.NeedBuyBean price = r.loader.mBookContentList.get(103).getNeed_buy();
        assertEquals(15, price.getPrice());
        assertEquals(0, price.getUser_balance());
        assertEquals(30, price.getTickets().get(0).getLeft_amount());
        assertEquals("购买本章", r.loader.chapterBtn);
        // Row 2 is the third catalogue row, the chapter whose title is checked after buying.
        assertEquals("VIP", catalogueTag(r, 2));

        r.tap(r.loader.rechargeRectF);
        assertEquals("购买成功", Screens.toast());
        assertEquals("第3章 宗门来人", r.chapterTitle());
        assertEquals("已订阅", catalogueTag(r, 2));
        // The ticket pays the whole price: 30 − 15 leaves 15 on it.
        assertEquals(15, Session.data("user/ticket", "page=1&size=10&available=1", token)
                .getAsJsonArray("tickets").get(0).getAsJsonObject().get("left_amount").getAsInt());
    }

    @Test
    public void withoutEnoughCoinsOrTicketTheButtonOpensRechargeOrLogin() {
        String token = Session.login(Session.newMobile());
        // Two chapters bought with the ticket leave 5 on it. That is less than this chapter's
        // price of 15, and with no coins the button turns into recharge.
        Session.post("book/long/expend", "bookid=1&chapterid=103&use_ticket=1", token);
        Session.post("book/long/expend", "bookid=2&chapterid=203&use_ticket=1", token);
        Reader r = Reader.open(1, 104);
        assertEquals("立即充值", r.loader.chapterBtn);
        r.tap(r.loader.rechargeRectF);
        assertEquals(URLConstans.RECHARGE + "?bookId=1", Screens.web());

        // An empty token counts as logged out, so the same button goes to login instead of
        // recharge.
        Constant.TOKEN = "";
        r.tap(r.loader.rechargeRectF);
        Screens.next(LoginActivity.class);
    }

    @Test
    public void afterAPaidRechargeTheChapterIsBoughtWithCoins() throws Exception {
        String token = Session.login(Session.newMobile());
        Session.post("book/long/expend", "bookid=1&chapterid=103&use_ticket=1", token);
        Session.post("book/long/expend", "bookid=2&chapterid=203&use_ticket=1", token);     // 5 left on the ticket
        // Credit writes the recharge and its 200 coins straight into the stub server's store; the
        // server itself has no way to add coins.
        Credit.paidRecharge(token, 2, 200);
        Reader r = Reader.open(1, 104);
        assertEquals(200, r.loader.mBookContentList.get(104).getNeed_buy().getUser_balance());
        assertEquals("购买本章", r.loader.chapterBtn);
        r.tap(r.loader.rechargeRectF);
        assertEquals("购买成功", Screens.toast());
        assertEquals("第4章 夜半剑鸣", r.chapterTitle());
        // The coins pay the full price: 200 − 15 = 185. The 5 left on the ticket is not used.
        assertEquals(185, Session.data("user/index", "", token).getAsJsonObject("user").get("coins").getAsInt());
    }

    @Test
    public void theAutoBuySwitchSubscribesAndUnsubscribesTheBook() {
        String token = Session.login(Session.newMobile());
        Reader r = Reader.open(1, 103);
        // Each tap on the switch flips it; the loader's getAutoPaid and the server's sub flag move
        // together, 1 then 0.
        r.tap(r.loader.subRectF);
        assertEquals("已开启自动订阅", Screens.toast());
        assertEquals(1, r.loader.getAutoPaid());
        assertEquals(1, sub(token));
        r.tap(r.loader.subRectF);
        assertEquals(0, r.loader.getAutoPaid());
        assertEquals(0, sub(token));
    }

    private static int sub(String token) {
        return Session.data("book/chapter/list", "bookid=1&sort=1", token)
                .getAsJsonObject("bookInfo").get("sub").getAsInt();
    }

    /** The VIP tag of a catalogue row, as the drawer shows it when opened. */
    private static String catalogueTag(Reader r, int row) {
        // The drawer's RecyclerView is measured and laid out at a fixed 600×2000 size, so that
        // view holders exist for its first rows. findViewHolderForAdapterPosition returns null for
        // a row that has not been laid out.
        r.click(R.id.tv_btm_mulu);
        RecyclerView catalogue = r.activity.findViewById(R.id.recyclerView);
        catalogue.measure(0, 0);
        catalogue.layout(0, 0, 600, 2000);
        return Screens.text(catalogue.findViewHolderForAdapterPosition(row).itemView, R.id.tv_item_chapter_vip);
    }
}
