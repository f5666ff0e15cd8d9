/*
 * Shows an answer sheet for one set of questions and lets the user submit it. onCreate reads the
 * launching bundle, finds the views and builds the confirm-submit popup, then loads questions from
 * the DB store, either by paper id or by start time and app type. The first loaded question sets
 * the mode: if it is not submitted, a Timer runs a CountdownTask every second and the submit
 * button stays; otherwise the stored answer time is shown and submit is hidden. Back, submit,
 * confirm and cancel all share one CardClickListener. The timer is cancelled in onDestroy.
 */
package com.evdanix.kj.kjb.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evdanix.kj.kjb.IdRes;
import com.evdanix.kj.kjb.LayoutRes;
import com.evdanix.kj.kjb.StringRes;
import com.evdanix.kj.kjb.api.AppSession;
import com.evdanix.kj.kjb.db.DB;
import com.evdanix.kj.kjb.db.HositoryDB;
import com.evdanix.kj.kjb.entity.Question;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.util.List;
import java.util.Timer;

/**
 * 答题卡
 */
public class AnswerCardActivity extends Activity{
	@SuppressWarnings("unused")
	int pageIndex=0;
	List<Question> questions=null;
	private ImageView barBackView;
	private TextView barTitleView;
	private TextView barRightView;
	ProgressBar answerProgress;
	TextView timeView;
	private GridView cardGrid;
	private TextView submitView;
	private View popupView;
	private TextView popupTitleView;
	@SuppressWarnings("unused")
	private TextView popupTitleBelowView;
	private TextView popupConfirmView;
	private TextView popupCancelView;
	Context context;
	Resources resources;
	Timer timer;
	int intValue;
	/**
	 * Zero-based position, one less than the value passed as "intValue02".
	 */
	int index;
	Intent intent;
	private AnswerCardAdapter answerAdapter;
	private HositoryDB calendarDb=null;
	private SQLiteDatabase database;
	private Cursor cursor=null;
	PopupWindow popupWindow;
	/**
	 * When non-zero, selects the query by paper id; otherwise startTime is used.
	 */
	public int paperId=0;
	String startTime="";
	/**
	 * Built when the field is initialised and holds a reference to this activity.
	 */
	Handler handler=new AnswerCardHandler(this);
	/**
	 * One listener instance serves the back, submit, confirm and cancel views.
	 */
	View.OnClickListener clickListener=new CardClickListener(this);
	
	/**
	 * 读取传递过来的数据
	 */
	private void readIntentExtras(){
		context = this;
		resources = context.getResources();
		intent = this.getIntent();
		// The launching intent must carry a Bundle under "bundle", because the next lines read
		// from it without a null check.
		Bundle bundle1 = intent.getBundleExtra("bundle");
		intValue = bundle1.getInt("intValue", 0);
		index = bundle1.getInt("intValue02", 0);
		paperId=bundle1.getInt("intValue03",0);
		// If the key is missing, getString returns null, and loadQuestions treats null the same as
		// an empty start time.
		startTime=bundle1.getString("stringValue");
		// Converts to zero-based, so a passed 3 becomes 2 and a missing value (0) becomes -1.
		index=index-1;
		
	}
	/**
	 * 修改台历的完成情况
	 * @param papertime
	 */
	void markCalendarDone(String papertime){
		calendarDb = new HositoryDB(this,"Calendar.db");
		database=calendarDb.getWritableDatabase();
		StringBuffer sb=new StringBuffer();
		// Turns "yyyy-MM-dd" into "yyyyMMdd", which is compared unquoted with the time column.
		String M=papertime.replace("-", "");
		sb.append("select * from ")
		.append("Calendar")
		.append(" where ")
		.append("time")
		.append("=")
		.append(M)
		.append(" and ")
		.append("groupId")
		.append("=")
		.append(AppSession.getSession().getApp_type());

		cursor=database.rawQuery(sb.toString(), null);
		int dateidnum=cursor.getCount();
		// The row is updated only when exactly one row matches; zero or several matches leave the
		// table unchanged.
		if(dateidnum==1){
			// ifDoit=1 is the completed state that CalendarActivity checks before opening a day.
			String sql1="update Calendar set ifDoit=1 where time="+M+" and groupId="+AppSession.getSession().getApp_type();
			database.execSQL(sql1);
		}	
		// The cursor is closed before the database.
    	if(cursor!=null)cursor.close();//关闭数据库
		if(database!=null&&database.isOpen())database.close();
	}
	
	/**
	 * 填充答题卡
	 * @param questions
	 */
	private void setupAnswerGrid(List<Question> questions){
		// For a null or empty list the grid gets no adapter and stays blank.
		if(questions!=null&&questions.size()>0){
			answerAdapter=new AnswerCardAdapter(this,questions,context);
			cardGrid.setAdapter(answerAdapter);
			cardGrid.setOnItemClickListener(new GridItemClickListener(this));
		}
	}
	
	
	/**
	 * Maps "A" to the true text and "B" to the false text; any other input, null included, gives
	 * an empty string because equals is called on the literal.
	 */
	final String getJudgeText(String textString){
		String pdtList = "";
        if("A".equals(textString)){
            pdtList = resources.getString(StringRes.ture_text);
        }else if("B".equals(textString)){
            pdtList = resources.getString(StringRes.false_text);
        }
        return pdtList;
	}
	
	/**
	 * 找到所有的控件
	 */
	private void findViews(){
		barBackView=((ImageView)findViewById(IdRes.bar_back));
		barTitleView=(TextView)findViewById(IdRes.bar_title);
		barRightView=(TextView)findViewById(IdRes.bar_right);
		answerProgress=(ProgressBar)findViewById(IdRes.answer_card_pb);
		timeView=(TextView)findViewById(IdRes.answer_card_time_tv);
		cardGrid=(GridView)findViewById(IdRes.answer_card_list_gv);
		submitView=(TextView)findViewById(IdRes.answer_card_submit_tv);
		//popup相关
		popupView = LayoutInflater.from(context).inflate(LayoutRes.pop_answer_confirm_submit, null);
		popupTitleView=(TextView)popupView.findViewById(IdRes.pop_title_tv);
		popupTitleBelowView=(TextView)popupView.findViewById(IdRes.pop_title_tv_below);
		popupConfirmView=(TextView)popupView.findViewById(IdRes.pop_confirm_tv);
		popupCancelView=(TextView)popupView.findViewById(IdRes.pop_concel_tv);
		// The popup fills the screen in both directions.
		popupWindow= new PopupWindow(popupView, LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT);
		
	}
	
	private void bindListeners(){
		barBackView.setOnClickListener(clickListener);
		barTitleView.setText(resources.getString(StringRes.answer_card));
		barRightView.setVisibility(View.GONE);
		// Must run after findViews, because it changes submitView and fills cardGrid.
		loadQuestions();
		submitView.setOnClickListener(clickListener);
	}
	
	private void loadQuestions(){
		try {
			// A non-zero paperId takes priority; if it is zero and startTime is empty, questions
			// stays null and nothing is shown.
			if (paperId!=0) 
				questions = DB.getDB().findAll(Selector.from(Question.class).where("paperId", "=", paperId));
			else {
				if (!TextUtils.isEmpty(startTime)) {
					questions = DB.getDB().findAll(Selector.from(Question.class).where("startTime", "=", startTime).and("groupId","=", AppSession.getSession().getApp_type()));
				}
			}
	
			// A null or empty question list leaves submitView visible.
			if(questions!=null&&questions.size()>0&&questions.get(0).getIsSubmit()==1){
				submitView.setVisibility(View.GONE);
			}
			// Runs inside the try, so a DbException skips both the timer and the grid.
			initTimer();
			setupAnswerGrid(questions);
		} catch (DbException e) {
			e.printStackTrace();
		}
		
	}
	
	private void initTimer(){
		if(null!=questions&&questions.size()>0&&1!=questions.get(0).getIsSubmit()){
			TimeCounter counter=new TimeCounter(this);
			CountdownTask task=new CountdownTask(this,counter);
			timer=new Timer();
			// The first tick runs at once, then every 1000 ms.
			timer.schedule(task, 0, 1000);
		}else if(null!=questions&&questions.size()>0){
			// answerTime is in seconds; for example 125 gives 125/60 = 2 minutes and 125%60 = 5
			// seconds.
			int seconds=questions.get(0).getAnswerTime();
			String timeStr= AnswerActivity.formatSecend2TimeStr(seconds/60, seconds%60);
			timeView.setText(timeStr);
		}
	}
	
	final void showSubmitConfirm(){
		popupTitleView.setText(resources.getString(StringRes.confirm_submit));
		popupConfirmView.setOnClickListener(clickListener);
		popupCancelView.setOnClickListener(clickListener);
		// Focusable, so the popup takes input; touches outside it do not dismiss it.
		popupWindow.setFocusable(true);   
		popupWindow.setOutsideTouchable(false); 
		// Anchored below barRightView.
		popupWindow.showAsDropDown(barRightView);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutRes.kjb_activity_answer_card);
		// Must come before findViews, which needs context for the LayoutInflater.
		readIntentExtras();
		findViews();
		bindListeners();
		
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// timer stays null when the paper was already submitted or no questions loaded.
		if(null!=timer) timer.cancel();
	}
}
