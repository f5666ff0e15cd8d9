/*
 * Shows one of four personal question-bank lists, picked by the "my_menu_type" intent extra: 1
 * unfinished papers, 2 finished papers, 3 wrong questions, 4 collected questions. onCreate binds
 * the views and starts a request through QBankApiClient, and the results go to loadCallback.
 * setupHeaderAndPopup and setupListAdapter read the package-visible list fields (paperList,
 * paperMaps, wrongList, collectList), so those fields must be filled for the current menuType
 * before either method runs. Each later onStart requests the same list again and rebuilds the
 * header and popup, and onPause and onResume report page time to the Umeng analytics agent.
 */
package com.evdanix.qbank.question_bank.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evdanix.qbank.question_bank.ColorRes;
import com.evdanix.qbank.question_bank.DrawableRes;
import com.evdanix.qbank.question_bank.IdRes;
import com.evdanix.qbank.question_bank.LayoutRes;
import com.evdanix.qbank.question_bank.QbankStyles;
import com.evdanix.qbank.question_bank.adapter.CollectAdapter;
import com.evdanix.qbank.question_bank.adapter.FinishedPaperAdapter;
import com.evdanix.qbank.question_bank.adapter.UnfinishedPaperAdapter;
import com.evdanix.qbank.question_bank.adapter.WrongAdapter;
import com.evdanix.qbank.question_bank.bean.UserPaper;
import com.evdanix.qbank.question_bank.bean.UserPaperAnswer;
import com.evdanix.qbank.question_bank.bean.UserTitleCollect;
import com.evdanix.qbank.question_bank.bean.Users;
import com.evdanix.qbank.question_bank.app.AppEnv;
import com.evdanix.qbank.question_bank.constant.QBankApiClient;
import com.evdanix.qbank.question_bank.db.UserPaperAnswerDao;
import com.evdanix.qbank.question_bank.db.UserPaperDao;
import com.evdanix.qbank.question_bank.db.UserTitleCollectDao;
import com.evdanix.qbank.question_bank.db.UserTitleWrongDao;
import com.evdanix.qbank.question_bank.ui.format.AppConfigManager;
import com.evdanix.qbank.question_bank.ui.format.QbankViewUtils;
import com.evdanix.qbank.question_bank.url.PaperLoadCallback;
import com.evdanix.library.duia_utils.DensityUtils;
import com.evdanix.qbank.question_bank.util.LogUtil;
import com.evdanix.qbank.question_bank.view.DuiaLogoProgress;
import com.evdanix.qbank.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MyQuestionActivity extends Activity {

	private ImageView backButton;// 返回按钮
	private TextView titleBarText;// 顶部文本
	private RelativeLayout headLayout;
	private ImageView menuButton;// 顶部菜单
	private RelativeLayout titleLayout;
	private ImageView titleImage;
	private TextView titleText;// 提示文本
	private ListView paperListView;// 试卷列表
	private View popupView;
	PopupWindow popupWindow;
	private Button finishButton;// 已完成
	private Button noFinishButton;// 未完成
	private Button wrongButton;// 做错的
	private Button collectionButton;// 收藏的
	private Button[] optionButtons = new Button[10];
	/**
	 * Selects which list this screen shows, 1 to 4, read in onCreate with 1 as the default; every
	 * branch in the class tests it.
	 */
	private int menuType;
	private View.OnClickListener clickListener = new MenuClickListener(this);
	String subjectName;
	int subjectId;
	Users user;
	/**
	 * Stays false until the first onStart ends, so the refresh there is skipped while onCreate's
	 * first request is still the current one.
	 */
	private boolean hasStarted;
	/**
	 * Set true for type 1 and false for type 2 in onCreate; it is the only difference between
	 * those two otherwise identical requests.
	 */
	boolean isNotFinished;
	List pendingList;
	List<Map> paperMaps;
	ArrayList<UserPaper> paperList;
	PaperLoadCallback loadCallback = new MyQuestionLoadCallback(this);
	ArrayList wrongList;
	List<UserTitleCollect> collectList;
	List titleList;
	ProgressBar progressBar;
	private DuiaLogoProgress logoProgress;
	QBankApiClient paperLoader;
	FinishedPaperAdapter finishedAdapter;
	WrongAdapter wrongAdapter;
	CollectAdapter collectAdapter;
	LoadingDialog dialog;
	private int screenWidth;
	private int screenHeight;

	/**
	 * Records the display size in pixels; setupHeaderAndPopup reads screenHeight to offset the
	 * loading dialog.
	 */
	final void initScreenSize() {
		DisplayMetrics dm = getResources().getDisplayMetrics();
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
	}

	/**
	 * Sets the title bar text, summary line, icon and background colour for menuType, then creates
	 * a new menu popup and loading dialog. Types 1 and 2 need a non-null paperList and type 3 a
	 * non-null wrongList, while type 4 counts a null collectList as zero. Because onStart calls
	 * this again, the popup and dialog are replaced on each call.
	 */
	final void setupHeaderAndPopup() {
		if (menuType == 1) {
			titleBarText.setText("未完成");
			titleText.setText("未完成试卷" + paperList.size() + "套");
			titleImage.setImageResource(DrawableRes.qbank_topzt);
			titleLayout
					.setBackgroundColor(getResources().getColor(ColorRes.Lightblue));
		} else if (menuType == 2) {
			titleBarText.setText("已完成");
			titleText.setText("已完成试卷" + paperList.size() + "套");
			titleImage.setImageResource(DrawableRes.qbank_jxtb);
			titleLayout.setBackgroundColor(getResources().getColor(
					ColorRes.qbank_greeen));
		} else if (menuType == 3) {
			titleBarText.setText("做错的");
			int wrongTitle = 0;
			int moreWrongTitle = 0;
			// Each entry holds its two counters as strings, which are summed; entries {3,1} and
			// {2,0} give 5 wrong questions, 1 of them wrong several times. A missing or
			// non-numeric value makes Integer.parseInt throw NumberFormatException.
			for (int i = 0; i < wrongList.size(); i++) {
				Map<String, String> wrong = (Map<String, String>) wrongList.get(i);
				wrongTitle += Integer.parseInt(wrong.get("wrongTitlecount"));
				moreWrongTitle += Integer.parseInt(wrong.get("mostwrongtitlecount"));
			}
			titleText.setText("错题共" + wrongTitle + "道，多次错题" + moreWrongTitle + "道");
			titleImage.setImageResource(DrawableRes.qbank_tkmisdake);
			titleLayout
					.setBackgroundColor(getResources().getColor(ColorRes.text_red));
		} else if (menuType == 4) {
			titleBarText.setText("收藏的");
			int collectCount = 0;
			if (!(collectList == null)) {
				collectCount = collectList.size();
			}
			titleText.setText("收藏试题" + collectCount + "道");
			titleImage.setImageResource(DrawableRes.qbank_jxsc);
			titleLayout
					.setBackgroundColor(getResources().getColor(ColorRes.Lightblue));
		}
		// Only the "app_ssx" app type restyles the title bar and its bottom line.
		if (AppConfigManager.getInstance(MyQuestionActivity.this).getConfig().getAppType()
				.equals("app_ssx")) {
			View line = findViewById(IdRes.title_bar_bot_line);
			QbankViewUtils.applyTitleStyle(line, titleBarText);
		}

		popupView = LayoutInflater.from(this).inflate(LayoutRes.qbank_popwindow,
				null);
		// Width is a quarter of the screen width, and height is that width halved then tripled
		// with integer division, so a 1080-pixel-wide screen gives 270 by 405; the final true
		// makes the popup focusable.
		popupWindow = new PopupWindow(popupView, DensityUtils.getScreenWidth(this) / 4,
				DensityUtils.getScreenWidth(this) / 4 / 2 * 3, true);
		// A non-null background lets the popup close on a touch outside it or on the back key.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		finishButton = (Button) popupView.findViewById(IdRes.finish);
		noFinishButton = (Button) popupView.findViewById(IdRes.nofinish);
		wrongButton = (Button) popupView.findViewById(IdRes.wrong);
		collectionButton = (Button) popupView.findViewById(IdRes.collection);
		finishButton.setOnClickListener(clickListener);
		noFinishButton.setOnClickListener(clickListener);
		wrongButton.setOnClickListener(clickListener);
		collectionButton.setOnClickListener(clickListener);
		dialog = new LoadingDialog(this, QbankStyles.dialog);
		Window window = dialog.getWindow();
		WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
		layoutParams.x = 0;
		// The y offset is 220 minus half the screen height; a screenHeight of 1920 gives -740.
		layoutParams.y = 220 - screenHeight / 2;
		window.setAttributes(layoutParams);
		dialog.setCanceledOnTouchOutside(true);
	}

	/**
	 * Also creates paperLoader, which onCreate uses for types 3 and 4 right after this call, so
	 * this must run first.
	 */
	private void initViews() {
		menuButton = (ImageView) findViewById(IdRes.my_menu);
		progressBar = (ProgressBar) findViewById(IdRes.progressBarRef);
		logoProgress = (DuiaLogoProgress) findViewById(IdRes.DuiaprogressBarRef);

		backButton = (ImageView) findViewById(IdRes.bar_back);
		titleText = (TextView) findViewById(IdRes.title);
		headLayout = (RelativeLayout) findViewById(IdRes.layout_main_head);
		titleBarText = (TextView) findViewById(IdRes.bar_title);
		titleLayout = (RelativeLayout) findViewById(IdRes.title_linearlayout);
		titleImage = (ImageView) findViewById(IdRes.title_image);
		paperLoader = new QBankApiClient();
		paperListView = (ListView) findViewById(IdRes.papers_list);

		menuButton.setOnClickListener(clickListener);
		backButton.setOnClickListener(clickListener);
	}

	/**
	 * Hides the logo progress view, then installs the adapter and item-click listener for
	 * menuType. Types 2, 3 and 4 set their own listener and return early. Only type 1 with data,
	 * or a value outside 1 to 4, reaches the default listener at the end.
	 */
	final void setupListAdapter() {
		logoProgress.setVisibility(View.GONE);
		if (menuType == 1) {
			// With no paper maps, type 1 returns before setting any adapter or listener, so the
			// list keeps whatever it already held.
			if (paperMaps == null || paperMaps.size() == 0) {
				return;
			}
			UnfinishedPaperAdapter adapter = new UnfinishedPaperAdapter(MyQuestionActivity.this,
					paperList, paperMaps);
			paperListView.setAdapter(adapter);
		} else if (menuType == 2) {
			finishedAdapter = new FinishedPaperAdapter(MyQuestionActivity.this, paperList,
					paperMaps);
			paperListView.setAdapter(finishedAdapter);
			paperListView.setOnItemClickListener(new FinishedItemClickListener(
					MyQuestionActivity.this));
			return;
		} else if (menuType == 3) {
			wrongAdapter = new WrongAdapter(MyQuestionActivity.this,
					wrongList);
			paperListView.setAdapter(wrongAdapter);
			paperListView.setOnItemClickListener(new WrongItemClickListener(
					MyQuestionActivity.this));
			return;
		} else if (menuType == 4) {
			// collectList must really be an ArrayList, or this cast throws ClassCastException.
			collectAdapter = new CollectAdapter(MyQuestionActivity.this,
					(ArrayList<UserTitleCollect>) collectList);
			paperListView.setAdapter(collectAdapter);
			paperListView.setOnItemClickListener(new CollectItemClickListener(
					MyQuestionActivity.this));
			return;
		}
		paperListView.setOnItemClickListener(new DefaultItemClickListener(MyQuestionActivity.this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutRes.qbank_activity_my_menu);
		Intent intent = getIntent();
		menuType = intent.getIntExtra("my_menu_type", 1);
		subjectName = intent.getStringExtra("kemu_name");
		subjectId = intent.getIntExtra("kemu", 1);
		// user must be non-null for types 3 and 4 here, and for every type in onStart, because
		// those paths call user.getId().
		user = AppEnv.getUser();
		hasStarted = false;
		isNotFinished = true;

		initViews();

		try {
			if (menuType == 1) {
				isNotFinished = true;
				List<UserPaperAnswer> list = new UserPaperAnswerDao()
						.selectAllUserAnswerList();
				// When local answer rows exist, the request passes the value from
				// getmaxtUserPaper(); otherwise it passes 0.
				if (list != null && list.size() > 0) {
					QBankApiClient loader = new QBankApiClient();
					loader.loadUserPapers(AppEnv.getAppCode(),
							new UserPaperDao().getmaxtUserPaper(), loadCallback,
							true);
				} else {
					QBankApiClient loader = new QBankApiClient();
					loader.loadUserPapers(AppEnv.getAppCode(), 0, loadCallback, true);

				}
			} else if (menuType == 2) {
				isNotFinished = false;
				List<UserPaperAnswer> list = new UserPaperAnswerDao()
						.selectAllUserAnswerList();
				if (list != null && list.size() > 0) {
					QBankApiClient loader = new QBankApiClient();
					loader.loadUserPapers(AppEnv.getAppCode(),
							new UserPaperDao().getmaxtUserPaper(), loadCallback,
							true);
				} else {
					QBankApiClient loader = new QBankApiClient();
					loader.loadUserPapers(AppEnv.getAppCode(), 0, loadCallback, true);

				}

			} else if (menuType == 3) {
				// Wrong and collected lists send the largest id stored locally in their table,
				// together with the user id.
				int id = new UserTitleWrongDao().getMaxUserTitleWrong();
				paperLoader.loadWrongTitles(user.getId(), loadCallback, id);
			} else if (menuType == 4) {

				long id = new UserTitleCollectDao().getMaxDataCollectId();
				paperLoader.loadCollectTitles(user.getId(), id, loadCallback);
			}
		} catch (Exception e) {
			LogUtil.log(e.getMessage());
			logoProgress.setVisibility(View.GONE);
			Toast.makeText(this, "加载失败", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Umeng pairs onPageStart and onPageEnd by page name, so both use the same string.
		MobclickAgent.onPageEnd("MyQuestionActivity");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("MyQuestionActivity");
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Only starts that come after the activity was stopped reach this block, where each type
		// calls its own refresh method with the user id and subjectId.
		if (hasStarted) {
			if (menuType == 1) {
				paperLoader.refreshUnfinishedPapers(user.getId(), subjectId, loadCallback, this);
			} else if (menuType == 2) {
				paperLoader.refreshFinishedPapers(user.getId(), subjectId, loadCallback, this);
			} else if (menuType == 3) {
				paperLoader.refreshWrongTitles(user.getId(), subjectId, loadCallback, this);
			} else if (menuType == 4) {
				paperLoader.refreshCollectTitles(user.getId(), subjectId, loadCallback, this);
			}
			setupHeaderAndPopup();
		}
		hasStarted = true;
	}
}
