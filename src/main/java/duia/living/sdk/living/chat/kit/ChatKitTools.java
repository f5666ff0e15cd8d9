package duia.living.sdk.living.chat.kit;

import android.text.Spanned;

import com.evdanix.living_sdk.living.duiachat.util.DuiaSpanResourse;
import com.evdanix.tool_core.helper.AppContext;

import duia.living.sdk.chat.tools.DuiaChatMessage;

/**
 * The live chat's text parsing, on the older chat's parsers (com.evdanix.living_sdk...duiachat.model.ChatKitTools)
 * and its emoticons.
 */
public class ChatKitTools {

    private static final String GENSEE_HEAD_END = "/>：</span>";

    /** The message's own text out of the rich text's span. */
    public static String strToDenoise(String htmlStr) {
        return com.evdanix.living_sdk.living.duiachat.model.ChatKitTools.strToDenoise(htmlStr);
    }

    /** Plain text with its 【00】 codes shown as emoticons. */
    public static Spanned parseByMe(String text) {
        DuiaSpanResourse.init(AppContext.getApplication());
        return com.evdanix.living_sdk.living.duiachat.model.ChatKitTools.parseFaceMsg(text);
    }

    /** Rich (HTML) text with its emotion pictures shown as emoticons. */
    public static Spanned parseByHtml(String html) {
        DuiaSpanResourse.init(AppContext.getApplication());
        return com.evdanix.living_sdk.living.duiachat.model.ChatKitTools.convetRichToExpression(html);
    }

    /** A Gensee message's rich text less the sender's head (name and picture up to "/>：</span>"). */
    public static String genseeDenoise(String strRich) {
        if (strRich == null || !strRich.contains(GENSEE_HEAD_END)) {
            return strRich;
        }
        return strRich.substring(strRich.lastIndexOf(GENSEE_HEAD_END) + GENSEE_HEAD_END.length());
    }

    /** The message with its sender's attributes, which ChatUtils.treatmentMsgType has already read (picture, level). */
    public static DuiaChatMessage parseUa(DuiaChatMessage message) {
        return message;
    }
}
