/*
 * Shows a titled screen with a back button and a tabbed pager whose pages come from
 * OpenLivePagerAdapter. The @ContentView annotation plus ViewUtils.inject set the layout and fill
 * the view fields. onCreate then stores the context that initView needs for its pixel conversions.
 */
package com.evdanix.lorlevia.ui.live;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.astuetz.viewpager.extensions.PagerSlidingTabStrip;
import com.evdanix.lorlevia.R;
import com.evdanix.lorlevia.fm.utils.AppUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.umeng.analytics.MobclickAgent;

@ContentView(R.layout.lorlevia_activity_open_live_main)
public class OpenLiveActivity extends FragmentActivity {
	private Context ctx;
	private OpenLivePagerAdapter adapter;
	@ViewInject(R.id.open_live_main_pager)
	private ViewPager open_live_main_pager;
	@ViewInject(R.id.title_com_tv)
	private TextView title_com_tv;
	@ViewInject(R.id.open_live_main_tabs)
	private PagerSlidingTabStrip open_live_main_tabs;

	private void initView() {
		title_com_tv.setText(getString(R.string.openliveact_today_open_live));
		adapter = new OpenLivePagerAdapter(this, getSupportFragmentManager());
		// The tab strip takes its tabs from this adapter, so the adapter is set on the pager
		// before setViewPager is called.
		open_live_main_pager.setAdapter(adapter);
		final int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, this.getResources()
				.getDisplayMetrics());
		open_live_main_pager.setPageMargin(pageMargin);

		open_live_main_tabs.setViewPager(open_live_main_pager);
		// true spreads the tabs evenly across the whole strip instead of sizing each to its text.
		open_live_main_tabs.setShouldExpand(true);
		open_live_main_tabs.setIndicatorColor(getResources().getColor(R.color.green_font));
		open_live_main_tabs.setIndicatorHeight(AppUtils.dip2px(ctx, 2.0f));
		open_live_main_tabs.setTextSize(AppUtils.dip2px(ctx, 13));
	}

	@OnClick(R.id.back_com_iv)
	public void clickBackComIv(View v) {
		onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		ViewUtils.inject(this);
		// Must be assigned before initView, whose dip2px calls use it.
		ctx = this;
		initView();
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
	}
}
