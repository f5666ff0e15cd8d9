/*
 * Lists open live sessions in a pull-to-refresh XListView. onCreateView inflates the layout,
 * injects the views and requests the list through CourseApi with a PublicShowHandler bound to this
 * fragment, using the shared LiveState.type set by the host screen. Pulling down calls onRefresh,
 * which repeats the same request. initView binds PublicShowAdapter to the ZbShangPin list and
 * sends item taps to PublicShowItemClickListener.
 */
package com.evdanix.lorlevia.ui.live;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdanix.lorlevia.R;
import com.evdanix.lorlevia.api.CourseApi;
import com.evdanix.lorlevia.entity.business.openLive.OpenLive;
import com.evdanix.lorlevia.view.XListView;
import com.evdanix.lorlevia.view.XListViewListener;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class PublicShowFragment extends Fragment implements XListViewListener {

	Context ctx;
	String position;

	/**
	 * 适配器
	 */
	private PublicShowAdapter adapter;
	/**
	 * 当天日期文本控件
	 */
	TextView public_show_date_text;
	
	ArrayList<OpenLive> ZbShangPinOne = new ArrayList<OpenLive>();
	ArrayList<OpenLive> ZbShangPin = new ArrayList<OpenLive>();

	/**
	 * 放已经结束的
	 */
	ArrayList<OpenLive> ZbShangPinAlready = new ArrayList<OpenLive>();
	/**
	 * 放正在直播中的
	 */
	ArrayList<OpenLive> ZbShangPinIng = new ArrayList<OpenLive>();
	/**
	 * 放未开始的
	 */
	ArrayList<OpenLive> ZbShangPinLater = new ArrayList<OpenLive>();
	
	@ViewInject(R.id.love_open_no)
	ImageView noData;
	/**
	 * 没有数据后显示图片
	 */
	@ViewInject(R.id.love_open_no2)
	ImageView noData2;
	@ViewInject(R.id.live_public_listview)
	XListView lv;
	
	/**
	 * Created with the fragment instance at construction, so it exists before onCreateView issues
	 * the first request.
	 */
	private Handler serverHandler =new PublicShowHandler(this);
	
	private void initBusiness() {
		CourseApi courseApi=new CourseApi();
		courseApi.getOpenLiveList(0, serverHandler, LiveState.type);
	}

	final void initView() {
		// lv must already be injected by onCreateView before this runs, or the calls on it fail
		// with a null reference.
		adapter = new PublicShowAdapter(ctx, ZbShangPin);
		lv.setAdapter(adapter);
		lv.setXListViewListener(this);
		lv.setOnItemClickListener(new PublicShowItemClickListener(this));
	}

	public static PublicShowFragment newInstance(String position) {
		// Stores position in the arguments bundle so onCreate can read it back, including when the
		// system re-creates the fragment from its saved arguments.
		PublicShowFragment fragment = new PublicShowFragment();
		Bundle bundle = new Bundle();
		bundle.putString("position", position);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// ctx starts as the application context and is replaced by the inflater's context in
		// onCreateView.
		ctx=getActivity().getApplicationContext();
		position = getArguments().getString("position");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		View view = inflater.inflate(R.layout.lorlevia_fragment_public, container, false);
		ViewUtils.inject(this, view);
		ctx=inflater.getContext();
		initBusiness();
		
		return view;
	}

	public void onLoadMore() {

	}

	@Override
	public void onPause() {
		super.onPause();
		// Uses the same page name as onPageStart in onResume so Umeng can pair the two calls.
		MobclickAgent.onPageEnd("PublicShowFragment");
	}

	@Override
	public void onRefresh() {
		// Re-sends the request with whatever LiveState.type holds now.
		initBusiness();
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("PublicShowFragment");
	}
}
