/*
 * Static helpers for a live-streaming SDK. They cover broadcasting a login action, a numeric
 * binary search, dp and screen-size queries, a double-click guard, DES encryption, bitmap scaling,
 * Wi-Fi MAC lookup, network and online-config checks, chat token matching and keyboard hiding.
 * Most methods stand alone, except that zoom calls dip2px and getMacFromDevice chains tryGetMAC,
 * tryOpenMAC and tryCloseMAC. isFastDoubleClick keeps its state in the static lastClickTime, which
 * every call shares.
 */
package duia.living.sdk.core.helper.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;

import com.evdanix.onlineconfig.api.OnlineConfigFetcher;
import com.evdanix.tool_core.helper.AppContext;
import com.evdanix.tool_core.utils.CommonUtils2;
import com.evdanix.tool_core.utils.SpUtils;

import duia.living.sdk.core.utils.ToolUtils;

import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.security.SecureRandom;
import java.util.ArrayList;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class LivingUtils {
    public static SpUtils sp;

    /**
     * Sends a broadcast with the given action and the extra "receiver_operator" set to 0, since -1
     * + 1 evaluates to 0.
     */
    public static void login(Context mContext,String action) {
        Intent intent = new Intent();
        intent.setAction(action);
        intent.putExtra("receiver_operator", -1 + 1);
        mContext.sendBroadcast(intent);
    }

    /**
     * Expects datas sorted ascending by numeric value, and each probed element is parsed with
     * Long.parseLong, so a non-numeric entry throws NumberFormatException. On a miss it returns
     * the last midpoint probed, not an insertion point, and an empty list gives 0. Example: for
     * ["10","20","30"] and key 25, half=1 (20<25) sets start=2, then half=2 (30>25) sets end=1,
     * the loop ends and 2 is returned.
     */
    public static int binarySearch(ArrayList<String> datas, int keyWord) {
        int start = 0;
        int end = datas.size() - 1;
        int half = 0;
        while (start <= end) {
            half = (start + end) / 2;
            if (keyWord == Long.parseLong(datas.get(half))) {//正好是一半的位置
                return half;
            } else if (keyWord < Long.parseLong(datas.get(half))) {
                end = half - 1;
            } else {
                start = half + 1;
            }
        }
        return half;
    }

    public static int dip2px(Context context, float dpValue) {
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel. For
        // example, 5dp at density 2.75 gives 13.75+0.5=14.25, which becomes 14.
        dpValue = (float) ((double) (dpValue * (context.getResources().getDisplayMetrics()).density) + 0.5D);
        return (int) dpValue;
    }


    /**
     * Returns true for a call within 500 ms of the last accepted click. A rejected call leaves
     * lastClickTime unchanged, so the window counts from the last accepted click. The first call
     * sees lastClickTime 0 and returns false.
     */
    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (timeD < 500) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    private static long lastClickTime;

    /**
     * Calls Display.getRealMetrics through reflection, so the size includes system decorations.
     * whichTSize 0 returns the width and any other value returns the height. If reflection fails,
     * both values stay 0 and 0 is returned.
     */
    public static int getDpi(Activity a, int whichTSize) {
        Display display = a.getWindowManager().getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        int tempwidth = 0;
        int tempHeight = 0;
        try {
            Class displayClass = Class.forName("android.view.Display");
            Method method = displayClass.getMethod("getRealMetrics", DisplayMetrics.class);
            method.invoke(display, dm);
            tempwidth = dm.widthPixels;
            tempHeight = dm.heightPixels;
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (whichTSize == 0)
            return tempwidth;
        else
            return tempHeight;
    }

    /**
     * getMetrics reports the area available to the app, which can be smaller than the real size
     * from getDpi.
     */
    public static int getHeight(Activity context) {
        DisplayMetrics dm = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    public static int getWidth(Activity context) {
        DisplayMetrics dm = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    /**
     * Reads the application's configuration rather than an Activity's, and treats every
     * orientation other than landscape, undefined included, as portrait.
     */
    public static boolean isPortrait() {
        return AppContext.getApplication().getApplicationContext().getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
    }

    public static int getStatusHeight(Context context) {
        return CommonUtils2.getStatusBarHeight(context);
    }

    /**
     * The key's UTF-8 bytes feed DESKeySpec, which takes the first 8 bytes and throws if there are
     * fewer. "DES" uses the provider's default mode and padding, and the plaintext is encoded with
     * the platform default charset. The Base64 text is URL-encoded twice, so a '+' becomes %2B and
     * then %252B. Any failure is rethrown as a RuntimeException.
     */
    public static String DESEncrypt(String plainText, String key) {
        try {
            SecureRandom random = new SecureRandom();
            //创建一个DES的DESKeySpec对象
            //创建一个DES的DESKeySpec对象
            DESKeySpec desKey = new DESKeySpec(key.getBytes("UTF-8"));
            //创建一个密匙工厂
            //创建一个密匙工厂
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            //将DESKeySpec对象转换成SecretKey对象
            //将DESKeySpec对象转换成SecretKey对象
            javax.crypto.SecretKey secretKey = keyFactory.generateSecret(desKey);
            //Cipher对象实际完成加密操作
            //Cipher对象实际完成加密操作
            Cipher cipher = Cipher.getInstance("DES");
            //用密匙初始化Cipher对象
            //用密匙初始化Cipher对象
            cipher.init(Cipher.ENCRYPT_MODE, secretKey, random);
            //获取数据并加密base64编码
            String temp = URLEncoder.encode(URLEncoder.encode(Base64.encodeToString(cipher.doFinal(plainText.getBytes()), Base64.DEFAULT), "UTF-8"), "UTF-8");
            return temp;
        } catch (Exception e) {
            throw new RuntimeException("加密错误，错误信息：", e);
        }
    }

    /**
     * Scales both axes by width/bmWidth to keep the aspect ratio, cropping from x=6 with a width
     * of bmWidth minus 5dp. At density 1, 5dp is 5px, so 6 + (bmWidth-5) exceeds bmWidth and
     * createBitmap throws. The catch then scales the whole bitmap instead.
     */
    public static Drawable zoom(@NonNull Bitmap bitmap, int width) {

        int bmWidth = bitmap.getWidth();
        int bmHeight = bitmap.getHeight();
        float scale = (float) width / (float) bmWidth;
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        Log.e("drawableToBitmap", "newBm.width:" + (bmWidth- dip2px(AppContext.getApplication(),5)) + ">>newBm.height:" + bmHeight);
        Bitmap newBm = null;
        try {
            newBm = Bitmap.createBitmap(bitmap, 6, 0, bmWidth- dip2px(AppContext.getApplication(),5), bmHeight, matrix, true);
        } catch (Exception e) {
            newBm = Bitmap.createBitmap(bitmap, 0, 0, bmWidth, bmHeight, matrix, true);
        }

        return new BitmapDrawable(newBm);
    }

    /**
     * Opaque drawables (opacity -1, PixelFormat.OPAQUE) get RGB_565 and all others get ARGB_8888.
     * A drawable with no intrinsic size reports -1, and createBitmap rejects that size.
     */
    public static final Bitmap drawableToBitmap(Drawable drawable) {
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), drawable.getOpacity() != -1 ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        // Bounds must match the bitmap so that draw fills the canvas instead of drawing into
        // whatever bounds the drawable already had.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawable.draw((Canvas) canvas);
        Log.e("drawableToBitmap", "drawable.getIntrinsicWidth():" +
                "" + drawable.getIntrinsicWidth() + ">>drawable.getIntrinsicHeight():" + drawable.getIntrinsicHeight());
        return bitmap;
    }

    /**
     * If the first lookup is empty, it turns Wi-Fi on when it is neither enabled nor enabling and
     * retries up to retryCount times. Attempts after the first are separated by 100 ms sleeps, and
     * a retryCount of 0 or less returns the first empty result.
     */
    private static String getMacFromDevice(Context context, int retryCount) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);

        String mac = tryGetMAC(wifiManager);
        if (!TextUtils.isEmpty(mac)) {
            return mac;
        }
        boolean flag = tryOpenMAC(wifiManager);

        for (int attempt = 0; attempt < retryCount; ++attempt) {
            if (attempt != 0) {
                try {
                    Thread.sleep(100L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            mac = tryGetMAC(wifiManager);
            if (!TextUtils.isEmpty(mac)) {
                break;
            }
        }

        // Turns Wi-Fi off only when tryOpenMAC turned it on, leaving the user's state as found.
        if (flag) {
            tryCloseMAC(wifiManager);
        }

        return mac;
    }

    /**
     * Parses the string SDK level and returns true only for API 23. An unparsable value gives
     * false.
     */
    private static boolean checkIssdk() {
        try {
            int sdkversion = Integer.valueOf(Build.VERSION.SDK).intValue();
            if (sdkversion == 23) {
                return true;
            } else {
                return false;
            }
        } catch (NumberFormatException e) {
            return false;
        }
    }


    /**
     * Calls getMacAddressProxy directly, so the value is the unique ID that the proxy returns.
     * Colons are stripped, then the value is trimmed and upper-cased, and the result is null when
     * WifiInfo or the proxy result is null.
     */
    private static String tryGetMAC(WifiManager wifiManager) {
        String mac = null;
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        if (wifiInfo != null && LivingUtilsLancet.getMacAddressProxy(wifiInfo) != null) {
            mac = LivingUtilsLancet.getMacAddressProxy(wifiInfo).replaceAll(":", "").trim().toUpperCase();
        }

        return mac;
    }

    /**
     * States 3 and 2 are WIFI_STATE_ENABLED and WIFI_STATE_ENABLING. It returns true only when it
     * requested enabling, which tells the caller whether to disable Wi-Fi again.
     */
    private static boolean tryOpenMAC(WifiManager wifiManager) {
        boolean opened = false;
        int wifiState = wifiManager.getWifiState();
        if (wifiState != 3 && wifiState != 2) {
            opened = true;
            wifiManager.setWifiEnabled(true);
        }

        return opened;
    }

    private static void tryCloseMAC(WifiManager wifiManager) {
        wifiManager.setWifiEnabled(false);
    }

    /**
     * Uses isAvailable rather than isConnected, so an available network that is still connecting
     * counts as true.
     */
    public static final boolean hasNetWorkConection(Context context) {
        ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = connManager.getActiveNetworkInfo();
        return netInfo != null && netInfo.isAvailable();
    }

    public static String getDuiaChatVersion(Context context) {
        return OnlineConfigFetcher.getInstance().getConfigValue(context, "DuiaChatVersion");
    }

    /**
     * Exact, case-sensitive match against six control tokens, which is why both the lower- and
     * upper-case join and grade forms are listed. "##Join##" returns false, and a null message
     * throws NullPointerException.
     */
    public static boolean checkChatByNet(String message) {
        boolean matched = false;
        String[] split = "@@M@@,@@T@@,##join##,##grade##,##JOIN##,##GRADE##".split(",");
        for (int i = 0; i < split.length; i++) {
            if (message.equals(split[i])) {
                matched = true;
                break;
            }
        }

        return matched;
    }

    /**
     * A missing or empty config value falls back to "2", and the chosen value is logged.
     */
    public static String getCCLoginType(Context context) {
        String configValue = OnlineConfigFetcher.getInstance().getConfigValue(context, "CC_LOGIN_TYPE");
        if (TextUtils.isEmpty(configValue)) {
            configValue = "2";
        }
        LoggerHelper.e("getCCLoginType" + configValue, "", false, "直播>");


        return configValue;
    }

    /**
     * Acts only while the input method manager is active. The focused view's window token is
     * evaluated as an argument before ToolUtils.NonNull runs, so having no focused view throws,
     * and the catch turns that into a no-op.
     */
    public static void hiddenInput(Activity activity) {
        try {
            InputMethodManager inputMthodManger = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            //已经显示
            if (inputMthodManger.isActive()) {
                if (ToolUtils.NonNull(activity, activity.getCurrentFocus(), activity.getCurrentFocus().getWindowToken())) {
                    inputMthodManger.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


}
