package duia.living.sdk.chat.tools;

/**
 * Told how many chat messages came in while the user was scrolled up.
 */
public interface UnReadMessageListener {
    void OnUnRead(int count);
}
