/*
 * Decides how an outgoing chat message is delivered: messages that pass a sensitive-word check go
 * to the chat kit, while flagged ones are only echoed locally to the sender through the listener.
 * The sensitive-word list comes from SensitiveHelper and is cached per instance. sendYDMessage
 * asks the server first and falls back to the local check in sendNormalMessage when the request
 * fails or throws.
 */
package com.evdanix.living_sdk.living.duiachat.living.model;

import com.evdanix.living_sdk.living.duiachat.model.ChatKitTools;

import com.evdanix.living_sdk.living.duiachat.model.ChatKitStragety;

import android.content.Context;
import android.text.TextUtils;

import com.evdanix.living_sdk.core.config.SensitiveHelper;
import com.evdanix.tool_core.helper.AppContext;
import com.evdanix.living_sdk.core.helper.DuiaLogger;
import com.evdanix.living_sdk.living.api.ServerApi;
import com.evdanix.living_sdk.living.basemodel.BaseModle;
import com.evdanix.living_sdk.living.duiachat.entity.DuiaChatMessage;
import com.evdanix.living_sdk.living.duiachat.entity.LivingInfoBean;
import com.evdanix.living_sdk.living.duiachat.presenter.DuiaChatListener;
import com.evdanix.living_sdk.living.duiachat.util.ChatUtil;
import com.evdanix.living_sdk.living.http.ApiCallBack;
import com.evdanix.living_sdk.living.ui.helper.LVDataTransfer;
import com.evdanix.living_sdk.living.ui.helper.LivingVodHelper;
import com.evdanix.living_sdk.living.util.StringUtils;

public class MessageModel {

	/**
	 * Counts lookups of the sensitive-word list so that an empty result is retried at most three
	 * times.
	 */
	private int counter_sensitive = 0;
	private String str_sensitive="";

	public MessageModel() {
	}
	public void init(int kit_actionConfig) {
		getSensitive(kit_actionConfig);
	}


	/**
	 * Loads lazily: while the cached string is empty and fewer than three attempts have been made,
	 * it reads key LIVING_OPEN_FREE when action 1 is set and LIVING_CLASS otherwise. After three
	 * empty reads it keeps returning the empty string without asking again. The first non-empty
	 * value stays for the life of this model, whatever config is passed later.
	 */
	public String getSensitive(int kit_actionConfig) {
		if (TextUtils.isEmpty(str_sensitive) && counter_sensitive<3) {
			SensitiveHelper sensitiveHelper= SensitiveHelper.getInstance(AppContext.getApplication());
			if (LivingVodHelper.containAction(kit_actionConfig, 1)) {
				str_sensitive = sensitiveHelper.getValue("LIVING_OPEN_FREE");
			}else{
				str_sensitive = sensitiveHelper.getValue("LIVING_CLASS");
			}

			counter_sensitive++;
		}
		return str_sensitive;
	}

	public void sendNormalMessage(Context context, LivingInfoBean livingInfoBean, ChatKitStragety chatKitStragety,
								  DuiaChatListener duiaChatListener, DuiaChatMessage msg) {

		String splt = getSensitive(livingInfoBean.getActionConfig());
		// checkChat returning true means the text hit a sensitive word, so the message never
		// reaches the chat service.
		if (ChatUtil.checkChat(msg.getStr_text(), context, splt)) {
			//有敏感词
			sendBadMessage(livingInfoBean, chatKitStragety, duiaChatListener, msg);
		} else {
			chatKitStragety.sendMessage(livingInfoBean, msg);
		}
	}

	/**
	 * Shows a blocked message only to its sender: it builds the rich text and fills in a sender
	 * name, then hands the message straight to the listener as if it had been received.
	 */
	private void sendBadMessage(LivingInfoBean livingInfoBean, ChatKitStragety chatKitStragety,
							   DuiaChatListener duiaChatListener, DuiaChatMessage msg) {

		msg.setStr_rich(ChatKitTools.onSendText(livingInfoBean,msg.getStr_text()));
		if(TextUtils.isEmpty(msg.getSendName())){
			String realname;
			// The name falls back from realname to username to the kit's stored user name, and
			// each fallback is tried only when the previous value is empty or null after
			// subStrNull.
			if(StringUtils.subStrNull(LVDataTransfer.getInstance().getLvData().realname).equals("")){
				realname = LVDataTransfer.getInstance().getLvData().username;
			}else {
				realname = LVDataTransfer.getInstance().getLvData().realname;
			}
			realname = StringUtils.subStrNull(realname).equals("") ? chatKitStragety.getUserName(): realname;
			msg.setSendName(realname);
		}
		duiaChatListener.onHaveMessage(msg);
	}

	public void sendYDMessage(final Context context, final LivingInfoBean livingInfoBean, final ChatKitStragety chatKitStragety,
							  final DuiaChatListener duiaChatListener, final DuiaChatMessage msg) {
		ServerApi mApi = new ServerApi();
		// A server reply of "0" or "1" lets the message through; any other value, including null,
		// is treated as blocked.
		mApi.verifyMsg(livingInfoBean.getSkuId(), msg.getStr_text(), new ApiCallBack<BaseModle<String>>(null) {

			@Override
			public void onSuccess(BaseModle<String> res) {
				DuiaLogger.log("" + res);
				//根据服务器返回的值是否用作聊天
				if ("0".equals(res.getResInfo()) || "1".equals(res.getResInfo())) {
					//不过滤
					chatKitStragety.sendMessage(livingInfoBean, msg);
				}else{
					sendBadMessage(livingInfoBean, chatKitStragety, duiaChatListener, msg);
				}
			}

			@Override
			public void onFailure() {
				// On failure or exception the local sensitive-word check decides instead, so a
				// failed server call does not by itself block the message.
				sendNormalMessage(context, livingInfoBean, chatKitStragety, duiaChatListener, msg);
			}

			@Override
			public void onException(BaseModle e) {
				DuiaLogger.log("" + e);
				sendNormalMessage(context, livingInfoBean, chatKitStragety, duiaChatListener, msg);
			}
		});
	}
}
