package duia.living.sdk.living.chat.kit;

/**
 * Called on the main thread at each tick of the chat's timer.
 */
public interface DuiaLivingChatTimerLister {
    void onTimer();
}
