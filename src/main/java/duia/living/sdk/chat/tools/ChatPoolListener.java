package duia.living.sdk.chat.tools;

import java.util.List;

/**
 * Told by the chat list when it holds too many messages: rebuild the pool from the newest ones given.
 */
public interface ChatPoolListener {
    void cleanPool(List<DuiaChatMessage> list);
}
