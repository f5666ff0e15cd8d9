/*
 * Activity that lists the signed-in user's classes as tabbed pages and lets the user switch class
 * from a dropdown under the title. onCreate injects the layout and views and sends the my-classes
 * request through CourseApi to a ClassesHandler built around this activity. It then builds the
 * popup list and the pager. currentClasses is the shared selection that pages such as
 * ClassWarnFragment read through getCurrentClasses.
 */
package com.evdanix.lorlevia.ui.classes;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.astuetz.viewpager.extensions.PagerSlidingTabStrip;
import com.evdanix.lorlevia.R;
import com.evdanix.lorlevia.api.CourseApi;
import com.evdanix.lorlevia.entity.business.classes.Classes;
import com.evdanix.lorlevia.fm.app.LorleVia;
import com.evdanix.lorlevia.fm.utils.AppUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

@ContentView(R.layout.lorlevia_activity_classes_main)
public class ClassesActivity extends FragmentActivity {

	PopupWindow		dialog;
	/**
	 * Built at field initialisation, so it exists before onCreate and is handed to the popup list
	 * in initTitlePup.
	 */
	ClassesTitleAdapter myClassesAdapter = new ClassesTitleAdapter(this);
	ArrayList<Classes> classesList = new ArrayList<Classes>();
	/**
	 * Starts null, and ClassWarnFragment checks for null after calling getCurrentClasses.
	 */
	Classes currentClasses = null;
	@ViewInject(R.id.title_com_tx)
	TextView title_com_tx;
	@ViewInject(R.id.title_com_rl)
	RelativeLayout title_com_rl;
	@ViewInject(R.id.select_title_img)
	ImageView select_title_img;
	@ViewInject(R.id.layout_main_head)
	private LinearLayout layout_main_head;
	
	@ViewInject(R.id.vp_class_down)
	LinearLayout vp_class_down;
	
	Context ctx;
	private View diaView;
	@ViewInject(R.id.classes_main_pager)
	private ViewPager classes_main_pager;
	@ViewInject(R.id.classes_main_tabs)
	private PagerSlidingTabStrip classes_main_tabs;
	boolean isOther;


	ClassesPagerAdapter2 adapter;

	private Handler serverHandler = new ClassesHandler(this);
	private void initClassesPager() {
		// Existing pager children are cleared before a fresh adapter is installed.
		classes_main_pager.removeAllViews();
		adapter = new ClassesPagerAdapter2(this,getSupportFragmentManager());
		classes_main_pager.setAdapter(adapter);
		// The tab strip builds its tabs from the pager's adapter, so the adapter must be set
		// first.
		classes_main_tabs.setViewPager(classes_main_pager);
		// Converts 2 dp to pixels for the screen density, for example 6 px at density 3.0.
		int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2,
				getResources().getDisplayMetrics());
		classes_main_pager.setPageMargin(pageMargin);
		classes_main_tabs.setShouldExpand(true);
		classes_main_tabs.setIndicatorColor(getResources().getColor(R.color.green_font));
		classes_main_tabs.setIndicatorHeight(AppUtils.dip2px(ctx,2));
		classes_main_tabs.setTextSize(AppUtils.dip2px(ctx,13));
	}
	private void initData() {
		initMyClasses();
	}
	private void initTitlePup() {
		diaView = LayoutInflater.from(ctx).inflate(R.layout.lorlevia_pup_header_lv, null);
		ListView deleteLv = (ListView) diaView.findViewById(R.id.pup_header_lv);
		deleteLv.setAdapter(myClassesAdapter);
		deleteLv.setOnItemClickListener(new ClassItemClickListener(this));
		dialog = new PopupWindow(diaView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		dialog.setFocusable(true);// 使其聚集 ，要想监听菜单里控件的事件就必须要调用此方法
		dialog.setOutsideTouchable(true);// 设置popupwindow外部可点击
		dialog.setOnDismissListener(new PopupDismissListener(this));
		// A non-null background is what lets the outside-touch setting above dismiss the popup on
		// older platform versions.
		dialog.setBackgroundDrawable(new BitmapDrawable());
	}
	private void initView(){
		initTitlePup();
		initClassesPager();
	}
	private void initMyClasses() {
		if(LorleVia.getInstance().isLogin()){
			new CourseApi().getMyClasses(LorleVia.getInstance().queryCurrentUser().getId(), serverHandler);
		}
	}
	@OnClick(R.id.vp_class_back_iv)
	public void clickBackComIv(View v) {
		onBackPressed();
	}
	@OnClick(R.id.title_com_rl)
	public void clickTitleComRl(View v) {
		// The dropdown only toggles when there are at least two classes to choose from, and the
		// arrow icon is swapped to match the popup state.
		if (classesList.size() > 1) {
			if (dialog.isShowing()) {
				dialog.dismiss();
				select_title_img.setImageResource(R.drawable.duia_xxlist);
			} else {
				dialog.showAsDropDown(layout_main_head);
				select_title_img.setImageResource(R.drawable.duia_toplist);
			}
		}
	}
	public Classes getCurrentClasses(){
		return this.currentClasses;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
		// ctx must be set before initView, because the popup inflation and the tab sizing both
		// read it.
		ctx = this;
		initData();
		initView();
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
