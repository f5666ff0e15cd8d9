/*
 * Renders the solution page for one exam question and hosts its analysis video and voice playback.
 * onCreate runs intResources first, which sets the context, the collect and wrong-book flags from
 * the host activity, and the DAOs. onCreateView then runs initSCPView to bind the views and picks
 * one init path by typeCode. Each init path loads the stored answer, writes the user's answer, the
 * correct answer, the knowledge points and the analysis into linear1, linear3 and linear2, and
 * collects the answer views in textViews so that isrightTitle can paint them all green or red. The
 * video runs through a background HandlerThread with PlayerEventHandler plus the UI and server
 * handlers, and the player callbacks land on this class.
 */
package com.evdanix.qbank.question_bank.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.PowerManager;
import android.os.Process;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.baidu.cyberplayer.core.BVideoView;
import com.baidu.cyberplayer.core.BVideoView.OnCompletionListener;
import com.baidu.cyberplayer.core.BVideoView.OnErrorListener;
import com.baidu.cyberplayer.core.BVideoView.OnInfoListener;
import com.baidu.cyberplayer.core.BVideoView.OnPlayingBufferCacheListener;
import com.baidu.cyberplayer.core.BVideoView.OnPreparedListener;
import com.evdanix.qbank.question_bank.ColorRes;
import com.evdanix.qbank.question_bank.DrawableRes;
import com.evdanix.qbank.question_bank.IdRes;
import com.evdanix.qbank.question_bank.LayoutRes;
import com.evdanix.qbank.question_bank.QBankStringRes;
import com.evdanix.qbank.question_bank.activity.QBankSolutionActivity;
import com.evdanix.qbank.question_bank.bean.Epds;
import com.evdanix.qbank.question_bank.bean.Eps;
import com.evdanix.qbank.question_bank.bean.FenLuItem;
import com.evdanix.qbank.question_bank.bean.Item;
import com.evdanix.qbank.question_bank.bean.Titles;
import com.evdanix.qbank.question_bank.bean.UserPaperAnswer;
import com.evdanix.qbank.question_bank.bean.UserPaperAnswerItem;
import com.evdanix.qbank.question_bank.constant.QBankTypeCodes;
import com.evdanix.qbank.question_bank.db.EpdsDao;
import com.evdanix.qbank.question_bank.db.EpsDao;
import com.evdanix.qbank.question_bank.db.ItemConfigDao;
import com.evdanix.qbank.question_bank.db.ItemDao;
import com.evdanix.qbank.question_bank.db.TitlesDao;
import com.evdanix.qbank.question_bank.db.TypeCodeUtil;
import com.evdanix.qbank.question_bank.db.UserPaperAnswerDao;
import com.evdanix.qbank.question_bank.db.UserPaperAnswerItemDao;
import com.evdanix.qbank.question_bank.ui.dialog.AppActivityManager;
import com.evdanix.qbank.question_bank.ui.format.MoneyFormat;
import com.evdanix.qbank.question_bank.url.PlayUrlBuilder;
import com.evdanix.qbank.question_bank.util.NetworkUtil;
import com.evdanix.qbank.question_bank.util.StringUtil;
import com.evdanix.qbank.question_bank.view.ListViewForScrollView;
import com.evdanix.library.duia_utils.DensityUtils;
import com.evdanix.tool_core.utils.HtmlUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;

/**
 * Implements the player listener interfaces so the BVideoView callbacks arrive here directly. The
 * question arguments live in plain fields, not a Bundle. The no-arg constructor therefore leaves
 * titles, typeCode and the ids at their defaults.
 */
public class QBankSolutionFragment extends Fragment implements OnCompletionListener, OnErrorListener, OnInfoListener,
		OnPlayingBufferCacheListener, OnPreparedListener {

	/**
	 * Tag for the wake lock that initData creates.
	 */
	private static final String POWER_LOCK = "VideoViewPlayingQBankActivity";

	/**
	 * Voice-analysis player shared by every instance. onDestroy stops it only if it is currently
	 * playing.
	 */
	static public MediaPlayer MEDIA;

	private View cailiao;
	private View castView;
	/**
	 * Its text is set to "true" when initCastPublisgOp loads the parent material into the WebView.
	 */
	private TextView Webview_Show;
	/**
	 * Together with rightanswer, this is appended to the colour list by dowrong and doright on
	 * each call.
	 */
	TextView myanswer;
	TextView rightanswer;
	/**
	 * Banner sentence; its text is chosen by dowrong, doright or nofinish, and image1 and
	 * tishikuang are styled alongside it.
	 */
	private TextView yuju;
	private ImageView image1;
	/**
	 * Voice icon whose frame animation midiaPlayerOpr starts and onDestroy stops.
	 */
	private ImageView seeSolutionNewImgAni;

	private TextView analyzeText;
	Button button_watch_jx;
	private TextView SCPtitle;

	private ListViewForScrollView SCPOptionsLV;

	/**
	 * Root view inflated in onCreateView; every view field is looked up from it in initSCPView.
	 */
	private View SCPView;
	private LinearLayout qbankAnswerCastDesLayout;
	private TextView qbankAnswerCastDesTitltTv;
	private WebView qbankAnswerCastDesWv;
	private LinearLayout qbankAnswerScoFmLayout;
	/**
	 * Analysis-video block; it is hidden in initSCPView and shown by ishavevid only when the title
	 * has a video URL.
	 */
	private LinearLayout video_jiexi;
	private LinearLayout tiankongWeb;
	/**
	 * Result banner whose background colour tells right, wrong or unanswered apart.
	 */
	private RelativeLayout tishikuang;
	private LinearLayout jiandati;

	/** 视屏解析 */
	private ImageView answer_selution_vidoe;
	/** 语音解析 */
	private RelativeLayout seeSolutionVoiceRl;
	/**
	 * Set by the argument constructor only.
	 */
	private int paperId;
	/**
	 * 用户试卷id
	 */
	private int userPaperId;

	private boolean flag = true;
	/**
	 * Read from the host activity in intResources. When true, the result rows are hidden, the
	 * watch button is shown, and the choice paths swap the loaded answer for a fresh
	 * UserPaperAnswer.
	 */
	private boolean isCollectTitle = false;
	/**
	 * Also read from the host activity. When true, each init path replaces the per-paper answer
	 * with the row from selectUserWrongQuestion for this title.
	 */
	boolean isisXiaomieWrong = false;

	/**
	 * Looper thread behind mEventHandler. initLast quits any previous one before creating a new
	 * one, and onDestroy quits it.
	 */
	private HandlerThread mHandlerThread;
	PlayerEventHandler mEventHandler;
	QBankSolutionActivity qBankSelutionActivity;
	private Resources resources;
	/**
	 * Placeholder subject used for the empty accounting entry that initFenLuOp creates when
	 * nothing was stored.
	 */
	String pleaseSeleSub = "请选择科目";
	Titles titles = null;
	UserPaperAnswer userPaperAnswer = new UserPaperAnswer();
	/**
	 * Per-blank or per-entry rows of the stored answer, loaded through getUPAIByAnswerId.
	 */
	private List<UserPaperAnswerItem> userPaperAnswerItems = null;
	private List<Item> items = null;
	private Titles parentTitles = null;
	AnswerSCPOptionAdapter answerSCPOptionAdapter = null;

	private TianKongAdapter tianKongAdapter = null; // 填空题的adapter

	private UserPaperAnswerDao userPaperAnswerDao = null;
	private UserPaperAnswerItemDao userPaperAnswerItemDao = null;
	private ItemDao itemDao = null;
	private TitlesDao titlesDao = null;
	private ItemConfigDao itemConfigDao = null;
	HashMap<Integer, String> tianKongEdMap = new HashMap<Integer, String>();
	String jianDaAnswer = "";
	// 会计分录科目金额
	HashMap<Integer, List<FenLuItem>> groupOrNum = new HashMap<Integer, List<FenLuItem>>();
	LayoutInflater inflater;
	RelativeLayout videoviewholder;
	LinearLayout mController;
	TextView mCurrPostion, mDuration;
	SeekBar mProgress;
	ImageButton mPlaybtn;
	ImageView conn_error_img;
	private ImageButton play_all_screen1;
	LinearLayout linear1, linear3;
	LinearLayout linear2;
	private LinearLayout linearLayout_answer;
	/**
	 * Every answer TextView built by an init path is added here, so one isrightTitle call can
	 * recolour the whole answer area.
	 */
	List<TextView> textViews = new ArrayList<TextView>();
	/**
	 * dowrong paints the background of each view in this list red.
	 */
	List<TextView> textViews2 = new ArrayList<TextView>();
	Context context;
	FenLuAdapter fenluAdapter;
	private PopupWindow loadingPop;
	AnimationDrawable anim;

	/**
	 * Forwards to the argument constructor, which copies typeCode out of titles.
	 */
	public static QBankSolutionFragment newInstance(int answerPosition, Titles titles, int paperId, int userPaperId,
			Handler prevHandler) {
		return new QBankSolutionFragment(prevHandler, answerPosition, titles, paperId, userPaperId);

	}

	private Handler prevHandler; // 上一页的handler
	private int answerPosition;
	/**
	 * Copied from titles at construction. It picks the init path in onCreateView and the layout
	 * choices in initSCPView.
	 */
	int typeCode;

	public QBankSolutionFragment() {
		super();
	}

	/**
	 * titles must be non-null here, because its type code is read at once.
	 */
	@SuppressLint("ValidFragment")
	public QBankSolutionFragment(Handler prevHandler, int answerPosition, Titles titles, int paperId, int userPaperId) {
		super();
		this.prevHandler = prevHandler;
		this.titles = titles;
		this.answerPosition = answerPosition;
		this.paperId = paperId;
		this.userPaperId = userPaperId;
		typeCode = titles.getTypeCode();
	}
	
	/**
	 * 答错时的界面
	 */
	private void dowrong(List<TextView> tvList){
		tvList.add(myanswer);
		tvList.add(rightanswer);
		for(TextView tv : tvList){
			tv.setTextColor(context.getResources().getColor(ColorRes.red));
		}
		if(textViews2!=null&&textViews2.size()>0){
			for(TextView tv : textViews2){
				tv.setBackgroundColor(context.getResources().getColor(ColorRes.red));
			}
		}
		if (!isCollectTitle) {
			yuju.setText("打败你的不是天真，是无鞋");
			image1.setImageResource(DrawableRes.qbank_tkmisdake);
			tishikuang.setBackgroundColor(context.getResources().getColor(ColorRes.red));
		}
	}
	/**
	 * 答对时的界面
	 */
	private void doright(List<TextView> tvList){
		// Same as dowrong but green, with the "right" banner and image. It does not touch
		// textViews2.
		tvList.add(myanswer);
		tvList.add(rightanswer);
		for(TextView tv : tvList){
			tv.setTextColor(context.getResources().getColor(ColorRes.qbank_greeen));
		}
		yuju.setText("学霸就是任性");
		image1.setImageResource(DrawableRes.qbank_jxtb);
		tishikuang.setBackgroundColor(context.getResources().getColor(ColorRes.qbank_greeen));
	}

	/**
	 * 拼接试题的考点名称
	 */
	private String getEps() {
		// Joins the names of the Epds under this title's Eps, each followed by a comma; for
		// example, names A and B give "A,B,". It returns an empty string when no Eps row exists or
		// it has no Epds, and callers then skip the knowledge-point block.
		Eps eps = new EpsDao().getEpsByTitleId(titles.getId());
		String names;
		if (eps != null) {
			List<Epds> epdsList = new EpdsDao().getEpds(eps.getEpId());
			names = "";
			for (int i = 0; i < epdsList.size(); i++) {
				names = names + epdsList.get(i).getName() + ",";
			}
		} else {
			names = "";
		}
		return names;
	}

	/**
	 * 未作答时的界面
	 */
	private void nofinish() {
		// Marks the question as unanswered: it hides the user-answer container and switches the
		// banner to the unanswered image and colour.
		myanswer.setText("你未答此题！");
		linear1.setVisibility(View.GONE);
		yuju.setText("做都没做，难道你只是个吃货");
		image1.setImageResource(DrawableRes.qbank_tkmore);
		tishikuang.setBackgroundColor(context.getResources().getColor(ColorRes.nofinish));
	}
	/**
	 * 显示正确答案、考点和解析
	 */
	public void rightanswer(String eps , List<TextView> tvList ) {
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// A 5px bottom gap below the knowledge-point heading and its sentence.
		params.setMargins(0, 0, 0, 5);
		TextView rightanswer_n = new TextView(context);
		rightanswer_n.setTextColor(getResources().getColor(
				ColorRes.text_default));
		rightanswer_n.setText( titles.getAnswer());
		rightanswer_n.setTextSize(14);
		rightanswer_n.setGravity(Gravity.CENTER_VERTICAL);
		if (typeCode == QBankTypeCodes.JUDGE) {
			if (titles.getAnswer().equals("正确")) {
				rightanswer_n.setText("A");
			} else {
				rightanswer_n.setText("B");
			}
		}
		linear3.addView(rightanswer_n);
		linear2.setVisibility(View.VISIBLE);
		if (StringUtil.isNotEmpty(eps)) {//考核考点
			TextView tv_intentSubject = new TextView(context);
			tv_intentSubject.setTextColor(getResources().getColor(
					ColorRes.text2));
			tv_intentSubject.setTextSize(16);
			tv_intentSubject.setText("考核考点");
			tv_intentSubject.setLayoutParams(params);
			TextView tv_kaohe = new TextView(context);
			tv_kaohe.setLayoutParams(params);
			tv_kaohe.setTextColor(getResources().getColor(
					ColorRes.text_default));
			tv_kaohe.setText("该题针对”" + eps + "“知识点进行考核");
			linear2.addView(tv_intentSubject);
			linear2.addView(tv_kaohe);
		}

		HtmlUtils htmlUtil = new HtmlUtils();
		// The regex matches the literal entity &nbsp;, which is stripped before Html.fromHtml
		// renders the analysis.
		String htmlStr = HtmlUtils.trimHtml(titles.getAnalyzeText()).replaceAll(
				"\\&nbsp;", "");
		TextView tvTitle = new TextView(context);
		tvTitle.setTextColor(getResources().getColor(ColorRes.text2));
		tvTitle.setTextSize(16);
		tvTitle.setText("解析");
		LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		p.setMargins(0, 16, 0, 0);
		tvTitle.setLayoutParams(p);
		TextView tvContent = new TextView(context);
		tvContent
				.setTextColor(getResources().getColor(ColorRes.text_default));
		tvContent.setText(Html.fromHtml(htmlStr));
		linear2.addView(tvTitle);
		linear2.addView(tvContent);
		tvList.add(rightanswer_n);
	}

	/**
	 * Handles uncertain multiple-choice questions the same way as initSCPOpration, except for the
	 * stem label (set by initCastPublisgOp) and the loading dialog, which is dismissed at the end.
	 * The adapter gets userPaperAnswer even when it is null, which is the case when no row exists.
	 */
	private void initBuDingXiangOp() {
		String eps = getEps();
		userPaperAnswer = userPaperAnswerDao
				.selectUserSCPAnswerByQuestionId(userPaperId, titles.getId());
		int order = -1;
		if (userPaperAnswer != null) {
			order = userPaperAnswer.getId();
		} else {
			order = userPaperAnswerDao.selectUserAnswerOrderByMin() - 1;
		}
		if (isCollectTitle) {
			userPaperAnswer = new UserPaperAnswer();
		} else {
			if (isisXiaomieWrong) {
				userPaperAnswer = userPaperAnswerDao
						.selectUserWrongQuestion(titles.getId());
			}
		}

		// The answer counts as given only when it is non-null and non-empty; otherwise the
		// unanswered banner is shown.
		if (userPaperAnswer != null && userPaperAnswer.getAnswer() != null
				&& !userPaperAnswer.getAnswer().equals("")) {
			TextView myanswer_n = new TextView(context);
			myanswer_n.setText(userPaperAnswer.getAnswer());
			linear1.addView(myanswer_n);
			textViews.add(myanswer_n);
		} else {
			nofinish();
		} // 正确答案
		// Called before isrightTitle so the correct-answer view is already in textViews when the
		// colours are applied.
		rightanswer(eps,textViews);
		if (userPaperAnswer != null && userPaperAnswer.getAnswer() != null
				&& !userPaperAnswer.getAnswer().equals("")) {
			// Skipped for unanswered questions, so the unanswered banner set by nofinish stays.
			isrightTitle(userPaperAnswer.getIsRight(), textViews);
		}
		answerSCPOptionAdapter = new AnswerSCPOptionAdapter(this, context,
				titles, userPaperAnswer);
		SCPOptionsLV.setAdapter(answerSCPOptionAdapter);
		AppActivityManager.dismissLoading();
	}

	/**
	 * Acts only for child questions, meaning a non-null parentId. It loads the parent's
	 * description into the material WebView, titles it with the parent's type name in 【】, and puts
	 * the given label before the stem. For example, "【单选题】" has 【 at index 0 and 】 at index 4, so
	 * the green span covers indices 0 to 5 (end exclusive).
	 */
	private void initCastPublisgOp(String string) {
		if (titles.getParentId() != null) {
			if (titles != null && titles.getPaperId() != 0) {
				this.parentTitles = titlesDao.getTitlByParentId(titles
						.getParentId());
				if (parentTitles != null) {
					String des = parentTitles.getDes();
					if (!TextUtils.isEmpty(des)) {
						cailiao.setVisibility(View.VISIBLE);
						Webview_Show.setText("true");
						WebSettings settings = qbankAnswerCastDesWv
								.getSettings();
						// JavaScript is enabled so the material HTML can run its scripts.
						settings.setJavaScriptEnabled(true);
						settings.setDefaultTextEncodingName("utf-8");
						// The HTML is loaded as data with no base URL, decoded as UTF-8.
						qbankAnswerCastDesWv.loadDataWithBaseURL(null, des,
								"text/html", "utf-8", null);
					} else {
						Log.e("webview数据没有", "");
					}

				}
				// The Integer parentId is unboxed here; its non-null check is done above.
				int parentId = titles.getParentId();
				if (parentId != 0) {
					Titles bark_Titles = titlesDao
							.getTitlesByTitleId(parentId);
					if (bark_Titles != null) {
						String typeByTypeCode = new TypeCodeUtil()
								.getTypeByTypeCode(bark_Titles.getTypeCode());
						// The heading is set only when the type code maps to a non-empty name.
						if (!TextUtils.isEmpty(typeByTypeCode)) {
							qbankAnswerCastDesTitltTv.setText("【" + typeByTypeCode
									+ "】");
						}
					}
				}
			}
			// Practice questions are skipped, because initShiCaoOp hides SCPtitle and shows their
			// stem in a WebView instead.
			if (!(typeCode == QBankTypeCodes.PRACTICE)
					&& !TextUtils.isEmpty(titles.getDes())) {
				String result = string + " "
						+ HtmlUtils.trimHtml(titles.getDes());
				SpannableStringBuilder style = new SpannableStringBuilder(
						result);



				// Every label that onCreateView passes contains both brackets, so both indexOf
				// calls find a position for the span.
				style.setSpan(
						new ForegroundColorSpan(context.getResources()
								.getColor(ColorRes.qbank_green1)), result
								.indexOf("【"), result.indexOf("】") + 1,
								Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				SCPtitle.setText(style);
			}
		}
	}
	/**
	 * Creates the wake lock once. onResume acquires it and onPause releases it. It then resets
	 * mVideoSource from an empty URI until setUrlPlay supplies the real one.
	 */
	private void initData() {
		PowerManager pm = (PowerManager) getActivity().getSystemService(
				Context.POWER_SERVICE);
		if (mWakeLock == null) {
			// FULL_WAKE_LOCK keeps the screen fully on during playback. ON_AFTER_RELEASE restarts
			// the screen-off timer when the lock is released.
			mWakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE,
					POWER_LOCK);
		}
		// An empty string has no scheme, so initPlayerUri takes the path branch.
		initPlayerUri("");
	}

	/**
	 * Shows an accounting-entry question. The stored entries are listed as text and grouped by
	 * titleOrder into groupOrNum for the entry adapter. The correct entries come from ItemDao,
	 * followed by the knowledge points and the analysis. The footer with add and remove actions is
	 * attached only in collect mode.
	 */
	private void initFenLuOp() {
		String eps = getEps();
		cailiao.setVisibility(View.VISIBLE);
		userPaperAnswer = userPaperAnswerDao
				.selectUserSCPAnswerByQuestionId(userPaperId, titles.getId());
		if (isisXiaomieWrong) {
			userPaperAnswer = userPaperAnswerDao.selectUserWrongQuestion(titles
					.getId());
		}
		List<Item> items = new ItemDao().getItemsByTitlesId(titles.getId());
		if (userPaperAnswer != null) {
			userPaperAnswerItems = userPaperAnswerItemDao
					.getUPAIByAnswerId(userPaperAnswer.getId());
		}
		// titleOrder is the group currently being filled; pos is the next 1-based position inside
		// that group.
		int titleOrder = 1, pos = 1;
		List<FenLuItem> list = new ArrayList<FenLuItem>();
		if (userPaperAnswerItems != null && userPaperAnswerItems.size() > 0) {
			for (int i = 0; i < userPaperAnswerItems.size(); i++) {
				UserPaperAnswerItem userPaperAnswerItem = userPaperAnswerItems
						.get(i);
				// An entry still equal to the blank template (placeholder subject, zero money,
				// debit) counts as unfilled and shows the unanswered banner. It is still grouped
				// below.
				if (userPaperAnswerItem.getSubjectName().equals("请选择科目")
						&& userPaperAnswerItem.getMoney() == 0
						&& userPaperAnswerItem.getDirection().equals("借")) {
					nofinish();
				} else {
					String string = "";
					string+= userPaperAnswerItem.getSubjectName();
					String answerText = userPaperAnswerItem.getDirection()
							+ " : " + string + "  "
							+ MoneyFormat.format(String.valueOf(userPaperAnswerItem.getMoney()));

					TextView textView = new TextView(context);
					textView.setText(answerText);
					textViews.add(textView);
					linear1.addView(textView);

				}
				// A higher titleOrder closes the current group under its old key and starts a new
				// list at position 1. For example, orders 1,1,2 give group 1 with positions 1 and
				// 2, and group 2 with position 1.
				if (userPaperAnswerItem.getTitleOrder() > titleOrder) {
					groupOrNum.put(titleOrder, list);
					list = new ArrayList<FenLuItem>();
					list.add(new FenLuItem(1, userPaperAnswerItem
							.getDirection(), userPaperAnswerItem
							.getSubjectName(),userPaperAnswerItem.getMoney()));
					titleOrder = userPaperAnswerItem.getTitleOrder();

					pos = 2;
				} else {
					list.add(new FenLuItem(pos, userPaperAnswerItem
							.getDirection(), userPaperAnswerItem
							.getSubjectName(), userPaperAnswerItem.getMoney()));
					pos++;
				}
				// The last row flushes the group still being filled.
				if (i == userPaperAnswerItems.size() - 1) {
					groupOrNum.put(titleOrder, list);
				}

			}
		} else {
			nofinish();
			// With no stored rows, one blank debit entry is placed under key 1 so the adapter has
			// a row to show.
			list.add(new FenLuItem(pos, "借",
					pleaseSeleSub, 0.0));
			groupOrNum.put(1, list);
		}
		analyzeText.setVisibility(View.GONE);
		for (int i = 0; i < items.size(); i++) {

			Item item = items.get(i);
			String itemText = "";
			// Each correct entry is shown as direction : account  price.
			itemText = item.getLoanType() + " : " + item.getItemName() + "  "
					+ item.getPrice();

			TextView rightanswer_n = new TextView(context);
			rightanswer_n.setText(itemText);
			textViews.add(rightanswer_n);
			rightanswer_n.setTextColor(getResources().getColor(
					ColorRes.text_default));
			linear3.addView(rightanswer_n);

		}
		/** 考核考点 */
		linear2.setVisibility(View.VISIBLE);
		if (StringUtil.isNotEmpty(eps)) {
			TextView tv_intentSubject = new TextView(context);
			tv_intentSubject.setTextColor(getResources().getColor(
					ColorRes.text_default));
			tv_intentSubject.setTextSize(16);
			tv_intentSubject.setText("考核考点：");
			TextView tv_kaohe = new TextView(context);
			tv_kaohe.setTextColor(getResources().getColor(
					ColorRes.text_default));
			tv_kaohe.setText("该题针对”" + eps + "“知识点进行考核");
			linear2.addView(tv_intentSubject);
			linear2.addView(tv_kaohe);
		}

		HtmlUtils htmlUtil = new HtmlUtils();
		String htmlStr = htmlUtil.trimHtml(titles.getAnalyzeText()).replaceAll(
				"\\&nbsp;", "");
		TextView tvTitle = new TextView(context);
		tvTitle.setTextColor(getResources().getColor(ColorRes.text_default));
		tvTitle.setTextSize(16);
		tvTitle.setText("解析：");
		LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		lParams.setMargins(0, 16, 0, 0);
		tvTitle.setLayoutParams(lParams);
		TextView tvContent = new TextView(context);
		tvContent
				.setTextColor(getResources().getColor(ColorRes.text_default));
		tvContent.setText(Html.fromHtml(htmlStr));
		linear2.addView(tvTitle);
		linear2.addView(tvContent);

		// Unlike the choice paths, an empty answer string still gets coloured here.
		if (userPaperAnswer != null && userPaperAnswer.getAnswer() != null) {
			isrightTitle(userPaperAnswer.getIsRight(),textViews);
		}

		// The footer is inflated each time but added to the list only in collect mode, where its
		// two buttons share onClickListener.
		View fenluFooterView = inflater.inflate(
				LayoutRes.qbank_answer_fenlu_lv_footer, null);
		if (isCollectTitle) { // 加载会计分录底部
			TextView addFenLuTv = (TextView) fenluFooterView
					.findViewById(IdRes.qbank_answer_fenlu_lv_add_fenlu);
			TextView subFenLuTv = (TextView) fenluFooterView
					.findViewById(IdRes.qbank_answer_fenlu_lv_sub_fenlu);
			addFenLuTv.setOnClickListener(onClickListener);
			subFenLuTv.setOnClickListener(onClickListener);
			SCPOptionsLV.addFooterView(fenluFooterView);
			SCPOptionsLV.setAdapter(fenluAdapter);
		}
		AppActivityManager.dismissLoading();
	}

	/** 简答题 */
	private void initJianDaOp() {
		String eps = getEps();
		String result = "【简答题】 " + HtmlUtils.trimHtml(titles.getDes());

		SpannableStringBuilder style = new SpannableStringBuilder(
				result);


		style.setSpan(new ForegroundColorSpan(context.getResources().getColor(
				ColorRes.qbank_green1)),
				result.indexOf("【"),
				result.indexOf("】") + 1,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		SCPtitle.setText(style);

		userPaperAnswer = userPaperAnswerDao
				.selectUserSCPAnswerByQuestionId(userPaperId, titles.getId());
		if (isisXiaomieWrong) {
			userPaperAnswer = userPaperAnswerDao.selectUserWrongQuestion(titles
					.getId());
		}
		final EditText et = new EditText(context);
		// If a row exists but its answer is empty, neither the saved answer nor the unanswered
		// banner is shown, and the edit box stays visible.
		if (userPaperAnswer != null) {
			if (!TextUtils.isEmpty(userPaperAnswer.getAnswer())) {
				tishikuang.setVisibility(View.GONE);
				et.setVisibility(View.GONE);
				/** 用户答案 */
				TextView myanswer_n = new TextView(context);
				myanswer_n
						.setTextColor(getResources().getColor(
								ColorRes.text_default));
				myanswer_n.setText(userPaperAnswer.getAnswer());
				linear1.addView(myanswer_n);
			}
		} else {
			nofinish();
		}

		et.setTextColor(getResources().getColor(ColorRes.text));
		et.setBackgroundColor(getResources().getColor(ColorRes.white1));

		SCPOptionsLV.setVisibility(View.GONE);
		jiandati.addView(et);
		et.addTextChangedListener(new AnswerTextWatcher(this));

		// isrightTitle is not called here, so short answers keep the default colours.
		rightanswer(eps,textViews);
	}

	/**
	 * Builds the background event thread before playback. Quitting any earlier thread stops
	 * repeated video toggles from leaving old loopers running. The handler must exist before
	 * playDefault, which posts EVENT_PLAY to it.
	 */
	private void initLast() {
		if (mHandlerThread != null) {
			mHandlerThread.quit();
		}
		mHandlerThread = new HandlerThread("event handler thread",
				Process.THREAD_PRIORITY_BACKGROUND);
		mHandlerThread.start();
		mEventHandler = new PlayerEventHandler(this,
				mHandlerThread.getLooper());
		playDefault();
	}

	/**
	 * A URI with a scheme, such as an http address, is kept whole. A schemeless string keeps only
	 * its path.
	 */
	private void initPlayerUri(String playUrl) {
		Uri uri = Uri.parse(playUrl);
		if (uri != null) {
			if (uri.getScheme() != null) {
				mVideoSource = uri.toString();
			} else {
				mVideoSource = uri.getPath();
			}
		}
	}

	/**
	 * Builds choice and judge questions: the user's answer row, the correct answer, colouring, the
	 * labelled stem, and an option adapter. In collect mode the options also get a click listener.
	 */
	private void initSCPOpration() { /** 加载单选 多选 判断题操作 */
		String eps = getEps();
		userPaperAnswer = userPaperAnswerDao
				.selectUserSCPAnswerByQuestionId(userPaperId, titles.getId());
		if (isCollectTitle) {
			userPaperAnswer = new UserPaperAnswer();
		} else {
			if (isisXiaomieWrong) {
				userPaperAnswer = userPaperAnswerDao
						.selectUserWrongQuestion(titles.getId());
			}
		}

		if (userPaperAnswer != null && userPaperAnswer.getAnswer() != null
				&& !userPaperAnswer.getAnswer().equals("")) {
			TextView myanswer_n = new TextView(context);
			// The trimmed text is what is shown, but the judge check below compares the untrimmed
			// answer with the "correct" word.
			myanswer_n.setText(userPaperAnswer.getAnswer().trim());
			myanswer_n.setTextSize(18);
			if (typeCode == QBankTypeCodes.JUDGE) {
				if (userPaperAnswer.getAnswer().equals("正确")) {
					myanswer_n.setText("A");
				} else {
					myanswer_n.setText("B");
				}
			}
			linear1.addView(myanswer_n);
			textViews.add(myanswer_n);

		} else {
			nofinish();
		}
		rightanswer(eps,textViews);
		if (userPaperAnswer != null && userPaperAnswer.getAnswer() != null
				&& !userPaperAnswer.getAnswer().equals("")) {
			isrightTitle(userPaperAnswer.getIsRight(),textViews);
		}

		// onCreateView calls this only for single, multiple and judge codes, so type always holds
		// both brackets the span needs.
		String type = "";
		if (typeCode == QBankTypeCodes.SINGLE_CHOICE) {
			type = "【单选题】 ";
		} else {
			if (typeCode == QBankTypeCodes.MULTI_CHOICE) {
				type = "【多选题】 ";
			} else {
				if (typeCode == QBankTypeCodes.JUDGE) {
					type = "【判断题】 ";
				}
			}
		}
		String result = type + " " + HtmlUtils.trimHtml(titles.getDes());
		SpannableStringBuilder style = new SpannableStringBuilder(
				result);


		style.setSpan(
				new ForegroundColorSpan(context.getResources().getColor(
						ColorRes.qbank_green1)), result.indexOf("【"), result
						.indexOf("】") + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


		SCPtitle.setText(style);
		SCPtitle.setBackgroundColor(getResources().getColor(ColorRes.white));

		answerSCPOptionAdapter = new AnswerSCPOptionAdapter(this, context,
				titles, userPaperAnswer);
		SCPOptionsLV.setAdapter(answerSCPOptionAdapter);

		if (isCollectTitle) { // 如果是收藏页面
			SCPOptionsLV.setOnItemClickListener(onItemClickListener);
		}
	}

	/**
	 * Builds the option texts for an options list. For the three choice types it takes items A to
	 * D and skips empty ones, so a question with C empty gives three entries. Judge gives the two
	 * localized correct and wrong strings, and any other type an empty list. The parameter shadows
	 * the titles field.
	 */
	final List<String> initSCPOptions(Titles titles) {
		int typeCode = titles.getTypeCode();
		List<String> options = new ArrayList<String>();
		if (typeCode == QBankTypeCodes.SINGLE_CHOICE
				|| typeCode == QBankTypeCodes.MULTI_CHOICE
				|| typeCode == QBankTypeCodes.UNCERTAIN_CHOICE) {
			String a = titles.getItemA();
			String b = titles.getItemB();
			String c = titles.getItemC();
			String d = titles.getItemD();

			if (!TextUtils.isEmpty(a)) {
				options.add(a);
			}
			if (!TextUtils.isEmpty(b)) {
				options.add(b);
			}
			if (!TextUtils.isEmpty(c)) {
				options.add(c);
			}
			if (!TextUtils.isEmpty(d)) {
				options.add(d);
			}
		} else if (typeCode == QBankTypeCodes.JUDGE) {
			options.add(getResources().getString(QBankStringRes.zhengQue));
			options.add(getResources().getString(QBankStringRes.cuoWu));
		}
		return options;
	}

	/**
	 * Binds every view from SCPView, so it must run before any init path. It hides the material
	 * and video blocks and attaches the shared view listener. For the four choice types, the
	 * user-answer and correct-answer rows are laid out side by side on a white background.
	 */
	private void initSCPView() { // 初始化界面控件
		SCPtitle = (TextView) SCPView.findViewById(IdRes.selution_fg_title_tv);
		SCPOptionsLV = (ListViewForScrollView) SCPView
				.findViewById(IdRes.selution_fg_options_lv);

		qbankAnswerCastDesLayout = (LinearLayout) SCPView
				.findViewById(IdRes.qbank_selution_cast_des_layout);
		qbankAnswerCastDesTitltTv = (TextView) SCPView
				.findViewById(IdRes.qbank_selution_cast_des_titlt_tv);
		qbankAnswerCastDesWv = (WebView) SCPView
				.findViewById(IdRes.qbank_selution_cast_des_wv);
		qbankAnswerScoFmLayout = (LinearLayout) SCPView
				.findViewById(IdRes.qbank_selution_sco_fm_layout);

		video_jiexi = (LinearLayout) SCPView.findViewById(IdRes.video_jiexi);
		tiankongWeb = (LinearLayout) SCPView.findViewById(IdRes.tiankongWeb);
		myanswer = (TextView) SCPView.findViewById(IdRes.myanswer);
		rightanswer = (TextView) SCPView.findViewById(IdRes.rightanswer);
		analyzeText = (TextView) SCPView.findViewById(IdRes.analyzeText);
		yuju = (TextView) SCPView.findViewById(IdRes.yuju);
		image1 = (ImageView) SCPView.findViewById(IdRes.image1);
		tishikuang = (RelativeLayout) SCPView.findViewById(IdRes.tishikuang);
		jiandati = (LinearLayout) SCPView.findViewById(IdRes.jiandati);
		seeSolutionNewImgAni = (ImageView) SCPView
				.findViewById(IdRes.see_solution_new_img_voice);
		answer_selution_vidoe = (ImageView) SCPView
				.findViewById(IdRes.answer_selution_vidoe);
		Webview_Show = (TextView) SCPView.findViewById(IdRes.Webview_Show);
		linear1 = (LinearLayout) SCPView.findViewById(IdRes.linear1);
		linear2 = (LinearLayout) SCPView.findViewById(IdRes.linear2);
		linear3 = (LinearLayout) SCPView.findViewById(IdRes.linear3);
		linearLayout_answer = (LinearLayout) SCPView
				.findViewById(IdRes.linearLayout_answer);
		cailiao = (View) SCPView.findViewById(IdRes.cailiao);
		seeSolutionVoiceRl = (RelativeLayout) SCPView
				.findViewById(IdRes.see_solution_voice_rl);
		button_watch_jx = (Button) SCPView.findViewById(IdRes.button_watch_jx);

		cailiao.setVisibility(View.GONE);
		button_watch_jx.setOnClickListener(listenter);
		seeSolutionVoiceRl.setOnClickListener(listenter);
		video_jiexi.setVisibility(View.GONE);

		if (typeCode == QBankTypeCodes.SINGLE_CHOICE
				|| typeCode == QBankTypeCodes.MULTI_CHOICE
				|| typeCode == QBankTypeCodes.JUDGE
				|| typeCode == QBankTypeCodes.UNCERTAIN_CHOICE) {
			linearLayout_answer.setOrientation(LinearLayout.HORIZONTAL);

			LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			linearParams.setMargins(0, 0, 0, 0);
			linear1.setPadding(8, 0, 0, 0);
			linear1.setLayoutParams(linearParams);
			linear1.setBackgroundColor(context.getResources().getColor(ColorRes.white1));
			LinearLayout.LayoutParams linearParams2 = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			linearParams.setMargins(0, 0, 0, 0);
			linear3.setPadding(8, 0, 0, 0);
			linear3.setLayoutParams(linearParams2);
			linear3.setBackgroundColor(context.getResources().getColor(ColorRes.white1));
		}
		play_all_screen1 = (ImageButton) SCPView
				.findViewById(IdRes.play_all_screen1);
		play_all_screen1.setOnClickListener(listenter);

		// Player and control-bar views; the player callbacks are wired later in initVideoView.
		mVV = (BVideoView) SCPView.findViewById(IdRes.video_view_bank);
		mCurrPostion = (TextView) SCPView.findViewById(IdRes.time_current1);
		mDuration = (TextView) SCPView.findViewById(IdRes.time_total1);
		mProgress = (SeekBar) SCPView.findViewById(IdRes.media_progress_bank);
		conn_error_img = (ImageView) SCPView
				.findViewById(IdRes.conn_error_img_bank);
		mController = (LinearLayout) SCPView
				.findViewById(IdRes.controlbar_bank);
		mPlaybtn = (ImageButton) SCPView.findViewById(IdRes.play_btn_bank);
		videoviewholder = (RelativeLayout) SCPView
				.findViewById(IdRes.videoviewholder_nbank);

		/** 答案界面视屏 */
		answer_selution_vidoe.setOnClickListener(listenter);
		videoviewholder.setOnClickListener(listenter);
		play_all_screen1.setVisibility(View.GONE);

		mVV.setOnClickListener(listenter);
	}

	/**
	 * For fill-in-blank and practice questions it adds a green heading, and practice also hides
	 * all answer and result sections. Every call hides SCPtitle and renders the raw stem HTML in a
	 * new WebView. For practice, the analysis text is shown as the answer when it is not empty.
	 */
	private void initShiCaoOp() {
		if (typeCode == QBankTypeCodes.FILL_BLANK
				|| typeCode == QBankTypeCodes.PRACTICE) {
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			layoutParams.setMargins(30, 20, 20, 5);
			tiankongWeb.setVisibility(View.VISIBLE);
			TextView tv = new TextView(context);
			tv.setText("填空题");
			if (typeCode == QBankTypeCodes.PRACTICE) {
				tv.setText("实操题");
				linear1.setVisibility(View.GONE);
				linear2.setVisibility(View.GONE);
				linear3.setVisibility(View.GONE);
				myanswer.setVisibility(View.GONE);
				rightanswer.setVisibility(View.GONE);
				tishikuang.setVisibility(View.GONE);
			}
			SCPOptionsLV.setVisibility(View.GONE);
			tv.setTextSize(16);

			tv.setLayoutParams(layoutParams);
			tv.setTextColor(context.getResources().getColor(
					ColorRes.qbank_green1));

			tiankongWeb.addView(tv);
		}

		SCPtitle.setVisibility(View.GONE);

		String title = titles.getDes();

		WebView wv = new WebView(context);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, DensityUtils.dip2px(
						context, 100));
		params.setMargins(0, 20, 0, 0);
		wv.setLayoutParams(params);
		tiankongWeb.addView(wv);
		WebSettings settings = wv.getSettings();

		settings.setJavaScriptEnabled(true);
		// 支持变焦
		settings.setSupportZoom(true);
		// 设置布局代码适应屏幕
		settings.setUseWideViewPort(true);
		// 设置编码
		settings.setDefaultTextEncodingName("utf-8");

		// SINGLE_COLUMN fits the content to the view width; together with wide viewport and zoom
		// it keeps long stems readable.
		settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		wv.loadDataWithBaseURL(null, title, "text/html", "utf-8", null);

		if (typeCode == QBankTypeCodes.PRACTICE) {
			SCPOptionsLV.setVisibility(View.GONE);
			TextView tvDaanjiexi = new TextView(context);
			tvDaanjiexi.setTextSize(16);
			LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			lParams.setMargins(40, 30, 40, 0);
			tvDaanjiexi.setLayoutParams(lParams);
			tvDaanjiexi.setGravity(Gravity.CENTER);

			String analyzeText = titles.getAnalyzeText();
			if (!TextUtils.isEmpty(analyzeText)) {
				tvDaanjiexi.setText(HtmlUtils.trimHtml("答案: \n   " + analyzeText));
				tvDaanjiexi.setGravity(Gravity.LEFT);
				qbankAnswerScoFmLayout.addView(tvDaanjiexi);
			}

		}
	}

	/**
	 * Shows a fill-in-blank question: each stored blank answer, the blank adapter, the correct
	 * answer of each item, the knowledge points and the analysis. Colouring is applied whenever an
	 * answer row exists.
	 */
	private void initTianKongOp() {
		String eps = getEps();
		items = itemDao.getItemsByTitlesId(titles.getId());
		userPaperAnswer = userPaperAnswerDao
				.selectUserSCPAnswerByQuestionId(userPaperId, titles.getId());
		if (isisXiaomieWrong) {
			userPaperAnswer = userPaperAnswerDao.selectUserWrongQuestion(titles
					.getId());
		}

		if (userPaperAnswer != null) {

			userPaperAnswerItems = userPaperAnswerItemDao
					.getUPAIByAnswerId(userPaperAnswer.getId());
			if (userPaperAnswerItems != null) {
				for (int i = 0; i < userPaperAnswerItems.size(); i++) {
					TextView myanswer_n = new TextView(context);
					myanswer_n.setText(userPaperAnswerItems.get(i).getAnswer()+"");
					textViews.add(myanswer_n);
					linear1.addView(myanswer_n);

				}
			}
		} else {
			nofinish();
		}
		if (isCollectTitle) {
			// In collect mode the adapter gets no stored answers, so the blanks start empty.
			userPaperAnswerItems = null;
		}
		tianKongAdapter = new TianKongAdapter(this, items, userPaperAnswerItems);
		SCPOptionsLV.setAdapter(tianKongAdapter);

		// 加载正确答案
		List<Item> rightAnswerItems = new ItemDao()
				.getItemsByTitlesId(titles.getId());
		for (int i = 0; i < rightAnswerItems.size(); i++) {
			Item item = rightAnswerItems.get(i);
			TextView rightanswer_n = new TextView(context);
			rightanswer_n.setText(rightAnswerItems.get(i).getAnswer());
			rightanswer_n.setTextColor(getResources().getColor(
					ColorRes.text_default));
			linear3.addView(rightanswer_n);
			textViews.add(rightanswer_n);
		}

		/** 考核考点 */
		linear2.setVisibility(View.VISIBLE);
		if (StringUtil.isNotEmpty(eps)) {
			TextView tv_intentSubject = new TextView(context);
			tv_intentSubject.setTextColor(getResources().getColor(
					ColorRes.text_default));
			tv_intentSubject.setTextSize(16);
			tv_intentSubject.setText("考核考点：");
			TextView tv_kaohe = new TextView(context);
			tv_kaohe.setTextColor(getResources().getColor(
					ColorRes.text_default));
			tv_kaohe.setText("该题针对”" + eps + "“知识点进行考核");
			linear2.addView(tv_intentSubject);
			linear2.addView(tv_kaohe);
		}

		HtmlUtils htmlUtil = new HtmlUtils();
		// The stripped analysis goes through removeNbsp before rendering.
		String htmlStr = StringUtil.removeNbsp(htmlUtil.trimHtml(titles.getAnalyzeText()));
		TextView tvTitle = new TextView(context);
		tvTitle.setTextColor(getResources().getColor(ColorRes.text_default));
		tvTitle.setTextSize(16);
		tvTitle.setText("解析：");
		TextView tvContent = new TextView(context);
		tvContent
				.setTextColor(getResources().getColor(ColorRes.text_default));
		tvContent.setText(Html.fromHtml(htmlStr));
		linear2.addView(tvTitle);
		linear2.addView(tvContent);
		if (userPaperAnswer != null) {
			isrightTitle(userPaperAnswer.getIsRight(),textViews);
		}
	}

	/**
	 * Routes the player's prepared, completion, error and info events to this fragment. The decode
	 * mode is hardware only when mIsHwDecode is set, and it starts false.
	 */
	private void initVideoView() {
		BVideoView.setAKSK("YOUR_ACCESS_KEY", "YOUR_SECRET_KEY");
		mVV.setOnPreparedListener(this);
		mVV.setOnCompletionListener(this);
		mVV.setOnErrorListener(this);
		mVV.setOnInfoListener(this);
		mVV.setDecodeMode(mIsHwDecode ? BVideoView.DECODE_HW : BVideoView.DECODE_SW);
	}

	/**
	 * Wires the play button and seek bar, then configures the player. When the device is connected
	 * but not on WiFi, it posts message 9 to serverHandler.
	 */
	private void initView() {
		registerCallbackForControl();
		initVideoView();

		if (NetworkUtil.isNetworkConnected(context) && !NetworkUtil.isWifi(context)) {
			serverHandler.sendEmptyMessage(9);
		}
	}

	/**
	 * Runs from onCreate, so everything here is ready before onCreateView. The host must be a
	 * QBankSolutionActivity, since the cast would throw otherwise. It reads the collect and
	 * wrong-book flags from that activity and creates one instance of each DAO used by the init
	 * paths.
	 */
	private void intResources() {
		context = getActivity().getBaseContext();
		QBankSolutionActivity qBankSolutionActivity = (QBankSolutionActivity) getActivity();
		isCollectTitle = qBankSolutionActivity.isCollectTitles_method();

		qBankSolutionActivity = (QBankSolutionActivity) getActivity();
		isisXiaomieWrong = qBankSolutionActivity.isisXiaomieWrong_method();

		resources = getResources();
		inflater = LayoutInflater.from(context);

		userPaperAnswerDao = new UserPaperAnswerDao();
		userPaperAnswerItemDao = new UserPaperAnswerItemDao();
		itemDao = new ItemDao();
		titlesDao = new TitlesDao();
		itemConfigDao = new ItemConfigDao();
	}

	/**
	 * In collect mode it hides the result banner, the answer labels and the answer and analysis
	 * rows, and shows the watch-solution button instead.
	 */
	private void iscollect_updateUI() {
		if (isCollectTitle == true) {// 如果是收藏题，更新收藏的界面

			tishikuang.setVisibility(View.GONE);
			button_watch_jx.setVisibility(View.VISIBLE);
			myanswer.setVisibility(View.GONE);
			rightanswer.setVisibility(View.GONE);
			linear1.setVisibility(View.GONE);
			linear2.setVisibility(View.GONE);
		}
	}

	/**
	 * Outside collect mode it shows the voice-analysis entry only when the title has a non-empty
	 * voice URL.
	 */
	final void ishaveVoice() {
		if (isCollectTitle != true) {// 非收藏题时，根据是否有语音解析显示入口
			if (titles.getAnalyzeVoiceUrl() != null
					&& !titles.getAnalyzeVoiceUrl().equals("")) {
				String voiceUrl = titles.getAnalyzeVoiceUrl();
				seeSolutionVoiceRl.setVisibility(View.VISIBLE);
			} else {
				seeSolutionVoiceRl.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * When the title has an analysis video, it shows the video block, keeps the URL in videoUrl
	 * for playDefault, and has the host activity show its video icon.
	 */
	final void ishavevoid() {
		if (titles != null && !TextUtils.isEmpty(titles.getAnalyzeVideoUrl())) {
			if (!TextUtils.isEmpty(titles.getAnalyzeVideoUrl())) {/** 判断试题解析视屏不为空 */
				video_jiexi.setVisibility(View.VISIBLE);
				videoUrl = titles.getAnalyzeVideoUrl();
				Log.e("视频解析", titles.getAnalyzeVideoUrl());
				qBankSelutionActivity.showVideoIcon();
			}
		}
	}

	/**
	 * A null or 0 flag means wrong and any other value means right; for example, isRight 1 colours
	 * the list green.
	 */
	private void isrightTitle(Integer isRight , List<TextView> list) {
		if (isRight == null || isRight == 0) {//错
		
			dowrong(list);
		} else {//对
			doright(list);
		}
	}

	/**
	 * The drawable set on the voice icon must be an AnimationDrawable for the cast. Playback
	 * itself starts on a new MediaPlayThread.
	 */
	final void midiaPlayerOpr() { /** 多媒体播放 */
		seeSolutionNewImgAni.setImageResource(DrawableRes.qbank_voice1);
		anim = (AnimationDrawable) seeSolutionNewImgAni.getDrawable();
		anim.start();
		new MediaPlayThread(this).start();
	}
	/**
	 * Flattens the groups in key order 1..size into one list and returns the entry at the
	 * zero-based pos. For example, with groups {1:[a,b], 2:[c]}, pos 2 gives c and pos 3 gives
	 * null.
	 */
	final FenLuItem getFenLuItemByPos(int pos) {
		List<FenLuItem> list = new ArrayList<FenLuItem>();
		for (int i = 0; i < groupOrNum.size(); i++) {
			List<FenLuItem> item = groupOrNum.get(i + 1);
			list.addAll(item);
		}
		if (list != null && list.size() - 1 >= pos) {
			return list.get(pos);
		}
		return null;
	}

	/**
	 * The flat list holds the same FenLuItem objects as groupOrNum, so setMoney changes the stored
	 * entry in place. Positions past the end are ignored.
	 */
	private void setFenLuItemMoneyByPos(int pos, double money) {
		List<FenLuItem> list = new ArrayList<FenLuItem>();
		for (int i = 0; i < groupOrNum.size(); i++) {
			List<FenLuItem> item = groupOrNum.get(i + 1);
			list.addAll(item);
		}
		if (list != null && list.size() - 1 >= pos) {
			FenLuItem fenLuItem = list.get(pos);
			list.get(pos).setMoney(money);
		}
	}

	/**
	 * The play button and seek bar get listeners that hold this fragment.
	 */
	private void registerCallbackForControl() {
		PlayButtonListener listener = new PlayButtonListener(this);
		mPlaybtn.setOnClickListener(listener);
		SeekBarChangeListener sbListener = new SeekBarChangeListener(this);
		mProgress.setOnSeekBarChangeListener(sbListener);

	}

	/**
	 * Same in-place update as the money setter, but for the debit or credit direction.
	 */
	private void setFenLuItemJieDaiByPos(int pos, String jieDai) {
		List<FenLuItem> list = new ArrayList<FenLuItem>();
		for (int i = 0; i < groupOrNum.size(); i++) {
			List<FenLuItem> item = groupOrNum.get(i + 1);
			list.addAll(item);
		}
		if (list != null && list.size() - 1 >= pos) {
			FenLuItem fenLuItem = list.get(pos);
			list.get(pos).setJieDai(jieDai);
		}
	}

	/**
	 * Formats seconds as mm:ss, with hh: added once an hour is reached. For example, 125 gives
	 * 02:05 and 3725 gives 01:02:05.
	 */
	final void updateTextViewWithTimeFormat(TextView textView,
			int second) {
		int hh = second / 3600;
		int mm = second % 3600 / 60;
		int ss = second % 60;
		String strTemp = null;
		if (0 != hh) {
			strTemp = String.format("%02d:%02d:%02d", hh, mm, ss);
		} else {
			strTemp = String.format("%02d:%02d", mm, ss);
		}
		textView.setText(strTemp);
	}

	/*********************** 视屏解析 ******************************/
	public void clickVideoBt() {
		if (videoviewholder.getVisibility() == View.GONE) {
			/** 视屏解析 */
			qbankAnswerCastDesLayout.setVisibility(View.GONE);
			initData();
			initView();
			initLast();
			videoviewholder.setVisibility(View.VISIBLE);
		} else {
			videoviewholder.setVisibility(View.GONE);
			mVV.pause();
		}

	}

	public Titles getTitles() {
		return titles;
	}

	public String getCurrentVideoId() {
		return currentVideoId;
	}

	/**
	 * Pauses and then posts message 5, the same message onCompletion sends at the end of playback.
	 */
	public void hidenVideo() {
		mVV.pause();
		mUIHandler.sendEmptyMessage(5);
	}

	/**
	 * Wakes any thread waiting on SYNC_Playing, marks the player idle and stops the position
	 * updates. Message 5 is posted only when the shown position is not 00:00 and equals the shown
	 * duration, meaning the video reached its end.
	 */
	@Override
	public void onCompletion() {
		synchronized (SYNC_Playing) {
			SYNC_Playing.notify();
		}
		mPlayerStatus = PlayerStatus.PLAYER_IDLE;
		mUIHandler.removeMessages(UI_EVENT_UPDATE_CURRPOSITION);
		if (!mCurrPostion.getText().equals("00:00")) {
			if (mCurrPostion.getText().toString()
					.equals(mDuration.getText().toString())) {
				mUIHandler.sendEmptyMessage(5);
			}
		}

	}

	/**
	 * In landscape the video holder takes the full window size and the window goes fullscreen. In
	 * portrait the holder goes back to full width and 200dp height, and both flags are cleared.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {// 横竖屏切换的调用方法
		super.onConfigurationChanged(newConfig);

		int w = getActivity().getWindow().getWindowManager()
				.getDefaultDisplay().getWidth();
		int h = getActivity().getWindow().getWindowManager()
				.getDefaultDisplay().getHeight();
		ViewGroup.LayoutParams params = videoviewholder.getLayoutParams();
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			params.height = h;
			params.width = w;
			videoviewholder.setLayoutParams(params);
			videoviewholder.measure(params.width, params.height);

			final WindowManager.LayoutParams attrs = getActivity().getWindow()
					.getAttributes();
			attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
			getActivity().getWindow().setAttributes(attrs);
			getActivity().getWindow().addFlags(
					WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

		} else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			int height = DensityUtils.dip2px(context, 200);
			params.height = height;
			params.width = w;
			videoviewholder.setLayoutParams(params);
			videoviewholder.measure(params.width, params.height);
			final WindowManager.LayoutParams attrs = getActivity().getWindow()
					.getAttributes();
			attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
			getActivity().getWindow().setAttributes(attrs);
			getActivity().getWindow().clearFlags(
					WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		intResources();
	}

	AdapterView.OnItemClickListener onItemClickListener = new SolutionItemClickListener(this);
	View.OnClickListener onClickListener = new ClickListener(this);
	private View.OnClickListener listenter = new SolutionViewClickListener(this);

	/**
	 * Builds the page once per view creation and dispatches on typeCode. The inflater parameter
	 * shadows the field, which intResources already set. Outside collect mode, the video and voice
	 * entries are checked before the type-specific content is built.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		qBankSelutionActivity = (QBankSolutionActivity) getActivity();
		SCPView = inflater.inflate(LayoutRes.qbank_selution_fm, null);
		initSCPView();
		if (isCollectTitle == true) {
			iscollect_updateUI();
		} else {
			ishavevoid();
			ishaveVoice();
		}

		if (typeCode == QBankTypeCodes.SINGLE_CHOICE
				|| typeCode == QBankTypeCodes.MULTI_CHOICE
				|| typeCode == QBankTypeCodes.JUDGE) { // 单选、多选、判断题
			// A choice question without a parent has no material, so the panel is hidden and no
			// label is prefixed by initCastPublisgOp.
			if(titles.getParentId()==null){
				qbankAnswerCastDesLayout.setVisibility(View.GONE);
				initSCPOpration();
			}else{
				qbankAnswerCastDesLayout.setVisibility(View.VISIBLE);
				if(typeCode == QBankTypeCodes.SINGLE_CHOICE){
					initCastPublisgOp("【单选题】");
				}else if(typeCode == QBankTypeCodes.MULTI_CHOICE){
					initCastPublisgOp("【多选题】");
				}else if(typeCode == QBankTypeCodes.JUDGE){
					initCastPublisgOp("【判断题】");
				}
				initSCPOpration();
			}
		} else {
			qbankAnswerCastDesLayout.setVisibility(View.VISIBLE);
			if (typeCode == QBankTypeCodes.UNCERTAIN_CHOICE) {
				initCastPublisgOp("【不定项选择题】 ");
				initBuDingXiangOp();
			} else if (typeCode == QBankTypeCodes.FILL_BLANK) { // 填空题
				qbankAnswerCastDesLayout.setVisibility(View.VISIBLE);
				initCastPublisgOp("【填空题】");
				// Runs after initTianKongOp so that its hiding of SCPtitle and the options list
				// applies after the blank adapter is set.
				initTianKongOp();
				initShiCaoOp();
			} else if (typeCode == QBankTypeCodes.PRACTICE) {// 实务操作题
				initCastPublisgOp("【实务操作题】 ");
				initShiCaoOp();
			} else if (typeCode == QBankTypeCodes.ACCOUNTING) {// 会计分录
				initCastPublisgOp("【会计分录题】 ");
				initFenLuOp();
			} else if (typeCode == QBankTypeCodes.SHORT_ANSWER) {// 简答
				// initCastPublisgOp does nothing for a question without a parent, so both branches
				// differ only in the panel's visibility; initJianDaOp sets the stem label itself.
				if(titles.getParentId()==null){
					qbankAnswerCastDesLayout.setVisibility(View.GONE);
					initCastPublisgOp("【简答题】 ");
				}else{
					qbankAnswerCastDesLayout.setVisibility(View.VISIBLE);
					initCastPublisgOp("【简答题】 ");
				}
				
				initJianDaOp();
			}
		}

		return SCPView;
	}

	/**
	 * Stops the voice animation and the shared voice player only if they are running, and quits
	 * the player event thread if one was created.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.i("onDestroy", "调用了Frgment的oonDestroys");
		if (anim != null && anim.isRunning()) {
			anim.stop();
		}
		if (MEDIA != null && MEDIA.isPlaying()) {
			MEDIA.stop();
		}
		if (mHandlerThread != null) {
			mHandlerThread.quit();
		}

	}

	/**
	 * Same wake-up and idle reset as onCompletion, but posts message 3. Returning true marks the
	 * error as handled.
	 */
	@Override
	public boolean onError(int arg0, int arg1) {
		synchronized (SYNC_Playing) {
			SYNC_Playing.notify();
		}
		mPlayerStatus = PlayerStatus.PLAYER_IDLE;
		mUIHandler.removeMessages(UI_EVENT_UPDATE_CURRPOSITION);
		mUIHandler.sendEmptyMessage(3);
		return true;
	}

	/**
	 * Every info code is accepted without action.
	 */
	@Override
	public boolean onInfo(int what, int extra) {
		switch (what) {
		default:
			return true;
		}
	}

	/**
	 * Only a prepared player saves its position into mLastPos and stops. The wake lock is released
	 * if held.
	 */
	@Override
	public void onPause() {
		super.onPause();
		if (mPlayerStatus == PlayerStatus.PLAYER_PREPARED) {
			mLastPos = mVV.getCurrentPosition();
			mVV.stopPlayback();
		}
		if (mWakeLock != null && mWakeLock.isHeld()) {
			mWakeLock.release();
		}
	}

	@Override
	public void onPlayingBufferCache(int percent) {

	}

	/**
	 * Posts message 1, which is UI_EVENT_UPDATE_CURRPOSITION and is cleared by onCompletion and
	 * onError, and then message 2.
	 */
	@Override
	public void onPrepared() {
		mPlayerStatus = PlayerStatus.PLAYER_PREPARED;

		mUIHandler.sendEmptyMessage(1);
		mUIHandler.sendEmptyMessage(2);
	}

	/**
	 * Acquires the wake lock if needed. Playback is queued again only if the player pipeline was
	 * built and the video block is visible.
	 */
	@Override
	public void onResume() {
		super.onResume();
		if (mWakeLock != null && !mWakeLock.isHeld()) {
			mWakeLock.acquire();
		}
		if (mEventHandler != null) {
			if (videoviewholder.getVisibility() == View.VISIBLE) {
				mEventHandler.sendEmptyMessage(EVENT_PLAY);
			}
		}
	}

	private PowerManager.WakeLock mWakeLock = null;
	private boolean mIsHwDecode = false;

	/**
	 * What of the repeating position-update message; onCompletion and onError remove it from
	 * mUIHandler.
	 */
	private final int UI_EVENT_UPDATE_CURRPOSITION = 1;

	/**
	 * Empty until ishavevid stores the title's analysis video URL.
	 */
	private String videoUrl = "";
	private View fenluView;
	/** 播放地址 */
	String mVideoSource;

	static boolean playState = false;
	BVideoView mVV;

	private List<String> videoIds = new ArrayList<String>();

	private String currentVideoId;

	private Timer timer;

	/**
	 * Plays the URL that ishavevid stored.
	 */
	public void playDefault() {
		setUrlPlay(videoUrl);
	}

	/**
	 * Records the id, builds its play URL into mVideoSource, and stops any playback that is not
	 * idle. A pending play request is removed before a new one is posted, so at most one waits in
	 * the queue.
	 */
	public void setUrlPlay(String videoId) {
		currentVideoId = videoId;
		initPlayerUri(PlayUrlBuilder.build(videoId));
		if (mPlayerStatus != PlayerStatus.PLAYER_IDLE) {
			mVV.stopPlayback();
		}
		// What 0 is the same value as EVENT_PLAY.
		if (mEventHandler.hasMessages(0)) {
			mEventHandler.removeMessages(0);
		}
		mEventHandler.sendEmptyMessage(0);
	}

	/**
	 * What of the play request on mEventHandler; onResume and setUrlPlay both post it.
	 */
	private final int EVENT_PLAY = 0;
	/**
	 * 播放器状态
	 */
	PlayerStatus mPlayerStatus = PlayerStatus.PLAYER_IDLE;

	/**
	 * Playback position saved in onPause when a prepared player is stopped.
	 */
	int mLastPos = 0;
	/**
	 * Monitor that onCompletion and onError notify when playback ends or fails.
	 */
	final Object SYNC_Playing = new Object();

	/**
	 * INVISIBLE keeps the bar's space in the layout; barShow records the last state asked for.
	 */
	public void updateControlBar(boolean show) {
		if (show) {
			mController.setVisibility(View.VISIBLE);
		} else {
			mController.setVisibility(View.INVISIBLE);
		}
		barShow = show;
	}

	/**
	 * Receives message 9 from initView when the connection is not WiFi.
	 */
	private Handler serverHandler = new ServerHandler(this);

	
	/**
	 * Receives the player's UI messages: 1 and 2 after prepare, 3 on error, and 5 on completion or
	 * hide.
	 */
	Handler mUIHandler = new UIHandler(this);
	boolean barShow = true;//播放控制器
}
