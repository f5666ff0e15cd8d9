package ui.color;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.AttrRes;
import androidx.annotation.ColorInt;
import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import com.google.android.material.resources.MaterialAttributes;

/**
 * 颜色工具类
 */
public class ColorUtils {

    /**
     * 100%的透明度.
     */
    public static final float alphaFull = 1f;

    /**
     * 高强度54%的透明度.
     */
    public static final float alphaHigh = 0.54f;

    /**
     * 中强度 38% 的透明度.
     */
    public static final float alphaMedium = 0.38f;

    /**
     * 低强度 32% 的透明度.
     */
    public static final float alphaLow = 0.32f;

    /**
     * 禁用的12%的透明度。
     */
    public static final float alphaDisabled = 0.12f;

    /**
     * 禁止使用实例化.
     */
    private ColorUtils() {
    }

    /**
     * 按给定的比例缩放颜色值原有的不透明度.
     *
     * @param color 颜色值
     * @param alpha 范围 0（0%) to 255（100%）.
     */
    @ColorInt
    public static int withAlpha(@ColorInt int color, @IntRange(from = 0, to = 255) int alpha) {
        return androidx.core.graphics.ColorUtils.setAlphaComponent(color, Color.alpha(color) * alpha / 255);
    }

    /**
     * 从主题中取色
     *
     * @param context           使用的当前上下文
     * @param attributeResId    取色的资源id
     * @param defaultColorValue 如果找不到颜色时默认使用的颜色
     * @return 失败时返回defaultColorValue
     */
    @ColorInt
    public static int getThemeColor(
            @NonNull Context context, @AttrRes int attributeResId, @ColorInt int defaultColorValue) {
        TypedValue typedValue = MaterialAttributes.resolve(context, attributeResId);
        int colorValue = typedValue != null ? typedValue.data : defaultColorValue;
        return colorValue;
    }

    /**
     * 从主题中获取到指定颜色
     *
     * @param context               使用的当前上下文
     * @param attributeResId        要取色的资源id
     * @param errorMessageComponent 取色失败时使用的提示信息
     * @return 颜色值
     */
    @ColorInt
    public static int getThemeColorByName(Context context, @AttrRes int attributeResId, String errorMessageComponent) {
        return MaterialAttributes.resolveOrThrow(context, attributeResId, errorMessageComponent);
    }

    /**
     * 取指定View主题中的颜色值.
     *
     * @param view               要取值使用的View
     * @param themeAttributeId   颜色值的id
     * @return 颜色值
     */
    @ColorInt
    public static int getThemeColorOfView(@NonNull View view, @AttrRes int themeAttributeId) {
        return MaterialAttributes.resolveOrThrow(view, themeAttributeId);
    }

    /**
     * 取指定View主题中的颜色值, or 从提供的资源中值.
     *
     * @param view               要取值使用的View
     * @param themeAttributeId   颜色值的id
     * @param defaultColorValue  默认的颜色值
     * @return 颜色值，失败时返回defaultColorValue
     */
    @ColorInt
    public static int getThemeColorOfViewOr(
            @NonNull View view, @AttrRes int themeAttributeId, @ColorInt int defaultColorValue) {
        return getThemeColor(view.getContext(), themeAttributeId, defaultColorValue);
    }

    /**
     * 前景颜色值在背景颜色值上合并
     *
     * @param backgroundColor 背景颜色
     * @param foregroundColor 叠加在背景上的前景颜色
     * @return 结果颜色值
     */
    @ColorInt
    public static int compositeOver(@ColorInt int backgroundColor, @ColorInt int foregroundColor) {
        return androidx.core.graphics.ColorUtils.compositeColors(foregroundColor, backgroundColor);
    }

    /**
     * 把前景色的不透明度按给定比例缩放，然后混合颜色组合在背景上.
     *
     * @param background          背景颜色
     * @param foreground          前景色
     * @param foregroundAlphaFrac 前景色不透明度的缩放比例 0f to 1f
     * @return 颜色值合并为单颜色
     */
    @ColorInt
    public static int blendWithAlpha(
            @ColorInt int background,
            @ColorInt int foreground,
            @FloatRange(from = 0f, to = 1f) float foregroundAlphaFrac) {
        // 步骤1：按指定比例缩放原前景色的不透明度
        int foregroundDesiredAlpha =
                Math.round(foregroundAlphaFrac * Color.alpha(foreground));
        foreground = androidx.core.graphics.ColorUtils.setAlphaComponent(foreground, foregroundDesiredAlpha);

        // 步骤2：混合两种颜色
        return compositeOver(background, foreground);
    }

    /**
     * 从主题中取两种颜色，前景色叠加在背景色上混合.
     *
     * @param view          要使用的 View
     * @param fromThemeIdBg 背景色的AttrRes
     * @param fromThemeIdFg 前景色的AttrRes
     * @return ARGB颜色
     */
    @ColorInt
    public static int blendThemeColors(
            @NonNull View view,
            @AttrRes int fromThemeIdBg,
            @AttrRes int fromThemeIdFg) {
        return blendThemeColorsWithAlpha(view, fromThemeIdBg, fromThemeIdFg, 1f);
    }

    /**
     * 从主题中取两种颜色，前景色的不透明度按指定比例缩放后叠加在背景色上混合.
     *
     * @param view          要使用的 View
     * @param fromThemeIdBg 背景色的AttrRes
     * @param fromThemeIdFg 前景色的AttrRes
     * @param alpha         前景色不透明度的缩放比例 0f 到 1f
     * @return ARGB颜色
     */
    @ColorInt
    public static int blendThemeColorsWithAlpha(
            @NonNull View view,
            @AttrRes int fromThemeIdBg,
            @AttrRes int fromThemeIdFg,
            @FloatRange(from = 0f, to = 1f) float alpha) {
        int bg = getThemeColorOfView(view, fromThemeIdBg);
        int fg = getThemeColorOfView(view, fromThemeIdFg);
        return blendWithAlpha(bg, fg, alpha);
    }
}
