/*
 * Lists the homework courses of one subject and opens each one's answer or report screen. The list
 * is reloaded from the local course table in every onResume, and each row looks up the user's
 * paper record when drawn, so redrawing the adapter also refreshes status and score. A tap picks a
 * screen from that record's status; both jump methods then check that the paper can be opened
 * locally before starting it. The activity stays registered with EventBus from onCreate to
 * onDestroy so a result event with code 4 can redraw the rows.
 */
package com.evdanix.online_qbank.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.evdanix.online_qbank.R;
import com.evdanix.online_qbank.bean.OnlineCurse;
import com.evdanix.online_qbank.bean.ResultEvent;
import com.evdanix.online_qbank.db.OnlineCurseDao;
import com.evdanix.online_qbank.db.OnlinePaper_Dao;
import com.evdanix.online_qbank.db.OnlineTitle_Dao;
import com.evdanix.online_qbank.db.OnlineUserpaper_Dao;
import com.example.duia.olqbank.config.CourseConfig;
import com.example.duia.olqbank.adapter.OlqbankBaseAdapter;
import com.example.duia.olqbank.bean.Paper;
import com.example.duia.olqbank.bean.Userpaper;
import com.example.duia.olqbank.util.AppPackageUtil;
import com.example.duia.olqbank.ui.BaseActivity;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 家庭作业列表
 */
@EActivity
public class Online_qbankHomeworkPaperList extends BaseActivity {

	@ViewById
	ImageView online_bar_back, my_sj, online_my_menu;
	@ViewById
	TextView bar_title;
	@ViewById
	LinearLayout ll_layout_show_no;
	@ViewById
	ListView olqbank_gridview_topic;
	HomeworkPaperAdapter adapter;
	public Context mContext = this;
	/**
	 * Read from the launching intent; 0 when the extra is absent.
	 */
	int subject_code;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registered before any view exists, so an event can arrive before initData has made the
		// adapter; onEventMainThread checks for null.
		register();
		setContentView(R.layout.activity_online_qbankhomeworkpaperlist);
		subject_code = getIntent().getIntExtra("subject_code", 0);
	}

	@AfterViews
	public void update_view() {
		online_my_menu.setVisibility(View.GONE);
		bar_title.setText("家庭作业");
	}

	public void initData() {
		OnlineCurseDao onlineCurseDao = new OnlineCurseDao();
		// An empty or null result shows the placeholder layout in place of the list.
		final ArrayList<OnlineCurse> listData = (ArrayList<OnlineCurse>) onlineCurseDao.getCurseListById(subject_code);
		if (listData != null && listData.size() > 0) {
			ll_layout_show_no.setVisibility(View.GONE);
		} else {
			ll_layout_show_no.setVisibility(View.VISIBLE);
		}

		adapter = new HomeworkPaperAdapter(this, listData);
		olqbank_gridview_topic.setAdapter(adapter);
		olqbank_gridview_topic.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// A paper_id of -1 marks a course whose homework has not been uploaded: a toast is
				// shown and nothing opens.
				if (listData.get(position).getPaper_id() == -1) {// 未上传
					showToast(getResources().getString(R.string.olqbank_haspaper));
				} else {
					OnlineUserpaper_Dao userpaperDao = new OnlineUserpaper_Dao(mContext);

					int paperId = listData.get(position).getPaper_id();
					Userpaper userpaper = userpaperDao.findone_nan_pId(paperId);

					if (userpaper != null) {
						// Status routing: 0, 2 and 4 open answering, 1 and any unlisted status
						// open the report, and 3 and 5 do nothing.
						switch (userpaper.getStatus()) {
						case 0:
							jump_OlqbankAnswerActivity(paperId);
							break;
						case 1:
							jump_OlqbankChapterReportActivity(paperId);
							break;
						case 2:
							jump_OlqbankAnswerActivity(paperId);
							break;
						case 3:
							break;
						case 4:
							jump_OlqbankAnswerActivity(paperId);
							break;
						case 5:
							break;
						default:
							jump_OlqbankChapterReportActivity(paperId);
							break;
						}
					} else {
						// Without a user record, answering opens when titles are stored locally, the
						// paper needs no fetch, or it is not stored yet (nothing stores a paper before
						// this tap: the answer screen fetches it).
						Paper paper = new OnlinePaper_Dao(mContext).findBy_id(paperId);
						// paper is checked for null first, so getNeed_getpaper below is reached
						// only for a stored paper that has no stored titles.
						if (paper == null || new OnlineTitle_Dao(mContext).getTitleListByPaperId(paperId).size() > 0) {
							jump_OlqbankAnswerActivity(paperId);
						} else if (paper.getNeed_getpaper() == 0) {
							jump_OlqbankAnswerActivity(paperId);
						} else {
							showToast(getResources().getString(R.string.olqbank_paper_error));

						}
					}

				}

			}
		});
	}

	public class HomeworkPaperAdapter extends OlqbankBaseAdapter {

		public HomeworkPaperAdapter(Context context, ArrayList<?> list) {
			super(context, list);

		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			// A fresh row is inflated on every call and convertView is not used, so no earlier row
			// state carries over.
			View contentView = View.inflate(context, R.layout.online_qbank_homeworikitem, null);
			TextView tv_paper_name = (TextView) contentView.findViewById(R.id.tv_olqbank_paper_name);
			TextView tv_status = (TextView) contentView.findViewById(R.id.tv_olqbank_status);
			ImageView tv_status_images = (ImageView) contentView.findViewById(R.id.tv_olqbank_status_image);
			TextView tv_count = (TextView) contentView.findViewById(R.id.tv_olqbank_count);
			TextView tv_title_num = (TextView) contentView.findViewById(R.id.tv_olqbank_title_num);

			OnlineCurse onlineCurse = (OnlineCurse) list.get(position);
			// 作业名
			tv_paper_name.setText(onlineCurse.getCourse_name());
			// Base status before the user record is checked: not uploaded for -1, otherwise not
			// answered.
			if (onlineCurse.getPaper_id() == -1) {//paperid 为-1是未上传
				tv_status.setText("未上传");
			} else {
				tv_status.setText("未答题");
			}

			// 日期
			tv_title_num.setText(AppPackageUtil.formatDate(onlineCurse.getClass_date(), "yyyy-MM-dd") + ",周" + onlineCurse.getWeek());
			tv_count.setVisibility(View.GONE);

			// Queried for each row on each draw, which is why notifyDataSetChanged alone shows new
			// results.
			OnlineUserpaper_Dao uDao = new OnlineUserpaper_Dao(context);
			Userpaper userpaper = uDao.findone_nan_pId(onlineCurse.getPaper_id());
			// Colors are reset on every row before the switch may change them to the main color.
			tv_count.setTextColor(getResources().getColor(R.color.olqbank_text3_color));
			tv_status.setTextColor(getResources().getColor(R.color.olqbank_text3_color));

			if (userpaper != null) {
				tv_status_images.setImageResource(R.drawable.olqbank_paper);
				// Statuses 1 and 2 show continue; every other status shows accuracy, e.g. a
				// score_rate of 87.6 is rounded to "88%".
				switch (userpaper.getStatus()) {
				case 1:
				case 2:
					tv_status.setText("继续");
					break;
				default:
					// 正确率展示
					tv_count.setVisibility(View.VISIBLE);
					tv_status.setText("正确率");
					tv_count.setText(Math.round(userpaper.getScore_rate()) + "%");
					tv_count.setTextColor(getResources().getColor(R.color.qbank_main_color));
					tv_status.setTextColor(getResources().getColor(R.color.qbank_main_color));

					break;
				}
			} else {
				tv_status_images.setImageResource(R.drawable.olqbank_paper_null);
			}

			return contentView;
		}

	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloading here rebuilds the list after returning from answering or the report.
		initData();
	}

	public void jump_OlqbankAnswerActivity(int paper_id) {
		// Users whose vip value is "1" log a usage event with the sku name; it is sent even when
		// the paper then fails to open.
		if ("1".equals(CourseConfig.getUserInfo().getVip())) {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("type", "家庭作业");
			map.put("sku", CourseConfig.getSkuInfo().getSkuName() + "");
			map.put("total", CourseConfig.getSkuInfo().getSkuName() + " + 家庭作业");
			MobclickAgent.onEvent(mContext, "tiku_vip_use", map);
		}

		// Opens at once when isLocalReady holds; otherwise the paper needs stored titles and a
		// stored row with need_getpaper 0, or a failure toast is shown. "4" is passed as both
		// collect_source and title_type.
		if (AppPackageUtil.isLocalReady(mContext)) {
			startActivity(new Intent(mContext, Online_qbankAnswerActivity_.class).putExtra("paperid", paper_id).putExtra("collect_source", 4 + "").putExtra("title_type", 4 + ""));
		} else if (new OnlineTitle_Dao(mContext).getTitleListByPaperId(paper_id).size() > 0) {
			Paper paper = new OnlinePaper_Dao(mContext).findBy_id(paper_id);
			if (paper != null && paper.getNeed_getpaper() == 0) {
				startActivity(new Intent(mContext, Online_qbankAnswerActivity_.class).putExtra("paperid", paper_id).putExtra("collect_source", 4 + "").putExtra("title_type", 4 + ""));
			} else {
				showToast("试卷获取失败，请稍后再试");

			}
		} else {
			showToast("试卷获取失败，请稍后再试");

		}
	}

	public void jump_OlqbankChapterReportActivity(int paper_id) {
		if ("1".equals(CourseConfig.getUserInfo().getVip())) {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("type", "家庭作业");
			map.put("sku", CourseConfig.getSkuInfo().getSkuName() + "");
			map.put("total", CourseConfig.getSkuInfo().getSkuName() + " + 家庭作业");
			MobclickAgent.onEvent(mContext, "tiku_vip_use", map);
		}

		// Same gate as jump_OlqbankAnswerActivity, but this opens the homework report and sends no
		// collect_source.
		if (AppPackageUtil.isLocalReady(mContext)) {
			startActivity(new Intent(mContext, Online_qbankHomeworkReportActivity_.class).putExtra("paperid", paper_id).putExtra("title_type", 4 + ""));
		} else if (new OnlineTitle_Dao(mContext).getTitleListByPaperId(paper_id).size() > 0) {
			Paper paper = new OnlinePaper_Dao(mContext).findBy_id(paper_id);
			if (paper != null && paper.getNeed_getpaper() == 0) {
				startActivity(new Intent(mContext, Online_qbankHomeworkReportActivity_.class).putExtra("paperid", paper_id).putExtra("title_type", 4 + ""));
			} else {
				showToast("试卷获取失败，请稍后再试");

			}
		} else {
			showToast("试卷获取失败，请稍后再试");

		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with register in onCreate so the bus stops delivering to this activity.
		unregister();
	}

	@Click
	public void online_bar_back() {
		finish();
	}



	public void register() {
		EventBus.getDefault().register(this);
	}

	public void unregister() {
		EventBus.getDefault().unregister(this);
	}

	public void onEventMainThread(ResultEvent resultEvent) {
		// Only result 4 redraws the rows; the list itself is not reloaded, and each row requeries
		// its user paper.
		if (resultEvent.getResult() == 4 ) {
			if(adapter!=null) {
				adapter.notifyDataSetChanged();
			}
		}
	}
}
