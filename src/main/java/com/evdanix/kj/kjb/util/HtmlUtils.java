package com.evdanix.kj.kjb.util;

import android.text.Html;

/** The plain text of the HTML the server sends for a question, an answer or an analysis. */
public final class HtmlUtils {
    private HtmlUtils() {
    }

    public static String parseHtml(String html) {
        if (html == null) {
            return "";
        }
        return Html.fromHtml(html).toString().trim();
    }

    public static String stripHtml(String html) {
        return parseHtml(html);
    }

    /** The text without any occurrence of what (a null text stays null). */
    public static String removeString(String text, String what) {
        return text == null ? null : text.replace(what, "");
    }
}
