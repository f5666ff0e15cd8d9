/*
 * Builds and saves the answer page for one question in a question bank, choosing its layout from
 * the question's type code. onCreate restores the question and ids from the arguments and creates
 * the DAOs; onCreateView inflates a shared layout, looks up its views and calls one init path per
 * type. These paths cover choice, fill-in-blank, uncertain-choice, accounting-entry, practice and
 * short-answer questions, and each loads any stored UserPaperAnswer for this user paper and
 * question. Choice types get an empty answer row as soon as the view is built. Fill-in-blank,
 * accounting-entry and short-answer input is held in fields and written only when dwonTitle or
 * upTitle is called.
 */
package com.evdanix.qbank.question_bank.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.evdanix.qbank.question_bank.ColorRes;
import com.evdanix.qbank.question_bank.DrawableRes;
import com.evdanix.qbank.question_bank.IdRes;
import com.evdanix.qbank.question_bank.LayoutRes;
import com.evdanix.qbank.question_bank.QBankStringRes;
import com.evdanix.qbank.question_bank.bean.FenLuItem;
import com.evdanix.qbank.question_bank.bean.Item;
import com.evdanix.qbank.question_bank.bean.Titles;
import com.evdanix.qbank.question_bank.bean.UserPaperAnswer;
import com.evdanix.qbank.question_bank.bean.UserPaperAnswerItem;
import com.evdanix.qbank.question_bank.constant.QBankTypeCodes;
import com.evdanix.qbank.question_bank.db.ItemConfigDao;
import com.evdanix.qbank.question_bank.db.ItemDao;
import com.evdanix.qbank.question_bank.db.PaperDao;
import com.evdanix.qbank.question_bank.db.TitlesDao;
import com.evdanix.qbank.question_bank.db.TypeCodeUtil;
import com.evdanix.qbank.question_bank.db.UserPaperAnswerDao;
import com.evdanix.qbank.question_bank.db.UserPaperAnswerItemDao;
import com.evdanix.library.duia_utils.DensityUtils;
import com.evdanix.tool_core.utils.HtmlUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * One question page; the type code read from titles picks both the view built in onCreateView and
 * the save run by dwonTitle and upTitle.
 */
public class QBankAnswerFragment extends Fragment {

	/* 类成员变量 */

	/* 功能属性 */

	private Resources resources;

	/**
	 * The activity's base context, used to build every view, adapter and resource lookup in the
	 * init methods.
	 */
	private Context context;

	LayoutInflater inflater;

	private Titles titles = null;

	/**
	 * Latest answer row for this user paper and question; each init and save method queries it
	 * again by userPaperId and question id before using it, so an older value is never relied on.
	 */
	UserPaperAnswer userPaperAnswer = null;

	private List<UserPaperAnswerItem> userPaperAnswerItems = null;

	/**
	 * Blank definitions loaded by initTianKongOp; their count sets how many answer items a new
	 * fill-in-blank answer gets.
	 */
	private List<Item> items = null;

	private Titles parentTitles = null;

	AnswerSCPOptionAdapter answerSCPOptionAdapter = null;

	private TianKongAdapter2 tianKongAdapter = null;

	UserPaperAnswerDao userPaperAnswerDao = null;

	private UserPaperAnswerItemDao userPaperAnswerItemDao = null;

	private ItemDao itemDao = null;

	private TitlesDao titlesDao = null;

	ItemConfigDao itemConfigDao = null;

	PaperDao paperDao = null;

	/**
	 * Fill-in-blank text keyed by blank index starting at 0, read by createAndSaveTianKongAItem
	 * when the page is left.
	 */
	HashMap<Integer, String> tianKongEdMap = new HashMap<>();

	/**
	 * Short-answer text saved by saveJianDaAnswer; while it is empty nothing is written.
	 */
	String jianDaAnswer = "";

	/**
	 * Accounting-entry groups keyed by group number; the position helpers read keys 1 through
	 * size() in order, so keys are expected to run from 1 with no gaps.
	 */
	HashMap<Integer, List<FenLuItem>> groupOrNum = new HashMap<Integer, List<FenLuItem>>();

	/**
	 * Placeholder subject name; an entry with this name, the debit direction and zero money counts
	 * as unanswered in saveFenLuAnswer.
	 */
	String pleaseSeleSub = "请选择科目";

	/* UI变量 */

	private View SCPView;

	private TextView SCPtitle;

	private ListView SCPOptionsLV;

	private LinearLayout qbankAnswerCastDesLayout;

	private TextView qbankAnswerCastDesTitltTv;

	private LinearLayout qbankAnswerScoFmLayout;

	private LinearLayout tiankongWeb;

	private WebView qbankAnswerCastDesTitltWb;

	private LinearLayout jiandati;

	/**
	 * Holds the material WebView; initSCPView hides it and initCastPublisgOp shows it only when
	 * the parent question has material text.
	 */
	private View InnerScrollView;

	private View baixian;

	/*************** 会计分录 **********************/

	FenLuAdapter fenluAdapter;

	private View fenluView;

	/* OnItemClickListener */

	AdapterView.OnItemClickListener onItemClickListener = new QBankItemClickListener(this);

	/* OnClickListener */

	View.OnClickListener onClickListener = new QBankClickListener(this);

	/* Handler */

	Handler prevHandler;

	private int answerPosition;

	int paperId;

	private int userPaperId;

	/**
	 * Copied from titles in the constructor or in onCreate; it chooses the init path and the save
	 * method.
	 */
	int typeCode;

	private View castView;

	public QBankAnswerFragment() {

	}

	/**
	 * Every field below comes from these arguments. titles must be non-null because its type
	 * code is read at once. titles and the ids are also kept as the fragment's arguments, so a
	 * page the system rebuilds through the no-arg constructor reads them back in onCreate; the
	 * handler is not kept.
	 */
	@SuppressLint("ValidFragment")
	public QBankAnswerFragment(Handler prevHandler, int answerPosition, Titles titles, int paperId, int userPaperId) {
		this.prevHandler = prevHandler;
		this.titles = titles;
		this.answerPosition = answerPosition;
		this.paperId = paperId;
		this.userPaperId = userPaperId;
		this.typeCode = titles.getTypeCode();
		Bundle args = new Bundle();
		args.putSerializable("titles", titles);
		args.putInt("answerPosition", answerPosition);
		args.putInt("paperId", paperId);
		args.putInt("userPaperId", userPaperId);
		setArguments(args);
	}

	// 添加填空题的item，两种唯一情况：在item为空并且所有的map值为空时，不存储；
	private void createAndSaveTianKongAItem(HashMap<Integer, String> map, List<Item> itemList) {

		// 如果map为空，或者itemList为空
		if (map == null || map.size() <= 0 || itemList == null || itemList.size() <= 0) {
			// With no blanks or no input there is nothing to save, so the stored answer is left
			// alone.
			return;
		}

		// An existing answer row means update its items in place; no row means a new row and items
		// are created, but only if some blank has text.
		userPaperAnswer = userPaperAnswerDao.selectUserSCPAnswerByQuestionId(userPaperId, titles.getId());
		int userPaperAnswerId = -1;
		if (userPaperAnswer == null) {
			// 判断map是否为空
			boolean haveAnswer = false;
			Set<Integer> set = map.keySet();
			// Reads keys 0 to size-1, so the map is expected to hold consecutive blank indexes
			// from 0; with {0:"", 1:"x"} the loop finds "x" and saves.
			for (int i = 0; i < set.size(); i++) {
				if (!TextUtils.isEmpty(map.get(i))) {
					haveAnswer = true;
					break;
				}
			}
			if (haveAnswer) {
				// New ids are one below the value selectUserAnswerOrderByMin returns; if it
				// returns -3 the new row gets -4.
				userPaperAnswerId = userPaperAnswerDao.selectUserAnswerOrderByMin() - 1;
				userPaperAnswer = new UserPaperAnswer(userPaperAnswerId, userPaperId, titles.getId(),
						titles.getTypeCode(), "", 0, System.currentTimeMillis(), 0, 0, 0.0);
				// 如果保存成功
				if (userPaperAnswerDao.saveUserPaperAnswer(userPaperAnswer)) {
					userPaperAnswerItems = new ArrayList<>();
					int userPaperAnswerItemId = -1;
					// The item id base is read once, so items are numbered downward from it: a
					// base of -5 gives ids -6, -7, -8 for three blanks.
					userPaperAnswerItemId = userPaperAnswerItemDao.selectUserAnswerItemOrderByMin();
					if (itemList != null && itemList.size() > 0) {
						// 每个item生成一个UserPaperAnswerItem
						for (int i = 0; i < itemList.size(); i++) {
							// One item per blank, with titleOrder i+1; a blank left empty is still
							// stored, with an empty answer.
							UserPaperAnswerItem userPaperAnswerItem = new UserPaperAnswerItem(userPaperAnswerItemId - i - 1,
									QBankTypeCodes.FILL_BLANK_ITEM, userPaperAnswerId, i + 1, "", "", 0, "", 0.0);
							if (map.containsKey(i)) {
								String text = map.get(i);
								if (!TextUtils.isEmpty(text)) {
									userPaperAnswerItem.setAnswer(text);
								}
							}
							if (userPaperAnswerItems != null)
								userPaperAnswerItems.add(userPaperAnswerItem);
							userPaperAnswerItemDao.saveOrUpdateUPAT(userPaperAnswerItem);
						}
					}
				}
			}
		} else {
			// Update branch: stored items are matched to map keys by list index, so their order is
			// taken to follow blank order.
			userPaperAnswerId = userPaperAnswer.getId();
			// 进行修改
			userPaperAnswerItems = userPaperAnswerItemDao.getUPAIByAnswerId(userPaperAnswerId);
			if (userPaperAnswerItems != null && userPaperAnswerItems.size() > 0) {

				for (int i = 0; i < userPaperAnswerItems.size(); i++) {
					if (map.containsKey(i)) {
						String text1 = map.get(i);
						// Only non-empty text is written, so a blank cleared to empty keeps its
						// stored answer.
						if (!TextUtils.isEmpty(text1)) {
							UserPaperAnswerItem userPaperAnswerItem1 = userPaperAnswerItems.get(i);
							userPaperAnswerItem1.setAnswer(map.get(i));
							userPaperAnswerItemDao.saveOrUpdateUPAT(userPaperAnswerItem1);
						}
					}
				}
			}
		}
	}

	/**
	 * Returns the highest group key in 1..size() whose list holds the item, or 0 when no group
	 * holds it.
	 */
	private int getCurrentKey(FenLuItem item) {
		int key = 0;
		Set<Integer> set = groupOrNum.keySet();
		for (int i = 0; i < set.size(); i++) {
			List<FenLuItem> childList = groupOrNum.get(i + 1);
			if (childList.contains(item))
				key = i + 1;
		}
		return key;
	}

	/**
	 * 获得位置为position的分录项
	 */
	final FenLuItem getFenLuItemByPos(int position) {
		// Flattens the groups in key order into one list; for {1:[a,b], 2:[c]} position 2 is c.
		List<FenLuItem> fenLuItems = new ArrayList<>();
		List<FenLuItem> globaItem = null;
		for (int i = 0; i < groupOrNum.size(); i++) {
			globaItem = groupOrNum.get(i + 1);
			fenLuItems.addAll(globaItem);
		}
		// A position past the end gives null. The returned item is the same object held in
		// groupOrNum, so changing it changes the group.
		if (fenLuItems == null || !(fenLuItems.size() - 1 >= position)) {
			return null;
		} else {
			return fenLuItems.get(position);
		}
	}

	/**
	 * 设置不定项
	 */
	private void initBuDingXiangOp() {
		// Loads the stored answer or saves an empty one first, so the option adapter always gets a
		// non-null answer row.
		userPaperAnswer = userPaperAnswerDao.selectUserSCPAnswerByQuestionId(userPaperId, titles.getId());
		if (userPaperAnswer != null) {
			int userPaperAnswerId = userPaperAnswer.getId();
		} else {
			int userPaperAnswerId = userPaperAnswerDao.selectUserAnswerOrderByMin() - 1;
			userPaperAnswer = new UserPaperAnswer(userPaperAnswerId, userPaperId, titles.getId(), titles.getTypeCode(),
					"", 0, System.currentTimeMillis(), 0, 0, 0.0);
			userPaperAnswerDao.saveUserPaperAnswer(userPaperAnswer);
		}
		answerSCPOptionAdapter = new AnswerSCPOptionAdapter(this, context, titles, userPaperAnswer);
		SCPOptionsLV.setAdapter(answerSCPOptionAdapter);
		SCPOptionsLV.setOnItemClickListener(onItemClickListener);

	}

	/**
	 * 设置题目的材料和题干
	 * 
	 * @param s
	 */
	private void initCastPublisgOp(String s) {
		// Runs only for a question inside a material group; a standalone question keeps the title
		// set elsewhere.
		if (titles.getParentId() != null) {
			if (titles != null && titles.getPaperId() != 0) {
				// The material text comes from the parent question and is shown as HTML in a
				// WebView with JavaScript enabled.
				parentTitles = titlesDao.getTitlByParentId(titles.getParentId());
				if (parentTitles != null) {
					String des = parentTitles.getDes();
					if (!TextUtils.isEmpty(des)) {
						InnerScrollView.setVisibility(View.VISIBLE);
						WebSettings webSettings = qbankAnswerCastDesTitltWb.getSettings();
						webSettings.setJavaScriptEnabled(true);// 支持JS
						webSettings.setDefaultTextEncodingName("utf-8");
						qbankAnswerCastDesTitltWb.loadDataWithBaseURL(null, des, "text/html", "utf-8", null);

					}
				}
				// A second lookup, by title id, fetches the parent question again to show its type
				// name in brackets above the material.
				int tempParentId = titles.getParentId();

				if (tempParentId != 0) {
					Titles titles3 = titlesDao.getTitlesByTitleId(tempParentId);
					if (titles3 != null) {
						TypeCodeUtil typeCodeUtil = new TypeCodeUtil();
						String typeByTypeCode = typeCodeUtil.getTypeByTypeCode(titles3.getTypeCode());
						if (!TextUtils.isEmpty(typeByTypeCode)) {
							qbankAnswerCastDesTitltTv.setText("【" + typeByTypeCode + "】");
						}
					}
				}

			}

			// The prefix s must contain both brackets, because the green span runs from the first
			// "【" to the first "】"; every caller in onCreateView passes such a prefix.
			if (typeCode != QBankTypeCodes.PRACTICE && !TextUtils.isEmpty(titles.getDes())) {

				String qestitle = s + " " + HtmlUtils.trimHtml(titles.getDes());
				SpannableStringBuilder builder = new SpannableStringBuilder(qestitle);
				ForegroundColorSpan span = new ForegroundColorSpan(
						context.getResources().getColor(ColorRes.qbank_green1));
				builder.setSpan(span, qestitle.indexOf("【"), qestitle.indexOf("】") + 1,
						Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
				SCPtitle.setText(builder);
			}

		}
	}

	/**
	 * 设置分录
	 */
	private void initFenLuOp() {
		// Rebuilds the entry groups from stored answer items when an answer row exists; otherwise
		// one placeholder group is shown.
		userPaperAnswer = userPaperAnswerDao.selectUserSCPAnswerByQuestionId(userPaperId, titles.getId());
		if (userPaperAnswer != null) {
			int userPaperAnswerId = userPaperAnswer.getId();
			userPaperAnswerItems = userPaperAnswerItemDao.getUPAIByAnswerId(userPaperAnswerId);
		}

		List<FenLuItem> groups = new ArrayList<FenLuItem>();
		// Cleared so a rebuilt view does not keep groups from an earlier build.
		groupOrNum.clear();
		if (userPaperAnswerItems != null && userPaperAnswerItems.size() > 0) {
			// num is the entry number within the current group and groupNum the current group's
			// key.
			int num = 1;
			int groupNum = 1;
			for (int i = 0; i < userPaperAnswerItems.size(); i++) {
				UserPaperAnswerItem userPaperAnswerItem = userPaperAnswerItems.get(i);
				// 进入新的一组

				if (userPaperAnswerItem.getTitleOrder() > groupNum) {

					// A larger titleOrder closes the current group and starts a new one: orders
					// 1,1,2 give {1:[#1,#2], 2:[#1]}. If the first item's order is above 1, key 1
					// gets an empty list.
					groupOrNum.put(groupNum, groups);
					groups = new ArrayList<FenLuItem>();
					groups.add(new FenLuItem(1, userPaperAnswerItem.getDirection(),
							userPaperAnswerItem.getSubjectName(), userPaperAnswerItem.getMoney()));
					groupNum = userPaperAnswerItem.getTitleOrder();
					num = 2;
				} else {
					groups.add(new FenLuItem(num, userPaperAnswerItem.getDirection(),
							userPaperAnswerItem.getSubjectName(), userPaperAnswerItem.getMoney()));
					num++;
				}
				// The last group is closed here because no later item arrives to close it.
				if (i == userPaperAnswerItems.size() - 1) {
					groupOrNum.put(groupNum, groups);
				}
			}
		} else {
			// Placeholder entry: debit, the "please select" subject and zero money, which
			// saveFenLuAnswer treats as unanswered.
			groups.add(new FenLuItem(1, "借", pleaseSeleSub, 0.0));
			groupOrNum.put(1, groups);
		}
		fenluAdapter = new FenLuAdapter(this, context);
		View footView = inflater.inflate(LayoutRes.qbank_answer_fenlu_lv_footer, null);
		TextView addFenLuTv = (TextView) footView.findViewById(IdRes.qbank_answer_fenlu_lv_add_fenlu);
		TextView subFenLuTv = (TextView) footView.findViewById(IdRes.qbank_answer_fenlu_lv_sub_fenlu);
		addFenLuTv.setOnClickListener(onClickListener);
		subFenLuTv.setOnClickListener(onClickListener);
		// The footer with the add and remove buttons is added before setAdapter, an order older
		// Android versions require for list footers.
		SCPOptionsLV.addFooterView(footView);
		SCPOptionsLV.setAdapter(fenluAdapter);
		baixian.setVisibility(View.VISIBLE);

	}

	private void initJianDaOp() {
		// The green span covers the bracketed type label at the start of the title.
		String jiandaTitle = "【简答题】 " + HtmlUtils.trimHtml(titles.getDes());
		SpannableStringBuilder builder1 = new SpannableStringBuilder(jiandaTitle);
		ForegroundColorSpan span = new ForegroundColorSpan(context.getResources().getColor(ColorRes.qbank_green1));
		builder1.setSpan(span, jiandaTitle.indexOf("【"), jiandaTitle.indexOf("】") + 1,
				Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		SCPtitle.setText(builder1);
		userPaperAnswer = userPaperAnswerDao.selectUserSCPAnswerByQuestionId(userPaperId, titles.getId());
		EditText et = new EditText(context);
		et.setTextSize(16);
		// The input box is 500 pixels tall with 40-pixel margins, given in raw pixels rather than
		// dp.
		LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 500);
		lp1.setMargins(40, 40, 40, 40);
		et.setHint("请输入答案");
		et.setBackgroundResource(DrawableRes.lorlevia_bg_pay);
		et.setGravity(Gravity.TOP | Gravity.LEFT);

		et.setLayoutParams(lp1);
		if (userPaperAnswer != null && !TextUtils.isEmpty(userPaperAnswer.getAnswer())) {
			et.setText(userPaperAnswer.getAnswer());
		}

		et.setTextColor(getResources().getColor(ColorRes.text));
		et.setBackgroundColor(getResources().getColor(ColorRes.white1));
		SCPOptionsLV.setVisibility(View.GONE);
		jiandati.addView(et);
		// The watcher is attached after the stored answer is filled in, so restoring the text does
		// not trigger it.
		et.addTextChangedListener(new AnswerTextWatcher2(this));
	}

	/**
	 * 设置单选题、多选题或判断题
	 */
	private void initSCPOpration() {
		// Ensures an answer row exists before the adapter is built; a missing one is created empty
		// and saved at once.
		userPaperAnswer = userPaperAnswerDao.selectUserSCPAnswerByQuestionId(userPaperId, titles.getId());
		int userPaperAnswerId = -1;
		if (userPaperAnswer != null) {
			userPaperAnswerId = userPaperAnswer.getId();
		} else {
			userPaperAnswerId = userPaperAnswerDao.selectUserAnswerOrderByMin() - 1;
			// 自动保存一个UserPaperAnswer
			userPaperAnswer = new UserPaperAnswer(userPaperAnswerId, userPaperId, titles.getId(), titles.getTypeCode(),
					"", 0, System.currentTimeMillis(), 0, 0, 0.0);
			userPaperAnswerDao.saveUserPaperAnswer(userPaperAnswer);
		}

		// Only the three choice types get a bracketed prefix; any other type would leave the title
		// without "【" and the span below would get an invalid start.
		String title_des_prefix = "";
		if (typeCode == QBankTypeCodes.SINGLE_CHOICE) {
			title_des_prefix = "【单选题】 ";
		} else if (typeCode == QBankTypeCodes.MULTI_CHOICE) {
			title_des_prefix = "【多选题】 ";
		} else if (typeCode == QBankTypeCodes.JUDGE) {
			title_des_prefix = "【判断题】 ";
		}

		String title_des = title_des_prefix + " " + HtmlUtils.trimHtml(titles.getDes());
		SpannableStringBuilder builder2 = new SpannableStringBuilder(title_des);
		ForegroundColorSpan span2 = new ForegroundColorSpan(context.getResources().getColor(ColorRes.qbank_green1));
		builder2.setSpan(span2, title_des.indexOf("【"), title_des.indexOf("】") + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		SCPtitle.setText(builder2);
		// A standalone question gets a white title background; a question inside a material group
		// gets the divider color.
		if (titles.getParentId() == null) {
			SCPtitle.setBackgroundColor(getResources().getColor(ColorRes.white));
		} else {
			SCPtitle.setBackgroundColor(getResources().getColor(ColorRes.driver_color));
		}
		answerSCPOptionAdapter = new AnswerSCPOptionAdapter(this, context, titles, userPaperAnswer);
		SCPOptionsLV.setAdapter(answerSCPOptionAdapter);
		SCPOptionsLV.setOnItemClickListener(onItemClickListener);
	}

	final List<String> initSCPOptions(Titles titles) {

		// Choice and uncertain-choice types list options A to D in order, skipping empty ones, so
		// with C empty D becomes the third entry.
		int typeCode = titles.getTypeCode();
		List<String> scpOptionsList = new ArrayList<String>();
		if (typeCode == QBankTypeCodes.SINGLE_CHOICE || typeCode == QBankTypeCodes.MULTI_CHOICE
				|| typeCode == QBankTypeCodes.UNCERTAIN_CHOICE) {
			// 填充选项
			String itemA = titles.getItemA();
			String itemB = titles.getItemB();
			String itemC = titles.getItemC();
			String itemD = titles.getItemD();
			if (!TextUtils.isEmpty(itemA)) {
				scpOptionsList.add(itemA);
			}
			if (!TextUtils.isEmpty(itemB)) {
				scpOptionsList.add(itemB);
			}
			if (!TextUtils.isEmpty(itemC)) {
				scpOptionsList.add(itemC);
			}
			if (!TextUtils.isEmpty(itemD)) {
				scpOptionsList.add(itemD);
			}
		} else if (typeCode == QBankTypeCodes.JUDGE) {
			// Judge questions get two fixed strings from resources; every other type gets an empty
			// list.
			scpOptionsList.add(getResources().getString(QBankStringRes.zhengQue));
			scpOptionsList.add(getResources().getString(QBankStringRes.cuoWu));
		}

		return scpOptionsList;
	}

	/**
	 * 初始化题目视图,包含解析视图
	 */
	private void initSCPView() {
		// Must run before any init method, since all of them use the views looked up here.
		baixian = SCPView.findViewById(IdRes.baixian);
		// 题干
		SCPtitle = (TextView) SCPView.findViewById(IdRes.answer_fg_title_tv);
		// 选项列表
		SCPOptionsLV = (ListView) SCPView.findViewById(IdRes.answer_fg_options_lv);
		// 解析布局
		qbankAnswerCastDesLayout = (LinearLayout) SCPView.findViewById(IdRes.qbank_answer_cast_des_layout);
		qbankAnswerCastDesTitltTv = (TextView) SCPView.findViewById(IdRes.qbank_answer_cast_des_titlt_tv);

		qbankAnswerScoFmLayout = (LinearLayout) SCPView.findViewById(IdRes.qbank_answer_sco_fm_layout);

		tiankongWeb = (LinearLayout) SCPView.findViewById(IdRes.tiankongWeb);

		qbankAnswerCastDesTitltWb = (WebView) SCPView.findViewById(IdRes.qbank_answer_cast_des_titlt_wb);
		jiandati = (LinearLayout) SCPView.findViewById(IdRes.jiandati);
		InnerScrollView = SCPView.findViewById(IdRes.InnerScrollView);
		InnerScrollView.setVisibility(View.GONE);
	}

	private void initShiCaoOp() {
		// Fill-in-blank and practice questions get a green type label above the question body.
		if (typeCode == QBankTypeCodes.FILL_BLANK || typeCode == QBankTypeCodes.PRACTICE) {
			// 初始化填空题的题干
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			lp.setMargins(30, 20, 20, 5);
			tiankongWeb.setVisibility(View.VISIBLE);
			TextView tv = new TextView(context);
			tv.setText("填空题");
			if (typeCode == QBankTypeCodes.PRACTICE) {
				tv.setText("实操题");
			}

			tv.setTextSize(16);
			tv.setLayoutParams(lp);
			tv.setTextColor(context.getResources().getColor(ColorRes.qbank_green1));
			tiankongWeb.addView(tv);
		}
		// The body is shown as HTML in a WebView instead of the title text view, so the title is
		// hidden for every type that reaches here.
		SCPtitle.setVisibility(View.GONE);

		String tiankongHtml = titles.getDes();

		WebView wb = new WebView(context);

		// The WebView height is fixed at 100 dp, converted to pixels for the current screen
		// density.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				DensityUtils.dip2px(context, 100));
		lp.setMargins(0, 20, 0, 0);
		wb.setLayoutParams(lp);
		tiankongWeb.addView(wb);
		// 支持js
		WebSettings webSettings = wb.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setSupportZoom(true);
		webSettings.setUseWideViewPort(true);
		webSettings.setDefaultTextEncodingName("utf-8");
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		wb.loadDataWithBaseURL(null, tiankongHtml, "text/html", "utf-8", null);
		// Practice questions have no input list; the reference answer from the analysis text is
		// shown instead, and only when that text is non-empty.
		if (typeCode == QBankTypeCodes.PRACTICE) {
			SCPOptionsLV.setVisibility(View.GONE);
			TextView tv1 = new TextView(context);
			tv1.setTextSize(16);
			LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			lp1.setMargins(40, 30, 40, 0);
			tv1.setLayoutParams(lp1);
			tv1.setGravity(Gravity.CENTER);

			String analyzeText = titles.getAnalyzeText();
			if (!TextUtils.isEmpty(analyzeText)) {
				tv1.setText(HtmlUtils.trimHtml("答案: \n   " + analyzeText));
				tv1.setGravity(Gravity.LEFT);
				qbankAnswerScoFmLayout.addView(tv1);
			}

		}
	}

	/**
	 * 初始化填空题选项列表
	 */
	private void initTianKongOp() {
		// Loads the blank definitions and, when an answer row exists, its stored items so the
		// adapter can fill in earlier input.
		items = itemDao.getItemsByTitlesId(titles.getId());
		// 初始化答案item
		userPaperAnswer = userPaperAnswerDao.selectUserSCPAnswerByQuestionId(userPaperId, titles.getId());

		if (userPaperAnswer != null) {// 已有答案时
			userPaperAnswerItems = userPaperAnswerItemDao.getUPAIByAnswerId(userPaperAnswer.getId());
		}
		tianKongAdapter = new TianKongAdapter2(this, items, userPaperAnswerItems);
		SCPOptionsLV.setAdapter(tianKongAdapter);
	}

	/* 功能方法区 */
	private void intResources() {
		// Needs the fragment attached to an activity, so it is called from onCreate and not from
		// the constructor.
		context = getActivity().getBaseContext();
		resources = getResources();
		inflater = LayoutInflater.from(context);
		userPaperAnswerDao = new UserPaperAnswerDao();
		userPaperAnswerItemDao = new UserPaperAnswerItemDao();
		itemDao = new ItemDao();
		titlesDao = new TitlesDao();
		itemConfigDao = new ItemConfigDao();
		paperDao = new PaperDao();
	}

	/**
	 * Builds the fragment through the argument constructor, since that is where titles, the ids
	 * and the handler are set.
	 */
	public static QBankAnswerFragment newInstance(int answerPosition2, Titles titles2, int paperId2, int userPaperId2,
			Handler handler) {
		QBankAnswerFragment newFragment = new QBankAnswerFragment(handler, answerPosition2, titles2, paperId2,
				userPaperId2);
		return newFragment;
	}

	private void saveFenLuAnswer() {
		// First decides whether any entry differs from the placeholder: a credit direction, a
		// chosen subject or a non-zero amount marks the question as answered.
		if (groupOrNum != null && groupOrNum.size() > 0) {
			boolean belowAnswer = false;
			Set<Integer> set = groupOrNum.keySet();
			for (Integer key : set) {
				List<FenLuItem> childFenLuItems = groupOrNum.get(key);

				if (childFenLuItems != null && childFenLuItems.size() > 0) {
					for (int i = 0; i < childFenLuItems.size(); i++) {
						FenLuItem childItem = childFenLuItems.get(i);
						if (childItem != null) {
							// The break leaves only the inner loop; the outer loop keeps going,
							// but the flag stays true.
							if ("贷".equals(childItem.getJieDai())) {
								belowAnswer = true;
								break;
							} else if (!pleaseSeleSub.equals(childItem.getSubjectName())) {
								belowAnswer = true;
								break;
							} else if (0 != childItem.getMoney()) {
								belowAnswer = true;
								break;
							}
						}
					}
				}
			}
			if (belowAnswer) {
				// 进行保存
				userPaperAnswer = userPaperAnswerDao.selectUserSCPAnswerByQuestionId(userPaperId, titles.getId());
				if (userPaperAnswer == null) {
					int userPaperAnswerId = userPaperAnswerDao.selectUserAnswerOrderByMin() - 1;
					userPaperAnswer = new UserPaperAnswer(userPaperAnswerId, userPaperId, titles.getId(),
							titles.getTypeCode(), "", 0, System.currentTimeMillis(), 0, 0, 0.0);
					userPaperAnswerDao.saveUserPaperAnswer(userPaperAnswer);
				}

				// 删除所有该用户的会计分录的item数据
				List<UserPaperAnswerItem> userPaperAnswerItems1 = userPaperAnswerItemDao
						.getUPAIByAnswerId(userPaperAnswer.getId());
				// Stored items are all deleted and then rewritten from groupOrNum, so removed
				// entries do not linger.
				userPaperAnswerItemDao.deleteAllUPAI(userPaperAnswerItems1);

				for (Integer key : set) {
					List<FenLuItem> childFenLuItems = groupOrNum.get(key);
					for (FenLuItem childItem : childFenLuItems) {
						// The minimum item id is read again before each insert, so each new item
						// gets an id one below the last one saved.
						int userPaperAnswerItemId = userPaperAnswerItemDao.selectUserAnswerItemOrderByMin();
						// The group key is stored as titleOrder, which initFenLuOp uses to rebuild
						// the same groups.
						UserPaperAnswerItem userPaperAnswerItem = new UserPaperAnswerItem(userPaperAnswerItemId - 1, 1,
								userPaperAnswer.getId(), key, childItem.getJieDai(), childItem.getSubjectName(),
								childItem.getMoney(), "", 0.0);
						userPaperAnswerItemDao.saveOrUpdateUPAT(userPaperAnswerItem);
					}
				}
			} else {
				// 进行删除
				userPaperAnswer = userPaperAnswerDao.selectUserSCPAnswerByQuestionId(userPaperId, titles.getId());
				// 若已经存在
				if (userPaperAnswer != null) {
					// 删除UserPaperAnswer
					userPaperAnswerDao.deleteUPAbyId(userPaperAnswer.getId());
					// Items are looked up by the answer id kept in memory, so they are still found
					// after their answer row is deleted.
					userPaperAnswerItems = userPaperAnswerItemDao.getUPAIByAnswerId(userPaperAnswer.getId());
					if (userPaperAnswerItems != null && userPaperAnswerItems.size() > 0) {
						userPaperAnswerItemDao.deleteAllUPAI(userPaperAnswerItems);
						userPaperAnswerItems.clear();
						userPaperAnswerItems = null;
					}
				}
			}
		}
	}

	private void saveJianDaAnswer() {
		// Saves only non-empty text, updating the stored row or creating one; an empty string
		// leaves any stored answer unchanged.
		if (!TextUtils.isEmpty(jianDaAnswer)) {
			userPaperAnswer = userPaperAnswerDao.selectUserSCPAnswerByQuestionId(userPaperId, titles.getId());
			if (userPaperAnswer != null) {
				userPaperAnswer.setAnswer(jianDaAnswer);
				userPaperAnswerDao.saveOrUpdateUserPaperAnswer(userPaperAnswer);
			} else {
				int userPaperAnswerId = userPaperAnswerDao.selectUserAnswerOrderByMin() - 1;
				userPaperAnswer = new UserPaperAnswer(userPaperAnswerId, userPaperId, titles.getId(),
						titles.getTypeCode(), jianDaAnswer, 0, System.currentTimeMillis(), 0, 0, 0.0);
				userPaperAnswerDao.saveUserPaperAnswer(userPaperAnswer);
			}
		}
	}

	final void setFenLuItemJieDaiByPos(int position, String jieDai) {
		// Flattens the groups as getFenLuItemByPos does; the setter changes the shared item inside
		// groupOrNum, and a position past the end is ignored.
		List<FenLuItem> fenLuItems = new ArrayList<>();
		List<FenLuItem> globaItem = null;
		for (int i = 0; i < groupOrNum.size(); i++) {
			globaItem = groupOrNum.get(i + 1);
			fenLuItems.addAll(globaItem);
		}
		if (fenLuItems != null && (fenLuItems.size() - 1 >= position)) {
			fenLuItems.get(position).setJieDai(jieDai);
		}

	}

	/**
	 * 设置位置为position的fenluItem的金额
	 * 
	 * @param position
	 * @param jine
	 */
	final void setFenLuItemMoneyByPos(int position, double jine) {
		// Same flattening as getFenLuItemByPos; the amount is set on the item held in groupOrNum,
		// and a position past the end is ignored.
		List<FenLuItem> fenLuItems = new ArrayList<>();
		List<FenLuItem> globaItem = null;
		for (int i = 0; i < groupOrNum.size(); i++) {
			globaItem = groupOrNum.get(i + 1);
			fenLuItems.addAll(globaItem);
		}
		if (fenLuItems != null && (fenLuItems.size() - 1 >= position)) {
			FenLuItem item = fenLuItems.get(position);
			fenLuItems.get(position).setMoney(jine);
		}

	}

	/**
	 * 设置位置为position的fenluitem的subjectname
	 */
	final void setFenLuItemSubjectNameByPos(int position, String subjectName) {
		// Same flattening; the subject name is set on the shared item, and a position past the end
		// is ignored.
		List<FenLuItem> fenLuItems = new ArrayList<>();
		List<FenLuItem> globaItem = null;
		for (int i = 0; i < groupOrNum.size(); i++) {
			globaItem = groupOrNum.get(i + 1);
			fenLuItems.addAll(globaItem);
		}
		if (fenLuItems != null && (fenLuItems.size() - 1 >= position)) {
			String subjectName2 = fenLuItems.get(position).getSubjectName();
			fenLuItems.get(position).setSubjectName(subjectName);
		}
	}

	/* 外部接口 */
	public void dwonTitle() {
		// Saves the input held in fields for the three types that keep it; choice types get their
		// answer row when the view is built and are not saved here.
		if (typeCode == QBankTypeCodes.FILL_BLANK) {
			createAndSaveTianKongAItem(tianKongEdMap, items);
		} else if (typeCode == QBankTypeCodes.ACCOUNTING) {
			saveFenLuAnswer();
		} else if (typeCode == QBankTypeCodes.BRIEF) {
			saveJianDaAnswer();
		}

	}

	/* Fragment 生命周期 */

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// titles is null only when the system rebuilt the fragment through the no-arg constructor,
		// so the values are read back from the arguments; the handler stays null in that case.
		if (titles == null && getArguments() != null) {
			titles = (Titles) getArguments().getSerializable("titles");
			answerPosition = getArguments().getInt("answerPosition");
			paperId = getArguments().getInt("paperId");
			userPaperId = getArguments().getInt("userPaperId");
			typeCode = titles.getTypeCode();
		}
		intResources();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated with no parent, so the root layout's own layout params are not applied.
		SCPView = inflater.inflate(LayoutRes.qbank_answer_scp_fm, null);
		initSCPView();
		qbankAnswerCastDesLayout.setVisibility(View.GONE);
		if (typeCode == QBankTypeCodes.SINGLE_CHOICE || typeCode == QBankTypeCodes.MULTI_CHOICE
				|| typeCode == QBankTypeCodes.JUDGE) {
			// A choice question inside a material group first shows the material and type label;
			// initSCPOpration then replaces the title text set by initCastPublisgOp.
			if (titles.getParentId() == null) {
				qbankAnswerCastDesLayout.setVisibility(View.GONE);
				// 选择题类型
				initSCPOpration();
			} else {
				qbankAnswerCastDesLayout.setVisibility(View.VISIBLE);
				if (typeCode == QBankTypeCodes.SINGLE_CHOICE) {
					initCastPublisgOp("【单选题】");
				} else if (typeCode == QBankTypeCodes.MULTI_CHOICE) {
					initCastPublisgOp("【多选题】");
				} else if (typeCode == QBankTypeCodes.JUDGE) {
					initCastPublisgOp("【判断题】");
				}
				// 选择题类型
				initSCPOpration();
			}
		} else {
			// All non-choice types show the material area; initCastPublisgOp fills it only when
			// the question has a parent.
			SCPtitle.setBackgroundColor(getResources().getColor(ColorRes.driver_color));
			qbankAnswerCastDesLayout.setVisibility(View.VISIBLE);
			if (typeCode == QBankTypeCodes.FILL_BLANK) {
				qbankAnswerCastDesLayout.setVisibility(View.VISIBLE);
				initCastPublisgOp("【填空题】");
				// initShiCaoOp runs last and hides the title view, so the fill-in-blank body comes
				// from the WebView it adds.
				initTianKongOp();
				initShiCaoOp();
			} else if (typeCode == QBankTypeCodes.UNCERTAIN_CHOICE) {
				initCastPublisgOp("【不定项选择题】 ");
				initBuDingXiangOp();

			} else if (typeCode == QBankTypeCodes.ACCOUNTING) {
				initCastPublisgOp("【会计分录题】 ");
				initFenLuOp();
			} else if (typeCode == QBankTypeCodes.PRACTICE) {
				initCastPublisgOp("【实务操作题】 ");
				initShiCaoOp();

			} else if (typeCode == QBankTypeCodes.BRIEF) {
				// initCastPublisgOp returns at once when there is no parent, so for a standalone
				// short-answer question the call has no effect.
				if (titles.getParentId() == null) {
					qbankAnswerCastDesLayout.setVisibility(View.GONE);
					initCastPublisgOp("  【简答题】 ");
				} else {
					qbankAnswerCastDesLayout.setVisibility(View.VISIBLE);
					initCastPublisgOp("  【简答题】 ");
				}
				initJianDaOp();
			}
		}
		return SCPView;
	}

	public void upTitle() {
		// Same dispatch as dwonTitle, so the same input is saved whichever direction the page is
		// left in.
		if (typeCode == QBankTypeCodes.FILL_BLANK) {
			createAndSaveTianKongAItem(tianKongEdMap, items);
		} else if (typeCode == QBankTypeCodes.ACCOUNTING) {
			saveFenLuAnswer();
		} else if (typeCode == QBankTypeCodes.BRIEF) {
			saveJianDaAnswer();
		}

	}
}
