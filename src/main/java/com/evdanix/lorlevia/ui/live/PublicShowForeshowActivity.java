/*
 * Shows a "近期预告" (upcoming) screen of open live sessions. onCreate injects the views, sets the
 * shared LiveState.type to 2, shows the progress bar and asks CourseApi for the live list, handing
 * it a ForeshowHandler bound to this activity. When no network is available, the no-connection
 * image replaces the content. initType builds the tabbed pager and initNoneData switches to the
 * empty-data image; both are package-private and change only views.
 */
package com.evdanix.lorlevia.ui.live;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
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
public class PublicShowForeshowActivity  extends FragmentActivity{

	private Context ctx;

	@ViewInject(R.id.back_com_iv)
	private ImageView back;
	@ViewInject(R.id.title_com_tv)
	private TextView tile;
	@ViewInject(R.id.progressBar_pub)
	DuiaLogoProgress progressBar;
	@ViewInject(R.id.living_frag_tabs2)
	private PagerSlidingTabStrip living_frag_tabs;
	@ViewInject(R.id.living_frag_pager2)
	private ViewPager living_frag_pager;

	private ForeshowPagerAdapter adapter;
	String[] TITLES = null;
	ArrayList<OpenLive> ZbShangPin1 = new ArrayList<OpenLive>();
	ArrayList<OpenLive> ZbShangPin2 = new ArrayList<OpenLive>();
	ArrayList<OpenLive> ZbShangPin3 = new ArrayList<OpenLive>();
	ArrayList<String> sign = new ArrayList<String>();
	@ViewInject(R.id.frag_main_no_data_open)
	private ImageView frag_main_no_data_open;
	@ViewInject(R.id.frag_main_no_http_open)
	private ImageView frag_main_no_http;
	@ViewInject(R.id.live_open_lin)
	private LinearLayout linear;
	
	@ViewInject(R.id.love_open_yugao)
	private Button love_open_yugao;

	/**
	 * Built at field initialization with this activity, so it already exists when onCreate passes
	 * it to the request.
	 */
	private Handler serverHandler=new ForeshowHandler(this);
	
	/**
	 * Reads LiveState.type at call time, so the value set in onCreate decides which list is
	 * fetched; the first argument is fixed at 0.
	 */
	private void initBusiness() {
		CourseApi courseApi=new CourseApi();
		courseApi.getOpenLiveList(0, serverHandler, LiveState.type);
	}
	
	/**
	 * 没有数据按钮
	 */
	final void initNoneData(){
		// Shows only the no-data image and hides the content, the no-network image and the
		// progress bar.
		frag_main_no_data_open.setVisibility(View.VISIBLE);
		linear.setVisibility(View.GONE);
		frag_main_no_http.setVisibility(View.GONE);
		progressBar.setVisibility(View.GONE);
	}

	final void initType() {
		// Clears the pager before attaching a fresh adapter so views from an earlier adapter do
		// not linger.
		living_frag_pager.removeAllViews();
		adapter = new ForeshowPagerAdapter(this, getSupportFragmentManager());
		living_frag_pager.setAdapter(adapter);
		// Converts 2 dp to pixels for the current screen; at density 3.0 this gives 6 px, cast
		// down to int.
		final int pageMargin = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 2, getResources()
						.getDisplayMetrics());
		living_frag_pager.setPageMargin(pageMargin);
		// 吧PagerSlidingTabStrip与ViewPager绑定在一块，可以实现联动
		living_frag_tabs.setViewPager(living_frag_pager);
		// Tabs keep their natural width instead of stretching across the strip.
		living_frag_tabs.setShouldExpand(false);
		living_frag_tabs.setIndicatorColor(getResources().getColor(
				R.color.green_font));
		// Uses ctx, which onCreate assigns, so this must run after onCreate.
		living_frag_tabs.setIndicatorHeight(AppUtils
				.dpToPx(ctx, 2));
		living_frag_tabs.setTextSize(AppUtils.dpToPx(
				ctx, 13));
	}

	private void updateFreeVideoData() {
		// Only the offline case changes views here; when the network is up, the layout stays as
		// init left it.
		if (!AppUtils.isNetworkAvailable()) {
			frag_main_no_http.setVisibility(View.VISIBLE);
			linear.setVisibility(View.GONE);
			frag_main_no_data_open.setVisibility(View.GONE);
		}
	}
	
	@OnClick(R.id.back_com_iv)
	public void back(View view) {
		finish();
	}

	public void init() {
		progressBar.setVisibility(View.VISIBLE);
		tile.setText("近期预告");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ctx=this;
		ViewUtils.inject(this);
		// Must come before initBusiness, which sends this value with the request; LiveState.type
		// is static, so any other screen that reads it afterwards sees 2.
		LiveState.type=2;
		init();
		initBusiness();
		updateFreeVideoData();
		love_open_yugao.setVisibility(View.GONE);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
