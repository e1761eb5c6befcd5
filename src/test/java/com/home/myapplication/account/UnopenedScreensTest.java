/*
 * Starts three screens directly and checks what each one shows and what each tap launches. The
 * helper opens reduces a tap to one comparable string, so every navigation check is a single
 * assertEquals. The account test first logs in a fresh user and recharges VIP time on the stub
 * server, so the header is checked against that server's user record. It then walks the rows,
 * flips night mode, and logs out to see the rows send the user to login. The language test saves
 * English and restarts the main screen with it, and the bound-phone test only checks that the
 * screen opens.
 */
package com.home.myapplication.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonObject;
import com.home.myapplication.Net;
import com.home.myapplication.R;
import com.home.myapplication.Screens;
import com.home.myapplication.Session;
import com.home.myapplication.api.URLConstans;
import com.home.myapplication.constants.Constant;
import com.home.myapplication.testing.AppTestRunner;
import com.home.myapplication.ui.activity.BoundPhoneActivity;
import com.home.myapplication.ui.activity.LanguageCutActivity;
import com.home.myapplication.ui.activity.MainActivity;
import com.home.myapplication.ui.activity.WebViewActivity;
import com.home.myapplication.ui.fragment.AccountFragment;
import com.home.myapplication.utils.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;

/** The screens nothing in the app opens, started directly: AccountFragment, LanguageCutActivity, BoundPhoneActivity. */
@RunWith(AppTestRunner.class)
public class UnopenedScreensTest {

    /** What a tap on view v starts: the screen's class, then the web page if any. */
    private static String opens(View v) {
        // Screens.next returns the intent that this tap started, so each call consumes exactly one
        // launch.
        Screens.tap(v);
        Intent i = Screens.next();
        String url = i.getStringExtra(WebViewActivity.URL);
        // The regex drops everything up to the last dot, so ".ui.activity.WebViewActivity" becomes
        // "WebViewActivity". The URL is appended after a space only when the WebViewActivity.URL
        // extra is present.
        return i.getComponent().getShortClassName().replaceAll(".*\\.", "") + (url == null ? "" : " " + url);
    }

    @Test
    public void accountFragmentShowsTheAccountOpensItsRowsAndLogsOut() {
        String token = Session.login(Session.newMobile());
        Session.post("user/vip/recharge", "minutes=30", token);
        JsonObject user = Session.data("user/index", "", token).getAsJsonObject("user");
        // A bare AppCompatActivity hosts the fragment, so the only content on screen is the
        // fragment's own view.
        AppCompatActivity host = Screens.start(AppCompatActivity.class, null).get();
        AccountFragment account = AccountFragment.newInstance();
        // commitNow attaches the fragment synchronously, so account.getView() is non-null two
        // lines later.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, account).commitNow();
        // Lets the fragment's user-info request finish before any of its text is read.
        Net.settle();
        View root = account.getView();
        assertEquals(user.get("user_id").getAsString(), Screens.text(root, R.id.tv_user_name));
        assertEquals("到期时间：" + user.get("user_vip_expired").getAsString(), Screens.text(root, R.id.tv_user_viptime));
        assertEquals("0", Screens.text(root, R.id.tv_readbi_num));
        assertEquals("1", Screens.text(root, R.id.tv_book_num));
        assertEquals(View.GONE, root.findViewById(R.id.tv_no_login).getVisibility());

        // Entries follow the recycler's row order. The null at index 4 is the night-mode switch
        // row, which launches nothing and is checked on its own below.
        String[] rows = {"DealHistoryActivity", "BookRollActivity", "ReadSubscriptActivity", "ReadHistoryActivity", null,
                "WebViewActivity " + URLConstans.ABOUTUS, "WebViewActivity " + URLConstans.COMPLAINTS, "LanguageCutActivity"};
        // Comparing the count first makes an extra or missing row fail before the loop taps the
        // wrong one.
        assertEquals(rows.length, Screens.rows(root, R.id.recyclerView));
        for (int i = 0; i < rows.length; i++) {
            if (rows[i] != null) {
                assertEquals(rows[i], opens(Screens.row(root, R.id.recyclerView, i)));
            }
        }
        View night = Screens.row(root, R.id.recyclerView, 4);
        assertEquals("夜间模式", Screens.text(night, R.id.tv_item_account));
        night.findViewById(R.id.sw_swtich).performClick();
        // The switch has to update both the stored "themetype" preference and the in-memory
        // Constant.THEMETYPE.
        assertEquals(1, SPUtils.getInstance().getInt("themetype"));
        assertEquals(1, Constant.THEMETYPE);
        assertEquals("WebViewActivity " + URLConstans.ACTSIGN, opens(root.findViewById(R.id.title_sign)));
        assertEquals("WebViewActivity " + URLConstans.RECHARGE, opens(root.findViewById(R.id.btn_go_recharge)));
        assertEquals("WebViewActivity " + URLConstans.RECHARGEMEMBER, opens(root.findViewById(R.id.rl_vip)));

        // Logging out must clear both the in-memory token and the stored one, and must swap the
        // logged-in header for tv_no_login.
        Screens.tap(root.findViewById(R.id.btn_out_login));
        assertEquals("", Constant.TOKEN);
        assertFalse(SPUtils.getInstance().contains("token"));
        assertEquals(View.VISIBLE, root.findViewById(R.id.tv_no_login).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.rl_login).getVisibility());
        assertEquals("0", Screens.text(root, R.id.tv_book_num));
        // Once logged out, the first row and the no-login label both lead to LoginActivity instead
        // of their own screens.
        assertEquals("LoginActivity", opens(Screens.row(root, R.id.recyclerView, 0)));
        assertEquals("LoginActivity", opens(root.findViewById(R.id.tv_no_login)));
    }

    @Test
    public void languageChoiceIsSavedAndMainActivityRestartsInIt() {
        LanguageCutActivity languages = Screens.start(LanguageCutActivity.class, null).get();
        View root = languages.getWindow().getDecorView();
        assertEquals(4, Screens.rows(root, R.id.recyclerView));
        // Row 0 carries the visible check mark at first, and row 3 (English) does not.
        assertEquals(View.VISIBLE, Screens.row(root, R.id.recyclerView, 0).findViewById(R.id.iv_item_yuyan).getVisibility());
        assertEquals(View.GONE, Screens.row(root, R.id.recyclerView, 3).findViewById(R.id.iv_item_yuyan).getVisibility());

        View english = Screens.row(root, R.id.recyclerView, 3);
        assertEquals("English", Screens.text(english, R.id.tv_item_yuyan));
        english.performClick();
        // Index 3, the English row's position, is what gets saved.
        assertEquals(3, SPUtil.getInstance(languages).getSelectLanguage());
        Intent restart = Screens.next();
        // The flags must be exactly NEW_TASK|CLEAR_TASK, so the restart replaces the whole task.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.getFlags());
        MainActivity main = Screens.start(MainActivity.class, restart).get();
        // Starting MainActivity with the captured intent shows that the saved choice reaches its
        // resource configuration as "en".
        assertEquals("en", main.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    @Test
    public void boundPhoneScreenStartsWithItsTitleBar() {
        BoundPhoneActivity bound = Screens.start(BoundPhoneActivity.class, null).get();
        assertTrue(bound.findViewById(R.id.title_back).isShown());
        assertFalse(bound.isFinishing());
    }
}
