/*
 * Gives subclasses one shared ACache obtained from the context, plus the key prefix used for
 * cached choice topics.
 */
package com.evdanix.community.ui.base.modle;

import android.content.Context;

import com.evdanix.tool_core.net.ACache;

public class BaseCacheModel {
    private Context context;
    public ACache cache;
    public static final String CHOICE_TOPICS_KEY = "choicetopics";

    public BaseCacheModel(Context context) {
        cache = ACache.get(context);
    }
}
