/*
 * Shows a paper's questions with their answers in a ViewPager, plus the user's accuracy. onCreate
 * reads paperId, paperTime and isDoit from the intent, binds views, then initOpration looks up the
 * result and the questions in the local database, either by paper id or by start time and app
 * group. When something is missing it asks ApiClient, which reports to serverHandler. When the
 * questions are present, the pager and the navigation clicks are set up at once; otherwise the
 * progress bar shows. insertIsAnswerState marks a day as done in a Calendar SQLite table, and
 * updateServerSelectAnswerToLocal copies answers from userResultInfos into the questions and saves
 * them.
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
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.evdanix.kj.kjb.entity.UserResult;
import com.evdanix.kj.kjb.entity.UserResultInfo;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 试卷解析界面（答案显示）
 */
public class SeeSolutionActivity extends FragmentActivity{
	Context context;
	/* UI */
	private LinearLayout seeSolutionNextLayout;//向下
	private LinearLayout seeSolutionUpLayout;//向上
	private ImageView seeSolutionGoTopIv;//返回顶部
	TextView seeSolutionAccuracyTv;//正确率
	private ImageView barBack;
	private TextView barTitle, barRight;
	ViewPager seeSolutionVp;
	ProgressBar seeSolutionPb;
	/* Model */
	List<Question> questions;//试卷题目
	UserResult userResult;//试题结果
	List<UserResultInfo> userResultInfos;//答案
	int paperId;//传递过来的试卷ID
	String paperTime;//传递过来的Tiem
	int isDoit;//是否通过答题界面进入这个界面
	/* Fiele */
	int currentPosition = -1;//当前的位置
	private AnswerPagerAdapter myAnswerPagerAdapter = null;
	private HositoryDB dbOpenHelper = null;  
	private SQLiteDatabase db;  
	private Cursor cur = null;
	/* Server */
	Handler serverHandler = new ServerHandler(this);
	/* Control */
	private Resources resources;
	private Intent intent;
	
	View.OnClickListener onClickListener = new SolutionClickListener(this);
	/**
	 * 视图操作
	 */
	private void initOpration() {
		barBack.setOnClickListener(onClickListener);
		barTitle.setText(resources.getString(StringRes.see_solution));
		barRight.setVisibility(View.GONE);
		try {
			// A non-zero paperId takes priority over paperTime; with paperId 0 and paperTime null
			// or empty, only the title bar is set up.
			if(paperId!=0){//有paperID
				userResult = DB.getDB().findFirst(Selector.from(UserResult.class).where("id", "=", paperId));
				if(userResult!=null){
					seeSolutionAccuracyTv.setText(userResult.getUpre()+"%");
				}else{
					ApiClient apiClient = new ApiClient();
					apiClient.getUserResult(AppSession.getUserId(), paperId, serverHandler);
				}
				// Questions are loaded whether or not the result was found locally.
				questions = DB.getDB().findAll(Selector.from(Question.class).where("paperId", "=", paperId));
				if(questions!=null&&questions.size()>0){
					initViewPagerOpration();
					initViewOpration();
				}else{
					ApiClient apiClient = new ApiClient();
					apiClient.getPaperQuestions(AppSession.getUserId(), paperId, serverHandler);
					seeSolutionPb.setVisibility(View.VISIBLE);
				}
			}else if(!TextUtils.isEmpty(paperTime)){
				// Looks the result up by day and the current app type rather than by id.
				userResult = DB.getDB().findFirst(Selector.from(UserResult.class).where("staTimeYMD", "=", paperTime).and("groupId", "=", AppSession.getAppInfo().getApp_type()));
				if(userResult!=null){
					seeSolutionAccuracyTv.setText(userResult.getUpre()+"%");
				}else{
					// Without a stored result, the first question of that day supplies the paper
					// id for the result request; with no stored questions, no result request is
					// made here.
					questions = DB.getDB().findAll(Selector.from(Question.class).where("startTime", "=", paperTime).and("groupId", "=", AppSession.getAppInfo().getApp_type()));
					if(questions!=null&&questions.size()>0){
						ApiClient apiClient = new ApiClient();
						apiClient.getUserResult(AppSession.getUserId(), questions.get(0).getPaperId(),serverHandler);
					}
				}
				// The same question query runs again to choose between building the pager now and
				// fetching the questions by time.
				questions = DB.getDB().findAll(Selector.from(Question.class).where("startTime", "=", paperTime).and("groupId", "=", AppSession.getAppInfo().getApp_type()));
				if(questions!=null&&questions.size()>0){
					initViewPagerOpration();
					initViewOpration();
				}else{
					ApiClient apiClient = new ApiClient();
					apiClient.getQuestionsByTime(AppSession.getAppInfo().getApp_type(), AppSession.getUserId(), paperTime, serverHandler);
					seeSolutionPb.setVisibility(View.VISIBLE);
				}
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 初始化数据
	 */
	private void initResouse() {
		intent = getIntent();
		paperId = intent.getIntExtra("paperId", 0);
		paperTime=intent.getStringExtra("paperTime");
		isDoit = intent.getIntExtra("isDoit", 0);
		context = this;
		resources = getResources();
	}

	private void initView() {
		barBack = (ImageView) findViewById(IdRes.bar_back);
		barTitle = (TextView) findViewById(IdRes.bar_title);
		barRight = (TextView) findViewById(IdRes.bar_right);
		seeSolutionVp = (ViewPager) findViewById(IdRes.see_solution_vp);
		seeSolutionUpLayout = (LinearLayout) findViewById(IdRes.see_solution_up_layout);
		seeSolutionAccuracyTv = (TextView) findViewById(IdRes.see_solution_accuracy_tv);
		seeSolutionNextLayout = (LinearLayout) findViewById(IdRes.see_solution_next_layout);
		seeSolutionGoTopIv = (ImageView) findViewById(IdRes.see_solution_go_top_iv);
		seeSolutionPb = (ProgressBar) findViewById(IdRes.see_solution_pb);
	}

	/**
	 * 设置控件的事件
	 */
	final void initViewOpration() {
		seeSolutionGoTopIv.setOnClickListener(onClickListener);
		seeSolutionUpLayout.setOnClickListener(onClickListener);
		seeSolutionNextLayout.setOnClickListener(onClickListener);
	}

	/**
	 * 初始化适配器
	 */
	final void initViewPagerOpration() {
		// The adapter is only created for a non-empty list, but the page-change listener is always
		// attached.
		if(questions!=null&&questions.size()>0) {
			myAnswerPagerAdapter = new AnswerPagerAdapter(this,getSupportFragmentManager(), questions);
			seeSolutionVp.setAdapter(myAnswerPagerAdapter);
		}
		seeSolutionVp.setOnPageChangeListener(new PageChangeListener(this));
	}

	/**
	 * 插入答对答错的状态到数据库中
	 */
	final void insertIsAnswerState(String time) {
		// Each call opens Calendar.db through HositoryDB and closes it before returning.
		dbOpenHelper = new HositoryDB(this, "Calendar.db");
		db = dbOpenHelper.getWritableDatabase();
		// Dashes are removed, so "YYYY-MM-DD" becomes "YYYYMMDD", the form used in the time
		// column.
		String timeString = time.replace("-", "");
		//查询表中是否有这个时间的记录-即有没有做题
		cur = db.rawQuery("select * from Calendar where time=? and groupId=?",
				new String[]{timeString, String.valueOf(AppSession.getAppInfo().getApp_type())});
		cur.getCount();
		// A row is inserted only when none exists for this time and group, so repeat calls do not
		// duplicate it; ifDoit is stored as 1.
		if (cur.getCount() == 0) {//表示没有做过这套题目
			db.execSQL("insert into Calendar(time,ifDoit,groupId) values(?,1 ,?)",
					new Object[]{timeString, String.valueOf(AppSession.getAppInfo().getApp_type())});
		}

		if (db != null && db.isOpen())
			db.close();
		if (cur != null)
			cur.close();// 释放资源
	}

	/**
	 * 修改用户选项答案
	 */
	final void updateServerSelectAnswerToLocal() {
		// A null userResultInfos leaves the questions untouched.
		if(userResultInfos!=null) {
			//更新
			for (int i = 0; i < userResultInfos.size(); i++) {
				String answer = userResultInfos.get(i).getAnswer();
				int titleId = userResultInfos.get(i).getTitleId();
				if (!TextUtils.isEmpty(answer)) {
					// Spaces are removed, then "正确" maps to option A and "错误" to option B; any
					// other answer is stored as written.
					String att = answer.replace(" ", "");
					if ("正确".equals(att)) {
						att = "A";
					} else if ("错误".equals(att)) {
						att = "B";
					}
					if (!TextUtils.isEmpty(att)) {
						if (questions != null) {
							for (Question item : questions) {
								// Every question whose id equals the answer's titleId gets the
								// answer.
								if (titleId == item.getId()) {
									item.setSelectAnswer(att);
								}
							}
						}
					}
					try {
						// The whole question list is saved after each non-empty answer, not once
						// at the end.
						DB.getDB().saveOrUpdateAll(questions);
					} catch (DbException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutRes.kjb_activity_see_solution);
		initResouse();
		initView();
		// initOpration runs last because it needs both the intent values and the bound views.
		initOpration();
	} 

	
	@Override
	protected void onPause() {
		super.onPause();
		// Page end and page start share one string so Umeng can pair them; onPause/onResume track
		// the session.
		MobclickAgent.onPageEnd(getResources().getString(StringRes.every_do));
		MobclickAgent.onPause(this);  
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(getResources().getString(StringRes.every_do));
		MobclickAgent.onResume(this);  
		
	}
}
