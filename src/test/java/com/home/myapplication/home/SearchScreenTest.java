/*
 * Drives SearchActivity: the hot list from books/rank-list with an empty query, the saved history
 * stored by SPUtils under "searchHistory", and keyword searches against search/book with paged
 * results. Each test sets the field a to the started activity before calling search or red, which
 * both read it. search types into et_search and fires the IME search action, as the keyboard
 * would. red collects the spans coloured red_ff77 to check highlighting of the keyword and the
 * result count.
 */
package com.home.myapplication.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonObject;
import com.home.myapplication.Net;
import com.home.myapplication.R;
import com.home.myapplication.Screens;
import com.home.myapplication.Session;
import com.home.myapplication.Wire;
import com.home.myapplication.testing.AppTestRunner;
import com.home.myapplication.ui.activity.DetailsActivity;
import com.home.myapplication.ui.activity.SearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Search (J63): hot list, history, keyword search with paged results, and its rules and failures. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w480dp-h2400dp")
public class SearchScreenTest {

    /**
     * The activity under test; search and red use it, so each test must assign it first.
     */
    private SearchActivity a;

    @Test
    public void historyHotListAndPagedResults() {
        // Six saved entries against a limit of five; the set has no order, so only containment is
        // checked, not which five show.
        Set<String> saved = new HashSet<>(Arrays.asList("青云", "长安", "星海", "花开", "大明", "都市"));
        SPUtils.getInstance().put("searchHistory", saved);
        a = Screens.start(SearchActivity.class, null).get();
        assertEquals("大家都在搜", Screens.text(a, R.id.tv_search_title));
        assertEquals(Session.strings(Session.data("books/rank-list", "", null).getAsJsonArray("rank_list"), "title"),
                Screens.texts(a.findViewById(R.id.recyclerView), R.id.tv_item_title));

        // At most five of the saved searches; the cross deletes one.
        ViewGroup history = a.findViewById(R.id.ll_search_history);
        List<String> shown = Screens.texts(history, R.id.tv_view_name);
        assertEquals(5, shown.size());
        assertTrue(saved.containsAll(shown));
        // Closing the first entry leaves entries 1 to 4 of what was shown, in the same order.
        Screens.tap(history.getChildAt(0).findViewById(R.id.iv_view_close));
        assertEquals(shown.subList(1, 5), Screens.texts(history, R.id.tv_view_name));

        search("长安");
        // The loading dialog shows while the search is pending and closes once Net.settle delivers
        // the answer.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        Net.settle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        JsonObject found = Session.data("search/book", "keyword=长安&page=1", null);
        String total = found.get("total").getAsString();
        TextView title = a.findViewById(R.id.tv_search_title);
        assertEquals("搜索“长安”共" + total + "条结果", title.getText().toString());
        // Exactly two red parts: the keyword, then the total, in that order.
        assertEquals(Arrays.asList("长安", total), red(title));
        // While results show, the history and the hot list are hidden.
        assertFalse(history.isShown());
        assertFalse(a.findViewById(R.id.recyclerView).isShown());
        RecyclerView results = a.findViewById(R.id.recyclerViewList);
        assertEquals(Session.strings(found.getAsJsonArray("result"), "title"), Screens.texts(results, R.id.tv_item_title));
        // The keyword is highlighted inside the first result's title too.
        assertEquals(Arrays.asList("长安"), red(Screens.all(results, R.id.tv_item_title).get(0)));

        // Load more asks for page 2; its empty answer ends the paging.
        Screens.pull(a.findViewById(R.id.refreshLayout), -400);
        // The second pull, after page 2 came back empty, sends no request, so only pages 1 and 2
        // are recorded.
        Screens.pull(a.findViewById(R.id.refreshLayout), -400);
        assertEquals(Arrays.asList("1", "2"), Wire.fields("search/book", "page"));

        Screens.forgetStarted();
        Screens.tap(results.getChildAt(0));
        assertEquals(found.getAsJsonArray("result").get(0).getAsJsonObject().get("book_id").getAsInt(),
                Screens.next(DetailsActivity.class).getIntExtra("bookid", 0));

        // Back returns to the history, newest first; back again closes and saves it.
        a.onBackPressed();
        assertFalse(a.isFinishing());
        assertFalse(results.isShown());
        assertEquals("大家都在搜", Screens.text(a, R.id.tv_search_title));
        List<String> now = Screens.texts(history, R.id.tv_view_name);
        // The searched keyword moves to the front and leaves its old place if it had one: [A, 长安,
        // B, C] becomes [长安, A, B, C].
        List<String> expected = new ArrayList<>(shown.subList(1, 5));
        expected.remove("长安");
        expected.add(0, "长安");
        assertEquals(expected, now);
        a.onBackPressed();
        assertTrue(a.isFinishing());
        // After the second back, the stored set must equal the entries on screen, the deleted one
        // included as gone.
        assertEquals(new HashSet<>(now), SPUtils.getInstance().getStringSet("searchHistory"));
    }

    /** A new search empties the list at once and pages again after the last one's results ran out. */
    @Test
    public void aNewSearchStartsTheListAfresh() {
        a = Screens.start(SearchActivity.class, null).get();
        search("长安");
        Net.settle();
        Screens.pull(a.findViewById(R.id.refreshLayout), -400);            // page 2 is empty: the end
        search("青云");
        // Forces a layout so the child count reflects the cleared list before the new answer
        // arrives.
        Screens.relayout(a.findViewById(R.id.recyclerViewList));
        assertEquals(0, ((ViewGroup) a.findViewById(R.id.recyclerViewList)).getChildCount());
        Net.settle();
        Screens.pull(a.findViewById(R.id.refreshLayout), -400);
        // Each keyword starts again at page 1, and paging works again after the earlier search had
        // reached its end.
        assertEquals(Arrays.asList("1", "2", "1", "2"), Wire.fields("search/book", "page"));
    }

    @Test
    public void blankKeywordNoResultHotAndHistoryTapsAndFailures() {
        // Clears saved history so the history list below holds only this test's searches.
        SPUtils.getInstance().remove("searchHistory");
        a = Screens.start(SearchActivity.class, null).get();
        // A keyword of spaces only gives the toast and sends no search request.
        search("   ");
        Net.settle();
        assertEquals("请输入搜索内容", Screens.toast());
        assertTrue(Wire.calls("search/book").isEmpty());

        search("没有这本书");
        Net.settle();
        // No results still give the count title, with 0, and the result list shows its empty view.
        assertEquals("搜索“没有这本书”共0条结果", Screens.text(a, R.id.tv_search_title));
        assertTrue(Screens.showsEmpty(a.findViewById(R.id.recyclerViewList)));

        // A hot title is filled in and searched.
        a.onBackPressed();
        RecyclerView hot = a.findViewById(R.id.recyclerView);
        String first = Screens.texts(hot, R.id.tv_item_title).get(0);
        Screens.tap(hot.getChildAt(0));
        assertEquals(first, ((EditText) a.findViewById(R.id.et_search)).getText().toString());
        // Tapping a hot entry fills the box with its title and searches it; that title is the only
        // result here.
        assertEquals(Arrays.asList(first), Screens.texts(a.findViewById(R.id.recyclerViewList), R.id.tv_item_title));

        // A history entry is searched again.
        a.onBackPressed();
        ViewGroup history = a.findViewById(R.id.ll_search_history);
        // History is newest first: the hot title searched last, then the earlier keyword.
        assertEquals(Arrays.asList(first, "没有这本书"), Screens.texts(history, R.id.tv_view_name));
        Screens.tap(history.getChildAt(1));
        // Wire.last is the latest search/book call; its keyword field shows which entry was
        // searched.
        assertEquals("没有这本书", Wire.field(Wire.last("search/book"), "keyword"));

        // A refused search clears the list and shows the empty view; a refused hot list shows its message.
        Wire.answer("search/book", Wire.REFUSED);
        a.onBackPressed();
        Screens.tap(history.getChildAt(1));
        // A refused search clears the earlier results rather than keeping them.
        assertTrue(Screens.texts(a.findViewById(R.id.recyclerViewList), R.id.tv_item_title).isEmpty());
        assertTrue(Screens.showsEmpty(a.findViewById(R.id.recyclerViewList)));
        Wire.answer("books/rank-list", Wire.REFUSED);
        // A fresh screen asks for the hot list at start; refused, it shows this toast text.
        Screens.start(SearchActivity.class, null).get();
        assertEquals("服务暂停", Screens.toast());
    }

    private void search(String keyword) {
        EditText et = a.findViewById(R.id.et_search);
        et.setText(keyword);
        // Fires the search action directly on the field, so no key event or focus is needed.
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** The parts of a text coloured red. */
    private List<String> red(View v) {
        CharSequence text = ((TextView) v).getText();
        List<String> out = new ArrayList<>();
        // Plain text carries no spans, so it gives an empty list.
        if (text instanceof Spanned) {
            Spanned s = (Spanned) text;
            for (ForegroundColorSpan span : s.getSpans(0, s.length(), ForegroundColorSpan.class)) {
                // Only spans whose colour equals red_ff77 count; other colours are skipped.
                if (span.getForegroundColor() == ContextCompat.getColor(a, R.color.red_ff77)) {
                    out.add(s.subSequence(s.getSpanStart(span), s.getSpanEnd(span)).toString());
                }
            }
        }
        return out;
    }
}
