/*
 * Opens the book details screen for stub books and checks how the book/info reply fills it. It
 * also covers how off-sale, unknown and failed books end up in the empty or error state of the
 * rl_loading view, and how the ad slot follows App.mSplasBean. Last, it checks that the screen
 * picks up shelf, subscription and score changes made while it was stopped. Most expected values
 * come from Details.info with the test's own token, so the assertions follow the stub data and do
 * not repeat it.
 */
package com.home.myapplication.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.home.myapplication.Net;
import com.home.myapplication.R;
import com.home.myapplication.Screens;
import com.home.myapplication.Session;
import com.home.myapplication.Wire;
import com.home.myapplication.app.App;
import com.home.myapplication.mode.bean.DetailsBean;
import com.home.myapplication.mode.bean.SplashBean;
import com.home.myapplication.testing.AppTestRunner;
import com.home.myapplication.ui.activity.DetailsActivity;
import com.home.myapplication.ui.ad.DetailsAd;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.willy.ratingbar.BaseRatingBar;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** J43: the details screen of one book, its off-sale, empty and error branches, the ad slot and the refresh on return. */
@RunWith(AppTestRunner.class)
public class DetailsActivityTest {

    @Test
    public void showsTheBookAsTheServerHasItForThisUser() {
        String token = Session.login(Session.newMobile());
        // Shelf, auto-subscribe and a personal score of 4 are set before opening, so the screen
        // must show this user's state and not defaults.
        Session.post("user/bookshelf/add", "bookid=2", token);
        Session.post("user/autosub/add", "bookid=2", token);
        Session.post("book/score", "bookid=2&score=4", token);
        JsonObject book = Details.info(2, token);

        DetailsActivity a = Details.open(2).get();

        assertEquals("success", Screens.state(a.findViewById(R.id.rl_loading)));
        assertEquals("完结", Screens.text(a, R.id.tv_cover_label));
        assertEquals("都市小神医", Screens.text(a, R.id.tv_bookName));
        // Expects the double's own string form, so an average of 4 is shown as "4.0".
        assertEquals(book.get("average_score").getAsDouble() + "", Screens.text(a, R.id.tv_start_num));
        assertEquals((float) book.get("average_score").getAsDouble(), ((BaseRatingBar) a.findViewById(R.id.srb_start)).getRating(), 0.01);
        assertEquals(book.get("author").getAsString(), Screens.text(a, R.id.tv_author));
        // Below the ten-thousand threshold the raw count is shown, as "sort_name | count字".
        assertEquals(book.get("sort_name").getAsString() + " | " + book.get("word_total").getAsInt() + "字", Screens.text(a, R.id.tv_words));
        assertEquals(book.get("description").getAsString(), Screens.text(a, R.id.expandable_text));
        assertEquals("最新章节：" + book.get("new_chapter").getAsString(), Screens.text(a, R.id.tv_new_chapter));
        assertEquals(book.get("update_time").getAsString(), Screens.text(a, R.id.tv_hours));
        TagFlowLayout tags = a.findViewById(R.id.flowLayout);
        assertEquals(book.getAsJsonArray("keyword").size(), tags.getChildCount());
        assertTrue(tags.getChildCount() > 0);
        // A tag view can wrap its label, and texts gathers the text from every level below it.
        assertEquals(book.getAsJsonArray("keyword").get(0).getAsString(), texts(tags.getChildAt(0)));
        // srb_pingfe_start holds the user's own score of 4, while srb_start holds the average.
        assertEquals(4f, ((BaseRatingBar) a.findViewById(R.id.srb_pingfe_start)).getRating(), 0);
        assertEquals("已在书架", Screens.text(a, R.id.tv_bookshelf_add));
        assertEquals("已订阅", Screens.text(a, R.id.tv_subscribe));
    }

    @Test
    public void wordCountsAboveTenThousandAreShownInWanWithOneDecimal() {
        DetailsActivity a = Details.open(1).get();
        // setDetailsBody is fed a minimal bean directly, with no network. 15480 divided by 10000
        // is 1.548, shown with one decimal as "1.5".
        a.setDetailsBody(new Gson().fromJson("{\"bookInfo\":{\"book_id\":1,\"sort_name\":\"玄幻\",\"word_total\":15480}}", DetailsBean.class));
        assertEquals("玄幻 | 1.5万字", Screens.text(a, R.id.tv_words));
        // Exactly 10000 is not above the threshold, so it stays a plain count.
        a.setDetailsBody(new Gson().fromJson("{\"bookInfo\":{\"book_id\":1,\"sort_name\":\"玄幻\",\"word_total\":10000}}", DetailsBean.class));
        assertEquals("玄幻 | 10000字", Screens.text(a, R.id.tv_words));
    }

    @Test
    public void offSaleBookToastsShowsEmptyAndClosesAfterTwoSeconds() {
        DetailsActivity a = Details.open(7).get();

        assertEquals("该书已下架", Screens.toast());
        assertEquals("empty", Screens.state(a.findViewById(R.id.rl_loading)));
        assertFalse(a.isFinishing());
        // The screen closes through a 2000 ms delayed task, so it is not finishing until the main
        // looper has idled that long.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertTrue(a.isFinishing());
    }

    @Test
    public void unknownBookIsEmptyAndFailedCallIsAnErrorThatReloadsOnTap() {
        // An unknown book id gives the empty state, not the error state.
        assertEquals("empty", Screens.state(Details.open(99).get().findViewById(R.id.rl_loading)));

        Wire.fail("book/info");
        DetailsActivity a = Details.open(3).get();
        // A failed book/info call gives the error state instead.
        assertEquals("error", Screens.state(a.findViewById(R.id.rl_loading)));
        Wire.mend();
        ViewGroup load = (ViewGroup) a.findViewById(R.id.rl_loading).getParent();
        // Taps the last child of rl_loading's parent, which reloads book 3 once the wire is
        // mended.
        Screens.tap(load.getChildAt(load.getChildCount() - 1));
        assertEquals("success", Screens.state(a.findViewById(R.id.rl_loading)));
        assertEquals("长安月下", Screens.text(a, R.id.tv_bookName));
    }

    @Test
    public void adSlotFollowsTheHomeInitOptions() {
        // status 0 hides the ad slot whatever the type is.
        App.mSplasBean = options(0, 0);
        assertEquals(View.GONE, Details.open(1).get().findViewById(R.id.rl_ad).getVisibility());

        App.mSplasBean = options(1, 0);
        DetailsActivity gdt = Details.open(1).get();
        assertEquals(View.VISIBLE, gdt.findViewById(R.id.rl_ad).getVisibility());
        // status 1 with type 0 puts a UnifiedBannerView into fl_ad.
        assertTrue(((ViewGroup) gdt.findViewById(R.id.fl_ad)).getChildAt(0) instanceof UnifiedBannerView);

        App.mSplasBean = options(1, 1);
        DetailsActivity tt = Details.open(1).get();
        assertEquals(View.VISIBLE, tt.findViewById(R.id.rl_ad).getVisibility());
        ViewGroup fl = tt.findViewById(R.id.fl_ad);
        assertEquals(1, fl.getChildCount());
        // status 1 with type 1 puts exactly one view into fl_ad, and it is not that banner.
        assertFalse(fl.getChildAt(0) instanceof UnifiedBannerView);
    }

    @Test
    public void bannerWithoutAWrapperCloses() {
        DetailsActivity a = Details.open(1).get();
        FrameLayout slot = new FrameLayout(a);
        a.addContentView(slot, new FrameLayout.LayoutParams(-1, -2));
        // The banner is loaded with a null wrapper, and its close control must then clear the slot
        // it was given.
        DetailsAd.initAdTxSdk(a, null, slot);
        Screens.settle();
        Screens.tap(Screens.withText(slot, "×"));
        assertEquals(0, slot.getChildCount());
    }

    @Test
    public void comingBackShowsShelfSubscribeAndScoreChangedElsewhere() {
        String token = Session.login(Session.newMobile());
        ActivityController<DetailsActivity> c = Details.open(5);
        DetailsActivity a = c.get();
        assertEquals("加入书架", Screens.text(a, R.id.tv_bookshelf_add));
        assertEquals("自动订阅", Screens.text(a, R.id.tv_subscribe));

        // The controller steps the same activity through stop and restart while the server changes
        // underneath it. Net.settle lets the refresh calls made on return complete.
        c.pause().stop();
        Session.post("user/bookshelf/add", "bookid=5", token);
        Session.post("user/autosub/add", "bookid=5", token);
        Session.post("book/score", "bookid=5&score=2", token);
        c.restart().start().resume();
        Net.settle();

        assertEquals("已在书架", Screens.text(a, R.id.tv_bookshelf_add));
        assertEquals("已订阅", Screens.text(a, R.id.tv_subscribe));
        assertEquals(2f, ((BaseRatingBar) a.findViewById(R.id.srb_pingfe_start)).getRating(), 0);
    }

    private static SplashBean.AdOptionsBean options(int status, int type) {
        // For options(1, 0) the JSON is {"book_info":{"status":1,"type":0}}.
        return new Gson().fromJson("{\"book_info\":{\"status\":" + status + ",\"type\":" + type + "}}", SplashBean.AdOptionsBean.class);
    }

    /**
     * Walks the view tree depth-first: a TextView gives its text, a group gives its children's
     * texts joined together, and any other view gives "".
     */
    private static String texts(View v) {
        if (v instanceof TextView) {
            return ((TextView) v).getText().toString();
        }
        StringBuilder s = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                s.append(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return s.toString();
    }
}
