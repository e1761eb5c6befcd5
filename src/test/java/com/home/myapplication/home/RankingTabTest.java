/*
 * Drives the ranking tab of MainActivity (bottom item item_find) and checks each rank list against
 * Session.data for books/rank-list with a given type and channel. The fragment tagged
 * "RankingFragment" holds a pager with tabs 男生 and 女生; each page has type labels that reload the
 * list. The tests pair pages 0 and 1 with channels 1 and 2 and the first two labels with types 1
 * and 2. Wire makes the filter call fail or the list call refused to reach the error and empty
 * views.
 */
package com.home.myapplication.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.home.myapplication.Net;
import com.home.myapplication.R;
import com.home.myapplication.Screens;
import com.home.myapplication.Session;
import com.home.myapplication.Wire;
import com.home.myapplication.testing.AppTestRunner;
import com.home.myapplication.ui.activity.DetailsActivity;
import com.home.myapplication.ui.activity.MainActivity;
import com.home.myapplication.ui.activity.SearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/** The 排行 tab (J24): channels, type tabs, the rank list with badges, and its failure views. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w480dp-h2400dp")
public class RankingTabTest {

    /**
     * Badge backgrounds by rank; assertRanked uses Math.min(i, 3), so fifth place and beyond reuse
     * the fourth badge.
     */
    private static final int[] BADGES = {R.mipmap.f3_label_one, R.mipmap.f3_label_two, R.mipmap.f3_label_three, R.mipmap.f3_label_four};

    @Test
    public void rankingsPerChannelAndTypeWithBadges() {
        MainActivity main = Screens.main(R.id.item_find).get();
        View tabs = main.findViewById(R.id.tablayout);
        assertTrue(tabs.isShown());
        assertTrue(Screens.withText(tabs, "男生").isShown());
        assertTrue(Screens.withText(tabs, "女生").isShown());

        View men = page(main, 0);
        assertEquals(Arrays.asList("最热", "收藏", "点击"), Screens.texts(men, R.id.tv_label));
        // Exactly one view_blue marker shows, marking the selected type.
        assertEquals(1, Screens.all(men, R.id.view_blue).size());
        assertRanked(men, 1, 1);

        // Another type: a loading dialog until the list arrives, then that ranking.
        View collect = (View) Screens.withText(men, "收藏").getParent();
        // Clicking the label's container starts the request; the loading dialog stays up until
        // Net.settle lets the answer arrive.
        collect.performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        Net.settle();
        assertFalse(loading.isShowing());
        // The single marker must now be the one inside the 收藏 container, so it moved rather than
        // being copied.
        assertEquals(collect.findViewById(R.id.view_blue), Screens.all(men, R.id.view_blue).get(0));
        assertRanked(men, 2, 1);

        RecyclerView list = men.findViewById(R.id.recyclerView);
        Screens.forgetStarted();
        // The third row opens the third book of the type 2, channel 1 ranking.
        Screens.tap(list.getChildAt(2));
        assertEquals(ranking(2, 1).get(2).getAsJsonObject().get("book_id").getAsInt(),
                Screens.next(DetailsActivity.class).getIntExtra("bookid", 0));

        Screens.tap(Screens.withText(tabs, "女生"));
        // The second channel's page is checked on type 1, its first label, with channel 2.
        assertRanked(page(main, 1), 1, 2);

        // title_sign is looked up inside the ranking fragment's own view, not the activity, and
        // opens search.
        Screens.tap(main.getSupportFragmentManager().findFragmentByTag("RankingFragment").getView().findViewById(R.id.title_sign));
        Screens.next(SearchActivity.class);
    }

    @Test
    public void failedFilterRetriesAndRefusedRankingShowsEmpty() {
        Wire.fail("books/rank/filter");
        MainActivity main = Screens.main(R.id.item_find).get();
        View decor = main.getWindow().getDecorView();
        // A failed filter call leaves no pages, so the error view covers the window.
        assertTrue(Screens.showsError(decor));

        Wire.mend();
        Screens.retry(decor);
        View men = page(main, 0);
        assertRanked(men, 1, 1);

        // Refused list answer: the page shows its empty view and the loading dialog is still
        // dismissed.
        Wire.answer("books/rank-list", Wire.REFUSED);
        Screens.tap((View) Screens.withText(men, "点击").getParent());
        assertTrue(Screens.showsEmpty(men));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    private static View page(MainActivity main, int i) {
        return Screens.page(main.getSupportFragmentManager().findFragmentByTag("RankingFragment").getView(), i);
    }

    private static JsonArray ranking(int type, int channel) {
        // Reads the rank_list array for one type and channel, e.g. ranking(2, 1) uses query
        // type=2&channel=1.
        return Session.data("books/rank-list", "type=" + type + "&channel=" + channel, null).getAsJsonArray("rank_list");
    }

    /** The page lists the server's ranking in order: badge, title, description, author and every tag. */
    private static void assertRanked(View page, int type, int channel) {
        JsonArray expected = ranking(type, channel);
        RecyclerView list = page.findViewById(R.id.recyclerView);
        // The child count only matches when every row is laid out, which the tall screen set in
        // @Config provides.
        assertEquals(expected.size(), list.getChildCount());
        for (int i = 0; i < expected.size(); i++) {
            JsonObject book = expected.get(i).getAsJsonObject();
            View row = list.getChildAt(i);
            TextView badge = row.findViewById(R.id.tv_item_position);
            // Badge text is the 1-based rank: row 0 shows "1".
            assertEquals(String.valueOf(i + 1), badge.getText().toString());
            assertEquals(BADGES[Math.min(i, 3)], shadowOf(badge.getBackground()).getCreatedFromResId());
            assertEquals(book.get("title").getAsString(), Screens.texts(row, R.id.tv_item_title).get(0));
            assertEquals(book.get("description").getAsString(), Screens.texts(row, R.id.tv_item_des).get(0));
            assertEquals(book.get("author").getAsString(), Screens.texts(row, R.id.tv_item_author).get(0));
            // Every tag is compared here, not the first three only.
            assertEquals(Session.strings(book.getAsJsonArray("keyword"), null), Screens.texts(row.findViewById(R.id.flowLayout), View.NO_ID));
        }
    }
}
