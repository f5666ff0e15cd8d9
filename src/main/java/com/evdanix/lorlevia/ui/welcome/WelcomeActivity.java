/*
 * Shows the splash screen. onCreate inflates the layout, may swap its background for a
 * day-specific image, refreshes the Umeng online configuration and calls prepareContent. Each
 * onResume starts a fade animation on the whole view; when it ends, the handler receives message
 * 1000 after delayMillis and repeats the configuration refresh and prepareContent. onPause and
 * onResume report the page to Umeng analytics in matching pairs.
 */
package com.evdanix.lorlevia.ui.welcome;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import com.evdanix.lorlevia.R;
import com.umeng.analytics.MobclickAgent;
import com.umeng.onlineconfig.OnlineConfigAgent;

import java.util.Calendar;
import java.util.TimeZone;

public class WelcomeActivity extends Activity{
	private View contentView;
	private Context welcomeContext;

	private Animation alphaAnimation;

	private RelativeLayout backgroundLayout;

	/**
	 * Static, so a change made through any instance applies to every later splash delay.
	 */
	static int delayMillis = 500;

	Boolean loaded = false;
	
	/**
	 * Created during activity construction with no explicit Looper, so it runs on the main thread.
	 * Only what 1000, sent by the animation listener, is handled.
	 */
	private Handler handler = new Handler(){
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 1000:
					OnlineConfigAgent.getInstance().updateOnlineConfig(welcomeContext);
					prepareContent();
					break;
			}
		};
	};
	
	private void prepareContent(){
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		contentView = View.inflate(this, R.layout.lorlevia_activity_welcome, null);
		setContentView(contentView);

		welcomeContext = this;
		// Must be set before applySeasonalBackground runs, since that method calls
		// setBackgroundResource on it.
		backgroundLayout = (RelativeLayout) findViewById(R.id.wel_bg_rl);

		applySeasonalBackground();

		OnlineConfigAgent.getInstance().updateOnlineConfig(welcomeContext);
		prepareContent();
	}

	/**
	 * Compares today's year, month and day in the default time zone with a fixed list of days in
	 * one year. On a match it sets that day's drawable; otherwise the background from the layout
	 * stays.
	 */
	private void applySeasonalBackground(){
		Calendar calendar=Calendar.getInstance(TimeZone.getDefault()); 
		int year = calendar.get(calendar.YEAR); 
		// Calendar.MONTH counts from 0, so the +1 makes month 4 mean April, as written in the
		// checks below.
		int month  = calendar.get(calendar.MONTH)+1;
		int day = calendar.get(calendar.DAY_OF_MONTH);
		
		if(year == 2015){
			if(month == 4 && day == 1){
				backgroundLayout.setBackgroundResource(R.drawable.wel_41);
			}else if(month == 4 && day == 5){
				backgroundLayout.setBackgroundResource(R.drawable.wel_45);
			}else if(month == 5 && day == 1){
				backgroundLayout.setBackgroundResource(R.drawable.wel_51);
			}else if(month == 5 && day == 4){
				backgroundLayout.setBackgroundResource(R.drawable.wel_54);
			}else if(month == 5 && day == 10){
				backgroundLayout.setBackgroundResource(R.drawable.wel_510);
			}else if(month == 6 && day == 1){
				backgroundLayout.setBackgroundResource(R.drawable.wel_61);
			}else if(month == 6 && day == 20){
				backgroundLayout.setBackgroundResource(R.drawable.wel_620);
			}else if(month == 6 && day == 21){
				backgroundLayout.setBackgroundResource(R.drawable.wel_621);
			}
		}
	}
	

	/*
	 * 
	 * 开启启动动画
	 */
	private void startSplashAnimation() {
		alphaAnimation = AnimationUtils.loadAnimation(this, R.anim.alpha);
		contentView.startAnimation(alphaAnimation);
		// The listener is attached right after startAnimation but before any frame runs, since
		// drawing happens later on the same thread, so onAnimationEnd is not missed.
		alphaAnimation.setAnimationListener(new AnimationListener() {
			@Override
			public void onAnimationEnd(Animation animation) {
				handler.sendEmptyMessageDelayed(1000, delayMillis);
			}
			@Override
			public void onAnimationRepeat(Animation animation) {
			}
			@Override
			public void onAnimationStart(Animation animation) {
			}
		});
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("WelcomeActivity");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		// Called on each resume, so returning to this screen replays the fade and queues another
		// message 1000, which runs prepareContent again.
		startSplashAnimation();
		super.onResume();
		MobclickAgent.onPageStart("WelcomeActivity");
		MobclickAgent.onResume(this);
	}
	
}
