/*
 * Shows one paper's questions as swipeable pages built from the local database, and asks the
 * server for data when the paper or its questions are not stored locally. initOpration relies on
 * initResources having read the launch extras (paper id, comma-separated question ids, collect
 * flag) and on initView having bound the widgets, since it reads those fields directly. It calls
 * initAFmByDb, which clears the wrong-answer tables, loads the paper and questions and, on
 * success, installs the pager adapter and page listener. The boolean result picks the server path:
 * false wires the bottom bar and requests answers, true requests the paper's questions; both paths
 * sync the user's papers, with replies going to serverHandler. dealCollect and showCollectInfo
 * keep the collect icon matched to the per-user collect state.
 */
package com.evdanix.qbank.question_bank.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evdanix.qbank.question_bank.bean.ItemConfig;
import com.evdanix.qbank.question_bank.bean.Paper;
import com.evdanix.qbank.question_bank.bean.Titles;
import com.evdanix.qbank.question_bank.bean.UserPaper;
import com.evdanix.qbank.question_bank.bean.UserPaperAnswer;
import com.evdanix.qbank.question_bank.bean.UserTitleCollect;
import com.evdanix.qbank.question_bank.DrawableRes;
import com.evdanix.qbank.question_bank.ui.format.AppConfigManager;
import com.evdanix.qbank.question_bank.ui.format.QbankViewUtils;
import com.evdanix.qbank.question_bank.db.ChildsDao;
import com.evdanix.qbank.question_bank.db.DB;
import com.evdanix.qbank.question_bank.db.UserPaperAnswerDao;
import com.evdanix.qbank.question_bank.db.UserPaperDao;
import com.evdanix.qbank.question_bank.db.UserTitleCollectDao;
import com.evdanix.qbank.question_bank.db.Wrong_PaperAnswerDao;
import com.evdanix.qbank.question_bank.db.Wrong_PaperAnswerItemDao;
import com.evdanix.qbank.question_bank.IdRes;
import com.evdanix.qbank.question_bank.LayoutRes;
import com.evdanix.qbank.question_bank.fragment.QBankWrongQuesFragment;
import com.evdanix.qbank.question_bank.util.NetworkUtil;
import com.evdanix.qbank.question_bank.util.ToastUtil;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QuestionShowActivity extends BaseActivity {
	// UI references.
	ViewPager answerVp;
	@SuppressWarnings("unused")
	private ImageButton askBtn;
	private ImageView barBack;
	private TextView barTitle;
	@SuppressWarnings("unused") 
	private ImageButton qbank_bar_right2;
	TextView barRight;
	/**
	 * Kept from initResources; only the three extras read there are used.
	 */
	private Intent intent;
	/**
	 * Held per instance, so each screen keeps the flag from its own launch until its next
	 * initResources overwrites it.
	 */
	private boolean isCollectTitles = false;

	public int isUpOrDown = 0;
	
	/************************传递进来的值*************************/
	int paperId = 0;//界面所表示的试卷ID
	/**
	 * Comma-separated question ids from the "title_List" extra; initAFmByDb splits it and looks
	 * each id up.
	 */
	private String titleList = null;
	/**********************传递进来的值--end***********************/
	int userPaperId = 0;
	Paper paper = null;
	private UserPaper userPaper;
	ArrayList<Map> listmap;
	Map<Integer, QBankWrongQuesFragment> frags = new HashMap<>();
	
	/**
	 * Filled only when initAFmByDb finds both the paper and at least one question; otherwise it
	 * stays null.
	 */
	private List<ItemConfig>  itemConfigs = null;
	/**
	 * Built with this activity and given as the reply target to every QBankApiClient request
	 * started in initOpration.
	 */
	Handler serverHandler = new ServerHandler(this);
	
	/**********************View配置--start*****************/
	LinearLayout qbankAnswerUpLayout;
	LinearLayout qbankAnswerCallectLayout;
	LinearLayout qbankAnswerCardLayout;
	LinearLayout qbankAnswerNextLayout;
	ImageView qbankAnswerUpIm;
	ImageView qbankAnswerCallectIm;
	ImageView qbankAnswerCardIm;
	ImageView qbankAnswerNextIm;
	/**********************View配置--end*******************/
	int lastPostion;
	private AnswerPagerAdapter2 myAnswerPagerAdapter = null;
	/**
	 * -1 means no page has been selected yet; initAFmByDb adds 1 to it for the counter text.
	 */
	int currentPosition = -1;
	private ChildsDao chaptsDao = null;
	
	private int currentTitleId = 0;

	Handler handler = new MainHandler(this);
	View.OnClickListener onClickListener = new AnswerClickListener(this);
	Context context = null;
	private Resources resources = null;
	
	@Override
	protected void onPause() {
		super.onPause();
		// The page name must match the one passed to onPageStart in onResume for the analytics
		// agent to pair the two calls.
		MobclickAgent.onPageEnd("QuestionShowActivity");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("QuestionShowActivity");
		MobclickAgent.onResume(this);
	}

	@Override
	public void initResources() {
		intent = getIntent();
		paperId = intent.getIntExtra("paper_id", 0);
		titleList = intent.getStringExtra("title_List");
		// Defaults to false when the extra is absent; isIsCollectTitles exposes it to other
		// classes.
		isCollectTitles = intent.getBooleanExtra("isCollectTitles", false);
		this.context = this;
		this.resources = getResources();
		chaptsDao = new ChildsDao();
	}
	
	List<Titles> titleses = null;

	@Override
	public void initView() {
		// Only the widget lookups happen here; listeners on the bottom bar are attached later in
		// initOpration, and only when the local load succeeds.
		barBack = (ImageView) findViewById(IdRes.qbank_answer_bar_back);
		barTitle = (TextView) findViewById(IdRes.qbank_answer_bar_title);
		barRight = (TextView) findViewById(IdRes.qbank_answer_right_bar);
		
		answerVp = (ViewPager) findViewById(IdRes.qbank_answer_vp);
		qbankAnswerUpLayout = (LinearLayout) findViewById(IdRes.qbank_answer_up_layout);
		qbankAnswerCallectLayout = (LinearLayout) findViewById(IdRes.qbank_answer_callect_layout);
		qbankAnswerCardLayout= (LinearLayout) findViewById(IdRes.qbank_answer_card_layout);
		qbankAnswerNextLayout= (LinearLayout) findViewById(IdRes.qbank_answer_next_layout);
		// Up, card and next start hidden; only the collect layout stays visible at this point.
		qbankAnswerUpLayout.setVisibility(View.GONE);
		qbankAnswerCardLayout.setVisibility(View.GONE);
		qbankAnswerNextLayout.setVisibility(View.GONE);
		qbankAnswerUpIm = (ImageView) findViewById(IdRes.qbank_answer_up_im);
		qbankAnswerCallectIm = (ImageView) findViewById(IdRes.qbank_answer_callect_im);
		qbankAnswerCardIm = (ImageView) findViewById(IdRes.qbank_answer_card_im);
		qbankAnswerNextIm = (ImageView) findViewById(IdRes.qbank_answer_next_im);

		askBtn = (ImageButton) findViewById(IdRes.ibtn_question_ask);
		qbank_bar_right2 = (ImageButton) findViewById(IdRes.qbank_bar_right2);
		// Hidden here, yet a click listener is still attached below.
		qbank_bar_right2.setVisibility(View.GONE);
		qbank_bar_right2.setOnClickListener(new RightBarClickListener(this));
		//UI统一化
		if (AppConfigManager.getInstance(this).getConfig().getAppType().equals("app_ssx")) {
			// Only the "app_ssx" app type gets the shared title style applied to the bottom line
			// and the title text.
			QbankViewUtils.applyTitleStyle(findViewById(IdRes.title_bar_bot_line), barTitle);
		}
	}

	public boolean isIsCollectTitles() {
		return isCollectTitles;
	}

	private void initAWPResources() {
	}
 

	final boolean initAFmByDb() {
		// 清空错题记录
		Wrong_PaperAnswerDao wrongPaperAnswerDao = new Wrong_PaperAnswerDao();
		wrongPaperAnswerDao.deleteWrong_PaperAnswer();
		Wrong_PaperAnswerItemDao wrongPaperAnswerItemDao = new Wrong_PaperAnswerItemDao();
		wrongPaperAnswerItemDao.deleteAllWrong_PaperAnswerItems();

		try {

			paper = DB
					.getDB(context)
					.findFirst(
							Selector.from(Paper.class).where("id", "=", paperId));
			List<Titles> titlesTemp = new ArrayList<Titles>();
			// For "12,15,9" this gives three ids, and each one is a separate findFirst query on
			// Titles.
			String[] titleArray = titleList.split(",");
			for (int i = 0; i < titleArray.length; i++) {
				Titles title = DB.getDB(context).findFirst(
						Selector.from(Titles.class).where("id", "=",
								titleArray[i]));
				// Ids with no stored question are skipped, so a list of three ids can yield fewer
				// pages, or none at all.
				if (title != null) {
					titlesTemp.add(title);
				}
			}
			// titleses and the list handed to the page listener are the same list object.
			titleses = titlesTemp;

			// Only this branch installs the adapter and the page-change listener. On the true path
			// the progress dialog stays up while the download runs.
			if ((paper != null) && (null != titleses) && (titleses.size() != 0)) {
				// The dialog opened in initOpration is closed here only when local data is enough
				// to show pages.
				dismissProgressDialog();
				myAnswerPagerAdapter = new AnswerPagerAdapter2(this, getSupportFragmentManager(), titleses, paperId,
						userPaperId);
				answerVp.setAdapter(myAnswerPagerAdapter);
				answerVp.setOnPageChangeListener(new AnswerPageChangeListener2(this,titlesTemp));
				itemConfigs = DB.getDB(context).findAll(
						Selector.from(ItemConfig.class));
			} else {
				// true means the paper or its questions are missing locally, and it sends
				// initOpration down the server-download path.
				return true;
			}

		} catch (DbException e) {
			// A DbException is only logged, and control then continues to the lines below.
			e.printStackTrace();
		}
		if(null != titleses&&titleses.size()>0){
			// Sets the collect icon for the first page, because no page-change event fires for the
			// page shown at start.
			showCollectInfo(titleses.get(0));
		}
		// With currentPosition still -1 and three questions this yields "0/3"; initOpration then
		// overwrites it with "1/3".
		barRight.setText(currentPosition + 1 + "/"
				+ titleses.size());
		return false;
	}

	public void showVideoIcon(){
	}

	/**
	 * 展示收藏信息
	 */
	final void showCollectInfo(Titles titles){
		// The lookup is per question id and current user, so the icon shows v1 for collected and
		// v2 otherwise, matching what dealCollect sets after a cancel.
		if(UserTitleCollectDao.getInstance().isCollect(titles.getId(), com.evdanix.qbank.question_bank.app.AppEnv.getUserId())){
			qbankAnswerCallectIm.setImageResource(com.evdanix.qbank.question_bank.DrawableRes.qbank_answer_callect_v1);
		}else{
			qbankAnswerCallectIm.setImageResource(com.evdanix.qbank.question_bank.DrawableRes.qbank_answer_callect_v2);
		}
	}
	
	@Override
	public void initOpration() {
		
		showProgressDialog();
		
		boolean hasInitFailed = false;
		barBack.setOnClickListener(onClickListener);
		// Must run after barBack and the other views are bound in initView, and after
		// initResources has read the extras.
		hasInitFailed = initAFmByDb();
		
		if (null != paper) {
			// Set on both paths whenever the paper row exists, even when its questions do not.
			barTitle.setText(paper.getPaperName());

		}
		
		if ((null != titleses) && (titleses.size() > 0)) {
			barRight.setText("1/" + titleses.size()); 
		}
		
		if (hasInitFailed) {
			// Without a network both toasts are shown, the dialog is closed and the method
			// returns, so askBtn below gets no listener on this path.
			if(!NetworkUtil.isNetworkAvailable(this)){
				Toast.makeText(this,
						getString(com.evdanix.qbank.question_bank.QBankStringRes.connect_time_out), Toast.LENGTH_SHORT).show();
				Toast.makeText(this, "没有该试卷",
						Toast.LENGTH_SHORT).show();
				dismissProgressDialog();
				return;
			}
			// If answers for userPaperId are still stored locally, the sync starts from
			// getmaxtUserPaper() with false; otherwise it starts from 0 with true.
			List<UserPaperAnswer> userAnswerList = new UserPaperAnswerDao().selectUserAnswerList(userPaperId);
			if(null!=userAnswerList&&userAnswerList.size()>0){//说明有本地没有传上去的做题记录
				new com.evdanix.qbank.question_bank.constant.QBankApiClient().syncUserPapers(com.evdanix.qbank.question_bank.app.AppEnv.getUserId(),new UserPaperDao().getmaxtUserPaper(), serverHandler, false);
			}else{
				new com.evdanix.qbank.question_bank.constant.QBankApiClient().syncUserPapers(com.evdanix.qbank.question_bank.app.AppEnv.getUserId(), 0, serverHandler, true);
			}
			// Requests the questions for paperId; the reply goes to serverHandler, and the
			// progress dialog stays open meanwhile.
			new com.evdanix.qbank.question_bank.constant.QBankApiClient().syncTitles(com.evdanix.qbank.question_bank.app.AppEnv.getUserId(), paperId, serverHandler);
		}else{
			
			// The bottom-bar buttons respond only on this path, where the adapter has already been
			// installed.
			qbankAnswerUpLayout.setOnClickListener(onClickListener);
			qbankAnswerCallectLayout.setOnClickListener(onClickListener);
			qbankAnswerCardLayout.setOnClickListener(onClickListener);
			qbankAnswerNextLayout.setOnClickListener(onClickListener);
			// Asks the server for this paper's answers even though questions were found locally.
			new com.evdanix.qbank.question_bank.constant.QBankApiClient().requestPaperAndTitleAnswer(paperId,com.evdanix.qbank.question_bank.app.AppEnv.getUserId(), serverHandler, false);
			List<UserPaperAnswer> userAnswerList = new UserPaperAnswerDao().selectUserAnswerList(userPaperId);
			if(null!=userAnswerList&&userAnswerList.size()>0){
				new com.evdanix.qbank.question_bank.constant.QBankApiClient().syncUserPapers(com.evdanix.qbank.question_bank.app.AppEnv.getUserId(),new UserPaperDao().getmaxtUserPaper(), serverHandler, false);
			}else{
				new com.evdanix.qbank.question_bank.constant.QBankApiClient().syncUserPapers(com.evdanix.qbank.question_bank.app.AppEnv.getUserId(), 0, serverHandler, true);
			}
		}
		// Both the success path and the networked failure path reach this line.
		askBtn.setOnClickListener(onClickListener);
		
	}
	
	final void initAnswerCardPop(){}

	/**
	 * Toggles whether the given question is collected by the current user, calling the server and
	 * the local collect store.
	 */
	final void dealCollect(Titles title,Paper paper) {
		// Stays null when paper is null; the cancel and collect calls below still receive it.
		UserTitleCollect userTitleCollect = null;
		if(null!=title){
			
			if(null != paper){
				// The subject name is looked up from the paper's subject code and stored in the
				// collect record.
				String subjectName = chaptsDao
						.getSbjNameBySbjId(paper.getSubjectCode());
				// skuCode and subjectCode must hold integer text, or Integer.valueOf throws
				// NumberFormatException.
				userTitleCollect = new UserTitleCollect(
						Integer.valueOf(paper.getSkuCode()),
						subjectName,
						Integer.valueOf(paper.getSubjectCode()),
						paperId, 
						com.evdanix.qbank.question_bank.app.AppEnv.getUserId(), 
						title.getId(), 
						title.getTypeCode(),
						System.currentTimeMillis());
			}
			
			if(UserTitleCollectDao.getInstance().isCollect(title.getId(), com.evdanix.qbank.question_bank.app.AppEnv.getUserId())){
				// The server cancel uses a new Handler whose replies are not read; only the local
				// cancel result below decides the toast and icon.
				new com.evdanix.qbank.question_bank.constant.QBankApiClient().cancelCollect(userTitleCollect,new Handler());
				boolean result = UserTitleCollectDao.getInstance().cancelCollect(this,title.getId(), com.evdanix.qbank.question_bank.app.AppEnv.getUserId());
				if(result){
					ToastUtil.show(this, com.evdanix.qbank.question_bank.QBankStringRes.cancel_collect_sucess);
					qbankAnswerCallectIm.setImageResource(com.evdanix.qbank.question_bank.DrawableRes.qbank_answer_callect_v2);
				}
			}else{
				// The icon and message for a new collect are handled by CollectCallback2, not
				// here.
				UserTitleCollectDao.getInstance().collectTitle(this,userTitleCollect,new CollectCallback2(this));
			}
		}
	}
	
	private void tellFmUpTitle(){
		
	}
	
	final void tellFmDwonTitle(){
	}

	@Override
	public void setContentLayout() {
		// Called to inflate the layout that initView then searches for its widgets.
		this.setContentView(com.evdanix.qbank.question_bank.LayoutRes.qbank_activity_answer);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		//取消异步任务 
		new com.evdanix.qbank.question_bank.constant.QBankApiClient().cancelTasks(true);
		// Puts the page index back to the -1 "nothing selected" value.
		currentPosition = -1;
	}

}
