/*
 * Stores the chosen UI language as an int in a private preferences file; getSelectLanguage returns
 * 0 when nothing has been saved.
 */
package com.home.myapplication.utils;

import android.content.Context;
import android.content.SharedPreferences;

//语言设置：0 跟随系统，1 简体中文，2 繁体中文，3 English
public class SPUtil {
    private final SharedPreferences sp;

    private SPUtil(Context context) {
        sp = context.getSharedPreferences("language_setting", Context.MODE_PRIVATE);
    }

    //系统会缓存 SharedPreferences，每次按传入的 Context 取，不留旧的 Context
    public static SPUtil getInstance(Context context) {
        return new SPUtil(context);
    }

    public void saveLanguage(int index) {
        // apply writes to disk asynchronously, but the next read sees the new value at once.
        sp.edit().putInt("language_select", index).apply();
    }

    public int getSelectLanguage() {
        return sp.getInt("language_select", 0);
    }
}
