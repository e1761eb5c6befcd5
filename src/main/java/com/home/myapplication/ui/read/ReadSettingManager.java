/*
 * A lazily created singleton that reads and writes the reader's text size, page mode, background
 * theme and night mode, one key each, in SPUtils' default preferences. Nothing is kept in fields,
 * so each getter reads preferences again and sees the value a setter has just written.
 */
package com.home.myapplication.ui.read;

import com.blankj.utilcode.util.SPUtils;

/**
 * 阅读设置（字体大小、翻页模式、背景、夜间模式），保存在 SharedPreferences 中
 */
public class ReadSettingManager {

    private static final String SHARED_READ_TEXT_SIZE = "shared_read_text_size";
    private static final String SHARED_READ_PAGE_MODE = "shared_read_page_mode";
    private static final String SHARED_READ_BG = "shared_read_bg";
    private static final String SHARED_READ_NIGHT_MODE = "shared_read_night_mode";

    // 默认字体大小（sp）
    private static final int DEFAULT_TEXT_SIZE = 16;

    /**
     * volatile lets the double-checked locking in getInstance hand a fully built instance to other
     * threads.
     */
    private static volatile ReadSettingManager sInstance;

    public static ReadSettingManager getInstance() {
        // The outer check skips the lock once an instance exists. The inner one stops two threads
        // that both saw null from creating two instances.
        if (sInstance == null) {
            synchronized (ReadSettingManager.class) {
                if (sInstance == null) {
                    sInstance = new ReadSettingManager();
                }
            }
        }
        return sInstance;
    }

    private ReadSettingManager() {
    }

    public int getTextSize() {
        // Returns 16 when nothing has been stored. There is no range check, so any int passed to
        // setTextSize comes back unchanged.
        return SPUtils.getInstance().getInt(SHARED_READ_TEXT_SIZE, DEFAULT_TEXT_SIZE);
    }

    public void setTextSize(int textSize) {
        SPUtils.getInstance().put(SHARED_READ_TEXT_SIZE, textSize);
    }

    public int getPageMode() {
        // Defaults to 0, like the background theme below.
        return SPUtils.getInstance().getInt(SHARED_READ_PAGE_MODE, 0);
    }

    public void setPageMode(int mode) {
        SPUtils.getInstance().put(SHARED_READ_PAGE_MODE, mode);
    }

    //背景 0-3
    public int getReadBgTheme() {
        return SPUtils.getInstance().getInt(SHARED_READ_BG, 0);
    }

    public void setReadBackground(int theme) {
        SPUtils.getInstance().put(SHARED_READ_BG, theme);
    }

    public boolean isNightMode() {
        return SPUtils.getInstance().getBoolean(SHARED_READ_NIGHT_MODE, false);
    }

    public void setNightMode(boolean isNight) {
        SPUtils.getInstance().put(SHARED_READ_NIGHT_MODE, isNight);
    }
}
