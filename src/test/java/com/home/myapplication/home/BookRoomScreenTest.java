package com.home.myapplication.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.home.myapplication.R;
import com.home.myapplication.testing.AppTestRunner;
import com.home.myapplication.ui.activity.BookRoomActivity;
import com.home.myapplication.ui.activity.DetailsActivity;
import com.home.myapplication.ui.activity.SearchActivity;
import com.zhy.view.flowlayout.TagView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The book room (J64): filter drawer, save and reset, the list with its grid rows, paging and failures. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w480dp-h2400dp")
public class BookRoomScreenTest {

    private BookRoomActivity a;

    @Rule
    public final ExternalResource wire = Wire.rule();

    @Test
    public void drawerFiltersOneChoicePerGroupThenResets() {
        a = Ui.open(BookRoomActivity.class);
        assertEquals("书库", ((TextView) a.findViewById(R.id.title_txt)).getText().toString());
        assertEquals(Ui.strings(books("page=1&channel="), "title"), shown());

        Ui.tap(a.findViewById(R.id.title_sign));
        Ui.later(a);
        assertTrue(((DrawerLayout) a.findViewById(R.id.drawerLayout)).isDrawerOpen(a.findViewById(R.id.ll_drawerLayout)));
        assertEquals(Arrays.asList("频道", "分类", "状态", "篇幅"), Ui.texts(groups(), R.id.tv_item_title));
        assertEquals(Arrays.asList("全部", "男生", "女生"), tags(0, false));
        assertEquals(Arrays.asList("全部"), tags(0, true));
        assertEquals(Arrays.asList("全部", "玄幻", "都市", "科幻", "历史", "言情", "古言"), tags(1, false));

        // A category, then another channel: the channel's own categories come back and the row starts again at 全部.
        tapTag(1, "玄幻");
        assertEquals(Arrays.asList("玄幻"), tags(1, true));
        tapTag(0, "女生");
        assertEquals("2", Wire.field(last(Wire.calls("books/filter")), "channel"));
        assertEquals(Arrays.asList("女生"), tags(0, true));
        assertEquals(Arrays.asList("全部", "言情", "古言"), tags(1, false));
        assertEquals(Arrays.asList("全部"), tags(1, true));
        tapTag(2, "连载");
        tapTag(2, "完结");
        assertEquals(Arrays.asList("完结"), tags(2, true));

        Ui.tap(a.findViewById(R.id.tv_save));
        String form = last(Wire.calls("books"));
        assertEquals(Arrays.asList("1", "2", "", "1", ""), Arrays.asList(Wire.field(form, "page"), Wire.field(form, "channel"),
                Wire.field(form, "sortid"), Wire.field(form, "finish"), Wire.field(form, "lengthType")));
        assertEquals(Ui.strings(books("page=1&channel=2&sortid=&finish=1&lengthType="), "title"), shown());

        Ui.tap(a.findViewById(R.id.tv_reset));
        assertEquals(Ui.strings(books("page=1&channel="), "title"), shown());
        assertEquals(Arrays.asList("全部"), tags(0, true));

        // Paging: page 2 is empty, which ends the list.
        Ui.pull(a.findViewById(R.id.refreshLayout), -400);
        Ui.pull(a.findViewById(R.id.refreshLayout), -400);
        assertEquals(Arrays.asList("1", "1", "1", "2"), pages());

        Ui.forgetStarted();
        Ui.tap(list().getChildAt(0));
        assertEquals(books("page=1&channel=").get(0).getAsJsonObject().get("book_id").getAsInt(),
                Ui.next(DetailsActivity.class).getIntExtra("bookid", 0));
        Ui.tap(a.findViewById(R.id.title_time));
        Ui.next(SearchActivity.class);
    }

    @Test
    public void everyNinthBookOfAPageTakesTheGridFormAndRefusalsShowTheirViews() {
        JsonArray ten = new JsonArray();
        JsonArray six = books("page=1&channel=");
        for (int i = 0; i < 10; i++) {
            ten.add(six.get(i % six.size()));
        }
        JsonObject page = new JsonObject();
        page.addProperty("code", 1);
        page.addProperty("msg", "");
        page.add("data", new JsonObject());
        page.getAsJsonObject("data").add("books", ten);
        Wire.answer("books", page.toString());

        a = Ui.open(BookRoomActivity.class);
        for (int i = 0; i < 10; i++) {
            assertEquals("row " + i, i == 9, !Ui.all(list().getChildAt(i), R.id.view_bg).isEmpty());
        }
        Ui.pull(a.findViewById(R.id.refreshLayout), -400);
        RecyclerView.Adapter<?> rows = list().getAdapter();
        assertEquals(20, rows.getItemCount());
        assertEquals(rows.getItemViewType(9), rows.getItemViewType(19));
        assertNotEquals(rows.getItemViewType(9), rows.getItemViewType(18));

        Wire.answer("books/filter", Wire.REFUSED);
        Ui.tap(a.findViewById(R.id.title_sign));
        Ui.later(a);
        tapTag(0, "男生");
        assertEquals("服务暂停", Ui.toast());

        Wire.answer("books", Wire.REFUSED);
        Ui.tap(a.findViewById(R.id.tv_save));
        assertTrue(shown().isEmpty());
        assertTrue(Ui.showsEmpty(list()));
    }

    @Test
    public void failedFirstLoadRetriesAndRefusedFirstPageShowsError() {
        Wire.fail("books/filter");
        a = Ui.open(BookRoomActivity.class);
        View decor = a.getWindow().getDecorView();
        assertTrue(Ui.showsError(decor));
        Wire.mend();
        Ui.retry(decor);
        assertEquals(Ui.strings(books("page=1&channel="), "title"), shown());

        Wire.answer("books", Wire.REFUSED);
        a = Ui.open(BookRoomActivity.class);
        assertTrue(Ui.showsError(a.getWindow().getDecorView()));
    }

    private RecyclerView list() {
        return a.findViewById(R.id.recyclerViewContent);
    }

    private RecyclerView groups() {
        return a.findViewById(R.id.recyclerView);
    }

    private List<String> shown() {
        return Ui.texts(list(), R.id.tv_item_title);
    }

    private List<String> pages() {
        List<String> out = new ArrayList<>();
        for (String form : Wire.calls("books")) {
            out.add(Wire.field(form, "page"));
        }
        return out;
    }

    /** The tags of drawer group `row` (only the selected ones if asked). */
    private List<String> tags(int row, boolean selectedOnly) {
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
        Ui.tap(flow.getChildAt(tags(row, false).indexOf(name)));
    }

    private static JsonArray books(String form) {
        return Ui.data("books", form).getAsJsonArray("books");
    }

    private static String last(List<String> list) {
        return list.get(list.size() - 1);
    }
}
