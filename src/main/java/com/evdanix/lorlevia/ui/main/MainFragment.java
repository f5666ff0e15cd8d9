/*
 * Builds the home screen: a banner pager of advance images with dot indicators and auto-scroll, a
 * strip of live-session images, an open-live list and a free-video grid, all inside a
 * pull-to-refresh view. onCreateView inflates the layout once and injects the views. It then runs
 * initData, which fires CourseApi requests whose replies go to serverHandler, and initView, which
 * binds the adapters and builds the banner and live strip from the current lists. initData must
 * run after injection because it touches progressBar and frag_main_no_http, and before initView
 * because initAdvance needs images to be set. A pull-to-refresh calls initData again, reissuing
 * every request.
 */
package com.evdanix.lorlevia.ui.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evdanix.lorlevia.R;
import com.evdanix.lorlevia.api.CourseApi;
import com.evdanix.lorlevia.entity.business.openLive.OpenLive;
import com.evdanix.lorlevia.entity.business.video.Course;
import com.evdanix.lorlevia.fm.app.LorleVia;
import com.evdanix.lorlevia.fm.url.ImageUrlHelper;
import com.evdanix.lorlevia.fm.utils.AppUtils;
import com.evdanix.living_sdk.living.util.DuiaLogoProgress;
import com.evdanix.lorlevia.ui.base.MyMainNLPullRefreshView;
import com.evdanix.lorlevia.ui.base.PullRefreshListener;
import com.evdanix.lorlevia.ui.base.ScrollViewChildListView;
import com.evdanix.lorlevia.ui.live.PublicPlay;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class MainFragment extends Fragment implements PullRefreshListener {

	/**
	 * The inflated layout is kept across onCreateView calls, so the injected views and loaded
	 * lists survive when the fragment's view is recreated.
	 */
	View rootView;
	Context ctx;

	@ViewInject(R.id.frag_main_indicator)
	private LinearLayout indicator;

	@ViewInject(R.id.frag_main_refresh_root)
	MyMainNLPullRefreshView frag_main_refresh_root;

	@ViewInject(R.id.adv_pager)
	ViewPager adv_pager;

	private PagerAdapter pagerAdapter;

	/**
	 * Banner pages; initAdvance clears and refills this list together with the indicator row, so
	 * the pager and the dots always have as many entries as images.
	 */
	private ArrayList<View> views = new ArrayList<View>();
	ImageView[] indicators=null;
	/**
	 * These lists are package-private, so the helper classes constructed with this fragment can
	 * read them.
	 */
	ArrayList<OpenLive> openLives = new ArrayList<OpenLive>();

	/**
	 * Adapters are built at field initialisation, before any view exists; they are attached to
	 * their list views only in initOpenLive and initFreeVideo.
	 */
	LiveListAdapter liveAdapter = new LiveListAdapter(this);

	ArrayList<Course> freeVideo = new ArrayList<Course>();
	FreeVideoAdapter freeVideoAdapter = new FreeVideoAdapter(this);

	ArrayList<OpenLive> livings = new ArrayList<OpenLive>();

	String[] images;

	@ViewInject(R.id.open_live_lv)
	private ScrollViewChildListView open_live_lv;
	@ViewInject(R.id.free_video_lv)
	private GridView free_video_lv;
	@ViewInject(R.id.liveing_sv)
	private LinearLayout liveing_sv;
	@ViewInject(R.id.progressBar)
	DuiaLogoProgress progressBar;
	@ViewInject(R.id.frag_main_no_http)
	private ImageView frag_main_no_http;

	/**
	 * Receives the reply of every CourseApi request made in this fragment; onDestroy clears its
	 * queued messages with code 3.
	 */
	private Handler serverHandler = new MainServerHandler(this);

	private void getUserByNet() {
		// The user-info request is sent only when a user is logged in; otherwise nothing is
		// requested.
		if(LorleVia.getInstance().checkLogin()){
			new CourseApi().getUserInfo(LorleVia.getInstance().queryCurrentUser().getId(),serverHandler);
		}
	}

	/**
	 * Created on the first initAdvance call only, so later refreshes rebuild the banner without
	 * posting a second auto-scroll.
	 */
	Runnable mPagerAction;

	final void initAdvance() {
		views.clear();
		indicator.removeAllViews();
		// One dot per image; the array is reallocated on each call so its length matches the new
		// images array.
		indicators=new ImageView[images.length];
		for (int i = 0; i < images.length; i++) {
			ImageView view = new ImageView(ctx);
			BitmapUtils bu = new BitmapUtils(ctx);
			bu.display(view, ImageUrlHelper.getImageUrl(images[i]), new AdvancePic(this));
			LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1);
			// Margins are in pixels, and the same params object is reused for the dot below, so
			// the page and its dot both get weight 1 and 10 px side margins.
			param.setMargins(10, 0, 10, 0);
			view.setLayoutParams(param);
			views.add(view);

			//添加索引图标
			indicators[i]=new ImageView(ctx);
			indicators[i].setBackgroundResource(R.drawable.adv_bt2);
			indicators[i].setLayoutParams(param);
			// The first dot starts with the selected drawable, matching the pager's initial page
			// 0.
			if(i==0){
				indicators[i].setBackgroundResource(R.drawable.adv_bt1);
			}
			indicator.addView(indicators[i]);
		}
		// A new adapter is created on every call instead of notifying the old one, so the pager
		// always shows the freshly built views list.
		pagerAdapter = new AdvPageratAdapter(this, views);
		adv_pager.setAdapter(pagerAdapter);
		adv_pager.setOnPageChangeListener(new AdvancePageChagnger(this));

		if (mPagerAction == null) {
			mPagerAction = new AdvAutoScroll(this);
			// The first auto-scroll step runs 5000 ms after the banner is first built.
			adv_pager.postDelayed(mPagerAction, 5000);
		}
	}

	private void initAdvanceData() {
		// Three entries give the banner three pages and three dots before getAdvances replies.
		images = new String[] { "", "", "" };
		new CourseApi().getAdvances(serverHandler);
	}

	private void initBusiness() {

	}

	private void initData() {
		initAdvanceData();
		initliveingVideoData();
		initOpenLiveVideoData();
		initFreeVideoData();
		// The progress indicator shows only while freeVideo is still empty, as on first load; on a
		// refresh with data already present it stays hidden.
		if (freeVideo.size() == 0) {
			progressBar.setVisibility(View.VISIBLE);
		} else {
			progressBar.setVisibility(View.GONE);
		}
		getUserByNet();
	}

	private void initFreeVideo() {
		free_video_lv.setAdapter(freeVideoAdapter);
		free_video_lv.setOnItemClickListener(new FreeVideoItemClickListener(this));
	}

	private void initFreeVideoData() {
		// Sets the offline placeholder from the current list before the new request goes out.
		updateFreeVideoData();
		new CourseApi().getFreeVideos(6, serverHandler);
	}

	final void initLiveing() {
		liveing_sv.removeAllViews();
		// Screen width in pixels; every tile size below is computed from it.
		int with = getActivity().getWindow().getWindowManager()
				.getDefaultDisplay().getWidth();
		// The strip is hidden when there are no live sessions, and the removeAllViews above makes
		// each call rebuild it from scratch.
		if (livings.size() == 0) {
			liveing_sv.setVisibility(View.GONE);
		} else {
			liveing_sv.setVisibility(View.VISIBLE);

			if (livings.size() > 2) {

				// With more than two sessions each tile is a little under half the width, so the
				// strip scrolls; e.g. width 1080 with dip2px giving 90 and 75 px: (1080 - 90) / 2
				// - 75 = 420 wide and (int)(420 / 2.5) = 168 high.
				int ImageWith = (with - AppUtils.dip2px(ctx, 30f)) / 2
						- AppUtils.dip2px(ctx, 25f);
				for (int i = 0; i < livings.size(); i++) {
					OpenLive ol = livings.get(i);
					ImageView view = new ImageView(ctx);
					BitmapUtils bu = new BitmapUtils(ctx);
					bu.display(view,
							ImageUrlHelper.getImageUrl(ol.getPicMin()),
							new LivingImageCallback(this));
					LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
							ImageWith, (int) (ImageWith / 2.5), 0);
					param.setMargins(10, 0, 10, 0);
					view.setLayoutParams(param);
					view.setOnClickListener(new LivingClickListener(this, ol));
					liveing_sv.addView(view);
				}
			} else if (livings.size() == 2) {
				// Two sessions share the width; e.g. (1080 - 75) / 2 = 502 with integer division,
				// and height (int)(502 / 2.7) = 185.
				int ImageWith = (with - AppUtils.dip2px(ctx, 25f)) / 2;
				for (int i = 0; i < livings.size(); i++) {
					OpenLive ol = livings.get(i);
					ImageView view = new ImageView(ctx);
					BitmapUtils bu = new BitmapUtils(ctx);
					bu.display(view,
							ImageUrlHelper.getImageUrl(ol.getPicMin()),
							new LivingImageCallbackTwo(this));
					LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
							ImageWith, (int) (ImageWith / 2.7), 0);
					param.setMargins(10, 0, 10, 0);
					view.setLayoutParams(param);
					view.setOnClickListener(new LivingClickListenerTwo(this, ol));
					liveing_sv.addView(view);
				}
			} else if (livings.size() == 1) {
				// A single session spans the width minus 20dp and uses the larger picture; e.g.
				// 1080 - 60 = 1020 wide and 1020 / 5 = 204 high.
				int ImageWith = (with - AppUtils.dip2px(ctx, 20f));
				OpenLive ol = livings.get(0);
				ImageView view = new ImageView(ctx);
				BitmapUtils bu = new BitmapUtils(ctx);
				bu.display(view, ImageUrlHelper.getImageUrl(ol.getPicMax()), new SingleLivingImageCallback(this));
				LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
						ImageWith, ImageWith / 5, 0);
				param.setMargins(10, 0, 10, 0);
				view.setLayoutParams(param);
				view.setOnClickListener(new SingleLivingClickListener(this, ol));
				liveing_sv.addView(view);
			}
		}
	}

	private void initOpenLive() {
		open_live_lv.setAdapter(liveAdapter);
		open_live_lv.setOnItemClickListener(new OpenLiveItemClickListener(this));
	}

	private void initOpenLiveVideoData() {
		new CourseApi().getOpenLives(0, serverHandler, 1);
	}

	private void initRefreshView() {
		frag_main_refresh_root.setRefreshListener(this);
	}

	private void initView() {
		initAdvance();
		initLiveing();
		initOpenLive();
		initFreeVideo();
		initRefreshView();
	}

	private void initliveingVideoData() {
		new CourseApi().getLivings(serverHandler);
		new CourseApi().getLivingsExtra(serverHandler);
	}

	@Override
	public void onDestroy() {
		// Drops queued messages with code 3 so they are not handled after the fragment is
		// destroyed.
		serverHandler.removeMessages(3);
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Pairs with onPageStart in onResume, so the reported page time covers only the period the
		// fragment is visible.
		MobclickAgent.onPageEnd("MainFragment"); // 统计页面

	}

	@Override
	public void onRefresh(MyMainNLPullRefreshView view) {
		// A refresh reruns only initData, reissuing the requests; initView is not called again.
		initData();
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("MainFragment"); // 统计页面
	}
	
	final void startLivingSdk(OpenLive ol){
		Intent intent = new Intent(ctx, PublicPlay.class);
		// The player receives the live id under the key "url" and the SKU name under
		// "teacherType".
		intent.putExtra("url",ol.getId());
		intent.putExtra("teacherType",ol.getSkuName());
		ctx.startActivity(intent);
	}

	final void updateFreeVideoData(){
		// Offline, the no-network image shows only when there is nothing to list. Online, it is
		// hidden once data exists and left as it was while the list is still empty.
		if (!AppUtils.hasNetwork()) {
			if (freeVideo.size() > 0) {
				frag_main_no_http.setVisibility(View.GONE);
			} else {
				frag_main_no_http.setVisibility(View.VISIBLE);
			}
		} else {
			if (freeVideo.size() > 0) {
				frag_main_no_http.setVisibility(View.GONE);
			}
		}
	}

	@OnClick(R.id.frag_main_free_video_all_rl)
	public void clickFreeVideoAllRl(View v){
		((MainActivity) getActivity()).changeTab(2);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		// Inflation, injection and loading happen only on the first call; later calls reuse
		// rootView.
		if (null == rootView) {
		rootView = inflater.inflate(R.layout.lorlevia_fragment_main, container, false);
		ViewUtils.inject(this, rootView);
		ctx = inflater.getContext();
		initData();
		initView();
		initBusiness();
		}
		 // A view can have only one parent, so the cached rootView is detached from its previous
		 // container before it is returned; otherwise adding it again would throw
		 // IllegalStateException.
		 ViewGroup parent = (ViewGroup) rootView.getParent();
		 if (null != parent) {
		 parent.removeView(rootView);
		 }
		return rootView;
	}
}
