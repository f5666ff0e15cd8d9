package duia.lorlevia.core.helper;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.evdanix.onlineconfig.api.OnlineConfigFetcher;
import com.evdanix.tool_core.helper.AppContext;
import com.evdanix.xn.XnManager;
import com.umeng.analytics.MobclickAgent;

import duia.lorlevia.core.model.SingleSkuEntity;

/**
 * The older core's consult (chat with a study adviser) on the consult SDK's XnManager: a link
 * can name the consult group to talk to, else the chosen exam's group is used.
 */
public class XNHelper {
    private static String settingId = "";
    private static String groupName = "";

    /** The consult group a link names (its id and shown name) and the place it was opened from. */
    public static void setChatParams(String chatSettingId, String chatGroupName, String goods, int goodsType,
                                     int flag, String position) {
        settingId = chatSettingId == null ? "" : chatSettingId;
        groupName = chatGroupName == null ? "" : chatGroupName;
    }

    /** Opens the consult of the group set by setChatParams. */
    public static void openChat(Context context, String position, String type) {
        XnManager xn = XnManager.getInstance();
        xn.setSettingId(context, settingId);
        xn.setGroupName(context, groupName);
        xn.openWebConsult(context, "other", position, "lorlevia");
    }

    /** Opens the consult of the group set by setChatParams for this user, from the named place. */
    public static void openChat(Context context, int userId, String position) {
        XnManager xn = XnManager.getInstance();
        xn.setSettingId(context, settingId);
        xn.setGroupName(context, groupName);
        xn.openWebConsult(context, "other", position, "lorlevia");
        xn.saveConsultParams(context, "other", position, String.valueOf(userId), 0);
    }

    /** Opens the consult of the exam's group. */
    public static void startChat(Context context, SingleSkuEntity sku, String position) {
        XnManager xn = XnManager.getInstance();
        int skuId = 0;
        if (sku != null && sku.getSkuId() != null) {
            skuId = sku.getSkuId().intValue();
            xn.setSkuId(context, skuId);
            if (!TextUtils.isEmpty(sku.getXiaoneng())) {
                xn.setSettingId(context, sku.getXiaoneng());
            }
        }
        xn.openWebConsult(context, "other", position, "lorlevia");
        xn.saveConsultParams(context, "other", position, String.valueOf(System.currentTimeMillis()), skuId);
    }

    /** Opens the consult of the named group (its XiaoNeng setting id), from the named place. */
    public static void startChat(Context context, String xiaoNengId, String position) {
        XnManager xn = XnManager.getInstance();
        if (!TextUtils.isEmpty(xiaoNengId)) {
            xn.setSettingId(context, xiaoNengId);
        }
        xn.openWebConsult(context, "other", position, "lorlevia");
    }

    public static void openConsultation(Context context, long skuId, String position) {
        startChat(context, SkuHelper2.getSkuById(skuId), position);
    }

    /** The consult kind the online config names ("xnType"): "1" the web consult, "2" Meiqia, "" none. */
    public static String getXnType() {
        String type = OnlineConfigFetcher.getInstance().getConfigValue(AppContext.getApplication(), "xnType");
        return type == null ? "" : type;
    }

    private static SharedPreferences counts() {
        return AppContext.getApplication().getSharedPreferences("xn_unread", Context.MODE_PRIVATE);
    }

    /** Unread consult messages (web consult). */
    public static int getXnCount() {
        return counts().getInt("xnCount", 0);
    }

    /** Unread Meiqia messages of the chosen exam's Meiqia id. */
    public static int getMeiqiaCount() {
        SingleSkuEntity sku = SkuHelper2.getInstance().getCurrentSku();
        return sku == null ? 0 : counts().getInt("mq_" + sku.getMeiQiaId(), 0);
    }

    public static void setMeiqiaCount(int count, String meiqiaId) {
        counts().edit().putInt("mq_" + meiqiaId, count).apply();
    }

    /** A broadcast action of this app: its package name and the suffix. */
    public static String getXnAction(String suffix) {
        return AppContext.getApplication().getPackageName() + suffix;
    }

    /**
     * A consult tip for the group: type 1 the greeting shown while nothing is unread (the count becomes 1),
     * type 0 a new message (one more unread).
     */
    public static void showXnTip(int type, String xiaonengId) {
        int count = getXnCount();
        if (type == 1) {
            if (count == 0) {
                counts().edit().putInt("xnCount", 1).apply();
            }
        } else {
            counts().edit().putInt("xnCount", count + 1).apply();
        }
    }

    public static void trackXnEvent(Activity activity, String event) {
        MobclickAgent.onEvent(activity, event);
    }
}
