/*
 * Lets the user post a help question about one exam question passed in the serializable "title"
 * extra. loadTitle builds a plain-text copy of the question with its type label, stem and options,
 * shows the parent question's HTML when there is a parent, and through loadHelpType picks the help
 * category, label and type id from the paper's subject code. checkAndSend needs a network
 * connection and rejects ids already stored under "TITLE_ID_SENDED". submitAnswer then checks the
 * user's text and sends it, and the result goes to resultHandler.
 */
package com.evdanix.qbank.question_bank.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdanix.qbank.question_bank.IdRes;
import com.evdanix.qbank.question_bank.LayoutRes;
import com.evdanix.qbank.question_bank.QBankStringRes;
import com.evdanix.qbank.question_bank.bean.Titles;
import com.evdanix.qbank.question_bank.app.AppEnv;
import com.evdanix.qbank.question_bank.constant.QBankApiClient;
import com.evdanix.qbank.question_bank.db.PaperDao;
import com.evdanix.qbank.question_bank.db.TitlesDao;
import com.evdanix.qbank.question_bank.util.SpUtil;
import com.evdanix.qbank.question_bank.util.NetworkUtil;
import com.evdanix.qbank.question_bank.util.ToastUtil;
import com.evdanix.qbank.question_bank.view.MyWebView;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

/**
 * 引导用户反馈或提交题目activity
 * 
 */
public class NewsSendActivity extends Activity {
	private TextView titleText;
	private EditText answerInput;
	private Button submitButton;
	private ImageView closeButton;
	private TextView helpTitleText;
	private String description;
	private int subjectCategory;
	private LinearLayout webviewParent;
	private int helpTypeId;
	private String helpLabel;
	private String titleHeader;
	private MyWebView titleWebView;
	Titles title;
	ProgressDialog progressDialog;
	private View.OnClickListener clickListener = new SendClickListener(this);
	private Handler resultHandler = new SendResultHandler(this);

	private void bindViews() {
		helpTitleText = (TextView) findViewById(IdRes.tv_title_name);
		webviewParent = (LinearLayout) findViewById(IdRes.webview_parent_layout);
		closeButton = (ImageView) findViewById(IdRes.imgv_close);
		titleText = (TextView) findViewById(IdRes.tv_title);
		answerInput = (EditText) findViewById(IdRes.et_answer_content);
		submitButton = (Button) findViewById(IdRes.btn_submit);
		titleWebView = (MyWebView) findViewById(IdRes.webview_title_parent);
		submitButton.setOnClickListener(clickListener);
		closeButton.setOnClickListener(clickListener);
	}

	private void loadTitle() {
		title = (Titles) NewsSendActivity.this.getIntent().getSerializableExtra("title");
		// The header first uses the question's own type and is replaced by the parent's type when
		// a parent exists.
		titleHeader = typeLabel(title.getTypeCode().intValue()) + "题库试题";

		if (title != null) {
			if (title.getParentId() != null) {
				Titles parentTitle = new TitlesDao()
						.getTitlByParentId(title.getParentId().intValue());
				titleHeader = typeLabel(parentTitle.getTypeCode()) + "题库试题";
				webviewParent.setVisibility(View.VISIBLE);
				WebSettings webSettings = titleWebView.getSettings();
				webSettings.setJavaScriptEnabled(true);
				webSettings.setDefaultTextEncodingName("utf-8");
				Titles titles = new TitlesDao().getTitlesByTitleId(title
						.getParentId());
				titleWebView.loadDataWithBaseURL(null, titles.getDes(),
						"text/html", "utf-8", null);
			}
		}
		// Html.fromHtml reduces the stem to plain text. Type 3 gets fixed true/false options, and
		// types 1, 2 and 7 get their four items, so items "x", "y", "z", "w" add
		// "\nAx\nBy\nCz\nDw"; other types add nothing.
		description = "试题\n" + Html.fromHtml(title.getDes());
		if (title.getTypeCode().intValue() == 3) {
			description += "\nA正确\nB错误";
		} else if (title.getTypeCode().intValue() == 1
				|| title.getTypeCode().intValue() == 2
				|| title.getTypeCode().intValue() == 7) {
			description += "\nA" + title.getItemA() + "\nB" + title.getItemB()
					+ "\nC" + title.getItemC() + "\nD" + title.getItemD();
		}
		final String content = titleHeader + "\n" + description;

		titleText.setText(content);
		// Must run before helpLabel is read on the next line and before any submission, which
		// sends subjectCategory and helpTypeId.
		loadHelpType(title.getPaperId().intValue());
		helpTitleText.setText("解析看不懂,求助" + helpLabel);
	}

	/**
	 * Maps the subject code to a category, and the category to a label and help type id; code 12
	 * gives category 2 and id 134. An unlisted code leaves subjectCategory unchanged, which is 0
	 * on a first call, so it falls to the last branch: id 131, shared with category 1 but with a
	 * different label.
	 */
	private void loadHelpType(int paperId) {
		int code;
		code = new PaperDao().getPaper(paperId).getSubjectCode();
		if (code == 1 || code == 2 || code == 3) {
			subjectCategory = 1;
		} else if (code == 4 || code == 5 || code == 12 || code == 13
				|| code == 14) {
			subjectCategory = 2;
		} else if (code == 8 || code == 9) {
			subjectCategory = 7;
		} else if (code == 6 || code == 7) {
			subjectCategory = 8;
		} else if (code == 10 || code == 11) {
			subjectCategory = 9;
		}
		if (subjectCategory == 1) {
			helpLabel = "会计证帮";
			helpTypeId = 131;
		} else if (subjectCategory == 2) {
			helpTypeId = 134;
			helpLabel = "会计职称帮";
		} else if (this.subjectCategory == 7) {
			helpLabel = "幼师考证帮";
			helpTypeId = 137;
		} else if (this.subjectCategory == 8) {
			helpLabel = "小学教师考证帮";
			helpTypeId = 144;
		} else if (this.subjectCategory == 9) {
			helpLabel = "中学教师考证帮";
			helpTypeId = 151;
		} else {
			helpLabel = "会计帮";
			helpTypeId = 131;
		}
	}

	/**
	 * 校验原答案是否提交过
	 */
	final void checkAndSend() {
		// The stored value is empty, a single id, or ids joined by commas. With "12,45" stored and
		// question id 45, the forbidden toast shows and nothing is sent. A single stored id is
		// compared whole, and finding no match in either form goes on to submitAnswer.
		if (NetworkUtil.isNetworkAvailable(NewsSendActivity.this)) {
			boolean hasSendedTheTitle = false;
			final String titleIdStrings = SpUtil.getString(NewsSendActivity.this,
					"TITLE_ID_SENDED");
			if (TextUtils.isEmpty(titleIdStrings)) {
				submitAnswer();
			} else {
				if (titleIdStrings.equals(String.valueOf(title.getId()))) {
					ToastUtil.show(NewsSendActivity.this,
							QBankStringRes.send_forbidden);
				} else if (titleIdStrings.contains(",")) {
					String[] titleIdArray = titleIdStrings.split(",");
					for (final String titleIdString : titleIdArray) {
						if (titleIdString.equals(String.valueOf(title.getId()))) {
							ToastUtil.show(NewsSendActivity.this,
									QBankStringRes.send_forbidden);
							hasSendedTheTitle = true;
						}
					}
					if (!hasSendedTheTitle) {
						submitAnswer();
					}
				} else {
					submitAnswer();
				}
			}
		} else {
			final AlertDialog.Builder builder = new AlertDialog.Builder(NewsSendActivity.this)
					.setMessage("请检查网络");
			builder.setPositiveButton("取消", new CancelListener(
					NewsSendActivity.this));
			builder.setNegativeButton("重试", new RetryListener(
					NewsSendActivity.this));
			builder.setCancelable(true);
			builder.show();
		}
	}

	private void submitAnswer() {
		String answerString = answerInput.getText().toString().trim();
		// The trimmed text needs at least 5 characters; "help" has 4, so only the hint toast
		// appears.
		if (TextUtils.isEmpty(answerString) || answerString.length() < 5) {
			ToastUtil.show(NewsSendActivity.this,
					"试着将问题尽可能、清晰、详细的描述出来,至少5个汉字");

		} else {
			progressDialog = new ProgressDialog(NewsSendActivity.this);
			progressDialog.setMessage("加载中");
			progressDialog.show();
			QBankApiClient loader = new QBankApiClient();
			loader.sendHelpQuestion(AppEnv.getAppCode(), subjectCategory, answerString,
					description, helpTypeId, resultHandler);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutRes.activity_send_news);
		bindViews();
		loadTitle();
	}

	/**
	 * Builds the table again on every call; codes outside 1 to 13 return null, which concatenation
	 * turns into "null".
	 */
	private String typeLabel(int type) {
		HashMap<Integer, String> map = new HashMap<Integer, String>();
		map.put(1, "[单选题]");
		map.put(2, "[多选题]");
		map.put(3, "[判断题]");
		map.put(4, "[案例分析题]");
		map.put(5, "[计算分析题]");
		map.put(6, "[填空题]");
		map.put(7, "[不定项选择题]");
		map.put(8, "[会计分录题]");
		map.put(9, "[实务操作题]");
		map.put(10, "[简答题]");
		map.put(11, "[材料分析题]");
		map.put(12, "[教学设计题]");
		map.put(13, "[写作题]");
		return map.get(type);

	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("NewsSendActivity");
		MobclickAgent.onPause(NewsSendActivity.this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("NewsSendActivity");
		MobclickAgent.onResume(NewsSendActivity.this);
	}
}
