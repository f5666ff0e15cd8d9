/*
 * Static helpers that keep no state of their own beyond the compiled patterns. The text checks
 * work on the value passed in. Lookups for size, colour, string, intent and network use the
 * application object from context(). The drawable builders all lead to two createShapeDrawable
 * forms: one takes dp and colour resources, the other pixels and hex text. Most other methods are
 * aliases that forward to these, or to dp2px, isNetworkAvailable and hideKeyboard.
 */
package duia.lorlevia.core.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.evdanix.tool_core.helper.AppContext;

import java.util.Collection;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * 常用工具: empty checks, text rules (mobile, e-mail, names), dp and resource look-ups, shape
 * backgrounds, the soft keyboard and the network state, against the application context.
 */
public class StringUtils2 {

    /**
     * Eleven digits: a 1, then 3 to 9, then nine more. "13812345678" matches, while "12812345678"
     * and any 12-digit number do not.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
    private static final Pattern URL = Pattern.compile("^(https?|ftp)://[^\\s/$.?#].[^\\s]*$", Pattern.CASE_INSENSITIVE);
    /**
     * Two to fifteen characters, each from the basic CJK ideograph range or the middle dot '·'.
     */
    private static final Pattern CHINESE_NAME = Pattern.compile("^[\\u4e00-\\u9fa5·]{2,15}$");
    /**
     * Used with find(), so a single listed character anywhere is enough. The hyphen, underscore,
     * letters, digits and spaces are not in the set.
     */
    private static final Pattern SPECIAL = Pattern.compile("[`~!@#$%^&*()+=|{}':;,\\[\\].<>/?！￥…（）—【】‘；：”“’。，、？\\\\\"]");

    /**
     * Every method that takes no Context resolves against this application object rather than a
     * screen.
     */
    private static Context context() {
        return AppContext.getApplication();
    }

    public static boolean isNotEmpty(CharSequence s) {
        // Measures length only, so "  " counts as not empty; isNotBlank ignores whitespace.
        return s != null && s.length() > 0;
    }

    public static boolean isNotEmpty(Collection<?> c) {
        return c != null && !c.isEmpty();
    }

    public static boolean isNotEmpty(Map<?, ?> m) {
        return m != null && !m.isEmpty();
    }

    public static boolean isNotEmpty(Object[] a) {
        return a != null && a.length > 0;
    }

    public static boolean isNotEmptyList(Collection<?> c) {
        return isNotEmpty(c);
    }

    public static boolean isNotBlank(CharSequence s) {
        // Trims before measuring, so null, "" and "   " all give false.
        return s != null && s.toString().trim().length() > 0;
    }

    /** Null equals null; otherwise the texts are compared. */
    public static boolean isEqual(String a, String b) {
        return TextUtils.equals(a, b);
    }

    public static boolean isMobile(String s) {
        // Only the trimmed copy is matched, so " 13812345678 " is accepted even though the
        // caller's text keeps its spaces.
        return s != null && MOBILE.matcher(s.trim()).matches();
    }

    public static boolean isEmail(String s) {
        return s != null && EMAIL.matcher(s.trim()).matches();
    }

    public static boolean isUrl(String s) {
        return s != null && URL.matcher(s.trim()).matches();
    }

    public static boolean isChineseName(String s) {
        return s != null && CHINESE_NAME.matcher(s.trim()).matches();
    }

    public static boolean hasSpecialChar(String s) {
        // Unlike the matchers above, this does not trim; null gives false.
        return s != null && SPECIAL.matcher(s).find();
    }

    /** A name is 1 to 20 characters, not blank, with no special characters. */
    public static boolean isValidName(String s) {
        // Length is counted after trimming, so "  张三  " passes with length 2. A 21-character name
        // fails, and so does a name with '@' anywhere in it.
        return isNotBlank(s) && s.trim().length() <= 20 && !hasSpecialChar(s);
    }

    /** Keeps special characters out of the view's input. */
    public static void setInputFilter(TextView view) {
        // setFilters replaces the view's whole filter array, so a limit from android:maxLength or
        // an earlier setFilters call is dropped.
        view.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Returning "" discards the whole inserted chunk if any character in it is
                // special, so pasting "ab@c" inserts nothing. Returning null keeps the input as
                // typed.
                return hasSpecialChar(source.subSequence(start, end).toString()) ? "" : null;
            }
        }});
    }

    public static int dp2px(float dp) {
        // Rounds half up for positive values: 10 dp at density 2.75 is 27.5 + 0.5, giving 28 px.
        return (int) (dp * context().getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dip2px(float dp) {
        // dip2px, dpToPx and getDimension all forward here unchanged. getDimension converts dp; it
        // does not read a dimension resource.
        return dp2px(dp);
    }

    public static int dpToPx(float dp) {
        return dp2px(dp);
    }

    public static int getDimension(float dp) {
        return dp2px(dp);
    }

    public static int getColor(int colorRes) {
        // An unknown resource id makes the lookup throw; nothing here catches it.
        return ContextCompat.getColor(context(), colorRes);
    }

    public static String getString(int stringRes) {
        return context().getString(stringRes);
    }

    /**
     * A rounded rectangle: corner radius and stroke width in dp, stroke and fill as colour
     * resources.
     */
    public static GradientDrawable createShapeDrawable(int radiusDp, int strokeDp, int strokeColorRes, int fillColorRes) {
        GradientDrawable d = new GradientDrawable();
        d.setShape(GradientDrawable.RECTANGLE);
        // Sizes pass through dp2px, so radius 8 and stroke 1 at density 3 give a 24 px corner and
        // a 3 px stroke.
        d.setCornerRadius(dp2px(radiusDp));
        d.setColor(getColor(fillColorRes));
        // When strokeDp is 0 or less the stroke colour is never read, which is why
        // getRoundDrawable can pass the fill colour in its place.
        if (strokeDp > 0) {
            d.setStroke(dp2px(strokeDp), getColor(strokeColorRes));
        }
        return d;
    }

    /**
     * A rounded rectangle in pixels, with colours as hex text without '#' and an alpha (0-255) for
     * the whole drawable.
     */
    public static GradientDrawable createShapeDrawable(int radiusPx, int strokePx, String strokeHex, String fillHex, int alpha) {
        GradientDrawable d = new GradientDrawable();
        d.setShape(GradientDrawable.RECTANGLE);
        d.setCornerRadius(radiusPx);
        // parseColor reads the text after '#' as RRGGBB or AARRGGBB: "FF0000" is opaque red and
        // "80FF0000" is half-transparent red. A null or malformed value throws
        // IllegalArgumentException.
        d.setColor(Color.parseColor("#" + fillHex));
        if (strokePx > 0) {
            d.setStroke(strokePx, Color.parseColor("#" + strokeHex));
        }
        // Applies to fill and stroke together, on top of any alpha in the hex: 128 halves both,
        // and 255 leaves them as given.
        d.setAlpha(alpha);
        return d;
    }

    public static GradientDrawable getStrokeRoundDrawable(int radiusPx, int strokePx, String strokeHex, String fillHex, int alpha) {
        // The pixel form under another name; its sizes are not converted from dp.
        return createShapeDrawable(radiusPx, strokePx, strokeHex, fillHex, alpha);
    }

    public static GradientDrawable createShape(int radiusDp, int strokeDp, int strokeColorRes, int fillColorRes) {
        // createShape, createBackground, getShapeDrawable and getShapeBackground are all the dp
        // form under other names.
        return createShapeDrawable(radiusDp, strokeDp, strokeColorRes, fillColorRes);
    }

    public static GradientDrawable createBackground(int radiusDp, int strokeDp, int strokeColorRes, int fillColorRes) {
        return createShapeDrawable(radiusDp, strokeDp, strokeColorRes, fillColorRes);
    }

    public static GradientDrawable getShapeDrawable(int radiusDp, int strokeDp, int strokeColorRes, int fillColorRes) {
        return createShapeDrawable(radiusDp, strokeDp, strokeColorRes, fillColorRes);
    }

    public static GradientDrawable getShapeBackground(int radiusDp, int strokeDp, int strokeColorRes, int fillColorRes) {
        return createShapeDrawable(radiusDp, strokeDp, strokeColorRes, fillColorRes);
    }

    /** A filled rounded rectangle with no stroke. */
    public static GradientDrawable getRoundDrawable(int radiusDp, int fillColorRes) {
        return createShapeDrawable(radiusDp, 0, fillColorRes, fillColorRes);
    }

    public static GradientDrawable getRoundRectDrawable(int radiusDp, int fillColorRes) {
        return getRoundDrawable(radiusDp, fillColorRes);
    }

    public static String getVersionName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static void hideKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        // Hiding needs the focused view's window token, so with nothing focused the call does
        // nothing even if a keyboard is shown.
        View focus = activity.getCurrentFocus();
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    public static void hideSoftInput(Activity activity) {
        hideKeyboard(activity);
    }

    public static boolean isFinishing(Activity activity) {
        // A null activity counts as finishing, so one check covers both a missing screen and a
        // dying one before UI work.
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    public static boolean isResolvable(Intent intent) {
        // Asks for an activity that can handle the intent without starting it; the intent is
        // dereferenced, so it must not be null.
        return intent.resolveActivity(context().getPackageManager()) != null;
    }

    public static boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service and no active network both give false. Connected means a link is up,
        // not that any server answers.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isNetConnected() {
        return isNetworkAvailable();
    }

    public static boolean isAvailable() {
        return isNetworkAvailable();
    }

    private static boolean isInstalled(Context context, String pkg) {
        try {
            // This tests only whether the package is visible to this app; on Android 11 and later
            // that also depends on the manifest's package-visibility entries.
            context.getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isWechatInstalled(Context context) {
        return isInstalled(context, "com.tencent.mm");
    }

    public static boolean isQQInstalled(Context context) {
        return isInstalled(context, "com.tencent.mobileqq");
    }
}
