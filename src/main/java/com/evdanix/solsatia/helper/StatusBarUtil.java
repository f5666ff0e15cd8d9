/*
 * Reads the status bar height from the platform's internal dimen resource by reflection, returning
 * 0 when that lookup fails. matchScreenHeight instead takes its height from CommonUtils2.
 */
package com.evdanix.solsatia.helper;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

import com.evdanix.tool_core.helper.AppContext;
import com.evdanix.tool_core.utils.CommonUtils2;

/**
 * 状态栏处理类
 */
public class StatusBarUtil {
    private static final String STATUS_BAR_HEIGHT_NAME = "status_bar_height";

    public static int getSystemDimensionPixelSize(Resources resources, String name) {
        int id = 0;
        try {
            // The internal resource class's static field for the name holds the resource id; a
            // failed lookup or an id of 0 gives 0.
            Class<?> dimenClass = Class.forName("com.android.internal.R$dimen");
            Object dimens = dimenClass.newInstance();
            id = Integer.parseInt(dimenClass.getField(name).get(dimens).toString());
            return id > 0 ? resources.getDimensionPixelSize(id) : 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 获取状态栏高度
     */
    public static int getStatusBarHeight() {
        return getSystemDimensionPixelSize(AppContext.getApplication().getResources(),STATUS_BAR_HEIGHT_NAME);
    }

    /**
     * 将 view 的高度设为状态栏高度
     */
    public static void matchScreenHeight(View view) {
        if (view != null) {
            // getLayoutParams can be null for a view without a parent, so the view must already be
            // laid out in a parent before this call.
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.height = CommonUtils2.getStatusBarHeight(view.getContext());
            view.setLayoutParams(layoutParams);
        }
    }
}
