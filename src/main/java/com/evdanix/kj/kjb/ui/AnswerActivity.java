/*
 * Shows one question paper in a ViewPager with a running or recorded answer time. The paper is
 * picked by the paperId extra or, when that is 0, by the paperTime date plus the session app type.
 * onCreate wires the views, may record a row in the Calendar table of Calendar.db, then loads
 * questions from the local database. If none are found it shows a progress bar and asks the server
 * through ApiClient, with replies going to serverHandler. The back key leads to a give-up popup
 * while the paper is unsubmitted, and onNewIntent jumps to a given question.
 */
package com.evdanix.kj.kjb.ui;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evdanix.kj.kjb.IdRes;
import com.evdanix.kj.kjb.LayoutRes;
import com.evdanix.kj.kjb.StringRes;
import com.evdanix.kj.kjb.api.ApiClient;
import com.evdanix.kj.kjb.api.AppSession;
import com.evdanix.kj.kjb.db.DB;
import com.evdanix.kj.kjb.db.HositoryDB;
import com.evdanix.kj.kjb.entity.Question;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;

public class AnswerActivity extends FragmentActivity {
	public final static String TAG = AnswerActivity.class.getSimpleName();
	public static AnswerActivity ANSWER_CONTEXT;
	private ImageView barBack;
	private TextView barTitle;
	private TextView barRight;
	ViewPager answerVp;
	private LinearLayout answerUpLayout;
	private LinearLayout answerTimerLayout;
	private LinearLayout answerNextLayout;
	TextView answerTimerTv;
	ProgressBar answerPb;//下载请求时，遮罩layout
	private View popView;//提交Pop的主View
	private TextView popTitleTv;//弹出Pop的标题TextView
	private TextView popTitleTvBelow;//弹出Pop的标题TextView正下方的textView
	private TextView popConfirmTv;//弹出Pop的确认提交TextView
	private TextView popConcelTv;//弹出Pop的取消提交TextView
	PopupWindow popConfirm;
	Context context;
	Intent intent;
	AnswerUiHandler handler;//用于接受计时器的handler
	int hour=0;//计时器的变量 -时
	int nimute=0;//计时器的变量 -分
	Resources resources;
	/**
	 * -1 means no question chosen yet; onNewIntent and onDestroy set it.
	 */
	int currentPosition = -1;//记录当前的问卷位置
	//记录试卷编号
	public int paperId = 0;
	String paperTime = "";
	private boolean isUpdateDBFlag = false;//此标志位为true的时候就向数据库日历表插入答题记录
	private HositoryDB dbOpenHelper = null;
	private SQLiteDatabase db = null;
	private Cursor cur = null;
	private String timeStr;
	List<Question> questions;//获取到的选择题集合
//	列表适配器
	private AnswerPagerAdapter myAnswerPagerAdapter;
	Timer timer;//计时器对象
	Handler serverHandler = new AnswerServerHandler(this);//用于接收通讯结果的handler
	View.OnClickListener onClickListener = new AnswerClickListener(this);
	private int nextorUpPositionFlag;
	private int nextorUpPositionFlag02;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutRes.kjb_activity_answer);
		initResources();
		initView();
		initOpration();
		ArrayList<Question> list = new ArrayList<Question>();
		try {
			DB.getDB().saveOrUpdateAll(list);
		} catch (DbException e) {
			e.printStackTrace();
		}
		
	}
	
	/**
	 *  功能描述：进入界面，初始化资源
	 */
	private void initResources(){
		// A static reference to the live activity. It is cleared when this activity is destroyed,
		// or replaced by another instance.
		ANSWER_CONTEXT = this;
		//接收传送的试卷标识：paperId 或 paperTime
		intent = getIntent();
		// 0 means no paper id was passed, and the lookup falls back to paperTime.
		paperId = intent.getIntExtra("paperId", 0);
		// May be null when the extra is missing; the later checks use TextUtils.isEmpty, which
		// treats null as empty.
		paperTime = intent.getStringExtra("paperTime");
		isUpdateDBFlag = intent.getBooleanExtra("booleanValue", false);
		context = this;
		resources = getResources();
	}
	
	/**
	 *  功能描述：初始化界面
	 */
	private void initView(){
		answerPb = (ProgressBar) findViewById(IdRes.answer_pb);
		barBack = (ImageView) findViewById(IdRes.bar_back);
		barTitle = (TextView) findViewById(IdRes.bar_title);
		barRight = (TextView) findViewById(IdRes.bar_right);
		answerVp = (ViewPager) findViewById(IdRes.answer_vp);//题目展示的Viewpager
		answerUpLayout = (LinearLayout) findViewById(IdRes.answer_up_layout);
		answerTimerLayout = (LinearLayout) findViewById(IdRes.answer_timer_layout);
		answerNextLayout = (LinearLayout) findViewById(IdRes.answer_next_layout);
		popView = LayoutInflater.from(context).inflate(LayoutRes.pop_answer_confirm_submit, null);
		popTitleTv = (TextView) popView.findViewById(IdRes.pop_title_tv);
		popTitleTvBelow = (TextView) popView.findViewById(IdRes.pop_title_tv_below);
		popConfirmTv = (TextView) popView.findViewById(IdRes.pop_confirm_tv);
		answerTimerTv = (TextView) findViewById(IdRes.answer_timer_tv);
		popConcelTv = (TextView) popView.findViewById(IdRes.pop_concel_tv);
		// Full-screen popup holding the give-up confirmation, shown only by showSubmitDialog.
		popConfirm = new PopupWindow(popView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
	}

	/**
	 *  功能描述：初始化view中的监听和逻辑
	 */
	private void initOpration(){
		// The calendar row is written before any data is loaded, and only when the caller asked
		// for it and a date was given.
		if(isUpdateDBFlag && !TextUtils.isEmpty(paperTime)){
			insertIsAnswerState(paperTime);//先插入日历记录
		}
		barBack.setOnClickListener(onClickListener);
		barTitle.setText(resources.getString(StringRes.answer));
		barRight.setText(resources.getString(StringRes.answer_card));
		barRight.setOnClickListener(onClickListener);
		// Created before initDataForDB, which may start the answer timer.
		handler = new AnswerUiHandler(this);
		initDataForDB();//查询本地试题本
	}
	
	/**
	 *  功能描述：查询本地是否有试题本，若没有，则向服务器请求
	 */
	private void initDataForDB() {
		try {
			//判断试题本是否存在
			if(paperId != 0){
				questions = DB.getDB().findAll(Selector.from(Question.class).where("paperId", "=", paperId));
			}else if(!TextUtils.isEmpty(paperTime)){
				questions = DB.getDB().findAll(Selector.from(Question.class)
						 .where("startTime", "=", paperTime)
						 .and("groupId", "=", AppSession.getVersionInfo().getApp_type()));
			}
			//如果数据不为空,至少有一道题，int hour ,int minute
			if(questions != null && questions.size() > 0){
				// Only the first question's answer time sets the clock; 90 gives hour 1 and nimute
				// 30.
				int answerTime = questions.get(0).getAnswerTime();
				//解析答题时间为小时，和分钟
				hour = answerTime/60;
				nimute = answerTime%60;
				initAnswerTimer();//初始化计时器
				initAfterHaneDataOpration();//初始化数据的监听器
				initViewPagerOpration();//初始化ViewPager
			}else{//如果数据库中仍然没有，问卷本，就更新
				// Shown while the server request below is pending.
				answerPb.setVisibility(View.VISIBLE);
				//发起请求服务器请求
				if(paperId != 0){
					new ApiClient().requestPaperById(AppSession.getUserId(),paperId,serverHandler);
				}else if(!TextUtils.isEmpty(paperTime)){
					// The date request is filtered by the session app type and user id, matching
					// the local query above.
					int appType = AppSession.getVersionInfo().getApp_type();
					int userid = AppSession.getUserId();
					new ApiClient().requestPaperByTime(appType ,userid,paperTime,serverHandler);
					
				}
			}
		} catch (DbException e) {
			// A database error leaves the pager empty and sends no request.
			e.printStackTrace();
		}
	}
	
	/**
	 *  功能描述：答题卡点击交互listener的逻辑处理
	 */
	final void initAfterHaneDataOpration(){
		answerUpLayout.setOnClickListener(onClickListener);
		answerNextLayout.setOnClickListener(onClickListener);
	}
	
	/**
	 *  功能描述：初始化答题计时器
	 */
	 final void initAnswerTimer(){
		 //未提交时才开始计时，已提交则显示答题用时
		 if(questions != null && questions.get(0).getIsSubmit()!=1){
			 AnswerTimerTask task = new AnswerTimerTask(this);
			 timer = new Timer();
			 timer.schedule(task, 0, 1000);
		 }
		 else if(questions != null && questions.size() > 0){
			int answerTime = questions.get(0).getAnswerTime();
			// Here hour holds whole minutes and minute the leftover seconds: 125 gives 2 and 5,
			// shown as "02 : 05".
			int hour = secend2Minute(answerTime);
			int minute = secendMoSecend(answerTime);
			String timeStr = formatSecend2TimeStr(hour, minute);
			answerTimerTv.setText(timeStr);
		}
	 }
	 
	 
	 /**
	  * 功能描述：将分转化为 时间字符串 格式为：  10 ：10
	  */
	 public static String formatSecend2TimeStr(int minute, int second){
		 String secondStr = String.valueOf(second);
		 String minuteStr = String.valueOf(minute);
		 // Only one-digit values get a leading zero; (7, 3) yields "07 : 03" and (125, 40) yields
		 // "125 : 40".
		 if(secondStr.length() == 1){
			 secondStr = "0"+second;
		}
		 if(minuteStr.length() == 1){
			 minuteStr = "0"+minute;
		 }
		 minuteStr+=" : ";
		 return minuteStr+secondStr;
	 }
	/**
	 *  功能描述：请求成功后，或者本地已存在试题本时，初始化viewPager
	 */
	final void initViewPagerOpration(){
		 // Called once questions is filled, from the local query or after the server reply; the
		 // adapter pages through that list and AnswerPageListener receives page changes.
		 myAnswerPagerAdapter = new AnswerPagerAdapter(this,getSupportFragmentManager(),questions);
		 answerVp.setAdapter(myAnswerPagerAdapter);
		 answerVp.setOnPageChangeListener(new AnswerPageListener(this));//监听当前Viewpager是指向的哪一个
	}
	/**
	 * <p>功能描述：通过试卷开始时间和用户类别组合查询是否有关联的日历表数据，若没有则插入一条记录</p>
	 */
	private void insertIsAnswerState(String paperTime){
		// Works on the Calendar table in Calendar.db; dates are stored as yyyyMMdd, so yyyy-MM-dd
		// input loses its dashes.
		dbOpenHelper = new HositoryDB(this, "Calendar.db");
		db = dbOpenHelper.getWritableDatabase();
		String timeStr = paperTime.replace("-", "");//将字符串中横线替换掉
		cur = db.rawQuery("select * from Calendar where time=? and groupId=?",
				new String[]{timeStr, String.valueOf(AppSession.getVersionInfo().getApp_type())});
		cur.getCount();
		//如果没有相应的记录，则插入
		if(cur.getCount()==0){
			// A row is added only when none exists for this date and groupId; new rows get ifDoit
			// 2, and updateIsAnswerState sets 1.
			db.execSQL("insert into Calendar(time,ifDoit,groupId) values(?,2 ,?)",
					new Object[]{timeStr, String.valueOf(AppSession.getVersionInfo().getApp_type())});
		}
		if(db != null && db.isOpen()){
			db.close();
		}
		// The cursor is closed whether or not it returned rows.
		if(cur != null){
			cur.close();	
		}
	}
	
	/**
	 * 功能描述：判断要显示的是提交pop还是放弃答题，默认是返回界面
	 */
	final void openPopOrBack(){
		// With no questions, or with a submitted paper, the activity finishes; otherwise the
		// give-up popup opens unless it is already showing.
		if(questions == null || questions.size() == 0){
			finish();	
		}else if(questions.get(0).getIsSubmit()!=1){
			if(!popConfirm.isShowing()){
				showSubmitDialog();
			}
		}else{
			finish();
		}
	}
	/**
	 * 功能描述：将秒转化为分
	 */
	private int secend2Minute(int secend){
		return secend/60;
	}
	
	/**
	 * 功能描述：除60取余
	 */
	private int secendMoSecend(int secend){
		return secend%60;
	}
	/**
	 *  功能描述：弹出放弃答题的确认框
	 */
	private void showSubmitDialog() {
		popTitleTv.setText(resources.getString(StringRes.give_up_answer));
		popTitleTvBelow.setVisibility(View.VISIBLE);
		popTitleTvBelow.setText(resources.getString(StringRes.give_up_answer_desc));
		popConfirmTv.setOnClickListener(onClickListener);
		popConcelTv.setOnClickListener(onClickListener);
		// Focusable so the popup takes input; outside touches do not dismiss it. It is anchored
		// below barRight.
		popConfirm.setFocusable(true);
		popConfirm.setOutsideTouchable(false);
		popConfirm.showAsDropDown(barRight);
	}
	
	/**
	 * 功能描述：更新数据库中日历表中的状态为已答
	 */
	private void updateIsAnswerState() {
		// Marks today's row as answered. The match uses today's yyyyMMdd with no groupId, and the
		// update runs only when exactly one row matches; with zero or several rows, for example
		// one per group, nothing changes.
		dbOpenHelper = new HositoryDB(this, "Calendar.db");
		db = dbOpenHelper.getWritableDatabase();
		String dateStr = new SimpleDateFormat("yyyy-MM-dd").format(new Date()).replace("-", "");
		cur = db.rawQuery("select * from Calendar where time=" + dateStr, null);
		cur.getCount();
		if (cur.getCount() == 1) {
			db.execSQL("update Calendar set ifDoit=1 where time=" + dateStr);
		}
		if (db != null && db.isOpen()) {
			db.close();
		}
		if (cur != null) {
			cur.close();
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		//如果不为空，就取消
		if(timer != null){
			// Stops the one-second task so it does not keep running after the activity is gone.
			timer.cancel();
		}
		//需要清除的数据为：当前流程的paperId,currentPosition  , nextorPositionFlag ,nextorPositionFlag02
		paperId = 0;
		currentPosition = -1;
		nextorUpPositionFlag = 0;
		nextorUpPositionFlag02 = -1;
		// The check keeps a newer instance's reference intact.
		if(ANSWER_CONTEXT == this){
			ANSWER_CONTEXT = null;
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the back key runs openPopOrBack before the default handling.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			openPopOrBack();
		}
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	  * 功能描述：接受发送进来的数据
	  */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Reads questionNum from a nested Bundle extra named bundle. Without that bundle
		// targetFlag stays -1 and the page is unchanged; a bundle without the key gives 0, the
		// first page. getIntent() still returns the first intent, since setIntent is not called.
		Bundle bundle = intent.getBundleExtra("bundle");
		int targetFlag = -1;
		if(null != bundle){
			targetFlag = bundle.getInt("questionNum", 0);
		}
		if(targetFlag != -1){
			answerVp.setCurrentItem(targetFlag);
		}
		currentPosition = targetFlag;
	}
}
