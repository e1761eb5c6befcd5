package com.home.myapplication.web;

import static com.home.myapplication.web.H5Page.note;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.home.myapplication.R;
import com.home.myapplication.Screens;
import com.home.myapplication.Session;
import com.home.myapplication.Wire;
import com.home.myapplication.api.URLConstans;
import com.home.myapplication.app.App;
import com.home.myapplication.constants.Constant;
import com.home.myapplication.mode.bean.SplashBean;
import com.home.myapplication.testing.AppTestRunner;
import com.home.myapplication.ui.activity.LoginActivity;
import com.home.myapplication.ui.activity.WebViewActivity;
import com.home.myapplication.ui.ad.WebViewAd;
import com.home.myapplication.ui.dialog.DialogShare;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** J70–J73: the H5 host, its bridge routes, share, copy and the pages the app opens. */
@RunWith(AppTestRunner.class)
public class WebViewActivityTest {

    private static ActivityController<WebViewActivity> open(String url) {
        return Screens.start(WebViewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).putExtra(WebViewActivity.URL, url));
    }

    /** J73: a page the app's screens open (which screen opens which: the shelf, Me and login tests) is loaded, and
     * the page is told who is asking. */
    @Test
    public void screensOpenTheServersPages() {
        String token = Session.login(Session.newMobile());
        H5Page page = H5Page.load(open(URLConstans.AGREEMENT).get());
        assertEquals(URLConstans.AGREEMENT, page.shadow.getLastLoadedUrl());
        assertTrue(page.js(), page.js().startsWith("WVJBBridge._handle(\"ToWeb\",")
                && page.js().contains("\"X-AUTH-TOKEN\":\"" + token + "\"") && page.js().contains("\"X-DEVICE-TYPE\":\"android\""));
    }

    /** J70: sign messages are requested from the server as the app's user (GET and POST), and a 401 opens login. */
    @Test
    public void signMessagesAreProxiedToTheServer() {
        Session.login(Session.newMobile());
        ActivityController<WebViewActivity> c = open(URLConstans.ACTNEWUSERINVITAT);
        H5Page page = H5Page.load(c.get());
        String added = page.ask("{\"type\":\"sign\",\"url\":\"page/api/user/bookshelf/add\",\"method\":\"post\",\"param\":{\"bookid\":5}}");
        assertTrue(added, added.startsWith("window.WVJBBridge && WVJBBridge._respond(\"js_cb_1\",{\"code\":1"));
        String shelf = page.ask("{\"type\":\"sign\",\"url\":\"page/api/user/bookshelf\",\"method\":\"get\",\"param\":{}}");
        assertTrue(shelf, shelf.startsWith("window.WVJBBridge && WVJBBridge._respond(\"js_cb_2\",{\"code\":1") && shelf.contains("花开有时"));
        assertNull(Screens.next());

        Constant.TOKEN = "no-such-token";
        for (String method : new String[]{"get", "post"}) {
            page.ask("{\"type\":\"sign\",\"url\":\"page/api/user/index\",\"method\":\"" + method + "\",\"param\":{}}");
            Screens.next(LoginActivity.class);
        }
    }

    /** J70: a sign request is answered once: not on a 401, which opens login, and with the reply as sent when it is no JSON. */
    @Test
    public void signRequestsAreAnsweredOnce() {
        H5Page page = H5Page.load(open(URLConstans.ACTNEWUSERINVITAT).get());
        Constant.TOKEN = "no-such-token";
        String before = page.js();
        assertEquals(before, page.ask("{\"type\":\"sign\",\"url\":\"page/api/user/index\",\"method\":\"post\",\"param\":{}}"));
        Screens.next(LoginActivity.class);
        Wire.answer("user/index", "服务维护中");
        assertEquals("window.WVJBBridge && WVJBBridge._respond(\"js_cb_2\",\"服务维护中\")",
                page.ask("{\"type\":\"sign\",\"url\":\"page/api/user/index\",\"method\":\"get\",\"param\":{}}"));
    }

    /** J70: what the page sends wrongly is dropped: no answer, no screen, no failure. */
    @Test
    public void malformedMessagesAreIgnored() {
        ActivityController<WebViewActivity> c = open(URLConstans.ABOUTUS);
        H5Page page = H5Page.load(c.get());
        String before = page.js();
        for (String bad : new String[]{"not json", "42", "{\"param\":{}}", "{\"type\":\"sign\",\"method\":\"get\"}",
                "{\"type\":\"notification\"}", "{\"type\":\"notification\",\"param\":{\"msg\":\"x\"}}", note("share", "")}) {
            assertEquals(bad, before, page.ask(bad));
        }
        assertNull(Screens.next());
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(c.get().isFinishing());
    }

    /** J70, J72: title, toasts, the entry-icon switch, statistics and the copied invite code. */
    @Test
    public void notificationRoutesActOnTheScreen() {
        Session.login(Session.newMobile());
        WebViewActivity web = open(URLConstans.ACTNEWUSERINVITAT).get();
        H5Page page = H5Page.load(web);
        page.tell(note("title", "\"msg\":\"邀请好友赚书券\""));
        assertEquals("邀请好友赚书券", Screens.text(web, R.id.title_txt));
        page.tell(note("success", "\"msg\":\"领取成功\""));
        assertEquals("领取成功", Screens.toast());
        page.tell(note("error", "\"msg\":\"今日已领取\""));
        assertEquals("今日已领取", Screens.toast());
        page.tell(note("change_entry_icon", ""));
        assertTrue(SPUtils.getInstance().getBoolean("info_seven_today"));
        page.tell(note("TalkingData_statistical", "\"msg\":\"invite_page_show\""));

        assertEquals("window.WVJBBridge && WVJBBridge._respond(\"js_cb_1\",\"pasteboard\")",
                page.ask(note("pasteboard", "\"code\":\"INV8K2\"")));
        ClipboardManager cm = (ClipboardManager) web.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("INV8K2", cm.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** J70, J73: recharge is told to refresh on return (nothing is paid); binding and logout go to login, and the welfare page reloads. */
    @Test
    public void rechargeBindAndLogoutComeBackToThePage() {
        Session.login(Session.newMobile());
        ActivityController<WebViewActivity> c = open(URLConstans.RECHARGE + "?bookId=1");
        H5Page page = H5Page.load(c.get());
        c.pause().stop().restart().start().resume();
        assertTrue(page.js().startsWith("WVJBBridge._handle(\"ToWeb\","));            // no recharge route: nothing on return
        page.tell(note("recharge", ""));
        c.pause().stop().restart().start().resume();
        assertEquals("WVJBBridge._handle(\"ToWeb_Recharge\",null,\"\")", page.js());
        String user = page.ask("{\"type\":\"sign\",\"url\":\"page/api/user/index\",\"method\":\"get\",\"param\":{}}");
        assertTrue(user, user.contains("\"coins\":0"));

        c = open(URLConstans.ACTNEWUSER);
        page = H5Page.load(c.get());
        page.tell(note("bind_phone", ""));
        assertEquals(1, Screens.next(LoginActivity.class).getIntExtra("userbind", 0));
        c.pause().stop().restart().start().resume();
        assertEquals("WVJBBridge._handle(\"ToWeb_reload\",null,\"\")", page.js());
        page.tell(note("logout", ""));
        assertFalse(Screens.next(LoginActivity.class).hasExtra("userbind"));
    }

    /** J70: the page shows once loaded; a failed load shows the error page, whose tap loads the page again. */
    @Test
    public void loadingStateFollowsThePage() {
        WebViewActivity web = open(URLConstans.ABOUTUS).get();
        View webView = ((ViewGroup) web.findViewById(R.id.ll_webview)).getChildAt(0);
        assertEquals(View.INVISIBLE, ((View) web.findViewById(R.id.ll_webview)).getVisibility());  // loading page over it
        H5Page page = H5Page.load(web);
        assertEquals(View.VISIBLE, ((View) web.findViewById(R.id.ll_webview)).getVisibility());

        String link = AppTestRunner.SERVER.baseUrl() + "html/#/complaints";     // a link in the page that fails
        page.shadow.getWebViewClient().onPageStarted(page.view, link, null);
        page.shadow.getWebViewClient().onReceivedError(page.view, -2, "net::ERR_CONNECTION_REFUSED", link);
        page.shadow.getWebViewClient().onPageFinished(page.view, link);
        assertEquals(View.INVISIBLE, ((View) web.findViewById(R.id.ll_webview)).getVisibility());
        Screens.retry(web.getWindow().getDecorView());
        assertFalse(Screens.showsError(web.getWindow().getDecorView()));
        assertEquals(link, page.shadow.getLastLoadedUrl());
        page.finishLoading();
        assertEquals(View.VISIBLE, ((View) web.findViewById(R.id.ll_webview)).getVisibility());
        assertTrue(webView.isShown());
    }

    /** J70: back walks the page history first, then closes; the close icon closes at once. */
    @Test
    public void backGoesBackInThePageFirst() {
        ActivityController<WebViewActivity> c = open(URLConstans.ACTPRIZECENTER);
        H5Page page = H5Page.load(c.get());
        page.shadow.setCanGoBack(true);
        c.get().onBackPressed();
        Screens.tap(c.get(), R.id.title_back);
        assertEquals(2, page.shadow.getGoBackInvocations());
        assertFalse(c.get().isFinishing());
        page.shadow.setCanGoBack(false);
        Screens.tap(c.get(), R.id.title_back);
        assertTrue(c.get().isFinishing());

        WebViewActivity other = open(URLConstans.ACTPRIZECENTER).get();
        H5Page.load(other).shadow.setCanGoBack(true);
        Screens.tap(other, R.id.title_sign);
        assertTrue(other.isFinishing());
    }

    /** J70: the welfare and lucky-wheel pages show their banner when home/init switched it on, of the kind it names. */
    @Test
    public void welfareAndLuckyWheelShowTheirAds() {
        App.mSplasBean = new Gson().fromJson("{\"fuli\":{\"status\":1,\"type\":0},\"lucky_draw_video\":{\"status\":1,\"type\":1}}",
                SplashBean.AdOptionsBean.class);
        WebViewActivity welfare = open(URLConstans.ACTPRIZECENTER).get();
        assertEquals(View.VISIBLE, welfare.findViewById(R.id.rl_ad).getVisibility());
        assertEquals("com.qq.e.ads.banner2.UnifiedBannerView", ((FrameLayout) welfare.findViewById(R.id.fl_ad)).getChildAt(0).getClass().getName());
        WebViewActivity wheel = open(URLConstans.ACTLUCKYWHEEL).get();
        assertEquals(View.VISIBLE, wheel.findViewById(R.id.rl_ad).getVisibility());
        assertFalse(((FrameLayout) wheel.findViewById(R.id.fl_ad)).getChildAt(0).getClass().getName().startsWith("com.qq."));
        assertEquals(View.GONE, open(URLConstans.RECHARGE).get().findViewById(R.id.rl_ad).getVisibility());
        App.mSplasBean = new Gson().fromJson("{\"fuli\":{\"status\":0,\"type\":0}}", SplashBean.AdOptionsBean.class);
        assertEquals(View.GONE, open(URLConstans.ACTPRIZECENTER).get().findViewById(R.id.rl_ad).getVisibility());
    }

    /** J70: a banner loaded without a wrapper, which the banner accepts, closes with its ×. */
    @Test
    public void bannerWithoutAWrapperCloses() {
        WebViewActivity web = open(URLConstans.RECHARGE).get();
        FrameLayout slot = new FrameLayout(web);
        web.addContentView(slot, new FrameLayout.LayoutParams(-1, -2));
        WebViewAd.initAdTxSdk(web, "2090983000711857", null, slot);
        Screens.settle();
        Screens.tap(Screens.withText(slot, "×"));
        assertEquals(0, slot.getChildCount());
    }

    /** J70: the lucky wheel's rewarded video is shown and its verified reward answered to the page. */
    @Test
    public void adVideoRewardIsAnswered() {
        H5Page page = H5Page.load(open(URLConstans.ACTLUCKYWHEEL).get());
        assertEquals("window.WVJBBridge && WVJBBridge._respond(\"js_cb_1\",{\"route\":\"ad_video_show\",\"status\":1})",
                page.ask(note("ad_video_show", "\"code_id_android\":\"945000001\"")));
    }

    /** J71: the invite page's share opens the sheet; each platform reports success and closes it, cancel closes it. */
    @Test
    public void shareSheetSharesToEachPlatform() {
        Session.login(Session.newMobile());
        WebViewActivity web = open(URLConstans.ACTNEWUSERINVITAT).get();
        H5Page page = H5Page.load(web);
        String share = note("share", "\"share\":{\"title\":\"送你30书券\",\"content\":\"一起来读书\",\"link\":\"" + URLConstans.ACTNEWUSER + "\"}");
        for (int id : new int[]{R.id.tv_qq_share, R.id.tv_wx_share, R.id.tv_wx_pyq, R.id.tv_cancel}) {
            page.tell(share);
            DialogShare dialog = (DialogShare) ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            Screens.tap(dialog.findViewById(id));
            assertFalse(dialog.isShowing());
            assertEquals(id == R.id.tv_cancel ? null : "分享成功", Screens.toast());
        }
    }
}
