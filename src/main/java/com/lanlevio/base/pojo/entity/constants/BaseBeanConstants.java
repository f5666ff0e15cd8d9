package com.lanlevio.base.pojo.entity.constants;

import android.content.Context;

/** The entity module's context, set by the application at its start (LorleVia.onCreate). */
public class BaseBeanConstants {
    public static Context baseContext;
}
