/*
 * Sets up the inherited image-pick action with the take-photo icon and label, then turns each file
 * it picks into an image message for the current session.
 */
package com.netease.nim.uikit.session.actions;

import com.netease.nim.uikit.R;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.File;

/**
 * 拍照
 */
public class TakeImageAction extends PickImageAction {
    public TakeImageAction() {
        super(R.drawable.nim_message_plus_take_photo_selector, R.string.input_panel_take, true);

        setTakeSource(2);
    }

    @Override
    protected void onPicked(File file) {
        // The file's own name is passed as the message's display name.
        IMMessage message = MessageBuilder.createImageMessage(getAccount(), getSessionType(), file, file.getName());
        sendMessage(message);
    }
}
