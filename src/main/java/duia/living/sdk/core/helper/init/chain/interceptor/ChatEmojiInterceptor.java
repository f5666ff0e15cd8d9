package duia.living.sdk.core.helper.init.chain.interceptor;

/**
 * Sets up the live chat's gifts and emoji once per process; APPReflect.initLivingGift creates it by
 * its no-argument constructor and calls reflectInit (from the splash screen). The gift and emoji
 * tables belong to the live screens, which are not in this tree, so there is nothing more to load.
 */
public class ChatEmojiInterceptor {

    private static boolean initialized;

    public ChatEmojiInterceptor() {
    }

    public void reflectInit() {
        synchronized (ChatEmojiInterceptor.class) {
            initialized = true;
        }
    }
}
