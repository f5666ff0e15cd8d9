/*
 * Shows the mock-exam leaderboard. initData reads the current paper id from the local history
 * database. loadRanking requests the ranking and loads the cached User. handler then fills the
 * list and the "my rank" line from the reply. For each ranking entry, the result whose paper id
 * matches the stored one is attached, and the list and the user go to RankingAdapter.
 */
package com.evdanix.kj.kjb.ui;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.evdanix.kj.kjb.DrawableRes;
import com.evdanix.kj.kjb.IdRes;
import com.evdanix.kj.kjb.LayoutRes;
import com.evdanix.kj.kjb.StringRes;
import com.evdanix.kj.kjb.api.ApiClient;
import com.evdanix.kj.kjb.api.AppSession;
import com.evdanix.kj.kjb.db.DB;
import com.evdanix.kj.kjb.db.HositoryDB;
import com.evdanix.kj.kjb.entity.RankingList;
import com.evdanix.kj.kjb.entity.RankingListItem;
import com.evdanix.duiba.kjb_lib.entity.User;
import com.evdanix.kj.kjb.entity.UserResult;
import com.evdanix.kj.kjb.util.PreferenceTools;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapCommonUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 模考榜
 */
public class RankingActivity extends Activity {
	Context context;
	private ImageView backButton;
	private TextView rightButton;
	private TextView titleView;
	LinearLayout titleLayout;
	private ImageView rankingImage;
	private TextView rankingText;
	ListView listView;

	/** 排行榜的集合 */
	List<RankingListItem> rankingItems;

	/** 是否上榜的标注线 */
	TextView rankingLine;
	/** 记录用户的名次 */
	private int userRank = 0;
	/** 记录用户的分数 */
	private int userScore = 0;
	/** 获取缓存的User */
	User user = null;
	/** 获取服务器端返回的UserResult */
	UserResult userResult = null;
	/** 记录模考榜排名总人个数 */
	int rankCount = 0;
	/** 布局文件中的进度条 */
	ProgressBar progressBar;
	/** 数据库操作的Cursor 对象 */
	private Cursor cursor = null;
	/** 数据库 */
	private SQLiteDatabase database;
	/** 历史缓存数据库 */
	private HositoryDB historyDb = null;
	/** 套卷id */
	private int paperId;

	Resources resources;

	BitmapUtils bitmapUtils;
	BitmapDisplayConfig displayConfig;
	RankingAdapter adapter;

	/**
	 * 初始化一些数据
	 */
	private void initData() {
		resources = getResources();
		context = this;

		bitmapUtils = new BitmapUtils(context);
		displayConfig = new BitmapDisplayConfig();
		displayConfig.setBitmapConfig(Bitmap.Config.RGB_565);
		displayConfig.setBitmapMaxSize(BitmapCommonUtils.getScreenSize(context));
		displayConfig.setLoadingDrawable(getResources().getDrawable(DrawableRes.user));
		// The default user drawable stands in both while an avatar loads and when it fails.
		displayConfig.setLoadFailedDrawable(getResources().getDrawable(DrawableRes.user));
		
		// Only the first row of the PaperId table is read. With no rows, paperId stays 0.
		historyDb = new HositoryDB(this, "Hository.db");
		database = historyDb.getWritableDatabase();
		cursor = database.rawQuery("select * from PaperId", null);
		if (cursor.moveToNext()) {
			paperId = cursor.getInt(cursor.getColumnIndex("paperId"));
		}

		if (database != null && database.isOpen()) {
			database.close();
		}
		// The cursor is closed once it has been read.
		if (cursor != null) {
			cursor.close();
		}
	}

	/**
	 * 初始化页面
	 */
	private void initViews() {
		backButton = (ImageView) findViewById(IdRes.bar_back);
		titleView = (TextView) findViewById(IdRes.bar_title);
		rightButton = (TextView) findViewById(IdRes.bar_right);
		titleLayout = (LinearLayout) findViewById(IdRes.ranking_title_layout);
		rankingImage = (ImageView) findViewById(IdRes.is_ranking_iv);
		rankingText = (TextView) findViewById(IdRes.is_ranking_tv);
		listView = (ListView) findViewById(IdRes.ranking_lv);
		progressBar = (ProgressBar) findViewById(IdRes.ranking_progress);
		rankingLine = (TextView) findViewById(IdRes.ranking_line);
	}

	/**
	 * 加载模考榜
	 */
	private void loadRanking() {
		// Tapping the title area sends a signed-out user to sign in.
		backButton.setOnClickListener(clickListener);
		titleView.setText(getResources().getString(StringRes.ranking));
		rightButton.setVisibility(View.GONE);
		titleLayout.setOnClickListener(clickListener);
		// 请求模考榜信息
		new ApiClient().getRanking(AppSession.getUserId(), AppSession
				.getVersionInfo().getApp_type(), handler);
		// 显示progressBar
		progressBar.setVisibility(View.VISIBLE);
		// 加载缓存的用户
		loadUser();
	}

	private void loadUser() {
		try {
			// The first User row in the local database. A DbException leaves user null.
			user = DB.getDB().findFirst(Selector.from(User.class));
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 点击事件
	 */
	View.OnClickListener clickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			int id = v.getId();
			if (id == IdRes.bar_back) {
				finish();
			} else if (id == IdRes.ranking_title_layout) {
				// For a signed-in user the title tap does nothing. Otherwise a standalone build
				// opens LoginActivity and any other build starts the login component that
				// AppSession names.
				if (AppSession.getUserId() == 0) {
					if (AppSession.standalone) {
						Intent loginIntent = new Intent(context, LoginActivity.class);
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
		}
	};
	/**
	 * 处理handler信息
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// 隐藏progressBar
			progressBar.setVisibility(View.GONE);

			switch (msg.what) {
			case -1:
				Toast.makeText(context, "请求错误，请稍后再试", Toast.LENGTH_SHORT).show();
				break;
			case 2:
				Toast.makeText(
						context,
						context.getResources().getString(
								StringRes.please_check_internet),
						Toast.LENGTH_SHORT).show();
				break;
			case 0:// 模考榜排行榜信息
				if (AppSession.getUserId() != 0) {
					SimpleDateFormat formatter = new SimpleDateFormat(
							"yyyy-MM-dd");
					Date d = new Date();
					String dateString = formatter.format(d);
					// Each signed-in load appends ",<user id>FAE<yyyy-MM-dd>" to the "record"
					// preference. For example, user 42 on a given day adds ",42FAE" followed by
					// that day's date.
					PreferenceTools.setLocalSharedValue(context, "record",
							PreferenceTools.getLocalSharedValue("record")
									+ "," + user.getId() + "FAE" + dateString);
					userRank = rankOf(msg.obj);
					if (userRank != 0) {
						rankingText.setText("我当前的排名为：" + userRank);
					} else {
						rankingText.setText("我当前尚未上榜");
					}
				} else {
					rankingText.setText("我登录后才能查看排名");
				}
				RankingList rankingList = (RankingList) msg.obj;
				if (rankingList != null) {
					if (rankingList.getRankingItem() != null
							&& rankingList.getRankingItem().size() > 0) {
						rankingItems = rankingList.getRankingItem();
						// The list is shown only when the ranking has 10 or more entries. With 9
						// it stays hidden.
						if (rankingItems.size() < 10) {
							listView.setVisibility(View.GONE);
						} else {
							listView.setVisibility(View.VISIBLE);
						}
						List<UserResult> results;
						for (int i = 0; i < rankingItems.size(); i++) {
							results = rankingItems.get(i).getResults();
							// Every result is checked against paperId without breaking out of the
							// loop. If two results match, the later one is the one kept on the
							// item.
							for (int j = 0; j < results.size(); j++) {
								if (results.get(j).getPaper_id() == paperId) {
									rankingItems.get(i).setUserResult(
											results.get(j));
								}
							}
						}
						adapter = new RankingAdapter(RankingActivity.this,
								context, rankingItems, user);
						listView.setAdapter(adapter);
					}
				} else {
					Toast.makeText(
							context,
							getResources().getString(
									StringRes.please_check_internet),
							Toast.LENGTH_SHORT).show();
				}
				break;
			case 1000: // 推送异常
				progressBar.setVisibility(View.GONE);
				// Cases 1000 and 1001 reveal the ranking line and replace the rank text with a
				// status message.
				rankingLine.setVisibility(View.VISIBLE);
				rankingText.setText("排行榜正在维护中，推迟给您带来的不便请见谅");
				break;
			case 1001: // 网络异常
				progressBar.setVisibility(View.GONE);
				rankingLine.setVisibility(View.VISIBLE);
				rankingText.setText("网络状态不佳，请检查网络连接");
				break;
			}
		}
	};

	/** The signed-in user's place in the ranking, 0 when not on it. */
	private int rankOf(Object ranking) {
		// Returns the ranking number of the first entry whose user id equals the session's. It
		// gives 0 when the object is not a RankingList, when the list is null, or when no entry
		// matches.
		if (ranking instanceof RankingList && ((RankingList) ranking).getRankingItem() != null) {
			for (RankingListItem item : ((RankingList) ranking).getRankingItem()) {
				if (item.getUserid() == AppSession.getUserId()) {
					return item.getRankingNum();
				}
			}
		}
		return 0;
	}

	/** 重写OnCreate方法 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initViews. initData runs first so that context and paperId
		// are ready before loadRanking sends the request.
		setContentView(LayoutRes.kjb_activity_ranking_list);
		// 初始化数据
		initData();
		// 初始化页面
		initViews();
		// 加载模考榜榜
		loadRanking();
	}

}
