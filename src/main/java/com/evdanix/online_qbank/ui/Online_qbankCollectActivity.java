/*
 * Shows the collected-questions screen as four swipeable pages inside the base activity's pager
 * and tab strip. show_menu builds the page list, hooks the tabs to page changes and then binds the
 * adapter, which reads its pages back through getItemFragment.
 */
package com.evdanix.online_qbank.ui;

import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.evdanix.online_qbank.ui.fragment.Online_CollcetFragment;
import com.evdanix.online_qbank.ui.fragment.Online_CollcetpaperFragment;
import com.evdanix.online_qbank.view.QbankMenuPopwindow;
import com.example.duia.olqbank.ui.OlqbankBaseFragment;

import java.util.ArrayList;

import org.androidannotations.annotations.EActivity;

/**
 * 收藏Activity
 */
@EActivity
public class Online_qbankCollectActivity extends Online_qbankBaseActivity {

	/**
	 * Page order fixes tab positions: 0 is the general collect page, 1 to 3 filter papers by
	 * "chapter", "topic" and "4". Null until show_menu runs.
	 */
	ArrayList<OlqbankBaseFragment> listframent;

	ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
		@Override
		public void onPageSelected(int arg0) {

			// Moves the tab highlight when the user swipes, so tabs and pages stay aligned.
			online_home_taps.updateCurrentIndex(arg0);
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}
	};

	@Override
	public void show_menu() {
		bar_title.setText("收藏题目");
		online_my_menu.setVisibility(View.GONE);
		// Must come before setAdapter below, because binding asks getItemFragment for pages from
		// this list.
		listFrament();
		online_home_taps.setOnPageChangeListener(pageChangeListener);
		online_home_viewPager.setAdapter(fragmentPagerAdapter);
	}

	@Override
	public void init_viewpager() {
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {

			}
		}, 100);

	}

	private void listFrament() {
		listframent = new ArrayList<OlqbankBaseFragment>();
		listframent.add(new Online_CollcetFragment());
		listframent.add(new Online_CollcetpaperFragment("chapter"));
		listframent.add(new Online_CollcetpaperFragment("topic"));
		listframent.add(new Online_CollcetpaperFragment("4"));
	}

	@Override
	public OlqbankBaseFragment getItemFragment(int position) {
		// Only positions 0 to 3 are valid, and only after show_menu has filled the list.
		return listframent.get(position);
	}

	@Override
	public void init_qbank_menuPopwindowp() {
		qbank_menuPopwindow = new QbankMenuPopwindow(this, statusBarHeight, true);
	}

}
