/*
 * Starts MainActivity under Robolectric against the stub reader server and checks what the
 * start-up does. It covers the guest or saved token, the reinstall redirect, the welfare and
 * interstitial dialogs, the update prompts and download, the tabs, double back, the refresh on
 * return, and a 401. start() writes both first-launch flags before each start, so only j02 takes
 * the first-launch path. shown() reads Robolectric's list of shown dialogs. The tests share
 * process-wide state: SPUtils preferences, the static Constant.TOKEN and Constant.MIMEI, and the
 * download folder. The tests run in name order, and the two j05 tests rely on that order.
 */
package com.home.myapplication.shelf;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;

import com.blankj.utilcode.util.SPUtils;
import com.flyco.dialog.widget.MaterialDialog;
import com.home.myapplication.R;
import com.home.myapplication.Screens;
import com.home.myapplication.Session;
import com.home.myapplication.api.URLConstans;
import com.home.myapplication.app.App;
import com.home.myapplication.constants.Constant;
import com.home.myapplication.testing.AppTestRunner;
import com.home.myapplication.ui.activity.DetailsActivity;
import com.home.myapplication.ui.activity.LoginActivity;
import com.home.myapplication.ui.activity.MainActivity;
import com.home.myapplication.ui.activity.WebViewActivity;
import com.home.myapplication.ui.dialog.DialogForceUpdateView;
import com.home.myapplication.ui.dialog.DialogNewsWelfareView;
import com.home.myapplication.ui.dialog.DialogUpdateApk;
import com.home.myapplication.ui.fragment.BookShelfFragment;
import com.home.myapplication.ui.fragment.ChoicenessFragment;
import com.home.myapplication.ui.fragment.RankingFragment;
import com.home.myapplication.ui.read.ReadActivity;
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;

import org.greenrobot.eventbus.EventBus;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** The launcher screen: start-up requests and prompts, tabs, back, return, forced re-login (J01–J09). */
@RunWith(AppTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@Config(qualifiers = "w360dp-h2400dp")
public class StartupTest {

    /**
     * The Robolectric application. j01 casts it to App to rerun onCreate, and j05 edits its
     * shadowed package info to fake an older installed version.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** A start of the installed app that has launched before (no first-launch redirect, update check on). */
    private static ActivityController<MainActivity> start() {
        // Both keys are set, one through the constant and one as a literal. j02 removes only
        // EB_FIRSTAPP and then expects the reader to open.
        SPUtils.getInstance().put(Constant.EB_FIRSTAPP, true);
        SPUtils.getInstance().put("first_app", true);
        return Screens.main(0);
    }

    /**
     * ShadowDialog.getShownDialogs keeps each dialog shown since the last reset, including dialogs
     * of an earlier start in the same test. The type and isShowing filter keeps only live dialogs
     * of the asked type, in the order they were shown.
     */
    private static <D extends Dialog> List<D> shown(Class<D> type) {
        List<D> list = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(d) && d.isShowing()) {
                list.add(type.cast(d));
            }
        }
        return list;
    }

    /**
     * Reads the sign-entry label. The tests expect "新人福利" for a new guest and "签到" once the
     * account is old or the entry was changed.
     */
    private static String title(MainActivity a) {
        return Screens.text(a, com.hwly.cwgpro.R.id.title_sign);
    }

    @Test
    public void j01_firstStartLogsInByUuidAndANextStartKeepsTheSavedToken() {
        MainActivity a = start().get();
        // The start-up's uuid login leaves the guest token in the static field. The next line
        // checks it is not the empty string, and the line after checks it was also saved under
        // SP_TOKEN.
        String guest = Constant.TOKEN;
        assertFalse(guest.isEmpty());
        assertEquals(guest, SPUtils.getInstance().getString(Constant.SP_TOKEN));
        // A code of 1 from user/index shows the stub server accepts the guest token.
        assertEquals(1, Session.post("user/index", "", guest).get("code").getAsInt());
        assertEquals("新人福利", title(a)); // home/init ran for the new guest

        // The next start after a phone login: the process restores the saved token and home/init uses it.
        String phone = Session.login(Session.SEEDED_MOBILE);
        // Clearing the in-memory token first means the equality below can only hold if
        // App.onCreate restored the token from the saved preference.
        Constant.TOKEN = "";
        ((App) app).onCreate();
        // A new device id after onCreate means the following start cannot simply reuse the earlier
        // uuid guest. The token staying equal to the phone token and the "签到" label show that
        // home/init ran with the saved token.
        Constant.MIMEI = "device-" + System.nanoTime();
        assertEquals(phone, Constant.TOKEN);
        a = start().get();
        assertEquals(phone, Constant.TOKEN);
        assertEquals("签到", title(a)); // the 30-day-old account, not a new guest
    }

    @Test
    public void j02_aReinstallOpensTheReaderAtTheLastChapterOnce() {
        // Logs in the uuid guest for the current device id directly on the server and records a
        // read of chapter 302 of book 3. The first start should then find it.
        String guest = Session.data("user/login/uuid", "uuid=" + Constant.MIMEI, null).get("token").getAsString();
        Session.post("book/chapter/read", "bookid=3&chapterid=302", guest); // read before the reinstall

        // With EB_FIRSTAPP gone but "first_app" still set, the start below is treated as a first
        // launch on a device that read before.
        SPUtils.getInstance().remove(Constant.EB_FIRSTAPP);
        Screens.main(0);
        Intent read = Screens.next(ReadActivity.class);
        assertEquals(3, read.getIntExtra("bookid", 0));
        assertEquals(302, read.getIntExtra("chpaterid", 0));

        // A second start queues no screen, so the redirect to the last chapter happens only once.
        Screens.main(0);
        assertNull(Screens.next());
    }

    @Test
    public void j03_newUserGetsTheWelfareDialogAndLabelUntilTheEntryIsChanged() {
        MainActivity a = start().get();
        assertEquals("新人福利", title(a));
        List<DialogNewsWelfareView> dialogs = shown(DialogNewsWelfareView.class);
        assertEquals(2, dialogs.size()); // the welfare dialog and the start-up interstitial
        for (DialogNewsWelfareView d : dialogs) {
            // Each cover tap queues an intent. The loop below drains the queue until
            // Screens.next() returns null and collects the URL extra, which is null for an intent
            // without one. So the check uses contains rather than an exact list.
            Screens.tap(d.findViewById(R.id.iv_cover));
        }
        List<String> urls = new ArrayList<>();
        Intent i;
        while ((i = Screens.next()) != null) {
            urls.add(i.getStringExtra(WebViewActivity.URL));
        }
        assertTrue(urls.toString(), urls.contains(URLConstans.ACTNEWUSER));

        // Once the H5 page changed the entry icon, neither the label nor the dialog shows.
        ShadowDialog.reset();
        // With this flag set, the label switches to "签到" and only the interstitial, a single
        // DialogNewsWelfareView, is still shown.
        SPUtils.getInstance().put("info_seven_today", true);
        ActivityController<MainActivity> c = Screens.main(0);
        assertEquals("签到", title(c.get()));
        assertEquals(1, shown(DialogNewsWelfareView.class).size());
    }

    @Test
    public void j04_startupInterstitialOpensItsBook() {
        Session.login(Session.SEEDED_MOBILE); // 30 days old: no welfare dialog, only the interstitial
        start();
        List<DialogNewsWelfareView> dialogs = shown(DialogNewsWelfareView.class);
        assertEquals(1, dialogs.size());
        Screens.tap(dialogs.get(0).findViewById(R.id.iv_cover));
        // The interstitial's cover opens DetailsActivity for book 2 and dismisses the dialog it
        // belongs to.
        assertEquals(2, Screens.next(DetailsActivity.class).getIntExtra("bookid", 0));
        assertFalse(dialogs.get(0).isShowing());
    }

    @Test
    public void j05_updatePromptsDownloadAndInstall() throws Exception {
        // A fresh phone account, so no welfare dialog is expected and only the version decides the
        // prompts.
        Session.login(Session.newMobile());
        // The default start (this app's own version) is not offered anything.
        start();
        assertTrue(shown(MaterialDialog.class).isEmpty());
        assertTrue(shown(DialogForceUpdateView.class).isEmpty());

        // An older install gets the optional prompt; cancel closes it.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "0.9.5";
        start();
        MaterialDialog optional = shown(MaterialDialog.class).get(0);
        View content = optional.getWindow().getDecorView();
        assertNotNull(Screens.withText(content, "1. 书架支持批量删除\n2. 修复已知问题"));
        Screens.tap(Screens.withText(content, "取消"));
        assertFalse(optional.isShowing());

        // Below the minimum version the prompt cannot be dismissed.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "0.8";
        start();
        DialogForceUpdateView force = shown(DialogForceUpdateView.class).get(0);
        assertFalse(shadowOf(force).isCancelable());

        // A download that cannot be written (the target is taken by a folder) ends in the error toast.
        File apk = new File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "cwg.apk");
        // mkdirs must return true, so the path must not exist yet.
        // j05_aNewScreenShowsTheDownloadOnItself, which sorts first, deletes its own folder for
        // this reason.
        assertTrue(apk.mkdirs());
        Screens.tap(force.findViewById(R.id.tv_dialog_save));
        // Lets the background download run to its end before the toast and the intent queue are
        // read.
        Screens.settle();
        assertEquals("下载失败", Screens.toast());
        assertNull(Screens.next());
        // Removing the folder frees the path, so the next tap can write the file.
        assertTrue(apk.delete());

        Screens.tap(force.findViewById(R.id.tv_dialog_save));
        Screens.settle();
        DialogUpdateApk progress = (DialogUpdateApk) ShadowDialog.getLatestDialog();
        // The progress dialog reached "100 %" and was then dismissed before the install intent was
        // queued.
        assertEquals("100 %", Screens.text(progress.getWindow().getDecorView(), R.id.tv_dialog_pro));
        assertFalse(progress.isShowing());
        Intent install = Screens.next();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // Fetches the same file straight from the stub server and compares it byte for byte with
        // the downloaded copy.
        try (InputStream served = new URL(AppTestRunner.SERVER.baseUrl() + "apk/reader-1.0.0.apk").openStream()) {
            assertArrayEquals(served.readAllBytes(), Files.readAllBytes(apk.toPath()));
        }
        // A second tap installs the downloaded file at once.
        Screens.tap(force.findViewById(R.id.tv_dialog_save));
        assertEquals(Intent.ACTION_VIEW, Screens.next().getAction());
    }

    @Test
    public void j05_aNewScreenShowsTheDownloadOnItself() {
        // The older version makes each start in this test show the optional update prompt.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "0.9.5";
        File apk = new File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "cwg.apk");
        // Every download fails here, so none is kept (the names order this before j05_updatePromptsDownloadAndInstall).
        assertTrue(apk.mkdirs());
        ActivityController<MainActivity> old = start();
        // "立即更新" starts a download that fails on the folder at the target path and ends in the
        // error toast.
        Screens.tap(Screens.withText(shown(MaterialDialog.class).get(0).getWindow().getDecorView(), "立即更新"));
        assertEquals("下载失败", Screens.toast());
        // The old screen's dialog stays in ShadowDialog's list after destroy. That is why the new
        // screen's prompt is taken at index 1 below.
        old.pause().stop().destroy();

        MainActivity now = start().get();
        Screens.tap(Screens.withText(shown(MaterialDialog.class).get(1).getWindow().getDecorView(), "立即更新"));
        // The progress dialog's context unwraps to the new MainActivity, so the download shows on
        // the screen that is alive, not the destroyed one.
        assertEquals(now, ((ContextWrapper) ShadowDialog.getLatestDialog().getContext()).getBaseContext());
        assertEquals("下载失败", Screens.toast());
        // Leaves the download path free so that the test sorted next can create its own folder
        // there.
        assertTrue(apk.delete());
    }

    @Test
    public void j06_tabsAreKeptAndTheTabEventSwitches() {
        MainActivity a = start().get();
        BottomNavigationViewEx nav = a.findViewById(R.id.bottom_navigation);
        // The tags are the ones the screen uses when it adds its tab fragments. The shelf is the
        // first tab, shown on start.
        BookShelfFragment shelf = (BookShelfFragment) a.getSupportFragmentManager().findFragmentByTag("BookShelfFragment");
        // Switching tabs hides the shelf instead of removing it. The last line of this test checks
        // that the same shelf instance comes back.
        Screens.tap(a, R.id.item_lib);
        ChoicenessFragment choice = (ChoicenessFragment) a.getSupportFragmentManager().findFragmentByTag("ChoicenessFragment");
        assertTrue(choice.isVisible());
        assertTrue(shelf.isHidden());

        // A string-array event whose first element is "主页Tab选中" selects the tab at index 2,
        // item_find. The RankingFragment is added and the current tab is hidden.
        EventBus.getDefault().post(new String[]{"主页Tab选中", "2"});
        Screens.settle();
        assertEquals(R.id.item_find, nav.getSelectedItemId());
        assertTrue(a.getSupportFragmentManager().findFragmentByTag("RankingFragment") instanceof RankingFragment);
        assertTrue(choice.isHidden());

        Screens.tap(a, R.id.item_news);
        assertTrue(shelf.isVisible());
        assertEquals(shelf, a.getSupportFragmentManager().findFragmentByTag("BookShelfFragment"));
    }

    @Test
    public void j06_aRecreatedScreenKeepsOneFragmentATab() {
        // recreate() rebuilds the activity from saved state, so the fragment manager already holds
        // the fragments restored for the shelf and library tabs.
        ActivityController<MainActivity> c = start();
        Screens.tap(c.get(), R.id.item_lib);
        c.recreate();
        Screens.settle();
        Screens.tap(c.get(), R.id.item_find);
        // Both restored fragments must be hidden after switching to item_find, which holds only if
        // the screen works with the restored instances under these tags.
        for (String tag : new String[]{"BookShelfFragment", "ChoicenessFragment"}) {
            assertTrue(tag, c.get().getSupportFragmentManager().findFragmentByTag(tag).isHidden());
        }
    }

    @Test
    public void j07_backTwiceWithinTwoSecondsExits() throws InterruptedException {
        MainActivity a = start().get();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back press is consumed and only shows the hint toast.
        assertTrue(a.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals("再按一次退出", Screens.toast());
        // The presses are at about 0 s and 2.1 s, more than two seconds apart, so the second press
        // still only shows the toast. The third, at about 3.6 s, is 1.5 s after the second and
        // finishes the screen.
        Thread.sleep(2100);
        assertTrue(a.onKeyDown(KeyEvent.KEYCODE_BACK, back)); // too late: the toast again
        assertFalse(a.isFinishing());
        Thread.sleep(1500);
        a.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(a.isFinishing());
        // Exiting also empties App's list of open activities.
        assertTrue(App.activityList.isEmpty());
    }

    @Test
    public void j08_comingBackRefreshesShelfAndMe() {
        ActivityController<MainActivity> c = start();
        MainActivity a = c.get();
        Screens.tap(a, R.id.item_more);
        // On the "me" tab, a guest without a phone sees "去绑定".
        assertNotNull(Screens.withText(a.findViewById(R.id.fragment), "去绑定"));

        // Meanwhile (another screen) the guest binds a phone, takes a book and drops the new-user entry.
        String mobile = Session.newMobile();
        Session.post("user/vcode", "mobile=" + mobile + "&pre=86", null);
        // Binding needs the code the stub server recorded for the vcode request just above. Both
        // calls carry the guest's own token.
        Session.post("user/bind", "mobile=" + mobile + "&vcode=" + AppTestRunner.SERVER.sentCode(mobile), Constant.TOKEN);
        Session.post("user/bookshelf/add", "bookid=5", Constant.TOKEN);
        SPUtils.getInstance().put("info_seven_today", true);

        // Drives the lifecycle of coming back from another screen. settle then lets the refresh
        // requests finish before the checks.
        c.pause().stop().restart().start().resume();
        Screens.settle();
        assertEquals("签到", title(a));
        // The phone is masked as the first three digits, four stars, then everything from index 7.
        // For example, 13800000000 becomes 138****0000.
        assertNotNull(Screens.withText(a.findViewById(R.id.fragment), mobile.substring(0, 3) + "****" + mobile.substring(7)));
        Screens.tap(a, R.id.item_news);
        Screens.settle();
        // The shelf tab now lists the book added on the server above.
        assertNotNull(Screens.withText(a.findViewById(R.id.fragment), "花开有时"));
    }

    @Test
    public void j09_a401ClearsTheTokenAndOpensLogin() {
        // The stale token is both saved and in memory. The start's request gets a 401, which must
        // empty both, open LoginActivity and show the expired-login toast.
        SPUtils.getInstance().put(Constant.SP_TOKEN, "expired-token");
        Constant.TOKEN = "expired-token";
        start();
        assertEquals("", Constant.TOKEN);
        assertEquals("", SPUtils.getInstance().getString(Constant.SP_TOKEN));
        Screens.next(LoginActivity.class);
        assertEquals("登录已失效，请重新登录", Screens.toast());
    }
}
