/*
 * Shows an about screen whose grid lists six share entries, each holding an icon, a display name
 * and an Android package name. onCreate injects the layout named in @ContentView and the annotated
 * views, fills shareItems, and then binds the grid to ShareGridAdapter and ShareItemClickListener.
 */
package com.evdanix.lorlevia.ui.user;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evdanix.lorlevia.R;
import com.evdanix.lorlevia.view.ScrollViewChildGridView;
import com.evdanix.lorlevia.ui.base.ShareEntry;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.lorlevia_activity_about)
public class AboutActivity extends Activity {

	Context context;

	@ViewInject(R.id.title_com_tv)
	private TextView titleView;
	@ViewInject(R.id.act_about_gv)
	private ScrollViewChildGridView gridView;

	/**
	 * shareAdapter is created with this activity at field initialisation; initData fills
	 * shareItems before initView attaches the adapter to the grid.
	 */
	List<ShareEntry> shareItems = new ArrayList<ShareEntry>();
	private ShareGridAdapter shareAdapter = new ShareGridAdapter(this);

	private void initBusiness() {

	}

	private void initData() {
		// Clearing first keeps the list at exactly six entries if initData runs again.
		shareItems.clear();

		// Each entry needs its own ShareEntry object; reusing one would make every slot in the
		// list point at the same entry.
		ShareEntry shareEntry = new ShareEntry();
		shareEntry.setIconRes(R.drawable.duia_accounting);
		shareEntry.setName(getString(R.string.name_kjssx));
		shareEntry.setPackageName("com.onesoft.app.Tiiku.Duia.KJZ");
		shareItems.add(shareEntry);

		shareEntry = new ShareEntry();
		shareEntry.setIconRes(R.drawable.duia_carry);
		shareEntry.setName(getString(R.string.name_zcssx));
		shareEntry.setPackageName("com.onesoft.app.Tiiku.Duia.KJZC");
		shareItems.add(shareEntry);

		shareEntry = new ShareEntry();
		shareEntry.setIconRes(R.drawable.duia_gang);
		shareEntry.setName(getString(R.string.name_kjb));
		shareEntry.setPackageName("com.evdanix.duiba");
		shareItems.add(shareEntry);

		shareEntry = new ShareEntry();
		shareEntry.setIconRes(R.drawable.duia_teacher);
		shareEntry.setName(getString(R.string.name_jskzb));
		shareEntry.setPackageName("com.evdanix.duiba.teacherCard");
		shareItems.add(shareEntry);

		shareEntry = new ShareEntry();
		shareEntry.setIconRes(R.drawable.duia_four);
		shareEntry.setName(getString(R.string.name_yysjj));
		shareEntry.setPackageName("com.evdanix.cet4");
		shareItems.add(shareEntry);

		shareEntry = new ShareEntry();
		shareEntry.setIconRes(R.drawable.duia_six);
		shareEntry.setName(getString(R.string.name_yyljj));
		shareEntry.setPackageName("com.evdanix.cet6");
		shareItems.add(shareEntry);
	}

	private void initView() {
		titleView.setText(getString(R.string.act_about_title));
		gridView.setAdapter(shareAdapter);
		gridView.setOnItemClickListener(new ShareItemClickListener(this));
	}

	@OnClick(R.id.title_com_back_iv)
	public void clickBackComIv(View v){
		onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.context = this;
		// Injection must come before initView, because titleView and gridView stay null until
		// then; it also wires clickBackComIv to the back icon.
		ViewUtils.inject(this);

		initData();
		initView();
		initBusiness();
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("AboutActivity"); // 统计页面
		// Page end and session pause are reported together here, mirroring the page start and
		// resume calls in onResume.
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("AboutActivity"); // 统计页面
		MobclickAgent.onResume(this);
	}

}
