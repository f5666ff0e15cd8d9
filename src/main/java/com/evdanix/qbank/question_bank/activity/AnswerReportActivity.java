/*
 * Shows the report for a finished paper. onCreate finishes any screen registered through
 * setPreviousActivity and shows a loading indicator. It then reads the paper and a user paper from
 * local DAOs and starts title, report and user-paper sync requests that all report to handler.
 * showReport dismisses the loading, fills the title list from resultMaps and colours the score
 * panel green at 80 or more, red below. onPause and onResume pair Umeng page tracking for this
 * screen.
 */
package com.evdanix.qbank.question_bank.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.evdanix.qbank.question_bank.ColorRes;
import com.evdanix.qbank.question_bank.IdRes;
import com.evdanix.qbank.question_bank.LayoutRes;
import com.evdanix.qbank.question_bank.QBankStringRes;
import com.evdanix.qbank.question_bank.adapter.AnswerReportAdapter;
import com.evdanix.qbank.question_bank.bean.Paper;
import com.evdanix.qbank.question_bank.bean.UserPaper;
import com.evdanix.qbank.question_bank.bean.UserPaperAnswer;
import com.evdanix.qbank.question_bank.app.AppEnv;
import com.evdanix.qbank.question_bank.constant.QBankApiClient;
import com.evdanix.qbank.question_bank.db.PaperDao;
import com.evdanix.qbank.question_bank.db.TitlesDao;
import com.evdanix.qbank.question_bank.db.UserPaperAnswerDao;
import com.evdanix.qbank.question_bank.db.UserPaperDao;
import com.evdanix.qbank.question_bank.ui.dialog.AppActivityManager;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AnswerReportActivity extends Activity {
	/**
	 * Kept in a static field; the next onCreate of this screen finishes that activity and clears
	 * the reference.
	 */
	public static void setPreviousActivity(Activity activity) {
		previousActivity = activity;
	}

    /**
     * These extras are read back in onCreate, with defaults of 0 and false when absent.
     */
    public static void start(Context context, int paperId, boolean isAllRight) {
        Intent intent = new Intent(context, AnswerReportActivity.class);
        intent.putExtra("paper_id", paperId);
        intent.putExtra("IS_ALL_RIGHT", isAllRight);
        context.startActivity(intent);
    }

	/**
	 * Built at field-init time with this activity; every QBankApiClient request below reports to
	 * it.
	 */
	Handler handler = new AnswerReportHandler(this);;

	private TextView wrongAnalysisText;

	private TextView allAnalysisText;

	private LinearLayout percentageLayout;

	private TextView scoreText;

	private TextView tipText;

	private ImageView finishButton;

	private ListView titlesList;

	int paperId;
	int mode;

	/**
	 * Stays 0 for an exam whose total or obtained score is missing.
	 */
	int scorePercent = 0;
	UserPaper userPaper;

	// ================================================ << 下面是ListView需要的变量
	ArrayList<Map> resultMaps;

	// ================================================ >>

	private GridView[] gridViews = new GridView[10];

	private static Activity previousActivity;

	private boolean isAllRight;

	private void initViews() {
		titlesList = (ListView) findViewById(IdRes.titles);
		scoreText = (TextView) findViewById(IdRes.banfenbi);
		finishButton = (ImageView) findViewById(IdRes.finish);
		percentageLayout = (LinearLayout) findViewById(IdRes.percentage);
		tipText = (TextView) findViewById(IdRes.tishiyu);
		wrongAnalysisText = (TextView) findViewById(IdRes.wrong_jx);
		allAnalysisText = (TextView) findViewById(IdRes.all_jx);

		finishButton.setOnClickListener(clickListener);
		allAnalysisText.setOnClickListener(clickListener);
	}

	List titles;
	List answers;
	private Context context;
	private Paper paper;

	private void loadData() {
		// The loaded userPaper must be non-null, because onCreate reads its id right after.
		userPaper = new UserPaperDao().getFristUserPaper2(paperId);
		paper = new PaperDao().getPaper(paperId);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutRes.qbank_answer_report_activity);
		if (previousActivity != null) {
			// The registered activity is finished once and the static reference dropped, so it is
			// not finished again or held after this point.
			previousActivity.finish();
			previousActivity = null;
		}
		AppActivityManager.showLoading(this);

        Intent intent = getIntent();
        paperId = intent.getIntExtra("paper_id", 0);
        isAllRight = intent.getBooleanExtra("IS_ALL_RIGHT", false);
		// mode holds the user id and is passed as syncTitles' first argument.
		mode = AppEnv.getUserId();
		context = this;

		loadData();
		titles = new TitlesDao().getTitlesAll(paperId);
		answers = new UserPaperAnswerDao().selectUserAnswerList(userPaper
				.getId());
		// The report is requested in both branches; titles are synced first only when local titles
		// exist.
		if (titles != null && titles.size() > 0) {
			new QBankApiClient().syncTitles(mode, paperId, handler);
			new QBankApiClient().requestReport(paperId, AppEnv.getUserId(), handler);
		} else {
			new QBankApiClient().requestReport(paperId, AppEnv.getUserId(), handler);
		}

		List<UserPaperAnswer> answers = new UserPaperAnswerDao()
				.selectUserAnswerList(userPaper.getId());
		// With local answers, the sync passes getmaxtUserPaper() and false; with none, it passes 0
		// and true.
		if (answers != null && answers.size() > 0) {
			new QBankApiClient().syncUserPapers(AppEnv.getUserId(),
					new UserPaperDao().getmaxtUserPaper(), handler, false);
		} else {
			new QBankApiClient().syncUserPapers(AppEnv.getUserId(), 0, handler, true);
		}
		// showReport uses these views, so it must not run before this line.
		initViews();
	}

	/**
	 * Needs resultMaps, userPaper and paper to be set and initViews to have run.
	 */
	final void showReport() {
		AppActivityManager.dismissLoading();
		wrongAnalysisText.setBackgroundColor(getResources().getColor(
				ColorRes.Lightblue));// 错题解析按钮颜色变淡
		AnswerReportAdapter adapter = new AnswerReportAdapter(context,
				resultMaps, userPaper.getId(), paperId);
		titlesList.setAdapter(adapter);

		// Type 3 takes the percentage from raw marks; other types use the stored percentage.
		if (paper.getPaperType() == 3) {// 考试时为3

			if (userPaper.getAllScore() != null && userPaper.getGetScore() != null) {
				// For example, 45 out of 60 gives 45 * 100 / 60 = 75, which takes the red branch.
				// The int cast drops any fraction.
				scorePercent = (int) (userPaper.getGetScore() * 100 / userPaper
						.getAllScore());
			}
			// Reuses the guarded result above instead of recomputing it.
			int scorePercentTemp = scorePercent;
			scoreText.setText(scorePercentTemp
					+ getString(QBankStringRes.exam_cent));

			// Only a score below 100 gets a click listener on the wrong-analysis button; at 100 it
			// stays unclickable.
			if (scorePercentTemp != 100) {
				wrongAnalysisText.setOnClickListener(clickListener);
			}
			// The exam branch tests the percentage against 80, as the other branch does.
			if (scorePercentTemp >= 80) {
				percentageLayout.setBackgroundColor(getResources().getColor(
						ColorRes.beijing_green));
				tipText.setText("\u4f60\u5634\u89d2\u4e09\u5341\u5ea6\u7684\u5fae\u7b11\uff0c\u767e\u5ea6\u641c\u7d22\u4e0d\u5230");
				scoreText.setTextColor(getResources().getColor(
						ColorRes.text_green));// 分数颜色为绿色
				if (scorePercentTemp == 100) {// 如果分数为100分，错题解析灰色，告诉用户无法点击
					wrongAnalysisText.setBackgroundColor(getResources()
							.getColor(ColorRes.blood_oxygen_bg_color));
				}
			} else {
				percentageLayout.setBackgroundColor(getResources().getColor(
						ColorRes.beijing_red));
				tipText.setText("\u8fd9\u4e48\u4efb\u6027\uff0c\u4f60\u5bb6\u91cc\u4eba\u77e5\u9053\u5417");
				scoreText.setTextColor(getResources().getColor(
						ColorRes.text_red2));// 分数颜色为红色
			}
		} else {
			// Pattern "0" rounds the stored percentage to a whole number using DecimalFormat's
			// default HALF_EVEN mode, so 87.6 becomes 88 and 80.5 becomes 80.
			DecimalFormat df = new DecimalFormat("0");
			scoreText.setText(Integer.parseInt(df.format(userPaper
					.getGetPreScore())) + "%");
			scorePercent = Integer.parseInt(df.format(userPaper
					.getGetPreScore()));
			// Overwrites the obtained score with the rounded percentage, so the 100.0 test below
			// compares that value.
			userPaper.setGetScore((scorePercent + 0.0));

			if (scorePercent != 100) {
				wrongAnalysisText.setOnClickListener(clickListener);
			}
			if (scorePercent >= 80) {
				percentageLayout.setBackgroundColor(getResources().getColor(
						ColorRes.beijing_green));
				tipText.setText("\u4f60\u5634\u89d2\u4e09\u5341\u5ea6\u7684\u5fae\u7b11\uff0c\u767e\u5ea6\u641c\u7d22\u4e0d\u5230");
				scoreText.setTextColor(getResources().getColor(
						ColorRes.text_green));// 分数颜色为绿色
				if (userPaper.getGetScore() == 100.0) {// 如果分数为100分，错题解析灰色，告诉用户无法点击
					wrongAnalysisText.setBackgroundColor(getResources()
							.getColor(ColorRes.blood_oxygen_bg_color));
				}
			} else {
				percentageLayout.setBackgroundColor(getResources().getColor(
						ColorRes.beijing_red));
				tipText.setText("\u8fd9\u4e48\u4efb\u6027\uff0c\u4f60\u5bb6\u91cc\u4eba\u77e5\u9053\u5417");
				scoreText.setTextColor(getResources().getColor(
						ColorRes.text_red2));// 分数颜色为红色
			}
		}
	}

	/**
	 * One listener serves finish, all-analysis and wrong-analysis; as a field it is set during
	 * construction, before onCreate uses it.
	 */
	private View.OnClickListener clickListener = new ReportClickListener(this);

	@Override
	protected void onPause() {
		super.onPause();
		// The page name matches the onPageStart call in onResume, so each visit is recorded as one
		// page.
		MobclickAgent.onPageEnd("AnswerReportActivity");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("AnswerReportActivity");
		MobclickAgent.onResume(this);
	}
}
