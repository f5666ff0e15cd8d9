/*
 * Loads a paper's question list and the user's saved answers for the report screen, and opens the
 * answer screen for either all questions or only the wrong ones. getValue reads the paper id from
 * the activity intent. When paperType contains "4", it first downloads the paper if there is no
 * local row or if the row's need_getpaper flag is nonzero. http_getpaper runs on a worker thread,
 * stores each part of the response through the online DAOs, and then calls
 * getTitle_list_updateView on the UI thread. The four DAO getters return offline DAOs for the
 * chapter and topic paper types and online DAOs for every other type, so paperType must be
 * non-null before any of them runs.
 */
package com.evdanix.online_qbank.ui.fragment;

import android.content.Intent;

import com.evdanix.online_qbank.api.OnlineApiClient;
import com.evdanix.online_qbank.bean.OnlineGetPaperBean;
import com.evdanix.online_qbank.db.OnlineExampointDao;
import com.evdanix.online_qbank.db.OnlineItemConfigDao;
import com.evdanix.online_qbank.db.OnlinePaper_Dao;
import com.evdanix.online_qbank.db.OnlineParent_TitleDao;
import com.evdanix.online_qbank.db.OnlineTitleExampointDao;
import com.evdanix.online_qbank.db.OnlineTitle_Dao;
import com.evdanix.online_qbank.db.OnlineTitleitem_Dao;
import com.evdanix.online_qbank.db.OnlineUserPaperAnswer_Dao;
import com.evdanix.online_qbank.db.OnlineUserpaper_Dao;
import com.evdanix.online_qbank.ui.Online_qbankAnswerActivity_;
import com.evdanix.online_qbank.ui.Online_qbank_AnswerActivity_;
import com.example.duia.olqbank.bean.Paper;
import com.example.duia.olqbank.config.CourseConfig;
import com.example.duia.olqbank.db.Parent_TitleDao;
import com.example.duia.olqbank.db.Title_Dao;
import com.example.duia.olqbank.db.UserPaperAnswer_Dao;
import com.example.duia.olqbank.db.Userpaper_Dao;
import com.example.duia.olqbank.ui.fragment.OlqbankReportListFragment;
import com.example.duia.olqbank.util.ToastHelper;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;

@EFragment
public class Online_qbankReportListFragment extends OlqbankReportListFragment {
	@Override
	public void getValue() {
		// A missing extra gives 0, which is then looked up like any other id.
		paperId = getActivity().getIntent().getIntExtra("paperid", 0);
		// userpaper is read through getUserpaper_Dao, so it comes from the offline or the online
		// table depending on paperType. It may be null when there is no saved attempt, which
		// getTitle_list_updateView checks for.
		userpaper = getUserpaper_Dao().findone_nan_pId(paperId);
		// contains, not equals: any paperType with the character 4 in it, such as "4" or "14",
		// takes the download check.
		if (paperType.contains("4")) {
			Paper paper2 = new OnlinePaper_Dao(context).findBy_id(paperId);
			if(paper2 != null){
				// A need_getpaper of 0 means the stored copy is used as it is; any other value
				// starts a fresh download, as a missing row does below.
				if(paper2.getNeed_getpaper()==0){
					getTitle_list_updateView();
				}else{
					// The dialog opened here is closed by getTitle_list_updateView or show_Toast,
					// and http_getpaper reaches both of them.
					fragment_showProgressDialog(context);
					http_getpaper();
				}
			}else{
				fragment_showProgressDialog(context);
				http_getpaper();
			}
		} else {
			getTitle_list_updateView();
		}
	}
	/**
	 * The subclass runs this on a worker thread, so the blocking execute() call stays off the UI
	 * thread. A failed request only shows the toast, and the list is still rebuilt afterwards from
	 * whatever is stored locally.
	 */
	@Background
	public void http_getpaper(){
		OnlineGetPaperBean onlineGetPaperBean = null;
		try {
			onlineGetPaperBean = 
					OnlineApiClient
					.getService()
					.getHomeWorkPaper(CourseConfig.getAppKey(), CourseConfig.getSkuInfo().getSkuCode(), paperId)
					.execute()
					.body();
		} catch (Exception e) {
			// onlineGetPaperBean is still null here, so neither the state check in finally nor the
			// save block below runs.
			show_Toast();
		}finally{
			if(onlineGetPaperBean != null){
				// A non-zero state shows the failure toast, and the response is not saved below.
				if(onlineGetPaperBean.getState() != 0){
					show_Toast();
				}
			}
		}
		// Every part of resInfo is saved through its own DAO before the list is read, so
		// getTitleListByPaperId at the end sees the new titles.
		if(onlineGetPaperBean != null && onlineGetPaperBean.getState() == 0){
			new OnlinePaper_Dao(context).saveHomeWorkPaper(onlineGetPaperBean.getResInfo().getPaper());
			new OnlineExampointDao(context).saveHomeWorkExampoint(onlineGetPaperBean.getResInfo().getExampoints());
			new OnlineItemConfigDao(context).saveHomeWorkItemConfig(onlineGetPaperBean.getResInfo().getItemConfigs());
			new OnlineParent_TitleDao(context).saveHomeWorkParentTitle(onlineGetPaperBean.getResInfo().getParentTitles());
			new OnlineTitleExampointDao(context).saveHomeWorkTitleExampoint(onlineGetPaperBean.getResInfo().getTitleExampoints());
			new OnlineTitleitem_Dao(context).saveHomeWorkTitleItem(onlineGetPaperBean.getResInfo().getTitleItems());
			new OnlineTitle_Dao(context).saveHomeWorkTitle(onlineGetPaperBean.getResInfo().getTitles());
		}
		// Runs after both a successful and a failed request, so the dialog is closed and
		// readyPaper runs even when nothing was downloaded.
		getTitle_list_updateView();
	}
	@UiThread
	public void getTitle_list_updateView(){
		fragment_dismissProgressDialog();
		titlelist = (ArrayList) getTitle_Dao().getTitleListByPaperId(paperId);
		if (userpaper != null) {
			// userPaperId is set only here. When userpaper is null it keeps its previous value,
			// and the jump methods pass that value on as the userPaperId extra.
			userPaperId = userpaper.getId();
			userpaperanswer = (ArrayList) getUserPaperAnswer_Dao().findAll_By_UserpaperId(userPaperId);
			if (userpaperanswer != null && userpaperanswer.size() > 0) {
			}
		}
		// readyPaper is called last, once titlelist and the answers are filled in.
		readyPaper();
	}
	/**
	 * Runs on the UI thread because http_getpaper calls it from a worker thread. It also closes
	 * the dialog, so a failed download does not leave it open.
	 */
	@UiThread
	public void show_Toast(){
		ToastHelper.show(context, "网络连接失败");
		fragment_dismissProgressDialog();
	}

	/**
	 * chapter, topic and their xiaomiewrong variants read the offline tables; any other value, for
	 * example "4", gets an OnlineUserpaper_Dao.
	 */
	@Override
	public Userpaper_Dao getUserpaper_Dao() {
		if (paperType.equals("chapter")|| paperType.equals("chapter_xiaomiewrong")) {
			// 离线数据
			return new Userpaper_Dao(context);
		} else if (paperType.equals("topic")|| paperType.equals("topic_xiaomiewrong")) {
			// 离线数据
			return new Userpaper_Dao(context);
		} else {
			// 在线数据
			return new OnlineUserpaper_Dao(context);
		}
	}


	/**
	 * Uses the same paperType split as getUserpaper_Dao; OnlineTitle_Dao is returned as a
	 * Title_Dao, so it is a subclass of it.
	 */
	@Override
	public Title_Dao getTitle_Dao() {
		if (paperType.equals("chapter")|| paperType.equals("chapter_xiaomiewrong")) {
			return new Title_Dao(context);
		} else if(paperType.equals("topic")|| paperType.equals("topic_xiaomiewrong")){
			return new Title_Dao(context);
		} else {
			return new OnlineTitle_Dao(context);
		}
	}

	@Override
	public Parent_TitleDao getParent_TitleDao() {
		if (paperType.equals("chapter")|| paperType.equals("chapter_xiaomiewrong")) {
			return new Parent_TitleDao(context);
		} else if(paperType.equals("topic")|| paperType.equals("topic_xiaomiewrong")){
			// 专题的父标题
			return new Parent_TitleDao(context);
		} else {
			// 在线数据
			return new OnlineParent_TitleDao(context);
		}
	}

	/**
	 * Uses the same split again, so the answers come from the same store as userpaper.
	 */
	@Override
	public UserPaperAnswer_Dao getUserPaperAnswer_Dao() {
		if (paperType.equals("chapter")|| paperType.equals("chapter_xiaomiewrong")) {
			// 离线数据
			return new UserPaperAnswer_Dao(context);
		} else if (paperType.equals("topic")|| paperType.equals("topic_xiaomiewrong")) {
			// 离线数据
			return new UserPaperAnswer_Dao(context);
		} else {
			// 在线数据
			return new OnlineUserPaperAnswer_Dao(context);
		}
	}

	/**
	 * Logs a "tiku_report_use" event whose total entry joins the SKU name and the type label with
	 * " + ", then opens the answer screen at the tapped position.
	 */
	@Override
	public void jump_OlqbankAnswerActivity(int position) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("type",
				"全部解析");
		map.put("sku",
				String.valueOf(CourseConfig.getSkuInfo().getSkuName()));
		map.put("total",
				CourseConfig.getSkuInfo().getSkuName() + " + "
						+ "全部解析");
		MobclickAgent.onEvent(context, "tiku_report_use", map);
		// title_type comes from the host activity's intent: "4" opens Online_qbankAnswerActivity_
		// and any other value opens Online_qbank_AnswerActivity_. The incoming value is passed on
		// as collect_source, and title_type itself is replaced by "jiexiall".
		String title_type = getActivity().getIntent().getStringExtra("title_type");
		if (title_type.equals("4")) {
			getActivity().startActivity(
					new Intent(getActivity(),Online_qbankAnswerActivity_.class)
							.putExtra("paperid", paperId)
							.putExtra("userPaperId", userPaperId)
							.putExtra("reportIndex", position)
							.putExtra("collect_source", title_type)
							.putExtra("title_type", "jiexiall"));
		} else {
			getActivity().startActivity(
					new Intent(getActivity(),Online_qbank_AnswerActivity_.class)
							.putExtra("paperid", paperId)
							.putExtra("userPaperId", userPaperId)
							.putExtra("reportIndex", position)
							.putExtra("collect_source", title_type)
							.putExtra("title_type", "jiexiall"));
		}
	}

	/**
	 * Uses the same routing as jump_OlqbankAnswerActivity, but sends "jiexiworng" and the given
	 * array in place of a reportIndex.
	 */
	@Override
	public void jump_woring_OlqbankAnswerActivity(ArrayList<Integer> array) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("type",
				"错误解析");
		map.put("sku",
				String.valueOf(CourseConfig.getSkuInfo().getSkuName()));
		map.put("total",
				CourseConfig.getSkuInfo().getSkuName() + " + "
						+ "错误解析");
		MobclickAgent.onEvent(context, "tiku_report_use", map);
		String title_type = getActivity().getIntent().getStringExtra("title_type");
		if (title_type.equals("4")) {
			getActivity().startActivity(
					new Intent(getActivity(),Online_qbankAnswerActivity_.class)
							.putExtra("paperid", paperId)
							.putExtra("userPaperId", userPaperId)
							.putExtra("title_type", "jiexiworng")
							.putExtra("collect_source", title_type)
							.putExtra("array", array));
		} else {
			getActivity().startActivity(
					new Intent(getActivity(),Online_qbank_AnswerActivity_.class)
							.putExtra("paperid", paperId)
							.putExtra("userPaperId", userPaperId)
							.putExtra("title_type", "jiexiworng")
							.putExtra("collect_source", title_type)
							.putExtra("array", array));
		}
	}
}
