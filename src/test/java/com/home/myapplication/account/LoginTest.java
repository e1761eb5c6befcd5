package com.home.myapplication.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.blankj.utilcode.util.SPUtils;
import com.home.myapplication.Net;
import com.home.myapplication.R;
import com.home.myapplication.Session;
import com.home.myapplication.api.URLConstans;
import com.home.myapplication.constants.Constant;
import com.home.myapplication.testing.AppTestRunner;
import com.home.myapplication.ui.activity.LoginActivity;
import com.home.myapplication.ui.activity.MainActivity;
import com.home.myapplication.ui.activity.WebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

/** J38–J42: area codes, verification code, phone login, binding and the agreement page. */
@RunWith(AppTestRunner.class)
public class LoginTest {

    @Before
    public void loggedOut() {
        Ui.loggedOut();
    }

    /** Enters the mobile, asks the server for a code and types the code it sent. */
    private static void enterMobileAndCode(LoginActivity login, String mobile) {
        Ui.type(login, R.id.et_phone, mobile);
        Ui.click(login, R.id.tv_send_code);
        Ui.type(login, R.id.et_code, AppTestRunner.SERVER.sentCode(mobile));
    }

    @Test
    public void areaCodesComeFromTheServerAndSendingACodeStartsTheCountdown() {
        LoginActivity login = Ui.start(LoginActivity.class, null);
        Ui.click(login, R.id.tv_item_phone_qu);
        DialogFragment picker = (DialogFragment) login.getSupportFragmentManager().findFragmentByTag("LDialog");
        RecyclerView rows = picker.getView().findViewById(R.id.recyclerView);
        assertEquals(5, rows.getAdapter().getItemCount());
        ((View) Ui.withText(rows, "中国香港").getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("中国香港", Ui.text(login, R.id.tv_item_phone_qu));
        assertEquals("+852", Ui.text(login, R.id.tv_item_phone_number));
        assertNull(login.getSupportFragmentManager().findFragmentByTag("LDialog"));

        String mobile = Session.newMobile();
        Ui.type(login, R.id.et_phone, mobile);
        Ui.click(login, R.id.tv_send_code);
        assertTrue(AppTestRunner.SERVER.sentCode(mobile) != null);
        assertFalse(login.findViewById(R.id.tv_send_code).isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals("59 s", Ui.text(login, R.id.tv_send_code));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertTrue(login.findViewById(R.id.tv_send_code).isEnabled());
        assertEquals("重新获取", Ui.text(login, R.id.tv_send_code));
    }

    @Test
    public void emptyPhoneOrCodeOnlyToasts() {
        LoginActivity login = Ui.start(LoginActivity.class, null);
        Ui.click(login, R.id.tv_send_code);
        assertEquals("请输入手机号", Ui.toast());
        assertTrue(login.findViewById(R.id.tv_send_code).isEnabled());
        Ui.click(login, R.id.btn_login);
        assertEquals("请输入手机号", Ui.toast());
        Ui.type(login, R.id.et_phone, Session.newMobile());
        Ui.click(login, R.id.btn_login);
        assertEquals("请输入验证码", Ui.toast());
        Ui.type(login, R.id.et_phone, "123");
        Ui.click(login, R.id.tv_send_code);
        assertEquals("请输入正确的手机号", Ui.toast());
        assertTrue(login.findViewById(R.id.tv_send_code).isEnabled());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(login.isFinishing());
        assertEquals("", Constant.TOKEN);
    }

    @Test
    public void switchingAccountLogsInByPhoneAndRefreshesTheMeTab() {
        MainActivity main = Ui.meTab();
        String guest = Constant.TOKEN;
        Ui.click(main, R.id.rl_quit);
        Intent intent = Ui.next(main);
        assertEquals(0, intent.getIntExtra(LoginActivity.USERBIND, 0));
        LoginActivity login = Ui.start(LoginActivity.class, intent);
        assertEquals(View.VISIBLE, login.findViewById(R.id.rl_invitation).getVisibility());

        String mobile = Session.newMobile();
        enterMobileAndCode(login, mobile);
        Ui.type(login, R.id.et_invitation_code, "10001");
        Ui.click(login, R.id.btn_login);

        assertTrue(login.isFinishing());
        assertNotEquals(guest, Constant.TOKEN);
        assertEquals(Constant.TOKEN, SPUtils.getInstance().getString("token"));
        assertEquals("已使用邀请码10001", Ui.toast());
        assertTrue(Constant.INFO_NEWSEVEN);
        assertEquals(mobile.substring(0, 3) + "****" + mobile.substring(7), Ui.text(main, R.id.tv_gobind));
        String id = Session.post("user/index", "", Constant.TOKEN).getAsJsonObject("data")
                .getAsJsonObject("user").get("user_id").getAsString();
        assertEquals(id, Ui.text(main, R.id.tv_name));
    }

    @Test
    public void wrongCodeOrBindingWithoutTokenToastsTheServerMessageAndStays() {
        LoginActivity login = Ui.start(LoginActivity.class, null);
        String mobile = Session.newMobile();
        enterMobileAndCode(login, mobile);
        int sent = Integer.parseInt(AppTestRunner.SERVER.sentCode(mobile));
        Ui.type(login, R.id.et_code, String.format("%06d", (sent + 1) % 1000000));
        Ui.click(login, R.id.btn_login);
        assertEquals("验证码错误", Ui.toast());
        assertFalse(login.isFinishing());
        assertEquals("", Constant.TOKEN);

        LoginActivity bind = Ui.start(LoginActivity.class, new Intent().putExtra(LoginActivity.USERBIND, 1));
        enterMobileAndCode(bind, mobile);
        Ui.click(bind, R.id.btn_login);
        assertEquals("请先登录", Ui.toast());
        assertFalse(bind.isFinishing());
    }

    @Test
    public void guestBindsAFreePhoneNumber() {
        MainActivity main = Ui.meTab();
        String guest = Constant.TOKEN;
        assertEquals("去绑定", Ui.text(main, R.id.tv_gobind));
        assertTrue(main.findViewById(R.id.rl_bdphone).isClickable());
        Ui.click(main, R.id.rl_bdphone);
        LoginActivity bind = Ui.start(LoginActivity.class, Ui.next(main));
        assertEquals("绑定手机号", Ui.text(bind, R.id.tv_title));
        assertEquals("绑定", Ui.text(bind, R.id.btn_login));
        assertEquals(View.GONE, bind.findViewById(R.id.rl_invitation).getVisibility());
        assertEquals(View.GONE, bind.findViewById(R.id.tv_privacy).getVisibility());

        String mobile = Session.newMobile();
        enterMobileAndCode(bind, mobile);
        Ui.click(bind, R.id.btn_login);
        assertTrue(bind.isFinishing());
        assertEquals(guest, Constant.TOKEN);
        assertEquals(mobile.substring(0, 3) + "****" + mobile.substring(7), Ui.text(main, R.id.tv_gobind));
        assertFalse(main.findViewById(R.id.rl_bdphone).isClickable());
    }

    @Test
    public void bindingAnOwnedNumberAsksFirstThenSwitchesToThatAccount() {
        String owned = Session.newMobile();
        String ownerToken = Session.login(owned);
        SPUtils.getInstance().remove("token");
        Constant.TOKEN = "";
        MainActivity main = Ui.meTab();
        String guest = Constant.TOKEN;
        Ui.click(main, R.id.rl_bdphone);
        LoginActivity bind = Ui.start(LoginActivity.class, Ui.next(main));

        enterMobileAndCode(bind, owned);
        Ui.click(bind, R.id.btn_login);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(Ui.withText(dialog, "该账号已存在，请直接登录") != null);
        Ui.withText(dialog, "取消").performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(bind.isFinishing());
        assertEquals(guest, Constant.TOKEN);

        enterMobileAndCode(bind, owned);
        Ui.click(bind, R.id.btn_login);
        Ui.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        Net.settle();
        assertTrue(bind.isFinishing());
        assertEquals(ownerToken, Constant.TOKEN);
        assertEquals(owned.substring(0, 3) + "****" + owned.substring(7), Ui.text(main, R.id.tv_gobind));
    }

    @Test
    public void loggingIntoAnOldAccountEndsTheNewUserOffer() {
        Constant.INFO_NEWSEVEN = true;
        SPUtils.getInstance().put("info_seven_today", true);
        LoginActivity login = Ui.start(LoginActivity.class, null);
        enterMobileAndCode(login, Session.SEEDED_MOBILE);
        Ui.click(login, R.id.btn_login);
        assertTrue(login.isFinishing());
        assertFalse(Constant.INFO_NEWSEVEN);
        assertFalse(SPUtils.getInstance().getBoolean("info_seven_today", true));
    }

    @Test
    public void agreementOpensTheServersAgreementPage() throws Exception {
        LoginActivity login = Ui.start(LoginActivity.class, null);
        Ui.click(login, R.id.tv_privacy);
        Intent web = Ui.next(login);
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(URLConstans.AGREEMENT, web.getStringExtra(WebViewActivity.URL));
        HttpURLConnection c = (HttpURLConnection) new URL(URLConstans.AGREEMENT).openConnection();
        try (InputStream in = c.getInputStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("用户协议"));
        }
        Ui.click(login, R.id.title_back);
        assertTrue(login.isFinishing());
    }
}
