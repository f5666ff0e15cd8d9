/*
 * Shows unfinished papers under three tabs, each page a new Online_NofinshFragment for its
 * position.
 */
package com.evdanix.online_qbank.ui;

import android.os.Handler;
import android.view.View;

import com.evdanix.online_qbank.ui.fragment.Online_NofinshFragment;
import com.evdanix.online_qbank.view.QbankMenuPopwindow;
import com.example.duia.olqbank.ui.OlqbankBaseFragment;

import org.androidannotations.annotations.EActivity;

@EActivity
public class Online_qbankNnfinshActivity extends Online_qbankBaseActivity {

	@Override
	public void online_initData() {
		taps_array = new String[] { "章节", "真题", "作业" };
		// Labels and adapter are set here; show_menu later binds the adapter to the pager.
		fragmentPagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager());
	}

	@Override
	public void show_menu() {
		online_my_menu.setVisibility(View.GONE);
		bar_title.setText("未完成");
		online_home_viewPager.setAdapter(fragmentPagerAdapter);
	}

	/**
	 * 根据传入的下标，确定显示哪个viewpager页
	 */
	@Override
	public void init_viewpager() {
		// Maps the incoming index to a page: 0 and 1 both open the first tab, and larger values
		// move down one, e.g. 3 becomes 2.
		if (viewpager_index == 0 || viewpager_index == 1) {
			viewpager_index = 0;
		} else {
			viewpager_index--;
		}
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
			}
		}, 10);
	}

	@Override
	public OlqbankBaseFragment getItemFragment(int position) {
		// A new fragment is made on every call, so no instance is reused from here.
		fragment = new Online_NofinshFragment(position);
		return fragment;
	}

	@Override
	public void init_qbank_menuPopwindowp() {
		qbank_menuPopwindow = new QbankMenuPopwindow(this, statusBarHeight, true);
	}

}
