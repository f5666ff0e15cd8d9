/*
 * String helpers for colouring a text range and for wrapping a string resource as bold link HTML.
 * Also holds null, blank and sameness checks, some of which treat the literal text "null" as empty
 * or strip it.
 */
package com.evdanix.mock.utils;

import android.content.Context;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

public class TextSpanUtils {
    public static CharSequence colorize(String text, int color, int start, int end) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }

        // Out-of-range bounds are clamped. For example, "Score 90" with start -3 and end 20
        // colours 0..8, the whole text.
        if (start < 0) {
            start = 0;
        }

        if (end > text.length()) {
            end = text.length();
        }

        SpannableString result = new SpannableString(text);

        ForegroundColorSpan colorspan = new ForegroundColorSpan(color);

        result.setSpan(colorspan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return result;
    }

    /**
     * 得到一段字符串对应的带有下划线的超链接形式返回
     */
    public static Spanned getHighlightedHtml(int textResId, Context mContext) {
        Spanned text = Html.fromHtml("<a href=\"\"><ClassLvingShareBean><b>" + mContext.getResources().getString(textResId) + " </b></ClassLvingShareBean></a>");
        return text;
    }

    public static boolean isNullOrEmptyString(String str) {
        // Both checks trim first, so "  ", "null" and " NULL " all count as empty.
        return (str == null) || ("".equalsIgnoreCase(str.trim())) || "null".equalsIgnoreCase(str.trim());
    }

    /**
     * Each string must be non-empty by isNullOrEmptyString and equal, ignoring case, to the one
     * before. ("A", "a") gives true, ("A", " ") gives false, and no arguments at all gives true.
     */
    public static boolean allNonEmptyAndSame(String... strList) {
        int size = strList.length;
        String currentValue = null;
        for (int i = 0; i < size; i++) {
            if (TextSpanUtils.isNullOrEmptyString(strList[i])) {
                return false;
            } else if (currentValue != null) {
                if (!strList[i].equalsIgnoreCase(currentValue)) {
                    return false;
                }
            }
            currentValue = strList[i];
        }

        return true;
    }

    /**
     * 判断字符串是否为null或长度为0或空格
     *
     * @param str 待校验字符串
     * @return true: null或全空格或长度为0<br>false: 不为null且不全空格且长度不为0
     */
    public static boolean isBlank(String str) {
        return (str == null || str.trim().length() == 0);
    }

    /**
     * 把对象转成int，null时返回-1
     */
    public static int toInt(Object value) {
        // Non-numeric text makes Integer.parseInt throw NumberFormatException.
        return value == null ? -1 : Integer.parseInt(String.valueOf(value));
    }

    /**
     * 移除字符串里面的null
     */
    public static String removeNullString(String src) {
        if (TextUtils.isEmpty(src)) {
            return "";
        } else {
            // Case-sensitive and removes every occurrence, even inside words: "nullabc" becomes
            // "abc", while "NULL" is kept.
            if (src.contains("null")) {
                return src.replace("null", "");
            } else {
                return src;
            }
        }
    }

}
