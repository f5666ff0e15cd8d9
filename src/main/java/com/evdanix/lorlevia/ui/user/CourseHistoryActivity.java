/*
 * Lists recently studied courses. It reads local CourseHistory rows, keeps the latest valid visit
 * for at most five distinct courses, attaches each matching Course row, and sorts the result with
 * HistoryComparator. historyList is rebuilt in place by refreshList, which also toggles the
 * empty-state image. refreshList runs once in onCreate before the adapter is attached, and again
 * on every resume, followed by notifyDataSetChanged. The adapter and the item click listener are
 * both built with this activity.
 */
package com.evdanix.lorlevia.ui.user;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.evdanix.lorlevia.R;
import com.evdanix.lorlevia.entity.business.video.Course;
import com.evdanix.lorlevia.entity.business.video.CourseHistory;
import com.lanlevio.base.pojo.entity.db.DB;
import com.evdanix.lorlevia.fm.utils.AppUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 最近学习课程
 * 
 */
@ContentView(R.layout.lorlevia_activity_course_history)
public class CourseHistoryActivity extends Activity {

	@ViewInject(R.id.title_com_tv)
	private TextView titleTv;
	@ViewInject(R.id.course_his_lv)
	private ListView listView;
	@ViewInject(R.id.frag_main_no_http)
	private ImageView noNetworkImg;

	Context context;

	/**
	 * The same list object is reused on every refresh; it is cleared and refilled rather than
	 * replaced.
	 */
	List<CourseHistory> historyList = new ArrayList<CourseHistory>();
	private HistoryAdapter adapter = new HistoryAdapter(
			CourseHistoryActivity.this);

	private void initViews() {
	}

	/**
	 * The empty image is shown when the list is empty and hidden when a refresh finds entries.
	 */
	private void refreshList() {
		loadHistory();
		if (historyList.size() == 0) {
			noNetworkImg.setVisibility(View.VISIBLE);
		} else {
			noNetworkImg.setVisibility(View.GONE);
		}
	}

	private void loadHistory() {
		// Clearing first keeps the repeated calls from onCreate and onResume from stacking
		// duplicate entries.
		historyList.clear();
		try {
			// orderBy with true sorts visitTime in descending order, so the newest rows come
			// first. This lets the first row seen for each course be its latest visit.
			List<CourseHistory> list = DB.getDB().findAll(
					Selector.from(CourseHistory.class).orderBy("visitTime",
							true));
			if (list != null) {
				Map<Integer, CourseHistory> map = new HashMap<Integer, CourseHistory>();
				for (CourseHistory ch : list) {
					String visit = ch.getVisitTime();
					if(AppUtils.isEmpty(visit)){
						continue;
					}
					// visitTime is parsed as epoch milliseconds, and rows dated after the current
					// time are skipped.
					if(Long.valueOf(visit)>System.currentTimeMillis()){
						continue;
					}
					// The size check comes before the insert, so the loop stops once five courses
					// are held. For example, with rows for courses A, A, B, C, D, E and F, the map
					// holds A through E and breaks on F; the second A is skipped by containsKey.
					if (map.keySet().size() > 4) {
						break;
					}
					if (!map.containsKey(ch.getCourseId())) {
						map.put(ch.getCourseId(), ch);
					}
				}
				if (map.values().size() > 0) {
					// HashMap values come out in no set order, which is why the list is sorted
					// again below.
					historyList.addAll(map.values());
				}
			}
			for (CourseHistory h : historyList) {
				// Each entry gets the Course row whose id equals its courseId, one lookup per
				// entry, with at most five lookups.
				Course c = DB.getDB().findById(Course.class, h.getCourseId());
				h.setCourse(c);
			}
			Collections.sort(historyList, new HistoryComparator(
					CourseHistoryActivity.this));
		} catch (DbException e) {

		}
	}

	private void setupList() {
		titleTv.setText(getString(R.string.act_course_his_title));
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new HistoryItemClickListener(
				CourseHistoryActivity.this));
	}

	@OnClick(R.id.title_com_back_iv)
	public void clickBackComIv(View v) {
		onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = CourseHistoryActivity.this;
		ViewUtils.inject(this);
		// Filled before setupList attaches the adapter, so the first layout already has data.
		refreshList();
		setupList();
		initViews();
	}
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("CourseHistoryActivity");
		MobclickAgent.onPause(this);
	}
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("CourseHistoryActivity");
		MobclickAgent.onResume(this);
		// Also runs on the first resume right after onCreate, which reloads the same rows once
		// more.
		refreshList();
		adapter.notifyDataSetChanged();
	}
}
