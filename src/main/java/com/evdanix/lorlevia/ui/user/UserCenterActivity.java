/*
 * Runs the user-center screen. It shows the logged-in user's photo, name and registration date,
 * and it redraws them on every onResume from the cached current user. If the user is no longer
 * logged in at that point, the screen closes itself. Buttons open the related user screens. The
 * "my classes" button and loadMessages both send CourseApi requests whose responses arrive on the
 * one CenterMsgHandler in dataHandler. Opening the message screen also finishes this one.
 */
package com.evdanix.lorlevia.ui.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdanix.lorlevia.R;
import com.evdanix.lorlevia.api.CourseApi;
import com.evdanix.lorlevia.entity.business.classes.Classes;
import com.evdanix.lorlevia.entity.business.user.UserMsgSys;
import com.evdanix.lorlevia.entity.business.user.UserMsgSysBean;
import com.evdanix.lorlevia.entity.business.user.Users;
import com.evdanix.lorlevia.fm.app.LorleVia;
import com.evdanix.lorlevia.fm.url.ImageUrlHelper;
import com.evdanix.tool_core.view.CircleImageView;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.lorlevia_activity_user_center)
public class UserCenterActivity extends Activity {

	Context context;	
	@ViewInject(R.id.title_com_tv)
	private TextView titleTv;
	
	@ViewInject(R.id.user_msg_num)
	RelativeLayout msgNumLayout;
	@ViewInject(R.id.user_msg_num_text)
	TextView msgNumText;
	
	ArrayList<Classes> classList=new ArrayList<Classes>();
	@ViewInject(R.id.act_user_center_photo)
	private CircleImageView photo;
	@ViewInject(R.id.act_user_center_username)
	private TextView username;
	@ViewInject(R.id.act_user_center_regist_date)
	private TextView registDate;
	
	UserMsgSys msgSys=null;
	
	List<UserMsgSysBean> sysMsgList;
	List<UserMsgSysBean> userMsgList;
	int pageNum=0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
		// Views must be injected before setTitle, refreshUserInfo or any click handler touches the
		// fields.
		ViewUtils.inject(this);	
		context=this;
		initData();
		setTitle();
		initLayout();	
		
		// The message request is sent once per creation, not on every resume.
		loadMessages();
	}

	private void initLayout(){
		
	}
	
	private void setTitle(){
		titleTv.setText(getString(R.string.mine));
	}

	/**
	 * 刷新用户信息
	 */
	private void refreshUserInfo()
	{
		// The check runs on every resume, so returning here after the login state is lost closes
		// the screen instead of showing stale fields.
		if(LorleVia.getInstance().isLogin()){
			Users users=LorleVia.getInstance().queryCurrentUser();
			// A new BitmapUtils is made on each refresh; the InfoPhotoCallback receives the result
			// of loading the avatar URL into photo.
			BitmapUtils bitmapUtils = new BitmapUtils(context);
			bitmapUtils.display(photo,ImageUrlHelper.getImageUrl(users.getPicUrl()),new InfoPhotoCallback(this));
			username.setText(users.getUsername());			
			// The localized format string has the registration date substituted into it.
			String regist=String.format(getResources().getString(R.string.user_regist_date_tx), users.getRegistDate());
			registDate.setText(regist);
		}else{
			finish();
		}
		
	}

	
	@OnClick(R.id.act_user_center_edit)
	public void clickEdit(View v){
		startActivity(new Intent(context,UserInfoActivity.class));
	}
	@OnClick(R.id.act_user_center_my_class)
	public void clickMyClass(View v){
		if(LorleVia.getInstance().isLogin()){
			// The request is sent only when logged in, and its response goes to the same
			// dataHandler that receives the message list.
			new CourseApi().getMyClasses(LorleVia.getInstance().queryCurrentUser().getId(), dataHandler);
		}
	}
	
	@OnClick(R.id.act_user_center_course_his)
	public void clickCourseHis(View v){
		startActivity(new Intent(context,CourseHistoryActivity.class));
	}
	
	@OnClick(R.id.act_user_center_pay_list)
	public void clickPayList(View v){
		startActivity(new Intent(UserCenterActivity.this,UserPayList.class));
	}
	
	@OnClick(R.id.act_user_center_setting)
	public void clickSetting(View v){
		startActivity(new Intent(context,UserSettingActivity.class));
	}
	
	@OnClick(R.id.title_com_iv_back)
	public void clickBackComIv(View v){
		onBackPressed();
	}
	
	@OnClick(R.id.user_msg)
	public void msg(View v){
		startActivity(new Intent(context,UserMsgActivity.class));
		// This screen is finished after the message screen starts, so pressing back there does not
		// return here.
		finish();
	}

	private void initData(){
		
	}
	/**
	 * Created as a field initializer, which runs while the activity is constructed on the main
	 * thread, so the handler exists before onCreate calls loadMessages and delivers its messages
	 * on the main looper.
	 */
	private Handler dataHandler = new CenterMsgHandler(this);
	public void loadMessages() {
		
		// Nothing is requested when logged out; queryCurrentUser is only called once the login
		// check passes.
		if (LorleVia.getInstance().isLogin()) {
		    new CourseApi().getMessages(
		        LorleVia.getInstance().queryCurrentUser().getId(),
		        1,
		        100,
		        1,
		        dataHandler);
		}
	}
	
	@Override
    public void onPause(){
		super.onPause();
		MobclickAgent.onPageEnd("UserCenterActivity");
		MobclickAgent.onPause(this);
	}
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("UserCenterActivity");
		MobclickAgent.onResume(this);
		// Refreshing in onResume rather than onCreate lets changes made in UserInfoActivity or its
		// edit screens show up on return.
		refreshUserInfo();
	}
	
	
}
