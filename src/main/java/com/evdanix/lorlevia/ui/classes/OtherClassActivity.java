/*
 * Shows the schedule of another class, chosen by the id and title in the launching Intent.
 * onCreate applies the layout and injects the views. loadData reads the "currentClassId" and
 * "classTitle" extras and, when a user is logged in and the id is non-zero, requests the class
 * detail, with replies going to serverHandler. initViews then sets the title and attaches the list
 * adapter. Pause and resume report page and session events to Umeng.
 */
package com.evdanix.lorlevia.ui.classes;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.evdanix.lorlevia.R;
import com.evdanix.lorlevia.api.CourseApi;
import com.evdanix.lorlevia.entity.business.classes.ClassChapter;
import com.evdanix.lorlevia.entity.business.classes.MyClass;
import com.evdanix.lorlevia.entity.business.user.Users;
import com.evdanix.lorlevia.fm.app.LorleVia;
import com.evdanix.living_sdk.living.util.DuiaLogoProgress;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * @viewInject titleTv(标题)、listView(列表)、progressBar(加载进度)
 * 其他班级的课程表页面
 */
@ContentView(R.layout.lorlevia_activity_classes_other)
public class OtherClassActivity extends Activity {
	/**
	 * context
	 */
	Context ctx;
	MyClass myClass;
	ClassesListAdapter adapter = new ClassesListAdapter(OtherClassActivity.this);
	ArrayList<ClassChapter> classChapters = new ArrayList<ClassChapter>();
	/**
	 * Stays 0 when the Intent has no such extra, which stops the request in loadData.
	 */
	int currentClassId=0;
	private String classTitle="";
	@ViewInject(R.id.cursor_lv)
	private ListView listView;
	@ViewInject(R.id.title_com_tv)
	private TextView titleTv;

	/**
	 * @category 加载进度控件
	 */
	@ViewInject(R.id.progressBar)
	DuiaLogoProgress progressBar;

	/**
	 * 
	 * @parameter serverHandler 服务器数据通讯handler
	 * 
	 */
	Handler serverHandler = new OtherClassHandler(
			OtherClassActivity.this);

	/**
	 * @category 初始化课程表列表 课程项目业务逻辑
	 */
	private void initViews() {
		// classTitle is filled by loadData, so onCreate must call loadData first.
		titleTv.setText(classTitle);
		listView.setAdapter(adapter);
	}


	private void loadData() {
		// Shown first; the early return below leaves it visible while the request is pending.
		progressBar.setVisibility(View.VISIBLE);
		currentClassId=getIntent().getIntExtra("currentClassId", 0);
		classTitle=getIntent().getStringExtra("classTitle");
		// When no user is logged in or the id is 0, no request is sent and the progress view is
		// hidden.
		if (LorleVia.getInstance().isLoggedIn()) {
			Users user = LorleVia.getInstance().queryCurrentUser();
			if (currentClassId != 0) {
				new CourseApi().loadClassDetail(user.getId(), currentClassId,
						serverHandler);
				return;
			}
		}
		progressBar.setVisibility(View.GONE);
	}

	@OnClick(R.id.title_com_back_iv)
	public void clickBackComIv(View view) {
		// Runs the activity's back handling when the title bar's back icon is tapped.
		onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 使用xUtils注解机制 初始化 界面
		ViewUtils.inject(this);
		ctx = this;
		// loadData comes before initViews so the title is known when it is shown.
		loadData();
		initViews();
	}
	/**
	 * @method onPause
	 */
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("OtherClassActivity");
		MobclickAgent.onPause(this);
	}
	/**
	 * @method onResume
	 */
	@Override
	public void onResume() {
		super.onResume();

		MobclickAgent.onPageStart("OtherClassActivity"); // 统计页面
		MobclickAgent.onResume(this);
	}

}
