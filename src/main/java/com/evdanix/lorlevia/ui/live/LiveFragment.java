/*
 * Shows the home live screen: a row of open-class images, a tabbed pager of goods and a progress
 * indicator. onCreateView and onRefresh both send two network requests that reply to
 * serverHandler, which holds this fragment, and then check connectivity. initGoodsVp, initLiveing
 * and proF are package-private and not called in this class. They build the pager and the image
 * row and reveal the content, so they must run after onCreateView has injected the views, and
 * initLiveing needs the OpenLive list filled first. pro and proF switch between the loading state
 * and the content, while updateFreeVideoData switches to the no-network image.
 */
package com.evdanix.lorlevia.ui.live;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.astuetz.viewpager.extensions.PagerSlidingTabStrip;
import com.evdanix.lorlevia.R;
import com.evdanix.lorlevia.api.CourseApi;
import com.evdanix.lorlevia.entity.business.openLive.BusinessBean;
import com.evdanix.lorlevia.entity.business.openLive.BusinessType;
import com.evdanix.lorlevia.entity.business.openLive.OpenLive;
import com.evdanix.lorlevia.entity.business.openLive.sysDictClassIfy;
import com.evdanix.lorlevia.fm.url.ImageUrlHelper;
import com.evdanix.lorlevia.fm.utils.AppUtils;
import com.evdanix.living_sdk.living.util.DuiaLogoProgress;
import com.evdanix.lorlevia.ui.base.MyMainNLPullRefreshView;
import com.evdanix.lorlevia.ui.base.PullRefreshListener;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页直播
 * 
 */
public class LiveFragment extends Fragment implements PullRefreshListener {
	/**
	 * Set from the inflater in onCreateView and null before that, so every method that uses it
	 * must run after the view is created.
	 */
	Context ctx;
	String[] TITLES;
	private LiveFragmentPagerAdapter adapter;
	@ViewInject(R.id.living_frag_pager)
	private ViewPager living_frag_pager;
	@ViewInject(R.id.living_frag_tabs)
	private PagerSlidingTabStrip living_frag_tabs;

	private BitmapUtils bitmapUtils;
	@ViewInject(R.id.frag_main_no_http_live)
	private ImageView noNet;
	@ViewInject(R.id.live_public_no_one)
	ImageView noPublic;

	@ViewInject(R.id.progressBar_liveone)
	DuiaLogoProgress progress;
	@ViewInject(R.id.living_goods)
	private LinearLayout living_goods;
	@ViewInject(R.id.live_sc)
	LinearLayout publicShow;
	private ArrayList<View> livingView = new ArrayList<View>();
	private PagerAdapter livingPagerAdapter;
	List<BusinessBean> ZbShangPin = new ArrayList<BusinessBean>();
	ArrayList<BusinessType> businessType = new ArrayList<BusinessType>();
	LayoutInflater inf;
	sysDictClassIfy sysDictClassIfy;
	/**
	 * This field has the same name as its element type. In expressions such as OpenLive.get(i) and
	 * OpenLive.size(), Java resolves the name to this list, while in declarations such as OpenLive
	 * open it still names the type.
	 */
	List<OpenLive> OpenLive = new ArrayList<OpenLive>();
	BusinessBean businessBean;

	/**
	 * 拿到商品列表
	 */
	private void initBusiness() {
		new CourseApi().getBusinessList(serverHandler);
	}

	@OnClick(R.id.living_all_rl)
	public void clickLivingFragAllRl(View v) {
		startActivity(new Intent(ctx, PublicShowActivity.class));
	}

	/**
	 * Created at construction with a reference to this fragment, before any view exists; both
	 * CourseApi requests deliver their replies here rather than returning a value.
	 */
	private Handler serverHandler = new LiveFragmentHandler(this);

	/**
	 * 初始化fragment的适配器
	 */
	final void initGoodsVp() {
		adapter = new LiveFragmentPagerAdapter(this, getChildFragmentManager());
		// Keeps up to two pages on each side of the current one alive while the user swipes.
		living_frag_pager.setOffscreenPageLimit(2);
		living_frag_pager.setAdapter(adapter);
		living_frag_pager.setCurrentItem(0);
		final int pageMargin = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 2, this.getResources()
						.getDisplayMetrics());
		living_frag_pager.setPageMargin(pageMargin);
		// The tab strip reads its tabs from the pager's adapter, so setAdapter has to come first;
		// PagerSlidingTabStrip throws when the pager has no adapter.
		living_frag_tabs.setViewPager(living_frag_pager);
		living_frag_tabs.setShouldExpand(false);
		living_frag_tabs.setIndicatorColor(getResources().getColor(
				R.color.green_font));
		living_frag_tabs.setIndicatorHeight(AppUtils.dip2px(ctx, 2.0f));
		// dip2px converts 13dp first, so the value passed is already in pixels.
		living_frag_tabs.setTextSize(AppUtils.dip2px(ctx, 13));
	}

	/**
	 * Removes the old images first so that repeated calls do not stack them. It hides the row when
	 * the list is empty, then picks one of three layouts by list size, each with its own
	 * load-callback and click-listener types.
	 */
	final void initLiveing() {
		publicShow.removeAllViews();
		int width = getActivity().getWindow().getWindowManager()
				.getDefaultDisplay().getWidth();
		if (OpenLive.size() == 0) {
			publicShow.setVisibility(View.GONE);
			return;
		}
		publicShow.setVisibility(View.VISIBLE);
		// 3个及以上图片
		if (OpenLive.size() > 2) {

			LinearLayout.LayoutParams params;
			// Worked example on a 1080-pixel screen where dip2px gives 90 for 30dp and 75 for
			// 25dp: width2 = (1080 - 90) / 2 - 75 = 420, and the height is 420 / 2.5 = 168.
			int width2 = ((width - AppUtils.dip2px(ctx, 30)) / 2)
					- AppUtils.dip2px(ctx, 25);
			for (int i = 0; i < OpenLive.size(); i++) {
				OpenLive open = OpenLive.get(i);
				ImageView im = new ImageView(ctx);
				// A new BitmapUtils is made for each image; the two-image and three-or-more
				// layouts both load the small picture from getPicMin.
				BitmapUtils bit = new BitmapUtils(ctx);
				bit.display(im, ImageUrlHelper.getImageUrl(open.getPicMin()),
						new ThreeImageLoadCallback(this));
				// The third argument is a layout weight of 0, so the fixed width is kept; the
				// 10-pixel side margins are raw pixels, not dp.
				params = new LinearLayout.LayoutParams(width2, (int) (width2 / 2.5), 0);
				params.setMargins(10, 0, 10, 0);
				im.setLayoutParams(params);
				im.setOnClickListener(new ThreeItemClickListener(this, open));
				publicShow.addView(im);
			}
			return;
		}
		// 2个图片
		if (OpenLive.size() == 2) {

			LinearLayout.LayoutParams params;
			// Same screen with 75 for 25dp: width2 = 1005 / 2 = 502 by integer division, and the
			// height is 502 / 2.7 = 185.9, cast down to 185.
			int width2 = ((width - AppUtils.dip2px(ctx, 25)) / 2);
			for (int i = 0; i < OpenLive.size(); i++) {
				OpenLive open = OpenLive.get(i);
				ImageView im = new ImageView(ctx);
				BitmapUtils bit = new BitmapUtils(ctx);
				bit.display(im, ImageUrlHelper.getImageUrl(open.getPicMin()),
						new TwoImageLoadCallback(this));
				params = new LinearLayout.LayoutParams(width2, (int) (width2 / 2.7), 0);
				params.setMargins(10, 0, 10, 0);
				im.setLayoutParams(params);
				im.setOnClickListener(new TwoItemClickListener(this, open));
				publicShow.addView(im);
			}
			return;
		}
		// 一个图片
		if (OpenLive.size() == 1) {

			LinearLayout.LayoutParams params;
			// A single image spans the width less 20dp and loads the large picture from getPicMax;
			// with 60 for 20dp on a 1080-pixel screen it is 1020 by 204, a 5:1 shape.
			int width2 = (width - AppUtils.dip2px(ctx, 20));

			last: for (int i = 0; i < OpenLive.size(); i++) {
				OpenLive open = OpenLive.get(i);
				ImageView im = new ImageView(ctx);
				BitmapUtils bit = new BitmapUtils(ctx);
				bit.display(im, ImageUrlHelper.getImageUrl(open.getPicMax()),
						new OneImageLoadCallback(this));
				params = new LinearLayout.LayoutParams(width2, width2 / 5, 0);
				params.setMargins(10, 0, 10, 0);
				im.setLayoutParams(params);
				im.setOnClickListener(new OneItemClickListener(this, open));
				publicShow.addView(im);
				// The labeled break ends the loop after its first pass; this branch runs only for
				// exactly one item, so the loop would stop there anyway.
				break last;
			}
			return;
		}
	}

	private void pro() {
		progress.setVisibility(View.VISIBLE);
		publicShow.setVisibility(View.GONE);
		noPublic.setVisibility(View.GONE);
		living_frag_tabs.setVisibility(View.GONE);
		living_frag_pager.setVisibility(View.GONE);
		living_goods.setVisibility(View.GONE);
	}

	/**
	 * Leaves noPublic and noNet as they are, so only the views hidden by pro are brought back.
	 */
	final void proF() {
		progress.setVisibility(View.GONE);
		publicShow.setVisibility(View.VISIBLE);
		living_frag_tabs.setVisibility(View.VISIBLE);
		living_frag_pager.setVisibility(View.VISIBLE);
		living_goods.setVisibility(View.VISIBLE);
	}

	public void getLiveData() {
		new CourseApi().getOpenLiveList(serverHandler);
	}

	/**
	 * PublicPlay reads "url" back with getIntExtra, which gives 0 when the extra is absent, and
	 * passes "teacherType" on to its contact button.
	 */
	final void startLivingSdk(OpenLive open) {
		Intent intent = new Intent(ctx, PublicPlay.class);
		intent.putExtra("url", open.getId());
		intent.putExtra("teacherType", open.getSkuName());
		ctx.startActivity(intent);
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.lorlevia_fragment_living,
				container, false);
		// Fills every @ViewInject field from the inflated view and binds the @OnClick method; all
		// later view access depends on this running first.
		ViewUtils.inject(this, view);
		ctx = inflater.getContext();
		bitmapUtils = new BitmapUtils(ctx);
		// Order matters. pro shows the loading state and the two requests go out.
		// updateFreeVideoData then overrides the visibility with the no-network image when
		// offline, so the requests are sent either way.
		pro();
		getLiveData();
		initBusiness();
		updateFreeVideoData();
		return view;
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("LiveFragment"); // 统计页面
	}

	@Override
	public void onRefresh(MyMainNLPullRefreshView view) {
		getLiveData();
		initBusiness();
		updateFreeVideoData();
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("LiveFragment"); // 统计页面
	}

	/**
	 * Acts only when there is no network, showing noNet and hiding all content and the progress;
	 * with a network it changes nothing.
	 */
	final void updateFreeVideoData() {
		if (!AppUtils.isNetworkAvailable()) {
			noNet.setVisibility(View.VISIBLE);
			publicShow.setVisibility(View.GONE);
			noPublic.setVisibility(View.GONE);
			living_goods.setVisibility(View.GONE);
			living_frag_tabs.setVisibility(View.GONE);
			living_frag_pager.setVisibility(View.GONE);
			progress.setVisibility(View.GONE);
			return;
		}
	}
}
