package duia.living.sdk.core.utils;

import com.evdanix.living_sdk.living.ui.helper.LivingVodAction;

import duia.living.sdk.core.helper.jump.LVDataTransfer;
import duia.living.sdk.core.helper.jump.LivingVodBean;

/**
 * The kind of lesson in the room, read from the lesson's action bits (those of LivingVodAction).
 */
public class PlayTypeUtils {

    public enum playType {
        CCOpenLivingOnLine, GenseeOpenLivingOnLine, CCOpenRecordOnLine, GenseeOpenRecordOnLine, SystemClass, SpecialClass
    }

    /**
     * An open course's live or online replay by its medium (Gensee when the cast bit is set, else CC);
     * null for any other lesson.
     */
    public static playType ClassType() {
        LivingVodBean lv = LVDataTransfer.getInstance().getLvData();
        boolean gensee = lv.containAction(LivingVodAction.ACTION_TYPE_CAST_ONLINE);
        if (lv.containAction(LivingVodAction.ACTION_LIVING_OPENFREE)) {
            return gensee ? playType.GenseeOpenLivingOnLine : playType.CCOpenLivingOnLine;
        }
        if (lv.containAction(LivingVodAction.ACTION_VOD_OPENFREE)
                && !lv.containAction(LivingVodAction.ACTION_TYPE_CAST_OFFLINE | LivingVodAction.ACTION_TYPE_CC_OFFLINE)) {
            return gensee ? playType.GenseeOpenRecordOnLine : playType.CCOpenRecordOnLine;
        }
        return null;
    }

    /** A class's lesson, live or replay: SpecialClass for an exclusive class, else SystemClass; null for an open course. */
    public static playType RecordWorkClass() {
        LivingVodBean lv = LVDataTransfer.getInstance().getLvData();
        if (lv.containAction(LivingVodAction.ACTION_CLASS_SPECIAL)) {
            return playType.SpecialClass;
        }
        if (lv.containAction(LivingVodAction.ACTION_LIVING_CLASS | LivingVodAction.ACTION_OTHERCLASS)) {
            return playType.SystemClass;
        }
        return null;
    }
}
