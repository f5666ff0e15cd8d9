/*
 * Static helpers for a live-class screen: dp and screen-size conversions, online-config lookups,
 * launching a QQ chat, broadcasts to other components, network and foreground checks, chat
 * filtering, numeric-string sorting and search, and a click throttle. The shared state is the
 * static PreferenceHelper `sp`, which both join methods write the "ps_xn" flag to, and
 * `lastClickTime`, which only `isFastDoubleClick` reads and updates. Each online-config method
 * calls `init` before reading, so no separate setup call is needed.
 */
package com.evdanix.living_sdk.living;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.evdanix.living_sdk.R;
import com.evdanix.onlineconfig.api.OnlineConfigManager;

import duia.lorlevia.core.storage.PreferenceHelper;
import duia.lorlevia.core.helper.ToastHelper;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LivingUtils {

    /**
     * Shared by joinQQ, which replaces it on every call, and joinXiaoNeng, which creates it only
     * while it is still null; both open the "appshowbiz" preferences.
     */
    public static PreferenceHelper sp;

    //当前dip转像素
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel, e.g. 3dp at
        // density 1.5 gives 4.5 + 0.5 = 5; negative results are truncated toward zero instead.
        return (int) (dpValue * scale + 0.5f);
    }


    /**
     * 获取屏幕宽度
     *
     * @param activity
     * @return
     */
    public static int getWidth(Activity activity) {

        DisplayMetrics outMetrics = new DisplayMetrics();

        activity.getWindowManager().getDefaultDisplay().getMetrics(outMetrics);

        return outMetrics.widthPixels;
    }

    /**
     * 获取屏幕高度
     *
     * @param activity
     * @return
     */
    public static int getHeight(Activity activity) {

        DisplayMetrics outMetrics = new DisplayMetrics();

        activity.getWindowManager().getDefaultDisplay().getMetrics(outMetrics);

        return outMetrics.heightPixels;
    }


    /**
     * 获取在线配置中的客服选择
     */
    public static LivingUtils.DUIA_CHAT_TYPE getDuiaChatType(Context context) {

        // A null value yields QQ, "QQ" yields QQ, the XIAONENG constant yields XIAONENG, and any
        // other value falls through to QQ at the end.
        String chatParm = null;

        OnlineConfigManager manager = OnlineConfigManager.getInstance();

        manager.init(context);

        chatParm = manager.getConfigParam(context, "DUIA_CHAT");


        if (!(chatParm == null)) {

            if (chatParm.equals("QQ")) {
                return LivingUtils.DUIA_CHAT_TYPE.QQ;
            } else if (chatParm.equals(LivingConstants.XIAONENG_ONLINE_PARAM)) {
                return LivingUtils.DUIA_CHAT_TYPE.XIAONENG;
            }
        } else {
            return LivingUtils.DUIA_CHAT_TYPE.QQ;
        }

        return LivingUtils.DUIA_CHAT_TYPE.QQ;
    }


    public static String getDuiaChatVersion(Context context) {

        String chatParm = null;

        OnlineConfigManager manager = OnlineConfigManager.getInstance();

        manager.init(context);

        chatParm = manager.getConfigParam(context, "DuiaChatVersion");

        return chatParm;
    }

    /*
    * 加入QQ
    *
    * */
    public static void joinQQ(Context context, String key) {

        String url;

        // The preference flag is written before the install check, so it is set even when no chat
        // is started.
        sp = new PreferenceHelper(context, LivingUtils.APPSHOWBIZ);

        sp.putBoolean(PRESENTER_SHOWTYPE_XN, true);

        if (isAppInstalled(context, "com.tencent.mobileqq")) {
            {
                // An empty key, or one equal to "null" or "[]", launches nothing and shows no
                // toast.
                if (!LivingUtils.isNull(key)) {
                    url = "mqqwpa://im/chat?chat_type=crm&uin=" + key + "&version=1&src_type=web&web_src=http:://wpa.b.qq.com";

                    try {
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        Uri content_url = Uri.parse(url);
                        intent.setData(content_url);
                        // NEW_TASK lets the chat start from a non-Activity context.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    } catch (Exception e) {
                        // Any failure to start the chat intent is reported as an outdated QQ
                        // version.
                        ToastHelper.show(context.getString(R.string.qq_version_old));
                        return;
                    }
                }
            }
        } else {
            ToastHelper.show(context.getString(R.string.qq_un_install));
        }
    }

    /*
  * 加入小能
  *
  * */
    public static void joinXiaoNeng(Context context) {

        if (sp == null) {
            sp = new PreferenceHelper(context, LivingUtils.APPSHOWBIZ);
        }
        sp.putBoolean(PRESENTER_SHOWTYPE_XN, true);
    }

    public static final String PRESENTER_SHOWTYPE_XN = "ps_xn";
    public static final String APPSHOWBIZ = "appshowbiz";

    /**
     * 检查该手机是否安装某个应用
     *
     * @param ctx         上下文
     * @param packageName 应用的包名
     * @return
     */
    public static boolean isAppInstalled(Context ctx, String packageName) {
        PackageManager pm = ctx.getPackageManager();
        // Collects every installed package name and then checks membership; a null package list
        // yields false.
        List<PackageInfo> infoList = pm.getInstalledPackages(0);

        List<String> packageList = new ArrayList<String>();
        if (infoList != null) {
            for (int i = 0; i < infoList.size(); i++)
                packageList.add(infoList.get(i).packageName);
        }
        return packageList.contains(packageName);
    }

    public static boolean isNull(String s) {
        // Treats the literal strings "null" and "[]" the same as a missing or empty value.
        if (s == null || s.length() == 0 || "null".equals(s) || s.equals("[]")) {
            return true;
        }
        return false;
    }

    public static void login(Context context, String action) {

        Intent intent = new Intent();
        intent.setAction(action);
        // receiver_operator 0 marks this as the login broadcast; xiaonengSendBroadcast sends 1 on
        // its own action.
        intent.putExtra("receiver_operator", 0);
        context.sendBroadcast(intent);
    }

    public static void xiaonengSendBroadcast(Context context, String action, String key, int skuid, int margintopPx, String bgurl) {
        Intent intent = new Intent();
        intent.setAction(action);
        intent.putExtra("skuId", skuid);
        intent.putExtra("qq_number", key);

        intent.putExtra("bgurl", bgurl);

        intent.putExtra("margintop", margintopPx);

        intent.putExtra("receiver_operator", 1);
        context.sendBroadcast(intent);
    }

    public static void umengFeedBackBroadCast(Context context, String action) {
        Intent intent = new Intent();
        intent.setAction(action);
        context.sendBroadcast(intent);
    }


    /**
     * 获取当前网络状态
     */
    public final static boolean hasNetWorkConection(Context mContext) {

        boolean bRet = false;

        ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);

        // Only the currently active network counts; an available network that is not active is
        // ignored.
        NetworkInfo networkinfo = cm.getActiveNetworkInfo();

        if (networkinfo != null && networkinfo.isAvailable()) {
            bRet = true;
        }
        return bRet;
    }

    /**
     * 获取当前网络状态(GPRS)
     */
    public static final boolean hasGPRSConnection(Context mContext) {

        boolean bRet = false;

        ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);

        // Checks the mobile network type regardless of which network is currently active.
        NetworkInfo networkinfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

        if (networkinfo != null && networkinfo.isAvailable()) {
            bRet = true;
        }
        return bRet;
    }


    /**
     * 判断是否有非法聊天
     * <p/>
     * 返回值:false:没有非法词汇;true:存在非法词汇
     *
     * @param message
     * @return
     */
    public static boolean checkChatByNet(String message) {


        // The markers are split on commas, so none of them can contain a comma.
        String regExs = "@@M@@,@@T@@,##join##,##grade##,##JOIN##,##GRADE##";

        boolean regExReturn = false;

        String[] splitEx = regExs.split(",");

        // 与特殊标记完全相同时视为命中
        for (int i = 0; i < splitEx.length; i++) {

            // A null message throws NullPointerException here.
            if (message.equals(splitEx[i])) {

                regExReturn = true;
                break;
            }

        }

        return regExReturn;
    }


    /**
     * 判断是否有非法聊天
     * <p/>
     * 返回值:false:没有非法词汇;true:存在非法词汇
     *
     * @param message
     * @return
     */
    public static boolean checkChat(String message) {

        String regExs = "^日[^常记程],^操[^作],^日$,^操$,^逼$,艹+,妈[\\s]*(的|蛋|逼),你[\\s]*(妈|妹|奶|大爷|丫),草[\\s]*(泥妈|你妈|泥马),退[\\s]*(钱|款|费),傻[\\s]*(逼|差|B|b|叉|子),别[\\s]*(报|上当|交|吹),不[\\s]*(要报|要交|要上当),(直|推|传)[\\s]*销,(踢|坑)[\\s]*(我|人),(把我)踢,老(子|娘),(骂|弄|去|聊)死,你们*.*(假的|赚钱),不是(免费吗|免费的吗),进入(主题|正题),(肉|狗|二|呆|s|S)[\\s]*逼";


        boolean regExReturn = false;

        // Patterns are split on commas, so a pattern cannot use a comma itself; anchored entries
        // such as ^日$ hit only a message consisting of that character alone.
        String[] splitEx = regExs.split(",");

        // 先按正则匹配
        for (int i = 0; i < splitEx.length; i++) {

            regExReturn = false;

            Pattern p;
            try {
                p = Pattern.compile(splitEx[i]);
                Matcher matcher = p.matcher(message);
                regExReturn = matcher.find();
                // Returns on the first pattern that finds a match anywhere in the message.
                if (regExReturn) {
                    return true;
                }
            } catch (Exception e) {
            }
        }

        String filterStr = "大爷,婊子,cao,废话,不太好,扣扣,加群,举报,##JOIN##,优惠,qq,别报,垃圾,日结,淘宝,无需费用,加Q,日结,不好,奇葩,中公,差劲,二逼,566,233,育德,华图,屏蔽,戈比,个比,犊子,鳖,王八,玩意,犊子,尼玛,脑残,宣传手段,营销,不是免费吗,屁,脸,tuo,滚,听腻,煞笔,洗脑,炮,臭,做爱,擦,sb,shabi,拖,托,狐逻,胡洛,广告,骗,妹的,丫,马扁,吹牛,仁和,恒企,中华会,投诉,态度不好,东奥,huluo,菊花,忽悠,太差,课不好,神经,麻痹,fuck";

        // Keyword checks are substring tests and case-sensitive, so "QQ" does not hit the "qq"
        // entry.
        String[] Filter = filterStr.split(",");

        // 再按关键词包含匹配
        for (int i = 0; i < Filter.length; i++) {

            if (message.contains(Filter[i])) {
                regExReturn = true;
                break;
            }

        }

        return regExReturn;
    }

    /**
     * 移除掉所有的span
     *
     * @param text 字符串
     */
    public static String removeSpan(String text) {

        String resultString = text;

        // Tags are removed only when the text begins with an upper- or lower-case span tag;
        // mixed-case tags stay, and a null text throws NullPointerException.
        if (text.startsWith("<SPAN>") || text.startsWith("<span>")) {
            resultString = text.replaceAll("<SPAN>", "").replaceAll("<span>", "").replaceAll("</span>", "").replaceAll("</SPAN>", "");
        }

        return resultString;
    }

    /**
     * 得到当前移动终端手机的名称
     */
    public static String getMobileNamae() {
        return android.os.Build.MODEL; // 手机型号
    }


    /**
     * 判断当前Activity，是否是活动的
     *
     * @param context
     * @param className
     * @return
     */
    public static boolean isTopActivity(Context context, String className) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTaskInfo = am.getRunningTasks(1);
        // 应用程序位于堆栈的顶层
        ComponentName cn = runningTaskInfo.get(0).topActivity;

        // Substring match on the fully qualified class name, so a short name also hits any class
        // whose name contains it.
        if (cn.getClassName().contains(className)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 判断当前应用程序处于前台还是后台
     *
     * @param context
     * @return true为后台;false 为前台
     */
    public static boolean isBackground(Context context) {

        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        List<ActivityManager.RunningTaskInfo> tasks = activityManager.getRunningTasks(1);

        // An empty task list is treated as the app being in the foreground.
        if (!tasks.isEmpty()) {

            ComponentName topActivity = tasks.get(0).topActivity;

            if (!topActivity.getPackageName().equals(context.getPackageName())) {

                return true;
            }
        }
        return false;
    }

    public static boolean ifHasMenuKey(Context context) {
        return ViewConfiguration.get(context).hasPermanentMenuKey();
    }

    public static String getActivityName(Context context, int Position) {
        String name = null;
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // With a limit of 1 the list holds at most one task, so any Position other than 0 returns
        // null.
        List<ActivityManager.RunningTaskInfo> runningTaskInfo = activityManager.getRunningTasks(1);
        if (null != runningTaskInfo && runningTaskInfo.size() > Position) {

            ComponentName currentTopActivity = runningTaskInfo.get(Position).topActivity;
            name = currentTopActivity.toString();
        }
        return name;
    }

    /**
     * Sort out from small to large
     *
     * @param a
     * @return
     */

    public static ArrayList insertAsc2(ArrayList<String> a) {
        // Insertion sort in place by numeric value. For ["3","1","2"]: i=1 shifts "3" right and
        // writes "1" at 0; i=2 shifts "3" right and writes "2" at 1, giving ["1","2","3"]. Each
        // element must parse as a long.
        int size = a.size();
        int d = 0;
        for (int i = 1; i < size; i++) {
            Long num = Long.parseLong(a.get(i));
            for (d = i; d > 0; d--) {
                // Using >= shifts equal values past the inserted one as well.
                if (Long.parseLong((String.valueOf((a.get(d - 1))))) >= num) {
                    a.set(d, a.get(d - 1));
                } else {
                    break;
                }
            }
            // Writes only when the slot differs numerically, so an equal value keeps its existing
            // string; a written value loses formatting, e.g. "07" becomes "7".
            if (Long.parseLong(a.get(d)) != num) {
                a.set(d, String.valueOf(num));
            }
        }
        return a;
    }

    /**
     * Retrieval
     *
     * @param arrayList
     * @param num
     * @return
     */

    public static int binarySearch(ArrayList<String> arrayList, int num) {
        // Expects the list sorted ascending by numeric value, as insertAsc2 leaves it.
        int lastindex = arrayList.size() - 1;
        int firstindex = 0;
        int middleindex = 0;
        long key = Long.parseLong(num + "");
        while (firstindex <= lastindex) {
            middleindex = (firstindex + lastindex) / 2;
            if (key == Long.parseLong(arrayList.get(middleindex))) {
                break;
            } else if (key < Long.parseLong(arrayList.get(middleindex))) {
                lastindex = middleindex - 1;
            } else {
                firstindex = middleindex + 1;
            }
        }
        // Returns the index of a match, otherwise the last probed index. For ["1","3","5"] and 4:
        // mid=1 (3<4), then mid=2 (4<5), loop ends, returns 2. An empty list returns 0.
        return middleindex;
    }


    /**
     * 得到设备屏幕的实际宽度(index为0)或实际高度
     */
    public static int getDpi(Activity activity, int index) {
        int width;
        int height;
        int dpi = 0;
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        Class displayClass;
        try {
            displayClass = Class.forName("android.view.Display");
            // getRealMetrics is looked up by reflection; any failure leaves the result at 0.
            Method method = displayClass.getMethod("getRealMetrics", DisplayMetrics.class);
            method.invoke(display, displayMetrics);
            width = displayMetrics.widthPixels;
            height = displayMetrics.heightPixels;
            // Index 0 selects the real width; every other index selects the real height.
            if (index == 0) {
                dpi = width;
            } else {
                dpi = height;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dpi;
    }


    public static int getStatusHeight(Context context) {

        // Stays -1 when the internal status_bar_height resource cannot be read by reflection.
        int statusHeight = -1;
        try {
            Class<?> clazz = Class.forName("com.android.internal.R$dimen");
            Object object = clazz.newInstance();
            int height = Integer.parseInt(clazz.getField("status_bar_height")
                    .get(object).toString());
            statusHeight = context.getResources().getDimensionPixelSize(height);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusHeight;
    }

    public static void updateGSVideoViewParam(View mGSVideoView) {
        // Replaces any existing layout params, dropping earlier rules and margins.
        RelativeLayout.LayoutParams mGSVideoViewParam = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        mGSVideoView.setLayoutParams(mGSVideoViewParam);
    }


    public static void updateGSDocViewParam(View mGSDocView) {
        // Full parent width, content height; like the video variant, it discards previous rules
        // and margins.
        RelativeLayout.LayoutParams mGSDocViewParam = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        mGSDocView.setLayoutParams(mGSDocViewParam);
    }

    //两次点击间隔小于500ms视为快速点击
    private static long lastClickTime;

    /**
     * The first call always passes, since lastClickTime starts at 0. A rejected click does not
     * update the time, so the 500 ms window is counted from the last accepted click.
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


    public enum DUIA_CHAT_TYPE {
        QQ, XIAONENG
    }
}
