/*
 * Hosts the app's main screen: a FragmentTabHost with five bottom tabs (main, live, courses,
 * question bank, forum) plus header buttons for the user center, video history and the class live
 * list. onCreate runs in a fixed order: preferences, update check and default settings, tab titles
 * and class data, tab setup, then a switch to any tab named in the launch intent. Each onResume
 * refreshes the avatar and re-requests the user's classes through CourseApi with a ClassesHandler,
 * hiding the class row when no one is logged in. Back must be pressed twice within two seconds to
 * close.
 */
package com.evdanix.lorlevia.ui.main;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTabHost;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.evdanix.lorlevia.R;
import com.evdanix.lorlevia.api.CourseApi;
import com.evdanix.lorlevia.cache.CacheManager;
import com.evdanix.lorlevia.entity.business.classes.Classes;
import com.evdanix.lorlevia.fm.app.LorleVia;
import com.evdanix.lorlevia.fm.url.ImageUrlHelper;
import com.evdanix.lorlevia.fm.utils.AppUtils;
import com.evdanix.tool_core.view.CircleImageView;
import com.evdanix.living_sdk.living.util.DuiaLogoProgress;
import com.evdanix.lorlevia.ui.classes.ClassesActivity;
import com.evdanix.lorlevia.ui.live.LiveFragment;
import com.evdanix.lorlevia.ui.user.CourseHistoryActivity;
import com.evdanix.lorlevia.ui.user.LoginActivity;
import com.evdanix.lorlevia.ui.user.UserCenterActivity;
import com.evdanix.lorlevia.ui.video.CourseSkuFragment;
import com.evdanix.kj.kjb.ui.ForumMainFragment;
import com.evdanix.qbank.question_bank.fragment.QBankHomeFragement;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;

import java.util.ArrayList;

@SuppressWarnings("rawtypes")
@ContentView(R.layout.lorlevia_activity_main)
public class MainActivity extends FragmentActivity{

	@ViewInject(R.id.tabhost)
	private FragmentTabHost mTabHost;
	//Tab选项卡的文字
	private String titleArray[];
	// 定义数组来存放Fragment界面
	@SuppressWarnings("unchecked")
	private Class fragmentArray[] = { MainFragment.class,LiveFragment.class,CourseSkuFragment.class,
			QBankHomeFragement.class, ForumMainFragment.class };
	// 定义数组来存放按钮图片
	private int iconArray[] = { R.drawable.lorlevia_icon_main,R.drawable.lorlevia_icon_live,R.drawable.lorlevia_icon_video,
			R.drawable.lorlevia_icon_questions, R.drawable.lorlevia_icon_forum };
	/**
	 * Time in ms of the last back press that showed the exit toast; 0 means none yet.
	 */
	private long exitTime=0;
	private Context ctx;
	
	@ViewInject(R.id.users)
	private CircleImageView users;
	
	SharedPreferences.Editor editor ;
    private SharedPreferences pref;
    
    @ViewInject(R.id.class_live_rl)
    RelativeLayout class_live_rl;
    @ViewInject(R.id.progressBar)
    DuiaLogoProgress progressBar;
	/**
	 * 初始化底部控件的文字内容
	 */
	private void initTabText(){
		titleArray = new String[]{getString(R.string.mainact_tab_main),
								getString(R.string.mainact_tab_live), 
								getString(R.string.mainact_tab_video),
								getString(R.string.mainact_tab_questions), 
								getString(R.string.mainact_tab_forum)};
	}
	/**
	 * 为各个fragment设置不同的图片标题
	 * @return
	 */
	private View getTabItemView(int index) {
		// Inflated with a null parent; the tab host attaches the view when the tab is added.
		View view = LayoutInflater.from(this).inflate(R.layout.lorlevia_tab_bottom_nav, null);
		ImageView img_icon = (ImageView) view.findViewById(R.id.iv_icon);
		img_icon.setImageResource(iconArray[index]);
		TextView textTitle=(TextView)view.findViewById(R.id.tv_icon);
		textTitle.setText(titleArray[index]);
		return view;
	}
	
	

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch(requestCode){
			// 1001 is the request code clickClassesLive uses when it starts ClassesActivity.
			case 1001:
				if(resultCode==RESULT_OK){
					// Without a "forum_num" extra, the default 4 selects the fifth tab,
					// ForumMainFragment.
					changeTab(data.getIntExtra("forum_num", 4));
				}
			break;
		}
	}

	/**
	 * 控制点击切换几个fragment表现形式
	 * @param num
	 */
	public void changeTab(int num){
		mTabHost.setCurrentTab(num);
	}
	
	
	/**
	 * 点击返回按钮退出程序
	 */
	@Override
	public void onBackPressed() {
		long currentTimeMillis = System.currentTimeMillis();
		// Example: with exitTime 0, a press at 10000 ms shows the toast and stores 10000; a second
		// press at 11500 ms is 1500 ms later and finishes, while one at 12500 ms shows the toast
		// again and resets the time.
		if((currentTimeMillis-exitTime)>2000){
			Toast.makeText(this, getString(R.string.mainact_exit), Toast.LENGTH_SHORT).show();
			exitTime = currentTimeMillis;
		}else {
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
		ctx=this;
		// MODE_MULTI_PROCESS makes the "cet-setting" file reload from disk when fetched, so values
		// written by other processes are seen.
		pref = getSharedPreferences("cet-setting", MODE_MULTI_PROCESS);
		editor=pref.edit();
		// Order matters: initFm needs ctx and pref, setupTabView in initView needs titleArray from
		// initData, and initBusiness may switch tabs, which requires them to be added already.
		initFm();
		initData();
		initView();
		initBusiness();
	}
	
	
	private void initBusiness(){
		updateChangeTab(getIntent());
		AppUtils.syncAppData();
		CacheManager.getInstance().refresh();
	}
	
	private void initFm() {

		initUpdateVersion();
		initSP();
	}

	private void initSP() {
		// Writes the default true only when the key is absent, so a user's saved false is not
		// overwritten on later launches.
		if (!pref.contains("NEXT_CLASS_WARN")) {
			editor.putBoolean("NEXT_CLASS_WARN", true);
			editor.commit();
		}
		if (!pref.contains("WARN_EVERYDAY")) {
			editor.putBoolean("WARN_EVERYDAY", true);
			editor.commit();
		}
	}
	
	/**
	 * 友盟检查版本更新 
	 */
	@SuppressWarnings("deprecation")
	private void initUpdateVersion(){
		MobclickAgent.updateOnlineConfig(ctx);
		// Allows the update check over mobile data as well as Wi-Fi.
		UmengUpdateAgent.setUpdateOnlyWifi(false);
		UmengUpdateAgent.update(this);
		UmengUpdateAgent.setUpdateListener(listener);
	}
	final UmengUpdateListener listener = new VersionUpdateListener(this);


	@Override
	protected void onDestroy() {
		mTabHost.clearAllTabs();
		super.onDestroy();
	}

	private void initView(){
		setupTabView();
	}
	private void setupTabView(){
		// setup must run before any addTab; realtabcontent is the container that holds the tab
		// fragments.
		mTabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
		mTabHost.getTabWidget().setDividerDrawable(null);
		
		for (int i = 0; i < fragmentArray.length; i++) {
			// The tab tag is the localized title, so tags change with the app's language.
			TabHost.TabSpec tabSpec = mTabHost.newTabSpec(titleArray[i]).setIndicator(getTabItemView(i));
			mTabHost.addTab(tabSpec, fragmentArray[i], null);
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		updateChangeTab(intent);
	}

	private void updateChangeTab(Intent intent){
		// -1 means the intent names no tab, and the current tab stays.
		int pageNum=intent.getIntExtra("show_page",-1);
		if(pageNum!=-1){
			changeTab(pageNum);
		}
	}
	
	@OnClick(R.id.users)
	public void clickUsers(View view) {
		// Logged-in users open the user center; everyone else goes to login.
		if (LorleVia.getInstance().isLogin()) {
			Intent intent = new Intent(ctx, UserCenterActivity.class);
			startActivity(intent);
		}else{
			Intent intent1 = new Intent(ctx, LoginActivity.class);
			startActivity(intent1);
		}
	}
	
	@OnClick(R.id.course_video_history)
	public void clickVideoHistory(View v) {
		startActivity(new Intent(ctx, CourseHistoryActivity.class));
	}
	
	
	@OnClick(R.id.class_live_rl)
	public void clickClassesLive(View view){
		Intent intent=new Intent(ctx,ClassesActivity.class);
		startActivityForResult(intent,1001);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// Runs on every resume so the avatar and class row follow a login or logout done on other
		// screens.
		initLoged();
	}
	
	
	private void initLoged(){
		if(LorleVia.getInstance().isLogin()){
			BitmapUtils bitmapUtils = new BitmapUtils(ctx);
			bitmapUtils.display(users, ImageUrlHelper.buildUrl(LorleVia.getInstance().queryCurrentUser().getPicUrl()),new PullRefreshListener(this));
		}else{
			// When logged out, the default avatar is shown and the class row hidden.
			users.setImageResource(R.drawable.duia_top2);
			class_live_rl.setVisibility(View.GONE);
		}
		AppUtils.syncAppData();
		initClass();
	}
	
	/**
	 * 初始化班级数据
	 */
	private void initClass(){
		if(LorleVia.getInstance().isLogin()){
			CourseApi courseapi=new CourseApi();
			// The result goes to serverHandler; the request needs the current user's id, so it is
			// sent only when someone is logged in.
			courseapi.getClassesList(LorleVia.getInstance().queryCurrentUser().getId(), serverHandler);
		}else{
			class_live_rl.setVisibility(View.GONE);
		}
	}
	private void initData(){
		initTabText();
		initClass();
	}

	
	ArrayList<Classes> classesList=new ArrayList<Classes>();
	/**
	 * Created at construction, before onCreate, so initClass can hand it to CourseApi the first
	 * time it runs.
	 */
	private Handler serverHandler =new ClassesHandler(this);
	
}
