/*
 * Exercises the book room screen against the stub server: the filter drawer, saving and resetting
 * filters, list paging, the special grid row, and refused or failed calls. Expected lists are
 * fetched straight from the same stub endpoints with the same form, so the tests follow the stub
 * data. Each test stores the started activity in the field a, and the helpers read rows from it
 * through getChildAt. getChildAt only sees rows that are laid out, and the class runs on a 480 by
 * 2400 dp screen.
 */
package com.home.myapplication.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.home.myapplication.Net;
import com.home.myapplication.R;
import com.home.myapplication.Screens;
import com.home.myapplication.Session;
import com.home.myapplication.Wire;
import com.home.myapplication.testing.AppTestRunner;
import com.home.myapplication.ui.activity.BookRoomActivity;
import com.home.myapplication.ui.activity.DetailsActivity;
import com.home.myapplication.ui.activity.SearchActivity;
import com.zhy.view.flowlayout.TagView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The book room (J64): filter drawer, save and reset, the list with its grid rows, paging and failures. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w480dp-h2400dp")
public class BookRoomScreenTest {

    /**
     * Set by every test before any helper reads through it.
     */
    private BookRoomActivity a;

    @Test
    public void drawerFiltersOneChoicePerGroupThenResets() {
        a = Screens.start(BookRoomActivity.class, null).get();
        assertEquals("书库", Screens.text(a, R.id.title_txt));
        assertEquals(Session.strings(books("page=1&channel="), "title"), shown());

        Screens.tap(a, R.id.title_sign);
        // Runs frames so the drawer's opening animation finishes before isDrawerOpen is checked.
        Screens.frames(a);
        assertTrue(((DrawerLayout) a.findViewById(R.id.drawerLayout)).isDrawerOpen(a.findViewById(R.id.ll_drawerLayout)));
        assertEquals(Arrays.asList("频道", "分类", "状态", "篇幅"), Screens.texts(groups(), R.id.tv_item_title));
        assertEquals(Arrays.asList("全部", "男生", "女生"), tags(0, false));
        assertEquals(Arrays.asList("全部"), tags(0, true));
        assertEquals(Arrays.asList("全部", "玄幻", "都市", "科幻", "历史", "言情", "古言"), tags(1, false));

        // A category, then another channel: the channel's own categories come back and the row starts again at 全部.
        tapTag(1, "玄幻");
        assertEquals(Arrays.asList("玄幻"), tags(1, true));
        // Changing the channel makes a new books/filter call with channel 2. The category row is
        // rebuilt with that channel's categories and its selection goes back to 全部.
        tapTag(0, "女生");
        assertEquals("2", Wire.field(Wire.last("books/filter"), "channel"));
        assertEquals(Arrays.asList("女生"), tags(0, true));
        assertEquals(Arrays.asList("全部", "言情", "古言"), tags(1, false));
        assertEquals(Arrays.asList("全部"), tags(1, true));
        tapTag(2, "连载");
        // A group keeps one selected tag, so 完结 replaces 连载.
        tapTag(2, "完结");
        assertEquals(Arrays.asList("完结"), tags(2, true));

        Screens.tap(a, R.id.tv_save);
        String form = Wire.last("books");
        // The saved form carries page 1, channel 2 and finish 1, with sortid and lengthType left
        // empty.
        assertEquals(Arrays.asList("1", "2", "", "1", ""), Arrays.asList(Wire.field(form, "page"), Wire.field(form, "channel"),
                Wire.field(form, "sortid"), Wire.field(form, "finish"), Wire.field(form, "lengthType")));
        assertEquals(Session.strings(books("page=1&channel=2&sortid=&finish=1&lengthType="), "title"), shown());

        // Reset returns the list to the unfiltered first page and reselects 全部 in the channel row.
        Screens.tap(a, R.id.tv_reset);
        assertEquals(Session.strings(books("page=1&channel="), "title"), shown());
        assertEquals(Arrays.asList("全部"), tags(0, true));

        // Paging: page 2 is empty, which ends the list.
        Screens.pull(a.findViewById(R.id.refreshLayout), -400);
        Screens.pull(a.findViewById(R.id.refreshLayout), -400);
        // Three page-1 loads (start, save, reset) and then page 2. The second pull sends nothing
        // because the empty page 2 ended the list.
        assertEquals(Arrays.asList("1", "1", "1", "2"), Wire.fields("books", "page"));

        // Clears earlier launches, so next returns the intent started by the tap below.
        Screens.forgetStarted();
        Screens.tap(list().getChildAt(0));
        assertEquals(books("page=1&channel=").get(0).getAsJsonObject().get("book_id").getAsInt(),
                Screens.next(DetailsActivity.class).getIntExtra("bookid", 0));
        Screens.tap(a, R.id.title_time);
        Screens.next(SearchActivity.class);
    }

    /** Saved filters empty the list at once (no old row is left to tap before the new page), and page again after the
     * old result ran out. */
    @Test
    public void savedFiltersStartTheListAfresh() {
        a = Screens.start(BookRoomActivity.class, null).get();
        // The page sequence is 1 on start, 2 on pull, 1 after saving, and 2 again. So saving must
        // reopen paging that the empty page had closed.
        Screens.pull(a.findViewById(R.id.refreshLayout), -400);            // page 2 is empty: the end
        a.findViewById(R.id.tv_save).performClick();
        // Lays the list out again right after the click, to show that the old rows are gone before
        // any reply arrives.
        Screens.relayout(list());
        assertEquals(0, list().getChildCount());
        Net.settle();
        Screens.pull(a.findViewById(R.id.refreshLayout), -400);
        assertEquals(Arrays.asList("1", "2", "1", "2"), Wire.fields("books", "page"));
    }

    @Test
    public void drawerRowsBoundAgainKeepOneAll() {
        a = Screens.start(BookRoomActivity.class, null).get();
        Screens.tap(a, R.id.title_sign);
        Screens.frames(a);
        // Binding the drawer rows again must not add another 全部 tag.
        groups().getAdapter().notifyDataSetChanged();
        Screens.frames(a);
        assertEquals(Arrays.asList("全部", "男生", "女生"), tags(0, false));
        assertEquals(Arrays.asList("全部", "玄幻", "都市", "科幻", "历史", "言情", "古言"), tags(1, false));
    }

    @Test
    public void everyNinthBookOfAPageTakesTheGridFormAndRefusalsShowTheirViews() {
        JsonArray ten = new JsonArray();
        JsonArray six = books("page=1&channel=");
        for (int i = 0; i < 10; i++) {
            // Cycles the six real books into ten (indices 0 to 5, then 0 to 3), so one page is
            // longer than the stub's.
            ten.add(six.get(i % six.size()));
        }
        JsonObject page = new JsonObject();
        page.addProperty("code", 1);
        page.addProperty("msg", "");
        page.add("data", new JsonObject());
        page.getAsJsonObject("data").add("books", ten);
        Wire.answer("books", page.toString());

        a = Screens.start(BookRoomActivity.class, null).get();
        for (int i = 0; i < 10; i++) {
            // Only the row at index 9 of a ten-book page holds view_bg.
            assertEquals("row " + i, i == 9, !Screens.all(list().getChildAt(i), R.id.view_bg).isEmpty());
        }
        Screens.pull(a.findViewById(R.id.refreshLayout), -400);
        RecyclerView.Adapter<?> rows = list().getAdapter();
        // A second ten-book page brings the total to 20. Index 19 takes the same view type as
        // index 9, and index 18 does not.
        assertEquals(20, rows.getItemCount());
        assertEquals(rows.getItemViewType(9), rows.getItemViewType(19));
        assertNotEquals(rows.getItemViewType(9), rows.getItemViewType(18));

        Wire.answer("books/filter", Wire.REFUSED);
        Screens.tap(a, R.id.title_sign);
        Screens.frames(a);
        tapTag(0, "男生");
        // A refused filter call shows the server's refusal as a toast.
        assertEquals("服务暂停", Screens.toast());

        Wire.answer("books", Wire.REFUSED);
        Screens.tap(a, R.id.tv_save);
        assertTrue(shown().isEmpty());
        // A refused books call after saving leaves an empty list showing its empty view.
        assertTrue(Screens.showsEmpty(list()));
    }

    @Test
    public void failedFirstLoadRetriesAndRefusedFirstPageShowsError() {
        Wire.fail("books/filter");
        a = Screens.start(BookRoomActivity.class, null).get();
        View decor = a.getWindow().getDecorView();
        // A failed filter call on first load shows the error view, and retry reloads the first
        // page once the wire is mended.
        assertTrue(Screens.showsError(decor));
        Wire.mend();
        Screens.retry(decor);
        assertEquals(Session.strings(books("page=1&channel="), "title"), shown());

        Wire.answer("books", Wire.REFUSED);
        a = Screens.start(BookRoomActivity.class, null).get();
        // A refused first page on a fresh start shows the error view, not the empty one.
        assertTrue(Screens.showsError(a.getWindow().getDecorView()));
    }

    private RecyclerView list() {
        return a.findViewById(R.id.recyclerViewContent);
    }

    private RecyclerView groups() {
        return a.findViewById(R.id.recyclerView);
    }

    private List<String> shown() {
        return Screens.texts(list(), R.id.tv_item_title);
    }

    /** The tags of drawer group `row` (only the selected ones if asked). */
    private List<String> tags(int row, boolean selectedOnly) {
        // Each drawer group row holds a flow of TagViews, and each TagView's first child is its
        // label.
        ViewGroup flow = groups().getChildAt(row).findViewById(R.id.flowLayout);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < flow.getChildCount(); i++) {
            TagView tag = (TagView) flow.getChildAt(i);
            if (!selectedOnly || tag.isChecked()) {
                out.add(((TextView) tag.getChildAt(0)).getText().toString());
            }
        }
        return out;
    }

    private void tapTag(int row, String name) {
        ViewGroup flow = groups().getChildAt(row).findViewById(R.id.flowLayout);
        Screens.tap(flow.getChildAt(tags(row, false).indexOf(name)));
    }

    private static JsonArray books(String form) {
        // Fetches with no token, as the screen does for this list.
        return Session.data("books", form, null).getAsJsonArray("books");
    }
}
