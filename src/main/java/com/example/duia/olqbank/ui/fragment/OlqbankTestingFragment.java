/*
 * Shows the current subject's top-level exam points from the local database in a list with a
 * header view above them. initView inflates the list layout and a separate header layout, and
 * initData then fills the list and registers the click handler, so initView must run first.
 * Tapping an item opens the second-level exam point screen when that point has children; otherwise
 * a short toast appears. The exampoints field is shared by the adapter, the click handling and the
 * jump method, so all of them index the same list.
 */
package com.example.duia.olqbank.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.resources.AppResources.IdRes2;
import com.example.resources.AppResources.LayoutIds;
import com.example.duia.olqbank.adapter.ExampointListAdapter;
import com.example.duia.olqbank.bean.Exampoint;
import com.example.duia.olqbank.bean.PushMessageInfo;
import com.example.duia.olqbank.config.CourseConfig;
import com.example.duia.olqbank.api.AdvertisementApi;
import com.example.duia.olqbank.db.ExampointDao;
import com.example.duia.olqbank.ui.OlqbankBaseFragment;
import com.example.duia.olqbank.ui.OlqbankSecondTestingActivity;
import com.example.duia.olqbank.view.CustomToast;

import java.net.URLEncoder;
import java.util.ArrayList;

public class OlqbankTestingFragment extends OlqbankBaseFragment {
	private View header;
	public ListView lv_olqbank_testing;
	private LinearLayout ll_layout_show_no;
	public ImageView imagevew_notest;
	public TextView tv_show;
	public TextView olqbank_view;
	public ArrayList<Exampoint> exampoints;

	ImageView iv_qbank_home_advertisement;
	PushMessageInfo advertisementMsg;

	@Override
	public View initView() {
		// The header is inflated into its own view and kept in a field so update_listview can
		// attach it to the list later.
		view = View.inflate(context, LayoutIds.fragment_olqbank_testing, null);
		lv_olqbank_testing = (ListView) view.findViewById(IdRes2.lv_olqbank_testing);
		ll_layout_show_no = (LinearLayout) view.findViewById(IdRes2.ll_layout_show_no);
		imagevew_notest = (ImageView) view.findViewById(IdRes2.imagevew_notest);
		tv_show = (TextView) view.findViewById(IdRes2.tv_show);
		olqbank_view = (TextView) view.findViewById(IdRes2.olqbank_view);

		header = View.inflate(context, LayoutIds.fragment_olqbank_testing_header, null);
		iv_qbank_home_advertisement = (ImageView) header.findViewById(IdRes2.olqbank_testing_header);
		return view;
	}

	@Override
	public void initData() {
		get_exampoints();
		// A null or empty result shows the empty-state panel and swaps in an empty list, so the
		// adapter and later lookups get a non-null list.
		if (exampoints == null || exampoints.size() <= 0) {
			ll_layout_show_no.setVisibility(View.VISIBLE);
			tv_show.setText("本科目难度无考点");
			exampoints = new ArrayList<Exampoint>();
		} else {
			ll_layout_show_no.setVisibility(View.GONE);
		}
		update_listview();
		// 设置广告
		initAdvertisement();
		lv_olqbank_testing.setOnItemClickListener(new ExampointItemClickListener(this));
	}

	public void getExampointList(int position) {// 点击考点事件
		// The header takes ListView position 0, so positions are shifted down by one; tapping
		// position 1 reads exampoints.get(0).
		position = position - 1;
		ArrayList<Exampoint> exampointByParentid = (ArrayList<Exampoint>) new ExampointDao(context).getExampointByParentid(exampoints.get(position).getId());
		// A null child list and an empty child list both end in the same toast; only a non-empty
		// list leads to the second-level screen.
		if (exampointByParentid != null) {
			if (exampointByParentid.size() > 0) {
				// 去二级考点事件
				jump_OlqbankSecondTestingActivity(position);
			} else {
				CustomToast.showToast(context, "暂无考点", Toast.LENGTH_SHORT);
			}
		} else {
			CustomToast.showToast(context, "暂无考点", Toast.LENGTH_SHORT);
		}
	}

	public void initAdvertisement() {
		// The request runs asynchronously, and its result is delivered to an AdvertisementCallback
		// that holds this fragment.
		AdvertisementApi.getInstance().getAdvertisements(CourseConfig.getInstance().getSkuCode(), 1, 2).enqueue(new AdvertisementCallback(this));
	}

	public String getStringReplaceCN(String urlimgpath) {
		String reusltpath = "";
		String encoder = "utf-8";
		try {
			reusltpath = URLEncoder.encode(urlimgpath, encoder);
			reusltpath = reusltpath.replaceAll("\\+", "%20");
			reusltpath = reusltpath.replaceAll("%3A", ":");
			reusltpath = reusltpath.replaceAll("%2F", "/");
		} catch (Exception e) {
		}
		return reusltpath;
	}

	public void update_listview() {
		int headerViewsCount = lv_olqbank_testing.getHeaderViewsCount();
		// The advertisement image starts hidden each time the list is rebuilt.
		iv_qbank_home_advertisement.setVisibility(View.GONE);
		// The header count check keeps repeated calls from adding the header twice. The header is
		// added before setAdapter, which older Android versions require.
		if (headerViewsCount == 0) {
			lv_olqbank_testing.addHeaderView(header);
		}
		ExampointListAdapter adapter = new ExampointListAdapter(context, exampoints);
		lv_olqbank_testing.setAdapter(adapter);
	}

	public void get_exampoints() {
		ExampointDao pointDao = new ExampointDao(context);
		exampoints = (ArrayList<Exampoint>) pointDao.getExampointBySubjectAndDifficulty();
	}

	public void jump_OlqbankSecondTestingActivity(int position) {
		Intent intent = new Intent(context, OlqbankSecondTestingActivity.class);
		// The second-level screen receives the parent id to query and the first-level name to
		// display.
		intent.putExtra("exampoint_parent_id", exampoints.get(position).getId());
		intent.putExtra("first_exampoint_name", exampoints.get(position).getName());
		startActivity(intent);
	}
}
