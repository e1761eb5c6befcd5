/*
 * Checks reader settings that must survive closing and reopening ReadActivity: the font size with
 * its lower and upper bounds, the background swatch, and night mode. It also covers the bookshelf
 * toggle in the reader's bottom bar and the battery level in the footer. Settings are read through
 * ReadSettingManager, SPUtils and Constant.THEMETYPE. The server's shelf is read through Session.
 * The swatch helper reaches into the rv_bg list, whose adapter rows are the background choices.
 */
package com.home.myapplication.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.blankj.utilcode.util.SPUtils;
import com.home.myapplication.R;
import com.home.myapplication.Screens;
import com.home.myapplication.Session;
import com.home.myapplication.constants.Constant;
import com.home.myapplication.mode.bean.ReadBgBean;
import com.home.myapplication.testing.AppTestRunner;
import com.home.myapplication.ui.activity.LoginActivity;
import com.home.myapplication.ui.adapter.ReadBgAdapter;
import com.home.myapplication.ui.read.ReadSettingManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** J53 reader settings, J54 the shelf toggle, J61 the battery in the footer. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SettingsTest {

    @Test
    public void theFontSizeStaysWithinItsBoundsAndIsKeptForTheNextOpening() {
        Session.login(Session.newMobile());
        Reader r = Reader.open(1, 101);
        int pagesBefore = r.pageCount();
        // Each click raises the size by 1 from wherever it starts; the assertion that follows
        // proves the loop ends at 26.
        for (int size = ReadSettingManager.getInstance().getTextSize(); size < 26; size++) r.click(R.id.tv_word_jia);
        assertEquals(26, ReadSettingManager.getInstance().getTextSize());
        // 26 is the upper bound. Another click shows a toast and leaves the size unchanged.
        r.click(R.id.tv_word_jia);
        assertEquals("该配眼镜了", Screens.toast());
        assertEquals(26, ReadSettingManager.getInstance().getTextSize());
        int pagesAt26 = r.pageCount();
        // A larger font fits less text on each page, so the same chapter needs more pages.
        assertTrue(pagesAt26 > pagesBefore);
        r.close();

        Reader again = Reader.open(1, 101);
        // The same page count after reopening shows that the size of 26 was kept.
        assertEquals(pagesAt26, again.pageCount());
        // Fourteen clicks, for sizes 25 down to 12, take 26 to 12. The fifteenth click hits the
        // lower bound and shows the minimum toast.
        for (int size = 25; size >= 12; size--) again.click(R.id.tv_word_jian);
        again.click(R.id.tv_word_jian);
        assertEquals("字体已经最小了", Screens.toast());
        assertEquals(12, ReadSettingManager.getInstance().getTextSize());
    }

    @Test
    public void backgroundsAreRefusedInNightModeAndBothAreKept() {
        Session.login(Session.newMobile());
        Reader r = Reader.open(3, 301);
        r.tap(r.view.getWidth() / 2, r.view.getHeight() / 2);
        r.click(R.id.tv_btm_setting);
        // The main looper is advanced 500 ms so the settings panel's delayed work runs before its
        // visibility is checked.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        assertEquals(View.VISIBLE, r.activity.findViewById(R.id.ll_setting).getVisibility());
        swatch(r, 2).performClick();
        assertEquals(2, ReadSettingManager.getInstance().getReadBgTheme());

        r.click(R.id.tv_btm_night);
        assertEquals("日间", Screens.text(r.activity, R.id.tv_btm_night));
        assertEquals(1, SPUtils.getInstance().getInt("themetype"));
        // In night mode a swatch tap is refused with a toast, and the chosen background stays at
        // 2.
        swatch(r, 0).performClick();
        assertEquals("夜间模式不能切换背景颜色", Screens.toast());
        assertEquals(2, ReadSettingManager.getInstance().getReadBgTheme());
        r.close();

        Reader again = Reader.open(3, 301);
        assertTrue(ReadSettingManager.getInstance().isNightMode());
        assertEquals("日间", Screens.text(again.activity, R.id.tv_btm_night));
        // After reopening, swatch 2 is still marked as chosen in the adapter's data, even though
        // night mode is on.
        assertTrue(((ReadBgBean) ((ReadBgAdapter) ((RecyclerView) again.activity.findViewById(R.id.rv_bg)).getAdapter())
                .getData().get(2)).isOpt());
        again.click(R.id.tv_btm_night);
        // Leaving night mode resets Constant.THEMETYPE to 0.
        assertEquals(0, Constant.THEMETYPE);
        assertFalse(ReadSettingManager.getInstance().isNightMode());
    }

    @Test
    public void theShelfButtonAddsAndRemovesTheBookOrAsksForLogin() {
        String token = Session.login(Session.newMobile());
        Reader r = Reader.open(1, 101);
        r.click(R.id.tv_btm_bookshelf);
        assertEquals("已加入书架", Screens.toast());
        assertEquals("已在书架", Screens.text(r.activity, R.id.tv_btm_bookshelf));
        assertTrue(onShelf(token));
        r.click(R.id.tv_btm_bookshelf);
        assertEquals("加入书架", Screens.text(r.activity, R.id.tv_btm_bookshelf));
        assertFalse(onShelf(token));

        // With an empty token the shelf button sends the user to login instead.
        Constant.TOKEN = "";
        r.click(R.id.tv_btm_bookshelf);
        Screens.next(LoginActivity.class);
    }

    @Test
    public void theBatteryBroadcastReachesTheFooter() {
        Session.login(Session.newMobile());
        Reader r = Reader.open(3, 301);
        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 57));
        // Idling the main looper delivers the broadcast to the reader's receiver. The level is
        // then read from the loader's mBatteryLevel field by reflection.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(57, Reader.field(r.loader, "mBatteryLevel"));
    }

    /**
     * The match includes the trailing comma, so ids that merely start with 1, such as 10, do not
     * count.
     */
    private static boolean onShelf(String token) {
        return Session.data("user/bookshelf", "", token).getAsJsonArray("bookshelf")
                .toString().contains("\"book_id\":1,");
    }

    /**
     * This is the item view of background row i in the settings panel; the row must already have a
     * view holder.
     */
    private static android.view.View swatch(Reader r, int i) {
        return ((RecyclerView) r.activity.findViewById(R.id.rv_bg)).findViewHolderForAdapterPosition(i).itemView;
    }
}
