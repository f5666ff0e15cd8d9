/*
 * Shows the VIP lesson list for the user and parentId taken from the hosting
 * CourseCategoryActivity. onActivityCreated first reads lessons cached in the database. With none
 * cached, it fetches from the server only for users of type "1" and otherwise shows a not-VIP
 * message. With some cached, it shows them at once and still requests a fresh list. Server replies
 * go to serverHandler, and showNodataView picks the empty message and the retry button's
 * visibility by network state.
 */
package com.evdanix.qbank.question_bank.fragment;

import android.content.Intent;
import android.widget.PopupWindow;
import com.evdanix.lorlevia.me.ScanQRCodeActivity;
import java.util.Collections;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.evdanix.qbank.question_bank.ColorRes;
import com.evdanix.qbank.question_bank.IdRes;
import com.evdanix.qbank.question_bank.LayoutRes;
import com.evdanix.qbank.question_bank.adapter.CourseAdapter;
import com.evdanix.qbank.question_bank.activity.CourseCategoryActivity;
import com.evdanix.qbank.question_bank.app.AppEnv;
import com.evdanix.qbank.question_bank.constant.QBankApiClient;
import com.evdanix.qbank.question_bank.bean.Kemu_jtzy_ResInfo;
import com.evdanix.qbank.question_bank.bean.SubjectCount_ResInfo;
import com.evdanix.qbank.question_bank.db.DB;
import com.evdanix.qbank.question_bank.util.NetworkUtil;
import com.evdanix.qbank.question_bank.view.DuiaLogoProgress;
import com.evdanix.qbank.question_bank.view.SelectDialog;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class HomeworkFragment extends Fragment {

	private View rootView;

	QBankApiClient serverApi;
	private ListView xListView;
	private CourseAdapter courseAdapter;
	private Animation animation;
	Context context;
	private TextView title_count;
	private TextView myTextView;
	View headview;
	int kemu, parentId;
	List<Kemu_jtzy_ResInfo> courseList = null;
	int userId;
	Button button1;
	DuiaLogoProgress progressBar;
	View chengweivip;
	SelectDialog selectDialog;
	TextView pop_concel_tv;
	TextView pop_confirm_tv;
	View nodata;// 没有数据时的视图
	Handler serverHandler = new HomeworkServerHandler(this);
	private Handler handler = new HomeworkUiHandler(this);
	View.OnClickListener onClickListener = new HomeworkButtonClickListener(this);
	TextView tishi_text;
	View tishi;

	private SubjectCount_ResInfo subjectCount_resInfo;
	
	
	public static String  getTimeFormat(){
		Date date = new Date();
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return format.format(date);
	}
	
	
	/**
	 * Connected shows the empty message with the retry button hidden; offline shows the no-network
	 * message with the button visible.
	 */
	final void showNodataView(){
		if(NetworkUtil.isConnected(context)){
			tishi_text.setText("      亲亲思密达\n空空嘀什么都木有啊!");
			button1.setVisibility(View.GONE);
			nodata.setVisibility(View.VISIBLE);
		}else{
			tishi_text.setText("无网络，请检查网络设置");
			button1.setVisibility(View.VISIBLE);
			nodata.setVisibility(View.VISIBLE);
		}
		
	}


	public void fromNetGetdata() {
		progressBar.setVisibility(View.VISIBLE);
		nodata.setVisibility(View.GONE);
		// Lessons are requested only when none are held; the progress bar is shown either way.
		if (courseList == null || courseList.size() == 0) {
			serverApi.requestLessonList(parentId, kemu, userId, "getLessonList",serverHandler, context);
		}
	}

	public List<Kemu_jtzy_ResInfo> getKeMu_jt_papers_fromDB(int parentId, int userId) {

		try {
			// Rows must match both userid and skuid (the parentId). The result is also stored in
			// courseList, and on DbException the field keeps its earlier value, which is then
			// returned.
			courseList = (List<Kemu_jtzy_ResInfo>) DB
					.getDB(AppEnv.getContext())
					.findAll(Selector.from(Kemu_jtzy_ResInfo.class)
							.where("userid", "=", userId)
							.and("skuid", "=", parentId));
		} catch (DbException e) {
			e.printStackTrace();
		}
		return courseList;
	}

	public void injectView() {
		xListView = (ListView) rootView.findViewById(IdRes.papers_list);
		nodata = rootView.findViewById(IdRes.nodata);
		tishi_text = (TextView) rootView.findViewById(IdRes.tishi_text);
		button1 = (Button) rootView.findViewById(IdRes.button1);
		button1.setOnClickListener(onClickListener);
	}

	
	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		// Runs after onCreateView, so nodata, tishi_text and button1 are already bound when used
		// here.
		courseList = getKeMu_jt_papers_fromDB(parentId, userId);
				
		if (courseList == null || courseList.size() == 0) {
			nodata.setVisibility(View.VISIBLE);
			// Only user type "1" may fetch from the server; other users, or no logged-in user, see
			// the not-VIP text without a retry button.
			if (AppEnv.getUser() != null&& "1".equals(AppEnv.getUser().getUserType())) {
				fromNetGetdata();
			} else {
				tishi_text.setText("亲，您还不是VIP");
				button1.setVisibility(View.GONE);
			}
		} else {			
			updateView((ArrayList<Kemu_jtzy_ResInfo>) courseList);
			// The cached list is shown first and a refresh is requested anyway, because
			// fromNetGetdata would skip the request while the list is non-empty.
			serverApi.requestLessonList(parentId, kemu, userId, "getLessonList",serverHandler, context);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getActivity();
		CourseCategoryActivity activity = (CourseCategoryActivity) getActivity();
		// The host must be a CourseCategoryActivity whose data map holds userId, kemu and parentId
		// as Integer values.
		Map<String, Object> map = activity.getdata();
		progressBar = activity.getPprogressBar();
		userId = (Integer) map.get("userId");
		kemu = (Integer) map.get("kemu");
		parentId = (Integer) map.get("parentId");
		serverApi = new QBankApiClient();
		// Only prepares the dialog; nothing in this method shows it.
		showDialog();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		rootView = inflater.inflate(LayoutRes.qbank_fragment_jt1, container,false);
		injectView();
		return rootView;
	}

	
	
	public void showDialog() {
		selectDialog = new SelectDialog(context);
		Window window = selectDialog.getWindow();
		WindowManager.LayoutParams attr = new WindowManager.LayoutParams();
		attr.x = 0;
		// Places the dialog's window half a screen height down at x 0, e.g. y 640 on a
		// 1280-pixel-high screen.
		attr.y = AppEnv.getScreenHeight() / 2;// 获得当前的屏幕的高
		window.setAttributes(attr);
		selectDialog.setCanceledOnTouchOutside(true);
	}

	public void updateView(ArrayList<Kemu_jtzy_ResInfo> courseList) {
		// A new adapter is built on every call, replacing the old one.
		courseAdapter = new CourseAdapter(context, courseList);
		headview = LayoutInflater.from(context).inflate(LayoutRes.qbank_listview_head, null);
		title_count = (TextView) headview.findViewById(IdRes.title_count);
		title_count.setText("VIP学员特权专享，同步直播课程");
		title_count.setTextColor(this.getResources().getColor(ColorRes.text_red));
		// The header is added only once; later calls inflate a new one that is not attached.
		if (xListView.getHeaderViewsCount() < 1) {
			xListView.addHeaderView(headview);
		}
		xListView.setAdapter(courseAdapter);
		xListView.setOnItemClickListener(new HomeworkItemClickListener(this));
	}


	/** The page's popup (none is open unless shown); the category screen closes it when the page is left. */
	public PopupWindow popupWindow;

	/** The title bar's scan: the app's code scanner, which opens a paper from its code. */
	public void bn_item_erweima() {
		startActivity(new Intent(context, ScanQRCodeActivity.class));
	}

	/** The title's tap: the lessons in the other order. */
	public void bn_item_paixu() {
		if (courseList != null && courseAdapter != null) {
			// Reverses the held list in place, so a second tap restores the order; the adapter is
			// then told its data changed.
			Collections.reverse(courseList);
			courseAdapter.notifyDataSetChanged();
		}
	}

}
