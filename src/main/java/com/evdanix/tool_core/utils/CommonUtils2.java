package com.evdanix.tool_core.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

import com.evdanix.library.duia_utils.NetworkUtils2;
import com.evdanix.library.duia_utils.UniqueIdUtil;
import com.evdanix.tool_core.entity.TimeMangerEntity;
import com.evdanix.tool_core.helper.AppContext;
import com.evdanix.tool_core.job.TimeJob;
import com.evernote.android.job.JobRequest;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import javax.crypto.Cipher;

/**
 * The common helpers of the app: text and list checks, screen sizes and units, colours and shape
 * drawables, the keyboard, installed apps, RSA for values sent to the server.
 */
public class CommonUtils2 {

    private static Context app() {
        return AppContext.getApplication();
    }

    // ---- text -----------------------------------------------------------------------------

    /** Not null and not only blanks. */
    public static boolean isNotBlank(CharSequence s) {
        return s != null && s.toString().trim().length() > 0;
    }

    public static boolean isNotEmpty(CharSequence s) {
        return s != null && s.length() > 0;
    }

    public static boolean isNotEmpty(Collection<?> list) {
        return list != null && !list.isEmpty();
    }

    public static boolean isNotEmpty(Object[] array) {
        return array != null && array.length > 0;
    }

    public static boolean isStringNotEmpty(String s) {
        return !TextUtils.isEmpty(s);
    }

    /** A usable text: not empty and not the word "null" the server sometimes sends. */
    public static boolean checkString(String s) {
        return !TextUtils.isEmpty(s) && !"null".equalsIgnoreCase(s.trim());
    }

    public static boolean anyNotBlank(String... values) {
        if (values == null) return false;
        for (String v : values) {
            if (isNotBlank(v)) return true;
        }
        return false;
    }

    /** null becomes "", anything else is kept. */
    public static String removeNullString(String s) {
        return s == null ? "" : s;
    }

    /** Both null, or equal text. */
    public static boolean isSameString(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    public static boolean isEqual(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    /** Whether item is one of the entries of a comma separated list. */
    public static boolean containsInCommaList(String list, String item) {
        if (list == null || item == null) return false;
        for (String s : list.split(",")) {
            if (s.trim().equals(item)) return true;
        }
        return false;
    }

    public static String formatTwoDigits(int value) {
        return value < 10 && value >= 0 ? "0" + value : String.valueOf(value);
    }

    /** A rate in per cent (the question bank's accuracy, 0 to 100) as a whole percent: 85.6f becomes "86". */
    public static String formatPercent(float rate) {
        return String.valueOf(Math.round(rate));
    }

    /** 13812345678 becomes 138****5678; a text of another length is returned as it is. */
    public static String maskPhoneNumber(String phone) {
        if (phone == null || phone.length() != 11) return phone == null ? "" : phone;
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    /** 13812345678 becomes 138 1234 5678. */
    public static String formatPhoneNumber(String phone) {
        if (phone == null || phone.length() != 11) return phone == null ? "" : phone;
        return phone.substring(0, 3) + " " + phone.substring(3, 7) + " " + phone.substring(7);
    }

    private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");
    private static final Pattern PASSWORD = Pattern.compile("^(?=.*[0-9])(?=.*[a-zA-Z])[0-9A-Za-z]{8,20}$");
    private static final Pattern LETTERS_OR_CHINESE = Pattern.compile("^[a-zA-Z\\u4e00-\\u9fa5]+$");
    private static final Pattern SPECIAL = Pattern.compile("[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？\\\\\\s\"-]");

    /** An 11-digit mainland mobile number starting with 1. */
    public static boolean isPhoneNumber(String phone) {
        return phone != null && PHONE.matcher(phone.trim()).matches();
    }

    /** 8 to 20 characters, letters and digits only, with at least one of each. */
    public static boolean isValidPassword(String pwd) {
        return pwd != null && PASSWORD.matcher(pwd).matches();
    }

    public static boolean isLettersOrChinese(String s) {
        return s != null && LETTERS_OR_CHINESE.matcher(s).matches();
    }

    public static boolean hasSpecialCharacters(String s) {
        return s != null && SPECIAL.matcher(s).find();
    }

    /** Characters that XML 1.0 does not allow. */
    public static boolean containsInvalidXmlChar(String s) {
        if (s == null) return false;
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            boolean ok = c == 0x9 || c == 0xA || c == 0xD || (c >= 0x20 && c <= 0xD7FF)
                    || (c >= 0xE000 && c <= 0xFFFD) || Character.isSurrogate(c);
            if (!ok) return true;
        }
        return false;
    }

    /** An edit text that takes no spaces. */
    public static void setNoSpaceFilter(EditText editText) {
        InputFilter noSpace = (source, start, end, dest, dstart, dend) ->
                source == null ? null : source.toString().replace(" ", "").length() == source.length() ? null
                        : source.toString().replace(" ", "");
        editText.setFilters(new InputFilter[]{noSpace});
    }

    // ---- lists ----------------------------------------------------------------------------

    public static boolean isListNotEmpty(Collection<?> list) {
        return list != null && !list.isEmpty();
    }

    /** Same entries in the same order; null counts as an empty list. */
    public static boolean isSameList(List<?> a, List<?> b) {
        List<?> x = a == null ? new ArrayList<>() : a;
        List<?> y = b == null ? new ArrayList<>() : b;
        return x.equals(y);
    }

    /** A copy by serialization, so the entries are new objects; on failure an empty list. */
    @SuppressWarnings("unchecked")
    public static <T> List<T> deepCopyList(List<T> src) {
        if (src == null) return new ArrayList<>();
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(new ArrayList<>(src));
            out.close();
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()));
            return (List<T>) in.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    // ---- urls -----------------------------------------------------------------------------

    /** Percent-encodes the characters outside ASCII (Chinese file names), keeping the URL's syntax. */
    public static String buildEncodedUrl(String url) {
        if (url == null) return "";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < url.length(); i++) {
            char c = url.charAt(i);
            if (c > 0x7f || c == ' ') {
                try {
                    sb.append(c == ' ' ? "%20" : URLEncoder.encode(String.valueOf(c), "UTF-8"));
                } catch (Exception e) {
                    sb.append(c);
                }
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /** A download URL as the downloader needs it: trimmed, with a scheme, and encoded. */
    public static String formatUrl(String url) {
        if (url == null) return "";
        String u = url.trim();
        if (u.startsWith("//")) u = "http:" + u;
        return buildEncodedUrl(u);
    }

    /** A picture path made absolute on the picture host. */
    public static String getFullUrl(String path) {
        return ImageUrlUtils.encodeUrl(path);
    }

    public static boolean isGifUrl(String url) {
        if (url == null) return false;
        String path = url.split("\\?")[0].toLowerCase(Locale.ROOT);
        return path.endsWith(".gif");
    }

    /** The last path segment, without the query. */
    public static String getFileNameFromUrl(String url) {
        if (url == null) return "";
        String path = url.split("\\?")[0];
        int i = path.lastIndexOf('/');
        return i >= 0 ? path.substring(i + 1) : path;
    }

    // ---- statistics -----------------------------------------------------------------------

    /** The position and scene keys passed on to the consultation chat. */
    public static String[] getStatisticsKeys(String position, String scene) {
        return new String[]{position == null ? "" : position, scene == null ? "" : scene};
    }

    /** Whole days from the time given (ms) to now; 0 on the same day. */
    public static int daysSince(long time) {
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(time);
        then.set(Calendar.HOUR_OF_DAY, 0);
        then.set(Calendar.MINUTE, 0);
        then.set(Calendar.SECOND, 0);
        then.set(Calendar.MILLISECOND, 0);
        Calendar now = Calendar.getInstance();
        now.set(Calendar.HOUR_OF_DAY, 0);
        now.set(Calendar.MINUTE, 0);
        now.set(Calendar.SECOND, 0);
        now.set(Calendar.MILLISECOND, 0);
        return (int) ((now.getTimeInMillis() - then.getTimeInMillis()) / (24L * 3600 * 1000));
    }

    /** Schedules the reminder job of the entity to run after delay ms. */
    public static void scheduleTimeJob(TimeMangerEntity entity, long delay) {
        if (entity == null) return;
        new JobRequest.Builder(TimeJob.JOB_TAG)
                .setExact(Math.max(1, delay))
                .build()
                .schedule();
    }

    // ---- units and screen -----------------------------------------------------------------

    private static DisplayMetrics metrics() {
        return app().getResources().getDisplayMetrics();
    }

    public static int dpToPx(float dp) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics()) + 0.5f);
    }

    public static float dip2px(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics());
    }

    public static float spToPx(float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, metrics());
    }

    private static Point realSize() {
        Point p = new Point();
        WindowManager wm = (WindowManager) app().getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            wm.getDefaultDisplay().getRealSize(p);
        } else {
            p.set(metrics().widthPixels, metrics().heightPixels);
        }
        return p;
    }

    /** The whole display, system bars included. */
    public static int getRealWidth() {
        return realSize().x;
    }

    public static int getRealHeight() {
        return realSize().y;
    }

    public static int getScreenWidth() {
        return metrics().widthPixels;
    }

    public static int getScreenHeight() {
        return metrics().heightPixels;
    }

    /** real: the whole display; else the area the app is given. */
    public static int getScreenWidth(Context context, boolean real) {
        if (real) return getRealWidth();
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static int getNavigationBarHeight(Context context) {
        int id = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** Whether the window shows the navigation bar's background view. */
    public static boolean hasNavigationBarChild(Activity activity) {
        if (activity == null || activity.getWindow() == null) return false;
        View decor = activity.getWindow().getDecorView();
        if (!(decor instanceof ViewGroup)) return false;
        ViewGroup group = (ViewGroup) decor;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child.getId() == android.R.id.navigationBarBackground && child.getVisibility() == View.VISIBLE) {
                return true;
            }
        }
        return false;
    }

    /** The height of the window's visible frame. */
    public static int getVisibleScreenHeight(Activity activity) {
        Rect r = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        return r.height() > 0 ? r.height() : getScreenHeight(activity);
    }

    public static boolean isTablet() {
        return (app().getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static boolean isLandscape() {
        return app().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /** At least 600dp on the short side: a tablet or an unfolded foldable. */
    public static boolean isLargeScreen() {
        return app().getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    /** A near-square display (short side at least 3/4 of the long), as unfolded foldables have. */
    public static boolean isWideScreen() {
        Point p = realSize();
        int small = Math.min(p.x, p.y), large = Math.max(p.x, p.y);
        return large > 0 && small * 4 >= large * 3;
    }

    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        if (bitmap == null || width <= 0 || height <= 0) return bitmap;
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    // ---- colours and drawables ------------------------------------------------------------

    public static int getColorValue(int colorRes) {
        return ContextCompat.getColor(app(), colorRes);
    }

    public static int getColor(int colorRes) {
        return ContextCompat.getColor(app(), colorRes);
    }

    public static String getString3(int stringRes) {
        return app().getString(stringRes);
    }

    private static GradientDrawable shape(float[] radii, int radiusDp, int strokeDp, int strokeColor, int fillColor) {
        GradientDrawable d = new GradientDrawable();
        d.setShape(GradientDrawable.RECTANGLE);
        if (radii != null) {
            d.setCornerRadii(radii);
        } else {
            d.setCornerRadius(dpToPx(radiusDp));
        }
        d.setColor(fillColor);
        if (strokeDp > 0) d.setStroke(dpToPx(strokeDp), strokeColor);
        return d;
    }

    /** A rounded rectangle: radius and stroke width in dp, stroke and fill as colour resources. */
    public static GradientDrawable createBorderDrawable(int radiusDp, int strokeDp, int strokeColorRes, int fillColorRes) {
        return shape(null, radiusDp, strokeDp, getColor(strokeColorRes), getColor(fillColorRes));
    }

    /** Rounded at the top corners only. */
    public static GradientDrawable createTopRoundedDrawable(int radiusDp, int strokeDp, int strokeColorRes, int fillColorRes) {
        float r = dpToPx(radiusDp);
        return shape(new float[]{r, r, r, r, 0, 0, 0, 0}, radiusDp, strokeDp, getColor(strokeColorRes), getColor(fillColorRes));
    }

    public static GradientDrawable createSolidDrawable(int radiusDp, int fillColorRes) {
        return shape(null, radiusDp, 0, 0, getColor(fillColorRes));
    }

    /** A solid rounded rectangle of the colour resource with the alpha given as two hex digits ("99"). */
    public static GradientDrawable createSolidDrawableWithHex(int radiusDp, String alphaHex, int colorRes) {
        int color = getColor(colorRes);
        int alpha = Integer.parseInt(alphaHex, 16);
        return shape(null, radiusDp, 0, 0, Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color)));
    }

    /** Stroke and fill as hex RGB without "#" ("35d48f"), alpha 0-255 for the whole shape. */
    public static GradientDrawable createStrokedDrawable(int radiusDp, int strokeDp, String strokeHex, String fillHex, int alpha) {
        GradientDrawable d = shape(null, radiusDp, strokeDp, Color.parseColor("#" + strokeHex), Color.parseColor("#" + fillHex));
        d.setAlpha(alpha);
        return d;
    }

    // ---- keyboard and activities ----------------------------------------------------------

    public static void hideKeyboard(Activity activity) {
        if (activity == null) return;
        View focus = activity.getCurrentFocus();
        if (focus == null) focus = activity.getWindow().getDecorView();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
    }

    /** Hides the keyboard for an activity or an activity's context; other contexts are ignored. */
    public static void hideKeyboardSafely(Context context) {
        try {
            Activity activity = findActivity(context);
            if (activity != null) hideKeyboard(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void hideSoftInput(View view, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void showSoftInput2(View view, Context context) {
        if (view == null) return;
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /** Clears the input method manager's references to views of the activity, so it can be freed. */
    public static void fixInputMethodManagerLeak(Context destContext) {
        if (destContext == null) return;
        InputMethodManager imm = (InputMethodManager) destContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) return;
        for (String name : new String[]{"mCurRootView", "mServedView", "mNextServedView"}) {
            try {
                Field f = InputMethodManager.class.getDeclaredField(name);
                f.setAccessible(true);
                Object v = f.get(imm);
                if (v instanceof View && ((View) v).getContext() == destContext) {
                    f.set(imm, null);
                }
            } catch (Throwable ignored) {
                // the field is not there on this version
            }
        }
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** Null, finishing or destroyed. */
    public static boolean isActivityInvalid(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    // ---- network --------------------------------------------------------------------------

    public static boolean isNetworkAvailable() {
        return NetworkUtils2.isNetworkAvailable(app());
    }

    public static boolean isNetworkConnected() {
        return NetworkUtils2.isNetworkAvailable(app());
    }

    public static boolean hasNetWork() {
        return NetworkUtils2.isNetworkAvailable(app());
    }

    // ---- apps -----------------------------------------------------------------------------

    public static String getAppVersionName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getUniqueId(Context context) {
        return UniqueIdUtil.getUniqueId();
    }

    /** The label of an installed app, or null when the package is unknown or has none. */
    public static String getAppName(String packageName) {
        if (packageName == null) return null;
        try {
            PackageManager pm = app().getPackageManager();
            CharSequence label = pm.getPackageInfo(packageName, 0).applicationInfo.loadLabel(pm);
            return label == null ? null : label.toString();
        } catch (Exception e) {
            return null;
        }
    }

    private static boolean isInstalled(Context context, String pkg) {
        try {
            context.getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isWeChatInstalled() {
        return isInstalled(app(), "com.tencent.mm");
    }

    public static boolean isQQInstalled(Context context) {
        return isInstalled(context, "com.tencent.mobileqq") || isInstalled(context, "com.tencent.tim");
    }

    public static boolean isIntentAvailable(Intent intent) {
        return intent != null && !app().getPackageManager().queryIntentActivities(intent, 0).isEmpty();
    }

    /** Opens the app's page in a market app, or says nothing when there is none. */
    public static void openAppMarket(Context context, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (!context.getPackageManager().queryIntentActivities(intent, 0).isEmpty()) {
            context.startActivity(intent);
        }
    }

    // ---- SM2 / RSA ------------------------------------------------------------------------

    /**
     * The SM2 public key (uncompressed point) the sign-in backend decrypts request bodies with; the
     * same key LoginSessionHelper and the points' requests use.
     */
    public static final String pkey = "04af853f3325728727b2886b9ea4c23954668158b8234c3721cc99a24bce7cc19f201ee1ce2cf48c9c44e81afeccda7533dd29d5714548ec521f0d90057e28f988";


    /**
     * RSA (PKCS#1 v1.5) with the public key given as Base64 X.509, result in Base64 without line
     * breaks; "" when the key or the text can't be used.
     */
    public static String rsaEncryptString(String text, String publicKey) {
        if (text == null || publicKey == null) return "";
        try {
            byte[] keyBytes = Base64.decode(publicKey, Base64.DEFAULT);
            PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(keyBytes));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            return Base64.encodeToString(cipher.doFinal(text.getBytes("UTF-8")), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String RSAEncrypt(String text, String publicKey) {
        return rsaEncryptString(text, publicKey);
    }
}
