/*
 * Gives the chat SDK the notification content, which is the message's own content, and the
 * status-bar ticker, which is the sender's nick followed by a string resource.
 */
package com.evdanix.lorlevia.fm.app;

import com.evdanix.lorlevia.R;
import com.netease.nimlib.sdk.msg.MessageNotifierCustomization;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/** The texts of a new-message notification: the sender's nick and the message content. */
class NotifierCustomizationImpl implements MessageNotifierCustomization {
    private final LorleVia app;

    NotifierCustomizationImpl(LorleVia app) {
        this.app = app;
    }

    @Override
    public String makeNotifyContent(String nick, IMMessage message) {
        return message.getContent();
    }

    @Override
    public String makeTicker(String nick, IMMessage message) {
        // Plain concatenation with no separator, so any space between the nick and the text must
        // come from the resource itself.
        return nick + app.getString(R.string.nim_status_bar_ticker_text);
    }
}
