package duia.living.sdk.chat.tools;

/**
 * The live chat's names: the nickname a viewer without one gets, and the mark a VIP's name carries.
 */
public class ChatResourceManager {
    public static final String DEFAULTNICKNAME = "游客";
    public static final String VIP = "(VIP)";

    /** A gift or emoji of the live chat as the live service lists them (LivingRestApi.getGiftAndEmojiInfo). */
    public static class EmojiInfoEntity implements java.io.Serializable {
    }
}
