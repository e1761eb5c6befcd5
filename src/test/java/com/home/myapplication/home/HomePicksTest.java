/*
 * Drives the picks tab of MainActivity under Robolectric and checks what it shows against the JSON
 * that Session.data returns for the same path and query. Each test opens the main screen on
 * R.id.item_lib, finds pager pages through the fragment tagged "ChoicenessFragment", and compares
 * tabs, banner, nav buttons and res_pos blocks with that JSON. Wire records requests and scripts
 * answers (fail, mend, REFUSED) to drive failure paths. Screens records launched activities, so a
 * tap can be matched to the next started screen or web address; forgetStarted clears that record
 * first.
 */
package com.home.myapplication.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.home.myapplication.Net;
import com.home.myapplication.R;
import com.home.myapplication.Screens;
import com.home.myapplication.Session;
import com.home.myapplication.Wire;
import com.home.myapplication.api.URLConstans;
import com.home.myapplication.constants.Constant;
import com.home.myapplication.testing.AppTestRunner;
import com.home.myapplication.ui.activity.BookGoodRecActivity;
import com.home.myapplication.ui.activity.BookRoomActivity;
import com.home.myapplication.ui.activity.BookVipFreeActivity;
import com.home.myapplication.ui.activity.DetailsActivity;
import com.home.myapplication.ui.activity.LoginActivity;
import com.home.myapplication.ui.activity.MainActivity;
import com.home.myapplication.ui.activity.ReadHistoryActivity;
import com.home.myapplication.ui.activity.SearchActivity;
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The 精选 tab (J18–J23): page types, channel pages, banner, nav buttons, blocks and the header buttons. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w480dp-h2400dp")
public class HomePicksTest {

    @Test
    public void pagesShowBannerButtonsAndEveryBlockStyle() {
        // Screens.main is given the bottom item to select; R.id.item_lib is the one whose page
        // holds the tab layout and fragment used below.
        MainActivity main = Screens.main(R.id.item_lib).get();
        View tabs = main.findViewById(R.id.tablayout);
        assertTrue(tabs.isShown());
        // Tab titles must equal the name field of every page_type entry from the home call made
        // with the bare "page_type=" query, in the same order.
        assertEquals(Session.strings(Session.data("home", "page_type=", null).getAsJsonArray("page_type"), "name"),
                Screens.texts(tabs, View.NO_ID));

        View first = page(main, 0);
        // Page index 0 uses page_type 1 data, whose banner holds two entries, counted through the
        // pager adapter.
        assertEquals(2, ((ViewPager) first.findViewById(R.id.bannerViewPager)).getAdapter().getCount());
        // The eight nav labels are fixed and in this order; the nav test below finds buttons by
        // these same texts.
        assertEquals(Arrays.asList("书库", "排行", "充值", "历史", "推荐", "会员", "签到", "免费"), Screens.texts(first, R.id.tv_child));
        assertBlocks(first, home(1));

        // Tapping "男生" moves to page index 1, which is compared with page_type 2 data.
        Screens.tap(Screens.withText(tabs, "男生"));
        View second = page(main, 1);
        assertEquals(1, ((ViewPager) second.findViewById(R.id.bannerViewPager)).getAdapter().getCount());
        assertBlocks(second, home(2));

        // Pull to refresh asks again and rebuilds the headers in place.
        Screens.pull(second.findViewById(R.id.refreshLayout), 400);
        // Wire.fields gives the page_type of every recorded home call, so two "2" values mean the
        // pull made exactly one more request for that page.
        assertEquals(2, Collections.frequency(Wire.fields("home", "page_type"), "2"));
        // One banner and one nav row after the refresh: headers added on each load instead of
        // rebuilt would make these counts 2.
        assertEquals(1, Screens.all(second, R.id.banner).size());
        assertEquals(1, Screens.all(second, R.id.ll_child_hor).size());
        assertBlocks(second, home(2));
    }

    @Test
    public void failedPageListRetriesAndRefusedPageShowsEmpty() {
        // With the home call failing, the page list never loads, so the whole window shows the
        // error view and the tab layout stays hidden.
        Wire.fail("home");
        MainActivity main = Screens.main(R.id.item_lib).get();
        View decor = main.getWindow().getDecorView();
        assertTrue(Screens.showsError(decor));
        assertFalse(main.findViewById(R.id.tablayout).isShown());

        Wire.mend();
        // After mend, retry on the error view loads the page list again, and the first page comes
        // back with all eight nav buttons.
        Screens.retry(decor);
        assertTrue(main.findViewById(R.id.tablayout).isShown());
        assertEquals(8, Screens.texts(page(main, 0), R.id.tv_child).size());

        // Only later home calls are refused; the third tab's page then shows its empty view and no
        // block titles.
        Wire.answer("home", Wire.REFUSED);
        Screens.tap(Screens.withText(main.findViewById(R.id.tablayout), "女生"));
        assertTrue(Screens.showsEmpty(page(main, 2)));
        assertTrue(Screens.all(page(main, 2), R.id.tv_title).isEmpty());
    }

    @Test
    public void bannerBlockSearchAndSignOpenTheirScreens() {
        ActivityController<MainActivity> c = Screens.main(R.id.item_lib);
        MainActivity main = c.get();
        View first = page(main, 0);
        ViewPager banner = first.findViewById(R.id.bannerViewPager);
        // Clears earlier launches so each Screens.next below sees only the screen started by the
        // tap before it.
        Screens.forgetStarted();

        // The first banner entry opens book details with bookid 1; the second opens the new-user
        // page under BASEURLREAD.
        Screens.tap(banner.getChildAt(0));
        assertEquals(1, Screens.next(DetailsActivity.class).getIntExtra("bookid", 0));
        Screens.tap(banner.getChildAt(1));
        assertEquals(URLConstans.BASEURLREAD + "html/#/actNewUser", Screens.web());

        JsonObject block = home(1).getAsJsonArray("res_pos").get(0).getAsJsonObject();
        // The block is found by its title text; its book list is the recyclerView under that
        // title's parent, as assertBlocks also assumes.
        RecyclerView books = ((View) Screens.withText(first, block.get("title").getAsString()).getParent()).findViewById(R.id.recyclerView);
        // Child 1 is the block's second book, so the bookid must equal content[1].book_id.
        Screens.tap(books.getChildAt(1));
        assertEquals(block.getAsJsonArray("content").get(1).getAsJsonObject().get("book_id").getAsInt(),
                Screens.next(DetailsActivity.class).getIntExtra("bookid", 0));

        Screens.tap(main, R.id.tv_search);
        Screens.next(SearchActivity.class);

        // A new account is within its first seven days: the title button is the new-user welfare.
        TextView sign = main.findViewById(R.id.tv_sign_in);
        assertEquals("新人福利", sign.getText().toString());
        Screens.tap(sign);
        assertEquals(URLConstans.ACTNEWUSER, Screens.web());

        // Once the welfare entry is gone the button signs in, which needs a login.
        SPUtils.getInstance().put("info_seven_today", true);
        // Running the activity through pause, stop, restart and resume, then settling the network,
        // gives the screen a chance to reflect the stored flag before the label is read.
        c.pause().stop().restart().start().resume();
        Net.settle();
        assertEquals("签到", sign.getText().toString());
        Screens.tap(sign);
        assertEquals(URLConstans.ACTSIGN, Screens.web());
        // An empty Constant.TOKEN counts as logged out, so the same sign-in button now sends to
        // LoginActivity instead of the web page.
        Constant.TOKEN = "";
        Screens.tap(sign);
        Screens.next(LoginActivity.class);
    }

    @Test
    public void navButtonsOpenTheirRoutesAndAskForLoginWhereNeeded() {
        MainActivity main = Screens.main(R.id.item_lib).get();
        View first = page(main, 0);
        Screens.forgetStarted();
        Screens.tap(nav(first, "书库"));
        Screens.next(BookRoomActivity.class);
        Screens.tap(nav(first, "充值"));
        assertEquals(URLConstans.RECHARGE, Screens.web());
        Screens.tap(nav(first, "历史"));
        Screens.next(ReadHistoryActivity.class);
        Screens.tap(nav(first, "推荐"));
        Screens.next(BookGoodRecActivity.class);
        Screens.tap(nav(first, "会员"));
        assertEquals(URLConstans.RECHARGEMEMBER, Screens.web());
        Screens.tap(nav(first, "签到"));
        assertEquals(URLConstans.ACTSIGN, Screens.web());
        Screens.tap(nav(first, "免费"));
        // The free button passes the zone title and ISBOOKSHELF 1 in its intent.
        android.content.Intent free = Screens.next(BookVipFreeActivity.class);
        assertEquals("免费专区", free.getStringExtra(BookVipFreeActivity.BOOKNAME));
        assertEquals(1, free.getIntExtra(BookVipFreeActivity.ISBOOKSHELF, 0));

        // Logged out, the four buttons 充值, 历史, 会员 and 签到 each open LoginActivity, while 书库 still
        // opens its screen directly.
        Constant.TOKEN = "";
        for (String name : Arrays.asList("充值", "历史", "会员", "签到")) {
            Screens.tap(nav(first, name));
            Screens.next(LoginActivity.class);
        }
        Screens.tap(nav(first, "书库"));
        Screens.next(BookRoomActivity.class);

        // 排行 starts no screen: it switches the bottom navigation to item_find, and the ranking
        // screen with text 排行榜 shows.
        Screens.tap(nav(first, "排行"));
        assertEquals(R.id.item_find, ((BottomNavigationViewEx) main.findViewById(R.id.bottom_navigation)).getSelectedItemId());
        assertTrue(Screens.withText(main.getWindow().getDecorView(), "排行榜").isShown());
    }

    /**
     * Returns the label's parent, the whole button, so the tap lands on the container rather than
     * on the label alone.
     */
    private static View nav(View page, String text) {
        return (View) Screens.withText(page, text).getParent();
    }

    private static View page(MainActivity main, int i) {
        // Looks up the fragment by its tag "ChoicenessFragment" each time, then takes the pager
        // page at index i.
        return Screens.page(main.getSupportFragmentManager().findFragmentByTag("ChoicenessFragment").getView(), i);
    }

    /**
     * Reads the data for one page type with the app's query string, e.g. home(2) reads path home
     * with query page_type=2.
     */
    private static JsonObject home(int pageType) {
        return Session.data("home", "page_type=" + pageType, null);
    }

    /** Each res_pos block: its title, then its books in the form its res_style_type gives. */
    private static void assertBlocks(View page, JsonObject data) {
        JsonArray blocks = data.getAsJsonArray("res_pos");
        List<View> titles = Screens.all(page, R.id.tv_title);
        // Equal counts let index i pair block i with title i; tv_title views are compared in the
        // order Screens.all returns them.
        assertEquals(blocks.size(), titles.size());
        for (int i = 0; i < blocks.size(); i++) {
            JsonObject block = blocks.get(i).getAsJsonObject();
            JsonArray content = block.getAsJsonArray("content");
            assertEquals(block.get("title").getAsString(), ((TextView) titles.get(i)).getText().toString());
            // Each block's list is the recyclerView under its title's parent, so a title and its
            // books must share one container.
            RecyclerView list = ((View) titles.get(i).getParent()).findViewById(R.id.recyclerView);
            assertEquals(Session.strings(content, "title"), Screens.texts(list, R.id.tv_item_title));
            RecyclerView.LayoutManager lm = list.getLayoutManager();
            // GridLayoutManager extends LinearLayoutManager, so styles 1 and 2 first rule out a
            // grid before reading orientation: 1 is a horizontal row with author and score, 2 a
            // vertical list with descriptions.
            switch (block.get("res_style_type").getAsInt()) {
                case 1:
                    assertFalse(lm instanceof GridLayoutManager);
                    assertEquals(LinearLayoutManager.HORIZONTAL, ((LinearLayoutManager) lm).getOrientation());
                    assertEquals(Session.strings(content, "author"), Screens.texts(list, R.id.tv_item_author));
                    assertEquals(Session.strings(content, "average_score"), Screens.texts(list, R.id.tv_item_score));
                    break;
                case 2:
                    assertFalse(lm instanceof GridLayoutManager);
                    assertEquals(LinearLayoutManager.VERTICAL, ((LinearLayoutManager) lm).getOrientation());
                    assertEquals(Session.strings(content, "description"), Screens.texts(list, R.id.tv_item_des));
                    // Only the first book's tags are checked, capped at three: five keywords show
                    // the first three, two keywords show both.
                    List<String> tags = Session.strings(content.get(0).getAsJsonObject().getAsJsonArray("keyword"), null);
                    assertEquals(tags.subList(0, Math.min(3, tags.size())), Screens.texts(Screens.all(list, R.id.flowLayout).get(0), View.NO_ID));
                    break;
                // Style 3 is a three-column grid with scores and no author line; any other value,
                // e.g. 4, falls to default: a two-column grid with description and author.
                case 3:
                    assertEquals(3, ((GridLayoutManager) lm).getSpanCount());
                    assertEquals(Session.strings(content, "average_score"), Screens.texts(list, R.id.tv_item_score));
                    assertTrue(Screens.all(list, R.id.tv_item_author).isEmpty());
                    break;
                default:
                    assertEquals(2, ((GridLayoutManager) lm).getSpanCount());
                    assertEquals(Session.strings(content, "description"), Screens.texts(list, R.id.tv_item_des));
                    assertEquals(Session.strings(content, "author"), Screens.texts(list, R.id.tv_item_author));
                    break;
            }
        }
    }
}
