/*
 * Keeps one greenDAO session over the reader database for the whole process. init builds it from
 * the application context and opens the database for writing at once. getInstance returns null
 * until init has run. Each later init call replaces the instance and opens a new session.
 */
package com.home.myapplication.mode.db;

import android.content.Context;

import com.home.myapplication.mode.gen.DaoMaster;
import com.home.myapplication.mode.gen.DaoSession;

/**
 * 数据库（阅读记录）：单例，App 启动时打开 reader.db，整个进程共用一个 DaoSession。
 */
public class DaoDbHelper {
    private static final String DB_NAME = "reader.db";

    private static DaoDbHelper sInstance;
    private final DaoSession mSession;

    private DaoDbHelper(Context context) {
        DaoMaster.DevOpenHelper openHelper = new DaoMaster.DevOpenHelper(context, DB_NAME, null);
        mSession = new DaoMaster(openHelper.getWritableDb()).newSession();
    }

    /**
     * Opens the database for this application; App.onCreate calls it once per process start.
     */
    public static synchronized void init(Context context) {
        // The application context keeps the static instance from holding an Activity.
        sInstance = new DaoDbHelper(context.getApplicationContext());
    }

    public static synchronized DaoDbHelper getInstance() {
        return sInstance;
    }

    public DaoSession getSession() {
        return mSession;
    }
}
