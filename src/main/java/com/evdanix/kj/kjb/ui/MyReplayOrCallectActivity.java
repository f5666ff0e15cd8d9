/*
 * Lists the signed-in user's replays or favourites in a pull-to-refresh, pull-to-load list, page
 * by page, and opens a tapped topic for playback. The launch intent's "intValue" extra fixes the
 * mode in onCreate. onRefresh and onLoadMore set pageIndex and call requestData, which sends the
 * request for that mode. The reply comes back to netHandler, which parses it into loadedTopics,
 * calls populateList to rebuild the adapter, and calls finishLoading to end the list's loading
 * state. On an error, netHandler steps pageIndex back so the failed page is asked for again.
 */
package com.evdanix.kj.kjb.ui;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.evdanix.kj.kjb.IdRes;
import com.evdanix.kj.kjb.LayoutRes;
import com.evdanix.kj.kjb.StringRes;
import com.evdanix.kj.kjb.adapter.AdapterWrapper;
import com.evdanix.kj.kjb.api.ApiClient;
import com.evdanix.kj.kjb.api.AppSession;
import com.evdanix.kj.kjb.db.DB;
import com.evdanix.kj.kjb.entity.Category;
import com.evdanix.kj.kjb.entity.Topic;
import com.evdanix.kj.kjb.util.FileUtils;
import com.evdanix.qbank.question_bank.view.XListView;
import com.evdanix.qbank.question_bank.view.XListViewListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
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

public class MyReplayOrCallectActivity extends Activity implements
		XListViewListener {
	public final static String TAG = MyReplayOrCallectActivity.class
			.getSimpleName();
	Context context;
	/**
	 * Holds every topic received so far across pages. It is cleared on a page-1 reply and in
	 * onDestroy, and populateList moves pinned topics out of it.
	 */
	List<Topic> loadedTopics = new ArrayList<Topic>();
	List<Topic> pendingTopics = new ArrayList<Topic>();
	List<Topic> topics;
	/**
	 * One-based number of the page to request next. onRefresh resets it to 1, onLoadMore advances
	 * it, and error replies step it back by one.
	 */
	int pageIndex = 1;
	int pageSize = 20;
	List<Topic> cachedTopics = new ArrayList<Topic>();
	public int count = 0;
	List<LinearLayout> layoutCache = new ArrayList<LinearLayout>();
	BitmapUtils bitmapUtils;
	private BitmapDisplayConfig displayConfig;
	int loadCount = 0;
	ArrayList<Topic> topTopics = new ArrayList<Topic>();
	ArrayList<Topic> otherTopics = new ArrayList<Topic>();
	ProgressBar progressBar;
	/**
	 * netHandler resets this from 1 to 0 on every reply kind.
	 */
	int loadState = 0;
	Intent intent;
	TopicAdapter2 adapter;
	private ImageView backButton;
	private TextView rightButton;
	private TextView titleView;
	// 顶部的三个筛选布局
	private LinearLayout teacherLayout;
	private LinearLayout subjectLayout;
	private LinearLayout timeLayout;
	XListView listView;
	private LinearLayout footLayout;
	private LinearLayout sonTitleLayout;
	
	
	List<Category> categories;

	private LayoutInflater inflater;
	// 筛选条件
	private int filterTeacherId = -1;
	private int filterSubjectId = -1;
	private int filterTimeId = -1;
	
	int mode=0;// 1:我的回放,2:我的收藏
	
	private MediaPlayer mediaPlayer;
	private static boolean audioPlaying=false;

	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {

			case 1:
				break;
			}
		}
	};

	/**
	 * 初始化页面控件
	 */
	private void initViews() {
		progressBar = (ProgressBar) findViewById(IdRes.shaixuan_proBar);
		// 顶部的标题栏
		backButton = (ImageView) findViewById(IdRes.bar_back);
		rightButton = (TextView) findViewById(IdRes.bar_right);
		titleView = (TextView) findViewById(IdRes.bar_title);

		// 顶部的筛选布局
		teacherLayout = (LinearLayout) findViewById(IdRes.shaixuan_teacher_layout);
		subjectLayout = (LinearLayout) findViewById(IdRes.shaixuan_subject_layout);
		timeLayout = (LinearLayout) findViewById(IdRes.shaixuan_time_layout);

		listView = (XListView) findViewById(IdRes.shaixuan_xlv);
		footLayout = (LinearLayout) findViewById(IdRes.news_foot);
		footLayout.setVisibility(View.GONE);

		// 隐藏子标题
		sonTitleLayout = (LinearLayout) findViewById(IdRes.son_title_layout);
		sonTitleLayout.setVisibility(View.GONE);
	}

	/**
	 * 初始化监听器
	 */
	private void initListeners() {
		inflater = LayoutInflater.from(context);
		backButton.setOnClickListener(clickListener);
		rightButton.setOnClickListener(clickListener);
	}

	/**
	 * Receives ApiClient replies by msg.what: 1 carries a JSON list of topics, and 0, 2, -1 and -3
	 * are failures. A failure ends loading, shows a toast in cases 2, -1 and -3, and rolls
	 * pageIndex back. For example, a failed request for page 3 leaves pageIndex at 2, so the next
	 * onLoadMore computes page 3 again.
	 */
	private Handler netHandler = new Handler() {
		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			// The progress bar shown by requestData is hidden for every reply, whatever its kind.
			progressBar.setVisibility(View.GONE);
			switch (msg.what) {
			case 0:// 网络请求异常
				finishLoading();
				if (loadState == 1) {
					loadState = 0;
				}
				// In this case the page is rolled back only when more than one topic is already
				// loaded.
				if (loadedTopics != null && loadedTopics.size() > 1) {
					if (pageIndex > 1) {
						pageIndex -= 1;
					}
				}
				break;
			case 1:// 返回
				String json = (String) msg.obj;
				try {
					List<Topic> topics1 = new Gson().fromJson(json,
							new TypeToken<List<Topic>>() {
							}.getType());
					if (topics1 != null && topics1.size() > 0) {
						// A short page is taken as the last one. With pageSize 20, a reply of 12
						// topics turns pull-to-load off.
						if (topics1.size() < pageSize) {
							listView.setPullLoadEnable(false);
						} else {
							listView.setPullLoadEnable(true);
						}
						ArrayList<Topic> newTopics = new ArrayList<Topic>();

						for (Topic topic : topics1) {
							newTopics.add(topic);
						}
						if (loadedTopics == null) {
							loadedTopics = new ArrayList<Topic>();
						}
						// Pages are appended, not replaced; a reply for page 1 (after onRefresh
						// resets pageIndex) replaces this list.
						if (pageIndex == 1) {
							loadedTopics.clear();
						}
						loadedTopics.addAll(newTopics);
						populateList();
					}
					finishLoading();
					// Runs after finishLoading because finishLoading turns pull-to-load back on
					// whenever two or more topics are loaded. This check turns it off again after
					// a short page. An empty reply also lands here and disables loading, without
					// touching the list.
					if (topics1 != null && topics1.size() < pageSize) {
						listView.setPullLoadEnable(false);
					}
					if (loadState == 1) {
						loadState = 0;
					}
				} catch (Exception e) {
					e.printStackTrace();
					finishLoading();
					if (loadState == 1) {
						loadState = 0;
					}
				}
				break;
			case 2:// 返回异常
				finishLoading();
				if (pageIndex > 1) {
					pageIndex -= 1;
				}
				Toast.makeText(
						context,
						context.getResources().getString(
								StringRes.please_check_internet),
						Toast.LENGTH_SHORT).show();
				if (loadState == 1) {
					loadState = 0;
				}
				break;
			case -1:
				finishLoading();
				if (pageIndex > 1) {
					pageIndex -= 1;
				}
				Toast.makeText(context, "请求错误，请稍后重试", Toast.LENGTH_SHORT)
						.show();
				if (loadState == 1) {
					loadState = 0;
				}
				break;
			case -3: // json解析异常
				finishLoading();
				if (pageIndex > 1) {
					pageIndex -= 1;
				}
				Toast.makeText(context, "暂无回放信息", Toast.LENGTH_SHORT).show();
				if (loadState == 1) {
					loadState = 0;
				}
				break;
			}
		}
	};

	View.OnClickListener clickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			int id = v.getId();
			if (id == IdRes.bar_back) {
				finish();
			}
		}
	};

	/**
	 * 根据服务器请求到的数据，生成Topic列表
	 */
	final void populateList() {
		// With nothing loaded, it returns without setting an adapter, as happens on the call from
		// onCreate.
		if (loadedTopics != null && loadedTopics.size() > 0) {
			if (loadedTopics.size() < pageSize) {
				listView.setPullLoadEnable(false);
			} else {
				listView.setPullLoadEnable(true);
			}

			// 生成置顶缓存
			for (Topic topic : loadedTopics) {
				// Topics whose top flag is 1 are moved into topTopics, and removeAll then drops
				// every equal entry from loadedTopics. Only unpinned topics reach the adapter.
				if (topic.getTop() == 1) {
					topTopics.add(topic);
				}
			}

			if (topTopics != null) {
				loadedTopics.removeAll(topTopics);
			}

			// 根据列表内容生成或更新对应的布局
			adapter = new TopicAdapter2(this, context,
					(ArrayList<Topic>) loadedTopics);
			// A new adapter is built and wrapped on every call, so the list redraws from the whole
			// of loadedTopics rather than from the newest page alone.
			AdapterWrapper adapterWrapper = new AdapterWrapper(adapter);
			adapterWrapper.setListView(listView);
			listView.setAdapter(adapterWrapper);
		}
	}

	/**
	 * 请求服务器数据
	 */
	private void requestData() {
		progressBar.setVisibility(View.VISIBLE);
		// Any mode other than 1 or 2 sends no request and leaves the progress bar showing.
		if (mode==1) {
			new ApiClient().getMyReplays(AppSession
					.getUserId(), AppSession.getVersionInfo()
					.getApp_type(), pageSize, pageIndex,netHandler);
		}else if(mode==2){
			new ApiClient().getMyCollects(AppSession
					.getUserId(), AppSession.getVersionInfo()
					.getApp_type(), pageSize, pageIndex,netHandler);
		}
	}

	final void finishLoading() {
		if (listView != null) {
			// Pull-to-load stays on once two or more topics are loaded. It then stops both the
			// refresh and load-more indicators and stamps the current time as the refresh time.
			if (loadedTopics != null && loadedTopics.size() < 2) {
				listView.setPullLoadEnable(false);
			} else {
				listView.setPullLoadEnable(true);
			}
			listView.stopRefresh();
			listView.stopLoadMore();
			listView.setRefreshTime(FileUtils.getCurrentTime());
		}
	}

	final void checkLogin() {
		// A user id of 0 means nobody is signed in. A standalone build opens LoginActivity in this
		// app. Otherwise it starts the "com.evdanix.login" action on the package and class that
		// AppSession names, in a new task.
		if (AppSession.getUserId() == 0) {
			if (AppSession.standalone) {
				Intent loginIntent = new Intent(context,LoginActivity.class);
				startActivity(loginIntent);				
			} else {
				Intent loginIntent = new Intent("com.evdanix.login");
				loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				loginIntent.addCategory(Intent.CATEGORY_DEFAULT);
				loginIntent.setComponent(new ComponentName(AppSession.getLoginPackage(),
						AppSession.getLoginClassName()));
				startActivity(loginIntent);
			}
		}
	}

	private void setupListView() {
		listView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int pisition, long id) {
				if (AppSession.getUserId() != 0) {
					Intent intent = new Intent(context, PlayVideoActivity.class);
					Bundle bundle = new Bundle();
					// List positions run one ahead of the adapter's topic list, so the row at
					// position 1 opens topics.get(0). Signed-out users are sent to sign in
					// instead.
					bundle.putSerializable("topic", adapter.topics.get(pisition-1));
					intent.putExtras(bundle);
					startActivity(intent);
				} else {
					checkLogin();
				}
			}
		});

		// Registering this activity as the XListView listener comes before onRefresh, which issues
		// the first page request.
		listView.setXListViewListener(this);
		onRefresh();// load

		// 快速滚动的时候禁止加载图片
		listView.setOnScrollListener(new PauseOnScrollListener(bitmapUtils,
				false, true));
	}

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		context = this;

		intent = getIntent();
		String retainInfo = intent.getStringExtra("intValue");
		// Only "myReplay" (mode 1) and "myCallect" (mode 2) are recognised. Any other value, or a
		// missing extra, leaves mode at 0.
		if ("myReplay".equals(retainInfo)) {
			mode=1;
		}else if("myCallect".equals(retainInfo)){
			mode=2;
		}

		// RGB_565 uses two bytes per pixel, and decoded bitmaps are capped at the screen size.
		bitmapUtils = new BitmapUtils(context);
		displayConfig = new BitmapDisplayConfig();
		displayConfig.setBitmapConfig(Bitmap.Config.RGB_565);
		displayConfig.setBitmapMaxSize(BitmapCommonUtils.getScreenSize(context));

		// 渲染布局
		setContentView(LayoutRes.kjb_activity_shaixuan);
		// setContentView must run before initViews, because every findViewById there reads the
		// inflated layout. initListeners in turn needs the buttons that initViews found.
		initViews();
		initListeners();
		loadedTopics.clear();

		// 查询分类
		try {
			// Loads the categories whose groupId equals the current app type. A DbException is
			// only printed and leaves categories null.
			categories = DB.getDB().findAll(
					Selector.from(Category.class).where("groupId", "=",
							AppSession.getVersionInfo().getApp_type()));
		} catch (DbException e) {
			e.printStackTrace();
		}
		populateList();
		// The list is empty at this point, so populateList does nothing here. setupListView then
		// starts the first load through onRefresh.
		setupListView();
	}


	@Override
	public void onDestroy() {
		if (loadedTopics != null) {
			loadedTopics.clear();
		}
		if (cachedTopics != null) {
			cachedTopics.clear();
		}
		super.onDestroy();
	}

	@Override
	public void onLoadMore() {
		int i = pageIndex;
		// Derives the next page from how many topics are held. With pageSize 20 and 40 topics,
		// this gives page 3. If that equals the previous pageIndex (20 topics, pageIndex 2), it
		// moves on to 3. If the previous index was higher, that index is kept.
		pageIndex = loadedTopics.size() / pageSize + 1;
		if (i == pageIndex) {
			pageIndex++;
		}
		if (i > pageIndex) {
			pageIndex = i;
		}
		LogUtils.e("index--------------" + pageIndex);
		requestData();
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("Tab页:" + context);
		// A playing mediaPlayer is stopped. audioPlaying ends false whether or not it was playing.
		if(mediaPlayer!=null){
			if(mediaPlayer.isPlaying()){
				mediaPlayer.stop();
				audioPlaying=false;
			}else{
				audioPlaying=false;
			}
		}
	}

	@Override
	public void onRefresh() {
		pageIndex = 1;
		count = 0;
		layoutCache.clear();
		// A refresh starts again from page 1 and discards the layout cache. It also replaces
		// bitmapUtils and the display config with fresh ones using the same RGB_565 and
		// screen-size settings as onCreate.
		bitmapUtils = new BitmapUtils(context);
		displayConfig = new BitmapDisplayConfig();
		displayConfig.setBitmapConfig(Bitmap.Config.RGB_565);
		displayConfig
				.setBitmapMaxSize(BitmapCommonUtils.getScreenSize(context));
		requestData();
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("Tab页:" + context);
	}
}
