package duia.living.sdk.living.chat.kit;

import duia.living.sdk.chat.tools.DuiaChatMessage;

/**
 * The live room's side of its chat pool: told of each message taken in, and when the chat is emptied.
 */
public interface LivingChatHandlerMsgCallback {
    void startNoty(DuiaChatMessage message);

    void resetuiCleanData();
}
