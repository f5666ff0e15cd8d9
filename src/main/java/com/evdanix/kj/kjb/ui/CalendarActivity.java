/*
 * Shows a month calendar of daily practice papers inside a ViewFlipper and opens the paper for a
 * chosen day. The constructor records today's year, month and day. monthOffset and yearOffset are
 * static, so the viewed month carries over to later instances of this activity. Each month change,
 * from the arrow buttons via switchMonth or from a horizontal fling, builds a new GridView with
 * initGrid and a new CalendarGridAdapter over the shared Calendar.db database, then swaps the grid
 * into the flipper. checkAndOpenDay uses dateKey to check the local Calendar row, then either
 * launches a paper activity or asks the server through ApiClient, which replies to the
 * CalendarHandler.
 */
package com.evdanix.kj.kjb.ui;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.GestureDetector;
import android.view.GestureDetector.OnGestureListener;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.evdanix.kj.kjb.AnimRes;
import com.evdanix.kj.kjb.IdRes;
import com.evdanix.kj.kjb.LayoutRes;
import com.evdanix.kj.kjb.adapter.CalendarGridAdapter;
import com.evdanix.kj.kjb.api.ApiClient;
import com.evdanix.kj.kjb.api.AppSession;
import com.evdanix.kj.kjb.util.DateUtils;
import com.evdanix.kj.kjb.db.HositoryDB;
import com.evdanix.kj.kjb.entity.SpecialCalendar;
import com.evdanix.kj.kjb.view.BorderText;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CalendarActivity extends Activity implements OnGestureListener {

	private ViewFlipper flipper = null;

	GestureDetector gestureDetector = null;

	CalendarGridAdapter calendarAdapter = null;

	/**
	 * Months relative to today's month, negative for earlier months; static, so it outlives this
	 * instance.
	 */
	private static int monthOffset = 0;

	private static int yearOffset = 0;

	private GridView calendarGrid = null;

	private BorderText titleText = null;

	private Drawable backgroundDrawable = null;

	private int currentYear = 0;

	private int currentMonth = 0;

	private int currentDay = 0;

	/**
	 * Read by checkAndOpenDay as an eight-character yyyyMMdd key and must be set before that call.
	 */
	String dateKey;

	private String currentDateText = "";

	private boolean flag = false;

	Intent checkin;

	private int tempYear = 0;

	private int tempMonth = 0;
	
	private HositoryDB calendarDb=null;
	
	private Cursor cursor=null;
	
	private String paperTime="";//要查询的试卷时间
	
	private SQLiteDatabase calendarDatabase;
	
	/**
	 * Receives the server reply for requestPaperByTime.
	 */
	private Handler handler=new CalendarHandler(this);
	
	private ImageView backButton;
	private LinearLayout prevButton;
	private LinearLayout  nextButton;
	SpecialCalendar specialCalendar;
	
	public CalendarActivity() {
		Date date = new Date();
		// Runs at construction, so today's date is fixed once per instance; the "yyyy-M-d" pattern
		// makes split("-") always yield three numeric parts.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-M-d");
		currentDateText = format.format(date);
		currentYear = Integer.parseInt(currentDateText.split("-")[0]);
		currentMonth = Integer.parseInt(currentDateText.split("-")[1]);
		currentDay = Integer.parseInt(currentDateText.split("-")[2]);
		specialCalendar = new SpecialCalendar();
	}

	/**
	 * 创建台历的的GridView
	 */
	private void initGrid() {
		LinearLayout.LayoutParams lpfp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT);
		
		Display display=getWindowManager().getDefaultDisplay();
		int width=display.getWidth();
		int height=display.getHeight();
		// The default width is 46; only a display of exactly 480x800 gets 69.
		int columnWidth=46;

		calendarGrid = new GridView(this);
		calendarGrid.setNumColumns(7);
		calendarGrid.setColumnWidth(columnWidth);
		if(width==480&&height==800)
		{
			columnWidth=69;
			calendarGrid.setColumnWidth(columnWidth);
		}
		calendarGrid.setGravity(Gravity.CENTER_VERTICAL);
		// A fully transparent selector, so tapped cells show no highlight.
		calendarGrid.setSelector(new ColorDrawable(0x00000000));
		calendarGrid.setVerticalSpacing(1);
		calendarGrid.setHorizontalSpacing(1);
		calendarGrid.setOnTouchListener(new CalendarTouchListener(this));
		// 监听选择
		calendarGrid.setOnItemClickListener(new CalendarItemClickListener(this));
		calendarGrid.setLayoutParams(lpfp);
	}
	
	/** 
	 * 检测并打开签到
	 * 先检查有没该试卷，再请求服务器
	 */
	public void checkAndOpenDay(){
		// Closes the cursor from a previous call before the field is reused.
		if(cursor!=null){
			cursor.close();
		}
		cursor=calendarDatabase.rawQuery("select * from Calendar where time="+dateKey+" and groupId="+AppSession.getSession().getApp_type(), null);
		// Rebuilds "yyyyMMdd" as "yyyy-MM-dd"; dateKey must be at least eight characters long, or
		// substring throws.
		paperTime=dateKey.substring(0, 4)+"-"+dateKey.substring(4, 6)+"-"+dateKey.substring(6,8);//yyyy-mm-dd
		long P=DateUtils.parseDate(paperTime,"yyyy-MM-dd");
		long T=System.currentTimeMillis();
		String time=DateUtils.formatDate(T, "yyyy-MM-dd");//yyyy-mm-dd
		// A day later than now only shows a toast.
		if(P>T){
			Toast.makeText(this, "不能大于当前时间", Toast.LENGTH_SHORT).show();
		}else if(time.equals(paperTime)){
			Toast.makeText(this, "亲，返回首页参加今日的每日一练吧", Toast.LENGTH_SHORT).show();
		}else{				
			// Only the first matching row is read.
			if(cursor.moveToNext()){
				int ifDoit=cursor.getInt(cursor.getColumnIndex("ifDoit"));
	    		if(ifDoit==1){ 
	    			// appState defaults to 6; values 6 to 8 open SeeSolutionActivity and 0 to 5
	    			// open AnswerActivity. Any other value leaves checkin as it was before
	    			// openPaper runs.
	    			int appState=getIntent().getIntExtra("appState",6);
					if(!"".equals(String.valueOf(appState))){
						if((6==appState||7==appState||8==appState)){
							checkin=new Intent(this,SeeSolutionActivity.class);
						}else if(0 == appState||1 == appState||2 == appState||3 == appState||4 == appState||5 == appState){
							checkin=new Intent(this, AnswerActivity.class);
						}
					}
	    			openPaper();
	    		}else if(ifDoit==2){
	    			checkin=new Intent(this, AnswerActivity.class);
	    			openPaper();
	    		}
			}else{//去服务器获取数据	
				// No local row, so the paper is requested by app type, user id and paperTime, and
				// the result goes to handler.
				ApiClient service=new ApiClient();
				service.requestPaperByTime(AppSession.getSession().getApp_type(), AppSession.getUserId(), paperTime, handler);
								
			}
		}
	}
	
	/**
	 * 打开一张试卷
	 */
	final void openPaper(){
		// Needs checkin to have been assigned by checkAndOpenDay.
		checkin.putExtra("paperTime", paperTime);	
		startActivity(checkin);
	}
	
	/**
	 * 返回日期字符串
	 */
	public String twoDigit(String date){
		// "5" becomes "05", a two-character string is returned as is, and any other length,
		// including empty, gives "".
		if(date.length()==1){
			date="0"+date;
		}else if(date.length()==2){
			
		}else{
			date="";
		}
		return date;
	}
	
	/**
	 * 切换月显示
	 * @param parm 1/2 上个月/下个月
	 */
	public void switchMonth(int parm){
		// parm 1 goes back a month and 2 goes forward; any other value does nothing.
		if(parm==1){
			// initGrid replaces calendarGrid, so it must run before setAdapter, and the offset
			// must change before the adapter is built.
			initGrid();
			monthOffset--;
			calendarAdapter = new CalendarGridAdapter(calendarDatabase,CalendarActivity.this,
					getResources(), monthOffset, yearOffset, currentYear,
					currentMonth, currentDay,0);
			calendarGrid.setAdapter(calendarAdapter);
			updateTitle(titleText);
			// With the current grid at index 0, the new one goes to index 1. Either showPrevious
			// or showNext then lands on it, since two children wrap around, and removing index 0
			// leaves only the new grid.
			flipper.addView(calendarGrid, 1);
			flipper.setInAnimation(AnimationUtils.loadAnimation(this,
					AnimRes.push_right_in));
			flipper.setOutAnimation(AnimationUtils.loadAnimation(this,
					AnimRes.push_right_out));
			flipper.showPrevious();
			flipper.removeViewAt(0);
		}else if(parm==2){
			initGrid();
			monthOffset++;
			calendarAdapter = new CalendarGridAdapter(calendarDatabase,CalendarActivity.this,
					getResources(), monthOffset, yearOffset, currentYear,
					currentMonth, currentDay,0);
			calendarGrid.setAdapter(calendarAdapter);
			updateTitle(titleText);
			flipper.addView(calendarGrid, 1);
			flipper.setInAnimation(AnimationUtils.loadAnimation(this,
					AnimRes.push_left_in));
			flipper.setOutAnimation(AnimationUtils.loadAnimation(this,
					AnimRes.push_left_out));
			flipper.showNext();
			flipper.removeViewAt(0);
		}
	}
	
	/**
	 * 更新抬头文本
	 */
	public void updateTitle(TextView topText) {
		StringBuffer textDate = new StringBuffer();
		// Clears any background; the text comes from the adapter's shown year and month, so
		// calendarAdapter must already be set.
		topText.setBackgroundResource(0);
		textDate.append(calendarAdapter.getShowYear()).append("年").append(calendarAdapter.getShowMonth()).append("月").append("\t");

		topText.setText(textDate);
		topText.setTextSize(18);
		topText.setTextColor(Color.BLACK);
		topText.setTypeface(Typeface.DEFAULT_BOLD);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(LayoutRes.kjb_activity_calendar);
		
		// This activity is the gesture listener, so its onFling handles swipes.
		gestureDetector = new GestureDetector(this);
		flipper = (ViewFlipper) findViewById(IdRes.flipper);
		TextView b1=(TextView)findViewById(IdRes.bar_right);
		b1.setVisibility(TextView.GONE);
		
		((TextView)findViewById(IdRes.bar_title)).setText("历史练习");
		
		prevButton=(LinearLayout)findViewById(IdRes.imhsback);
		nextButton=(LinearLayout)findViewById(IdRes.imhsnext);
		backButton = (ImageView) findViewById(IdRes.bar_back);
				
		nextButton.setOnClickListener(new NextMonthClickListener(this));
        prevButton.setOnClickListener(new PrevMonthClickListener(this));
        backButton.setOnClickListener(new BackClickListener2(this));
        // One writable database is kept for the whole activity and shared by every adapter; it is
        // closed through calendarDb in onDestroy.
        calendarDb=new HositoryDB(this,"Calendar.db",null);
        calendarDatabase=calendarDb.getWritableDatabase();
        		
		// Empties the flipper so the first grid sits at index 0, which the month switch relies on.
		flipper.removeAllViews();
		calendarAdapter = new CalendarGridAdapter(calendarDatabase,CalendarActivity.this,
				getResources(), monthOffset, yearOffset, currentYear,
				currentMonth, currentDay,0);
		initGrid();
		calendarGrid.setAdapter(calendarAdapter);
		flipper.addView(calendarGrid, 0);
		titleText = (BorderText) findViewById(IdRes.toptext);
		updateTitle(titleText);
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		// A horizontal move of more than 120 px counts. For example, x going from 400 to 250 is a
		// difference of 150, so a left swipe shows the next month.
		if (e1.getX() - e2.getX() > 120) {
			initGrid();
			monthOffset++;
			calendarAdapter = new CalendarGridAdapter(calendarDatabase,CalendarActivity.this,getResources(),
					monthOffset,yearOffset, currentYear, currentMonth, currentDay,0);
			calendarGrid.setAdapter(calendarAdapter);
			updateTitle(titleText);
			flipper.addView(calendarGrid, 1);
			flipper.setInAnimation(AnimationUtils.loadAnimation(this,AnimRes.push_left_in));
			flipper.setOutAnimation(AnimationUtils.loadAnimation(this,AnimRes.push_left_out));
			flipper.showNext();
			flipper.removeViewAt(0);
			return true;
		} else if (e1.getX() - e2.getX() < -120) {
			initGrid();
			monthOffset--;
			calendarAdapter = new CalendarGridAdapter(calendarDatabase,CalendarActivity.this,getResources(),
					monthOffset,yearOffset, currentYear, currentMonth, currentDay,0);
			calendarGrid.setAdapter(calendarAdapter);
			updateTitle(titleText);
			flipper.addView(calendarGrid, 1);
			flipper.setInAnimation(AnimationUtils.loadAnimation(this,AnimRes.push_right_in));
			flipper.setOutAnimation(AnimationUtils.loadAnimation(this,AnimRes.push_right_out));
			flipper.showPrevious();
			flipper.removeViewAt(0);
			return true;
		} else if (e1.getY() - e2.getY() > 120) {
		} else if (e1.getY() - e2.getY() < -120) {
		}
		// Vertical or short flings are not consumed.
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Every touch on the activity goes to the gesture detector.
		return gestureDetector.onTouchEvent(event);
	}

	@Override
	protected void onDestroy() {
		// Releases the cursor left open by checkAndOpenDay.
		if(cursor!=null){
			cursor.close();
			cursor=null;
		}
		if(calendarDb!=null){
			calendarDb.close();
		}
		super.onDestroy();
	}

}
