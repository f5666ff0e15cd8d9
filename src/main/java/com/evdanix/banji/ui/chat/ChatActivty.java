package com.evdanix.banji.ui.chat;

import android.os.Bundle;

import com.evdanix.chat.ChatManager2;
import com.netease.nim.uikit.session.activity.TeamMessageActivity;

/**
 * The class's group chat, opened from the VIP class page: the IM kit's team chat screen. It closes at once when the
 * page has not turned the class chat on (ChatManager2).
 */
public class ChatActivty extends TeamMessageActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!ChatManager2.isChatEnabled()) {
            finish();
        }
    }
}
