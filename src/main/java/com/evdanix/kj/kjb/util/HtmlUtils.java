package com.evdanix.kj.kjb.util;

import android.text.Html;

/** The plain text of the HTML the server sends for a question or an answer. */
public final class HtmlUtils {
    private HtmlUtils() {
    }

    public static String parseHtml(String html) {
        if (html == null) {
            return "";
        }
        return Html.fromHtml(html).toString().trim();
    }
}
