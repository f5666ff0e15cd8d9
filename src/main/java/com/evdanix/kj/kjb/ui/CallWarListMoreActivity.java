/*
 * Shows a longer list of call-war opponents, 20 per page, in a ListView with a footer view.
 * onCreate runs initView, then initData, then loadPage(1), and server results arrive through a
 * MoreHandler built in the constructor. Footer, back and item clicks are handled by listener
 * objects that receive this activity.
 */
package com.evdanix.kj.kjb.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdanix.kj.kjb.IdRes;
import com.evdanix.kj.kjb.LayoutRes;
import com.evdanix.kj.kjb.StringRes;
import com.evdanix.kj.kjb.adapter.CallWarMoreAdapter;
import com.evdanix.kj.kjb.api.ApiClient;
import com.evdanix.kj.kjb.api.AppSession;
import com.evdanix.kj.kjb.entity.EveryPraticeCallWarList;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class CallWarListMoreActivity extends Activity {
	private LayoutInflater inflater;
	List<EveryPraticeCallWarList> callWarList;
	CallWarMoreAdapter adapter;
	ListView listView;
	Intent intent;

	private RelativeLayout headLayout;
	private TextView titleView;
	private TextView rightView;
	ImageView backView;

	View footerView;
	Context context;
	private Handler handler;
	List<EveryPraticeCallWarList> extraList;
	ProgressBar progressBar;
	private int userId;
	private int groupId;
	private int paperId;
	private int pageSize;
	private int pageNo;
	private int isNew;

	/**
	 * handler exists before onCreate, so loadPage can pass it on the first request.
	 */
	public CallWarListMoreActivity() {
		handler = new MoreHandler(this);
	}

	public void initView() {
		setContentView(LayoutRes.kjb_activity_callmore);

		progressBar = (ProgressBar) findViewById(IdRes.progresscwlm);
		listView = (ListView) findViewById(IdRes.cw_list_more_lv);

		titleView = (TextView) findViewById(IdRes.bar_title);
		rightView = (TextView) findViewById(IdRes.bar_right);
		backView = (ImageView) findViewById(IdRes.bar_back);
		// LayoutInflater.from is static, so the inflater field, which is never assigned, is not
		// dereferenced here.
		footerView = this.inflater.from(this).inflate(
				LayoutRes.kjb_item_more_foot, null);
		footerView.setOnClickListener(new FooterClickListener(this));
		backView.setOnClickListener(new BackClickListener2(this));

		headLayout = (RelativeLayout) findViewById(IdRes.layout_main_head);
	}

	/**
	 * A pageFlag of 2 moves to the next page before the request; for example, pageNo 1 becomes 2
	 * and the request asks for entries on page 2 of size 20. Any other flag reloads the current
	 * pageNo.
	 */
	public void loadPage(int pageFlag) {
		progressBar.setVisibility(View.VISIBLE);
		if (2 == pageFlag) {
			pageNo = 1 + pageNo;
		}
		ApiClient clinet = new ApiClient();
		clinet.getCallWarList(pageFlag, userId, groupId, paperId, isNew, pageNo,
				pageSize, handler);

	}

	/**
	 * Must run after initView, because it uses listView, footerView, titleView and rightView from
	 * there.
	 */
	public void initData() {
		context = this;
		listView.setAdapter(this.adapter);
		listView.addFooterView(footerView);

		titleView.setText("更多");
		extraList = new ArrayList();
		rightView.setVisibility(View.GONE);

		// Defaults when an extra is absent: isNew 1, groupId 1, paperId 1.
		this.isNew = getIntent().getIntExtra("isNew", 1);
		this.groupId = getIntent().getIntExtra("groupId", 1);
		userId = AppSession.getUserId();
		this.paperId = getIntent().getIntExtra("paperId", 1);
		pageSize = 20;
		pageNo = 1;

		listView.setOnItemClickListener(new MoreItemClickListener(this));
	}

	@Override
	public void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		// The window feature is requested before initView calls setContentView, as Android
		// requires.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		initView();
		initData();
		loadPage(1);

	}

	@Override
	protected void onPause() {
		super.onPause();

		// The onPageEnd key (every_callM) must match the key given to onPageStart in onResume.
		MobclickAgent.onPageEnd(
				this.getResources()
						.getString(StringRes.every_callM));
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();

		MobclickAgent
				.onPageStart(this.getResources().getString(
						StringRes.every_callM)); // 统计页面
		MobclickAgent.onResume(this); // 统计时长
	}
}
