/*
 * Static helpers for the tip views: conversions between dp, sp and pixels, turning a color
 * resource into a six-digit RGB hex string, and building GradientDrawable backgrounds with rounded
 * corners and an optional stroke. The builders that take a Context convert sizes from dp and
 * resolve color resources through getHexColor, then add an alpha byte before Color.parseColor.
 * createAlphaStrokeDrawable instead takes hex strings and pixel sizes directly.
 */
package com.evdanix.novicetips;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import java.util.List;

public class PromptUtils {
    /**
     * Builds lowercase RRGGBB from the resolved ARGB int and drops the alpha byte, so 0xFF2A2A2A
     * gives "2a2a2a". Callers add their own alpha prefix.
     */
    public static String getHexColor(Context mContext, int colorId) {
        StringBuffer sb = new StringBuffer();
        int color = mContext.getResources().getColor(colorId);
        // 每个分量固定两位十六进制
        sb.append(String.format("%02x", (color & 0xff0000) >> 16));
        sb.append(String.format("%02x", (color & 0x00ff00) >> 8));
        sb.append(String.format("%02x", color & 0x0000ff));
        return sb.toString();
    }

    /**
     * Returns false for null as well as for a list with no elements.
     */
    public static boolean isNotEmpty(List list) {
        return list != null && list.size() > 0;
    }

    /**
     * 判断字符串是否有效（非空且不是 "null"）
     *
     * @param url 待检查的字符串
     */
    public static boolean isValidColor(String url) {
        // Trims before both checks, so "  " and " NULL " are rejected along with null and the
        // empty string.
        return url != null && url.trim().length() > 0 && !url.trim().equalsIgnoreCase("null");
    }
    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds positive values to the nearest integer: 5 dp at
        // density 1.5 gives 7.5 + 0.5 = 8 px.
        return (int) (dpValue * scale + 0.5f);
    }

    public static GradientDrawable createRoundedDrawable(Context mContext, int radius, int colorId) {
        radius = dp2px(mContext, radius);
        String hex = getHexColor(mContext, colorId);
        GradientDrawable gd = new GradientDrawable();
        // Integer.toHexString(255) is "ff", so the parsed color is fully opaque.
        String alpha = Integer.toHexString(255);
        gd.setColor(Color.parseColor("#" + alpha + hex));
        gd.setCornerRadius(radius);
        return gd;
    }

    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
     */
    public static int px2dp(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    public static GradientDrawable createAlphaStrokeDrawable(int radius,
                                                             int strokeWidth,
                                                             String borderHex,
                                                             String contentHex,
                                                             int alpha) {
        GradientDrawable gd = new GradientDrawable();
        // The alpha is written with Integer.toHexString, so 128 gives "80" and the string becomes
        // "#80" followed by the six-digit hex. radius and strokeWidth are used as pixels, with no
        // dp conversion.
        String alphaStr = Integer.toHexString(alpha);
        int color = Color.parseColor("#" + alphaStr + borderHex);
        String alpha1 = Integer.toHexString(alpha);
        int color1 = Color.parseColor("#" + alpha1 + contentHex);
        //设置背景色
        gd.setColor(color1);
        //设置圆角
        gd.setCornerRadius(radius);
        gd.setStroke(strokeWidth, color);
        return gd;
    }

    public static GradientDrawable createBorderDrawable(Context mContext,
                                                        int radius,
                                                        int border,
                                                        int borderColor, int contentColor) {
        radius = dp2px(mContext, radius);
        border = dp2px(mContext, border);
        String hex = getHexColor(mContext, borderColor);
        GradientDrawable gd = new GradientDrawable();
        String alpha = Integer.toHexString(255);
        int colorB = Color.parseColor("#" + alpha + hex);
        hex = getHexColor(mContext, contentColor);
        alpha = Integer.toHexString(255);
        int colorC = Color.parseColor("#" + alpha + hex);
        //设置背景色
        gd.setColor(colorC);
        //设置圆角
        gd.setCornerRadius(radius);
        gd.setStroke(border, colorB);
        return gd;
    }
    /**
     * 根据手机的分辨率从 sp 的单位 转成为 px(像素)
     */
    public static int sp2px(Context context, float spValue) {
        final float scale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * scale + 0.5f);
    }
}
