/*
 * Starts WebReadActivity with its extras and uses H5Page to act as the loaded page. The test sends
 * skip, notification and sign messages and checks the screens, toasts, theme and answers they
 * cause. Session sets up accounts and purchases on the stub server. Wire makes single routes fail
 * or answer raw text. Screens reads toasts, started intents and view text.
 */
package com.home.myapplication.web;

import static com.home.myapplication.web.H5Page.note;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.home.myapplication.R;
import com.home.myapplication.Screens;
import com.home.myapplication.Session;
import com.home.myapplication.Wire;
import com.home.myapplication.api.URLConstans;
import com.home.myapplication.constants.Constant;
import com.home.myapplication.testing.AppTestRunner;
import com.home.myapplication.ui.activity.LoginActivity;
import com.home.myapplication.ui.activity.MainActivity;
import com.home.myapplication.ui.activity.WebReadActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The web reader, started by intent with its extras (nothing in the app opens it). */
@RunWith(AppTestRunner.class)
public class WebReadActivityTest {

    /**
     * The URL extra is empty, so the loaded address comes from Constant.READPATH plus the book and
     * chapter, with the length type appended when it is not 0. For example, (1, 102, 0) loads
     * READPATH + "1/102" and (5, 503, 2) loads READPATH + "5/503/2".
     */
    private static ActivityController<WebReadActivity> open(int book, int chapter, int lengthType) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), WebReadActivity.class).putExtra(WebReadActivity.URL, "")
                .putExtra(WebReadActivity.BOOKID, book).putExtra(WebReadActivity.CHAPTERID, chapter)
                .putExtra(WebReadActivity.LENGTHTYPE, lengthType);
        return Screens.start(WebReadActivity.class, i);
    }

    /**
     * A skip message carrying only a route, for the routes that need no other fields.
     */
    private static String skip(String route) {
        return "{\"type\":\"skip\",\"param\":{\"route\":\"" + route + "\"}}";
    }

    /** Loads the chapter page; the page's catalogue route opens the drawer filled from book/chapter/list; a row loads its chapter. */
    @Test
    public void readsTheChapterPageAndItsCatalogue() {
        String token = Session.login(Session.newMobile());
        // Buying chapter 103 with a ticket is what makes its catalogue row show "已订阅" while row 3
        // still shows "VIP".
        Session.post("book/long/expend", "bookid=1&chapterid=103&use_ticket=1", token);
        WebReadActivity a = open(1, 102, 0).get();
        H5Page page = H5Page.load(a);
        assertEquals(Constant.READPATH + "1/102", page.shadow.getLastLoadedUrl());
        // Once the bridge is ready, the app's first script is a ToWeb handle that carries the
        // logged-in token.
        assertTrue(page.js(), page.js().startsWith("WVJBBridge._handle(\"ToWeb\",") && page.js().contains(token));

        page.tell("{\"type\":\"skip\",\"param\":{\"route\":\"catalog\",\"chapterid\":\"102\"}}");
        // Runs the drawer's animation frames, so isDrawerOpen reflects the finished state.
        Screens.frames(a);
        DrawerLayout drawer = a.findViewById(R.id.drawerLayout);
        View catalog = a.findViewById(R.id.ll_catalog);
        assertTrue(drawer.isDrawerOpen(catalog));
        assertEquals("青云剑歌", Screens.text(a, R.id.tv_book_name));
        assertEquals("林远舟", Screens.text(a, R.id.tv_book_author));
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        assertEquals(4, rv.getAdapter().getItemCount());
        assertEquals("已订阅", Screens.text(rv.getChildAt(2), R.id.tv_item_chapter_vip));   // 103 bought above
        assertEquals("VIP", Screens.text(rv.getChildAt(3), R.id.tv_item_chapter_vip));

        rv.getChildAt(1).performClick();                                // the chapter being read: nothing happens
        Screens.frames(a);
        assertTrue(drawer.isDrawerOpen(catalog));
        // Clicking another chapter closes the drawer and loads that chapter's address in the same
        // web view.
        rv.getChildAt(2).performClick();
        Screens.frames(a);
        assertFalse(drawer.isDrawerOpen(catalog));
        assertEquals(Constant.READPATH + "1/103", page.shadow.getLastLoadedUrl());

        // An empty chapterid still opens the catalogue. Pressing sort reverses the list, so the
        // last chapter is on top, and the label switches to the chapter_zhengxu string.
        page.tell("{\"type\":\"skip\",\"param\":{\"route\":\"catalog\",\"chapterid\":\"\"}}");
        Screens.tap(a, R.id.tv_sort);
        Screens.frames(a);
        assertEquals("第4章 夜半剑鸣", Screens.text(rv.getChildAt(0), R.id.tv_item_chapter_name));
        assertEquals(a.getString(R.string.chapter_zhengxu), Screens.text(a, R.id.tv_sort));
        a.onBackPressed();                                              // back closes the drawer first
        Screens.frames(a);
        assertFalse(drawer.isDrawerOpen(catalog));
        assertFalse(a.isFinishing());
    }

    /** A catalogue that fails to load closes its loading dialog. */
    @Test
    public void failedCatalogueClosesItsDialog() {
        WebReadActivity a = open(1, 102, 0).get();
        H5Page page = H5Page.load(a);
        // Makes book/chapter/list fail, so the loading dialog the catalogue route shows must be
        // dismissed on the error.
        Wire.fail("book/chapter/list");
        page.tell("{\"type\":\"skip\",\"param\":{\"route\":\"catalog\",\"chapterid\":\"102\"}}");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** A signed request whose reply is no JSON is answered to the page as sent (GET and POST). */
    @Test
    public void signRepliesThatAreNoJsonAreAnswered() {
        H5Page page = H5Page.load(open(5, 503, 0).get());
        // The raw, non-JSON body is sent back to the page as a JSON string. The callback ids count
        // up per page, from js_cb_1 for GET to js_cb_2 for POST.
        Wire.answer("book/chapter/info", "服务维护中");
        String[] methods = {"get", "post"};
        for (int i = 0; i < methods.length; i++) {
            assertEquals("window.WVJBBridge && WVJBBridge._respond(\"js_cb_" + (i + 1) + "\",\"服务维护中\")",
                    page.ask("{\"type\":\"sign\",\"url\":\"page/api/book/chapter/info\",\"method\":\"" + methods[i] + "\",\"param\":{}}"));
        }
    }

    /** The page's skip routes: night and day (theme, catalogue colours, skin), complaint, bookshelf, score, back. */
    @Test
    public void skipRoutesSwitchThemeAndOpenScreens() {
        WebReadActivity a = open(3, 301, 0).get();
        H5Page page = H5Page.load(a);
        View catalog = a.findViewById(R.id.ll_catalog);
        // The night route sets the theme to 1 in memory and in preferences and recolours the
        // catalogue's background and text. The white route sets both back to 0.
        page.tell(skip("nigth"));
        assertEquals(1, Constant.THEMETYPE);
        assertEquals(1, SPUtils.getInstance().getInt("themetype"));
        assertEquals(ContextCompat.getColor(a, R.color.read_bg_black), ((ColorDrawable) catalog.getBackground()).getColor());
        assertEquals(ContextCompat.getColor(a, R.color.read_tv_black), ((TextView) a.findViewById(R.id.tv_book_name)).getCurrentTextColor());
        page.tell(skip("white"));
        assertEquals(0, Constant.THEMETYPE);
        assertEquals(0, SPUtils.getInstance().getInt("themetype"));
        assertEquals(ContextCompat.getColor(a, R.color.read_bg_1), ((ColorDrawable) catalog.getBackground()).getColor());
        assertEquals(ContextCompat.getColor(a, R.color.read_tv_white), ((TextView) a.findViewById(R.id.tv_book_author)).getCurrentTextColor());

        // complain opens the web screen at the complaints address. bookshelf opens MainActivity.
        // lastscore starts nothing and keeps the screen open, and back finishes it.
        page.tell(skip("complain"));
        assertEquals(URLConstans.COMPLAINTS, Screens.web());
        page.tell(skip("bookshelf"));
        Screens.next(MainActivity.class);
        page.tell(skip("lastscore"));
        assertNull(Screens.next());
        assertFalse(a.isFinishing());
        page.tell(skip("back"));
        assertTrue(a.isFinishing());
    }

    /** Chapters of a length type, notifications, the signed requests with their 401, and the reload after a login. */
    @Test
    public void notificationsSignedRequestsAndLoginReload() {
        Session.login(Session.newMobile());
        ActivityController<WebReadActivity> c = open(5, 503, 2);
        WebReadActivity a = c.get();
        H5Page page = H5Page.load(a);
        assertEquals(Constant.READPATH + "5/503/2", page.shadow.getLastLoadedUrl());
        String info = page.ask("{\"type\":\"sign\",\"url\":\"page/api/book/chapter/info\",\"method\":\"post\",\"param\":{\"bookid\":5,\"chapterid\":503}}");
        // The signed POST is answered with the server's JSON. It shows chapter 503 of book 5 still
        // has to be bought, at a price of 20.
        assertTrue(info, info.startsWith("window.WVJBBridge && WVJBBridge._respond(\"js_cb_1\",{\"code\":1") && info.contains("\"need_buy\":{\"chapter_id\":503,\"price\":20"));
        page.tell(note("error", "\"msg\":\"余额不足\""));
        assertEquals("余额不足", Screens.toast());
        // show clears the fullscreen flag on the decor view and hidden sets it again.
        page.tell(note("show", ""));
        assertEquals(0, a.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_FULLSCREEN);
        page.tell(note("hidden", ""));
        assertEquals(View.SYSTEM_UI_FLAG_FULLSCREEN, a.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_FULLSCREEN);
        // After a recharge note, coming back to the screen makes it send ToWeb_Recharge to the
        // page with a null payload.
        page.tell(note("recharge", ""));
        c.pause().stop().restart().start().resume();
        assertEquals("WVJBBridge._handle(\"ToWeb_Recharge\",null,\"\")", page.js());

        // A "登录" event reloads the chapter with "?a=1" appended.
        EventBus.getDefault().post(new String[]{"登录"});
        assertEquals(Constant.READPATH + "5/503/2?a=1", page.shadow.getLastLoadedUrl());
        // With an unknown token, both the GET and the POST signed requests end at LoginActivity.
        Constant.TOKEN = "no-such-token";
        for (String method : new String[]{"get", "post"}) {
            page.ask("{\"type\":\"sign\",\"url\":\"page/api/user/index\",\"method\":\"" + method + "\",\"param\":{}}");
            Screens.next(LoginActivity.class);
        }
    }
}
