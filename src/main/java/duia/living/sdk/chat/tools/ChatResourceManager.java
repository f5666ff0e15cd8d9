package duia.living.sdk.chat.tools;

import android.graphics.drawable.Drawable;

import com.evdanix.living_sdk.living.duiachat.util.DuiaSpanResourse;
import com.evdanix.tool_core.helper.AppContext;

import java.util.Map;

/**
 * The live chat's names: the nickname a viewer without one gets, and the mark a VIP's name carries.
 */
public class ChatResourceManager {
    public static final String DEFAULTNICKNAME = "游客";
    public static final String VIP = "(VIP)";

    /** A gift or emoji of the live chat as the live service lists them (LivingRestApi.getGiftAndEmojiInfo). */
    public static class EmojiInfoEntity implements java.io.Serializable {
    }

    private static final ChatResourceManager INSTANCE = new ChatResourceManager();

    public static ChatResourceManager get() {
        return INSTANCE;
    }

    /** The gifts' pictures as the chat shows them, by the gift's text (the older chat's gift map). */
    public Map<String, Drawable> getCompressGiftMap() {
        return DuiaSpanResourse.getGiftMap(AppContext.getApplication());
    }
}
