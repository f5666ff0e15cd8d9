/*
 * Shows a pull-to-refresh list of business types. newInstance stores a position argument that
 * onCreate reads, so the fragment must be created through it. onCreateView and onRefresh request
 * the business list, with the reply going to serverHandler, which holds this fragment. initView is
 * package-private and not called here; it builds the list adapter from businessType and sysDict
 * and wires up refresh and item clicks. A static helper sizes a ListView to the sum of its rows.
 */
package com.evdanix.lorlevia.ui.live;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.evdanix.lorlevia.R;
import com.evdanix.lorlevia.api.CourseApi;
import com.evdanix.lorlevia.entity.business.openLive.BusinessBean;
import com.evdanix.lorlevia.entity.business.openLive.BusinessType;
import com.evdanix.lorlevia.entity.business.openLive.sysDictClassIfy;
import com.evdanix.lorlevia.view.XListView;
import com.evdanix.lorlevia.view.XListViewListener;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class OpenLiveFragment extends Fragment implements XListViewListener {
	@ViewInject(R.id.live_open_listview)
	XListView lv;
	private OpenLiveListAdapter adapter;
	Context ctx;
	/**
	 * Tab index from the arguments, set once in onCreate.
	 */
	int position;
	List<BusinessBean> ZbShangPin = new ArrayList<BusinessBean>();
	ArrayList<BusinessType> businessType = new ArrayList<BusinessType>();
	sysDictClassIfy sysDict;

	/**
	 * 拿到商品列表
	 */
	private void initBusiness() {

		new CourseApi().getBusinessList(serverHandler);
	}

	private Handler serverHandler = new OpenLiveFragmentHandler(this);

	final void initView() {

		// The adapter takes the current businessType list and sysDict, so those must be filled
		// before this runs.
		adapter = new OpenLiveListAdapter(ctx, businessType, sysDict);
		lv.setAdapter(adapter);
		// Routes pull-to-refresh to onRefresh and load-more to onLoadMore, which does nothing.
		lv.setXListViewListener(this);
		lv.setOnItemClickListener(new OpenLiveItemClickListener(this));
	}

	public static OpenLiveFragment newInstance(int content) {
		OpenLiveFragment fragment = new OpenLiveFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("position", content);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getArguments() is null unless arguments were set, so a fragment created without
		// newInstance fails here.
		ctx = getActivity().getApplicationContext();
		position = getArguments().getInt("position");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater
				.inflate(R.layout.lorlevia_fragment_openlive, container, false);
		ViewUtils.inject(this, view);
		// Replaces the application context stored in onCreate with the inflater's context.
		ctx = inflater.getContext();
		initBusiness();
		return view;
	}

	@Override
	public void onLoadMore() {

	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("OpenLiveFragment"); // 统计页面
	}

	@Override
	public void onRefresh() {
		initBusiness();
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("OpenLiveFragment"); // 统计页面
	}

	/***
	 * 重新计算ListView的高度，解决ScrollView和ListView两个View都有滚动的属性，造成的冲突
	 * 
	 * @param listView
	 */
	public static void setListViewHeightBasedOnChildren(ListView listView) {
		// Adds up each row's measured height plus one divider between each pair of rows. For
		// example, three rows of 100 pixels with 2-pixel dividers give 300 + 2 × 2 = 304. Each row
		// comes from getView and is measured with measure(0, 0), an unspecified size, so it takes
		// its natural height. Does nothing when the list or its adapter is null.
		if (listView != null) {
			ListAdapter listAdapter = listView.getAdapter();
			if (listAdapter != null) {
				int totalHeight = 0;
				for (int i = 0, size = listAdapter.getCount(); i < size; i++) {
					View listItem = listAdapter.getView(i, null, listView);
					listItem.measure(0, 0);
					totalHeight += listItem.getMeasuredHeight();
				}
				ViewGroup.LayoutParams params = listView.getLayoutParams();
				params.height = totalHeight
						+ (listView.getDividerHeight() * (listAdapter
								.getCount() - 1));
				listView.setLayoutParams(params);
			}
		}
	}
}
