/*
 * Colors every occurrence of a keyword, and optionally of a second string such as a result count,
 * by attaching one ForegroundColorSpan per match to a SpannableString.
 */
package com.home.myapplication.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

//把文字里的关键字（和结果条数）标成指定颜色
public class SpanStringUtil {

    public static SpannableString updateTextColor(String text, int color, String keyword) {
        SpannableString span = new SpannableString(text);
        setColor(span, color, keyword);
        return span;
    }

    public static SpannableString updateTextColor(String text, int color, String keyword, String total) {
        SpannableString span = updateTextColor(text, color, keyword);
        // Both passes work on the same span, so the keyword and total colors sit side by side.
        setColor(span, color, total);
        return span;
    }

    //关键字每次出现都上色；关键字为空（null 或 ""）时不变
    private static void setColor(SpannableString span, int color, String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        String text = span.toString();
        int start = text.indexOf(key);
        while (start >= 0) {
            span.setSpan(new ForegroundColorSpan(color), start, start + key.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Searching resumes after the end of each match, so matches never overlap: key "aa" in
            // "aaaa" colors 0–2 and 2–4, not 1–3.
            start = text.indexOf(key, start + key.length());
        }
    }
}
