/*
 * Runs one practice paper. It builds the ordered question list from the local database, resumes
 * the user's unfinished attempt or creates a new attempt, and shows one question per ViewPager
 * page through fragments. It also offers a collect toggle and an answer-card popup, and on
 * submission grades the saved answers, records wrong titles and stores score and time on the
 * attempt. The init hooks share state: initOpration relies on paperId and the DAOs set in
 * initResources, and on the views found in initView. titlesList, userPaper, userPaperId,
 * isAllRight and currentPosition are shared by loading, navigation, the card and grading.
 */
package com.evdanix.qbank.question_bank.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdanix.qbank.question_bank.DrawableRes;
import com.evdanix.qbank.question_bank.IdRes;
import com.evdanix.qbank.question_bank.LayoutRes;
import com.evdanix.qbank.question_bank.QBankStringRes;
import com.evdanix.qbank.question_bank.bean.Childs;
import com.evdanix.qbank.question_bank.bean.Item;
import com.evdanix.qbank.question_bank.bean.ItemConfig;
import com.evdanix.qbank.question_bank.bean.Paper;
import com.evdanix.qbank.question_bank.bean.Titles;
import com.evdanix.qbank.question_bank.bean.UserPaper;
import com.evdanix.qbank.question_bank.bean.UserPaperAnswer;
import com.evdanix.qbank.question_bank.bean.UserPaperAnswerItem;
import com.evdanix.qbank.question_bank.bean.UserTitleCollect;
import com.evdanix.qbank.question_bank.bean.UserTitleWrong;
import com.evdanix.qbank.question_bank.app.AppEnv;
import com.evdanix.qbank.question_bank.constant.QBankApiClient;
import com.evdanix.qbank.question_bank.constant.QBankTypeCodes;
import com.evdanix.qbank.question_bank.db.ChildsDao;
import com.evdanix.qbank.question_bank.db.DB;
import com.evdanix.qbank.question_bank.db.ItemDao;
import com.evdanix.qbank.question_bank.db.TitlesDao;
import com.evdanix.qbank.question_bank.db.UserPaperAnswerDao;
import com.evdanix.qbank.question_bank.db.UserPaperAnswerItemDao;
import com.evdanix.qbank.question_bank.db.UserPaperDao;
import com.evdanix.qbank.question_bank.db.UserTitleCollectDao;
import com.evdanix.qbank.question_bank.db.UserTitleWrongDao;
import com.evdanix.qbank.question_bank.fragment.QBankAnswerFragment;
import com.evdanix.qbank.question_bank.ui.format.AppConfigManager;
import com.evdanix.qbank.question_bank.ui.format.QbankViewUtils;
import com.evdanix.qbank.question_bank.ui.dialog.AppActivityManager;
import com.evdanix.library.duia_utils.DensityUtils;
import com.evdanix.qbank.question_bank.util.LogUtil;
import com.evdanix.qbank.question_bank.util.NetworkUtil;
import com.evdanix.qbank.question_bank.util.NetworkUtil;
import com.evdanix.qbank.question_bank.util.SpUtil;
import com.evdanix.qbank.question_bank.util.ToastUtil;
import com.evdanix.qbank.question_bank.view.GridViewForScrollView;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.db.table.DbModel;
import com.lidroid.xutils.exception.DbException;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Overrides the BaseActivity hooks setContentLayout, initResources, initView and initOpration, and
 * keeps the paper's questions, the current attempt and all popups as activity fields.
 */
public class QBankAnswerActivity extends BaseActivity {
	private Button button1;
	/*------------------答题界面-----------------*/
	private ImageView barBack;
	private TextView barTitle;
	TextView barRight;
	ViewPager answerVp;
	
	/**
	 * Bottom bar for previous, collect, card and next. These get the shared click listener only
	 * when initOpration finds local questions.
	 */
	LinearLayout qbankAnswerUpLayout,qbankAnswerCallectLayout,qbankAnswerCardLayout,qbankAnswerNextLayout;
	ImageView qbankAnswerUpIm,collectImgv,qbankAnswerCardIm,qbankAnswerNextIm;
	public PopupWindow answerCardPop;
	/*------------------答题界面end-----------------*/
	
	/*------------------答题卡界面---------------*/
	private ListView qbankAnswerCardSingleSeleGv;
	private TextView qbankAnswerCardSingleSeleTv;
	private TextView qbankAnswerCardMoreSeleTv;
	private TextView qbankAnswerCardPanduanTv;
	private GridViewForScrollView qbankAnswerCardMoreSeleGv;
	private TextView qbankAnswerCardSubmitIv;
	private ImageView qbankAnswerCardCloseLayout;
	private GridViewForScrollView qbankAnswerCardPanduanGv;

	private Resources resources;
	private View answerCardPopView;
	View nodata;
	private View mRootView;
	/*------------------答题卡界面end---------------*/
	
	ArrayList< Map> listmap   ;//生成动态数组，并且转载数据
	boolean misScrolled;//判断ViewPager是否滑动
	/*----------------单选多选判断题-------------*/
	private List<UserPaperAnswer> titlesesDuoXuan,titlesesDanXuan,titlesesPanDuan;
	/**
	 * The attempt record for this paper and user. initAFmByDb loads or creates it,
	 * panFenAndUpdateDB fills in the results, and sumbitPaper uploads it.
	 */
	private UserPaper userPaper;
	List<Titles> titlesDuoXuan,titlesDanXuan,titlesPanDuan;
	private Intent intent;
	Context context;
	public int isUpOrDown = 0;
	/**
	 * Taken from the "paper_id" intent extra in initResources, with 0 when the extra is absent.
	 */
	int paperId=0;
	/**
	 * Id of the current attempt. A new attempt takes one below the smallest id the DAO reports: a
	 * minimum of -3 gives -4, and a minimum of 5 gives 4.
	 */
	int userPaperId=0;
	private Paper paper=null;
	private ItemDao itemDao;
	

	private UserPaperAnswerItemDao userPaperAnswerItemDao;
	/**
	 * Questions in pager order: page i shows titlesList.get(i). fenlei rebuilds it, and onDestroy
	 * clears it.
	 */
	List<Titles> titlesList=new ArrayList<Titles>();
	
	private List<ItemConfig> itemConfigs=null; 
	private AnswerPagerAdapter myAnswerPagerAdapter=null;
	/**
	 * Starts at -1 and is reset to -1 in onDestroy. tellFmDwonTitle does nothing while it is
	 * negative.
	 */
	int currentPosition=-1;  
	private int viewpaerItem=0;
	private UserPaperDao userPaperDao=null;
	private ChildsDao chaptsDao = null;
	/**
	 * Keyed by question id, not by page index, so lookups go through
	 * titlesList.get(currentPosition).getId().
	 */
	Map<Integer,QBankAnswerFragment> frags = new HashMap<Integer, QBankAnswerFragment>();
	private int currentTitleId = 0;
	private PopupWindow popConfirm = null;

	private TitlesDao titlesDao;
	private UserPaperAnswerDao userPaperAnswerDao;

	private UserTitleWrongDao userTitleWrongDao;
	/**
	 * Starts true and is set false by any wrong answer, by a missing matching answer, or by an
	 * attempt with no saved answers. It is then handed to the report screen on offline submit.
	 */
	boolean isAllRight=true;

	Handler handler = new AnswerHandler(QBankAnswerActivity.this);
	/**
	 * 提交答案回调
	 */
	Handler handler1 = new SubmitHandler(QBankAnswerActivity.this);
	/**
	 * Receives the replies of loadUserPaperAnswers and syncTitles started in this activity.
	 */
	Handler serverHandler = new ServerResponseHandler(QBankAnswerActivity.this);
	/**
	 * One listener shared by the bar buttons, the answer-card buttons and the submit-confirm
	 * buttons.
	 */
	View.OnClickListener onClickListener = new AnswerClickListener(QBankAnswerActivity.this);
	AdapterView.OnItemClickListener onItemClickListener = new AnswerItemClickListener(QBankAnswerActivity.this);
	

	/**
	 * 从本地数据库加载试卷和题目
	 * @return 本地没有可用的试卷或题目时返回true
	 */
	private boolean initAFmByDb() {
		try {
			// findFirst yields null when no paper with this id is stored locally. The question
			// list is still built from paperId below.
			paper=DB.getDB(context).findFirst(Selector.from(Paper.class).where("id", "=", paperId));
			// The first-practice flag is recorded only when the configured app code is "app_ssx".
			if(paper!=null&&AppConfigManager.getInstance(QBankAnswerActivity.this).getConfig().getAppCode().equals("app_ssx")){
				//记录已参加过该科目的练习
				saveTakePartStatus(paper);
			}
			fenlei();

			itemConfigs=DB.getDB(context).findAll(Selector.from(ItemConfig.class));
		} catch (DbException e) {
			e.printStackTrace();
		}
		// Sets the collect icon for the first question. It has no effect when the list is empty.
		showCurrentTitleColInfo(0);
		// An attempt is resumed or created only when both the paper and at least one question
		// exist locally. Otherwise the method returns true and initOpration falls back to a
		// network sync.
		if(paper!=null&&titlesList!=null&&titlesList.size()!=0){
			userPaper = userPaperDao.selectUserAnswerByPIdUidNotEndStatus(paperId, AppEnv.getUserId());
			if(userPaper!=null){
				userPaperId = userPaper.getId();
				// The unfinished attempt is marked status 1 and saved, then read back so userPaper
				// holds the stored row.
				userPaper.setStatus(1);
				userPaperDao.saveorUpdateUserPaper(userPaper);
				userPaper = userPaperDao.selectUserAnswerByPIdUidNotEndStatus(paperId, AppEnv.getUserId());
				try {
					DB.getDB(AppEnv.getContext()).findAll(Selector.from(UserPaperAnswer.class)
							.where("userPaperId", "=", userPaper.getId()));
				} catch (DbException e) {
					e.printStackTrace();
				}
			}else{
				//没有未完成的作答记录,新建一份
				int minId = userPaperDao.selectUserAnswerOrderByMin()-1;
				// The maximum score is the sum of the scores of the questions in titlesList.
				double allScore = 0;
				for(int i=0;i<titlesList.size();i++){
					allScore+=titlesList.get(i).getScore();
				}
				String sbjName;
				try {
					Childs childs = DB.getDB(context).findFirst(Selector.from(Childs.class)
							.where("id", "=", paper.getSubjectCode()));
					// The subject name falls back to "" when the lookup fails or finds no row.
					sbjName = childs!=null?childs.getDicName():"";
				} catch (DbException e) {
					e.printStackTrace();
					sbjName = "";
				}
				int allTitleNum = new TitlesDao().FilterTitlesAll(paperId, titlesList);
				userPaper = new UserPaper(
						minId, 
						paper.getSkuCode(), 
						sbjName, 
						paper.getSubjectCode(), 
						paperId, 
						AppEnv.getUserId(), 
						System.currentTimeMillis(), 
						0L, 
						0, 
						allScore, 
						allTitleNum, 
						0.0, 
						0, 
						1, 
						0);
				userPaperId = minId;
				userPaperDao.saveUserPaper(userPaper);
			}
			// Fetches this attempt's answers from the server. The reply arrives on serverHandler.
			new QBankApiClient().loadUserPaperAnswers(userPaperId, paperId, serverHandler);
			// The adapter gets the same titlesList instance, so page indexes and list indexes stay
			// aligned.
			myAnswerPagerAdapter = new AnswerPagerAdapter(this, getSupportFragmentManager(), titlesList, paperId, userPaperId);
			answerVp.setAdapter(myAnswerPagerAdapter);
			answerVp.setOnPageChangeListener(new AnswerPageChangeListener(this));
			return false;
		}
		return true;
	}
	
	/**
	 * 保存已参加练习的状态
	 * @param paper
	 */
	private void saveTakePartStatus(Paper paper){
		// Subject codes 1, 2 and 3 each map to their own first-practice preference flag, which is
		// written false once. Other codes change nothing.
		if(this.paper.getSubjectCode()==1){//会计基础
			if(SpUtil.getBoolean(QBankAnswerActivity.this,"is_firstPractice_kjjc",true)){
				SpUtil.putBoolean(QBankAnswerActivity.this, "is_firstPractice_kjjc", false);
			}
		}else if(paper.getSubjectCode()==2){
			if(SpUtil.getBoolean(QBankAnswerActivity.this,"is_firstPractice_cjfg",true)){
				SpUtil.putBoolean(QBankAnswerActivity.this, "is_firstPractice_cjfg", false);
			}
		}else if(paper.getSubjectCode()==3){
			if(SpUtil.getBoolean(QBankAnswerActivity.this,"is_firstPractice_kjdsh",true)){
				SpUtil.putBoolean(QBankAnswerActivity.this, "is_firstPractice_kjdsh",false);
			}
		}
	}
	
	final void initAnswerCardPop() {
		try{
		   View answerview = getWindow().getDecorView();
		   // The order of the next three calls matters. initAWPOpration uses the DAOs created by
		   // initAWPResources and the views found by initAWPView.
		   answerCardPopView = LayoutInflater.from(context).inflate(LayoutRes.qbank_activity_answer_card,null);
		   initAWPResources();
		   initAWPView();
		   initAWPOpration();
		   
		   // The popup is screen-sized and focusable. With a background drawable and
		   // outside-touchable set, it reacts to touches outside its content.
		   answerCardPop=new PopupWindow(answerCardPopView,  DensityUtils.getScreenWidth(context), DensityUtils.getScreenHeight(context),true);  
		   answerCardPop.setBackgroundDrawable(new BitmapDrawable());
		   answerCardPop.setFocusable(true);  
		   answerCardPop.setOutsideTouchable(true);  
		   // On tablets the content is inset by 120 pixels at the top and 80 at the bottom.
		   if(DensityUtils.isPad(context)){
		    RelativeLayout.LayoutParams params=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			answerCardPopView.setPadding(0, 120, 0, 80);
		   }
		   answerCardPop.showAtLocation(answerview, Gravity.NO_GRAVITY, 0, 0);	  
		   MobclickAgent.onEvent(this, "card");
	
		}catch(Exception e){
			LogUtil.log("initAnswerCardPop==="+e.getMessage());
		}
	}

	private void initAWPOpration() {
		qbankAnswerCardCloseLayout.setOnClickListener(onClickListener);
		qbankAnswerCardSubmitIv.setOnClickListener(onClickListener);

			// Reloads this attempt's saved answers each time the card opens.
			titlesesDanXuan = userPaperAnswerDao.selectUserAnswer(userPaperId);

            // The adapter receives the type groups from fenlei and userPaper.getId(), so userPaper
            // must already be set by initAFmByDb when the card opens.
            SingleSeleAdapter adapter = new SingleSeleAdapter(this, context,
						listmap,userPaper.getId(),paperId);
				qbankAnswerCardSingleSeleGv.setAdapter(adapter);
			qbankAnswerCardSingleSeleGv.setOnItemClickListener(new AnswerCardItemClickListener(this));
	}

	
	private void initAWPResources() {
		userPaperAnswerDao = new UserPaperAnswerDao();
		titlesDao = new TitlesDao();
	}

	private void initAWPView() {
		qbankAnswerCardCloseLayout = (ImageView) answerCardPopView.findViewById(IdRes.qbank_answer_card_close_layout);
		qbankAnswerCardSingleSeleGv = (ListView) answerCardPopView.findViewById(IdRes.qbank_answer_card_single_sele_gv);
		qbankAnswerCardSubmitIv = (TextView)answerCardPopView.findViewById(IdRes.qbank_answer_card_submit_iv);

	}
	
	final void showCurrentTitleColInfo(int _current){
		if(titlesList!=null&&titlesList.size()>0){
			// _current must be a valid index into titlesList. The v1 icon means collected and v2
			// means not collected.
			Titles title = titlesList.get(_current);
			//是否显示收藏按钮
			boolean result= UserTitleCollectDao.getInstance().isCollect(title.getId(),AppEnv.getUserId());
			if(result){
				collectImgv.setImageResource(DrawableRes.qbank_answer_callect_v1);
			}else{
				collectImgv.setImageResource(DrawableRes.qbank_answer_callect_v2);
			}
		}
	}
	//收藏
	final void dealCollect(List<Titles> list){
		if(answerVp!=null){
			// The pager's current page is used as an index into list, so callers must pass a list
			// in pager order.
			int position = answerVp.getCurrentItem();
			if(list!=null&&list.size()>0){
				Titles title = list.get(position);
				if(title!=null){
					boolean result = UserTitleCollectDao.getInstance().isCollect(title.getId(),AppEnv.getUserId());//是否已经收藏
					UserTitleCollect userCollect = null;
					if(paper!=null){
						String sbjName = chaptsDao.getSbjNameBySbjId(paper.getSubjectCode());
						userCollect = new UserTitleCollect(
								paper.getSkuCode(), 
								sbjName, 
								paper.getSubjectCode(), 
								paperId, 
								AppEnv.getUserId(), 
								title.getId(), 
								title.getTypeCode(), 
								System.currentTimeMillis());
					}
					// Cancelling updates the icon only when the DAO reports success. After
					// collecting, any follow-up is left to CollectCallback.
					if(result){//已经收藏,取消收藏
						boolean res = UserTitleCollectDao.getInstance().cancelCollect(QBankAnswerActivity.this, title.getId(),AppEnv.getUserId());
						if(res){
							ToastUtil.show(QBankAnswerActivity.this, QBankStringRes.cancel_collect_sucess);
							collectImgv.setImageResource(DrawableRes.qbank_answer_callect_v2);
						}
					}else{//没有收藏,去收藏
						UserTitleCollectDao.getInstance().collectTitle(QBankAnswerActivity.this, userCollect, new CollectCallback(this));
					}
				}
			}
		}
	}
	final void openSubmitAnswerPop(){
		View view = LayoutInflater.from(context).inflate(LayoutRes.qbank_answer_submit_pop,null);
		TextView titleTv   = (TextView) view.findViewById(IdRes.pop_title_tv);
		TextView titleBTv   = (TextView) view.findViewById(IdRes.pop_title_tv_below);
		TextView confirmTv = (TextView) view.findViewById(IdRes.pop_confirm_tv);
		TextView concelTv  = (TextView) view.findViewById(IdRes.pop_concel_tv);
		int answerCount = 0;
		if(titlesList!=null&&titlesList.size()>0){
			for(int i = 0,count = titlesList.size() ; i < count ;i++){
				String ans = titlesList.get(i).getAnswer();
				if(!TextUtils.isEmpty(ans)){
					answerCount++;
				}
			}
		}
		// The message depends on saved answers compared with questions. For 10 questions and 7
		// saved answers it warns that not all are answered. With 10 saved it asks once and hides
		// the second line. With more saved answers than questions it keeps the layout's own text.
		List<UserPaperAnswer> titleses = new UserPaperAnswerDao().selectUserAnswer(userPaperId);
		if(titleses.size()<titlesList.size()){//小于题目总数
			titleTv.setText("童鞋，你的题还没有全部答完，");
			titleBTv.setText("确定要交卷吗？");
		}else if(titleses.size()==titlesList.size()){//等于题目总数
			titleTv.setText("亲，确定交卷吗？");
			titleBTv.setVisibility(View.GONE);
		}

		confirmTv.setOnClickListener(onClickListener);
		concelTv.setOnClickListener(onClickListener);
		// A full-window popup anchored on the decor view. Its confirm and cancel taps go to the
		// shared click listener.
		popConfirm = new PopupWindow(view,LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		popConfirm.showAtLocation(mRootView, Gravity.NO_GRAVITY, 0, 0);
		MobclickAgent.onEvent(this, "submit");//统计页面点击

	}
	//提交
	final void sumbitPaper(){
		// When online, the attempt is uploaded and the result goes to handler1. When offline, the
		// other activities are finished and the report opens at once with the current isAllRight.
		if(NetworkUtil.isNetworkConnected(QBankAnswerActivity.this)){
			new QBankApiClient().submitUserPaper(handler1, userPaper);
		}else{
			AppActivityManager.finishOthers();
			AnswerReportActivity.start(QBankAnswerActivity.this, paperId, isAllRight);
			finish();
		}
	}
	//判断并更新题目的对错以及得分
	final String panFenAndUpdateDB(){
		// Grades every saved answer of this attempt and totals the right count and score for the
		// attempt record.
		List<UserPaperAnswer> list = userPaperAnswerDao.selectUserAnswer(userPaperId);
		int totalRight = 0;
		double totalScore = 0;
		if(list!=null&&list.size()>0){
			String sbjName = chaptsDao.getSbjNameBySbjId(paper.getSubjectCode());
			for(UserPaperAnswer up:list){
				// Single choice, multiple choice, true/false and fill-in answers are graded by
				// text. Both sides are trimmed and then compared exactly and case-sensitively, so
				// "AB" and "BA" do not match.
				if(up.getTitleType() ==QBankTypeCodes.SINGLE_SELECT||
						up.getTitleType() ==QBankTypeCodes.MULTI_SELECT||
						up.getTitleType() ==QBankTypeCodes.TRUE_FALSE||
						up.getTitleType() ==QBankTypeCodes.BLANK_FILL){//单选多选判断填空
				int currentTitleId = up.getTitleId();
				Titles title = titlesDao.getTitlesByTitleId(currentTitleId);
				
				if(title!=null){
				if(up.getTitleType() ==QBankTypeCodes.SINGLE_SELECT||
					up.getTitleType() ==QBankTypeCodes.MULTI_SELECT||
					up.getTitleType() ==QBankTypeCodes.TRUE_FALSE||
					up.getTitleType() ==QBankTypeCodes.BLANK_FILL){
					String userAnswer = up.getAnswer();
					String correctAnswer = title.getAnswer().trim();
					// A question whose stored correct answer is empty is neither graded nor saved
					// here.
					if(!TextUtils.isEmpty(correctAnswer)){
						String tempUserAnswer = userAnswer.trim();
						if(tempUserAnswer.equals(correctAnswer)){//答对了
							up.setIsRight(1);
							totalScore+=title.getScore();
							totalRight++;
							up.setGetScore(title.getScore());
						}else{
							isAllRight=false;
							up.setIsRight(0);
							up.setGetScore(0.0);
							// A wrong answer that is empty is deleted instead of being saved as a
							// wrong title. The following saveOrUpdate is skipped for it.
							if(up.getAnswer().equals("")||up.getAnswer()==null){
								UserPaperAnswerDao userPaperAnswerDao =new UserPaperAnswerDao();
								userPaperAnswerDao.deleteUPAbyId(up.getId());
							}else{
							// Each wrong-title record takes an id one below the current smallest,
							// in the same way as new attempts.
							int minId = userTitleWrongDao.minUserTitleWrongId();
							UserTitleWrong userTitleWrong = new UserTitleWrong(
									minId-1, 
									paper.getSkuCode(), 
									sbjName, 
									paper.getSubjectCode(), 
									paperId, 
									AppEnv.getUserId(), 
									up.getTitleId(), 
									up.getTitleType(), 
									System.currentTimeMillis(), 
									up.getAnswer(), 
									1);
							userTitleWrongDao.saveWrongTitle(userTitleWrong);
							}
						}
						if(!TextUtils.isEmpty(up.getAnswer())){
							userPaperAnswerDao.saveOrUpdateUserPaperAnswer(up);
						}
						}
					}
				}
				}else if(up.getTitleType() ==QBankTypeCodes.MULTI_ITEM){//多事件，算分
					int currentTitleId = up.getTitleId();
					Titles title = titlesDao.getTitlesByTitleId(currentTitleId);
					List<Item> items = itemDao.getItemsByTitlesId(title.getId());
					List<UserPaperAnswerItem> useritems = userPaperAnswerItemDao.getUPAIByAnswerId(up.getId());
					// When the user saved no items for the question, nothing is recorded for it.
					if(useritems!=null&&useritems.size()>0){
						if(items!=null&&items.size()>0){
							// A different number of user items than stored items counts as wrong
							// without comparing contents.
							if(useritems.size()!=items.size()){
								isAllRight=false;
								up.setIsRight(0);
								up.setGetScore(0.0);
								int minId = userTitleWrongDao.minUserTitleWrongId();
								UserTitleWrong userTitleWrong = new UserTitleWrong(
										minId-1, 
										paper.getSkuCode(), 
										sbjName, 
										paper.getSubjectCode(), 
										paperId, 
										AppEnv.getUserId(), 
										up.getTitleId(), 
										up.getTitleType(), 
										System.currentTimeMillis(), 
										up.getAnswer(), 
										1);
								userTitleWrongDao.saveWrongTitle(userTitleWrong);
							}else{
								// Items are compared pairwise by index, so both lists must come
								// back in the same order. With 3 items and 2 matches, count is 2
								// and the question is wrong. Only a correct result is written back
								// with saveOrUpdateUserPaperAnswer.
								int count=0;
								for(int i=0;i<items.size();i++){
									if(items.get(i).getAnswer().equals(useritems.get(i).getAnswer())){
										count++;
									}
								}
								if(count==items.size()){
									totalScore+=title.getScore();
									totalRight++;
									up.setIsRight(1);
									up.setGetScore(title.getScore());
									userPaperAnswerDao.saveOrUpdateUserPaperAnswer(up);
								}else{
									up.setIsRight(0);
									up.setGetScore(0.0);
									isAllRight=false;
									int minId = userTitleWrongDao.minUserTitleWrongId();
									UserTitleWrong userTitleWrong = new UserTitleWrong(
											minId-1, 
											paper.getSkuCode(), 
											sbjName, 
											paper.getSubjectCode(), 
											paperId, 
											AppEnv.getUserId(), 
											up.getTitleId(), 
											up.getTitleType(), 
											System.currentTimeMillis(), 
											up.getAnswer(), 
											1);
									userTitleWrongDao.saveWrongTitle(userTitleWrong);
								}
							}
						}
					}
				}else if(up.getTitleType() ==QBankTypeCodes.MATCHING){//连线题
					int currentTitleId = up.getTitleId();
					Titles title = titlesDao.getTitlesByTitleId(currentTitleId);
					List<Item> items = itemDao.getItemsByTitlesId(title.getId());
					List<UserPaperAnswerItem> useritems = userPaperAnswerItemDao.getUPAIByAnswerId(up.getId());
					if(useritems!=null&&useritems.size()>0&&items!=null&&items.size()>0){
						// Each correct line earns an equal share of the question score. A score of
						// 6 over 4 items gives 1.5 per line.
						double score_item = (double)title.getScore()/(double)(items.size());
						double totalScore_item = 0;
						//算分
						for (Item _astI : items) {
							for (UserPaperAnswerItem _unitS : useritems) {
								// A user line earns the share only when its direction equals the
								// item's loan type, the item name contains the user's subject
								// name, and the amount equals the price exactly.
								if(_astI.getLoanType().equals(_unitS.getDirection())&&_astI.getItemName().contains(_unitS.getSubjectName())){//正确
										if (_unitS.getMoney() == _astI.getPrice()) {
											_unitS.setGetScore(score_item);
											totalScore_item += score_item;
											userPaperAnswerItemDao.saveOrUpdateUPAT(_unitS);
										}
								}
							}

						}
						// Full marks need the summed shares to equal the title score, within half a
						// share for rounding. A partly correct answer records a wrong title, although
						// the item scores above are already saved.
						if(Math.abs(title.getScore()-totalScore_item)<=score_item/2){
							totalScore+=title.getScore();
							totalRight++;
							up.setIsRight(1);
							up.setGetScore(title.getScore());
							userPaperAnswerDao.saveOrUpdateUserPaperAnswer(up);
						}else{
							isAllRight=false;
							int minId = userTitleWrongDao.minUserTitleWrongId();
							UserTitleWrong userTitleWrong = new UserTitleWrong(
									minId-1, 
									paper.getSkuCode(), 
									sbjName, 
									paper.getSubjectCode(), 
									paperId, 
									AppEnv.getUserId(), 
									up.getTitleId(), 
									up.getTitleType(), 
									System.currentTimeMillis(), 
									up.getAnswer(), 
									1);
							userTitleWrongDao.saveWrongTitle(userTitleWrong);
						}
					}
					// A null item list counts as wrong. An empty list is neither graded nor
					// recorded.
					if(useritems==null){
						isAllRight=false;
						int minId = userTitleWrongDao.minUserTitleWrongId();
						UserTitleWrong userTitleWrong = new UserTitleWrong(
								minId-1, 
								paper.getSkuCode(), 
								sbjName, 
								paper.getSubjectCode(), 
								paperId, 
								AppEnv.getUserId(), 
								up.getTitleId(), 
								up.getTitleType(), 
								System.currentTimeMillis(), 
								up.getAnswer(), 
								1);
						userTitleWrongDao.saveWrongTitle(userTitleWrong);
					}
				}
			}
		}else{
			// An attempt with no saved answers cannot be all right.
			isAllRight=false;
		}
				if(userPaper != null){
					// The maximum score is recomputed from every question the DAO returns for the
					// paper, not only from titlesList.
					List<Titles> allTatles	= new TitlesDao().getTitlesAll(userPaper.getPaperId());
					Double getTotalScore=0.0;
					for(int i=0 ;i<allTatles.size();i++){
				    	 getTotalScore+=allTatles.get(i).getScore();
				    }
					userPaper.setAllScore(getTotalScore);
					userPaper.setGetScore(totalScore);
					userPaper.setEndTime(System.currentTimeMillis());
					// Elapsed seconds since the attempt began, capped at 6000. An attempt begun
					// two hours ago gives 7200, which is stored as 6000.
					int useTime = (int) ((System.currentTimeMillis() - userPaper.getBeginTime())/1000);
					if(useTime > 60*100){
						useTime = 60*100;//超过100分钟按照100分钟保存
					}
					userPaper.setUseTime(useTime);
					userPaper.setStatus(QBankTypeCodes.COMPLETED);
					userPaper.setRightTitlesNumber(totalRight);
					// The question count is filled in when the stored attempt lacks it.
					if(userPaper.getAllTitlesNumber() == null || userPaper.getAllTitlesNumber() == 0){
						TitlesDao t_dao = new TitlesDao();
						int allTilteNum = t_dao.FilterTitlesAll(paperId,allTatles);
						userPaper.setAllTitlesNumber(allTilteNum);
					}
					// The percentage uses integer division before the conversion to double. For 7
					// right out of 9, 700/9 gives 77, stored as 77.0.
					userPaper.setGetPreScore(totalRight*100/userPaper.getAllTitlesNumber()+0.0);
					userPaperDao.saveorUpdateUserPaper(userPaper);
			}
		// The same string is returned whatever the grading outcome.
		return "sucess";
				}   
			
			 

	//关闭确认提交试卷的pop
	final void closePopConfirm(){
		// Does nothing when the confirm popup was never opened or is already closed.
		if(popConfirm!=null&&popConfirm.isShowing()){
			popConfirm.dismiss();
		}
	}

	@Override
	public void initOpration() {
		barBack.setOnClickListener(onClickListener);
		// A true result means there is no local paper or question to show yet.
		boolean needLoad = initAFmByDb();
		if (paper != null && paper.getPaperName() != null) {
			barTitle.setText(paper.getPaperName().trim());
		}
		if(titlesList!=null&&titlesList.size()>0){
			// The counter starts at the first question.
			barRight.setText("1" + "/" + titlesList.size());
			UserPaperAnswerDao userPaperAnswerDao;
			userPaperAnswerDao = new UserPaperAnswerDao();
			// Resumes at the first question without a usable saved answer. For example, if
			// questions 0 and 1 have answers and question 2 has no record, the pager opens on page
			// 2.
			for (int i = 0; i < titlesList.size(); i++) {
				UserPaperAnswer usp = userPaperAnswerDao
						.selectUserSCPAnswerByQuestionId(userPaperId,
								titlesList.get(i).getId());
				if (usp == null) {

					viewpaerItem = i;// 记录位置，点击前移跳转
					answerVp.setCurrentItem(viewpaerItem);
					break;
				} else {
					// 无答案
					if (usp.getAnswer().equals("")) {
						if (titlesList.get(i).getTypeCode() == 6) {// 多事件
							List<UserPaperAnswerItem> list_item = userPaperAnswerItemDao
									.getUPAIByAnswerId(usp.getId());
							if (list_item == null || list_item.size() == 0) {
								viewpaerItem = i;// 记录位置，点击前移跳转
								answerVp.setCurrentItem(viewpaerItem);
								break;

							} else {

								if (list_item.get(0).getAnswer().equals("")) {
									viewpaerItem = i;// 记录位置，点击前移跳转
									answerVp.setCurrentItem(viewpaerItem);
									break;
								}
							}
						} else if (titlesList.get(i).getTypeCode() == 8) {// 连线
							List<UserPaperAnswerItem> list_item = userPaperAnswerItemDao
									.getUPAIByAnswerId(usp.getId());
							if (list_item == null || list_item.size() == 0) {
								viewpaerItem = i;// 记录位置，点击前移跳转
								answerVp.setCurrentItem(viewpaerItem);
								break;
							} else {
								if (list_item.get(0).getMoney()==(0.0)) {
									viewpaerItem = i;// 记录位置，点击前移跳转
									answerVp.setCurrentItem(viewpaerItem);
									break;
								}
							}
						} else {
							viewpaerItem = i;// 记录位置，点击前移跳转
							answerVp.setCurrentItem(viewpaerItem);
							break;
						}
					}
				}
				// 都已作答时停在最后一道题
				if ((i + 1) == titlesList.size()) {
					answerVp.setCurrentItem(i);
				}
			}

		}

		// Without local data, questions are requested from the server with a progress dialog when
		// online. When offline, a toast is shown, and the no-data bar also appears while the list
		// is empty.
		if (needLoad){
			if(NetworkUtil.isNetworkAvailable(this)){
				//本地没有题目网络加载
					QBankApiClient client = new QBankApiClient();
					client.syncTitles(AppEnv.getUserId(), paperId, serverHandler);
					showProgressDialog();
			}else{
				ToastUtil.show(QBankAnswerActivity.this, "当前没有网络");
				if(titlesList==null||titlesList.size()==0){
					nodata.setVisibility(View.VISIBLE);
				}
			}
		}else{
			// Navigation works only when local questions were found. Questions are still synced in
			// the background.
			qbankAnswerUpLayout.setOnClickListener(onClickListener);
			qbankAnswerCallectLayout.setOnClickListener(onClickListener);
			qbankAnswerCardLayout.setOnClickListener(onClickListener);
			qbankAnswerNextLayout.setOnClickListener(onClickListener);
			QBankApiClient client = new QBankApiClient();
			client.syncTitles(AppEnv.getUserId(), paperId, serverHandler);
		}
		
	}

	/**
	 * Rebuilds titlesList grouped by question type. Child questions are filed under their parent's
	 * type, and standalone questions under their own type, with the groups kept in the order they
	 * are first met.
	 */
	public void fenlei() {
		List<DbModel> list = null;
		listmap = new ArrayList<Map>();
		List<Titles> userTilesList = null;
		List<DbModel> list_parentIdISNULL = null;
		Titles answer = null;
		
		TitlesDao dao_Titles=new TitlesDao();
		// Each row carries a "parentId" value and a "count(parentId)" value read below.
		list=dao_Titles.getTitlesByType(paperId);
		if(list!=null){
			this.titlesList.clear();
			for (int j=0;j<list.size();j++){
				    DbModel dbModel=list.get(j);
					String parentId=dbModel.getString("parentId");
					String count=dbModel.getString("count(parentId)");
					 // A row with a parent adds that parent's children to the group of the
					 // parent's type code.
					 if(parentId!=null&&parentId!=""){
						 boolean ifisZif = true; 
						 userTilesList = dao_Titles.getTitlesByParentId(paperId,Integer.parseInt(parentId));	
						 answer = dao_Titles.getTitlesByTitleId(Integer.parseInt(parentId));
						 Integer typeCode = answer.getTypeCode();
						 Map map =new HashMap();
						 String m_title_idList ="";
						 String title_idList="";
						 for(int i=0;i<userTilesList.size();i++){
							 title_idList +=userTilesList.get(i).getId()+",";		
						 }
						 
						 // Ids are merged into an existing group of the same type by appending.
						 // Group "6" holding "21,22," plus children 30 and 31 becomes
						 // "21,22,30,31,".
						 for(int i=0;i<listmap.size();i++){
							 if((typeCode+"").equals(listmap.get(i).get("typeCode"))){
								 m_title_idList = (String) listmap.get(i).get("title_idList");
								 title_idList = m_title_idList + title_idList ;
								 listmap.get(i).put("title_idList", title_idList);
								 ifisZif = false;
							 }
						 }
						 
						 if(ifisZif){
							 map.put("typeCode", typeCode+"");
							 map.put("title_idList", title_idList);
							 listmap.add(map);
						 }	 
					 }else{
						 // A row without a parent loads the standalone questions of each type code
						 // found for the paper.
						 list_parentIdISNULL = dao_Titles.getTitlesparentIdISNULL(paperId);
						 for (int k=0;k<list_parentIdISNULL.size();k++){
								DbModel typeModel=list_parentIdISNULL.get(k);
								String typeCode=typeModel.getString("typeCode");
								String typeCount=typeModel.getString("count(typeCode)");
								 try {
									userTilesList =DB.getDB(AppEnv.getContext()).findAll(Selector.from(Titles.class)
											 .where("paperId","=",paperId)
											 .and("parentId","=",null)
											 .and("typeCode","=",typeCode));
								} catch (DbException e) {
									e.printStackTrace();
									userTilesList = null;
								}
								 Map map =new HashMap();
								 String title_idList="";
								 for(int i=0;i<userTilesList.size();i++){
									 title_idList +=userTilesList.get(i).getId()+",";
								 }
								 // Types 4, 5, 11, 12 and 13 get no group, so their standalone
								 // questions never reach titlesList or the answer card.
								 if(!(typeCode.equals("4"))&&!(typeCode.equals("5"))&&!(typeCode.equals("11"))&&!(typeCode.equals("12"))&&!(typeCode.equals("13"))){
								 map.put("typeCode", typeCode);
								 map.put("title_idList", title_idList);
								 listmap.add(map);}
						 }
					 }
			}
			 //按照类型封装成一个list
			 for (int l=0;l<listmap.size();l++) {
					// Java's split drops the trailing empty piece, so "21,22," yields ids 21 and
					// 22, which are appended to titlesList in group order.
					String[] retultList = ((String) listmap.get(l).get("title_idList")).split(",");
					ArrayList<Titles> Templist =new ArrayList<Titles>();
					for (int m=0;m<retultList.length;m++){
							TitlesDao t_dao = new TitlesDao();
							Titles t_table=t_dao.getTitlesByTitleId(Integer.parseInt(retultList[m]));
							titlesList.add(t_table);
					}
					
				}	
		}
	}

	public int getIsUpOrDown() {
		return isUpOrDown;
	}

	public void setIsUpOrDown(int isUpOrDown) {
		this.isUpOrDown = isUpOrDown;
	}

	  public int getCurrentTitleId() {
		return currentTitleId;
	}

	public void setCurrentTitleId(int currentTitleId) {
		this.currentTitleId = currentTitleId;
	}

	  @Override
	  public void initResources() {
		// paperId and the DAOs created here are read by initOpration and by grading, so this must
		// run before them.
		MobclickAgent.onEvent(this, "zuoti");
		intent=getIntent();
		 paperId=intent.getIntExtra("paper_id",0);
		 context = QBankAnswerActivity.this;
		 this.userPaperDao = new UserPaperDao();
		 this.chaptsDao = new ChildsDao();
		this.userTitleWrongDao = new UserTitleWrongDao();
		this.itemDao = new ItemDao();
		this.userPaperAnswerItemDao = new UserPaperAnswerItemDao();
 		AppEnv.init(QBankAnswerActivity.this);
		// Resets the first-practice flag for subject 1 to true on every open. saveTakePartStatus
		// may set it false again for app_ssx.
		SpUtil.putBoolean(QBankAnswerActivity.this, "is_firstPractice_kjjc", true);

	  }

	  @Override
	  public void initView() {
			nodata=findViewById(IdRes.no_net_bar);
			button1=(Button) findViewById(IdRes.button1);
			button1.setOnClickListener(onClickListener);
			barBack=(ImageView) findViewById(IdRes.qbank_answer_bar_back);
			barTitle=(TextView) findViewById(IdRes.qbank_answer_bar_title);
			barRight=(TextView) findViewById(IdRes.qbank_answer_right_bar);
			answerVp=(ViewPager) findViewById(IdRes.qbank_answer_vp);
			qbankAnswerUpLayout=(LinearLayout) findViewById(IdRes.qbank_answer_up_layout);
			qbankAnswerCallectLayout=(LinearLayout) findViewById(IdRes.qbank_answer_callect_layout);
			qbankAnswerCardLayout=(LinearLayout) findViewById(IdRes.qbank_answer_card_layout);
			qbankAnswerNextLayout=(LinearLayout) findViewById(IdRes.qbank_answer_next_layout);
			// The ask-question button is always hidden on this screen.
			findViewById(IdRes.ibtn_question_ask).setVisibility(View.GONE);
			qbankAnswerUpIm=(ImageView) findViewById(IdRes.qbank_answer_up_im);
			collectImgv=(ImageView) findViewById(IdRes.qbank_answer_callect_im);
			qbankAnswerCardIm=(ImageView) findViewById(IdRes.qbank_answer_card_im);
			qbankAnswerNextIm=(ImageView) findViewById(IdRes.qbank_answer_next_im);
			// This is the window's decor view. It is
			// used only as the anchor token for popConfirm.
			mRootView = getWindow().getDecorView();
			/*ssx ui*/
			if(AppConfigManager.getInstance(this).getConfig().getAppCode().equals("app_ssx")){
				QbankViewUtils.applyTitleStyle(findViewById(IdRes.title_bar_bot_line),barTitle);
				barRight.setTextColor(Color.WHITE);
			}
}
	 @Override
	  protected void onResume() {
	   super.onResume();
	   MobclickAgent.onPageStart("QBankAnswerActivity");
	   MobclickAgent.onResume(this);
	  }
	  @Override
	  protected void onPause() {
	   super.onPause();
	   MobclickAgent.onPageEnd("QBankAnswerActivity");
	   MobclickAgent.onPause(this);
	  }
	  @Override
	  public void setContentLayout() {
	    setContentView(LayoutRes.qbank_activity_answer);
	  }

	  @Override
	  public void onBackPressed() {
		// The superclass handling runs before the popup check. An open answer card is dismissed;
		// otherwise the activity finishes and the current fragment is told to move down.
		super.onBackPressed();
		if(answerCardPop!=null&&answerCardPop.isShowing()){
			answerCardPop.dismiss();
		}else{
			QBankAnswerActivity.this.finish();
			tellFmDwonTitle();
		}
	  }

	  final void tellFmDwonTitle(){
		  // A position equal to the list size is pulled back to the last index before the fragment
		  // is looked up by question id.
		  if(frags!=null&&frags.size()>0&&currentPosition>=0){
			  if(currentPosition==titlesList.size()){
				  currentPosition = currentPosition - 1;
			  }
			  QBankAnswerFragment f = frags.get(titlesList.get(currentPosition).getId());
			  f.dwonTitle();
		  }
	  }

	  final void tellFmUpTitle(){
		  // Unlike tellFmDwonTitle, this does not check for a negative position, so
		  // currentPosition must already point at a page.
		  if(frags!=null&&frags.size()>0){
			  if(currentPosition==titlesList.size()){
				  currentPosition = currentPosition - 1;
			  }
			  QBankAnswerFragment f = frags.get(titlesList.get(currentPosition).getId());
			  f.upTitle();
		  }
	  }
	  @Override
	  protected void onDestroy() {
		super.onDestroy();
		  titlesList.clear();
		  List<Paper> tpaperModels = null;
			try {
				tpaperModels = DB.getDB(QBankAnswerActivity.this).findAll (Selector.from(Paper.class)
						.where("subjectCode", "=", 1).and(WhereBuilder.b("paperType","=",2)).orderBy("myid2"));
				
			} catch (DbException e) {
				e.printStackTrace();
			}
			// Resets page tracking so a later tellFmDwonTitle call does nothing.
			currentPosition = -1;

		}


}
