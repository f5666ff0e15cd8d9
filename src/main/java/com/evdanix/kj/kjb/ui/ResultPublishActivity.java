/*
 * Shows the outcome of a finished paper, solo or head-to-head, and lets the result be shared.
 * onCreate sets the layout, reads the paper value from the intent, binds the views (hiding the
 * opponent area, result image and result text), requests the user's result through ApiClient with
 * resultCallback, shows the progress bar and wires clicks. showResult fills in the title from date
 * and paper name, the local user's avatar and name from the first stored User row, and the
 * accuracy, time used, rank and participant count. For a duel it builds a coloured sentence chosen
 * by the win code. shareResult opens a ShareSDK one-key share dialog for a given text, and
 * onPause/onResume report page statistics to Umeng.
 */
package com.evdanix.kj.kjb.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.evdanix.kj.kjb.ColorRes;
import com.evdanix.kj.kjb.DrawableRes;
import com.evdanix.kj.kjb.IdRes;
import com.evdanix.kj.kjb.LayoutRes;
import com.evdanix.kj.kjb.StringRes;
import com.evdanix.kj.kjb.api.ApiClient;
import com.evdanix.kj.kjb.api.AppSession;
import com.evdanix.kj.kjb.callback.ResultCallback;
import com.evdanix.kj.kjb.util.DateUtils;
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

/**
 * PK结果发布展示界面
 */
public class ResultPublishActivity extends Activity{
	Context context;
	Resources resources;
	Intent intent;
	/**
	 * Read from the intent's "bundle" extra under "intValue" (0 when absent) and sent as the
	 * second argument of getUserResult.
	 */
	int bundleValue;
	ProgressBar progressBar;
	/* Control */
	private LinearLayout afterCloseLayout;//关闭界面事件
	private TextView titleTv;//标题
	private RoundImageView myselfImg;//头像
	private TextView myselfNameTv;//名字
	private TextView myselfAccuracyTv;//正确率
	private TextView myselfResultTv;//结果
	private LinearLayout yourselfLayout;
	private RoundImageView yourselfImg;//头像
	private TextView yourselfNameTv;//名字
	private TextView yourselfAccuracyTv;//正确率
	private TextView yourselfResultTv;//结果
	private ImageView pkResultIv;//结果图片
	private TextView pkResultTv;//结果名字
	private TextView resultAlertTv;//排名
	private TextView resultAlertTv02;//人数
	private TextView seeTopicTv;//看题
	private TextView confirmTv;//确定
	private LinearLayout succeedLayout;//成功提示
	/* Model */
	UserResult userResult;//试卷结果
	int unusedInt;
	int unusedCounter;
	/* Field */
	private BitmapUtils bitmapUtils;
	private BitmapDisplayConfig displayConfig;
	/**
	 * Both start empty, so when no User row is stored the avatar load gets an empty URL (showing
	 * the fallback drawable) and the name and result sentences show an empty name.
	 */
	private String picUrl="";
	String userName ="";
	
	/* Callback */
	//发布结果 回调
	ResultCallback resultCallback = new ResultPublishCallback(this);
	/**
	 * One listener instance is shared by the close area, the see-topic text and the confirm text.
	 */
	View.OnClickListener clickListener = new ResultClickListener(this);
	/**
	 * The intent must carry a Bundle extra named "bundle", since getInt is called on it directly;
	 * bitmapUtils must exist before showResult runs.
	 */
	private void initData(){
		context = this;
		resources =getResources();
		bitmapUtils = new BitmapUtils(context);
		bundleValue=getIntent().getBundleExtra("bundle").getInt("intValue",0);
	}
	/**
	 * 填充结果数据的展示
	 * @param result
	 */
	void showResult(UserResult result){
		// The date is expected as three "-"-separated parts; for "YYYY-MM-DD" the title begins
		// "MM月DD日", keeping any leading zeros.
		String timeString = result.getStaTimeYMD();//获取时间
		String[] time = timeString.split("-");
		StringBuffer timeBuffer = new StringBuffer();
		timeBuffer.append(time[1]).append("月").append(time[2]).append("日");
		String paperNameString = result.getPaperName();
		titleTv.setText(timeBuffer.toString()+" "+paperNameString);
		
		//网络获取图片设置
		displayConfig = new BitmapDisplayConfig();
		// RGB_565 uses 2 bytes per pixel, and the decode is capped at the screen size; the default
		// user drawable is shown both while loading and when the load fails.
		displayConfig.setBitmapConfig(Bitmap.Config.RGB_565);
		displayConfig.setBitmapMaxSize(BitmapCommonUtils.getScreenSize(context));
		Drawable unuserImage = context.getResources().getDrawable(DrawableRes.user);
		displayConfig.setLoadingDrawable(unuserImage);
		displayConfig.setLoadFailedDrawable(unuserImage);
       //设置头像
		User user;//用户数据
		// A DbException is only printed, leaving picUrl and userName at their earlier values.
		try {
			user = DB.getDB().findFirst(Selector.from(User.class));
			if(user!=null){
				picUrl = user.getPicUrl();//获取头像
				userName = user.getUsername();//获取用户姓名
			}
		} catch (DbException e1) {
			e1.printStackTrace();
		}
	
		bitmapUtils.display(myselfImg, picUrl, displayConfig);//设置头像
		//填充自己的数据
		myselfNameTv.setText(userName);
		myselfAccuracyTv.setText("正确率 "+result.getUpre()+"%");
		myselfResultTv.setText("用时 "+DateUtils.formatUseTime(result.getUpUseTime()));
		//底部排名
		resultAlertTv.setText((result.getSortNum()+1)+"");
		resultAlertTv02.setText(result.getDoNum()+"");
		// A zero opponent id is treated as a solo challenge: the result image, the opponent area
		// and the result sentence all stay hidden.
		if(result.getDuId()==0){
            pkResultIv.setVisibility(View.GONE);//结果图片
            yourselfLayout.setVisibility(View.GONE);//配置独立挑战隐藏
            pkResultTv.setVisibility(View.GONE);//结果
		}else{
			//填充别人的数据
			yourselfLayout.setVisibility(View.GONE);//你-头像
			pkResultTv.setVisibility(View.VISIBLE);//结果
		    //设置结果图片
            pkResultIv.setVisibility(View.GONE);
            
			//平局
			if(result.getWin() == -4){
				String text = "本次答题 "+userName+" 与 "+result.getDuName()+"战平";
		        SpannableStringBuilder style=new SpannableStringBuilder(text);  
		        ForegroundColorSpan blueSpan =new ForegroundColorSpan(resources.getColor(ColorRes.red_l));  
		        style.setSpan(blueSpan, text.indexOf("题")+1, text.indexOf("与"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		        // A Spannable keeps a single range per span object, so the second range gets its
		        // own span of the same colour.
		        style.setSpan(new ForegroundColorSpan(resources.getColor(ColorRes.red_l)), text.indexOf("与")+1, text.indexOf("战"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		        pkResultTv.setText(style);
			}else if(result.getWin() == 0 || result.getWin() == -3){//惜败
				String text = "本次答题 "+userName+" 惜败 "+result.getDuName();
		        SpannableStringBuilder style=new SpannableStringBuilder(text);  
		        ForegroundColorSpan blueSpan =new ForegroundColorSpan(resources.getColor(ColorRes.red_l));  
		        ForegroundColorSpan grenSpan =new ForegroundColorSpan(resources.getColor(ColorRes.gray_l));  
		        style.setSpan(blueSpan, text.indexOf("题")+1,text.indexOf("败")+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		        style.setSpan(grenSpan, text.indexOf("败")+1,text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		        pkResultTv.setText(style);
		        confirmTv.setText("求抚慰");
			}else if(result.getWin() == 1 || result.getWin() == -2){
				String text = "本次答题 "+userName+" 力挫 "+result.getDuName();
		        SpannableStringBuilder style=new SpannableStringBuilder(text);  
		        ForegroundColorSpan blueSpan =new ForegroundColorSpan(resources.getColor(ColorRes.green_l));  
		        ForegroundColorSpan grenSpan =new ForegroundColorSpan(resources.getColor(ColorRes.red_l));  
		        style.setSpan(blueSpan, text.indexOf("题")+1, text.indexOf("力"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		        style.setSpan(grenSpan, text.indexOf("挫")+1, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		        pkResultTv.setText(style);
			}else{
				String text = "本次答题 "+userName+" 力挫 "+result.getDuName();
		        SpannableStringBuilder style=new SpannableStringBuilder(text);  
		        ForegroundColorSpan blueSpan =new ForegroundColorSpan(resources.getColor(ColorRes.green_l));  
		        ForegroundColorSpan grenSpan =new ForegroundColorSpan(resources.getColor(ColorRes.red_l));  
		        style.setSpan(blueSpan, text.indexOf("题")+1, text.indexOf("力"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		        style.setSpan(grenSpan, text.indexOf("挫")+1, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		        pkResultTv.setText(style);
			}

			if(!TextUtils.isEmpty(result.getPic_url())){
			}
		}
	}
	
	/**
	 * 分享结果
	 */
	void shareResult(String result){
		// 初始化ShareSDK
				ShareSDK.initSDK(this);
				// 分享功能代码逻辑
				OnekeyShare oks = new OnekeyShare();
				// 关闭sso授权
				oks.disableSSOWhenAuthorize();
				// 设置分享通知
				oks.setNotification(DrawableRes.ic_launcher,
						getString(StringRes.app_name));
				// 标题
				oks.setTitle(getString(StringRes.share));
				// 标题链接
				oks.setTitleUrl("http://a.app.qq.com/o/simple.jsp?pkgname=com.example.app");
				// 分享文本
				oks.setText(result);
				// 分享网络图片
				oks.setImageUrl("http://static.example/images/mobile/share_img.png");
				// 分享链接
				oks.setUrl("http://a.app.qq.com/o/simple.jsp?pkgname=com.example.app");
				// 评论
				oks.setComment("最大最好的移动会计论坛");
				// 分享此内容的网站名称
				oks.setSite("示例站点 - 学习助手");
				// 分享此内容的网站地址
				oks.setSiteUrl("http://a.app.qq.com/o/simple.jsp?pkgname=com.example.app");

				//在这里插入自定义LOGO
				Bitmap enableLogo = BitmapFactory.decodeResource(getResources(), DrawableRes.app_logo_share);
				String label = getResources().getString(StringRes.app_name);
				View.OnClickListener callback=new ShareCallback(this,result);
				// Adds an extra entry to the share dialog with the app logo and name, used for
				// both the normal and pressed icons; tapping it runs ShareCallback with the same
				// result text.
				oks.setCustomerLogo(enableLogo,enableLogo, label, callback);

				// Dialog mode is set before show, which displays the share panel over this
				// activity.
				oks.setDialogMode();
				oks.show(this);
	}
	//初始化控件
	private void initView(){
		progressBar =(ProgressBar)findViewById(IdRes.result_publish_pb);
		afterCloseLayout = (LinearLayout) findViewById(IdRes.result_publish_after_close_layout);//关闭界面事件
		titleTv = (TextView) findViewById(IdRes.result_publish_title_tv);//标题
		myselfImg = (RoundImageView) findViewById(IdRes.result_publish_myself_img_riv);//头像
		myselfNameTv = (TextView) findViewById(IdRes.result_publish_myself_name_tv);//名字
		myselfAccuracyTv = (TextView) findViewById(IdRes.result_publish_myself_accuracy_tv);//正确率
		myselfResultTv = (TextView) findViewById(IdRes.result_publish_myself_result_tv);//结果
		yourselfImg = (RoundImageView) findViewById(IdRes.result_publish_yourself_img_riv);//头像
		yourselfLayout = (LinearLayout) findViewById(IdRes.result_publish_yourself_layout);//你的区域
		// The opponent area, result image and result sentence start hidden, so nothing
		// duel-related shows before showResult decides.
		yourselfLayout.setVisibility(View.GONE);
		yourselfNameTv = (TextView) findViewById(IdRes.result_publish_yourself_name_tv);//名字
		yourselfAccuracyTv = (TextView) findViewById(IdRes.result_publish_yourself_accuracy_tv);//正确率
		yourselfResultTv = (TextView) findViewById(IdRes.result_publishr_yourself_result_tv);//结果
		pkResultIv = (ImageView) findViewById(IdRes.result_publish_pk_result_iv);//结果图片
		pkResultIv.setVisibility(View.GONE);
		pkResultTv = (TextView) findViewById(IdRes.result_publish_pk_result_tv);//结果
		pkResultTv.setVisibility(View.GONE);
		resultAlertTv = (TextView) findViewById(IdRes.result_publish_result_alert_tv);//你已打败了
		resultAlertTv02 = (TextView) findViewById(IdRes.result_publish_result_alert_tv02);//当前课程有
		seeTopicTv = (TextView) findViewById(IdRes.result_publish_see_topic_yv);//去看题
		confirmTv = (TextView) findViewById(IdRes.result_publish_result_alert_confirm_tv);//确定
		succeedLayout = (LinearLayout) findViewById(IdRes.result_publish_secceed_lyout);//成功提示
		
	}
	
	//监听设置
	private void initListener(){
		//赋值
		afterCloseLayout.setOnClickListener(clickListener);//关闭界面事件
		seeTopicTv.setOnClickListener(clickListener);//去看题
		confirmTv.setOnClickListener(clickListener);//确定
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutRes.kjb_activity_result_publish);
		// setContentView must come before initView so findViewById can resolve the views, and
		// initData before the request so bundleValue is set.
		initData();//初始化数据
		initView();//控件设置
		
		ApiClient apiClient = new ApiClient();
		// The published result is requested for the current session user and this paper value, and
		// arrives through resultCallback; the progress bar is made visible right after the call is
		// issued.
		apiClient.getUserResult(AppSession.getUserId(), bundleValue, resultCallback);//获取发布的结果
		progressBar.setVisibility(View.VISIBLE);
		initListener();//设置
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Page end and page start use the same string, so Umeng can pair them into one page visit;
		// onPause/onResume track the session.
		MobclickAgent.onPageEnd(getResources().getString(StringRes.every_before_after));
		MobclickAgent.onPause(this);  
	}
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(getResources().getString(StringRes.every_before_after));
		MobclickAgent.onResume(this);  
		
	}
	
}
