/*
 * Adapter for second-level exam points in the online question bank, overriding the base adapter's
 * hooks with online versions. Opening an item first loads a user if none is cached, then records a
 * Umeng VIP-usage event for VIP users, then starts the answer screen for that exam point. The
 * other hooks pass the clicked item's exam point id to the online DAO or to NoVipWebLoader. Every
 * hook indexes exampoints by position, so position must lie inside the list.
 */
package com.evdanix.online_qbank.adapter;

import android.content.Context;
import android.content.Intent;

import com.evdanix.online_qbank.util.NoVipWebLoader;
import com.evdanix.online_qbank.db.OnlineSecondExampointDao;
import com.evdanix.online_qbank.db.OnlineUserPaperAnswer_Dao;
import com.evdanix.online_qbank.ui.Online_qbank_AnswerActivity_;
import com.example.duia.olqbank.config.CourseConfig;
import com.example.duia.olqbank.adapter.OlqbankSecondTestingAdapter;
import com.example.duia.olqbank.bean.Exampoint;
import com.example.duia.olqbank.bean.Users;
import com.example.duia.olqbank.db.UserInfo_DB;
import com.example.duia.olqbank.db.UserPaperAnswer_Dao;
import com.lidroid.xutils.exception.DbException;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Online_qbankSecondTestingAdapter extends OlqbankSecondTestingAdapter {

	public Online_qbankSecondTestingAdapter(Context context, ArrayList<Exampoint> exampoints) {
		super(context, exampoints);
	}

	@Override
	public void jump_OlqbankAnswerActivity(int position) {
		// With no cached user, the first stored user is loaded. If none exists, the VIP event
		// below is skipped.
		if (CourseConfig.getUser() == null) {
			try {
				Users users = UserInfo_DB.getDB(CourseConfig.getContext()).findFirst(Users.class);
				CourseConfig.setUser(users);
				if (users != null) CourseConfig.setUserId(users.getId());
			} catch (DbException e) {
				e.printStackTrace();
			}
		}
			// The event is recorded only when the vip field is the string "1", and it needs
			// CourseConfig.getSku() to be non-null for the sku name.
			if (CourseConfig.getUser() != null && "1".equals(CourseConfig.getUser().getVip())) {
				HashMap<String, String> map_event = new HashMap<String, String>();
				map_event.put("type", "其他");
				map_event.put("sku", "" + CourseConfig.getSku().getSkuName());
				map_event.put("total",
						CourseConfig.getSku().getSkuName()
								+ " + " + "其他");
				MobclickAgent.onEvent(mContext, "tiku_vip_use", map_event);
			}
		// The answer screen receives the point's id and name under these keys, with title_type and
		// collect_source both set to "testing".
		if (null != exampoints && exampoints.size() >= 0) {
			Intent intent = new Intent(mContext, Online_qbank_AnswerActivity_.class);
			intent.putExtra("second_exampoint_id", exampoints.get(position).getId());
			intent.putExtra("second_exampoint_name", exampoints.get(position).getName());
			intent.putExtra("title_type", "testing");
			intent.putExtra("collect_source", "testing");
			mContext.startActivity(intent);
		}
	}

	@Override
	public List<Exampoint> getExampointByParentid_sanji(int position) {
		// Third-level points are looked up by the clicked item's id through the online DAO.
		return new OnlineSecondExampointDao(mContext).getExampointByParentid_sanji(exampoints.get(position).getId());
	}

	@Override
	public void next_Testing(int position) {
		NoVipWebLoader.nextTesting(exampoints.get(position).getId());
	}

	@Override
	public void restartTesting(int position) {
		NoVipWebLoader.restartTesting(exampoints.get(position).getId());
	}

	@Override
	public UserPaperAnswer_Dao getUserPaperDao() {
		// Builds a new online DAO on every call.
		return new OnlineUserPaperAnswer_Dao(mContext);
	}
}
