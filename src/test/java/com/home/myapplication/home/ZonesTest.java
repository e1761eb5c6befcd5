/*
 * Opens two list screens through the app's route helper IntentSkipUtil and checks their lists,
 * paging and failure views against Session.data. The free route lists books/free with a 完结 or 连载
 * label from finish_flag; the bookgoodrec route lists user/msgs by send_at after the test logs in
 * a new mobile. Both ask for page 1 with size 10, then page 2 on load more. route and
 * pagesAfterTwoPulls are shared by both tests.
 */
package com.home.myapplication.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.home.myapplication.R;
import com.home.myapplication.Screens;
import com.home.myapplication.Session;
import com.home.myapplication.Wire;
import com.home.myapplication.testing.AppTestRunner;
import com.home.myapplication.ui.activity.BookGoodRecActivity;
import com.home.myapplication.ui.activity.BookVipFreeActivity;
import com.home.myapplication.ui.activity.DetailsActivity;
import com.home.myapplication.utils.IntentSkipUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The free zone (J65, route free) and the good-book messages (route bookgoodrec): lists, paging, failures. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w480dp-h2400dp")
public class ZonesTest {

    @Test
    public void freeZoneListsFreeBooksInPages() {
        BookVipFreeActivity a = route("free", BookVipFreeActivity.class);
        assertEquals("免费专区", Screens.text(a, R.id.title_txt));
        JsonArray free = Session.data("books/free", "page=1&size=10", null).getAsJsonArray("books");
        RecyclerView list = a.findViewById(R.id.recyclerView);
        assertEquals(Session.strings(free, "title"), Screens.texts(list, R.id.tv_item_title));
        List<String> labels = new ArrayList<>();
        for (JsonElement b : free) {
            // finish_flag 1 gives 完结; any other value gives 连载.
            labels.add(b.getAsJsonObject().get("finish_flag").getAsInt() == 1 ? "完结" : "连载");
        }
        assertEquals(labels, Screens.texts(list, R.id.tv_item_biaoqian));

        // The first load asked for page 1, the first pull for page 2; the second pull after the
        // empty page asks for nothing.
        assertEquals(Arrays.asList("1", "2"), pagesAfterTwoPulls(a.findViewById(R.id.refreshLayout), "books/free"));
        Screens.forgetStarted();
        Screens.tap(list.getChildAt(0));
        assertEquals(free.get(0).getAsJsonObject().get("book_id").getAsInt(), Screens.next(DetailsActivity.class).getIntExtra("bookid", 0));

        // A failed first page shows the empty view.
        Wire.fail("books/free");
        // A failed first page in the free zone shows the empty view, not an error view.
        a = route("free", BookVipFreeActivity.class);
        assertTrue(Screens.showsEmpty(a.getWindow().getDecorView()));
    }

    @Test
    public void goodBookMessagesListInPagesAndShowFailures() {
        Session.login(Session.newMobile());
        BookGoodRecActivity a = route("bookgoodrec", BookGoodRecActivity.class);
        assertEquals("好书推荐", Screens.text(a, R.id.title_txt));
        List<String> sent = Session.strings(Session.data("user/msgs", "page=1&size=10", null).getAsJsonArray("msgs"), "send_at");
        assertEquals(sent, Screens.texts(a.findViewById(R.id.recyclerView), R.id.iv_item_title));
        assertEquals(Arrays.asList("1", "2"), pagesAfterTwoPulls(a.findViewById(R.id.refreshLayout), "user/msgs"));

        // A failed first message page shows the error view; a retry answered as refused then shows
        // the empty view.
        Wire.fail("user/msgs");
        a = route("bookgoodrec", BookGoodRecActivity.class);
        View decor = a.getWindow().getDecorView();
        assertTrue(Screens.showsError(decor));
        Wire.answer("user/msgs", Wire.REFUSED);
        Screens.retry(decor);
        assertTrue(Screens.showsEmpty(decor));
    }

    /** Opens the screen the app's route starts from a screen. */
    private static <T extends Activity> T route(String name, Class<T> screen) {
        // Clears earlier launches so follow finds the screen this route starts.
        Screens.forgetStarted();
        // A bare Activity serves as the screen the route is started from.
        IntentSkipUtil.intentSkipUtil(Screens.start(Activity.class, null).get(), name);
        return Screens.follow(screen).get();
    }

    /** Pulls up twice (the second after the empty page) and returns the pages asked for. */
    private static List<String> pagesAfterTwoPulls(View refresh, String path) {
        Screens.pull(refresh, -400);
        Screens.pull(refresh, -400);
        // The recorded pages include the first load, so ["1", "2"] means page 1 at start plus one
        // load-more request.
        return Wire.fields(path, "page");
    }
}
