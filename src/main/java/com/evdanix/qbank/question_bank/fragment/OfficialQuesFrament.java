/*
 * Shows the subject's papers under a header giving how many students answered and their average
 * score, using userId, kemu and parentId from the hosting CourseCategoryActivity. Creating the
 * view binds the XListView, registers this fragment for its pull-to-refresh and load-more, and
 * starts OfficialLoadThread. fromNetGetdata issues up to three requests, for the paper list, the
 * subject count and the user count, all answered through serverHandler. updateView renders only
 * when both papers and the count are present; otherwise it shows the no-data bar.
 */
package com.evdanix.qbank.question_bank.fragment;

import android.content.Intent;
import android.widget.PopupWindow;
import com.evdanix.lorlevia.me.ScanQRCodeActivity;
import java.util.Collections;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdanix.qbank.question_bank.IdRes;
import com.evdanix.qbank.question_bank.LayoutRes;
import com.evdanix.qbank.question_bank.adapter.ExerciseAdapter;
import com.evdanix.qbank.question_bank.activity.CourseCategoryActivity;
import com.evdanix.qbank.question_bank.app.AppEnv;
import com.evdanix.qbank.question_bank.constant.QBankApiClient;
import com.evdanix.qbank.question_bank.bean.Paper;
import com.evdanix.qbank.question_bank.bean.SubjectCount_ResInfo;
import com.evdanix.qbank.question_bank.db.DB;
import com.evdanix.qbank.question_bank.db.UserPaperDao;
import com.evdanix.qbank.question_bank.view.DuiaLogoProgress;
import com.evdanix.qbank.question_bank.view.SelectDialog;
import com.evdanix.qbank.question_bank.view.XListView;
import com.evdanix.qbank.question_bank.view.XListViewListener;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class OfficialQuesFrament extends Fragment implements XListViewListener {

	private View rootView;
	View secondView;
	private XListView xListView;
	ExerciseAdapter exerciseAdapter;
	private Animation animation;

	Context context;

	private LinearLayout title_count_layout;
	private TextView title_count;

	View headview;

	int kemu, parentId;

	List<Paper> paperList = null;

	int userId;

	Button button1;
	View chengweivip;

	DuiaLogoProgress progressBar;

	SelectDialog selectDialog;
	TextView pop_concel_tv;
	TextView pop_confirm_tv;
    
	View nodata;// 没有数据时的视图

	Handler serverHandler = new OfficialServerHandler(this);

	Handler handler = new OfficialUiHandler(this);

	private View.OnClickListener listener = new OfficialButtonClickListener(this);

	View.OnClickListener onClickListener = new OfficialDialogClickListener(this);

	View tishi;
	SubjectCount_ResInfo subjectCount_resInfo;

	public static String getTimeFormat() {
		Date date = new Date();
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return format.format(date);
	}

	/**
	 * Ends both the refresh and load-more animations and stamps the current time as the last
	 * refresh; no data is reloaded.
	 */
	private void onLoad() {
		if (xListView != null) {
			xListView.stopRefresh();
			xListView.stopLoadMore();
			xListView.setRefreshTime(getTimeFormat());
		}
	}

	/**
	 * 请求数据
	 */

	public void fromNetGetdata() {
		progressBar.setVisibility(View.VISIBLE);
		nodata.setVisibility(View.GONE);
		// Papers are requested only when none are held, and the count only when it has not yet
		// been received.
		if (paperList == null || paperList.size() == 0) {
			QBankApiClient api = new QBankApiClient();
			api.requestEpList(parentId, kemu, userId, "getEpList",serverHandler, context);
		}
		if (subjectCount_resInfo == null) {
			QBankApiClient api1 = new QBankApiClient();
			api1.requestSubjectCount(parentId, kemu, serverHandler, context);
		}
		UserPaperDao userPaperdao = new UserPaperDao();
		// The user count is requested only when the local store holds at least one user answer;
		// the store is queried twice, once for the null check and once for the size.
		if(userPaperdao.selectAllUserAnswer() !=null && userPaperdao.selectAllUserAnswer().size() >0){
			QBankApiClient api2 = new QBankApiClient();
			api2.requestUserCount(userId, serverHandler, false);
		}
		

	}

	

	/**
	 * 从本地数据库获取数据
	 */
	public List<Paper> getKeMu_zt_papers_fromDB(int parentId, int kemu) {
		List<Paper> list = null;

		try {
			// Papers with subjectCode kemu and paperType 3, sorted by myid2 in the selector's
			// default ascending order; null on DbException.
			list = (List<Paper>) DB
					.getDB(context)
					.findAll(Selector
							.from(Paper.class)
							.where("subjectCode", "=", kemu)
							.and(WhereBuilder.b("paperType", "=", 3))
							.orderBy("myid2"));
		} catch (DbException e) {
			e.printStackTrace();
		}
		return list;

	}

	

	public void injectView() {
		xListView = (XListView) rootView.findViewById(IdRes.papers_list);
		nodata = rootView.findViewById(IdRes.no_net_bar);
		title_count_layout = (LinearLayout) rootView.findViewById(IdRes.title_count_layout);
		// Registering here routes the list's refresh and load-more gestures to onRefresh and
		// onLoadMore.
		xListView.setXListViewListener(this);
		button1 = (Button) rootView.findViewById(IdRes.button1);
		button1.setOnClickListener(listener);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getActivity();
		CourseCategoryActivity activity = (CourseCategoryActivity) getActivity();
		// The host must be a CourseCategoryActivity whose map holds the three ids as Integer
		// values.
		Map<String, Object> map = activity.getdata();
		progressBar = activity.getPprogressBar();
		userId = (Integer) map.get("userId");
		kemu = (Integer) map.get("kemu");
		parentId = (Integer) map.get("parentId");
		showDialog();
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		rootView = inflater.inflate(LayoutRes.qbank_fragment_zt, container,false);	
		injectView();
		// Started after injectView, once the list, no-data bar and retry button are bound.
		OfficialLoadThread loadThread = new OfficialLoadThread(this);
		loadThread.start();
		return rootView;
	}

	@Override
	public void onRefresh() {
		// Pull-to-refresh only resets the list's state and fetches nothing.
		onLoad();		
	}

	@Override
	public void onLoadMore() {
		onLoad();
	}

	public void showDialog() {
		selectDialog = new SelectDialog(context);
		Window window = selectDialog.getWindow();
		WindowManager.LayoutParams attr = new WindowManager.LayoutParams();
		attr.x = 0;
		attr.y = AppEnv.getScreenHeight() / 2;// 获得当前的屏幕的高
		window.setAttributes(attr);
		selectDialog.setCanceledOnTouchOutside(true);
	}

	/**
	 * 做完卷子后,更新适配器
	 */
	public void updateAdapter() {
		// Only redraws rows from the adapter's current data; nothing is reread from the database.
		if (paperList != null & exerciseAdapter != null) {
			exerciseAdapter.notifyDataSetInvalidated();
			
		}
	}
	

	public void updateView(ArrayList<Paper> paperList,SubjectCount_ResInfo subjectCount_resInfo){
		// A null or empty paper list, or no subject count, shows the no-data bar and leaves the
		// list as it is.
		if(paperList==null || paperList.size()==0 || subjectCount_resInfo==null){
			nodata.setVisibility(View.VISIBLE);
			
		}else {
			nodata.setVisibility(View.GONE);
		
			 headview = LayoutInflater.from(context).inflate(LayoutRes.qbank_listview_head,null);
				title_count = (TextView)headview.findViewById(IdRes.title_count);
				
				// 平均分只显示整数部分
				String averageScore = subjectCount_resInfo.getAverageScore();
				// E.g. 76.25 shows as 76; a score without a dot is shown whole.
				int dotIndex = averageScore.indexOf(".");
				title_count.setText("共"+subjectCount_resInfo.getUserNum()+"位学员做题，平均得分"
						+(dotIndex < 0 ? averageScore : averageScore.substring(0,dotIndex)));
				
			// Adding a header only when the list holds just its refresh header keeps repeated calls
			// from stacking headers.
			if(xListView.getHeaderViewsCount()<2){
				xListView.addHeaderView(headview);
			}
			if(paperList!=null && paperList.size()>0){
				// The adapter is created once and then reused with the new list; setAdapter is
				// called again either way.
				if(exerciseAdapter==null){
					exerciseAdapter = new ExerciseAdapter(context, paperList);
					xListView.setAdapter(exerciseAdapter);
				}else {
					exerciseAdapter.setData(paperList);
					xListView.setAdapter(exerciseAdapter);
				}					
			}
			xListView.setOnItemClickListener(new OfficialItemClickListener(this));
		}
		
	}


	/** The page's popup (none is open unless shown); the category screen closes it when the page is left. */
	public PopupWindow popupWindow;

	/** The title bar's scan: the app's code scanner, which opens a paper from its code. */
	public void bn_item_erweima() {
		startActivity(new Intent(context, ScanQRCodeActivity.class));
	}

	/** The title's tap: the papers in the other order. */
	public void bn_item_paixu() {
		if (paperList != null && exerciseAdapter != null) {
			// Reversed in place, so a second tap restores the order.
			Collections.reverse(paperList);
			exerciseAdapter.setData(paperList);
			exerciseAdapter.notifyDataSetChanged();
		}
	}

}
