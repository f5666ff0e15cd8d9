/*
 * Shows the home screen. It has an auto-scrolling banner pager over three drawables, three module
 * tiles plus a fourth entry tile, and a "today" badge on each module. onCreate initialises
 * AppSession, starts BsService and takes the user id from the launch intent's "uid" extra. It then
 * builds the views and banners and posts the auto-scroll task. The module tiles open
 * KjbMainActivity with a mode string when a user is signed in, and otherwise start sign-in. The
 * badges are re-read from preferences in onResume so they stay current.
 */
package com.evdanix.kj.kjb.ui;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evdanix.kj.kjb.ColorRes;
import com.evdanix.kj.kjb.DrawableRes;
import com.evdanix.kj.kjb.IdRes;
import com.evdanix.kj.kjb.LayoutRes;
import com.evdanix.kj.kjb.api.AppSession;
import com.evdanix.kj.kjb.entity.VersionInfo;
import com.evdanix.kj.kjb.service.BsService;
import com.evdanix.kj.kjb.util.PreferenceTools;
import com.evdanix.duiaviphomepage.ui.view.DuiaVipHomePage;

import java.util.ArrayList;
import java.util.Map;

public class NavMainActivity extends Activity {
	public static final String TAG = NavMainActivity.class.getSimpleName();
	private Context context;
	ViewPager bannerPager;
	RadioGroup radioGroup;
	/**
	 * Three banner images, one per banner page. radioIds below lists three indicator ids to match.
	 */
	int[] bannerImages = { DrawableRes.banner1d, DrawableRes.banner2d,DrawableRes.banner3d };
	int[] radioIds = { IdRes.radio0, IdRes.radio1, IdRes.radio2 };
	ArrayList<View> bannerViews = new ArrayList<View>();
	int currentPage = 0;
	int bannerCount;
	boolean autoScroll = true;
	Runnable autoScrollTask;
	int lastPosition = 0;
	private LinearLayout cykjbLayout;// 模块
	private LinearLayout zjzcbLayout;
	private LinearLayout zzkjbLayout;
	private LinearLayout zckjsLayout;
	/**
	 * Static application context, set in onCreate for code that has no activity at hand.
	 */
	public static Context appContext = null;
	/** 按两次返回键退出程序使用 */
	private long lastBackPressTime = 0;
	Intent intent;
	private int flag = 0;
	/**
	 * 节点存储
	 */
	private PreferenceTools stateStore;
	private TextView kjcybTodayStateView, kjzcbTodayStateView,zzkjbTodayStateView;

	/**
	 * Inflates one banner page with no parent, putting the given drawable into the header image.
	 * initBanners calls it once per entry in bannerImages.
	 */
	private View createBannerView(int resId) {
		View view = getLayoutInflater().inflate(LayoutRes.tuijian_header, null);
		ImageView imageView = (ImageView) view.findViewById(IdRes.tuijian_header_img);
		imageView.setImageResource(resId);
		return view;
	}

	@Override
	public void onBackPressed() {
		// Exits on a second back press within 2000 ms. A press at 1000 ms shows the toast and
		// records the time. A press at 2500 ms then finishes, while one at 3500 ms only shows the
		// toast again.
		long currentTime = System.currentTimeMillis();
		if (currentTime - lastBackPressTime > 2000) {
			Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
			lastBackPressTime = currentTime;
		} else {
			finish();
		}
	}

	/**
	 * 初始化页面
	 */
	private void initViews() {
		// 第几天存储
		stateStore = new PreferenceTools(context);
		// 实例化view
		((RelativeLayout) findViewById(IdRes.layout_main_head))
				.setBackgroundResource(ColorRes.nav_title_bg);
		((TextView) findViewById(IdRes.bar_title)).setTextColor(getResources()
				.getColor(ColorRes.black_l));
		((ImageView) findViewById(IdRes.bar_back)).setVisibility(View.GONE);
		((TextView) findViewById(IdRes.bar_right)).setVisibility(View.GONE);

		// The four tiles share clickListener, which tells them apart by view id.
		cykjbLayout = (LinearLayout) findViewById(IdRes.cykjb_layput);
		zjzcbLayout = (LinearLayout) findViewById(IdRes.zjzcb_layput);
		zzkjbLayout = (LinearLayout) findViewById(IdRes.zzkjb_layput);
		zckjsLayout = (LinearLayout) findViewById(IdRes.zckjs_layput);
		// 点击监听
		cykjbLayout.setOnClickListener(clickListener);
		zjzcbLayout.setOnClickListener(clickListener);
		zzkjbLayout.setOnClickListener(clickListener);
		zckjsLayout.setOnClickListener(clickListener);
		// 初始化每个模块的游标
		kjcybTodayStateView = (TextView) findViewById(IdRes.kjcyb_today_state_tv);
		kjzcbTodayStateView = (TextView) findViewById(IdRes.kjzcb_today_state_tv);
		zzkjbTodayStateView = (TextView) findViewById(IdRes.zzkjb_today_state_tv);

		refreshTodayState();
	}

	/**
	 * 存储版本信息
	 * 
	 * @param appName
	 * @param appType
	 * @param isAlong
	 */
	final void saveVersionInfo(String appName, int appType, boolean isAlong) {
		// Builds a VersionInfo from the name, app type and standalone flag and makes it the
		// session's current version.
		VersionInfo vi = new VersionInfo();
		vi.setApp_name(appName);
		vi.setApp_type(appType);
		vi.setAlone(isAlong);
		AppSession.setVersionInfo(vi);
	}

	View.OnClickListener clickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			int id = v.getId();
			if (id == IdRes.cykjb_layput) {
				// A signed-in user, or flag equal to 1, opens KjbMainActivity with "intValue" set
				// to "cykjbBase". The other two modules follow the same pattern with flag 2 and
				// "zjzcbBase", and flag 3 and "zzkjbBase". Otherwise a standalone build opens
				// LoginActivity, and any other build launches the login component that AppSession
				// names.
				if (AppSession.getUserId() != 0) {
					intent = new Intent(context, KjbMainActivity.class);
					intent.putExtra("intValue", "cykjbBase");
					startActivity(intent);
				} else if (flag == 1) {
					intent = new Intent(context, KjbMainActivity.class);
					intent.putExtra("intValue", "cykjbBase");
					startActivity(intent);
				} else {
					if (AppSession.standalone) {
						Intent login = new Intent(context, LoginActivity.class);
						startActivity(login);
					} else {
						Intent intent = new Intent("com.evdanix.login");
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						intent.addCategory(Intent.CATEGORY_DEFAULT);
						intent.setComponent(new ComponentName(AppSession.getLoginPackage(),
								AppSession.getLoginClassName()));
						startActivity(intent);
					}
				}
			} else if (id == IdRes.zjzcb_layput) {
				if (AppSession.getUserId() != 0) {
					intent = new Intent(context, KjbMainActivity.class);
					intent.putExtra("intValue", "zjzcbBase");
					startActivity(intent);
				} else if (flag == 2) {
					intent = new Intent(context, KjbMainActivity.class);
					intent.putExtra("intValue", "zjzcbBase");
					startActivity(intent);
				} else {
					if (AppSession.standalone) {
						Intent login = new Intent(context, LoginActivity.class);
						startActivity(login);
					} else {
						Intent intent = new Intent("com.evdanix.login");
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						intent.addCategory(Intent.CATEGORY_DEFAULT);
						intent.setComponent(new ComponentName(AppSession.getLoginPackage(),
								AppSession.getLoginClassName()));
						startActivity(intent);
					}
				}
			} else if (id == IdRes.zzkjb_layput) {
				if (AppSession.getUserId() != 0) {
					intent = new Intent(context, KjbMainActivity.class);
					intent.putExtra("intValue", "zzkjbBase");
					startActivity(intent);
				} else if (flag == 3) {
					intent = new Intent(context, KjbMainActivity.class);
					intent.putExtra("intValue", "zzkjbBase");
					startActivity(intent);
				} else {
					if (AppSession.standalone) {
						Intent login = new Intent(context, LoginActivity.class);
						startActivity(login);
					} else {
						Intent intent = new Intent("com.evdanix.login");
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						intent.addCategory(Intent.CATEGORY_DEFAULT);
						intent.setComponent(new ComponentName(AppSession.getLoginPackage(),
								AppSession.getLoginClassName()));
						startActivity(intent);
					}
				}
			} else if (id == IdRes.zckjs_layput) {
				// This tile needs no sign-in. It opens the imported home-page activity and
				// finishes this one, so back does not return here.
				intent = new Intent(NavMainActivity.this, DuiaVipHomePage.class);
				startActivity(intent);
				finish();
			}

		}
	};

	/**
	 * 用户当天应该学习到哪一课、当前正在学习哪一课
	 */
	private void refreshTodayState() {
		// Reads the "todayState" map from preferences under the keys "kjb", "zcb" and "zzb". A
		// missing map or key counts as 0. A positive value shows its badge as "今日 N", for example
		// "今日 3". Zero hides the badge.
		Map<String, Integer> map = (Map<String, Integer>) stateStore
				.getMap("todayState");
		int kjbTodayState = 0;
		int zcbTodayState = 0;
		int zzbTodayState = 0;

		if (map != null && map.size() > 0) {
			if (map.containsKey("kjb")) {
				kjbTodayState = map.get("kjb");
			}
			if (map.containsKey("zcb")) {
				zcbTodayState = map.get("zcb");
			}
			if (map.containsKey("zzb")) {
				zzbTodayState = map.get("zzb");
			}
		}

		if (kjbTodayState > 0) {
			kjcybTodayStateView.setVisibility(View.VISIBLE);
			kjcybTodayStateView.setText("今日 " + kjbTodayState);
		} else {
			kjcybTodayStateView.setVisibility(View.GONE);
		}

		if (zcbTodayState > 0) {
			kjzcbTodayStateView.setVisibility(View.VISIBLE);
			kjzcbTodayStateView.setText("今日 " + zcbTodayState);
		} else {
			kjzcbTodayStateView.setVisibility(View.GONE);
		}
		
		if (zzbTodayState > 0) {
			zzkjbTodayStateView.setVisibility(View.VISIBLE);
			zzkjbTodayStateView.setText("今日 " + zzbTodayState);
		} else {
			zzkjbTodayStateView.setVisibility(View.GONE);
		}
	}

	private void initBanners() {
		for (int i = 0; i < bannerImages.length; i++) {
			bannerViews.add(createBannerView(bannerImages[i]));
		}
		// bannerCount equals the number of banner images, three here.
		bannerCount = bannerViews.size();
	}

	/**
	 * 启动服务
	 */
	private void startBsService() {
		// Starts BsService each time this activity is created.
		Intent bsIntent = new Intent(context, BsService.class);
		startService(bsIntent);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 刷新当天状态值
		refreshTodayState();
	}

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(LayoutRes.nav_activity_main);
		context = this;
		// AppSession.init runs before the user id is stored in the session. A missing "uid" extra
		// stores 0, which the tile clicks treat as signed out.
		appContext = context.getApplicationContext();
		AppSession.init(context);
		startBsService();
		AppSession.setUserId(getIntent().getIntExtra("uid", 0));
		initViews();
		bannerPager = (ViewPager) findViewById(IdRes.tuijian_pager);
		radioGroup = (RadioGroup) findViewById(IdRes.radioGroup1);

		// The banner views must exist before the pager adapter is created from bannerViews.
		initBanners();

		bannerPager.setAdapter(new PhotoPagerAdapter(this, bannerViews));
		bannerPager.setOnPageChangeListener(new BannerPageChangeListener2(this));

		autoScrollTask = new BannerAutoScrollTask(this);
		// The first auto-scroll step is posted 100 ms after creation, on the pager's message
		// queue.
		bannerPager.postDelayed(autoScrollTask, 100);
	}
}
