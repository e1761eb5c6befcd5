/*
 * Drives LoginActivity through its views against the stub server: typing into fields, tapping, and
 * reading back the code the server recorded as sent. Results are checked through Constant.TOKEN,
 * the stored token, toasts, dialogs and the Me tab's labels. Without the USERBIND extra the screen
 * logs in and replaces the token. With USERBIND 1 it binds the phone to the account currently held
 * and keeps that token. Wire.answer stands in for a server reply where a refusal with no data is
 * needed.
 */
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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** J38–J42: area codes, verification code, phone login, binding and the agreement page. */
@RunWith(AppTestRunner.class)
public class LoginTest {

    /**
     * Sets the text directly; no key events are sent.
     */
    private static void type(LoginActivity login, int id, String s) {
        ((TextView) login.findViewById(id)).setText(s);
    }

    /** Enters the mobile, asks the server for a code and types the code it sent. */
    private static void enterMobileAndCode(LoginActivity login, String mobile) {
        // Tapping send makes the app request a code, so sentCode can only be read after the tap.
        type(login, R.id.et_phone, mobile);
        Screens.tap(login, R.id.tv_send_code);
        type(login, R.id.et_code, AppTestRunner.SERVER.sentCode(mobile));
    }

    @Test
    public void areaCodesComeFromTheServerAndSendingACodeStartsTheCountdown() {
        // A null intent starts the screen in login mode.
        LoginActivity login = Screens.start(LoginActivity.class, null).get();
        // The area label opens the picker fragment tagged LDialog; its five rows come from the
        // server.
        Screens.tap(login, R.id.tv_item_phone_qu);
        DialogFragment picker = (DialogFragment) login.getSupportFragmentManager().findFragmentByTag("LDialog");
        RecyclerView rows = picker.getView().findViewById(R.id.recyclerView);
        assertEquals(5, rows.getAdapter().getItemCount());
        ((View) Screens.withText(rows, "中国香港").getParent()).performClick();
        // Runs the work the click posted to the main thread before the label and dismissal are
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("中国香港", Screens.text(login, R.id.tv_item_phone_qu));
        assertEquals("+852", Screens.text(login, R.id.tv_item_phone_number));
        assertNull(login.getSupportFragmentManager().findFragmentByTag("LDialog"));

        String mobile = Session.newMobile();
        type(login, R.id.et_phone, mobile);
        Screens.tap(login, R.id.tv_send_code);
        // A code recorded for the mobile shows the request reached the server.
        assertTrue(AppTestRunner.SERVER.sentCode(mobile) != null);
        assertFalse(login.findViewById(R.id.tv_send_code).isEnabled());
        // The countdown is on the main looper: 1.5 s in it reads 59 s, and 60 s later the button
        // is enabled again with 重新获取.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals("59 s", Screens.text(login, R.id.tv_send_code));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertTrue(login.findViewById(R.id.tv_send_code).isEnabled());
        assertEquals("重新获取", Screens.text(login, R.id.tv_send_code));
    }

    @Test
    public void emptyPhoneOrCodeOnlyToasts() {
        // No empty input may reach the server or log in.
        LoginActivity login = Screens.start(LoginActivity.class, null).get();
        Screens.tap(login, R.id.tv_send_code);
        assertEquals("请输入手机号", Screens.toast());
        assertTrue(login.findViewById(R.id.tv_send_code).isEnabled());
        Screens.tap(login, R.id.btn_login);
        assertEquals("请输入手机号", Screens.toast());
        type(login, R.id.et_phone, Session.newMobile());
        Screens.tap(login, R.id.btn_login);
        assertEquals("请输入验证码", Screens.toast());
        // "123" is too short to be a valid mobile.
        type(login, R.id.et_phone, "123");
        Screens.tap(login, R.id.tv_send_code);
        assertEquals("请输入正确的手机号", Screens.toast());
        assertTrue(login.findViewById(R.id.tv_send_code).isEnabled());
        // No dialog is left showing, the screen stays, and TOKEN stays empty.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(login.isFinishing());
        assertEquals("", Constant.TOKEN);
    }

    @Test
    public void switchingAccountLogsInByPhoneAndRefreshesTheMeTab() {
        // The token the app holds on the Me tab before switching account.
        MainActivity main = Screens.main(R.id.item_more).get();
        String guest = Constant.TOKEN;
        // The quit row opens login mode (USERBIND 0), where the invitation field is shown.
        Screens.tap(main, R.id.rl_quit);
        ActivityController<LoginActivity> c = Screens.follow(LoginActivity.class);
        assertEquals(0, c.getIntent().getIntExtra(LoginActivity.USERBIND, 0));
        LoginActivity login = c.get();
        assertEquals(View.VISIBLE, login.findViewById(R.id.rl_invitation).getVisibility());

        String mobile = Session.newMobile();
        enterMobileAndCode(login, mobile);
        // The invitation code is sent with the login; the success toast names it.
        type(login, R.id.et_invitation_code, "10001");
        Screens.tap(login, R.id.btn_login);

        // Success finishes the screen and saves the new token both in Constant and under key
        // token.
        assertTrue(login.isFinishing());
        assertNotEquals(guest, Constant.TOKEN);
        assertEquals(Constant.TOKEN, SPUtils.getInstance().getString("token"));
        assertEquals("已使用邀请码10001", Screens.toast());
        // Logging into a new account turns the new-user flag on.
        assertTrue(Constant.INFO_NEWSEVEN);
        // The mobile is masked as its first 3 digits, ****, and its last 4: 13900012345 becomes
        // 139****2345.
        assertEquals(mobile.substring(0, 3) + "****" + mobile.substring(7), Screens.text(main, R.id.tv_gobind));
        // The name label shows the user_id the server reports for the new token.
        String id = Session.data("user/index", "", Constant.TOKEN).getAsJsonObject("user").get("user_id").getAsString();
        assertEquals(id, Screens.text(main, R.id.tv_name));
    }

    @Test
    public void wrongCodeOrBindingWithoutTokenToastsTheServerMessageAndStays() {
        LoginActivity login = Screens.start(LoginActivity.class, null).get();
        String mobile = Session.newMobile();
        enterMobileAndCode(login, mobile);
        // sent + 1 mod 1000000, padded to six digits, always differs from the sent code: 999999
        // gives 000000.
        int sent = Integer.parseInt(AppTestRunner.SERVER.sentCode(mobile));
        type(login, R.id.et_code, String.format("%06d", (sent + 1) % 1000000));
        Screens.tap(login, R.id.btn_login);
        assertEquals("验证码错误", Screens.toast());
        assertFalse(login.isFinishing());
        assertEquals("", Constant.TOKEN);

        // Binding needs a logged-in account; with no token the server refuses with 请先登录.
        LoginActivity bind = Screens.start(LoginActivity.class, new Intent().putExtra(LoginActivity.USERBIND, 1)).get();
        enterMobileAndCode(bind, mobile);
        Screens.tap(bind, R.id.btn_login);
        assertEquals("请先登录", Screens.toast());
        assertFalse(bind.isFinishing());
    }

    @Test
    public void aBindingRefusedWithoutDataToastsTheServerMessage() {
        LoginActivity bind = Screens.start(LoginActivity.class, new Intent().putExtra(LoginActivity.USERBIND, 1)).get();
        enterMobileAndCode(bind, Session.newMobile());
        // Set after the code was requested, so only the bind call is answered with the code-0
        // refusal whose data is null.
        Wire.answer("user/bind", Wire.REFUSED);
        Screens.tap(bind, R.id.btn_login);
        assertEquals("服务暂停", Screens.toast());
        assertFalse(bind.isFinishing());
    }

    @Test
    public void guestBindsAFreePhoneNumber() {
        // A guest tab offers 去绑定 on a clickable row.
        MainActivity main = Screens.main(R.id.item_more).get();
        String guest = Constant.TOKEN;
        assertEquals("去绑定", Screens.text(main, R.id.tv_gobind));
        assertTrue(main.findViewById(R.id.rl_bdphone).isClickable());
        Screens.tap(main, R.id.rl_bdphone);
        LoginActivity bind = Screens.follow(LoginActivity.class).get();
        // Bind mode relabels the title and button and hides the invitation and privacy views.
        assertEquals("绑定手机号", Screens.text(bind, R.id.tv_title));
        assertEquals("绑定", Screens.text(bind, R.id.btn_login));
        assertEquals(View.GONE, bind.findViewById(R.id.rl_invitation).getVisibility());
        assertEquals(View.GONE, bind.findViewById(R.id.tv_privacy).getVisibility());

        String mobile = Session.newMobile();
        enterMobileAndCode(bind, mobile);
        Screens.tap(bind, R.id.btn_login);
        // Binding keeps the guest token; the row then shows the masked number and is no longer
        // clickable.
        assertTrue(bind.isFinishing());
        assertEquals(guest, Constant.TOKEN);
        assertEquals(mobile.substring(0, 3) + "****" + mobile.substring(7), Screens.text(main, R.id.tv_gobind));
        assertFalse(main.findViewById(R.id.rl_bdphone).isClickable());
    }

    @Test
    public void bindingAnOwnedNumberAsksFirstThenSwitchesToThatAccount() {
        // Makes an account owning the number, then clears its token from both places so the main
        // screen runs as another account.
        String owned = Session.newMobile();
        String ownerToken = Session.login(owned);
        SPUtils.getInstance().remove("token");
        Constant.TOKEN = "";
        MainActivity main = Screens.main(R.id.item_more).get();
        String guest = Constant.TOKEN;
        Screens.tap(main, R.id.rl_bdphone);
        LoginActivity bind = Screens.follow(LoginActivity.class).get();

        enterMobileAndCode(bind, owned);
        // Binding an owned number asks first; cancelling keeps the screen and the guest token.
        Screens.tap(bind, R.id.btn_login);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(Screens.withText(dialog, "该账号已存在，请直接登录") != null);
        Screens.withText(dialog, "取消").performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(bind.isFinishing());
        assertEquals(guest, Constant.TOKEN);

        // A fresh code is requested; confirming with 确定 switches the app to the owner's token.
        enterMobileAndCode(bind, owned);
        Screens.tap(bind, R.id.btn_login);
        Screens.tap(Screens.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        assertTrue(bind.isFinishing());
        assertEquals(ownerToken, Constant.TOKEN);
        assertEquals(owned.substring(0, 3) + "****" + owned.substring(7), Screens.text(main, R.id.tv_gobind));
    }

    @Test
    public void loggingIntoAnOldAccountEndsTheNewUserOffer() {
        // Sets the new-user flags; logging into the seeded 30-day-old account must clear both.
        Constant.INFO_NEWSEVEN = true;
        SPUtils.getInstance().put("info_seven_today", true);
        LoginActivity login = Screens.start(LoginActivity.class, null).get();
        enterMobileAndCode(login, Session.SEEDED_MOBILE);
        Screens.tap(login, R.id.btn_login);
        assertTrue(login.isFinishing());
        assertFalse(Constant.INFO_NEWSEVEN);
        // Default true means this passes only when false is stored, not when the key is removed.
        assertFalse(SPUtils.getInstance().getBoolean("info_seven_today", true));
    }

    @Test
    public void agreementOpensTheServersAgreementPage() {
        // The privacy link opens URLConstans.AGREEMENT in the web screen; the back button finishes
        // login.
        LoginActivity login = Screens.start(LoginActivity.class, null).get();
        Screens.tap(login, R.id.tv_privacy);
        assertEquals(URLConstans.AGREEMENT, Screens.web());
        Screens.tap(login, R.id.title_back);
        assertTrue(login.isFinishing());
    }
}
