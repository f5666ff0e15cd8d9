/*
 * Adapts a Gensee Player to ChatKitStragety. A send is first vetted by ChatKitTools.checkMsgInfo.
 * It then passes both the plain text and the wrapped rich text to chatToPublic. The sent message
 * reaches the listener only from the success callback, after the callee fills in the sender name
 * and rich text. Incoming rich text goes through one of two converters, chosen by whether it
 * carries emotion image tags.
 */
package com.evdanix.living_sdk.living.duiachat.model.genseetools;

import android.text.Spanned;

import com.evdanix.living_sdk.living.duiachat.entity.DuiaChatMessage;
import com.evdanix.living_sdk.living.duiachat.entity.LivingInfoBean;
import com.evdanix.living_sdk.living.duiachat.model.ChatKitStragety;
import com.evdanix.living_sdk.living.duiachat.model.ChatKitTools;
import com.evdanix.living_sdk.living.duiachat.presenter.DuiaChatListener;
import com.gensee.entity.UserInfo;
import com.gensee.player.Player;
import com.gensee.taskret.OnTaskRet;

public class GenseeChatKit implements ChatKitStragety {
    Player player;
    DuiaChatListener chatListener;
    public GenseeChatKit(Player player, DuiaChatListener listener){
        this.player = player;
        this.chatListener = listener;
    }
    @Override
    public void init() {
    }

    @Override
    public String getUserName() {
        return  player.getSelfInfo().getName();
    }

    @Override
    public boolean sendMessage(LivingInfoBean livingInfo,final DuiaChatMessage msg) {
        String strSend = msg.getStr_text();
        UserInfo userInfo = player.getSelfInfo();
        if(ChatKitTools.checkMsgInfo(userInfo, strSend)) {
            // Captured before the async send, so the callback uses the sender name as it was at
            // send time.
            final String senderName = userInfo.getName();
            final String msgSend = ChatKitTools.onSendText(livingInfo, strSend);
            player.chatToPublic(strSend, msgSend, new OnTaskRet() {
                @Override
                public void onTaskRet(boolean success, int code, String message) {
                    // A failed send is dropped silently, and the listener is never called for it.
                    if(success) {
                        msg.setSendName(senderName);
                        msg.setStr_rich(msgSend);
                        chatListener.onHaveMessage(msg);
                    }
                }
            });
        }
        // Returns true even when the check rejects the message or the send later fails; the real
        // result only appears in the callback.
        return true;
    }

    @Override
    public Spanned transRichText(String htmlStr) {
        // Case-sensitive match on the upper-case tag prefix, so lower-case img tags take the
        // denoise path.
        if( htmlStr.contains("<IMG src=\"emotion") ){
            return ChatKitTools.convetRichToExpression(htmlStr);
        }else{
            return ChatKitTools.parseFaceMsg(ChatKitTools.strToDenoise(htmlStr));
        }
    }
}
