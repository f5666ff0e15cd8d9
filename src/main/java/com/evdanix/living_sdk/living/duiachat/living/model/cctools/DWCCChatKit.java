/*
 * Adapts the live SDK's public chat to the ChatKitStragety contract: sendMessage posts text
 * through DWLive, getUserName reads a stored name from shared preferences, and transRichText turns
 * incoming HTML into face-icon spans. The listener is only stored here, and init does nothing.
 */
package com.evdanix.living_sdk.living.duiachat.living.model.cctools;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.Spanned;

import com.bokecc.sdk.mobile.live.DWLive;
import com.evdanix.tool_core.helper.AppContext;
import com.evdanix.living_sdk.living.duiachat.entity.DuiaChatMessage;
import com.evdanix.living_sdk.living.duiachat.entity.LivingInfoBean;
import com.evdanix.living_sdk.living.duiachat.model.ChatKitStragety;
import com.evdanix.living_sdk.living.duiachat.model.ChatKitTools;
import com.evdanix.living_sdk.living.duiachat.living.model.ChatManager;
import com.evdanix.living_sdk.living.duiachat.presenter.DuiaChatListener;

public class DWCCChatKit implements ChatKitStragety {
	DuiaChatListener chatListener;
	DWLive dwLive;

	public DWCCChatKit(DWLive dwLive, DuiaChatListener duiaChatListener) {
		this.dwLive = dwLive;
		this.chatListener = duiaChatListener;

	}

	@Override
	public void init() {

	}

	@Override
	public String getUserName() {
		SharedPreferences preferences = AppContext.getApplication()
				.getSharedPreferences("NAME_SHARED", Context.MODE_PRIVATE);
		String name = preferences.getString("name", "");
		return name;
	}

	@Override
	public boolean sendMessage(LivingInfoBean livingInfoBean, DuiaChatMessage msg) {
		String sendText;
		sendText=msg.getStr_text();
		// Unless ChatManager's login type is "2", the raw text is first passed through
		// ChatKitTools.onSendText before posting.
		if (!"2".equals(ChatManager.get().getCc_login_type())) {
			sendText = ChatKitTools.onSendText(livingInfoBean,sendText);
		}
		
		dwLive.sendPublicChatMsg(sendText);
		// Always reports true; the result of the SDK call is not checked.
		return true;

	}


	@Override
	public Spanned transRichText(String htmlStr) {
		// The text is cleaned by strToDenoise before parseFaceMsg builds the spans.
		return ChatKitTools.parseFaceMsg(ChatKitTools.strToDenoise(htmlStr));
	}

}
