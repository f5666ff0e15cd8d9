package com.evdanix.tool_core.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A message's HTML shown in the news list: tags and entities gone, on one line. */
@RunWith(RobolectricTestRunner.class)
public class HtmlUtilsTest {

    @Test
    public void stripHtmlGivesOneLineOfPlainText() {
        assertEquals("课程 已更新 请查看", HtmlUtils.stripHtml("<p>课程&nbsp;<b>已更新</b></p>\n<p>请查看</p>"));
        assertEquals("", HtmlUtils.stripHtml(null));
    }
}
