package com.evdanix.tool_core.utils;

import android.text.Html;

/**
 * Server text given as HTML shown as plain text.
 */
public class HtmlUtils {

    /** The text without tags and entities, on one line: for a list item's preview. */
    public static String stripHtml(String html) {
        if (html == null) return "";
        return Html.fromHtml(html).toString().replaceAll("[\\s\\u00a0]+", " ").trim();
    }

    /** The text without tags and entities, paragraphs kept as line breaks, ends trimmed. */
    public static String trimHtml(String html) {
        if (html == null) return "";
        return Html.fromHtml(html).toString().trim();
    }
}
