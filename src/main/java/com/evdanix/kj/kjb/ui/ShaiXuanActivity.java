/*
 * Shows the topic list for the category passed in the intent extra "category" (default 1), with a
 * drop-down popup for filtering by time, subject or teacher. onCreate first shows topics and
 * categories cached in the local database, filtered by category and app type. It then wires the
 * list, and onRefresh requests the first page from the server through ApiClient, whose replies go
 * to the Handler fields. The category decides the title, titleType and which filter rows are
 * visible. showFilterPopup inflates the filter grids and requests their options; bindFilterGrids
 * fills those grids from timeList, subjectList and teacherList. onLoadMore works out the next page
 * number from how many topics are loaded.
 */
package com.evdanix.kj.kjb.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evdanix.kj.kjb.IdRes;
import com.evdanix.kj.kjb.LayoutRes;
import com.evdanix.kj.kjb.adapter.ImageGridAdapter;
import com.evdanix.kj.kjb.adapter.AdapterWrapper;
import com.evdanix.kj.kjb.api.ApiClient;
import com.evdanix.kj.kjb.api.AppSession;
import com.evdanix.kj.kjb.util.DateUtils;
import com.evdanix.kj.kjb.util.FileUtils;
import com.evdanix.kj.kjb.db.DB;
import com.evdanix.kj.kjb.entity.Category;
import com.evdanix.kj.kjb.entity.SelectBySubject;
import com.evdanix.kj.kjb.entity.SelectByTeacher;
import com.evdanix.kj.kjb.entity.SelectByTime;
import com.evdanix.kj.kjb.entity.Topic;
import com.evdanix.qbank.question_bank.view.XListView;
import com.evdanix.qbank.question_bank.view.XListViewListener;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapCommonUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.PauseOnScrollListener;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.util.LogUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class ShaiXuanActivity extends Activity implements XListViewListener {
	public static final String TAG = ShaiXuanActivity.class.getSimpleName();
	/**
	 * Static, so it is shared by every instance of this activity; onDestroy dismisses it and sets
	 * it back to null, which is why closeCatePop checks for null.
	 */
	public static PopupWindow catePopup;
	private TextView clearTv;
	private TextView okTv;
	private TextView titleTv;
	private TextView rightTv;
	private GridView teacherGrid;
	private GridView subjectGrid;
	private GridView timeGrid;
	private LinearLayout timeLayout;
	private LinearLayout subjectLayout;
	private LinearLayout teacherLayout;
	LinearLayout popTimeLayout;
	LinearLayout popSubjectLayout;
	LinearLayout popTeacherLayout;
	// 媒体播放器
	private MediaPlayer mediaPlayer;
	// 定时器
	private Timer timer;
	// 是否播放音乐
	private static boolean mediaActive = false;
	// 筛选弹出框
	PopupWindow topicPopup;
	private LinearLayout footLayout;
	Intent intent;
	private LinearLayout sonTitleLayout;
	private LayoutInflater inflater;
	// 返回按钮
	ImageView backBtn;
	List<Category> categories;
	List<Category> cateList;
	// 话题列表视图
	XListView listView;
	ImageGridAdapter adapter;
	// 话题适配器
	TopicAdapter2 topicAdapter;
	// 完整话题列表
	List<Topic> topicList = new ArrayList<Topic>();
	List<Topic> topicList02;
	int category;

	ProgressBar progressBar;
	// 网页请求分页大小
	int pageSize = 20;
	// 当前页码
	int pageIndex = 1;
	ImageView cateControlBt;

	// Context
	Context context;
	// 缓存话题
	List<Topic> cachedTopics = new ArrayList<Topic>();
	// 图片工具
	BitmapUtils bitmapUtils;
	/**
	 * Reset to 0 by every onRefresh.
	 */
	public int pageOffset = 0;

	private BitmapDisplayConfig displayConfig;
	TextView selectTv;
	TextView selectTv02;
	GridView cateGrid;
	/**
	 * Emptied at the start of every onRefresh.
	 */
	List<LinearLayout> layoutCache = new ArrayList<LinearLayout>();
	int pendingIndex = 0;
	// 置顶数据项
	ArrayList<Topic> topTopics = new ArrayList<Topic>();
	ArrayList<Topic> filteredTopics = new ArrayList<Topic>();
	int filterMode = 0;
	// 时间筛选
	List<SelectByTime> timeList;
	// 科目筛选
	List<SelectBySubject> subjectList;
	// 导师筛选
	List<SelectByTeacher> teacherList;
	/**
	 * All three ids are sent unchanged to getFilteredTopics, and onRefresh resets each of them to
	 * "0".
	 */
	String timeId = "0";// 时间段id
	String subjectId = "0";// 考试科目id
	String teacherId = "0";// 名师id
	int timeIndex = -1;// 时间段下标
	int subjectIndex = -1;// 科目下标
	int teacherIndex = -1;// 名师下标
	// 数据Handler
	Handler dataHandler = new TimeHandler(this);
	/**
	 * Receives the getTopicList reply used for app type 5; dataHandler receives the
	 * getFilteredTopics reply and the filter option replies.
	 */
	private Handler appDataHandler = new AppDataHandler(this);
	Handler filterHandler = new FilterHandler(this);
	/**
	 * Set in initViews from category and read by initCatePopup; categories not matched there leave
	 * it at 0.
	 */
	int titleType = 0;// 界面标题类型
	/**
	 * One listener instance is shared by the header views, the filter popup's title rows, and its
	 * OK and clear buttons.
	 */
	View.OnClickListener clickListener = new ShaiXuanClickListener(this);

	/**
	 * 加载筛选条件
	 */
	final void bindFilterGrids() {
		// The grids are only assigned in showFilterPopup, so this must run after that popup is
		// inflated or the grid fields are null. A list that is null or empty leaves its grid
		// without an adapter, and each list must really be an ArrayList or the cast throws
		// ClassCastException.
		if (timeList != null && timeList.size() > 0) {
			TimeGridAdapter timeGridAdapter = new TimeGridAdapter(this,
					(ArrayList<SelectByTime>) timeList, context);
			timeGrid.setAdapter(timeGridAdapter);
			timeGrid.setOnItemClickListener(new TimeItemClickListener(this,
					timeGridAdapter));
		}
		if (subjectList != null && subjectList.size() > 0) {
			SubjectGridAdapter subjectGridAdapter = new SubjectGridAdapter(
					this, (ArrayList<SelectBySubject>) subjectList, context);
			subjectGrid.setAdapter(subjectGridAdapter);
			subjectGrid.setOnItemClickListener(new SubjectItemClickListener(
					this, subjectGridAdapter));
		}
		if (teacherList != null && teacherList.size() > 0) {
			TeacherGridAdapter teacherGridAdapter = new TeacherGridAdapter(
					this, (ArrayList<SelectByTeacher>) teacherList, context);
			teacherGrid.setAdapter(teacherGridAdapter);
			teacherGrid.setOnItemClickListener(new TeacherItemClickListener(
					this, teacherGridAdapter));
		}
	}

	// 绘制头部
	private void initViews() {
		progressBar = (ProgressBar) findViewById(IdRes.shaixuan_proBar);
		backBtn = (ImageView) findViewById(IdRes.bar_back);
		rightTv = (TextView) findViewById(IdRes.bar_right);
		titleTv = (TextView) findViewById(IdRes.bar_title);
		// The default category 1 matches no branch, so titleType stays 0 and the title keeps its
		// text from the layout.
		if (category == 81
				|| category == 103) {
			titleType = 0;
			titleTv.setText("会计资讯");
		} else if (category == 82
				|| category == 101) {
			titleType = 1;
			titleTv.setText("考题下载");
		} else if (category == 125
				|| category == 126) {
			titleType = 2;
			titleTv.setText("家庭作业");
		} else if (category == 129) {
			// 最新财经
			titleType = 3;
			titleTv.setText("最新财经");
		} else if (category == 130) {
			// 实务下载
			titleType = 4;
			titleTv.setText("实务下载");
		}
		teacherLayout = (LinearLayout) findViewById(IdRes.shaixuan_teacher_layout);
		subjectLayout = (LinearLayout) findViewById(IdRes.shaixuan_subject_layout);
		timeLayout = (LinearLayout) findViewById(IdRes.shaixuan_time_layout);
		listView = (XListView) findViewById(IdRes.shaixuan_xlv);
		footLayout = (LinearLayout) findViewById(IdRes.news_foot);
		sonTitleLayout = (LinearLayout) findViewById(IdRes.son_title_layout);
		selectTv = (TextView) findViewById(IdRes.shaixuan_select_tv);
		selectTv02 = (TextView) findViewById(IdRes.shaixuan_select_tv02);
		// Must come after the branches above, because initCatePopup reads titleType to pick its
		// own title.
		initCatePopup();
	}

	// 绑定控件
	private void setupViews() {
		inflater = LayoutInflater.from(context);
		backBtn.setOnClickListener(clickListener);
		rightTv.setOnClickListener(clickListener);
		teacherLayout.setOnClickListener(clickListener);
		subjectLayout.setOnClickListener(clickListener);
		timeLayout.setOnClickListener(clickListener);
		footLayout.setOnClickListener(clickListener);
		// Categories 129 and 130 hide the whole sub-title bar instead of single filter rows; any
		// unlisted category keeps the visibilities from the layout.
		if (category == 81
				|| category == 103) {
			teacherLayout.setVisibility(View.GONE);
			subjectLayout.setVisibility(View.GONE);
			timeLayout.setVisibility(View.VISIBLE);
		} else if (category == 82
				|| category == 101) {
			teacherLayout.setVisibility(View.GONE);
			subjectLayout.setVisibility(View.VISIBLE);
			timeLayout.setVisibility(View.VISIBLE);
		} else if (category == 125
				|| category == 126) {
			teacherLayout.setVisibility(View.VISIBLE);
			subjectLayout.setVisibility(View.GONE);
			timeLayout.setVisibility(View.GONE);
		} else if (category == 129) {
			// 最新财经
			sonTitleLayout.setVisibility(View.GONE);
		} else if (category == 130) {
			// 实务下载
			sonTitleLayout.setVisibility(View.GONE);
		}
	}

    final void bindTopicList() {
        // A null or empty list leaves the list view without an adapter.
        if (topicList != null && topicList.size() > 0) {
            if (topicList.size() > pageSize) {
                listView.setPullLoadEnable(false);
            } else {
                listView.setPullLoadEnable(false);
            }
            // For any non-zero category, pinned topics (top == 1) are collected into topTopics and
            // then removed from topicList, so the adapter only gets unpinned topics.
            if (category != 0) {
                for (Topic topic : topicList) {
                    if (topic.getTop() == 1) {
                        topTopics.add(topic);
                    }
                }
            }
            if (topTopics != null) {
                topicList.removeAll(topTopics);
            }
            topicAdapter = new TopicAdapter2(this, context,
                    (ArrayList<Topic>) topicList);
            // The adapter is wrapped and the wrapper is given the list view before the list view
            // receives it.
            AdapterWrapper adapterWrapper = new AdapterWrapper(
                    topicAdapter);
            adapterWrapper.setListView(listView);
            listView.setAdapter(adapterWrapper);
            listView.setPullLoadEnable(true);
        }
    }

	// 初始化分类弹出框
	private void initCatePopup() {
		// Built once per activity from initViews but not shown here; it reads context, so onCreate
		// must set context first.
		View popView = LayoutInflater.from(context).inflate(
				LayoutRes.pop_send_cate, null);
		cateGrid = (GridView) popView.findViewById(IdRes.pop_send_cate_gv);
		cateControlBt = (ImageView) popView
				.findViewById(IdRes.pop_send_control_bt);
		// 弹出框控件
		ImageView barBack02 = (ImageView) popView.findViewById(IdRes.bar_back22);
		TextView barRight02 = (TextView) popView.findViewById(IdRes.bar_right22);
		TextView barTitleTv02 = (TextView) popView
				.findViewById(IdRes.bar_title22);
		barBack02.setOnClickListener(new CloseCateClickListener(this));
		barRight02.setOnClickListener(new CateConfirmClickListener(this));
		// This local shadows the titleTv field; its strings match the titles chosen in initViews.
		String titleTv = "";
		if (titleType == 0) {
			// 会计资讯
			titleTv = "会计资讯";
		} else if (titleType == 1) {
			// 考题下载
			titleTv = "考题下载";
		} else if (titleType == 2) {
			// 家庭作业
			titleTv = "家庭作业";
		} else if (titleType == 3) {
			// 最新财经
			titleTv = "最新财经";
		} else if (titleType == 4) {
			// 实务下载
			titleTv = "实务下载";
		}
		barTitleTv02.setText(titleTv);
		cateControlBt.setOnClickListener(new CateControlClickListener(this));
		// A full-screen, focusable popup; with outside touches enabled and a background drawable
		// set, touching outside it can dismiss it.
		catePopup = new PopupWindow(popView, WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.MATCH_PARENT);
		catePopup.setFocusable(true);
		catePopup.setOutsideTouchable(true);
		catePopup.setBackgroundDrawable(new BitmapDrawable());
	}

	final void requestTopics() {
		progressBar.setVisibility(View.VISIBLE);
		// App type 5 asks getTopicList for the category without filter ids and replies to
		// appDataHandler. Every other app type sends timeId, subjectId and teacherId to
		// getFilteredTopics and replies to dataHandler.
		if (AppSession.getAppInfo().getApp_type() == 5) {
			new ApiClient().getTopicList(
					AppSession.getUserId(),
					AppSession.getAppInfo().getApp_type(), category, 1, pageSize, pageIndex,
					appDataHandler);
		} else {
			new ApiClient().getFilteredTopics(
					AppSession.getUserId(), 1, pageSize, pageIndex,
					AppSession.getAppInfo().getApp_type(), timeId, subjectId, teacherId, category,
					dataHandler);
		}
	}

	/**
	 * Pull-to-load is disabled when fewer than 2 topics are loaded, so sizes 0 and 1 disable it; a
	 * null list falls to the else branch and enables it. Both refresh indicators are then stopped
	 * and the refresh time is stamped.
	 */
	final void refreshListState() {
		if (listView != null) {
			if (topicList != null && topicList.size() < 2) {
				listView.setPullLoadEnable(false);
			} else {
				listView.setPullLoadEnable(true);
			}
			listView.stopRefresh();
			listView.stopLoadMore();
			listView.setRefreshTime(FileUtils.getCurrentTime());
		}
	}

	/**
	 * Acts only for category 3 when the session user id is 0.
	 */
	final void syncCategoryData() {
		if (category == 3 && AppSession.getUserId() == 0) {
			DateUtils.handleNoUser();
		}
	}

	// 绑定列表事件
	private void bindListEvents() {
		// Listeners are set before onRefresh sends the first request. The scroll listener is built
		// after that call, so it holds the BitmapUtils instance onRefresh just made; it pauses
		// image loading only during flings.
		listView.setOnItemClickListener(new TopicItemClickListener(this));
		listView.setXListViewListener(this);
		onRefresh();
		listView.setOnScrollListener(new PauseOnScrollListener(bitmapUtils,
				false, true));
	}

	/**
	 * 弹出筛选条件
	 * 
	 */
	public void showFilterPopup() {
		// Every call inflates a new popup and reassigns the three grids, okTv and clearTv, so
		// bindFilterGrids binds to the latest popup.
		View popView = LayoutInflater.from(context).inflate(
				LayoutRes.pop_topic_down, null);
		popTimeLayout = (LinearLayout) popView
				.findViewById(IdRes.pop_time_layout);
		popSubjectLayout = (LinearLayout) popView
				.findViewById(IdRes.pop_subject_layout);
		popTeacherLayout = (LinearLayout) popView
				.findViewById(IdRes.pop_teacher_layout);
		LinearLayout tittleTimeLayout = (LinearLayout) popView
				.findViewById(IdRes.pop_tittle_time_layout);
		LinearLayout tittleSubjectLayout = (LinearLayout) popView
				.findViewById(IdRes.pop_tittle_subject_layout);
		LinearLayout tittleTeacherLayout = (LinearLayout) popView
				.findViewById(IdRes.pop_title_teacher_layout);
		tittleTimeLayout.setOnClickListener(clickListener);
		tittleSubjectLayout.setOnClickListener(clickListener);
		tittleTeacherLayout.setOnClickListener(clickListener);
		timeGrid = (GridView) popView.findViewById(IdRes.pop_time_gv);
		subjectGrid = (GridView) popView.findViewById(IdRes.pop_subject_gv);
		teacherGrid = (GridView) popView.findViewById(IdRes.pop_treacher_gv);
		okTv = (TextView) popView.findViewById(IdRes.shaixuan_ok_tv);
		okTv.setOnClickListener(clickListener);
		clearTv = (TextView) popView.findViewById(IdRes.shaixuan_clear_tv);
		clearTv.setOnClickListener(clickListener);
		// Each category group asks for filter options under a different key ("info", "download" or
		// "supervise"). Categories 129 and 130 request nothing, so their grids stay empty.
		if (category == 81
				|| category == 103) {
			new ApiClient().getFilterOptions(AppSession.getAppInfo().getApp_type(), category, "info",
					dataHandler);
		} else if (category == 82
				|| category == 101) {
			new ApiClient().getFilterOptions(AppSession.getAppInfo().getApp_type(), category,
					"download", dataHandler);
		} else if (category == 125
				|| category == 126) {
			new ApiClient().getFilterOptions(AppSession.getAppInfo().getApp_type(), category,
					"supervise", dataHandler);
		} else if (category == 129) {
			// 最新财经
		} else if (category == 130) {
			// 实务下载
		}
		topicPopup = new PopupWindow(popView, WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.MATCH_PARENT);
		topicPopup.setFocusable(true);
		topicPopup.setOutsideTouchable(true);
		topicPopup.setBackgroundDrawable(new BitmapDrawable());
		topicPopup.showAsDropDown(rightTv);
	}

	/**
	 * 关闭其他Pop
	 * 
	 * @param view
	 */
	public void closeCatePop(View view) {
		if (catePopup != null && catePopup.isShowing()) {
			catePopup.dismiss();
		}
	}

	/**
	 * 关闭Pop
	 * 
	 * @param view
	 */
	public void closePop(View view) {
		// topicPopup is only created by showFilterPopup; calling this first throws
		// NullPointerException. After dismissing, both selection labels are shown again.
		if (topicPopup.isShowing()) {
			topicPopup.dismiss();
			selectTv.setVisibility(View.VISIBLE);
			selectTv02.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Activity创建
	 * 
	 * @param savedInstanceState
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		// 获取请求数据标识
		intent = getIntent();
		// With no extra the default is 1, which matches none of the category branches in initViews
		// or setupViews.
		category = intent.getIntExtra("category", 1);
		// 初始化工具
		bitmapUtils = new BitmapUtils(context);
		displayConfig = new BitmapDisplayConfig();
		displayConfig.setBitmapConfig(Bitmap.Config.RGB_565);
		displayConfig.setBitmapMaxSize(BitmapCommonUtils.getScreenSize(context));
		// 绘制视图
		setContentView(LayoutRes.kjb_activity_shaixuan);
		// 初始化视图
		initViews();
		// 注册事件
		setupViews();

		// topicList starts as an empty ArrayList; the database result below replaces it.
		if (topicList != null && topicList.size() > 0) {
			topicList.clear();
		}

		// Must exist before bindListEvents, because its onRefresh call schedules a task on this
		// timer.
		timer = new Timer();

		// Selects topics whose categoryId equals category and whose groupId equals the app type,
		// pinned ("top") first in descending order. On DbException topicList keeps the empty list
		// and categories stays null, so bindTopicList shows nothing.
		try {
			// 加载本地话题数据
			topicList = DB
					.getDB()
					.findAll(
							Selector
									.from(Topic.class)
									.where("categoryId", "=", category)
									.and("groupId", "=", AppSession.getAppInfo().getApp_type())
									.orderBy("top", true));
			// 加载本地分类数据
			categories = DB.getDB().findAll(
					Selector.from(Category.class).where("groupId", "=",
							AppSession.getAppInfo().getApp_type()));
		} catch (DbException e) {
			e.printStackTrace();
		}
		// 展示话题
		bindTopicList();
		// 绑定事件
		bindListEvents();
	}

	@Override
	public void onDestroy() {
		// 清空话题数据
		if (topicList != null) {
			topicList.clear();
		}
		// 清空缓存话题数据
		if (cachedTopics != null) {
			cachedTopics.clear();
		}
		// Cancelling drops any pending RefreshTimerTask; after this, a schedule call on the timer
		// would throw IllegalStateException.
		if (timer != null) {
			timer.cancel();
		}
		if (catePopup != null) {
			catePopup.dismiss();
			catePopup = null;
		}
		// 调用销毁操作
		super.onDestroy();
	}

	// 加载更多
	@Override
	public void onLoadMore() {
		// The next page comes from the loaded count. With pageSize 20 and 40 topics at pageIndex
		// 2, the result is 40/20+1 = 3. With 45 topics at pageIndex 3, the result is also 3, so it
		// is bumped to 4. If the count shrinks, say 10 topics at pageIndex 3, the computed 1 is
		// lower and pageIndex stays 3. An empty list requests nothing.
		if (topicList != null && topicList.size() > 0) {
			int index = pageIndex;
			pageIndex = topicList.size() / pageSize + 1;
			if(index == pageIndex){
				pageIndex ++;
			}
			if(index > pageIndex){
				pageIndex = index;
			}
			LogUtils.e("index--------------"+pageIndex);
			requestTopics();
		}
	}

	// 暂停
	@Override
	public void onPause() {
		super.onPause();
		// The page name uses the activity's toString.
		MobclickAgent.onPageEnd("Tab页:" + context);
		if (mediaPlayer != null) {
			if (mediaPlayer.isPlaying()) {
				mediaPlayer.stop();
				mediaActive = false;
			} else {
				mediaActive = false;
			}
		}
	}

	// 刷新数据
	@Override
	public void onRefresh() {
		// Clears all filters, returns to page 1, rebuilds the image loader and config, and asks
		// for the first page again.
		timeId = "0";
		subjectId = "0";
		teacherId = "0";
		pageIndex = 1;
		pageOffset = 0;
		layoutCache.clear();
		bitmapUtils = new BitmapUtils(context);
		displayConfig = new BitmapDisplayConfig();
		displayConfig.setBitmapConfig(Bitmap.Config.RGB_565);
		displayConfig.setBitmapMaxSize(BitmapCommonUtils.getScreenSize(context));
		requestTopics();
		// Schedules one RefreshTimerTask 5000 ms later on the shared timer; this throws
		// IllegalStateException if the timer has already been cancelled.
		timer.schedule(new RefreshTimerTask(this), 5000);
	}

	// 恢复
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("Tab页:" + context);
	}
}
