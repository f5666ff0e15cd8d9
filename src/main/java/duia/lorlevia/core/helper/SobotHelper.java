package duia.lorlevia.core.helper;

import android.content.Context;
import android.util.Pair;

import duia.lorlevia.core.model.SobotInfo;

/**
 * The class's customer service (its head teacher's service group, serverId, and the class it is about). The Sobot
 * SDK is not served: the chat opens as the app's online consult (XNHelper), with the class's service group; the web
 * consult keeps no count of unread messages.
 */
public class SobotHelper {
    public static void startSobot(Context context, SobotInfo info) {
        XNHelper.setChatParams(info.getServerId(), info.getClassMsg(), null, 0, info.getSobotType(), "banji_vipclass");
        XNHelper.openChat(context, "banji_vipclass", String.valueOf(info.getReceptionMode()));
    }

    /** The service messages not read yet: none is counted without the SDK. */
    public static Integer getUnReadNum(Context context) {
        return 0;
    }

    /** The class whose service sent messages not read yet, and their count: none without the SDK. */
    public static Pair<String, Integer> getUnReadMsg(Context context) {
        return new Pair<>(null, getUnReadNum(context));
    }
}
