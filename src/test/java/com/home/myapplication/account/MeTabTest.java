/*
 * Checks the Me tab of MainActivity: account labels compared with the server's user/index reply,
 * where each row leads with and without a login, and the night switch. The opens helper turns a
 * row tap into a short string of the started screen, plus its page or bind mark, so destinations
 * compare as text. Some tests stop and resume the activity after changing state behind its back,
 * to show the tab reads that state again on return.
 */
package com.home.myapplication.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.Switch;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonObject;
import com.home.myapplication.Net;
import com.home.myapplication.R;
import com.home.myapplication.Screens;
import com.home.myapplication.Session;
import com.home.myapplication.api.URLConstans;
import com.home.myapplication.constants.Constant;
import com.home.myapplication.testing.AppTestRunner;
import com.home.myapplication.ui.activity.BookRollActivity;
import com.home.myapplication.ui.activity.DealHistoryActivity;
import com.home.myapplication.ui.activity.LoginActivity;
import com.home.myapplication.ui.activity.MainActivity;
import com.home.myapplication.ui.activity.ReadHistoryActivity;
import com.home.myapplication.ui.activity.ReadSubscriptActivity;
import com.home.myapplication.ui.activity.WebViewActivity;
import com.home.myapplication.ui.read.ReadSettingManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.android.controller.ActivityController;


/** J25–J37: the Me tab's account view, its rows with their token checks, and the night switch. */
@RunWith(AppTestRunner.class)
public class MeTabTest {

    /** Clicks the row and returns what it starts: the class name, then the web page or the bind extra. */
    private static String opens(MainActivity main, int row) {
        // Screens.next gives the intent the tap started, or null when the tap started nothing.
        Screens.tap(main, row);
        Intent i = Screens.next();
        if (i == null) {
            return null;
        }
        // Strips the package part: .ui.activity.LoginActivity becomes LoginActivity.
        String cls = i.getComponent().getShortClassName().replaceAll(".*\\.", "");
        String url = i.getStringExtra(WebViewActivity.URL);
        // Web pages give WebViewActivity and the url; a USERBIND extra of any value adds bind.
        return url != null ? cls + " " + url : cls + (i.hasExtra(LoginActivity.USERBIND) ? " bind" : "");
    }

    @Test
    public void accountShowsIdVipCoinsTicketsAndBoundMobileAndIsReadAgainOnReturn() {
        String mobile = Session.newMobile();
        // A fresh account starts without VIP.
        String token = Session.login(mobile);
        ActivityController<MainActivity> controller = Screens.main(R.id.item_more);
        MainActivity main = controller.get();
        assertEquals(View.GONE, main.findViewById(R.id.iv_vip).getVisibility());
        assertEquals("开通会员", Screens.text(main, R.id.tv_vip_pay));

        // Buys 60 minutes of VIP while the activity is stopped, so only a reload on return can
        // show it.
        controller.pause().stop();
        Session.post("user/vip/recharge", "minutes=60", token);
        controller.restart().start().resume();
        // Lets the reload finish before the labels are read.
        Net.settle();
        JsonObject user = Session.data("user/index", "", token).getAsJsonObject("user");
        assertEquals(user.get("user_id").getAsString(), Screens.text(main, R.id.tv_name));
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_vip).getVisibility());
        assertEquals("会员续费", Screens.text(main, R.id.tv_vip_pay));
        // The expiry text is taken from the server's own value.
        assertEquals("到期时间：" + user.get("user_vip_expired").getAsString(), Screens.text(main, R.id.tv_endTime));
        assertEquals("签到", Screens.text(main, R.id.tv_sign));
        // A new account has 0 coins and 1 ticket.
        assertEquals("0", Screens.text(main, R.id.tv_yuedubi));
        assertEquals("1", Screens.text(main, R.id.tv_shuquan));
        assertEquals(mobile.substring(0, 3) + "****" + mobile.substring(7), Screens.text(main, R.id.tv_gobind));
        assertFalse(main.findViewById(R.id.rl_bdphone).isClickable());
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_quit).getVisibility());
    }

    @Test
    public void loggedOutShowsPlaceholdersWithoutACallAndRowsAskForLogin() {
        // Sets a token the server does not know; opening the tab must clear it to an empty one.
        SPUtils.getInstance().put("token", "gone");
        Constant.TOKEN = "gone";
        MainActivity main = Screens.main(R.id.item_more).get();
        assertEquals("", Constant.TOKEN);

        assertEquals("立即登录", Screens.text(main, R.id.tv_name));
        assertEquals("开通会员", Screens.text(main, R.id.tv_vip_pay));
        assertEquals("全站书籍免费读", Screens.text(main, R.id.tv_endTime));
        assertEquals("-", Screens.text(main, R.id.tv_yuedubi));
        assertEquals("-", Screens.text(main, R.id.tv_shuquan));
        assertEquals("去绑定", Screens.text(main, R.id.tv_gobind));
        assertEquals(View.GONE, main.findViewById(R.id.rl_quit).getVisibility());
        // Each of these rows sends a logged-out user to login mode.
        for (int row : new int[]{R.id.rl_head, R.id.rl_wdsq, R.id.rl_wddy, R.id.rl_zjyd, R.id.rl_jyjl, R.id.rl_lqhy,
                R.id.rl_vip, R.id.tv_sign, R.id.btn_go_recharge}) {
            assertEquals("LoginActivity", opens(main, row));
        }
        // Bind, complaint and about need no login.
        assertEquals("LoginActivity bind", opens(main, R.id.rl_bdphone));
        assertEquals("WebViewActivity " + URLConstans.COMPLAINTS, opens(main, R.id.rl_ts));
        assertEquals("WebViewActivity " + URLConstans.ABOUTUS, opens(main, R.id.rl_lxkf));
        // Still - after all the taps, so none of them filled the coin count.
        assertEquals("-", Screens.text(main, R.id.tv_yuedubi));
    }

    @Test
    public void rowsOpenTheirScreensAndPagesWhenLoggedIn() {
        // With a login every row opens its own screen or page.
        String token = Session.login(Session.newMobile());
        MainActivity main = Screens.main(R.id.item_more).get();
        assertEquals(BookRollActivity.class.getSimpleName(), opens(main, R.id.rl_wdsq));
        assertEquals(ReadSubscriptActivity.class.getSimpleName(), opens(main, R.id.rl_wddy));
        assertEquals(ReadHistoryActivity.class.getSimpleName(), opens(main, R.id.rl_zjyd));
        assertEquals(DealHistoryActivity.class.getSimpleName(), opens(main, R.id.rl_jyjl));
        assertEquals("WebViewActivity " + URLConstans.RECHARGE, opens(main, R.id.btn_go_recharge));
        assertEquals("WebViewActivity " + URLConstans.RECHARGEMEMBER, opens(main, R.id.rl_vip));
        assertEquals("WebViewActivity " + URLConstans.ACTSIGN, opens(main, R.id.tv_sign));
        assertEquals("WebViewActivity " + URLConstans.ACTNEWUSERINVITAT, opens(main, R.id.rl_lqhy));
        assertEquals("WebViewActivity " + URLConstans.COMPLAINTS, opens(main, R.id.rl_ts));
        assertEquals("WebViewActivity " + URLConstans.ABOUTUS, opens(main, R.id.rl_lxkf));
        // The head row starts nothing when logged in.
        assertNull(opens(main, R.id.rl_head));
        assertEquals("LoginActivity", opens(main, R.id.rl_quit));
        // Quit only opens login; the token stays until a new login happens.
        assertEquals(token, Constant.TOKEN);
    }

    @Test
    public void nightSwitchSetsThemeReaderAndSkinAndFollowsTheSettingOnResume() {
        ActivityController<MainActivity> controller = Screens.main(R.id.item_more);
        MainActivity main = controller.get();
        Switch night = main.findViewById(R.id.sw_swtich);
        // The switch starts off.
        assertFalse(night.isChecked());

        // Turning it on stores themetype 1 in both places and puts the reader in night mode; off
        // restores 0.
        night.performClick();
        assertEquals(1, SPUtils.getInstance().getInt("themetype"));
        assertEquals(1, Constant.THEMETYPE);
        assertTrue(ReadSettingManager.getInstance().isNightMode());

        night.performClick();
        assertEquals(0, SPUtils.getInstance().getInt("themetype"));
        assertEquals(0, Constant.THEMETYPE);
        assertFalse(ReadSettingManager.getInstance().isNightMode());

        // Changes the stored theme while stopped; on resume both the switch and the reader follow
        // it.
        controller.pause().stop();
        SPUtils.getInstance().put("themetype", 1);
        controller.restart().start().resume();
        assertTrue(night.isChecked());
        assertTrue(ReadSettingManager.getInstance().isNightMode());
    }
}
