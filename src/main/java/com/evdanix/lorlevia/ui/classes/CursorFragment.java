/*
 * Shows the schedule of the class chosen in ClassesActivity as a list, with a header button whose
 * colour and text depend on the class and its next lesson. initData takes the current class and
 * its on-time lesson from the host. When a user is logged in and the class id is non-zero, it
 * sends class detail, student card and update list requests, and the replies go to serverHandler.
 * updateHeader, initNotify and showDialog read the fields this class keeps: class, next lesson,
 * chapters and student card flag. initData runs on view creation and again on every resume, so the
 * requests repeat each time the page comes back.
 */
package com.evdanix.lorlevia.ui.classes;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdanix.lorlevia.R;
import com.evdanix.lorlevia.api.CourseApi;
import com.evdanix.lorlevia.entity.business.classes.ClassChapter;
import com.evdanix.lorlevia.entity.business.classes.ClassChapterDetail;
import com.evdanix.lorlevia.entity.business.classes.Classes;
import com.evdanix.lorlevia.entity.business.classes.Lesson;
import com.evdanix.lorlevia.entity.business.classes.MyClass;
import com.evdanix.lorlevia.entity.business.classes.StudentCard;
import com.evdanix.lorlevia.entity.business.user.Users;
import com.evdanix.lorlevia.fm.app.LorleVia;
import com.evdanix.lorlevia.fm.utils.AppUtils;
import com.evdanix.lorlevia.fm.utils.ReminderScheduler;
import com.evdanix.living_sdk.living.util.DuiaLogoProgress;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * 
 * @ClassesActivity的Fragment之一
 *
 */
public class CursorFragment extends Fragment {

	/**
	 * context
	 */
	Context ctx;
	
	//数据缓存
	int currentClassId=0;
	/**
	 * Set from the host in initData. updateHeader reads it without a null check, so it must be
	 * non-null before updateHeader runs.
	 */
	Classes currentClasses;
	/**
	 * Built at field initialization with this fragment, before any view exists.
	 */
	CursorListAdapter adapter = new CursorListAdapter(CursorFragment.this);
	/**
	 * initNotify walks this list; while it is empty, no reminder is scheduled.
	 */
	ArrayList<ClassChapter> classChapters = new ArrayList<ClassChapter>();
	@ViewInject(R.id.cursor_lv)
	private ListView cursor_lv;
	private LinearLayout header_cousor_ll;
	private TextView header_cousor_class_tx;
	private TextView header_cousor_in_tx;
	StudentCard card;
	/**
	 * Starts true; updateHeader shows the no-student-card header only when this is false.
	 */
	boolean hasStudentCard=true;
	/**
	 * Records which header branch updateHeader took: 0 no student card, 1 lesson live, 2 lesson
	 * not yet started, 3 all lessons done or class ended, 4 class dropped.
	 */
	int headerNext=0;
	boolean hasUptClass=false;
	private ImageView cursor_study_over;
	
	@ViewInject(R.id.progressBar)
	DuiaLogoProgress progressBar;
	
	// 数据缓存
	MyClass myClass;
	Lesson nextLesson;
	
	/**
	 * 
	 * @parameter serverHandler 服务器数据通讯handler
	 * 
	 */
	Handler serverHandler = new CursorServerHandler(this);
	
	public CursorFragment() {

	}
	/**
	 * @method getUpdateList
	 * @category get 更新数据
	 */
	public void getUpdateList(){
		// Needs a logged-in user because queryCurrentUser() is dereferenced directly; initData
		// calls this only after checking isLoggedIn.
		new CourseApi().loadUpdateList(LorleVia.getInstance().queryCurrentUser()
				.getId(), currentClassId, serverHandler);
	}

	private void initBusiness() {

	}

	/**
	 * 
	 * @category 页面数据初始化
	 * @serverMethod loadClassDetail loadStudentCard 加载班级详情和学生卡信息
	 * @serverParameter 班级ID
	 */
	final void initData() {
		// Shown first. The early return below leaves it visible while requests are pending, and
		// the other path hides it at the end.
		progressBar.setVisibility(View.VISIBLE);
		currentClasses = ((ClassesActivity) getActivity()).getCurrentClasses();
		if (currentClasses != null) {
			currentClassId = currentClasses.getClassesId();
			// The host's on-time course becomes nextLesson, which picks the header branch in
			// updateHeader; it may be null.
			nextLesson = currentClasses.getOntimeCourse();
		}

		// The detail, student card and update list requests go out only when logged in and the
		// class id is non-zero. Otherwise the progress view shown above is hidden again.
		if (LorleVia.getInstance().isLoggedIn()) {
			Users user = LorleVia.getInstance().queryCurrentUser();
			if (currentClassId != 0) {
				new CourseApi().loadClassDetail(user.getId(), currentClassId,
						serverHandler);
				new CourseApi().loadStudentCard(user.getId(), currentClassId,
						serverHandler);
				getUpdateList();
				// Returning skips the hide below, so the progress view stays up.
				return;
			}
		}
		progressBar.setVisibility(View.GONE);
	}

	/**
	 * @category 列表 底部视图
	 */
	private void initFoot() {
		View v = LayoutInflater.from(ctx).inflate(
				R.layout.lorlevia_lv_foot_cursor, null);
		LinearLayout cursor_lv_foot_ll = (LinearLayout) v
				.findViewById(R.id.cursor_lv_foot_ll);
		cursor_lv_foot_ll.setOnClickListener(new FootClickListener(CursorFragment.this));
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		cursor_lv.setLayoutParams(params);
		cursor_lv.addFooterView(v);
	}
	/**
	 * header view 列表 头部 进入课堂按钮
	 */
	private void initHeader(){
		View v = LayoutInflater.from(ctx).inflate(
				R.layout.lorlevia_lv_header_cursor, null);
		header_cousor_ll=(LinearLayout)v.findViewById(R.id.header_cousor_ll);
		header_cousor_class_tx=(TextView)v.findViewById(R.id.header_cousor_class_tx);
		header_cousor_in_tx=(TextView)v.findViewById(R.id.header_cousor_in_tx);
		cursor_study_over=(ImageView)v.findViewById(R.id.cursor_study_over);
		header_cousor_ll.setOnClickListener(new HeaderClickListener(CursorFragment.this));
		cursor_lv.addHeaderView(v);
	}
	/**
	 * @category 初始化 列表 绑定 列表事件 
	 */
	private void initListView(){
		// The header is added before setAdapter because ListView before Android 4.4 rejects
		// addHeaderView once an adapter is set.
		initHeader();
		cursor_lv.setAdapter(adapter);
	}
	/**
	 * @category 初始化课程定时提醒
	 */
	final void initNotify(){
		// Only chapters with getBuy() equal to 1 get reminders; every lesson of every detail in
		// those chapters is checked.
		for(ClassChapter cc:classChapters){
			if (cc.getBuy()==1) {
				for(ClassChapterDetail ccd:cc.getCshowdtos()){
					for(Lesson lesson:ccd.getClassScheduleCourseDTOs()){
							
							// The reminder time is the detail's date in milliseconds plus the
							// lesson's "HH:mm" start time. Example: date 1000000000 and start
							// "09:30" give 1000000000 + 9*3600000 + 30*60000 = 1034200000. A start
							// time without a colon, or one with non-digits, throws here.
							long time=Long.valueOf(ccd.getDate())+
									(Integer.valueOf(lesson.getStartTime().split(":")[0])*60*60*1000)+
									(Integer.valueOf(lesson.getStartTime().split(":")[1])*60*1000);
							
							// Past times are skipped, so only lessons still ahead are scheduled.
							if(time>System.currentTimeMillis())
								ReminderScheduler.schedule(time);
					}
				}
			}
		}
	}
	/**
	 * @category 初始化 组件视图 
	 */
	private void initView() {
		initListView();
	}

	/**
	 * 
	 * @return CursorFragment
	 * @methodName newInstance
	 * @category 静态创建Fragment
	 * @returnType CursorFragment
	 */
	public static CursorFragment newInstance() {
		CursorFragment fragment = new CursorFragment();
		return fragment;
	}

	 /**
	  * Created lazily by showDialog and reused afterwards, so repeated calls never stack several
	  * dialogs.
	  */
	 AlertDialog dialog ;
	/**
	 * @method showDialog
	 * @category checkId 学生证 是否存在
	 */
	final void showDialog(){
		// Built only once, with the fragment's context; later calls reuse the same instance and
		// its listeners.
		if (dialog == null) {  
			AlertDialog.Builder builder = new AlertDialog.Builder(ctx);  
			builder.setTitle(R.string.student_card_dialog_title); //设置标题  
			builder.setMessage(R.string.cursor_no_student_card_in); //设置内容  
			builder.setIcon(android.R.drawable.ic_menu_help);  
			builder.setPositiveButton(R.string.ok, new PositiveClickListener(CursorFragment.this));  
			builder.setNegativeButton(R.string.cancel, new NegativeClickListener(CursorFragment.this));  
			// Not cancelable, so only the two buttons can close it.
			builder.setCancelable(false);
			dialog = builder.create();  
		}  
		// Skipping show while the dialog is already visible avoids showing the same dialog twice.
		if(!dialog.isShowing())
			dialog.show();
	}
	
	/**
	 * @method updateHeader
	 * @category 处理列表头
	 */
	final void updateHeader(){
		// Made visible first; only the branch for an unknown class state hides it again.
		header_cousor_ll.setVisibility(View.VISIBLE);
		if (hasStudentCard) {
    	   // A drop takes priority over every class state.
    	   if(currentClasses.getIsDrop()>0){
    		   header_cousor_ll.setBackgroundResource(R.drawable.lorlevia_btn_drop_seletor);
    		   // The drop end date is parsed as a long and formatted into the string's
    		   // placeholder; a non-numeric value makes Long.valueOf throw.
    		   String time = String.format(getResources().getString(
						R.string.cursor_drop_time),
						AppUtils.formatDate(Long
								.valueOf(currentClasses.getDropEndDate())));
    		   header_cousor_class_tx.setText(time);
    		   header_cousor_in_tx.setText(getString(R.string.cursor_drop_warn));
    		   headerNext=4;
    	   }else if(currentClasses.getClassState()==1){
    		   
    		   if(nextLesson!=null){
    			   // Only app states 0 and 1 are handled; any other value leaves the header as it
    			   // was.
    			   switch (nextLesson.getAppState()) {
				case 0://未上课
					header_cousor_ll.setBackgroundResource(R.drawable.lorlevia_btn_blue_seletor);
					// The formatted date and the start time, joined by a space, fill the
					// placeholder, e.g. the date followed by "09:30".
					String notLiving = String.format(getResources().getString(
								R.string.cursor_today_not_living),
								AppUtils.formatDate(Long.valueOf(nextLesson.getDate()))  + " "
										+ nextLesson.getStartTime());
					header_cousor_class_tx.setText(notLiving);
					header_cousor_in_tx.setText(getString(R.string.cursorfrag_to_forum));
					headerNext=2;
					cursor_study_over.setVisibility(View.GONE);
					break;
				case 1://上课中
					header_cousor_ll.setBackgroundResource(R.drawable.lorlevia_btn_green_seletor);
					StringBuilder living=new StringBuilder();
					// Builds text such as "Algebra  09:30-11:00", with two spaces after the course
					// name.
					living.append(nextLesson.getCourseName())
						.append("  ").append(nextLesson.getStartTime())
						.append("-").append(nextLesson.getEndTime());
					String l = String.format(getResources().getString(
							R.string.cursor_today_living),
							living.toString());
					header_cousor_class_tx.setText(l);
					header_cousor_in_tx.setText(getString(R.string.cursorfrag_in_room));
					headerNext=1;
					cursor_study_over.setVisibility(View.GONE);
					break;
				}
    		   } else {
    			   // An active class with no next lesson is treated as having all its lessons
    			   // studied.
    			   header_cousor_ll.setBackgroundResource(R.drawable.lorlevia_btn_green_seletor);
    			   header_cousor_class_tx.setText(getString(R.string.study_all_course));
    			   header_cousor_in_tx.setText(getString(R.string.duia_exam_good));
    			   headerNext=3;
    			   cursor_study_over.setVisibility(View.VISIBLE);
    		   }
    	   }else if(currentClasses.getClassState()==2){//结课
		   		// An ended class (state 2) gets the same header as the all-studied branch.
		   		header_cousor_ll.setBackgroundResource(R.drawable.lorlevia_btn_green_seletor);
		   		header_cousor_class_tx.setText(getString(R.string.study_all_course));
 			   	header_cousor_in_tx.setText(getString(R.string.duia_exam_good));
 			   headerNext=3;
		   		cursor_study_over.setVisibility(View.VISIBLE);
		   }else if(currentClasses.getClassState()==3){
		   		//保持当前列表头不变
		   }else{
    		   // Any class state other than 1, 2 or 3 hides the header.
    		   header_cousor_ll.setVisibility(View.GONE);
    	   }
						
		} else {
			// Without a student card the class state is not consulted at all.
			header_cousor_ll.setBackgroundResource(R.drawable.lorlevia_btn_violet_seletor);
			header_cousor_class_tx.setText(getString(R.string.cursor_no_student_card));
			header_cousor_in_tx.setText(getString(R.string.cursor_no_student_card_in));
			headerNext=0;
		}
       
	}
	
    /**
     * @param inflater
     * @param container
     * @param savedInstanceState
     * @return View
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.lorlevia_fragment_cursor,
                container, false);
        // Injection must come before initData, which uses the injected progressBar.
        ViewUtils.inject(this,view);
        ctx = inflater.getContext();
        initData();
        initView();
        initBusiness();
        return view;
    }

    /**
     * @method onPause
     */
	@Override
	public void onPause() {
		super.onPause();
		 MobclickAgent.onPageEnd("CursorFragment"); 
	}
	/**
	 * @method onResume
	 */
	@Override
	public void onResume() {
		super.onResume();
		 MobclickAgent.onPageStart("CursorFragment"); //统计页面 
		 // Also runs in onCreateView, so the first display sends each request twice and each later
		 // resume sends them again.
		 initData();
	}
	
}
