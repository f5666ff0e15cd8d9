/*
 * Shows a subject's chapter list under a header giving how many students answered and their
 * accuracy. userId, kemu and parentId come from the hosting CourseCategoryActivity's data map.
 * Creating the view starts ChapterLoadThread, and fromNetGetdata sends user and subject-count
 * requests whose replies reach serverHandler. updateView renders only once both the chapters and
 * the count are present, and otherwise shows the no-data bar. The library model's progress type
 * picks which indicator is used: the activity's DuiaLogoProgress or its SSX loading layout.
 */
package com.evdanix.qbank.question_bank.fragment;

import android.content.Intent;
import android.widget.PopupWindow;
import com.evdanix.lorlevia.me.ScanQRCodeActivity;
import java.util.Collections;
import android.content.Context;
import android.os.Bundle;
import android.os.Debug;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.evdanix.qbank.question_bank.IdRes;
import com.evdanix.qbank.question_bank.LayoutRes;
import com.evdanix.qbank.question_bank.adapter.ChaptsAdapter;
import com.evdanix.qbank.question_bank.activity.CourseCategoryActivity;
import com.evdanix.qbank.question_bank.constant.QBankApiClient;
import com.evdanix.qbank.question_bank.bean.Chapts;
import com.evdanix.qbank.question_bank.bean.Paper;
import com.evdanix.qbank.question_bank.bean.SubjectCount_ResInfo;
import com.evdanix.qbank.question_bank.db.DB;
import com.evdanix.qbank.question_bank.ui.model.LibModel;
import com.evdanix.qbank.question_bank.ui.format.AppConfigManager;
import com.evdanix.qbank.question_bank.view.DuiaLogoProgress;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class ChapterExerciseFragment extends Fragment{	
	
	private View rootView;
	private View secondView;
	QBankApiClient serverApi;
	LinearLayout loading;
	DuiaLogoProgress progressBar;
	private ListView xListView;
	ChaptsAdapter chaptsAdapter;
	private Animation animation;		
	Context context;
	private LinearLayout title_count_layout;
	private TextView title_count;
	View haedview;
	int kemu,parentId;
	ArrayList<Chapts> cp;
	Boolean isLoaded = null;//加载状态
	List<Paper> paperList1 = null;
	int userId;
	Button button1;
	LibModel libModel;
	View nodata ;	//没有数据时的视图
	Handler serverHandler = new ChapterServerHandler(this);
	Handler handler = new ChapterUiHandler(this);
	SubjectCount_ResInfo subjectCount_resInfo;
	
	private View.OnClickListener listener = new ChapterButtonClickListener(this);
	
	
	/**
	 * Current device time as yyyy-MM-dd HH:mm:ss, in the default time zone.
	 */
	public static String  getTimeFormat(){
		Date date = new Date();
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return format.format(date);
	}
	
	
	


	/**
	 * 根据条件向服务器申请数据
	 */
	public void fromNetGetdata(){
		// The per-user count request is skipped only for the app whose code is app_ssx; the
		// subject count below is requested for every app.
		if(!AppConfigManager.getInstance(context).getLibModel().getAppCode().equals("app_ssx")){
			serverApi.requestUserCount(userId, serverHandler, true);
		}
		// Only the indicator matching the progress type is shown; any other type shows none.
		if(libModel.getProgressType().equals("progress_duia")){
			progressBar.setVisibility(View.VISIBLE);
		}else if(libModel.getProgressType().equals("progress_ssx")){
			loading.setVisibility(View.VISIBLE);
		}
		
		nodata.setVisibility(View.GONE);
		// A count already held is kept, so repeated calls do not refetch it.
		if(subjectCount_resInfo==null){
			serverApi.requestSubjectCount(parentId, kemu, serverHandler,context);
		}
	}
	


	/**
	 * 从本地数据库获取数据
	 */
	public ArrayList<Chapts> getKeMu_zj_papers_fromDB(int userId,int kemu,Context context){
		ArrayList<Chapts> list = null;
		try {
			// Selects every chapter whose subjectCode equals kemu; on DbException the result is
			// null.
			list = (ArrayList<Chapts>) DB.getDB(context).findAll(Selector.from(Chapts.class).where("subjectCode", "=",kemu));
		} catch (DbException e) {
			e.printStackTrace();
		}
		return list;
	}


 

	public void injectView(){
		xListView = (ListView)rootView.findViewById(IdRes.papers_list);
		title_count_layout = (LinearLayout)rootView.findViewById(IdRes.title_count_layout);
		nodata = rootView.findViewById(IdRes.no_net_bar);
		button1 = (Button) rootView.findViewById(IdRes.button1);
		button1.setOnClickListener(listener);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		context = getActivity();	
		super.onCreate(savedInstanceState);
		isLoaded = false;
		// The host must be a CourseCategoryActivity; serverApi and libModel are created only when
		// its data map exists, and fromNetGetdata and updateView use both.
		CourseCategoryActivity activity = (CourseCategoryActivity) getActivity();
		if(activity != null){
			Map<String, Object>map = activity.getdata();
			progressBar = activity.getPprogressBar();
			
			
			loading = activity.getPprogressBar_SSX();
			
			if(map != null){
				// The map must hold these ids as Integer values for the casts to succeed.
				userId = (Integer) map.get("userId");
				kemu = (Integer) map.get("kemu");
				parentId = (Integer) map.get("parentId");				
				serverApi = new QBankApiClient();
				libModel = AppConfigManager.getInstance(context).getLibModel();
			}
		}
	}

	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		rootView = inflater.inflate(LayoutRes.qbank_fragment_zj, container,false);
		
		injectView();
		// The load thread starts only after injectView has bound the list, no-data bar and retry
		// button.
		ChapterLoadThread loadThread = new ChapterLoadThread(this);
		loadThread.start();						
		return rootView;
	}

	

	/**
	 * 更新适配器,重新从数据库读取数据并刷新列表
	 */
	public void updateAdapter(){
		// Does nothing until updateView has built the adapter; it reloads chapters in database
		// order, replacing any order reversed by bn_item_paixu.
		if(cp!=null & chaptsAdapter!=null)
		{							
			cp = getKeMu_zj_papers_fromDB(userId, kemu, context);
			chaptsAdapter.setData(cp);
			chaptsAdapter.resetState();
			chaptsAdapter.notifyDataSetInvalidated();
		}
	}
	
	public void updateView(ArrayList<Chapts> cp22,SubjectCount_ResInfo subjectCount_resInfo2){
		// Both the chapter list and the subject count are required; missing either shows the
		// no-data bar and hides the progress indicator.
		if(cp22!=null && cp22.size()!=0 && subjectCount_resInfo2!=null){//有数据的界面
			nodata.setVisibility(View.GONE);
			
			if(cp22.size()>0){
				// The progress indicator is hidden only when the adapter is first created; later
				// calls reuse the adapter with the new data.
				if(chaptsAdapter==null){
					if(libModel.getProgressType().equals("progress_duia")){
						progressBar.setVisibility(View.GONE);
					}else if(libModel.getProgressType().equals("progress_ssx")){
						loading.setVisibility(View.GONE);
					}
					chaptsAdapter = new ChaptsAdapter(context,cp22);
					xListView.setAdapter(chaptsAdapter);
				}else {
					chaptsAdapter.setData(cp22);
					xListView.setAdapter(chaptsAdapter);
				}				
				haedview = LayoutInflater.from(context).inflate(LayoutRes.qbank_listview_head, null);
				title_count = (TextView) haedview
						.findViewById(IdRes.title_count);				
				String rate = subjectCount_resInfo2.getAverageScoreRage();
				// The rate is cut at its decimal point, e.g. 83.5 shows as 83%, and a rate without
				// a dot is shown whole.
				int dot = rate.indexOf(".");
				title_count.setText("共"+subjectCount_resInfo2.getUserNum()+ "位学员做题，正确率"+
						(dot < 0 ? rate : rate.substring(0,dot))+"%");
				// A header is inflated on each call but added only when the list has none, so the
				// shown header keeps the text from the first call.
				if(xListView.getHeaderViewsCount()<1){
					xListView.addHeaderView(haedview);
				}
			}
			xListView.setOnItemClickListener(new ChapterItemClickListener(this));
			Debug.stopNativeTracing();
		}else {
			nodata.setVisibility(View.VISIBLE);
			if(libModel.getProgressType().equals("progress_duia")){
				progressBar.setVisibility(View.GONE);
			}else if(libModel.getProgressType().equals("progress_ssx")){
				loading.setVisibility(View.GONE);
			}
			
		}
	}


	/** The page's popup (none is open unless shown); the category screen closes it when the page is left. */
	public PopupWindow popupWindow;

	/** The title bar's scan: the app's code scanner, which opens a paper from its code. */
	public void bn_item_erweima() {
		startActivity(new Intent(context, ScanQRCodeActivity.class));
	}

	/** The title's tap: the chapters in the other order. */
	public void bn_item_paixu() {
		if (cp != null && chaptsAdapter != null) {
			// Reversing in place means a second tap restores the first order.
			Collections.reverse(cp);
			chaptsAdapter.setData(cp);
			chaptsAdapter.resetState();
			chaptsAdapter.notifyDataSetChanged();
		}
	}

}
