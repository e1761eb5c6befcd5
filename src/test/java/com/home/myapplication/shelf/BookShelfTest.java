/*
 * Tests the bookshelf tab of MainActivity on a screen 2400dp tall, so every row is laid out as a
 * child of rv_mybook. A test prepares the account first, with reader() or Session, and only then
 * calls open(). open() starts the main screen and captures the activity and the list that the
 * other helpers read. rows() reduces each row to one label, and row() finds a row by any text it
 * contains. The expected label lists fix the row order: the welfare row, then the shelf books
 * newest first, the ad row, the recommendations and the add row. Wire refuses calls or counts them
 * to cover failed loads and refreshes.
 */
package com.home.myapplication.shelf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.home.myapplication.R;
import com.home.myapplication.Screens;
import com.home.myapplication.Session;
import com.home.myapplication.Wire;
import com.home.myapplication.api.URLConstans;
import com.home.myapplication.constants.Constant;
import com.home.myapplication.testing.AppTestRunner;
import com.home.myapplication.ui.activity.DetailsActivity;
import com.home.myapplication.ui.activity.LoginActivity;
import com.home.myapplication.ui.activity.MainActivity;
import com.home.myapplication.ui.activity.ReadHistoryActivity;
import com.home.myapplication.ui.read.ReadActivity;
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The bookshelf tab (J11–J17). */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class BookShelfTest {

    /**
     * a and rv are replaced by each open(); the helpers below read whatever the last open() set.
     */
    private MainActivity a;
    private RecyclerView rv;

    /** A new reader whose shelf holds books 1 then 2 (2 newest) and who last read chapter 201 of book 2. */
    private String reader() {
        String token = Session.login(Session.newMobile());
        // The adds happen in order, so book 2 is the newest. The read call gives book 2 the recent
        // block.
        Session.post("user/bookshelf/add", "bookid=1", token);
        Session.post("user/bookshelf/add", "bookid=2", token);
        Session.post("book/chapter/read", "bookid=2&chapterid=201", token);
        return token;
    }

    private void open() {
        a = Screens.main(0).get();
        rv = a.findViewById(R.id.rv_mybook);
    }

    /** The first text of every row, top to bottom. */
    private List<String> rows() {
        // A row's label is its end message when that is visible, otherwise the text of
        // tv_item_author, otherwise "(empty)".
        List<String> list = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            View r = rv.getChildAt(i);
            TextView end = r.findViewById(R.id.tv_item_end_msg);
            list.add(end != null && end.getVisibility() == View.VISIBLE ? end.getText().toString()
                    : r.findViewById(R.id.tv_item_author) != null ? ((TextView) r.findViewById(R.id.tv_item_author)).getText().toString()
                    : "(empty)");
        }
        return list;
    }

    private View row(String text) {
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (Screens.withText(rv.getChildAt(i), text) != null) {
                return rv.getChildAt(i);
            }
        }
        // The error lists every row's label so a failed lookup shows what the shelf held.
        throw new AssertionError("no row " + text + " in " + rows());
    }

    private View bar() {
        // The delete bar is taken to be the parent of its delete button.
        return (View) a.findViewById(R.id.tv_dialog_del).getParent();
    }

    @Test
    public void j11_shelfShowsBooksRecentAdAndRecommendationsAndPullRefreshes() {
        String token = reader();
        open();
        // In these lists the ad row follows the first two shelf books, or the welfare row when the
        // shelf is empty.
        assertEquals("[每日送会员, 都市小神医, 青云剑歌, 广告, 长安月下, 大明烟火, 添加你喜欢的小说]", rows().toString());
        assertNotNull(Screens.withText(row("青云剑歌"), "By：林远舟"));
        assertNotNull(Screens.withText(row("广告"), "广告位 YOUR_TT_BOOKSHELF_CODE_ID"));
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_recently).getVisibility());
        assertEquals("都市小神医", Screens.text(a, R.id.tv_recently_title));
        assertTrue(Screens.text(a, R.id.tv_recently_des).startsWith("医学院毕业生陈默"));

        Session.post("user/bookshelf/add", "bookid=4", token);
        // A pull of 890 px triggers a refresh, and settle lets its calls and layout finish, so
        // book 4 appears as the newest row.
        Screens.pull(a.findViewById(com.hwly.cwgpro.R.id.refreshLayout), 890);
        Screens.settle();
        assertEquals("[每日送会员, 星海归途, 都市小神医, 广告, 青云剑歌, 长安月下, 大明烟火, 添加你喜欢的小说]", rows().toString());
    }

    @Test
    public void j11_emptyShelfAndAFailedShelfCall() {
        open(); // a new guest: nothing on the shelf, nothing read
        assertEquals("[每日送会员, 广告, 长安月下, 大明烟火, 添加你喜欢的小说]", rows().toString());
        assertEquals(View.GONE, a.findViewById(R.id.rl_recently).getVisibility());

        // The shelf call is refused: the shelf rows go and only the recommendations stay.
        Wire.answer("user/bookshelf", Wire.REFUSED);
        Screens.pull(a.findViewById(com.hwly.cwgpro.R.id.refreshLayout), 890);
        Screens.settle();
        assertEquals("[大明烟火, 长安月下]", rows().toString());
    }

    @Test
    public void j11_shelfViewMadeAgainShowsItsRows() {
        reader();
        open();
        Fragment shelf = a.getSupportFragmentManager().findFragmentByTag("BookShelfFragment");
        // commitNow runs the detach and the attach at once, taking the fragment's view down and
        // building it again before the rows are checked.
        a.getSupportFragmentManager().beginTransaction().detach(shelf).commitNow();
        a.getSupportFragmentManager().beginTransaction().attach(shelf).commitNow();
        Screens.settle();
        assertTrue(rv.isShown());
        assertEquals("[每日送会员, 都市小神医, 青云剑歌, 广告, 长安月下, 大明烟火, 添加你喜欢的小说]", rows().toString());
    }

    @Test
    public void j11_refusedRecommendationsLeaveTheShelfAndItsRefresh() {
        // The recommendations are refused before the account is set up and the shelf is opened.
        Wire.answer("home/shelf-resource", Wire.REFUSED);
        reader();
        open();
        assertEquals("[每日送会员, 都市小神医, 青云剑歌, 广告, 添加你喜欢的小说]", rows().toString());
        Screens.pull(a.findViewById(com.hwly.cwgpro.R.id.refreshLayout), 890);
        Screens.pull(a.findViewById(com.hwly.cwgpro.R.id.refreshLayout), 890);
        // One load plus two pulls makes 3 shelf calls, so pull-to-refresh still works without
        // recommendations.
        assertEquals(3, Wire.calls("user/bookshelf").size());
    }

    @Test
    public void j12_eachKindOfRowOpensItsPlace() {
        reader();
        open();
        row("添加你喜欢的小说").performClick();
        Screens.settle();
        // The add row switches the bottom navigation to the library tab; item_news brings the
        // shelf tab back, which j14 relies on as well.
        assertEquals(R.id.item_lib, ((BottomNavigationViewEx) a.findViewById(R.id.bottom_navigation)).getSelectedItemId());
        Screens.tap(a, R.id.item_news);
        Screens.settle();

        row("每日送会员").performClick();
        assertEquals(URLConstans.ACTLUCKYWHEEL, Screens.web());
        row("广告").performClick(); // handed to the ad's own view
        assertNull(Screens.next());
        row("青云剑歌").performClick();
        assertEquals(1, Screens.next(DetailsActivity.class).getIntExtra("bookid", 0));
        row("大明烟火").performClick();
        // A recommendation row opens the details of its own book, here book 6.
        assertEquals(6, Screens.next(DetailsActivity.class).getIntExtra("bookid", 0));
    }

    @Test
    public void j13_recentBlockContinuesTheLastBook() {
        reader();
        open();
        Screens.tap(a, R.id.rl_recently);
        // The recent block resumes book 2 at chapter 201, the chapter reported in reader().
        Intent read = Screens.next(ReadActivity.class);
        assertEquals(2, read.getIntExtra("bookid", 0));
        assertEquals(201, read.getIntExtra("chpaterid", 0));
    }

    @Test
    public void j14_deleteModeRemovesTheCheckedBooks() {
        String token = reader();
        // Book 5 is added last, so it becomes the newest row.
        Session.post("user/bookshelf/add", "bookid=5", token);
        open();
        // A long press enters delete mode with the pressed book already checked, hence a count of
        // 1.
        assertTrue(row("青云剑歌").performLongClick());
        assertEquals(View.VISIBLE, bar().getVisibility());
        TextView del = a.findViewById(R.id.tv_dialog_del);
        assertEquals("删除（1）", del.getText().toString());
        Screens.settle();
        // Only shelf rows show a checkbox; recommendation rows keep theirs invisible.
        assertEquals(View.VISIBLE, row("花开有时").findViewById(R.id.cb_del).getVisibility());
        assertEquals(View.INVISIBLE, row("长安月下").findViewById(R.id.cb_del).getVisibility());
        row("花开有时").performClick(); // rows do not open in delete mode
        assertNull(Screens.next());

        row("青云剑歌").findViewById(R.id.cb_del).performClick();
        assertEquals("删除（0）", del.getText().toString());
        // Deleting with nothing checked shows a toast and keeps the bar open.
        del.performClick();
        assertEquals("请选择要删除的书籍", Screens.toast());
        assertEquals(View.VISIBLE, bar().getVisibility());

        row("青云剑歌").findViewById(R.id.cb_del).performClick();
        row("花开有时").findViewById(R.id.cb_del).performClick();
        assertEquals("删除（2）", del.getText().toString());
        // Two checked books are removed from the server shelf, leaving only book 2.
        del.performClick();
        Screens.settle();
        assertEquals("已移出书架", Screens.toast());
        assertEquals(View.GONE, bar().getVisibility());
        assertEquals("[每日送会员, 都市小神医, 广告, 长安月下, 大明烟火, 添加你喜欢的小说]", rows().toString());
        JsonArray left = Session.data("user/bookshelf", "", token).getAsJsonArray("bookshelf");
        assertEquals(1, left.size());
        assertEquals(2, left.get(0).getAsJsonObject().get("book_id").getAsInt());

        // Cancel leaves the mode; without a token a long press does nothing.
        row("都市小神医").performLongClick();
        a.findViewById(R.id.tv_dialog_cancel).performClick();
        assertEquals(View.GONE, bar().getVisibility());
        // With an empty token a long press no longer enters delete mode.
        Constant.TOKEN = "";
        row("都市小神医").performLongClick();
        assertEquals(View.GONE, bar().getVisibility());
    }

    @Test
    public void j14_deleteBarLeavesWithTheTabAndComesBackWithIt() {
        reader();
        open();
        row("青云剑歌").performLongClick();
        Screens.tap(a, R.id.item_lib);
        // The bar hides with the tab and comes back with the same checked count, so the selection
        // survives the tab switch.
        assertFalse(bar().isShown());
        Screens.tap(a, R.id.item_news);
        assertTrue(bar().isShown());
        assertEquals("删除（1）", Screens.text(a, R.id.tv_dialog_del));
    }

    @Test
    public void j15_signButtonOpensNewUserWelfareOrSignIn() {
        open(); // a new guest
        Screens.tap(a, com.hwly.cwgpro.R.id.title_sign);
        assertEquals(URLConstans.ACTNEWUSER, Screens.web());

        // The seeded account gets the sign-in page; a fresh guest gets the new-user welfare page.
        Session.login(Session.SEEDED_MOBILE);
        open();
        Screens.tap(a, com.hwly.cwgpro.R.id.title_sign);
        assertEquals(URLConstans.ACTSIGN, Screens.web());
        row("青云剑歌").performLongClick(); // ignored in delete mode
        Screens.tap(a, com.hwly.cwgpro.R.id.title_sign);
        assertNull(Screens.next());
        a.findViewById(R.id.tv_dialog_cancel).performClick();
        Constant.TOKEN = "";
        Screens.tap(a, com.hwly.cwgpro.R.id.title_sign);
        Screens.next(LoginActivity.class);
    }

    @Test
    public void j16_readingRecordNeedsASession() {
        open();
        // Even the guest that open() sets up has a token here, so the reading record opens.
        // Clearing the token sends the user to login.
        Screens.tap(a, com.hwly.cwgpro.R.id.title_time);
        Screens.next(ReadHistoryActivity.class);
        Constant.TOKEN = "";
        Screens.tap(a, com.hwly.cwgpro.R.id.title_time);
        Screens.next(LoginActivity.class);
    }

    @Test
    public void j17_welfareIconOpensThePrizeCentreAndCloses() {
        open();
        Screens.tap(a.findViewById(R.id.iv_f1_welfare));
        assertEquals(URLConstans.ACTPRIZECENTER, Screens.web());
        // Closing the welfare icon hides both views but leaves the activity running.
        Screens.tap(a.findViewById(R.id.iv_f1_welfare_close));
        assertEquals(View.GONE, a.findViewById(R.id.iv_f1_welfare).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.iv_f1_welfare_close).getVisibility());
        assertFalse(a.isFinishing());
    }
}
