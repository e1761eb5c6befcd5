/*
 * Builds a Context whose resources use the language saved through SPUtil, and returns the given
 * Context unchanged when the saved choice follows the system.
 */
package com.home.myapplication.utils;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

//多语言：按 SPUtil 保存的选择给 Context 换语言
public class LocalManageUtil {

    public static Context setLocal(Context context) {
        Locale locale;
        switch (SPUtil.getInstance(context).getSelectLanguage()) {
            case 1:
                locale = Locale.SIMPLIFIED_CHINESE;
                break;
            case 2:
                locale = Locale.TRADITIONAL_CHINESE;
                break;
            case 3:
                locale = Locale.ENGLISH;
                break;
            // Choice 0, and any value outside 1 to 3, returns the same Context, so the system
            // locale stays in effect.
            default://跟随系统
                return context;
        }
        // Copies the current configuration so that the passed Context's own configuration is not
        // changed.
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.setLocale(locale);
        return context.createConfigurationContext(config);
    }
}
