// Stand-in for the CC (bokecc) small-class SDK (not served; the tree holds part of it): a chat message refused (empty, or
// the sender or room is muted).
package com.bokecc.sskt.exception;

public class ChatMsgIllegalException extends Exception {
    public ChatMsgIllegalException(String message) {
        super(message);
    }
}
