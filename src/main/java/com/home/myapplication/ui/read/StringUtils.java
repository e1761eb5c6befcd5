/*
 * String helpers for the reader: one widens ASCII text to full-width forms, the other formats a
 * millisecond timestamp.
 */
package com.home.myapplication.ui.read;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 阅读页用到的字符串工具
 */
public class StringUtils {

    /**
     * 半角转全角（空格转为全角空格，其余可见 ASCII 字符转为对应的全角字符）
     */
    public static String halfToFull(String input) {
        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            // Example: a space (32) becomes 12288, and 'A' (65) becomes 65 + 65248 = 65313. Only
            // chars 33..126 are shifted; all others stay as they are.
            if (c[i] == 32) {
                c[i] = (char) 12288;
            } else if (c[i] > 32 && c[i] < 127) {
                c[i] = (char) (c[i] + 65248);
            }
        }
        return new String(c);
    }

    /**
     * 将毫秒时间按格式转为字符串，如 "HH:mm"
     */
    public static String dateConvert(long time, String pattern) {
        // A new formatter per call uses the default locale and time zone. An invalid pattern
        // throws IllegalArgumentException.
        return new SimpleDateFormat(pattern).format(new Date(time));
    }
}
