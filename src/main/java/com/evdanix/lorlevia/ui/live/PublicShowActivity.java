/*
 * Shows today's open classes as a tabbed pager, with loading, no-data and no-network states.
 * onCreate sets the shared static LiveState.state to 1, injects the views, shows the progress and
 * sets the title. It then requests page 0 of the public live list with that state, and the reply
 * goes to serverHandler, which holds this activity. initType, initNoneData and proF are not called
 * in this class; they build the pager or switch to the empty or content state. When offline,
 * updateFreeVideoData replaces the progress with the no-network image.
 */
package com.evdanix.lorlevia.ui.live;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.astuetz.viewpager.extensions.PagerSlidingTabStrip;
import com.evdanix.lorlevia.R;
import com.evdanix.lorlevia.api.CourseApi;
import com.evdanix.lorlevia.entity.business.openLive.OpenLive;
import com.evdanix.lorlevia.fm.utils.AppUtils;
import com.evdanix.living_sdk.living.util.DuiaLogoProgress;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

@ContentView(R.layout.lorlevia_activity_public_all)
public class PublicShowActivity extends FragmentActivity {
	private Context ctx;
	String[] TITLES = null;
	private PublicShowPagerAdapter adapter;
	@ViewInject(R.id.living_frag_pager2)
	private ViewPager living_frag_pager;
	@ViewInject(R.id.living_frag_tabs2)
	private PagerSlidingTabStrip living_frag_tabs;
	@ViewInject(R.id.progressBar_pub)
	private DuiaLogoProgress progress;
	@ViewInject(R.id.live_open_lin)
	private LinearLayout middle;
	@ViewInject(R.id.frag_main_no_data_open)
	private ImageView frag_main_no_data_open;
	@ViewInject(R.id.frag_main_no_http_open)
	private ImageView frag_main_no_http;
	@ViewInject(R.id.back_com_iv)
	private ImageView back;
	@ViewInject(R.id.layout_main_head)
	private LinearLayout headL;
	@ViewInject(R.id.title_com_tv)
	private TextView tile;
	/**
	 * These three lists and sign are package-private and only created here; this class never fills
	 * or reads them.
	 */
	ArrayList<OpenLive> ZbShangPin1 = new ArrayList<OpenLive>();
	ArrayList<OpenLive> ZbShangPin2 = new ArrayList<OpenLive>();
	ArrayList<OpenLive> ZbShangPin3 = new ArrayList<OpenLive>();
	ArrayList<String> sign = new ArrayList<String>();

	/**
	 * 拿到商品列表
	 */
	private void initBusiness() {
		// LiveState.state is read at call time, so it has to be set before this runs, as onCreate
		// does.
		new CourseApi().getPublicLiveList(0, serverHandler, LiveState.state);
	}

	private Handler serverHandler = new PublicShowHandler(this);

	/**
	 * 没得数据
	 */
	final void initNoneData() {
		frag_main_no_data_open.setVisibility(View.VISIBLE);
		progress.setVisibility(View.GONE);
		middle.setVisibility(View.GONE);
		frag_main_no_http.setVisibility(View.GONE);
	}

	/**
	 * 名词种类
	 */
	final void initType() {
		// Clears the pager's child views before a new adapter replaces the old one, so a repeated
		// call starts from an empty pager.
		living_frag_pager.removeAllViews();
		adapter = new PublicShowPagerAdapter(this, getSupportFragmentManager());
		living_frag_pager.setAdapter(adapter);
		final int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, this.getResources()
				.getDisplayMetrics());
		living_frag_pager.setPageMargin(pageMargin);
		// Must follow setAdapter, because the tab strip reads its tabs from the pager's adapter
		// and throws when there is none.
		living_frag_tabs.setViewPager(living_frag_pager);
		living_frag_tabs.setShouldExpand(false);
		living_frag_tabs.setIndicatorColor(getResources().getColor(R.color.green_font));
		living_frag_tabs.setIndicatorHeight(AppUtils.dip2px(ctx, 2.0f));
		living_frag_tabs.setTextSize(AppUtils.dip2px(ctx, 13));
	}

	/**
	 * 打开公开课预告页
	 * 
	 * @param v
	 */
	@OnClick(R.id.frag_main_no_http_open)
	public void clickBackComIv(View v) {
		// Despite its name, this handles taps on the no-network image and opens
		// PublicShowForeshowActivity.
		startActivity(new Intent(ctx, PublicShowForeshowActivity.class));
	}

	/**
	 * 点击回退键
	 * 
	 * @param v
	 */
	@OnClick(R.id.back_com_iv)
	public void back(View v) {
		finish();
	}

	public void init() {
		tile.setText("今日公开课");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ctx = this;
		// Set before initBusiness so that the request below is sent with state 1.
		LiveState.state = 1;
		ViewUtils.inject(this);
		pro();

		init();
		initBusiness();
		updateFreeVideoData();
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this); // 统计页面
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this); // 统计页面
		// The field is static and any class can change it, so it is reset on every resume and is 1
		// whenever this screen is in front.
		LiveState.state = 1;
	}

	/**
	 * Loading state: the progress is shown, while the list area and the no-data image are hidden;
	 * the no-network image is left as it is.
	 */
	public void pro() {
		progress.setVisibility(View.VISIBLE);
		middle.setVisibility(View.GONE);
		frag_main_no_data_open.setVisibility(View.GONE);
	}

	public void proF() {
		progress.setVisibility(View.GONE);
		middle.setVisibility(View.VISIBLE);
		frag_main_no_data_open.setVisibility(View.GONE);
	}

	/**
	 * Runs after the request has been sent, so the request goes out even when offline. Offline it
	 * only changes visibility, and online it does nothing.
	 */
	private void updateFreeVideoData() {
		if (!AppUtils.isNetworkAvailable()) {
			progress.setVisibility(View.GONE);
			frag_main_no_http.setVisibility(View.VISIBLE);
			middle.setVisibility(View.GONE);
			frag_main_no_data_open.setVisibility(View.GONE);
			return;
		}
	}
}
