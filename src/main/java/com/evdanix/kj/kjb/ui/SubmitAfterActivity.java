/*
 * Shows the result screen after answers are submitted, for a single player or for a duel. The
 * launching intent's "bundle" extra supplies "intValue", where 1 turns on duel (pk) mode, and
 * "intValue02", the duel id. In pk mode initListeners asks ApiClient.getPkResult for the result
 * and shows a progress bar; otherwise the success layout is swapped for the no-network image.
 * bindResult fills the player's side from the first stored User and the UserResult, and fills the
 * opponent's side only when the duel id is non-zero. onCreate must run initConfig before
 * initListeners, because that is where isPk and pkId are read.
 */
package com.evdanix.kj.kjb.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evdanix.kj.kjb.ColorRes;
import com.evdanix.kj.kjb.DrawableRes;
import com.evdanix.kj.kjb.IdRes;
import com.evdanix.kj.kjb.LayoutRes;
import com.evdanix.kj.kjb.StringRes;
import com.evdanix.kj.kjb.api.ApiClient;
import com.evdanix.kj.kjb.api.AppSession;
import com.evdanix.kj.kjb.util.DateUtils;
import com.evdanix.kj.kjb.util.FileUtils;
import com.evdanix.kj.kjb.db.DB;
import com.evdanix.duiba.kjb_lib.entity.User;
import com.evdanix.kj.kjb.entity.UserResult;
import com.evdanix.lorlevia.view.RoundImageView;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapCommonUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.umeng.analytics.MobclickAgent;

public class SubmitAfterActivity extends Activity {
	
	Context context;
	ProgressBar publishPb;	//正在发布对战ProBar
	private Resources resources;
	private LinearLayout  closeLayout;	//返回按钮
	private RoundImageView  myselfImg;//我的头像
	private TextView myselfName;  //我的昵称
	private TextView  myselfResult;  //我的提交时间
	private RoundImageView  yourselfImg;  //对手头像
	private TextView yourselfName;    //对手昵称
	private TextView  yourselfResult;   //对方提交后时间
	private ImageView pkTagIv;
	private TextView resultAlertTv;
	private TextView resultAlertTv02;
	private TextView confirmTv;
	private LinearLayout yourselfLayout;
	private LinearLayout succeedLayout;
	private ImageView notNetIv;
	private Bundle bundle;
	Intent intent;
	UserResult userResult;
	
	private BitmapDisplayConfig displayConfig;
	private BitmapUtils bitmapUtils;
	/**
	 * True only when the bundle's "intValue" is 1.
	 */
	private boolean isPk;
	/**
	 * Taken from "intValue02", defaulting to 0 when the key is absent.
	 */
	int pkId;
	
	/**
	 * Receives the getPkResult reply.
	 */
	private Handler dataHandler = new SubmitDataHandler(this);
	

	View.OnClickListener clickListener = new SubmitClickListener(this);
	
	/**
	 * A null result changes nothing on screen.
	 */
	final void bindResult(UserResult userResult) {
		if (userResult != null) {
			String url = "";
			String userName = "";
			try {
				// If the query throws DbException, url and userName stay empty, so the name is
				// cleared and no avatar is loaded.
				User user = DB.getDB().findFirst(Selector.from(User.class));
				url = user.getPicUrl();
				userName = user.getUsername();
			} catch (DbException e) {
				e.printStackTrace();
			}
			// Created here because both branches below use it to load avatars.
			bitmapUtils = new BitmapUtils(context);
			// The player's own avatar is loaded only when the stored username is non-empty; the
			// test is on the name, not the url.
			if (!TextUtils.isEmpty(userName)) {
				bitmapUtils.display(myselfImg, FileUtils.getImageUrl(url,""),displayConfig);
			}
			myselfName.setText(userName);
			String startTime = String.valueOf(userResult.getUpUseTime());
			startTime = DateUtils.formatTime(startTime);
			myselfResult.setText(startTime);
			int result = userResult.getPassed();
			// A duel id of 0 hides the pk tag and the opponent section and shows only the player's
			// result.
			if (userResult.getDuelId() == 0 ) {
				pkTagIv.setVisibility(View.GONE);
				yourselfLayout.setVisibility(View.GONE);
				// For any passed value other than 2, the text is "<ansTimeHM> 公布成绩", colored red
				// from index 0 up to the first space. For "20:00" the space is at index 5, so
				// "20:00" turns red.
				if (result !=2) {
					String resultInfo = userResult.getAnsTimeHM() + " 公布成绩";
					SpannableString ss = new SpannableString(resultInfo);
					ss.setSpan(new ForegroundColorSpan(resources.getColor(ColorRes.red_l)), 0, resultInfo.indexOf(" "),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					resultAlertTv.setText(ss);
				}else if (result == 2) {
					resultAlertTv.setTextColor(resources.getColor(ColorRes.red_l));
					resultAlertTv.setText("答案已经提交了~");
					confirmTv.setText("查看解析");
					resultAlertTv02.setText("亲记得下次早点来和大家一起练习哦~");
				}
				
			}else { 
				// In this duel branch yourselfLayout is not touched, so its visibility comes from
				// the layout.
				yourselfImg.setVisibility(View.VISIBLE);
				pkTagIv.setVisibility(View.VISIBLE);
				String url02=userResult.getPic_url();
				// The opponent's avatar is loaded only when its url is non-empty.
				if (!TextUtils.isEmpty(url02)) {
					bitmapUtils.display(yourselfImg, FileUtils.getImageUrl(url02,""),displayConfig);
				}
				yourselfName.setText(userResult.getDuName());
				// The opponent's time comes from getUpdUseTime and is formatted the same way as
				// the player's.
				String startTime02 = String.valueOf(userResult.getUpdUseTime());
				startTime02 = DateUtils.formatTime(startTime02);
				yourselfResult.setText(startTime02);
				if (result !=2) {
					String resultInfo = userResult.getAnsTimeHM() + " 公布成绩";
					SpannableString ss = new SpannableString(resultInfo);
					ss.setSpan(new ForegroundColorSpan(resources.getColor(ColorRes.red_l)), 0, resultInfo.indexOf(" "),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					resultAlertTv.setText(ss);
				}else if(result ==2){
					resultAlertTv.setTextColor(resources.getColor(ColorRes.red_l));
					resultAlertTv.setText("答案已经提交了~");
					confirmTv.setText("查看解析");
					resultAlertTv02.setText("亲记得下次早点来和大家一起练习哦~");
				}
			}
		}
	}
	/**
	 * 读取Bundle中的数据
	 */
	private boolean readIsPk(){
		// The intent must carry a Bundle under "bundle"; without it, getInt throws
		// NullPointerException. The bundle field kept here is read again by initConfig.
		intent = this.getIntent();
		bundle = intent.getBundleExtra("bundle");
		return bundle.getInt("intValue") == 1 ? true : false;
		
	}
	
	/**
	 * 初始化配置信息(ImageUtils)
	 */
	private void initConfig(){
		context = this;
		resources = getResources();
		displayConfig = new BitmapDisplayConfig();
		displayConfig.setBitmapConfig(Bitmap.Config.RGB_565);
		displayConfig.setBitmapMaxSize(BitmapCommonUtils.getScreenSize(context));
		// The same user drawable is used both while loading and when loading fails.
		Drawable drawable = context.getResources().getDrawable(
				DrawableRes.user);
		displayConfig.setLoadingDrawable(drawable);
		displayConfig.setLoadFailedDrawable(drawable);
		// Must run before the next line, because readIsPk is what assigns the bundle field.
		isPk = readIsPk();
		pkId = bundle.getInt("intValue02", 0);
	}
	
	/**
	 * 初始化布局中的视图
	 */
	private void initViews(){
		publishPb = (ProgressBar) findViewById(IdRes.submit_after_publish_pb);
		closeLayout = (LinearLayout) findViewById(IdRes.submit_after_close_layout);
		myselfImg = (RoundImageView) findViewById(IdRes.submit_after_myself_img_riv);
		myselfName = (TextView) findViewById(IdRes.submit_after_myself_name_tv);
		myselfResult = (TextView) findViewById(IdRes.submit_after_myself_result_tv);
		yourselfImg = (RoundImageView) findViewById(IdRes.submit_after_yourself_img_riv);
		yourselfName = (TextView) findViewById(IdRes.submit_after_yourself_name_tv);
		yourselfResult = (TextView) findViewById(IdRes.submit_after_yourself_result_tv);
		pkTagIv = (ImageView) findViewById(IdRes.submit_after_pk_tag_iv);
		resultAlertTv = (TextView) findViewById(IdRes.submit_after_result_alert_tv);
		resultAlertTv02 = (TextView) findViewById(IdRes.submit_after_result_alert_tv02);
		confirmTv = (TextView) findViewById(IdRes.submit_after_confirm);
		yourselfLayout = (LinearLayout) findViewById(IdRes.submit_after_yourself_layout);
		succeedLayout = (LinearLayout) findViewById(IdRes.submit_after_secceed_lyout);
		notNetIv = (ImageView) findViewById(IdRes.submit_after_not_net_iv);
	}
	
	/**
	 * 注册监听事件
	 */
	private void initListeners(){
		// Both views share one listener instance.
		closeLayout.setOnClickListener(clickListener);
		confirmTv.setOnClickListener(clickListener);
		// The request is sent only in pk mode, and the progress bar is shown once it has been
		// started.
		if (isPk) {
			new ApiClient().getPkResult(AppSession.getUserId(), pkId,
					dataHandler);
			publishPb.setVisibility(View.VISIBLE);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(LayoutRes.kjb_activity_submit_after);
		
		// Sets context, resources and isPk, which initViews and initListeners rely on.
		initConfig();
		initViews();
		initListeners();
		
		// Outside pk mode no request is made, and the no-network image replaces the success
		// layout.
		if (!isPk) {
			succeedLayout.setVisibility(View.GONE);
			notNetIv.setVisibility(View.VISIBLE);
		} 
		
	}
	@Override
	protected void onPause() {
		super.onPause();
		// Ends the page named by the string resource and pauses the session; onResume makes the
		// matching start calls.
		MobclickAgent.onPageEnd(getResources().getString(StringRes.every_submit_after)); 
			MobclickAgent.onPause(this);
	}
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(getResources().getString(StringRes.every_submit_after)); 
			MobclickAgent.onResume(this);
	}
}
