package duia.living.sdk.record.chat.kit;

import duia.living.sdk.chat.tools.DuiaChatMessage;

/**
 * The replay room's side of its chat pool: plays each message taken in as a danmu, and is told when
 * the chat is emptied (on a seek).
 */
public interface RecordChatHandlerMsgCallback {
    void doPlayDanmu(DuiaChatMessage message);

    void resetuiBySeek();
}
