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
import com.home.myapplication.R;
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

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

/** The 精选 tab (J18–J23): page types, channel pages, banner, nav buttons, blocks and the header buttons. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w480dp-h2400dp")
public class HomePicksTest {

    @Rule
    public final ExternalResource wire = Wire.rule();

    @Test
    public void pagesShowBannerButtonsAndEveryBlockStyle() {
        MainActivity main = Ui.main(R.id.item_lib).get();
        View tabs = main.findViewById(R.id.tablayout);
        assertTrue(tabs.isShown());
        assertEquals(Ui.strings(Ui.data("home", "page_type=").getAsJsonArray("page_type"), "name"),
                Ui.labels(tabs));

        View first = page(main, 0);
        assertEquals(2, ((ViewPager) first.findViewById(R.id.bannerViewPager)).getAdapter().getCount());
        assertEquals(Arrays.asList("书库", "排行", "充值", "历史", "推荐", "会员", "签到", "免费"), Ui.texts(first, R.id.tv_child));
        assertBlocks(first, home(1));

        Ui.tap(Ui.withText(tabs, "男生"));
        View second = page(main, 1);
        assertEquals(1, ((ViewPager) second.findViewById(R.id.bannerViewPager)).getAdapter().getCount());
        assertBlocks(second, home(2));

        // Pull to refresh asks again and rebuilds the headers in place.
        Ui.pull(second.findViewById(R.id.refreshLayout), 400);
        assertEquals(2, Wire.calls("home").stream().filter(f -> Wire.field(f, "page_type").equals("2")).count());
        assertEquals(1, Ui.all(second, R.id.banner).size());
        assertEquals(1, Ui.all(second, R.id.ll_child_hor).size());
        assertBlocks(second, home(2));
    }

    @Test
    public void failedPageListRetriesAndRefusedPageShowsEmpty() {
        Wire.fail("home");
        MainActivity main = Ui.main(R.id.item_lib).get();
        View decor = main.getWindow().getDecorView();
        assertTrue(Ui.showsError(decor));
        assertFalse(main.findViewById(R.id.tablayout).isShown());

        Wire.mend();
        Ui.retry(decor);
        assertTrue(main.findViewById(R.id.tablayout).isShown());
        assertEquals(8, Ui.texts(page(main, 0), R.id.tv_child).size());

        Wire.answer("home", Wire.REFUSED);
        Ui.tap(Ui.withText(main.findViewById(R.id.tablayout), "女生"));
        assertTrue(Ui.showsEmpty(page(main, 2)));
        assertTrue(Ui.all(page(main, 2), R.id.tv_title).isEmpty());
    }

    @Test
    public void bannerBlockSearchAndSignOpenTheirScreens() {
        ActivityController<MainActivity> c = Ui.main(R.id.item_lib);
        MainActivity main = c.get();
        View first = page(main, 0);
        ViewPager banner = first.findViewById(R.id.bannerViewPager);
        Ui.forgetStarted();

        Ui.tap(banner.getChildAt(0));
        assertEquals(1, Ui.next(DetailsActivity.class).getIntExtra("bookid", 0));
        Ui.tap(banner.getChildAt(1));
        assertEquals(URLConstans.BASEURLREAD + "html/#/actNewUser", Ui.web());

        JsonObject block = home(1).getAsJsonArray("res_pos").get(0).getAsJsonObject();
        RecyclerView books = ((View) Ui.withText(first, block.get("title").getAsString()).getParent()).findViewById(R.id.recyclerView);
        Ui.tap(books.getChildAt(1));
        assertEquals(block.getAsJsonArray("content").get(1).getAsJsonObject().get("book_id").getAsInt(),
                Ui.next(DetailsActivity.class).getIntExtra("bookid", 0));

        Ui.tap(main.findViewById(R.id.tv_search));
        Ui.next(SearchActivity.class);

        // A new account is within its first seven days: the title button is the new-user welfare.
        TextView sign = main.findViewById(R.id.tv_sign_in);
        assertEquals("新人福利", sign.getText().toString());
        Ui.tap(sign);
        assertEquals(URLConstans.ACTNEWUSER, Ui.web());

        // Once the welfare entry is gone the button signs in, which needs a login.
        SPUtils.getInstance().put("info_seven_today", true);
        c.pause().stop().restart().start().resume();
        com.home.myapplication.Net.settle();
        assertEquals("签到", sign.getText().toString());
        Ui.tap(sign);
        assertEquals(URLConstans.ACTSIGN, Ui.web());
        Constant.TOKEN = "";
        Ui.tap(sign);
        Ui.next(LoginActivity.class);
    }

    @Test
    public void navButtonsOpenTheirRoutesAndAskForLoginWhereNeeded() {
        MainActivity main = Ui.main(R.id.item_lib).get();
        View first = page(main, 0);
        Ui.forgetStarted();
        Ui.tap(nav(first, "书库"));
        Ui.next(BookRoomActivity.class);
        Ui.tap(nav(first, "充值"));
        assertEquals(URLConstans.RECHARGE, Ui.web());
        Ui.tap(nav(first, "历史"));
        Ui.next(ReadHistoryActivity.class);
        Ui.tap(nav(first, "推荐"));
        Ui.next(BookGoodRecActivity.class);
        Ui.tap(nav(first, "会员"));
        assertEquals(URLConstans.RECHARGEMEMBER, Ui.web());
        Ui.tap(nav(first, "签到"));
        assertEquals(URLConstans.ACTSIGN, Ui.web());
        Ui.tap(nav(first, "免费"));
        android.content.Intent free = Ui.next(BookVipFreeActivity.class);
        assertEquals("免费专区", free.getStringExtra(BookVipFreeActivity.BOOKNAME));
        assertEquals(1, free.getIntExtra(BookVipFreeActivity.ISBOOKSHELF, 0));

        Constant.TOKEN = "";
        for (String name : Arrays.asList("充值", "历史", "推荐", "会员", "签到")) {
            Ui.tap(nav(first, name));
            Ui.next(LoginActivity.class);
        }
        Ui.tap(nav(first, "书库"));
        Ui.next(BookRoomActivity.class);

        Ui.tap(nav(first, "排行"));
        assertEquals(R.id.item_find, ((BottomNavigationViewEx) main.findViewById(R.id.bottom_navigation)).getSelectedItemId());
        assertTrue(Ui.withText(main.getWindow().getDecorView(), "排行榜").isShown());
    }

    private static View nav(View page, String text) {
        return (View) Ui.withText(page, text).getParent();
    }

    private static View page(MainActivity main, int i) {
        return Ui.page(main, "ChoicenessFragment", i);
    }

    private static JsonObject home(int pageType) {
        return Ui.data("home", "page_type=" + pageType);
    }

    /** Each res_pos block: its title, then its books in the form its res_style_type gives. */
    private static void assertBlocks(View page, JsonObject data) {
        JsonArray blocks = data.getAsJsonArray("res_pos");
        List<View> titles = Ui.all(page, R.id.tv_title);
        assertEquals(blocks.size(), titles.size());
        for (int i = 0; i < blocks.size(); i++) {
            JsonObject block = blocks.get(i).getAsJsonObject();
            JsonArray content = block.getAsJsonArray("content");
            assertEquals(block.get("title").getAsString(), ((TextView) titles.get(i)).getText().toString());
            RecyclerView list = ((View) titles.get(i).getParent()).findViewById(R.id.recyclerView);
            assertEquals(Ui.strings(content, "title"), Ui.texts(list, R.id.tv_item_title));
            RecyclerView.LayoutManager lm = list.getLayoutManager();
            switch (block.get("res_style_type").getAsInt()) {
                case 1:
                    assertFalse(lm instanceof GridLayoutManager);
                    assertEquals(LinearLayoutManager.HORIZONTAL, ((LinearLayoutManager) lm).getOrientation());
                    assertEquals(Ui.strings(content, "author"), Ui.texts(list, R.id.tv_item_author));
                    assertEquals(Ui.strings(content, "average_score"), Ui.texts(list, R.id.tv_item_score));
                    break;
                case 2:
                    assertFalse(lm instanceof GridLayoutManager);
                    assertEquals(LinearLayoutManager.VERTICAL, ((LinearLayoutManager) lm).getOrientation());
                    assertEquals(Ui.strings(content, "description"), Ui.texts(list, R.id.tv_item_des));
                    List<String> tags = Ui.strings(content.get(0).getAsJsonObject().getAsJsonArray("keyword"), null);
                    assertEquals(tags.subList(0, Math.min(3, tags.size())), Ui.labels(Ui.all(list, R.id.flowLayout).get(0)));
                    break;
                case 3:
                    assertEquals(3, ((GridLayoutManager) lm).getSpanCount());
                    assertEquals(Ui.strings(content, "average_score"), Ui.texts(list, R.id.tv_item_score));
                    assertTrue(Ui.all(list, R.id.tv_item_author).isEmpty());
                    break;
                default:
                    assertEquals(2, ((GridLayoutManager) lm).getSpanCount());
                    assertEquals(Ui.strings(content, "description"), Ui.texts(list, R.id.tv_item_des));
                    assertEquals(Ui.strings(content, "author"), Ui.texts(list, R.id.tv_item_author));
                    break;
            }
        }
    }
}
