/*
 * Acts only on this package's ".npsFeedbackShare" action, branching on the "nps_castType" extra.
 * "nps_share" shares a link whose URL and text come from online configuration. "nps_feedback"
 * opens the feedback screen and attaches the user's nickname as extra info.
 */
package com.evdanix.lorlevia.fm.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.evdanix.lorlevia.fm.app.LorleVia;
import com.evdanix.lorlevia.fm.utils.ShareUtils;
import com.evdanix.kj.kjb.util.NickNameUtils;
import com.evdanix.onlineconfig.api.OnlineConfigManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description:  nps评价，分享或反馈意见，对应反馈意见的情况 
 */
public class NPSReceiver extends BroadcastReceiver{

	@Override
	public void onReceive(Context context, Intent intent) {
		if(intent.getAction().equals(context.getPackageName()+".npsFeedbackShare")){
			if(intent.getStringExtra("nps_castType").equals("nps_share")){
				//分享
				String npsShareUrl="";
				// When the configured URL is empty or does not contain "http", a fixed store page
				// built from the package name is used instead.
				npsShareUrl = OnlineConfigManager.getInstance().getConfigParam(LorleVia.getInstance(), "npsShareUrl");
				OnlineConfigManager.getInstance().getConfigParam(LorleVia.getInstance(), "npsShareTitle");
				String npsShareText = OnlineConfigManager.getInstance().getConfigParam(LorleVia.getInstance(), "npsShareText");
				if(npsShareUrl.isEmpty() || !npsShareUrl.contains("http")){
					npsShareUrl = "http://a.app.qq.com/o/simple.jsp?pkgname=" + LorleVia.getInstance().getPackageName();
				}
				String npsShareImg = "http://tu.evdanix.com/app/icon/duia_app.png";
				// The share always uses a fixed icon image, with no title argument.
				ShareUtils.share(context,null,false, npsShareText, npsShareImg, npsShareUrl);
			}else if(intent.getStringExtra("nps_castType").equals("nps_feedback")){
				//反馈意见
				FeedbackAPI.openFeedbackActivity();
				try {
					JSONObject object = new JSONObject();

					// Uses the logged-in username when there is one, and otherwise the nickname
					// from NickNameUtils. The key is spelled "nikename", and the info is set after
					// the feedback screen has been opened.
					if(LorleVia.getInstance().queryCurrentUser()!=null && LorleVia.getInstance().queryCurrentUser().getUsername()!=null){
						object.put("nikename", LorleVia.getInstance().queryCurrentUser().getUsername());
					} else {
						object.put("nikename", NickNameUtils.getNickName(context));
					}
					FeedbackAPI.setAppExtInfo(object);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}

}
