package com.evdanix.tool_core.utils;

import android.content.Context;

import com.evdanix.tool_core.helper.AppContext;
import com.evdanix.tool_core.net.HttpUtils;

import io.reactivex.schedulers.Schedulers;

/**
 * Start-up warm-up, run once the privacy terms are accepted: off the main thread it loads the
 * preference files the first screens read and builds the signed HTTP client once, so that the
 * home screen's first reads and requests don't pay for disk loading and client set-up.
 */
public class StartupHelper {

    /** The preference files PreferenceUtils reads when no file is named, and the common one. */
    private static final String[] PREFS = {"duia_share_config", "duia_share_common"};

    public void warmUp() {
        final Context context = AppContext.getApplication();
        Schedulers.io().scheduleDirect(new Runnable() {
            @Override
            public void run() {
                for (String name : PREFS) {
                    context.getSharedPreferences(name, Context.MODE_PRIVATE).getAll();
                }
                HttpUtils.getOkHttp();
            }
        });
    }
}
