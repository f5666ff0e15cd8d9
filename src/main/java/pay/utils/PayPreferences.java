/*
 * Persists payment flags and strings in one named preference file through PreferenceUtils, with
 * the context taken from ApplicationHolder. Each setter has a getter for the same key, and every
 * key is "pay_" plus a fixed name, such as "pay_orderId". Booleans read as false and strings as an
 * empty string when nothing has been saved. Writes go through the Sync variants of
 * PreferenceUtils.
 */
package pay.utils;

import com.evdanix.library.duia_utils.PreferenceUtils;

/**
 * 描述：存储支付相关信息
 */

public class PayPreferences {
    /**
     * All keys share this file, so a key name must not be reused between a boolean and a string
     * value.
     */
    private static final String PREF_NAME = "duia_pay_common";
    private static final String KEY_PREFIX = "pay_";


    /**
     * 保存isBookPay标识
     */
    public static void setBookPay(boolean isBookPay) {
        // Stored under "pay_isBookPay" and read back by isBookPay.
        PreferenceUtils.saveBooleanInFileSync(ApplicationHolder.getApplication(), PREF_NAME, KEY_PREFIX + "isBookPay", isBookPay);
    }

    /**
     * 设置是否为商城
     */
    public static void setBookShop(boolean isBookShop) {
        PreferenceUtils.saveBooleanInFileSync(ApplicationHolder.getApplication(), PREF_NAME, KEY_PREFIX + "isBookShop", isBookShop);
    }

    /**
     * 设置是否从欢迎页进来
     */
    public static void setFromWelcome(boolean isWelcome) {
        PreferenceUtils.saveBooleanInFileSync(ApplicationHolder.getApplication(), PREF_NAME, KEY_PREFIX + "isFromWelcome", isWelcome);
    }

    /**
     * 读取isBookPay标识
     */
    public static boolean isBookPay() {
        boolean isBookPay = PreferenceUtils.getBooleanInFile(ApplicationHolder.getApplication(), PREF_NAME, KEY_PREFIX + "isBookPay", false);
        return isBookPay;
    }

    /**
     * Returns false until setBookShop has stored a value under "pay_isBookShop".
     */
    public static boolean isBookShop() {
        boolean isBookShop = PreferenceUtils.getBooleanInFile(ApplicationHolder.getApplication(), PREF_NAME, KEY_PREFIX + "isBookShop", false);
        return isBookShop;
    }

    /**
     * 是否从欢迎页进来
     */
    public static boolean isFromWelcome() {
        boolean isFromWelcome = PreferenceUtils.getBooleanInFile(ApplicationHolder.getApplication(), PREF_NAME, KEY_PREFIX + "isFromWelcome", false);
        return isFromWelcome;
    }

    /**
     * 获取订单ID
     */
    public static String getOrderId() {
        // An order that was never saved reads as an empty string, not null.
        String orderID = PreferenceUtils.getStringInFile(ApplicationHolder.getApplication(), PREF_NAME, KEY_PREFIX + "orderId", "");
        return orderID;
    }

    /**
     * 获取支付场景
     */
    public static String getScene() {
        String scene = PreferenceUtils.getStringInFile(ApplicationHolder.getApplication(), PREF_NAME, KEY_PREFIX + "scene", "");
        return scene;
    }

    /**
     * Reads the "pay_sourcePosition" key written by setSourcePosition.
     */
    public static String getSourcePosition() {
        String scene = PreferenceUtils.getStringInFile(ApplicationHolder.getApplication(), PREF_NAME, KEY_PREFIX + "sourcePosition", "");
        return scene;
    }

    public static void setOrderId(String orderID) {
        PreferenceUtils.saveStringInFileSync(ApplicationHolder.getApplication(), PREF_NAME, KEY_PREFIX + "orderId", orderID);
    }

    /**
     * 保存支付场景
     */
    public static void setScene(String scene) {
        PreferenceUtils.saveStringInFileSync(ApplicationHolder.getApplication(), PREF_NAME, KEY_PREFIX + "scene", scene);
    }

    public static void setSourcePosition(String sourcePositionPath) {
        PreferenceUtils.saveStringInFileSync(ApplicationHolder.getApplication(), PREF_NAME, KEY_PREFIX + "sourcePosition", sourcePositionPath);
    }
}
